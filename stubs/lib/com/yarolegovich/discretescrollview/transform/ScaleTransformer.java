// Stand-in for DiscreteScrollView's ScaleTransformer (the library is not served): items shrink
// towards minScale as they move off centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float minScale;

    @Override
    public void transformItem(View item, float position) {
        float closenessToCenter = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closenessToCenter;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
