// Stand-in for Android-PickerView's custom layout listener (the library is not served): it receives
// the caller's inflated layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
