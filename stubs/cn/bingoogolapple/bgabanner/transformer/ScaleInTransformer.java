// Stand-in for the banner library's ScaleInTransformer: pages shrink as they slide away from the
// centre and grow back to full size as they slide in.
package cn.bingoogolapple.bgabanner.transformer;

import android.view.View;

public class ScaleInTransformer extends BGAPageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void handleInvisiblePage(View view, float position) {
        view.setScaleX(MIN_SCALE);
        view.setScaleY(MIN_SCALE);
    }

    @Override
    public void handleLeftPage(View view, float position) {
        // position runs from -1 (fully left) to 0 (centred).
        float scale = 1 + position * (1 - MIN_SCALE);
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void handleRightPage(View view, float position) {
        // position runs from 0 (centred) to 1 (fully right).
        float scale = 1 - position * (1 - MIN_SCALE);
        view.setPivotX(0);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
