// Stand-in for the bullet-comment library's DanmakuTimer: the view's current play time, handed
// to DrawHandler.Callback.updateTimer on every frame.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
