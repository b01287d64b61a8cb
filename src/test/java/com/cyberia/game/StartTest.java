/*
 * Checks the launch path a user sees: the guide on first start, the splash on later starts, then
 * the five main tabs filled with server data. A second scenario changes the server's config
 * between launches and checks where the splash leads. Every test starts with the phone-state and
 * storage permissions granted.
 */
package com.cyberia.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.ui.main.activity.GuideActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.SplashActivity;
import com.cyberia.game.ui.main.videogame.VerticalVideoActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [start] The launcher as a person starts the app: guide, then on later launches the splash, then the five tabs. */
public class StartTest extends AppCase {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The enter button stays hidden on guide pages 1 and 2 and shows on page 3; the loop checks a
     * page and then swipes, twice.
     */
    @Test
    public void guideThenSplashThenTheFiveTabsShowTheServersData() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.btn_guide_enter);
        for (int page = 1; page < 3; page++) {
            assertFalse("立即体验 shown on page " + page, enter.isShown());
            swipeToNextPage(guide.findViewById(R.id.banner_guide_background));
        }
        assertTrue("立即体验 shown on the last page", enter.isShown());
        enter.performClick();
        MainActivity main = follow(MainActivity.class);
        checkTabs(main);

        // The second launch goes to the splash screen, which must save the server's ad image and
        // offer a skip.
        Robolectric.buildActivity(GuideActivity.class).setup();
        SplashActivity splash = follow(SplashActivity.class);
        // The ad's path is the home image path followed by "#101%.jpg"; the test waits until that
        // file exists.
        File ad = new File(Configuration.getHomeImagPath() + "#101%.jpg");
        waitFor("the server's splash ad saved", ad::isFile);
        // The skip label's text must end in "s".
        assertTrue(((TextView) splash.findViewById(R.id.skip_text)).getText().toString().endsWith("s"));
        splash.findViewById(R.id.skip_text).performClick();
        checkTabs(follow(MainActivity.class));
    }

    /**
     * The first launch stores the config under sp_key_config_info. The second launch, after the
     * server sets android_store_code to 0, must send the skip to VerticalVideoActivity.
     */
    @Test
    public void storeReviewSendsTheSplashToTheVideoFeed() {
        Robolectric.buildActivity(GuideActivity.class).setup();
        waitFor("the first start's settings", () -> SPUtils.getSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_config_info") != null);
        // Clears earlier starts so the getNextStartedActivity at the end returns the start caused
        // by the skip.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        server.config().addProperty("android_store_code", 0);
        Robolectric.buildActivity(GuideActivity.class).setup();
        SplashActivity splash = follow(SplashActivity.class);
        // Skipping before the splash has read the new setting would go elsewhere, so the test
        // waits for it.
        waitFor("the store-review setting", () -> DataUtil.android_store_code(splash));
        splash.findViewById(R.id.skip_text).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerticalVideoActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Each tab must show its activity and a piece of server text. Tab 2's game rows must carry the
     * comment count with the "条点评" suffix and never the "条评论" one.
     */
    private void checkTabs(MainActivity main) {
        assertTabShows(main, 1, "HandPickActivity", "问剑仙途");
        assertTabShows(main, 2, "GamePageActivity", "仙侠");
        waitFor("game rows with their comment count", () -> texts(main).stream().anyMatch(t -> t.endsWith("条点评")));
        assertFalse("the count is written once", texts(main).contains("条评论"));
        assertTabShows(main, 3, "MenuThreeActivity", "问剑仙途·新手礼包");
        assertTabShows(main, 4, "MenuFourActivity", "未登录");
        assertTabShows(main, 5, "HomeTradeActivity", "江湖侠客录");
    }

    /**
     * tab switches to and returns the tab's activity. The text is searched across the whole
     * MainActivity, since the tab's views are in its window.
     */
    private void assertTabShows(MainActivity main, int index, String screen, String text) {
        Activity shown = tab(main, index);
        assertEquals(screen, shown.getClass().getSimpleName());
        waitFor(screen + " showing " + text, () -> texts(main).stream().anyMatch(t -> t.contains(text)));
    }
}
