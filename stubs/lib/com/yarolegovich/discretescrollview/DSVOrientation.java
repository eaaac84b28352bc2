// Stand-in for DiscreteScrollView's DSVOrientation (the library is not served).
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL
}
