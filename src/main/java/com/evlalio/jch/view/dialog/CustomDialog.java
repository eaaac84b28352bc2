/*
 * A Dialog whose constructors all set the content layout and then size and place the window; they
 * differ in theme, gravity and cancel behavior.
 */
package com.evlalio.jch.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.evlalio.jch.R;

public class CustomDialog extends Dialog {

	/**
	 * Fallback size for the two-argument constructor, written directly into the window's layout
	 * width and height.
	 */
	private static int DEFAULT_WIDTH = 160;
	private static int DEFAULT_HEIGHT = 120;


	public CustomDialog(Context context, int layout) {
		this(context, layout, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public CustomDialog(Context context, int layout, int width, int height
						) {
		super(context, R.style.Dialog);

		setupWindow(layout, width, height, Gravity.CENTER);
        setCanceledOnTouchOutside(true);
	}

	public CustomDialog(Context context, int theme, int layout, int width, int height) {
		super(context, theme);

		setupWindow(layout, width, height, Gravity.CENTER);
		setCanceledOnTouchOutside(true);
	}

	public CustomDialog(Context context, int theme, int layout, int width, int height,int gravity) {
		super(context, theme);

		setupWindow(layout, width, height, gravity);
        setCanceledOnTouchOutside(true);
	}

	/**
	 * lock goes straight to setCancelable, so true keeps back-press cancelling on. It is applied
	 * after the outside-touch setting so that it has the final say.
	 */
	public CustomDialog(Context context, int layout, int width, int height, boolean lock, boolean outside) {
		super(context, R.style.Dialog);

		setupWindow(layout, width, height, Gravity.CENTER);
		setCanceledOnTouchOutside(outside);
		setCancelable(lock);
	}

	// Sets the content layout and applies size and gravity to the dialog window
	private void setupWindow(int layout, int width, int height,int gravity) {
		// The content is set before the attributes are changed, and the edited params are written
		// back with setAttributes so the window picks them up.
		this.setContentView(layout);
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        w.setAttributes(lp);
	}
}
