/*
 * Binds MainActivity's four views: it looks each one up by id in a root view and casts it to its
 * declared type. The activity constructor uses the window's decor view as that root. unbind later
 * clears the same fields and may run only once.
 */
package com.evlalio.jch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.view.ButtomMenuWithBadge;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity mainActivity) {
        // Uses the activity's whole window hierarchy as the root for the view lookups.
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.target = mainActivity;
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // quoted field name appears in that error.
        mainActivity.flContent = Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        mainActivity.bmwbHome = Utils.findRequiredViewAsType(view, R.id.bmwb_home, "field 'bmwbHome'", ButtomMenuWithBadge.class);
        mainActivity.bmwbDiscovery = Utils.findRequiredViewAsType(view, R.id.bmwb_discovery, "field 'bmwbDiscovery'", ButtomMenuWithBadge.class);
        mainActivity.bmwbMe = Utils.findRequiredViewAsType(view, R.id.bmwb_me, "field 'bmwbMe'", ButtomMenuWithBadge.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws IllegalStateException.
        MainActivity mainActivity = this.target;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each bound field drops the activity's references to its views.
        mainActivity.flContent = null;
        mainActivity.bmwbHome = null;
        mainActivity.bmwbDiscovery = null;
        mainActivity.bmwbMe = null;
    }
}
