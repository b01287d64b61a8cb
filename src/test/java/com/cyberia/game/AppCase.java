package com.cyberia.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.AntiShake;
import com.cyberia.game.util.DataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stubs/ server (started for each test) on the address the app's setting names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        // AntiShake keeps the last tap in statics, which would outlive the test whose (fake) clock set them.
        Field lastTime = AntiShake.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        lastTime.setLong(null, Long.MIN_VALUE / 2);
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = StubServer.start(Uri.parse(url).getPort());
    }

    /**
     * Runs what the last screen left queued (ButterKnife re-enables clicks app-wide that way) before the app goes,
     * and stops the server, so that each test starts from the seed data.
     */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Network answers reach the screens on the main thread: run it (and its clock) until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(30);
        }
    }

    /** Starts the app's main screen (the tab host) as the launcher does after the guide or splash. */
    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks bottom tab 1..5 of the main screen and returns the screen it shows. */
    protected static Activity tab(MainActivity main, int index) {
        int[] buttons = {R.id.first_radio_btn, R.id.second_radio_btn, R.id.three_radio_btn, R.id.four_radio_btn, R.id.five_radio_btn};
        main.findViewById(buttons[index - 1]).performClick();
        idle(50);
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Logs in through the real login screen, as a person does. */
    protected static void login(String user, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_user_edit)).setText(user);
        ((EditText) screen.findViewById(R.id.login_pwd_edit)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
        waitFor("login of " + user, () -> DataUtil.isLogin(screen) && screen.isFinishing());
    }

    /** Starts the activity the last screen asked for, as Android would, and brings it up. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to start, got " + next,
                next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The texts a person sees on the screen, top to bottom. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A person's swipe from right to left across a pager, and the frames that settle it on the next page. */
    protected static void swipeToNextPage(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() * 0.9f, y, 0));
        for (int step = 1; step <= 8; step++) {
            float x = view.getWidth() * (0.9f - 0.1f * step);
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * step, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, view.getWidth() * 0.1f, y, 0));
        // the display's frames: each draw lets the pager's scroll animation move on until it settles
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            idle(16);
            view.draw(new Canvas(frame));
        }
    }

    protected static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
