/*
 * Drives a custom licence-plate keyboard for one EditText. The constructor loads two key layouts
 * and binds a listener. The listener edits the text at the cursor, deletes before it, and swaps
 * layouts: letters after any character typed on the province layout, provinces again once the
 * field is empty. show, hide and isShow only change the KeyboardView's visibility.
 */
package com.evlalio.jch.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.evlalio.jch.R;

/**
 * Licence-plate keyboard for one EditText, on the host layout's KeyboardView R.id.keyboard_view:
 * province abbreviations (R.xml.province_abbreviation) for the first character, then letters and
 * digits (R.xml.number_or_letters). The mode-change key switches between the two, done hides it.
 */
public class KeyboardHelper {

    private EditText editText;
    private KeyboardView keyboardView;
    private Keyboard provinceKeyboard;
    /**
     * Layouts are compared by reference with getKeyboard() to tell which one is showing.
     */
    private Keyboard letterKeyboard;

    public KeyboardHelper(Activity activity, EditText editText) {
        this.editText = editText;
        provinceKeyboard = new Keyboard(activity, R.xml.province_abbreviation);
        letterKeyboard = new Keyboard(activity, R.xml.number_or_letters);
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        // A field that already has text starts on letters and digits, because the province
        // character is presumably filled.
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : letterKeyboard);
        keyboardView.setEnabled(true);
        // No key-preview popup appears when a key is pressed.
        keyboardView.setPreviewEnabled(false);
        // Field initializers run before the constructor body, so actionListener is already set
        // here.
        keyboardView.setOnKeyboardActionListener(actionListener);
    }

    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // Every edit happens at the selection start, not at the end of the text.
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // At the start of the text there is nothing before the cursor, so delete does
                // nothing.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
                // Emptying the field brings back the province layout for the first character.
                if (editable.length() == 0) {
                    keyboardView.setKeyboard(provinceKeyboard);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                keyboardView.setKeyboard(keyboardView.getKeyboard() == provinceKeyboard ? letterKeyboard : provinceKeyboard);
            } else {
                // Any other key's code is taken as the character itself and inserted at the
                // cursor. Example: tapping 粤 in an empty field inserts it and switches to letters.
                editable.insert(start, Character.toString((char) primaryCode));
                if (keyboardView.getKeyboard() == provinceKeyboard) {
                    keyboardView.setKeyboard(letterKeyboard);
                }
            }
        }

        // The remaining callbacks are required by the interface and do nothing.
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    public void showKeyboard() {
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE frees the keyboard's space in the host layout.
     */
    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Keeps the system input method from opening for the EditText, which keeps its cursor.
     */
    public void hideSoftInputMethod() {
        // setShowSoftInputOnFocus exists from API 21. Older versions fall back to TYPE_NULL, which
        // also stops the system keyboard from opening.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }
}
