// Stand-in for the bullet-comment library's BaseDanmaku: one comment item (text, look, and the
// view time in milliseconds at which it appears).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public int padding;
    public int priority;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;

    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
