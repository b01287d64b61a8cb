/*
 * Drives the game-listing screens through their real views under Robolectric and checks both what
 * each list holds and which detail screen a tap opens. Each test starts a screen, waits with
 * waitFor for its lists to load, then taps categories, pop-up entries, grid cells or rows. It
 * asserts on adapter contents or on the gameId or gameName extra of the screen launched. The
 * helpers at the end read the pages of a ViewPager with id viewPage, turn adapter items into
 * comparable name strings, find the tappable champion column, fake a finger pulling up, and fetch
 * the newest pop-up window. The expected data is fixed: for example 问剑仙途 opens with gameId 101 and
 * 三国烽火令 with 102.
 */
package com.cyberia.game;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.KFTodayInfo;
import com.cyberia.game.bean.NewGameList;
import com.cyberia.game.ui.main.activity.ForeshowsActivity;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomePageBtDisActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.NewGameActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.ProjectListActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Games tab, the game lists, new games and search. */
public class GameListsTest extends AppCase {

    @Test
    public void gamesTabCategoriesRanksNewServersAndClasses() {
        // Tab index 2 is the games tab. Page 0 of its pager holds the category list and, as the
        // second ListView under the page, the game list.
        Activity games = tab(startMain(), 2);
        View typePage = page(games, 0);
        ListView categories = typePage.findViewById(R.id.lv_fl);
        ListView typeList = listIn(typePage, 1);
        // Both loads must land before any tap: nine categories, and the two BT games in this exact
        // order.
        waitFor("categories and BT games", () -> categories.getAdapter().getCount() == 9
                && names(typeList).equals(Arrays.asList("问剑仙途", "三国烽火令")));
        // getChildAt counts laid-out rows, so this taps the fourth category on screen, which
        // narrows the list to the 三国 games.
        categories.getChildAt(3).performClick();
        waitFor("games of 三国", () -> names(typeList).equals(Collections.singletonList("三国烽火令")));
        drain();
        // The list has a header at position 0, as the HeaderViewListAdapter that names() unwraps
        // shows. The single game 三国烽火令 is therefore at position 1, and its detail screen gets id
        // 102.
        typeList.performItemClick(typeList.getChildAt(1), 1, 1);
        assertEquals("102", opened(GameDetailActivity.class).getStringExtra("gameId"));

        // The idle lets the pager settle on page 1 before that page's view is read.
        games.findViewById(R.id.game_rank_text).performClick();
        idle(20);
        View rank = page(games, 1);
        // The rank page shows each place number next to its champion's name, so the numbers and
        // names are checked together.
        waitFor("the champions", () -> texts(rank).containsAll(Arrays.asList("1", "问剑仙途", "2", "三国烽火令")));
        // column() climbs from the name text to the first ancestor with a click listener, which is
        // what a finger on that column would hit.
        column(rank, "问剑仙途").performClick();
        assertEquals("101", opened(GameDetailActivity.class).getStringExtra("gameId"));

        games.findViewById(R.id.game_new_text).performClick();
        idle(20);
        ListView fresh = page(games, 2).findViewById(R.id.bt_ListView);
        // The new-games page sorts the same two games the other way round, with 三国烽火令 first.
        waitFor("new BT games", () -> names(fresh).equals(Arrays.asList("三国烽火令", "问剑仙途")));

        // The server filter starts on today's openings before the pop-up is used.
        assertEquals("今日开服", ((TextView) games.findViewById(R.id.tv_game_kf)).getText().toString());
        games.findViewById(R.id.rl_game_kf).performClick();
        View servers = popup(games);
        // The pop-up lists its three choices in this order, and picking tv_jgsx relabels the
        // filter as 历史开服.
        assertEquals(Arrays.asList("今日开服", "即将开服", "历史开服"), texts(servers));
        servers.findViewById(R.id.tv_jgsx).performClick();
        assertEquals("历史开服", ((TextView) games.findViewById(R.id.tv_game_kf)).getText().toString());
        idle(50);
        // Page 3 nests one view per server filter; the history list is the first ListView inside
        // viewPage3.
        ListView history = listIn(page(games, 3).findViewById(R.id.viewPage3), 0);
        // containsAll is used because history may hold more openings than these three. names()
        // joins game and server, for example "问剑仙途 仙门2服".
        waitFor("past openings", () -> names(history).containsAll(Arrays.asList("问剑仙途 仙门2服", "三国烽火令 烽火1服", "问剑仙途 仙门1服")));

        // Leaves page 3 and returns to it through the pop-up, this time choosing tv_zuixin, which
        // shows today's openings in viewPage1.
        games.findViewById(R.id.game_type_text).performClick();
        idle(20);
        games.findViewById(R.id.rl_game_kf).performClick();
        popup(games).findViewById(R.id.tv_zuixin).performClick();
        idle(50);
        ListView today = listIn(page(games, 3).findViewById(R.id.viewPage1), 0);
        waitFor("today's openings", () -> names(today).contains("三国烽火令 烽火2服"));
        // Rows of today's list are KFTodayInfo groups, each holding its own kaifu_list. The loop
        // stops at the group whose first opening is 烽火2服, which the wait above has shown to be
        // listed.
        Adapter groups = ((HeaderViewListAdapter) today.getAdapter()).getWrappedAdapter();
        int row = 0;
        while (!((KFTodayInfo) groups.getItem(row)).getKaifu_list().get(0).getKaifu_name().equals("烽火2服")) {
            row++;
        }
        // Converts an adapter row to a child index: add 1 for the header, then subtract the first
        // visible position. For example, group 2 with nothing scrolled off is child 3.
        GridView cells = today.getChildAt(row + 1 - today.getFirstVisiblePosition()).findViewById(R.id.game_grid);
        drain();
        // A tap on the game cell inside the group and a tap on the whole group row must both open
        // game 102.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        assertEquals("102", opened(GameDetailActivity.class).getStringExtra("gameId"));
        today.performItemClick(cells, row + 1, row + 1);
        assertEquals("102", opened(GameDetailActivity.class).getStringExtra("gameId"));

        // A one-element array, so that the anonymous observer can count adapter changes while the
        // lambda below reads the count.
        int[] redrawn = {0};
        typeList.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        games.findViewById(R.id.game_type_text).performClick();
        // the page shown again asks for its list again: that answer lands before a class is picked
        waitFor("the games of 三国 shown again", () -> redrawn[0] > 0);
        // The class pop-up opens from down_img and offers all four classes when the config closes
        // none of them.
        games.findViewById(R.id.down_img).performClick();
        View classes = popup(games);
        assertTrue(texts(classes).containsAll(Arrays.asList("BT游戏", "折扣游戏", "H5游戏", "GM游戏")));
        classes.findViewById(R.id.ll_gm).performClick();
        // The 三国 category stays selected, so picking GM leaves only the GM game of 三国.
        waitFor("GM games of 三国", () -> names(typeList).equals(Collections.singletonList("乱世群雄GM版")));
    }

    @Test
    public void classesClosedByConfigAreNotOffered() {
        // The config is stored before the main screen starts because the class pop-up reads it
        // then. Discount is "1" (open), while H5 and GM are "0" (closed).
        ConfigInfo config = new ConfigInfo();
        config.setIs_open_discount("1");
        config.setIs_open_h5("0");
        config.setIs_open_gm("0");
        SPUtils.setSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_config_info", config);
        Activity games = tab(startMain(), 2);
        ListView typeList = listIn(page(games, 0), 1);
        waitFor("BT games", () -> names(typeList).equals(Arrays.asList("问剑仙途", "三国烽火令")));
        games.findViewById(R.id.down_img).performClick();
        View classes = popup(games);
        // Only the two open classes are offered, in this order.
        assertEquals(Arrays.asList("BT游戏", "折扣游戏"), texts(classes));
        classes.findViewById(R.id.ll_zk).performClick();
        waitFor("discount games", () -> names(typeList).equals(Arrays.asList("江湖侠客录", "星辰卡牌师")));
    }

    @Test
    public void gameCenterFiltersByCategoryAndSearchesInline() {
        // The game center is reached from the discount home's category icon. Its all-games list is
        // the first ListView in the nested viewPage of page 0.
        Activity dis = Robolectric.buildActivity(HomePageBtDisActivity.class).setup().get();
        dis.findViewById(R.id.game_type_img).performClick();
        GameCenterActivity center = follow(GameCenterActivity.class);
        ListView all = listIn(page(center, 0).findViewById(R.id.viewPage), 0);
        waitFor("all BT games", () -> names(all).equals(Arrays.asList("问剑仙途", "三国烽火令")));
        center.findViewById(R.id.select_img).performClick();
        ListView panel = center.findViewById(R.id.type_list_view);
        waitFor("the category panel", () -> panel.isShown() && panel.getChildCount() > 0);
        GridView themes = panel.getChildAt(0).findViewById(R.id.classify_grid);
        // The third theme cell selects 三国. The panel hides at once, while the list refills later,
        // hence the wait.
        themes.performItemClick(themes.getChildAt(2), 2, 2);
        assertFalse(panel.isShown());
        waitFor("BT games of 三国", () -> names(all).equals(Collections.singletonList("三国烽火令")));

        EditText search = center.findViewById(R.id.search_edit);
        // Typing alone starts the inline search; no search action is sent.
        search.setText("乱世");
        ListView found = listIn(center.findViewById(R.id.search_list_view), 0);
        waitFor("inline results", () -> center.findViewById(R.id.search_list_parent).isShown()
                && names(found).equals(Collections.singletonList("乱世群雄GM版")));
        drain();
        // The single result sits at position 1 behind a header, and it opens game 402.
        found.performItemClick(found.getChildAt(1), 1, 1);
        assertEquals("402", opened(GameDetailActivity.class).getStringExtra("gameId"));

        search.setText("无此游戏");
        // Submitting a keyword that matches nothing shows the toast and keeps the inline results
        // hidden.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the no-game toast", () -> "还没找到相关游戏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(center.findViewById(R.id.search_list_parent).isShown());
    }

    @Test
    public void homeRankShowsHotAndNewFilteredByCategory() {
        Activity dis = Robolectric.buildActivity(HomePageBtDisActivity.class).setup().get();
        // The discount home's rank icon opens HomeRankActivity, which shows hot champions on page
        // 0.
        dis.findViewById(R.id.game_rank_icon).performClick();
        HomeRankActivity rank = follow(HomeRankActivity.class);
        View hot = page(rank, 0);
        waitFor("hot champions", () -> texts(hot).containsAll(Arrays.asList("1", "问剑仙途", "2", "三国烽火令")));

        rank.findViewById(R.id.game_rank_text).performClick();
        idle(20);
        ListView fresh = listIn(page(rank, 1).findViewById(R.id.viewPage), 0);
        waitFor("new BT games", () -> names(fresh).equals(Arrays.asList("三国烽火令", "问剑仙途")));
        // The category panel works on the new-games page too. Theme cell 0 is 仙侠, which leaves
        // only 问剑仙途.
        rank.findViewById(R.id.select_img).performClick();
        ListView panel = rank.findViewById(R.id.type_list_view);
        waitFor("the category panel", () -> panel.isShown() && panel.getChildCount() > 0);
        GridView themes = panel.getChildAt(0).findViewById(R.id.classify_grid);
        themes.performItemClick(themes.getChildAt(0), 0, 0);
        waitFor("new BT games of 仙侠", () -> names(fresh).equals(Collections.singletonList("问剑仙途")));
        drain();
        fresh.performItemClick(fresh.getChildAt(1), 1, 1);
        assertEquals("101", opened(GameDetailActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void topicFromHomeListsItsGames() {
        Activity home = tab(startMain(), 1);
        // The topic row exists only once the home data has loaded, so the wait checks for the view
        // itself rather than its visibility.
        waitFor("the topic row", () -> home.findViewById(R.id.project_look) != null);
        drain();
        home.findViewById(R.id.project_look).performClick();
        ProjectListActivity topic = follow(ProjectListActivity.class);
        // The topic screen shows the topic's title but not the 专题介绍 label.
        assertTrue(texts(topic).contains("仙侠专题"));
        assertFalse(texts(topic).contains("专题介绍"));
        ListView list = listIn(topic.findViewById(R.id.full_list_view), 0);
        assertEquals(Collections.singletonList("问剑仙途"), names(list));
        // The one game is at position 1 behind the list header, and it opens 101.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("101", opened(GameDetailActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void newGamesShowRecommendedBookingsAndPagedList() {
        Activity home = tab(startMain(), 1);
        android.support.v4.view.ViewPager grid = home.findViewById(R.id.viewpager);
        ((GridView) grid.getChildAt(0)).performItemClick(((GridView) grid.getChildAt(0)).getChildAt(0), 0, 0);
        NewGameActivity fresh = follow(NewGameActivity.class);
        ListView list = fresh.findViewById(R.id.tradeListView);
        // The header game 龙渊秘境 and the first page of three games come from the same wait. The
        // bookings are waited on separately because they arrive in a request of their own.
        waitFor("new games and the header", () -> names(list).size() == 3 && texts(fresh).contains("龙渊秘境"));
        assertEquals(Arrays.asList("乱世群雄GM版", "三国烽火令", "傲世神途GM版"), names(list));
        waitFor("the bookings (a request of its own)", () -> texts(fresh).containsAll(Arrays.asList("问剑仙途", "江湖侠客录", "新游预约")));

        // Pulling up past the end loads page two, which is appended: the list grows from 3 to 6,
        // and entries 3 to 5 are the new games.
        pullUp(fresh.findViewById(R.id.pullToRefreshScrollView));
        waitFor("the second page", () -> names(list).size() == 6);
        assertEquals(Arrays.asList("江湖侠客录", "九州仙缘H5", "问剑仙途"), names(list).subList(3, 6));

        drain();
        // first_parent is the first booking, and it opens its game by name.
        fresh.findViewById(R.id.first_parent).performClick();
        assertEquals("问剑仙途", opened(GameDetailActivity.class).getStringExtra("gameName"));
        list.getChildAt(3).findViewById(R.id.rl_game).performClick();
        assertEquals("401", opened(GameDetailActivity.class).getStringExtra("gameId"));
        // tv_gengd leads to the full bookings screen, ForeshowsActivity.
        fresh.findViewById(R.id.tv_gengd).performClick();
        opened(ForeshowsActivity.class);
    }

    @Test
    public void searchFindsGamesAndKeepsHistoryUntilCleared() {
        Activity home = tab(startMain(), 1);
        home.findViewById(R.id.home_search_edit).performClick();
        SearchGameActivity search = follow(SearchGameActivity.class);
        GridView hot = search.findViewById(R.id.recommend_grid_view);
        // The hot grid must hold six games. Tapping the first opens 问剑仙途 by name but leaves the
        // history hint hidden, so no history is recorded for it.
        waitFor("the hot list", () -> hot.getAdapter().getCount() == 6);
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertEquals("问剑仙途", opened(GameDetailActivity.class).getStringExtra("gameName"));
        assertFalse(search.findViewById(R.id.history_hint).isShown());

        ((EditText) search.findViewById(R.id.home_search_edit)).setText("仙");
        // search_text runs the typed keyword; the two matches replace the recommended panel.
        search.findViewById(R.id.search_text).performClick();
        ListView results = listIn(search.findViewById(R.id.game_full_list_view), 0);
        waitFor("results for 仙", () -> names(results).equals(Arrays.asList("问剑仙途", "九州仙缘H5")));
        assertFalse(search.findViewById(R.id.recommend_parent).isShown());
        // Position 2 is the second result, 九州仙缘H5, which sits behind the header and opens 302.
        results.performItemClick(results.getChildAt(2), 2, 2);
        assertEquals("302", opened(GameDetailActivity.class).getStringExtra("gameId"));

        // A second instance built from the same intent still shows 仙 in its history, so the
        // history outlives the activity.
        SearchGameActivity again = Robolectric.buildActivity(SearchGameActivity.class, new Intent(search.getIntent())).setup().get();
        GridView history = again.findViewById(R.id.history_grid_view);
        assertTrue(again.findViewById(R.id.history_hint).isShown());
        assertEquals("仙", history.getAdapter().getItem(0));
        // Tapping a history entry puts it back in the search box and runs it again.
        history.performItemClick(history.getChildAt(0), 0, 0);
        ListView rerun = listIn(again.findViewById(R.id.game_full_list_view), 0);
        waitFor("the history search", () -> names(rerun).size() == 2);
        assertEquals("仙", ((EditText) again.findViewById(R.id.home_search_edit)).getText().toString());

        // basket_parent clears the history: the hint hides now and also stays hidden in a fresh
        // instance.
        again.findViewById(R.id.basket_parent).performClick();
        assertFalse(again.findViewById(R.id.history_hint).isShown());
        SearchGameActivity cleared = Robolectric.buildActivity(SearchGameActivity.class, new Intent(search.getIntent())).setup().get();
        assertFalse(cleared.findViewById(R.id.history_hint).isShown());
    }

    @Test
    public void emptyKeywordListsAllGamesUnsavedAndFastTapsAreRefused() {
        // searchType 1 is passed in the intent, and the keyword is left empty.
        SearchGameActivity search = Robolectric.buildActivity(SearchGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchGameActivity.class).putExtra("searchType", 1)).setup().get();
        search.findViewById(R.id.search_text).performClick();
        ListView results = listIn(search.findViewById(R.id.game_full_list_view), 0);
        waitFor("every released game", () -> names(results).size() == 8);
        // An empty keyword lists all eight games but writes nothing under
        // sp_key_search_game_contents.
        assertTrue(SPUtils.getSharedStringData(search, "sp_key_search_game_contents").isEmpty());

        // The one-second idle puts the next tap past the refusal window that the empty search
        // opened.
        idle(1000);
        ((EditText) search.findViewById(R.id.home_search_edit)).setText("三国");
        search.findViewById(R.id.search_text).performClick();
        idle(50);
        // The second tap comes only 50 ms after the first, so it is refused with the toast. The
        // first tap still delivers its results and saves 三国 as the history.
        search.findViewById(R.id.search_text).performClick();
        assertEquals("手速太快了，请稍后再试", ShadowToast.getTextOfLatestToast());
        waitFor("results for 三国", () -> names(results).equals(Arrays.asList("三国烽火令", "乱世群雄GM版")));
        assertEquals("三国", SPUtils.getSharedStringData(search, "sp_key_search_game_contents"));
    }


    // ---- helpers

    /** The view of page n of the screen's pager of fragments. */
    private static View page(Activity activity, int n) {
        // getItem must return the fragment already attached to the pager, because a fragment that
        // is not attached has no view.
        ViewPager pager = activity.findViewById(R.id.viewPage);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView();
    }

    /** The n-th ListView under a view. */
    private static ListView listIn(View root, int n) {
        // views() collects the matches, and n picks among them in the order it returns them.
        return views(root, ListView.class).get(n);
    }

    /** The game names (and server names for openings) a list holds, in order. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // Lists with a header wrap their data adapter; unwrapping it keeps header rows out of the
        // names.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // A null adapter gives an empty list. Items of any type not handled here are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof GameInfo.GameListBean) {
                out.add(((GameInfo.GameListBean) item).getGame_name());
            } else if (item instanceof KFInfo.KaifuListBean) {
                out.add(((KFInfo.KaifuListBean) item).getGame_name() + " " + ((KFInfo.KaifuListBean) item).getKaifu_name());
            } else if (item instanceof KFTodayInfo) {
                for (KFInfo.KaifuListBean k : ((KFTodayInfo) item).getKaifu_list()) {
                    out.add(k.getGame_name() + " " + k.getKaifu_name());
                }
            } else if (item instanceof NewGameList) {
                out.add(((NewGameList) item).getGame_name());
            }
        }
        return out;
    }

    /** The champion column showing a game. */
    private static View column(View root, String game) {
        for (TextView t : views(root, TextView.class)) {
            if (t.getId() == R.id.champion_name && game.contentEquals(t.getText())) {
                View v = t;
                // Climbs parents until one has a click listener. The name text itself is usually
                // not clickable.
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        // The error names the missing game, so a failed lookup says which champion was absent.
        throw new AssertionError("no champion " + game);
    }

    /** Scrolls a pull-to-refresh scroll view to its end and drags it further up, as a finger does to load more. */
    private static void pullUp(PullToRefreshScrollView view) {
        // A scroll far past any content height leaves the scroll view at its end, which the pull
        // needs in order to load more.
        view.getRefreshableView().scrollTo(0, Integer.MAX_VALUE / 2);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag starts 20 px above the bottom edge.
        float y = view.getHeight() - 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, each 60 px higher than the one before, so the finger travels
            // 600 px up in total, as the final ACTION_UP at y - 600 after 120 ms matches.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /** The content of the pop-up window shown last. */
    private static View popup(Activity activity) {
        // The short idle lets the pop-up be added to the window manager before its views are read.
        idle(20);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // Window views are listed in the order they were added, so the last one is the pop-up
        // shown most recently.
        return views.get(views.size() - 1);
    }
}
