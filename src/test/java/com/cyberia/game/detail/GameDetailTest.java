/*
 * Opens a game's detail screen the way a user does, from the games tab's list or its search, and
 * checks what the screen shows and what its controls do against the stub server. Covered are
 * screenshots, gift kinds, collecting, launch and server reminders, gift codes, vouchers, the
 * linked trade, article, question and comment screens, and the login and phone-binding gates. The
 * static helpers bySearch, loaded, dialog, rowOf and waitForList are also used by the download and
 * web game tests. The helpers find views by walking lists and their rows, and a missing row or tab
 * fails with an AssertionError naming the text that was looked for.
 */
package com.cyberia.game.detail;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppCase;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.main.activity.ArticlesActivity;
import com.cyberia.game.ui.main.activity.ForeshowsActivity;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.activity.VoucherActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.GameCommentActivity;
import com.cyberia.game.ui.manager.activity.GameCommentDetailActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.JpushUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The game detail screen, reached from a game row, and what a person does on it. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameDetailTest extends AppCase {


    /**
     * The first games-tab game shows its name, tags with download count, its beginner gift and the
     * download label. A server name such as 仙门4服 is not among the texts until the server list is
     * opened.
     */
    @Test
    public void gameRowOpensDetailWithInfoAndScreenshots() {
        GameDetailActivity detail = fromGamesTab();
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("问剑仙途") && shown.contains("仙侠 回合 BT  · 12.8万次下载")
                && shown.contains("新手礼包") && shown.contains("下载") && !shown.contains("仙门4服"));

        // The screenshot strip is the first AdapterView inside picsListView. Tapping index 1 opens
        // the viewer at the second of four pictures, counted from 1 as 2/4.
        AdapterView<?> pictures = views(detail.findViewById(R.id.picsListView), AdapterView.class).get(0);
        assertEquals(4, pictures.getCount());
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        PhotosShowActivity photos = follow(PhotosShowActivity.class);
        assertEquals("2/4", ((TextView) photos.findViewById(R.id.tag_text)).getText().toString());
    }

    /**
     * Gifts are split by kind: the default kind lists the beginner gift and the recharge tab lists
     * the VIP gift instead. A game with only one kind shows its gifts without the kind switcher.
     */
    @Test
    public void giftsAreListedByKind() {
        GameDetailActivity detail = fromGamesTab();
        ListView gifts = detail.findViewById(R.id.gift_list_content_parent);
        assertTrue(gifts.isShown() && texts(gifts).contains("新手礼包") && !texts(gifts).contains("VIP专属礼包"));
        View recharge = detail.findViewById(R.id.game_rank_text);
        assertTrue(recharge.isShown() && texts(recharge).contains("充值"));
        recharge.performClick();
        idle(10);
        assertTrue(texts(gifts).contains("VIP专属礼包") && !texts(gifts).contains("新手礼包"));

        GameDetailActivity freeOnly = bySearch("江湖侠客录");
        ListView free = freeOnly.findViewById(R.id.gift_list_content_parent);
        assertTrue(free.isShown() && texts(free).contains("江湖新手礼包"));
        assertFalse("no kinds to choose from", freeOnly.findViewById(R.id.ll_libai_list).isShown());
    }

    /**
     * Collecting is checked twice: on the open screen through the heart's selected state, and on a
     * freshly opened detail screen whose state comes from the server.
     */
    @Test
    public void collectAndUncollect() {
        login("shanhai01", "abc12345");
        GameDetailActivity detail = fromGamesTab();
        View heart = detail.findViewById(R.id.down_img);
        assertFalse(heart.isSelected());
        detail.findViewById(R.id.game_service_btn).performClick();
        waitFor("collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(heart.isSelected());
        assertTrue("kept by the server", fromGamesTab().findViewById(R.id.down_img).isSelected());

        idle(50);
        detail.findViewById(R.id.game_service_btn).performClick();
        waitFor("uncollect", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(heart.isSelected());
        assertFalse(fromGamesTab().findViewById(R.id.down_img).isSelected());
    }

    /**
     * Reserving a coming game flips the reminder label, toasts, and turns on the push reminder
     * JpushUtil reports for "103"; cancelling undoes all three.
     */
    @Test
    public void reserveAndCancelSetsTheLaunchReminder() {
        login("shanhai01", "abc12345");
        // The upcoming games screen is built directly, and the game's row is found by its text in
        // the list of GameListBean items.
        ForeshowsActivity upcoming = Robolectric.buildActivity(ForeshowsActivity.class).setup().get();
        ListView rows = waitForList(upcoming, GameInfo.GameListBean.class);
        int row = rowOf(rows, "魔域骑士团");
        rows.performItemClick(rows.getChildAt(row), row, row);
        GameDetailActivity detail = loaded(follow(GameDetailActivity.class));
        TextView reserve = detail.findViewById(R.id.tv_yy);
        assertEquals("开启首发提醒", reserve.getText().toString());

        detail.findViewById(R.id.ll_yy).performClick();
        waitFor("reserved", () -> "取消提醒".equals(reserve.getText().toString()));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(JpushUtil.isSetPush(detail, "103"));

        idle(50);
        detail.findViewById(R.id.ll_yy).performClick();
        waitFor("cancelled", () -> "开启首发提醒".equals(reserve.getText().toString()));
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertFalse(JpushUtil.isSetPush(detail, "103"));
    }

    /**
     * A server not yet open has a reminder button that flips its label and the JpushUtil reminder
     * with no wait for a reply; an opened server's row shows a fixed label instead.
     */
    @Test
    public void serverOpeningReminderOnAndOff() {
        GameDetailActivity detail = fromGamesTab();
        detail.findViewById(R.id.kaifu_info_parent).performClick();
        idle(10);
        ListView servers = detail.findViewById(R.id.game_kaifu_listview);
        assertTrue(servers.isShown());
        View upcoming = servers.getChildAt(rowOf(servers, "仙门4服"));
        Button remind = upcoming.findViewById(R.id.kf_hint_btn);
        assertEquals("提醒", remind.getText().toString());
        remind.performClick();
        assertEquals("取消提醒", remind.getText().toString());
        assertTrue(JpushUtil.isSetPush(detail, "1014"));
        idle(1000);
        remind.performClick();
        assertEquals("提醒", remind.getText().toString());
        assertFalse(JpushUtil.isSetPush(detail, "1014"));
        assertEquals("已开服", ((Button) servers.getChildAt(rowOf(servers, "仙门1服")).findViewById(R.id.kf_hint_btn)).getText().toString());
    }

    @Test
    public void claimGiftShowsAndCopiesItsCode() {
        login("shanhai01", "abc12345");
        GameDetailActivity detail = fromGamesTab();
        ListView gifts = detail.findViewById(R.id.gift_list_content_parent);
        View gift = gifts.getChildAt(rowOf(gifts, "新手礼包"));
        gift.findViewById(R.id.receive_bar).performClick();
        // The wait needs both a sheet and its ensure_btn, so a sheet without the code's button
        // does not end it.
        waitFor("code dialog", () -> dialog(detail) != null && dialog(detail).findViewById(R.id.ensure_btn) != null);
        String code = ((TextView) dialog(detail).findViewById(R.id.title_text)).getText().toString();
        // The code is the gift prefix plus digits and capitals, e.g. GB3011-7Q2K; the real code
        // becomes the failure message.
        assertTrue(code, code.matches("GB3011-[0-9A-Z]+"));
        dialog(detail).findViewById(R.id.ensure_btn).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Two detail screens are opened before anything is claimed. After the first claims the
     * vouchers, its tv_djj leads to the list of owned vouchers, while the second still offers a
     * claim and gets the server's refusal.
     */
    @Test
    public void claimVouchersThenTheyAreListedAsMine() {
        login("shanhai01", "abc12345");
        GameDetailActivity detail = fromGamesTab();
        GameDetailActivity second = fromGamesTab();
        detail.findViewById(R.id.tv_djj).performClick();
        // The wait ends only once the dialog lists the first voucher, so the list has come back
        // from the server; the second voucher must then be there too.
        waitFor("voucher dialog", () -> dialog(detail) != null && texts(dialog(detail)).contains("问剑仙途10元券"));
        assertTrue(texts(dialog(detail)).toString(), texts(dialog(detail)).contains("问剑仙途30元券"));
        dialog(detail).findViewById(R.id.tv_lingqu).performClick();
        waitFor("claimed", () -> "已领取优惠券".equals(ShadowToast.getTextOfLatestToast()));
        idle(50);
        detail.findViewById(R.id.tv_djj).performClick();
        follow(VoucherActivity.class);

        // the other detail screen still offers them: the server's refusal is shown
        second.findViewById(R.id.tv_djj).performClick();
        waitFor("empty voucher dialog", () -> dialog(second) != null && dialog(second).findViewById(R.id.tv_lingqu) != null);
        dialog(second).findViewById(R.id.tv_lingqu).performClick();
        waitFor("refusal", () -> "暂无可领取的代金券".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * For a logged-in user: the trade tab opens a trade's detail, ll_activity opens the game's
     * articles, bt_qingjiao opens its questions, and the comment tab shows comments and leads to
     * comment detail and the comment editor.
     */
    @Test
    public void tradesArticlesQuestionsAndComments() {
        login("shanhai01", "abc12345");
        GameDetailActivity detail = fromGamesTab();
        sectionTab(detail, "交易").performClick();
        idle(10);
        ListView trades = detail.findViewById(R.id.trade_list_content_parent);
        // The trade list loads after its tab shows, so the wait needs it shown and holding at
        // least one row.
        waitFor("the game's trades", () -> trades.isShown() && trades.getChildCount() > 0);
        trades.performItemClick(trades.getChildAt(0), 0, 0);
        TradeDetailActivity trade = follow(TradeDetailActivity.class);
        waitFor("trade", () -> texts(trade).contains("问剑仙途 96累充 小号"));

        detail.findViewById(R.id.ll_activity).performClick();
        ArticlesActivity articles = follow(ArticlesActivity.class);
        waitFor("articles", () -> texts(articles).contains("问剑仙途 新服开启送VIP") && texts(articles).contains("问剑仙途 新手修炼攻略"));
        assertTrue(texts(articles).toString(), texts(articles).containsAll(java.util.Arrays.asList("活动", "攻略")));
        // The articles screen has one list per tab; the first list found holds the first tab's
        // articles, and its first row is opened.
        ListView firstTab = views(articles.getWindow().getDecorView(), ListView.class).get(0);
        firstTab.performItemClick(firstTab.getChildAt(0), 0, 0);
        assertEquals("问剑仙途 新服开启送VIP", follow(NewsDetailActivity.class).getIntent().getStringExtra("newsName"));

        detail.findViewById(R.id.bt_qingjiao).performClick();
        GameAnswerActivity answers = follow(GameAnswerActivity.class);
        waitFor("questions", () -> texts(answers).contains("问剑仙途的VIP礼包在哪里领？"));

        sectionTab(detail, "评论").performClick();
        idle(10);
        android.widget.ExpandableListView comments = detail.findViewById(R.id.comment_list_content_parent);
        waitFor("the comments", () -> comments.isShown() && texts(detail).contains("回合制玩起来很轻松，就是前期任务有点多。"));
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        follow(GameCommentDetailActivity.class);
        detail.findViewById(R.id.add_comment_img).performClick();
        follow(GameCommentActivity.class);
    }

    /**
     * Five controls and a gift's claim button each send a guest to login; every tap must lead to
     * the login screen.
     */
    @Test
    public void guestsAreSentToLogin() {
        GameDetailActivity detail = fromGamesTab();
        int[] needLogin = {R.id.game_service_btn, R.id.tv_djj, R.id.add_comment_img, R.id.share_img, R.id.rl_mylibao};
        for (int id : needLogin) {
            detail.findViewById(id).performClick();
            idle(10);
            follow(LoginActivity.class);
        }
        ListView gifts = detail.findViewById(R.id.gift_list_content_parent);
        gifts.getChildAt(0).findViewById(R.id.receive_bar).performClick();
        follow(LoginActivity.class);
    }

    /**
     * This account has no bound phone, so the voucher tap stops with a toast and opens phone
     * binding.
     */
    @Test
    public void vouchersNeedABoundPhone() {
        login("xiaoyu02", "abc12345");
        GameDetailActivity detail = fromGamesTab();
        detail.findViewById(R.id.tv_djj).performClick();
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        follow(BindPhoneActivity.class);
    }

    // ---- helpers

    /** Games tab, first row (问剑仙途), as a person opens it. */
    private static GameDetailActivity fromGamesTab() {
        MainActivity main = startMain();
        // Tab 2 is the games tab; waitForList returns once its list holds GameListBean rows.
        ListView rows = waitForList(tab(main, 2), GameInfo.GameListBean.class);
        int row = rowOf(rows, "问剑仙途");
        rows.performItemClick(rows.getChildAt(row), row, row);
        return loaded(follow(GameDetailActivity.class));
    }

    /** The games tab's search: type the name, search, open the result. */
    static GameDetailActivity bySearch(String name) {
        Activity games = tab(startMain(), 2);
        games.findViewById(R.id.home_search_edit).performClick();
        SearchGameActivity search = follow(SearchGameActivity.class);
        ((EditText) search.findViewById(R.id.home_search_edit)).setText(name);
        search.findViewById(R.id.search_text).performClick();
        // The result list is recognised by the type of its items, whichever list on the search
        // screen holds them.
        ListView rows = waitForList(search, GameInfo.GameListBean.class);
        int row = rowOf(rows, name);
        rows.performItemClick(rows.getChildAt(row), row, row);
        return loaded(follow(GameDetailActivity.class));
    }

    /** The section tab shown with this label. */
    private static View sectionTab(GameDetailActivity detail, String label) {
        // A section tab is the clickable parent of a shown TextView under game_info_parent
        // carrying the label. Hidden labels, and labels whose parent is not clickable, are
        // skipped.
        for (TextView t : views(detail.findViewById(R.id.game_info_parent), TextView.class)) {
            View tab = (View) t.getParent();
            if (t.isShown() && label.equals(t.getText().toString()) && tab.isClickable()) {
                return tab;
            }
        }
        throw new AssertionError("no tab labelled " + label);
    }

    static GameDetailActivity loaded(GameDetailActivity detail) {
        // A non-empty game_name shows the screen's data has been filled in; idle(300) follows
        // before the screen is handed back.
        waitFor("game detail", () -> ((TextView) detail.findViewById(R.id.game_name)).getText().length() > 0);
        idle(300);
        return detail;
    }

    /** The DialogPlus sheet on top of the screen, if one is shown. */
    static ViewGroup dialog(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The sheet is added as an extra child of the content view, so with more than one child
        // the last one is the sheet on top. With only the screen's own layout it returns null.
        return content.getChildCount() > 1 ? (ViewGroup) content.getChildAt(content.getChildCount() - 1) : null;
    }

    /** The position of the list row that shows this text. */
    static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView t : views(list.getChildAt(i), TextView.class)) {
                if (text.equals(t.getText().toString())) {
                    // The position counts from the first visible row: with
                    // getFirstVisiblePosition() 3 and the text in child 1, it returns 4.
                    return list.getFirstVisiblePosition() + i;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The list on the screen whose rows hold items of this type (headers aside). */
    static ListView waitForList(Activity screen, Class<?> itemType) {
        // A one-element array carries the result out, because the lambda may only capture
        // effectively final locals.
        ListView[] found = new ListView[1];
        waitFor("list of " + itemType.getSimpleName(), () -> {
            for (ListView l : views(screen.getWindow().getDecorView(), ListView.class)) {
                int n = l.getAdapter() == null ? 0 : l.getAdapter().getCount();
                // A list qualifies when it has items past its headers, has rows laid out, and its
                // first item after the headers is of the wanted type. A list with one header and
                // nothing else has n 1, not above 1, and is skipped.
                if (n > l.getHeaderViewsCount() && l.getChildCount() > 0 && itemType.isInstance(l.getItemAtPosition(l.getHeaderViewsCount()))) {
                    found[0] = l;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
