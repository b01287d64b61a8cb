// Stand-in for the bullet-comment library's DanmakuContext: display settings for a DanmakuView
// (speed, text scale, line limits, overlap and duplicate rules) and the item factory.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> preventOverlapping = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * These setters only store the value, unlike the library's, which also refresh its filters and
     * notify the views using this context of the change.
     */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> linesByType) {
        maximumLines.clear();
        if (linesByType != null) {
            maximumLines.putAll(linesByType);
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> enabledByType) {
        preventOverlapping.clear();
        if (enabledByType != null) {
            preventOverlapping.putAll(enabledByType);
        }
        return this;
    }

    public static class DanmakuFactory {

        /**
         * Gives a plain item for any type, unlike the library's factory, which builds the item
         * subclass of that type with a display duration.
         */
        public BaseDanmaku createDanmaku(int type) {
            return new BaseDanmaku(type);
        }
    }
}
