// Stand-in for the bullet-comment library's DanmakuView: a View that keeps the added comment
// items, its own play clock (start/pause/resume/release) and a show/hide state, and draws each
// item as plain text crossing the view right to left (or centred for top-fixed items).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * All work here runs on the UI thread: prepare posts the prepared callback to the main looper, and
 * each onDraw pass places due items on free lines, draws them and schedules another frame while
 * items remain. The library instead prepares and draws through its own handler thread.
 */
public class DanmakuView extends View {

    // Time an item stays on screen at speed factor 1.
    private static final long BASE_DURATION = 4000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<Item> items = new ArrayList<>();
    // For each item type, the play time at which each line is free for the next item.
    private final Map<Integer, long[]> lineFreeAt = new HashMap<>();

    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private volatile boolean prepared;
    private volatile boolean started;
    private volatile boolean paused;
    private boolean shown = true;
    private volatile long baseUptime;
    private volatile long pausedAt;
    private int generation;

    private static class Item {
        final BaseDanmaku danmaku;
        int line = -1;
        long start;
        float width;
        float height;
        boolean reported;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    public DanmakuView(Context context) {
        super(context);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        for (BaseDanmaku danmaku : parser.getDanmakus().getItems()) {
            addDanmaku(danmaku);
        }
        final int preparing = generation;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A release in the meantime cancels this preparation.
                if (preparing != generation) {
                    return;
                }
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * This only switches the view's layer type. In the library, this flag turns on its own cache
     * of pre-drawn item bitmaps.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void start() {
        baseUptime = SystemClock.uptimeMillis();
        paused = false;
        started = true;
        postInvalidate();
    }

    public void pause() {
        if (started && !paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (paused) {
            baseUptime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            postInvalidate();
        }
    }

    public void release() {
        generation++;
        prepared = false;
        started = false;
        paused = false;
        synchronized (items) {
            items.clear();
            lineFreeAt.clear();
        }
        invalidate();
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return shown && getVisibility() == VISIBLE;
    }

    // Play time in milliseconds since start(), not counting paused spans.
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        long now = paused ? pausedAt : SystemClock.uptimeMillis();
        return now - baseUptime;
    }

    // May be called from any thread.
    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (items) {
            if (config.duplicateMergingEnabled) {
                for (Item item : items) {
                    if (String.valueOf(item.danmaku.text).equals(String.valueOf(danmaku.text))) {
                        return;
                    }
                }
            }
            items.add(new Item(danmaku));
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        long duration = (long) (BASE_DURATION / config.scrollSpeedFactor);
        List<BaseDanmaku> newlyShown = new ArrayList<>();
        boolean finished;
        boolean hadItems;
        synchronized (items) {
            hadItems = !items.isEmpty();
            Iterator<Item> iterator = items.iterator();
            while (iterator.hasNext()) {
                Item item = iterator.next();
                if (item.line < 0) {
                    if (item.danmaku.getTime() > now || !placeItem(item, now, duration)) {
                        continue;
                    }
                }
                long elapsed = now - item.start;
                if (elapsed > duration) {
                    iterator.remove();
                    continue;
                }
                if (shown) {
                    drawItem(canvas, item, elapsed, duration);
                }
                if (!item.reported) {
                    item.reported = true;
                    newlyShown.add(item.danmaku);
                }
            }
            finished = hadItems && items.isEmpty();
        }
        if (callback != null) {
            for (BaseDanmaku danmaku : newlyShown) {
                callback.danmakuShown(danmaku);
            }
            if (finished) {
                callback.drawingFinished();
            }
        }
        if (!paused && !finished && hadItems) {
            postInvalidateOnAnimation();
        }
    }

    private void applyStyle(BaseDanmaku danmaku) {
        textPaint.setTextSize(danmaku.textSize * config.scaleTextSize);
        textPaint.setColor(danmaku.textColor);
        if (danmaku.textShadowColor != 0) {
            textPaint.setShadowLayer(2f, 0f, 0f, danmaku.textShadowColor);
        } else {
            textPaint.clearShadowLayer();
        }
    }

    // Gives the item a free line. Returns false when it must wait for one.
    private boolean placeItem(Item item, long now, long duration) {
        BaseDanmaku danmaku = item.danmaku;
        applyStyle(danmaku);
        String text = String.valueOf(danmaku.text);
        item.width = textPaint.measureText(text) + 2 * danmaku.padding;
        item.height = textPaint.getFontMetrics(null) + 2 * danmaku.padding;
        int fit = item.height > 0 ? Math.max(1, (int) (getHeight() / item.height)) : 1;
        Integer maxLines = config.maximumLines.get(danmaku.type);
        int lineCount = maxLines != null && maxLines > 0 ? Math.min(maxLines, fit) : fit;
        long[] freeAt = lineFreeAt.get(danmaku.type);
        if (freeAt == null || freeAt.length != lineCount) {
            freeAt = freeAt == null ? new long[lineCount] : Arrays.copyOf(freeAt, lineCount);
            lineFreeAt.put(danmaku.type, freeAt);
        }
        int line = -1;
        for (int i = 0; i < lineCount; i++) {
            if (freeAt[i] <= now) {
                line = i;
                break;
            }
        }
        if (line < 0) {
            if (Boolean.TRUE.equals(config.preventOverlapping.get(danmaku.type))) {
                return false;
            }
            line = 0;
            for (int i = 1; i < lineCount; i++) {
                if (freeAt[i] < freeAt[line]) {
                    line = i;
                }
            }
        }
        if (danmaku.type == BaseDanmaku.TYPE_SCROLL_RL) {
            // The line frees up once this item's tail has fully entered the view.
            float speed = (getWidth() + item.width) / duration;
            freeAt[line] = now + (long) (item.width / Math.max(speed, 0.001f));
        } else {
            freeAt[line] = now + duration;
        }
        item.line = line;
        item.start = now;
        return true;
    }

    private void drawItem(Canvas canvas, Item item, long elapsed, long duration) {
        BaseDanmaku danmaku = item.danmaku;
        applyStyle(danmaku);
        float left;
        if (danmaku.type == BaseDanmaku.TYPE_SCROLL_RL) {
            left = getWidth() - (getWidth() + item.width) * elapsed / duration;
        } else {
            left = (getWidth() - item.width) / 2f;
        }
        float top = item.line * item.height;
        if (danmaku.borderColor != 0) {
            borderPaint.setColor(danmaku.borderColor);
            canvas.drawRect(left, top, left + item.width, top + item.height, borderPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(String.valueOf(danmaku.text), left + danmaku.padding, top + danmaku.padding - metrics.ascent, textPaint);
    }
}
