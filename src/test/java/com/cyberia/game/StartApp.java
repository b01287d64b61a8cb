/*
 * Walks the app for a person to look at rather than to assert. Permissions are granted first. If
 * an activity name is given it opens just that screen with extras taken from system properties.
 * Otherwise it follows guide → main → splash → main. Every screen goes through show, which waits,
 * prints its texts and writes a PNG named after the step.
 */
package com.cyberia.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyberia.game.ui.main.activity.GuideActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (its name keeps it out of `mvn test`): `mvn -q test -Dtest=StartApp [-Dactivity=NAME [-Dextra.KEY=VALUE]]`.
 * Starts the stubs/ server, launches the manifest's launcher as a person would (grant, enter the guide; on the second
 * launch the splash, skip), prints each screen's visible texts and writes its screenshot under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppCase {

    /**
     * The activity property chooses the mode: empty means the full launch path, and anything else
     * opens only that screen.
     */
    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Defaults to an empty string when the property is not set.
        String other = System.getProperty("activity", "");
        if (!other.isEmpty()) {
            // A name containing a dot is taken as a full class name; otherwise findActivity looks
            // it up in the manifest.
            Class<?> type = Class.forName(other.contains(".") ? other : findActivity(other));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // Each property starting with "extra." becomes a string extra with the prefix cut off,
            // so -Dextra.gameId=101 gives the extra gameId = "101".
            for (String key : System.getProperties().stringPropertyNames()) {
                if (key.startsWith("extra.")) {
                    intent.putExtra(key.substring("extra.".length()), System.getProperty(key));
                }
            }
            show("other", (Activity) Robolectric.buildActivity((Class<Activity>) type, intent).setup().get());
            return;
        }
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        show("1-guide", guide);
        // Two swipes reach the guide's third page, the one with the enter button.
        swipeToNextPage(guide.findViewById(R.id.banner_guide_background));
        swipeToNextPage(guide.findViewById(R.id.banner_guide_background));
        show("1-guide-last-page", guide);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        MainActivity main = follow(MainActivity.class);
        showTabs("2-main", main);

        // A second launch of the guide goes on to the splash screen, which is followed.
        Robolectric.buildActivity(GuideActivity.class).setup();
        SplashActivity splash = follow(SplashActivity.class);
        show("3-splash", splash);
        splash.findViewById(R.id.skip_text).performClick();
        // Gives the splash time to open MainActivity after skipping.
        idle(1200);
        showTabs("4-main", follow(MainActivity.class));
    }

    /**
     * Taps the five bottom buttons in order and captures each tab, named like "2-main-tab3".
     */
    private void showTabs(String name, MainActivity main) throws IOException {
        int[] buttons = {R.id.first_radio_btn, R.id.second_radio_btn, R.id.three_radio_btn, R.id.four_radio_btn, R.id.five_radio_btn};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            show(name + "-tab" + (i + 1), main);
        }
    }

    /**
     * Reads the manifest's activities; the first name ending in "." plus the simple name wins. The
     * dot keeps "MainActivity" from matching a name such as "XMainActivity". An unknown name
     * throws IllegalArgumentException.
     */
    private static String findActivity(String simpleName) throws Exception {
        for (android.content.pm.ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + simpleName);
    }

    private static void show(String name, Activity activity) throws IOException {
        // Twenty 100 ms idles give two seconds for loads and images to finish before the screen is
        // read.
        for (int i = 0; i < 20; i++) {
            idle(100);
        }
        // For a top-level TabActivity, the tab's current activity is also named in the heading, as
        // "Host / Tab".
        Activity shown = activity.getParent() == null && activity instanceof android.app.TabActivity
                ? ((android.app.TabActivity) activity).getLocalActivityManager().getCurrentActivity() : activity;
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName()
                + (shown != activity ? " / " + shown.getClass().getSimpleName() : ""));
        for (String text : texts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from getting a zero size when the root has not been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so files land in target/screens under the working directory; a repeated
        // name overwrites the earlier PNG.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
