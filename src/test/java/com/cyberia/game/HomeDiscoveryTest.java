/*
 * Drives the home tab and the discount, H5 and GM home screens it leads to, checking what they
 * show and which screen each tap starts. Tests start the screen, wait for its async loads, then
 * tap banners, pop-ups, grid cells and rows, and assert on the intent that opened() returns. Login
 * state changes the results: for a guest, banner 1 and the second quick entry lead to
 * LoginActivity, while a member gets a web screen. Config stored under sp_key_config_info before
 * the start decides which quick entries exist. The helpers swipe a banner or pager before tapping,
 * and dig the GM helper's list out of nested fragments.
 */
package com.cyberia.game;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.ui.fragment.GmHelperFragment;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomePageBtDisActivity;
import com.cyberia.game.ui.main.activity.HomePageNewGMActivity;
import com.cyberia.game.ui.main.activity.HomePageNewH5Activity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.NewGameActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.widget.HorizontalView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home tab (HandPickActivity) and the home variants it opens: discount, H5 and GM. */
public class HomeDiscoveryTest extends AppCase {

    @Test
    public void homeBannersRecommendedHotTickerAndNotice() {
        Activity home = tab(startMain(), 1);
        BGABanner banner = home.findViewById(R.id.banner_main_stack);
        // The home tab shows four banners, and a notice pop-up in the window's decor view.
        waitFor("banners", () -> banner.getItemCount() == 4);
        View decor = home.getWindow().getDecorView();
        waitFor("the notice pop-up", () -> decor.findViewById(R.id.ensure_btn) != null);
        assertTrue(texts(home).contains("本周五 2:00-4:00 服务器维护，期间暂停充值与交易，请提前安排。"));
        drain();

        decor.findViewById(R.id.ensure_btn).performClick();
        // Confirming the notice opens its web page, and the pop-up is removed.
        assertTrue(opened(AdWebViewActivity.class).getStringExtra("url").endsWith("/page/notice"));
        assertNull(decor.findViewById(R.id.ensure_btn));

        assertEquals("101", clickBanner(banner, 0, GameDetailActivity.class).getStringExtra("gameId"));
        clickBanner(banner, 1, LoginActivity.class);
        assertEquals("601", clickBanner(banner, 2, NewsDetailActivity.class).getStringExtra("newsId"));
        // Banner 3 leaves the app: the intent is an ACTION_VIEW of the official page, and no
        // screen type is expected.
        Intent web = clickBanner(banner, 3, null);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("/page/official"));

        // Both recommended-game fields must be filled before the taps: tv_game3 opens 201, and
        // down_btn opens 101.
        waitFor("the recommended games", () -> "江湖侠客录".equals(text(home, R.id.tv_game3)) && !text(home, R.id.down_text).isEmpty());
        home.findViewById(R.id.ll_game3).performClick();
        assertEquals("201", opened(GameDetailActivity.class).getStringExtra("gameId"));
        home.findViewById(R.id.down_btn).performClick();
        assertEquals("101", opened(GameDetailActivity.class).getStringExtra("gameId"));

        ListView hot = home.findViewById(R.id.hotListView);
        waitFor("hot games", () -> hot.getChildCount() > 2);
        View row = hot.getChildAt(2);
        String name = ((TextView) row.findViewById(R.id.game_name)).getText().toString();
        // Hot row 2 opens the game whose name that row shows.
        row.findViewById(R.id.game_top_parent).performClick();
        assertEquals(name, opened(GameDetailActivity.class).getStringExtra("gameName"));

        TextView ticker = home.findViewById(R.id.top_news_text);
        waitFor("the news ticker", () -> ticker.getText().length() > 0);
        String headline = ticker.getText().toString();
        home.findViewById(R.id.act_parent).performClick();
        assertEquals("601", opened(NewsDetailActivity.class).getStringExtra("newsId"));
        // The ticker shows the first news headline, and act_parent opens that news item, 601.
        assertEquals("服务器维护公告", headline);
    }

    @Test
    public void memberSeesRejectedTradeInsteadOfNoticeAndLoggedInBannerOpensWeb() {
        login("xiaoyu02", "abc12345");
        Activity home = tab(startMain(), 1);
        View decor = home.getWindow().getDecorView();
        // xiaoyu02 has a rejected trade, so its pop-up appears and the maintenance notice is held
        // back.
        waitFor("the reject pop-up", () -> decor.findViewById(R.id.tv_chakan) != null);
        assertTrue(texts(home).contains("三国烽火令 初始号 送名将：截图与账号信息不符，请重新上传"));
        assertNull("the notice waits behind the reject", decor.findViewById(R.id.ensure_btn));
        drain();
        decor.findViewById(R.id.tv_chakan).performClick();
        assertEquals("5003", opened(TradeDetailActivity.class).getStringExtra("tradeId"));

        BGABanner banner = home.findViewById(R.id.banner_main_stack);
        waitFor("banners", () -> banner.getItemCount() == 4);
        // For a member, banner 1 opens the activity web page instead of the login screen.
        assertTrue(clickBanner(banner, 1, AdWebViewActivity.class).getStringExtra("url").endsWith("/page/activity"));
    }

    @Test
    public void quickEntryGridOpensEachScreen() {
        Activity home = tab(startMain(), 1);
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The quick-entry pager has two pages of grid cells.
        assertEquals(2, pager.getAdapter().getCount());
        drain();
        assertEquals(NewGameActivity.class.getName(), gridClick(pager, 0, 0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), gridClick(pager, 0, 1).getComponent().getClassName());
        assertEquals(HomePageBtDisActivity.class.getName(), gridClick(pager, 1, 0).getComponent().getClassName());
        assertEquals(HomePageNewH5Activity.class.getName(), gridClick(pager, 1, 1).getComponent().getClassName());
        assertEquals(HomePageNewGMActivity.class.getName(), gridClick(pager, 1, 2).getComponent().getClassName());

        login("shanhai01", "abc12345");
        home = tab(startMain(), 1);
        drain();
        pager = home.findViewById(R.id.viewpager);
        // The same cell that sent a guest to login opens TaskWebActivity once a member is logged
        // in.
        assertEquals(TaskWebActivity.class.getName(), gridClick(pager, 0, 1).getComponent().getClassName());
    }

    @Test
    public void closedEntriesLeaveTheGrid() {
        ConfigInfo config = new ConfigInfo();
        // With H5 and GM closed in the config, the second grid page keeps only the discount entry.
        config.setIs_new_ui("1");
        config.setIs_open_discount("1");
        config.setIs_open_h5("0");
        config.setIs_open_gm("0");
        SPUtils.setSharedObjectData(RuntimeEnvironment.getApplication(), "sp_key_config_info", config);
        Activity home = tab(startMain(), 1);
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        idle(50);
        GridView second = (GridView) pager.getChildAt(1);
        assertEquals(1, second.getAdapter().getCount());
        assertFalse(texts(home).contains("H5"));
        assertFalse(texts(home).contains("GM"));
        drain();
        assertEquals(HomePageBtDisActivity.class.getName(), gridClick(pager, 1, 0).getComponent().getClassName());
    }

    @Test
    public void discountHomeListsDiscountGamesAndOpensRanksAndCategories() {
        Activity dis = Robolectric.buildActivity(HomePageBtDisActivity.class).setup().get();
        waitFor("recommended discount games", () -> texts(dis).contains("星辰卡牌师"));
        // The discount home lists only discount games, so the BT game 问剑仙途 must be absent.
        assertFalse("only discount games", texts(dis).contains("问剑仙途"));
        BGABanner banner = dis.findViewById(R.id.banner_main_stack);
        waitFor("banners", () -> banner.getItemCount() == 3);
        drain();
        assertEquals("201", clickBanner(banner, 0, GameDetailActivity.class).getStringExtra("gameId"));
        assertEquals("601", clickBanner(banner, 2, NewsDetailActivity.class).getStringExtra("newsId"));

        dis.findViewById(R.id.game_rank_icon).performClick();
        // The rank icon passes isRank true.
        assertTrue(opened(HomeRankActivity.class).getBooleanExtra("isRank", false));
        dis.findViewById(R.id.game_type_img).performClick();
        opened(GameCenterActivity.class);

        dis.findViewById(R.id.new_recommend_btn).performClick();
        ListView fresh = dis.findViewById(R.id.newListView);
        assertEquals(View.VISIBLE, fresh.getVisibility());
        // The new-games list is shown after its tab is tapped and holds two games. Position 0 is a
        // game, so this list has no header row.
        waitFor("new discount games", () -> fresh.getAdapter().getCount() == 2);
        fresh.performItemClick(fresh.getChildAt(0), 0, 0);
        assertEquals("江湖侠客录", opened(GameDetailActivity.class).getStringExtra("gameName"));
    }

    @Test
    public void h5HomeShowsRecentlyPlayedToMembersOnly() {
        Activity guest = Robolectric.buildActivity(HomePageNewH5Activity.class).setup().get();
        waitFor("H5 games", () -> texts(guest).contains("萌宠消消乐"));
        // A guest gets no recently-played strip.
        assertFalse(texts(guest).contains("最近在玩"));
        drain();
        guest.findViewById(R.id.more_new_game_text).performClick();
        // "More" on the H5 home opens the rank screen at page 2.
        assertEquals(2, opened(HomeRankActivity.class).getIntExtra("currentPosition", 0));

        login("shanhai01", "abc12345");
        Activity h5 = Robolectric.buildActivity(HomePageNewH5Activity.class).setup().get();
        HorizontalView recent = h5.findViewById(R.id.recentlyListView);
        // A member sees the recently-played strip, and its first cell opens 302.
        waitFor("recently played", () -> h5.findViewById(R.id.recently_game_parent).isShown());
        assertTrue(texts(h5).contains("最近在玩"));
        drain();
        GridView strip = recent.findViewById(R.id.grid);
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        assertEquals("302", opened(GameDetailActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void gmHelperPicksGameThenAltThenOpensGmPay() {
        Activity guest = Robolectric.buildActivity(HomePageNewGMActivity.class).setup().get();
        ListView games = guest.findViewById(R.id.GMgameListView);
        waitFor("GM games", () -> games.getAdapter().getCount() == 2);
        assertTrue(texts(guest).contains("GM游戏"));
        drain();
        // Row 0 of the GM list opens game 401.
        games.performItemClick(games.getChildAt(0), 0, 0);
        assertEquals("401", opened(GameDetailActivity.class).getStringExtra("gameId"));
        ListView helperList = helperList(guest);
        // A guest using the helper is sent to log in.
        helperList.performItemClick(helperList.getChildAt(0), 0, 0);
        opened(LoginActivity.class);

        login("shanhai01", "abc12345");
        Activity noAlt = Robolectric.buildActivity(HomePageNewGMActivity.class).setup().get();
        ListView list = helperList(noAlt);
        // shanhai01 has no alternate accounts for this game, so the helper only shows a toast.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitFor("the empty alt list toast", () -> "暂无小号列表".equals(ShadowToast.getTextOfLatestToast()));

        login("xiaoyu02", "abc12345");
        Activity gm = Robolectric.buildActivity(HomePageNewGMActivity.class).setup().get();
        ListView mine = helperList(gm);
        assertEquals("傲世神途GM版", ((TextView) mine.getChildAt(1).findViewById(R.id.game_name)).getText().toString());
        // For xiaoyu02, row 1 (傲世神途GM版) opens the alt picker.
        mine.performItemClick(mine.getChildAt(1), 1, 1);
        View decor = gm.getWindow().getDecorView();
        waitFor("the alt picker", () -> decor.findViewById(R.id.ensure_text) != null);
        drain();
        decor.findViewById(R.id.ensure_text).performClick();
        Intent pay = opened(GMPayWebActivity.class);
        // The pay page gets the chosen alt's user name and a maiyou_gameid that is not the app's
        // game id 401.
        assertEquals("xy02_as_1", pay.getStringExtra("Xh_username"));
        assertEquals("8401", pay.getStringExtra("maiyou_gameid"));
    }


    // ---- helpers

    /** Swipes the banner to an item and taps it. */
    private static Intent clickBanner(BGABanner banner, int index, Class<?> type) {
        // Swipes to the item first, so that its view is the one shown before the tap.
        banner.setCurrentItem(index);
        idle(20);
        banner.getItemView(index).performClick();
        return opened(type);
    }

    /** Swipes the quick-entry pager to a page and taps a cell (the grid ignores taps less than 1 s apart). */
    private static Intent gridClick(ViewPager pager, int page, int cell) {
        pager.setCurrentItem(page);
        idle(1000);
        // The pager's child at the page index is taken as that page's grid.
        GridView grid = (GridView) pager.getChildAt(page);
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        // A null type accepts whatever screen the tap started; callers then check its component.
        return opened(null);
    }

    /** Switches the GM home to its helper tab and returns the helper's game list once loaded. */
    private static ListView helperList(Activity gm) {
        // act_sign_parent switches the GM home to its helper tab.
        gm.findViewById(R.id.act_sign_parent).performClick();
        idle(20);
        // The helper is a child of the first fragment the activity holds; the loop keeps the last
        // GmHelperFragment it finds.
        Fragment host = ((android.support.v4.app.FragmentActivity) gm).getSupportFragmentManager().getFragments().get(0);
        GmHelperFragment helper = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof GmHelperFragment) {
                helper = (GmHelperFragment) f;
            }
        }
        ListView list = helper.getView().findViewById(R.id.GMgameListView);
        // Waits for laid-out rows as well as adapter items, because callers tap children by index.
        waitFor("the GM helper's games", () -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        return list;
    }
}
