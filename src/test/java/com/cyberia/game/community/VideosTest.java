/*
 * Robolectric tests that drive the game video screens, from the two-tab hub and its swipe feed
 * with likes, bullet comments and the comment sheet, through to the intro video and a game's own
 * video. Each test logs in or stays a guest, builds the activities, clicks views, and checks view
 * text, the stored JSON rows for "games" and "comments", the "app_config" shared preferences and
 * the intents started. Tests change the stored data, such as likes, new comments and seeded game
 * copies, and then read it back. The helpers at the end open the feed at a given game, find a page
 * by its game name, check which page holds the player, swipe with real touch events and read the
 * queued bullet texts.
 */
package com.cyberia.game.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyberia.game.AppCase;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.activity.PTVideoActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.activity.VideoActivity;
import com.cyberia.game.ui.main.videogame.VerticalVideoActivity;
import com.cyberia.game.ui.main.videogame.VideosActivity;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayerStandard;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

import static com.cyberia.game.community.CommunityTest.find;
import static com.cyberia.game.community.CommunityTest.gameDetail;
import static com.cyberia.game.community.CommunityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game videos: the two-tab hub, the swipe feed with its comment sheet, the intro video and a game's video. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideosTest extends AppCase {


    /**
     * Likes are toggled on the 三国烽火令 page: the count goes 1040, then 1041, then back to 1040, and
     * member 10002 is added to and then removed from game 102's stored video_likes.
     */
    @Test
    public void watchesFeedLikesSwipesAndOpensGame() {
        login("xiaoyu02", "abc12345");
        VideosActivity hub = Robolectric.buildActivity(VideosActivity.class).setup().get();
        // The first tab's feed must have loaded before the tab is switched, so the grid request
        // comes after the hub's first load.
        waitFor("the first tab's feed", () -> texts(hub).contains("御剑九天，问道长生"));
        hub.findViewById(R.id.game_rank_text).performClick();
        GridView grid = hub.findViewById(R.id.pic_parent);
        waitFor("the video grid", () -> grid.getChildCount() == 6);
        View cell = rowWith(grid, "三国烽火令");
        // The cell's adapter position comes from getPositionForView, so the item click listener
        // sees the same position a real tap would.
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        VerticalVideoActivity feed = follow(VerticalVideoActivity.class);
        ViewGroup pager = feed.findViewById(R.id.verticalviewpager);
        // The idle gives the feed time to lay out its pages and attach the player before pageOf
        // searches the pager's children.
        idle(10);
        View page = pageOf(pager, "三国烽火令");
        assertTrue(player(page));

        // like, and take the like back
        TextView likes = page.findViewById(R.id.tv_dianzanshu);
        assertEquals("1040", likes.getText().toString());
        page.findViewById(R.id.ll_dianzan).performClick();
        waitFor("the like", () -> "1041".contentEquals(likes.getText()));
        assertTrue(likedBy("102", "10002"));
        page.findViewById(R.id.ll_dianzan).performClick();
        waitFor("the like taken back", () -> "1040".contentEquals(likes.getText()));
        assertFalse(likedBy("102", "10002"));

        // bullet comments off, kept off
        DanmakuView bullets = feed.findViewById(R.id.dv);
        assertTrue(bullets.isShown());
        feed.findViewById(R.id.btn).performClick();
        assertFalse(bullets.isShown());
        // The default passed is true, so a missing key would fail this check; only a stored false
        // passes it.
        assertFalse(feed.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("sp_key_is_danmaku_view", true));

        // swipe down to the previous video: it plays, and its comments queue as bullets
        swipe(pager, false);
        View previous = pageOf(pager, "问剑仙途");
        assertTrue(player(previous));
        // The player moves with the swipe: the newly shown page now holds it, and the page that
        // was left no longer does.
        assertFalse(player(page));
        waitFor("the bullets", () -> bullets(bullets).size() == 2);
        assertTrue(bullets(bullets).contains("画面很精致，BT版福利也多，推荐！"));

        drain();
        previous.findViewById(R.id.rl_gamexq).performClick();
        // The game panel opens the detail screen with gameId 101, and the share button opens the
        // web page with viewType 2.
        Intent game = opened(GameDetailActivity.class);
        assertEquals("101", game.getStringExtra("gameId"));
        previous.findViewById(R.id.ll_fenxaing).performClick();
        assertEquals(2, opened(WebViewActivity.class).getIntExtra("viewType", 0));
    }

    /**
     * Twenty copies of game 101 with ids 901 to 920 are seeded so the first page of 20 is full;
     * reaching its last item loads 6 more, for 26 in all.
     */
    @Test
    public void theVideoWatchedKeepsItsPlayerAndLikeWhenTheNextPageArrives() {
        JsonArray games = stored("games");
        for (int i = 1; i <= 20; i++) {
            JsonObject copy = find(games, "id", "101").deepCopy();
            copy.addProperty("id", String.valueOf(900 + i));
            games.add(copy);
        }
        login("xiaoyu02", "abc12345");
        VideosActivity hub = Robolectric.buildActivity(VideosActivity.class).setup().get();
        ViewPager pager = hub.findViewById(R.id.verticalviewpager);
        waitFor("the first 20 videos", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 20);
        // The swipes go one page at a time until item 19, the last index of the first page of 20,
        // which is what brings in the next page.
        while (pager.getCurrentItem() < 19) {
            swipe(pager, true);
        }
        waitFor("the next page", () -> pager.getAdapter().getCount() == 26);
        idle(10);
        // The copies share one game name, so pageOf can't tell them apart; the scan keeps the last
        // child that holds a player.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (player(pager.getChildAt(i))) {
                page = pager.getChildAt(i);
            }
        }
        assertNotNull("the page watched holds the player", page);
        TextView likes = page.findViewById(R.id.tv_dianzanshu);
        String before = likes.getText().toString();
        page.findViewById(R.id.ll_dianzan).performClick();
        // Only a change in the count is checked, because the copies start from whatever like count
        // game 101 had.
        waitFor("the like", () -> !before.contentEquals(likes.getText()));
    }

    @Test
    public void readsAndPostsVideoComments() {
        login("shanhai01", "abc12345");
        View page = pageOf(feedAt("江湖侠客录").findViewById(R.id.verticalviewpager), "江湖侠客录");
        TextView count = page.findViewById(R.id.tv_pinlun);
        // The page's comment count starts at "1"; after a post it should read "2", matching the
        // sheet's "2条评论" header.
        assertEquals("1", count.getText().toString());

        page.findViewById(R.id.ll_pinglun).performClick();
        Dialog sheet = sheet((VerticalVideoActivity) page.getContext());
        View root = sheet.getWindow().getDecorView();
        waitFor("the comments", () -> visibleTexts(root).contains("0.5折充值真香，门派玩法有意思。"));
        // The sheet's header count comes from a separate request from the list, so it is waited
        // for on its own.
        waitFor("the count (a request of its own)", () -> visibleTexts(root).contains("1条评论"));
        assertFalse(visibleTexts(root).contains("暂无评论"));

        EditText text = sheet.findViewById(R.id.tv);
        text.setText("门派很多");
        sheet.findViewById(R.id.tv_fsong).performClick();
        // "门派很多" is 4 characters, under the 10-character minimum, so a toast appears and nothing
        // is posted.
        assertEquals("评论内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        text.setText("视频里的轻功特效真好看，想试试");
        sheet.findViewById(R.id.tv_fsong).performClick();
        waitFor("the new comment", () -> visibleTexts(root).contains("视频里的轻功特效真好看，想试试")
                && visibleTexts(root).contains("2条评论") && "2".contentEquals(count.getText()));
        assertEquals("", text.getText().toString());
        // The new comment is stored under topic "201", the topic that holds this video's comments.
        assertEquals("201", find(stored("comments"), "content", "视频里的轻功特效真好看，想试试").get("topic").getAsString());

        drain();
        ((TextView) withText(root, "0.5折充值真香，门派玩法有意思。")).performClick();
        // Tapping an existing comment opens its detail screen with topicId 9003.
        assertEquals("9003", opened(GameCommentDetailActivity.class).getStringExtra("topicId"));
    }

    @Test
    public void theFirstCommentOnAVideoReplacesTheEmptyNote() {
        login("shanhai01", "abc12345");
        View page = pageOf(feedAt("三国烽火令").findViewById(R.id.verticalviewpager), "三国烽火令");
        page.findViewById(R.id.ll_pinglun).performClick();
        Dialog sheet = sheet((VerticalVideoActivity) page.getContext());
        View root = sheet.getWindow().getDecorView();
        // This video has no comments yet, so the sheet shows the "暂无评论" note until the first post
        // arrives.
        waitFor("the empty note", () -> visibleTexts(root).contains("暂无评论"));

        EditText text = sheet.findViewById(R.id.tv);
        text.setText("三国题材的视频拍得很有气势");
        sheet.findViewById(R.id.tv_fsong).performClick();
        waitFor("the first comment", () -> text.length() == 0 && visibleTexts(root).contains("三国题材的视频拍得很有气势"));
        assertFalse(visibleTexts(root).contains("暂无评论"));
    }

    /**
     * As a guest, like, share and sending a comment each start LoginActivity, the like count stays
     * at 1274, and the typed comment is kept in the box.
     */
    @Test
    public void guestIsSentToLoginAndBulletChoiceIsKept() {
        VerticalVideoActivity feed = feedAt("问剑仙途");
        View page = pageOf(feed.findViewById(R.id.verticalviewpager), "问剑仙途");
        drain();
        page.findViewById(R.id.ll_dianzan).performClick();
        opened(LoginActivity.class);
        page.findViewById(R.id.ll_fenxaing).performClick();
        opened(LoginActivity.class);
        assertEquals("1274", ((TextView) page.findViewById(R.id.tv_dianzanshu)).getText().toString());

        page.findViewById(R.id.ll_pinglun).performClick();
        Dialog sheet = sheet(feed);
        ((EditText) sheet.findViewById(R.id.tv)).setText("游客也想说两句话哈哈哈");
        sheet.findViewById(R.id.tv_fsong).performClick();
        opened(LoginActivity.class);
        assertEquals("游客也想说两句话哈哈哈", ((EditText) sheet.findViewById(R.id.tv)).getText().toString());
        // The sheet is dismissed before the feed's own toggle button is clicked.
        sheet.dismiss();

        feed.findViewById(R.id.btn).performClick();
        VerticalVideoActivity again = feedAt("问剑仙途");
        // A newly built feed starts with bullets hidden, so the choice made on the earlier feed
        // was kept across activities.
        assertFalse(((DanmakuView) again.findViewById(R.id.dv)).isShown());
        again.findViewById(R.id.btn).performClick();
        assertTrue(((DanmakuView) again.findViewById(R.id.dv)).isShown());
    }

    @Test
    public void playsIntroVideo() {
        Activity me = tab(startMain(), 4);
        // The intro address is read from the settings, so the test waits until it is non-empty
        // before tapping the entry.
        waitFor("the settings with the intro video", () -> !DataUtil.getvideo_url(me).isEmpty());
        me.findViewById(R.id.ll_ptjs).performClick();
        PTVideoActivity intro = follow(PTVideoActivity.class);
        JZVideoPlayerStandard player = intro.findViewById(R.id.player_list_video);
        assertTrue(player.getCurrentUrl().toString().endsWith("/video/intro.mp4"));
        // Right after opening, the player is still preparing the intro.mp4 address; the back
        // button finishes the activity.
        assertEquals(JZVideoPlayerStandard.CURRENT_STATE_PREPARING, player.currentState);
        player.backButton.performClick();
        assertTrue(intro.isFinishing());

        // no intro address in the settings: nothing to play
        me.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().remove("sp_key_config_info").commit();
        idle(10);
        me.findViewById(R.id.ll_ptjs).performClick();
        follow(PTVideoActivity.class);
        assertEquals("视频无法播放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsGameVideoFromGamePage() {
        GameDetailActivity detail = gameDetail("101", "问剑仙途");
        GridView pictures = detail.findViewById(R.id.picsListView).findViewById(R.id.grid);
        // Tapping the first cell of game 101's picture grid opens its video, with /video/101.mp4
        // and the game name as title.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        VideoActivity video = follow(VideoActivity.class);
        JZVideoPlayerStandard player = video.findViewById(R.id.player_list_video);
        assertTrue(player.getCurrentUrl().toString().endsWith("/video/101.mp4"));
        assertEquals("问剑仙途", player.titleTextView.getText().toString());
        player.backButton.performClick();
        assertTrue(video.isFinishing());

        // a game without a video opens its first picture instead
        GameDetailActivity noVideo = gameDetail("202", "星辰卡牌师");
        GridView shots = noVideo.findViewById(R.id.picsListView).findViewById(R.id.grid);
        shots.performItemClick(shots.getChildAt(0), 0, 0);
        follow(PhotosShowActivity.class);
    }

    // ---- helpers

    /** The swipe feed opened from the hub's video grid at this game's video. */
    private static VerticalVideoActivity feedAt(String game) {
        // A new hub is built on each call. Its pager must have a first child before the tab is
        // switched.
        VideosActivity hub = Robolectric.buildActivity(VideosActivity.class).setup().get();
        waitFor("the feed's first video", () -> ((ViewGroup) hub.findViewById(R.id.verticalviewpager)).getChildCount() > 0);
        hub.findViewById(R.id.game_rank_text).performClick();
        GridView grid = hub.findViewById(R.id.pic_parent);
        waitFor("the video grid", () -> grid.getChildCount() == 6);
        View cell = rowWith(grid, game);
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        VerticalVideoActivity feed = follow(VerticalVideoActivity.class);
        // The idle lets the opened feed lay out its pages, so pageOf can find the chosen game.
        idle(10);
        return feed;
    }

    /**
     * The comment sheet is expected to be the feed's first support fragment. The idle lets the
     * fragment commit so getDialog returns a dialog.
     */
    private static Dialog sheet(VerticalVideoActivity feed) {
        idle(10);
        Dialog dialog = ((DialogFragment) feed.getSupportFragmentManager().getFragments().get(0)).getDialog();
        assertNotNull("the comment sheet", dialog);
        return dialog;
    }

    /** The feed page showing this game. */
    private static View pageOf(ViewGroup pager, String game) {
        // Pages are matched by the text of their game_name view, and children without one are
        // skipped. The first match wins, and an AssertionError naming the game is thrown if none
        // is found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView name = pager.getChildAt(i).findViewById(R.id.game_name);
            if (name != null && game.contentEquals(name.getText())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + game);
    }

    /**
     * A page holds the player when the first child of its container is an IjkVideoView; an empty
     * container gives false. Every page passed in must have a container view.
     */
    private static boolean player(View page) {
        ViewGroup container = page.findViewById(R.id.container);
        return container.getChildCount() > 0 && container.getChildAt(0) instanceof IjkVideoView;
    }

    /** A finger drags the feed up to the next video or down to the previous one; frames are drawn until it settles. */
    private static void swipe(ViewGroup pager, boolean next) {
        // For a pager 1200 px tall going to the next page, the finger goes down at 960 and moves
        // up to 240. The first of the 10 moves lands at 960 + (240 - 960) / 10 = 888.
        long down = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        float from = pager.getHeight() * (next ? 0.8f : 0.2f);
        float to = pager.getHeight() * (next ? 0.2f : 0.8f);
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move comes 10 ms after the last, so the pager sees a quick drag and settles on
            // the new page instead of snapping back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        // After the finger lifts, 60 frames of 16 ms each, about 960 ms, run computeScroll so the
        // scroll finishes before control returns.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** The texts queued on the bullet comment view. */
    private static List<String> bullets(DanmakuView view) {
        // The bullet texts are read from the view's "items" list through each item's "danmaku"
        // field. String.valueOf turns a null text into "null".
        List<String> out = new ArrayList<>();
        for (Object item : (List<?>) field(view, "items")) {
            out.add(String.valueOf(((BaseDanmaku) field(item, "danmaku")).text));
        }
        return out;
    }

    /**
     * The stored game's video_likes entries are read as strings, and the result is true as soon as
     * one equals memberId, false if none does.
     */
    private static boolean likedBy(String gameId, String memberId) {
        for (JsonElement like : find(stored("games"), "id", gameId).getAsJsonArray("video_likes")) {
            if (memberId.equals(like.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
