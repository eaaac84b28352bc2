// Stand-in for DiscreteScrollView's item transformer interface (the library is not served).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    // position: 0 for the centred item, -1/1 for the items one step before/after it.
    void transformItem(View item, float position);
}
