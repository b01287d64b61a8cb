/*
 * Drives the gift and voucher screens through their real views: listing, searching and claiming
 * gifts, copying codes, and claiming and browsing vouchers. Some tests log in first with login();
 * the guest tests don't, and they expect a detour to LoginActivity or BindPhoneActivity. The tall
 * screen qualifier lets long lists lay out more rows at once, because rows(), rowWith() and
 * click() read laid-out children rather than adapter data. Dialog content is found in the
 * activity's own view tree through ensure_btn and tv_lingqu, or through ShadowDialog for the
 * excluded-games list.
 */
package com.cyberia.game;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.VoucherActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.GiftDetailActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.widget.FullListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Gifts (list, search, claim, my gifts) and vouchers (claim from home and game detail, my vouchers by state). */
@Config(qualifiers = "w360dp-h1800dp")
public class GiftsVouchersTest extends AppCase {

    /**
     * A logged-in member, so the claim goes to the server instead of the login screen.
     */
    @Test
    public void giftsTabSearchClaimAndCopyCode() {
        login("shanhai01", "abc12345");
        Activity gifts = tab(startMain(), 3);
        // FullListView wraps a pull-to-refresh view; the rows live in its inner ListView.
        ListView list = ((FullListView) gifts.findViewById(R.id.fullListView)).getPullListView().getRefreshableView();
        waitFor("gift list", () -> texts(gifts).contains("问剑仙途·新手礼包"));
        View search = gifts.findViewById(R.id.home_search_edit);
        assertTrue(search.isShown());
        // The search box is a header row of the list. Its position is converted to a child index
        // by subtracting the first visible position, and tapping it must start nothing.
        int header = list.getPositionForView(search);
        list.performItemClick(list.getChildAt(header - list.getFirstVisiblePosition()), header, 0);
        assertNull("the search row opens nothing", next());
        ((EditText) gifts.findViewById(R.id.home_search_edit)).setText("江湖");
        waitFor("search result", () -> !texts(gifts).contains("问剑仙途·新手礼包"));
        assertTrue(texts(gifts).contains("江湖侠客录·江湖新手礼包"));

        click(list, "江湖侠客录·江湖新手礼包");
        GiftDetailActivity detail = follow(GiftDetailActivity.class);
        waitFor("gift detail", () -> detail.findViewById(R.id.receive_btn).isShown());
        assertTrue(texts(detail).contains("写意武侠角色扮演，门派、轻功、奇遇一应俱全。折扣版全服充值0.5折。"));
        detail.findViewById(R.id.receive_btn).performClick();
        waitFor("code dialog", () -> detail.findViewById(R.id.ensure_btn) != null);
        String code = dialogTitle(detail);
        // A fresh code is GB3031- followed by eight upper-case letters or digits.
        assertTrue(code, code.matches("GB3031-[0-9A-Z]{8}"));
        // Confirming copies the shown code to the system clipboard and toasts 复制成功.
        detail.findViewById(R.id.ensure_btn).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // a second claim: the server answers with the code already given
        waitFor("dialog closed", () -> detail.findViewById(R.id.ensure_btn) == null);
        // The first dialog must be gone first; otherwise the wait below could match its old
        // ensure_btn instead of the new one.
        detail.findViewById(R.id.receive_btn).performClick();
        waitFor("second code dialog", () -> detail.findViewById(R.id.ensure_btn) != null);
        assertEquals(code, dialogTitle(detail));
    }

    @Test
    public void myGiftsFromMeTab() {
        login("shanhai01", "abc12345");
        tab(startMain(), 4).findViewById(R.id.my_gift_parent).performClick();
        MyGiftActivity mine = follow(MyGiftActivity.class);
        waitFor("my gifts", () -> texts(mine).contains("三国烽火令·开服礼包"));
        // The list row prefixes the code with 礼包码：, whereas copy_text puts only the bare code on
        // the clipboard.
        assertTrue(texts(mine).contains("礼包码：FH3021-8KD2-PQ71"));
        ListView list = ((FullListView) mine.findViewById(R.id.fullListView)).getPullListView().getRefreshableView();
        rowWith(list, "三国烽火令·开服礼包").findViewById(R.id.copy_text).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FH3021-8KD2-PQ71", clip.getPrimaryClip().getItemAt(0).getText().toString());
        idle(50);

        click(list, "三国烽火令·开服礼包");
        GiftDetailActivity detail = follow(GiftDetailActivity.class);
        waitFor("gift detail", () -> texts(detail).contains("招募令x20，粮草x5万"));
        // The claim button stays hidden for a gift that has already been claimed.
        assertFalse("a claimed gift offers no claim button", detail.findViewById(R.id.receive_btn).isShown());

        ((EditText) mine.findViewById(R.id.home_search_edit)).setText("骑士");
        // A keyword with no match shows the empty-state text in place of the rows.
        waitFor("empty search", () -> texts(mine).contains("暂无礼包记录"));
        assertFalse(texts(mine).contains("三国烽火令·开服礼包"));
    }

    @Test
    public void guestsAreSentToLoginForGifts() {
        MainActivity main = startMain();
        Activity gifts = tab(main, 3);
        ListView list = ((FullListView) gifts.findViewById(R.id.fullListView)).getPullListView().getRefreshableView();
        waitFor("gift list", () -> texts(gifts).contains("问剑仙途·新手礼包"));
        click(list, "问剑仙途·新手礼包");
        GiftDetailActivity detail = follow(GiftDetailActivity.class);
        waitFor("gift detail", () -> detail.findViewById(R.id.receive_btn).isShown());
        // A guest's claim goes to the login screen, and so does the Me tab's my-gifts entry.
        detail.findViewById(R.id.receive_btn).performClick();
        follow(LoginActivity.class);

        tab(main, 4).findViewById(R.id.my_gift_parent).performClick();
        follow(LoginActivity.class);
    }

    @Test
    public void vouchersClaimedFromGameDetailAndHome() {
        login("shanhai01", "abc12345");
        MainActivity main = startMain();
        // Opens the detail of game 101 directly, without going through a list.
        GameDetailActivity.startAction(main, "101", "问剑仙途");
        GameDetailActivity detail = follow(GameDetailActivity.class);
        waitFor("game detail", () -> detail.findViewById(R.id.tv_djj).isShown());
        // Before anything is claimed, tv_djj shows a dialog offering this game's two vouchers.
        detail.findViewById(R.id.tv_djj).performClick();
        waitFor("voucher dialog", () -> detail.findViewById(R.id.tv_lingqu) != null);
        List<String> offered = texts(detail);
        assertTrue(offered.toString(), offered.contains("问剑仙途10元券") && offered.contains("问剑仙途30元券"));
        assertTrue(offered.contains("亲，送你2张优惠券"));
        detail.findViewById(R.id.tv_lingqu).performClick();
        waitFor("claimed", () -> "已领取优惠券".equals(ShadowToast.getTextOfLatestToast()));
        idle(50);
        // After the claim, the same control opens the voucher list, where the new 10元 voucher is
        // unused.
        detail.findViewById(R.id.tv_djj).performClick();
        VoucherActivity vouchers = follow(VoucherActivity.class);
        waitFor("unused vouchers", () -> rows(page(vouchers, 0)).contains("问剑仙途10元券"));

        Activity home = tab(main, 1);
        waitFor("home notice", () -> home.findViewById(R.id.ensure_btn) != null);
        // The home notice is closed first so that the sign-in image can open the voucher dialog.
        home.findViewById(R.id.ensure_btn).performClick();
        idle(50);
        home.findViewById(R.id.sign_image).performClick();
        waitFor("home voucher dialog", () -> home.findViewById(R.id.tv_lingqu) != null);
        assertTrue(texts(home).contains("亲，送你1张优惠券"));
        assertTrue(texts(home).contains("傲世神途50元券"));
        // The reset stops the wait below from matching the toast left by the first claim.
        ShadowToast.reset();
        home.findViewById(R.id.tv_lingqu).performClick();
        waitFor("claimed from home", () -> "已领取优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myVouchersByStateWithExcludedGames() {
        login("shanhai01", "abc12345");
        // Pages 0, 1 and 2 of VoucherActivity hold unused, used and expired vouchers.
        // game_rank_text, game_new_text and game_type_text switch to pages 1, 2 and 0.
        tab(startMain(), 4).findViewById(R.id.ll_daijin).performClick();
        VoucherActivity vouchers = follow(VoucherActivity.class);
        waitFor("unused", () -> rows(page(vouchers, 0)).contains("三国烽火令20元券"));
        // Each voucher appears under its own state only; the used 5元 voucher is missing from the
        // unused page.
        assertFalse(rows(page(vouchers, 0)).contains("江湖侠客录5元券"));
        vouchers.findViewById(R.id.game_rank_text).performClick();
        waitFor("used", () -> rows(page(vouchers, 1)).contains("江湖侠客录5元券"));
        assertFalse(rows(page(vouchers, 1)).contains("三国烽火令开服券"));
        vouchers.findViewById(R.id.game_new_text).performClick();
        waitFor("expired", () -> rows(page(vouchers, 2)).contains("三国烽火令开服券"));
        assertFalse("an expired voucher is not labelled used", allTexts(rowWith(page(vouchers, 2), "三国烽火令开服券")).contains("已使用"));

        vouchers.findViewById(R.id.game_type_text).performClick();
        idle(50);
        View row = rowWith(page(vouchers, 0), "三国烽火令20元券");
        // tv_text on a row fills the activity's tv_fw range and tv_tioajian condition fields with
        // that voucher's terms.
        row.findViewById(R.id.tv_text).performClick();
        TextView range = vouchers.findViewById(R.id.tv_fw);
        assertEquals("可用范围：仅限三国烽火令充值使用（限制游戏除外）", range.getText().toString());
        assertEquals("满100元可用", ((TextView) vouchers.findViewById(R.id.tv_tioajian)).getText().toString());
        Spanned text = (Spanned) range.getText();
        // The range text carries a clickable span, and clicking it opens a dialog with the
        // excluded games in lv_xzyx.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(range);
        ListView excluded = ShadowDialog.getLatestDialog().findViewById(R.id.lv_xzyx);
        assertEquals(1, excluded.getAdapter().getCount());
        // The single row is built directly from the adapter, with no view to reuse.
        assertEquals("乱世群雄GM版", allTexts(excluded.getAdapter().getView(0, null, excluded)).get(0));
    }

    @Test
    public void voucherRules() {
        MainActivity main = startMain();
        // A guest asking for vouchers is sent to log in.
        tab(main, 4).findViewById(R.id.ll_daijin).performClick();
        follow(LoginActivity.class);

        login("xiaoyu02", "abc12345");
        GameDetailActivity.startAction(main, "101", "问剑仙途");
        GameDetailActivity detail = follow(GameDetailActivity.class);
        waitFor("game detail", () -> detail.findViewById(R.id.tv_djj).isShown());
        detail.findViewById(R.id.tv_djj).performClick();
        // For xiaoyu02 the voucher control gives the bind-phone toast and opens BindPhoneActivity.
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        follow(BindPhoneActivity.class);
    }

    /** The list a VoucherActivity page shows. */
    private static ListView page(VoucherActivity vouchers, int index) {
        // getItem must return the attached fragment, because only that one has a view.
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) vouchers.findViewById(R.id.viewPage)).getAdapter()).getItem(index);
        return page.getView().findViewById(R.id.tradeListView);
    }

    /** The voucher names of a list's rows. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Reads only the rows laid out as children, which is why the tall screen qualifier
        // matters.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_game_name)).getText().toString());
        }
        return out;
    }

    /** Taps the list row showing this text, as a person does. */
    private static void click(ListView list, String text) {
        View row = rowWith(list, text);
        int position = list.getPositionForView(row);
        // Passes the adapter's own id for the position, as a real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static String dialogTitle(Activity screen) {
        // Relies on title_text sharing a parent with ensure_btn inside the dialog.
        View dialog = (View) screen.findViewById(R.id.ensure_btn).getParent();
        return ((TextView) dialog.findViewById(R.id.title_text)).getText().toString();
    }
}
