/*
 * Drives the account screens end to end under Robolectric against the server behind api_base_url.
 * Tests click views, type into fields and read toasts rather than call activity methods. Each test
 * either builds a screen with Robolectric.buildActivity or picks up the activity an earlier click
 * started, then checks DataUtil's stored login state and member info. Client-side refusals are
 * asserted right after a click. Server answers arrive later, so they are polled with waitFor until
 * the expected toast or state appears. Existing accounts such as xiaoyu02 and shanhai01 are logged
 * into or used to provoke refusals, while newMember creates fresh ones through direct HTTP posts.
 */
package com.cyberia.game;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.ModifyPwdActivity;
import com.cyberia.game.ui.manager.activity.NickNameActivity;
import com.cyberia.game.ui.manager.activity.QQActivity;
import com.cyberia.game.ui.manager.activity.ReBindPhoneActivity;
import com.cyberia.game.ui.manager.activity.RealNameActivity;
import com.cyberia.game.ui.manager.activity.SetPassWordActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.user.activity.ForgetPwdActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.ui.user.activity.RegisterActivity;
import com.cyberia.game.util.DataUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts: register, log in, reset a forgotten password, one-tap login with this phone's number, the account security
 * screens and log out. The server lives for the whole class, so tests that change an account make their own member.
 */
public class AccountsTest extends AppCase {

    // ---- 1. register

    @Test
    public void registerByNameThenSkipBindingShowsMain() {
        MainActivity main = startMain();
        // As a guest, the account row on tab 4 opens the login screen, and its register button
        // opens the register screen.
        click(tab(main, 4), R.id.account_parent);
        click(follow(LoginActivity.class), R.id.register_btn);
        RegisterActivity register = follow(RegisterActivity.class);
        fill(register, R.id.login_user_edit, "newname07", R.id.login_pwd_edit, "pass1234", R.id.login_ensure_pwd_edit, "pass1234");
        // A plain name hides the SMS code row, so this registration needs no code.
        assertEquals(View.GONE, register.findViewById(R.id.code_linear).getVisibility());
        click(register, R.id.register_btn);
        // The request is asynchronous; the register screen finishing is the sign that it
        // succeeded.
        waitFor("registration", register::isFinishing);
        // Registering by name ends with this prompt and the bind-phone screen; its title-bar right
        // button skips binding and goes home.
        assertEquals(text(R.string.yyqbzsjhm), ShadowToast.getTextOfLatestToast());
        click(follow(BindPhoneActivity.class), R.id.title_bar_right);
        MainActivity home = follow(MainActivity.class);
        assertTrue(DataUtil.isLogin(home));
        assertEquals("newname07", DataUtil.getMemberInfo(home).getMember_name());
        // The me tab shows the resource prefix joined directly to the name, with no separator.
        assertTrue(texts(tab(home, 4)).contains(text(R.string.yyzhwh) + "newname07"));
    }

    @Test
    public void registerByPhoneWithSmsCodeShowsMain() {
        RegisterActivity register = openRegister();
        fill(register, R.id.login_user_edit, "13900000007");
        // Typing a phone number reveals the code row, unlike the plain name in the previous test.
        assertEquals(View.VISIBLE, register.findViewById(R.id.code_linear).getVisibility());
        sendCode(register, "13900000007");
        // The code is read back from the server instead of arriving by a real SMS.
        fill(register, R.id.login_code_edit, server.lastVerifyCode("13900000007"),
                R.id.login_pwd_edit, "pass1234", R.id.login_ensure_pwd_edit, "pass1234");
        click(register, R.id.register_btn);
        waitFor("registration", register::isFinishing);
        assertEquals(text(R.string.yyzccg), ShadowToast.getTextOfLatestToast());
        MainActivity home = follow(MainActivity.class);
        assertEquals("13900000007", DataUtil.getMemberInfo(home).getMobile());
        // A phone registration shows the mobile after a different resource prefix than a name
        // registration.
        assertTrue(texts(tab(home, 4)).contains(text(R.string.yysjhwh) + "13900000007"));
        // A final login with the chosen password checks that the server stored it.
        login("13900000007", "pass1234");
    }

    @Test
    public void registerRefusesEmptyMismatchedUncodedWrongCodedAndTakenInput() {
        RegisterActivity register = openRegister();
        // The empty name is reported before any password check.
        assertToast(register, R.id.register_btn, text(R.string.yysryhbnwk));
        fill(register, R.id.login_user_edit, "newname08", R.id.login_pwd_edit, "pass1234", R.id.login_ensure_pwd_edit, "pass9999");
        // Mismatched passwords are caught locally, so the toast is already there right after the
        // click.
        assertToast(register, R.id.register_btn, text(R.string.yyxmmbyz));
        // With a name instead of a number in the field, the send-code button refuses locally.
        assertToast(register, R.id.send_code_text, text(R.string.yysrsjhgs));
        // xiaoyu02 already exists, so only the server can refuse it, and assertServerError waits
        // for that message.
        fill(register, R.id.login_user_edit, "xiaoyu02", R.id.login_ensure_pwd_edit, "pass1234");
        assertServerError(register, R.id.register_btn, "该用户名已被注册");
        // 13800138001 is already registered, and the server refuses to send it a code.
        fill(register, R.id.login_user_edit, "13800138001");
        assertServerError(register, R.id.send_code_text, "该手机号已注册");
        fill(register, R.id.login_user_edit, "13900000008");
        // A fresh number needs a code. An empty code is refused locally, and a wrong one by the
        // server.
        assertToast(register, R.id.register_btn, text(R.string.yyyzmbnwk));
        fill(register, R.id.login_code_edit, "000000");
        assertServerError(register, R.id.register_btn, "验证码错误或已过期");
        // After every refusal the screen stays open and nobody is logged in.
        assertFalse(register.isFinishing());
        assertFalse(DataUtil.isLogin(register));
    }

    // ---- 2. log in

    @Test
    public void loginByNameAndByPhoneOffersSavedAccounts() {
        MainActivity main = startMain();
        click(tab(main, 4), R.id.account_parent);
        LoginActivity login = follow(LoginActivity.class);
        // The drop-down toggle for saved accounts is hidden before any login.
        assertEquals(View.GONE, login.findViewById(R.id.rl_pass_list).getVisibility());
        fill(login, R.id.login_user_edit, "xiaoyu02", R.id.login_pwd_edit, "abc12345");
        click(login, R.id.login_btn);
        waitFor("login by name", login::isFinishing);
        // Another tab is visited before tab 4 again, so the me tab is shown afresh after the
        // login.
        tab(main, 1);
        assertTrue(texts(tab(main, 4)).contains(text(R.string.yyzhwh) + "xiaoyu02"));

        // A new login screen prefills the last account and its password.
        LoginActivity byPhone = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("xiaoyu02", field(byPhone, R.id.login_user_edit));
        assertEquals("abc12345", field(byPhone, R.id.login_pwd_edit));
        fill(byPhone, R.id.login_user_edit, "13800138001", R.id.login_pwd_edit, "abc12345");
        click(byPhone, R.id.login_btn);
        waitFor("login by phone", byPhone::isFinishing);
        // Logging in by the mobile 13800138001 gives the member named shanhai01.
        assertEquals("shanhai01", DataUtil.getMemberInfo(byPhone).getMember_name());

        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138001", field(third, R.id.login_user_edit));
        assertEquals("abc12345", field(third, R.id.login_pwd_edit));
        ListView saved = savedAccounts(third);
        // Both logins are saved, the most recent first: index 0 is the phone login and index 1 is
        // xiaoyu02.
        assertEquals(2, saved.getCount());
        View first = saved.getAdapter().getView(0, null, saved);
        assertEquals("13800138001", ((TextView) first.findViewById(R.id.tv_userName)).getText().toString());
        // Tapping a saved row fills both fields with that account.
        saved.getAdapter().getView(1, null, saved).findViewById(R.id.rl_xhitem).performClick();
        assertEquals("xiaoyu02", field(third, R.id.login_user_edit));
        assertEquals("abc12345", field(third, R.id.login_pwd_edit));
    }

    @Test
    public void loginSendsGuestsThereRefusesEmptyAndWrongInputAndForgetsAccounts() {
        MainActivity main = startMain();
        // A guest tapping the gift row is sent to login as well.
        click(tab(main, 4), R.id.my_gift_parent);
        LoginActivity login = follow(LoginActivity.class);
        // An empty name and then an empty password are refused locally before the server is asked.
        assertToast(login, R.id.login_btn, text(R.string.yysryhbnwk));
        fill(login, R.id.login_user_edit, "xiaoyu02");
        assertToast(login, R.id.login_btn, text(R.string.yysrmmbnwk));
        fill(login, R.id.login_pwd_edit, "wrong999");
        assertServerError(login, R.id.login_btn, "账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(DataUtil.isLogin(login));

        login("xiaoyu02", "abc12345");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ListView saved = savedAccounts(again);
        // The row's delete control forgets the only saved account and hides the toggle at once.
        saved.getAdapter().getView(0, null, saved).findViewById(R.id.tv_quxiao).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.rl_pass_list).getVisibility());
        // A later login screen confirms that the removal was stored and that no password is
        // prefilled.
        LoginActivity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.rl_pass_list).getVisibility());
        assertEquals("", field(later, R.id.login_pwd_edit));
    }

    // ---- 3. forgotten password

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndTheNewOneLogsIn() throws Exception {
        // A fresh member with this mobile, so resetting its password leaves the shared accounts
        // untouched.
        newMember("13900000031");
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.forget_pwd_btn);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        fill(forget, R.id.login_user_edit, "13900000031");
        sendCode(forget, "13900000031");
        fill(forget, R.id.login_code_edit, server.lastVerifyCode("13900000031"), R.id.login_pwd_edit, "reset678");
        click(forget, R.id.register_btn);
        waitFor("reset", forget::isFinishing);
        assertEquals(text(R.string.yyycgzhmm), ShadowToast.getTextOfLatestToast());
        // A finished reset returns to a login screen.
        LoginActivity login = follow(LoginActivity.class);
        // The old password that newMember gave this account must now be refused.
        fill(login, R.id.login_user_edit, "13900000031", R.id.login_pwd_edit, "abc12345");
        assertServerError(login, R.id.login_btn, "账号或密码错误");
        fill(login, R.id.login_pwd_edit, "reset678");
        click(login, R.id.login_btn);
        waitFor("login with the new password", login::isFinishing);
        assertEquals("13900000031", DataUtil.getMemberInfo(login).getMobile());
    }

    @Test
    public void forgottenPasswordRefusesEmptyUnknownAndWrongCodedInput() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // A code request is refused locally twice: first with an empty field, then with a name
        // instead of a number.
        assertToast(forget, R.id.send_code_text, text(R.string.yyentermobile));
        fill(forget, R.id.login_user_edit, "xiaoyu02");
        assertToast(forget, R.id.send_code_text, text(R.string.yyqxbdsjh));
        fill(forget, R.id.login_user_edit, "13900000039");
        // An unregistered number is refused only by the server.
        assertServerError(forget, R.id.send_code_text, "该手机号未注册");
        fill(forget, R.id.login_user_edit, "13800138001");
        // With a known number, submitting checks the password before the code.
        assertToast(forget, R.id.register_btn, text(R.string.yyxmmbnwk));
        fill(forget, R.id.login_pwd_edit, "reset678");
        assertToast(forget, R.id.register_btn, text(R.string.yyyzmbnwk));
        fill(forget, R.id.login_code_edit, "000000");
        assertServerError(forget, R.id.register_btn, "验证码错误或已过期");
        assertFalse(forget.isFinishing());
    }

    // ---- 4. one-tap login with this phone's number

    @Test
    public void oneTapLoginWithThisPhonesNumber() {
        ShadowTelephonyManager sim = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
        // With no line number set, one-tap login refuses and the screen stays open.
        LoginActivity noNumber = oneTap();
        waitFor("the refusal", () -> "未能获取本机号码，请使用其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(noNumber.isFinishing() || DataUtil.isLogin(noNumber));

        sim.setLine1Number("13800138001");
        LoginActivity member = oneTap();
        waitFor("logged in directly", () -> member.isFinishing() && DataUtil.isLogin(member));
        assertEquals("shanhai01", DataUtil.getMemberInfo(member).getMember_name());
        // An existing member is logged straight in and no other screen is started.
        assertNull(shadowOf(member).getNextStartedActivity());
        // Stored data is cleared so the next one-tap attempt does not begin logged in.
        DataUtil.clearData(member);

        sim.setLine1Number("13900000041");
        // An unknown number finishes the login screen and opens a set-password screen; doing it
        // twice opens two of them.
        waitFor("a password asked for", oneTap()::isFinishing);
        SetPassWordActivity first = follow(SetPassWordActivity.class);
        waitFor("asked again", oneTap()::isFinishing);
        SetPassWordActivity set = follow(SetPassWordActivity.class);
        fill(first, R.id.ed_password, "other5678");
        // The older set-password screen's save is refused by the server with a login-expired
        // message, while the newer screen can still save.
        assertServerError(first, R.id.save_btn, "登录已失效，请重新登录");
        // The newer screen refuses an empty password locally.
        assertToast(set, R.id.save_btn, text(R.string.gymmbnwk));
        fill(set, R.id.ed_password, "mine5678");
        click(set, R.id.save_btn);
        waitFor("password set", set::isFinishing);
        assertTrue(DataUtil.isLogin(set));
        assertEquals("13900000041", DataUtil.getMemberInfo(set).getMobile());
        // The number can then log in with the password it set.
        login("13900000041", "mine5678");
    }

    /** A tap on the login screen's 本机号码一键登录. */
    private static LoginActivity oneTap() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Toasts are reset after setup so nothing the screen shows while starting is taken for the
        // tap's answer. The button must be visible, not merely present.
        ShadowToast.reset();
        assertTrue(login.findViewById(R.id.tv_yijian).isShown());
        click(login, R.id.tv_yijian);
        return login;
    }

    // ---- 5. account security

    @Test
    public void nicknameQqRealNameAndIdCardAreSavedAndShown() throws Exception {
        newMember("safe10");
        login("safe10", "abc12345");
        MainActivity main = startMain();
        click(tab(main, 4), R.id.account_safe_parent);
        // open() builds the activity from the intent the click actually started.
        ActivityController<AccountSafeActivity> safe = open(AccountSafeActivity.class);
        // A new member starts unverified, shown by this resource text.
        assertEquals(text(R.string.yywrz), text(safe.get(), R.id.identity_card_text));

        click(safe.get(), R.id.nick_name_parent);
        save(follow(NickNameActivity.class), "海风");
        click(safe.get(), R.id.qq_parent);
        save(follow(QQActivity.class), "123456789");
        click(safe.get(), R.id.real_name_parent);
        save(follow(RealNameActivity.class), "王小明");
        click(safe.get(), R.id.identity_card_parent);
        IdentityCardActivity card = follow(IdentityCardActivity.class);
        // The identity-card screen prefills the real name saved just before.
        assertEquals("王小明", field(card, R.id.real_name_edit));
        fill(card, R.id.identity_card_edit, "110101199202023456");
        click(card, R.id.save_btn);
        waitFor("identity card saved", card::isFinishing);

        // Pausing and resuming is how the test makes the screen show fresh data; the wait polls
        // until the new nickname appears.
        safe.pause().resume();
        waitFor("account safety refreshed", () -> "海风".equals(text(safe.get(), R.id.nick_name_text)));
        assertEquals("123456789", text(safe.get(), R.id.qq_text));
        // Name and card number are shown masked. The middle character of the name is hidden, and
        // the card keeps its first three and last four digits with five asterisks between them.
        assertEquals("王*明,110*****3456", text(safe.get(), R.id.identity_card_text));
        // Once verified, tapping the card row answers with a toast.
        assertToast(safe.get(), R.id.identity_card_parent, "已实名");
        tab(main, 1);
        assertTrue(texts(tab(main, 4)).contains("海风"));
    }

    @Test
    public void avatarFromAlbumAndFromCameraIsUploaded() throws Exception {
        newMember("safe11");
        login("safe11", "abc12345");
        // Both permissions are granted up front so neither picture source stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();

        click(safe, R.id.logo_parent);
        click(safe, R.id.dialog_album);
        // The album result carries its paths under select_result; the test writes a red 400 by 400
        // PNG and returns that path.
        Intent pick = shadowOf(safe).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(new File(safe.getCacheDir(), "album.png"), Color.RED));
        shadowOf(safe).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // first keeps the album's link so the camera upload must produce a different one.
        String first = uploaded(safe, null);

        click(safe, R.id.logo_parent);
        click(safe, R.id.take_picture);
        Intent camera = shadowOf(safe).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the file the app named in EXTRA_OUTPUT, so the test writes a blue
        // PNG there itself.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
        shadowOf(safe).receiveResult(camera, Activity.RESULT_OK, null);
        // A camera picture is cropped first. The crop screen is built from the app's own intent,
        // and its result is fed back to the account screen.
        Intent crop = shadowOf(safe).getNextStartedActivityForResult().intent;
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        click(clip, R.id.title_bar_right);
        assertTrue(clip.isFinishing());
        shadowOf(safe).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        uploaded(safe, first);
    }

    @Test
    public void phoneIsBoundThenRebound() throws Exception {
        newMember("safe12");
        login("safe12", "abc12345");
        ActivityController<AccountSafeActivity> safe = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        // A member registered by name has no phone.
        assertEquals("未绑定", text(safe.get(), R.id.phone_text));
        click(safe.get(), R.id.bind_phone_parent);
        bindPhone(follow(BindPhoneActivity.class), "13900000121");
        safe.pause().resume();
        waitFor("bound phone shown", () -> "13900000121".equals(text(safe.get(), R.id.phone_text)));

        click(safe.get(), R.id.bind_phone_parent);
        // For a bound member, the same row opens a choice sheet that reuses the avatar dialog's
        // ids, with its second button relabelled to change the number.
        assertEquals(text(R.string.gyjbsjh), text(safe.get(), R.id.dialog_album));
        assertEquals("更换手机号", text(safe.get(), R.id.take_picture));
        click(safe.get(), R.id.take_picture);
        ReBindPhoneActivity old = follow(ReBindPhoneActivity.class);
        fill(old, R.id.login_phone_edit, "13900000121");
        sendCode(old, "13900000121");
        fill(old, R.id.login_code_edit, server.lastVerifyCode("13900000121"));
        click(old, R.id.save_btn);
        // Confirming the old number by SMS finishes that screen and opens binding for the new one.
        waitFor("old phone checked", old::isFinishing);
        BindPhoneActivity fresh = follow(BindPhoneActivity.class);
        assertEquals(text(R.string.gybdxsj), text(fresh, R.id.title_bar_text));
        bindPhone(fresh, "13900000122");
        safe.pause().resume();
        waitFor("new phone shown", () -> "13900000122".equals(text(safe.get(), R.id.phone_text)));
        // The new number logs in with the original password, so the rebinding reached the server.
        login("13900000122", "abc12345");
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() throws Exception {
        newMember("safe13");
        login("safe13", "abc12345");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe, R.id.modify_pwd_parent);
        ModifyPwdActivity modify = follow(ModifyPwdActivity.class);
        fill(modify, R.id.old_pwd_edit, "abc12345", R.id.new_pwd_edit, "new12345", R.id.ensure_new_pwd_edit, "new12345");
        click(modify, R.id.save_btn);
        waitFor("password changed", modify::isFinishing);
        assertEquals(text(R.string.yymmxgcg), ShadowToast.getTextOfLatestToast());
        // A password change also finishes the account screen and logs the member out.
        assertTrue(safe.isFinishing());
        assertFalse(DataUtil.isLogin(modify));
        LoginActivity login = follow(LoginActivity.class);
        View saved = savedAccounts(login).getAdapter().getView(0, null, null);
        assertEquals("safe13", ((TextView) saved.findViewById(R.id.tv_userName)).getText().toString());
        // The saved-accounts list already holds the new password for this account.
        assertEquals("new12345", ((TextView) saved.findViewById(R.id.tv_passWord)).getText().toString());
        fill(login, R.id.login_user_edit, "safe13", R.id.login_pwd_edit, "abc12345");
        assertServerError(login, R.id.login_btn, "账号或密码错误");
        login("safe13", "new12345");
    }

    @Test
    public void accountSafetyRefusesGuestsAndBadInput() throws Exception {
        MainActivity main = startMain();
        click(tab(main, 4), R.id.account_safe_parent);
        // A guest is sent to login instead of the account screen.
        follow(LoginActivity.class);

        newMember("safe14");
        login("safe14", "abc12345");
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        fill(nick, R.id.real_name_edit, "");
        assertToast(nick, R.id.save_btn, text(R.string.yyncbnwk));
        // Ten characters are refused locally with a different message than an empty nickname.
        fill(nick, R.id.real_name_edit, "一二三四五六七八九十");
        assertToast(nick, R.id.save_btn, text(R.string.yyncnrbcg));
        // An untouched QQ field is refused.
        assertToast(Robolectric.buildActivity(QQActivity.class).setup().get(), R.id.save_btn, text(R.string.yyqqbnwk));
        IdentityCardActivity card = Robolectric.buildActivity(IdentityCardActivity.class).setup().get();
        fill(card, R.id.real_name_edit, "王小明");
        assertToast(card, R.id.save_btn, text(R.string.yysfzhbnwk));
        // A ten-digit card number is refused locally.
        fill(card, R.id.identity_card_edit, "1101011992");
        assertToast(card, R.id.save_btn, text(R.string.yysfzhmwx));

        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // A new password equal to the old one, then a mismatched confirmation, are both refused
        // before the server is asked. Only the wrong old password reaches the server.
        fill(modify, R.id.old_pwd_edit, "abc12345", R.id.new_pwd_edit, "abc12345", R.id.ensure_new_pwd_edit, "abc12345");
        assertToast(modify, R.id.save_btn, text(R.string.yyxmmhjmm));
        fill(modify, R.id.new_pwd_edit, "new12345");
        assertToast(modify, R.id.save_btn, text(R.string.yymmbyz));
        fill(modify, R.id.old_pwd_edit, "wrong999", R.id.ensure_new_pwd_edit, "new12345");
        assertServerError(modify, R.id.save_btn, "原密码错误");
        // Failed changes leave the member logged in.
        assertTrue(DataUtil.isLogin(modify));

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // A seven-digit number is refused locally. A number bound to another account and a wrong
        // code are refused by the server.
        fill(bind, R.id.login_phone_edit, "1380013");
        assertToast(bind, R.id.send_code_text, text(R.string.yysjgsyw));
        fill(bind, R.id.login_phone_edit, "13800138001");
        assertServerError(bind, R.id.send_code_text, "该手机号已绑定其他账号");
        fill(bind, R.id.login_phone_edit, "13900000141", R.id.login_code_edit, "000000");
        assertServerError(bind, R.id.save_btn, "验证码错误或已过期");
        assertFalse(bind.isFinishing());
    }

    // ---- 6. log out

    @Test
    public void logoutLeavesTheMeTabInTheGuestState() {
        login("xiaoyu02", "abc12345");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Activity me = tab(main.get(), 4);
        // The test first waits until the member is shown, so the later absence can only come from
        // the logout.
        waitFor("member shown", () -> texts(me).contains(text(R.string.yyzhwh) + "xiaoyu02"));
        click(me, R.id.setting_parent);
        SettingActivity setting = follow(SettingActivity.class);
        click(setting, R.id.login_out_btn);
        assertTrue(setting.isFinishing());
        // Resuming main lets the me tab refresh, and idle lets its posted updates run.
        main.pause().resume();
        idle(100);
        List<String> shown = texts(me);
        // The shown texts are the failure message, so a failure says what the tab displayed.
        assertTrue(shown.toString(), shown.contains(text(R.string.yynologin)));
        assertFalse(shown.toString(), shown.contains(text(R.string.yyzhwh) + "xiaoyu02"));
        assertFalse(DataUtil.isLogin(me));
        // A fresh settings screen hides the logout button for a guest.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.login_out_btn).getVisibility());
    }

    // ---- helpers

    private static String text(int id) {
        // Resolves string resources against the Robolectric application, so tests compare with
        // whatever the resources hold.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Every click is followed by idle(10) so work the click posts can run before the next check.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(10);
    }

    /** Types values into fields: id, text, id, text, ... */
    private static void fill(Activity screen, Object... idsAndTexts) {
        // Values are read two at a time. An odd count throws ArrayIndexOutOfBoundsException on the
        // last id, and a view that is not an EditText throws ClassCastException.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static String field(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /**
     * Toasts are reset first so a toast from an earlier step cannot satisfy the check. The toast
     * must exist right after the click, so this fits only checks made on the client.
     */
    private static void assertToast(Activity screen, int button, String expected) {
        ShadowToast.reset();
        click(screen, button);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Same reset, then polls, because the server's answer comes after the click; the message must
     * match exactly.
     */
    private static void assertServerError(Activity screen, int button, String message) {
        ShadowToast.reset();
        click(screen, button);
        waitFor("the server's answer: " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A sent code must also start the countdown, leaving the button reading 59s and disabled.
     */
    private static void sendCode(Activity screen, String phone) {
        ShadowToast.reset();
        click(screen, R.id.send_code_text);
        waitFor("code sent to " + phone, () -> text(R.string.yyyzmfs).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("59s", text(screen, R.id.send_code_text));
        assertFalse(screen.findViewById(R.id.send_code_text).isEnabled());
    }

    private static RegisterActivity openRegister() {
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.register_btn);
        return follow(RegisterActivity.class);
    }

    /**
     * The nickname, QQ and real-name screens share the real_name_edit and save_btn ids, so one
     * helper fills and saves any of them.
     */
    private static void save(Activity screen, String value) {
        fill(screen, R.id.real_name_edit, value);
        click(screen, R.id.save_btn);
        waitFor(value + " saved", screen::isFinishing);
        assertEquals(text(R.string.yysavecg), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Binds through the SMS flow and checks that the stored member now carries the phone.
     */
    private static void bindPhone(BindPhoneActivity bind, String phone) {
        fill(bind, R.id.login_phone_edit, phone);
        sendCode(bind, phone);
        fill(bind, R.id.login_code_edit, server.lastVerifyCode(phone));
        click(bind, R.id.save_btn);
        waitFor(phone + " bound", bind::isFinishing);
        assertEquals(text(R.string.yysjbdcg), ShadowToast.getTextOfLatestToast());
        assertEquals(phone, DataUtil.getMemberInfo(bind).getMobile());
    }

    /** The saved accounts the login screen drops down from its account field. */
    private static ListView savedAccounts(LoginActivity login) {
        // The toggle must be visible before it is tapped; the list is the content of the popup
        // Robolectric last saw shown.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_pass_list).getVisibility());
        click(login, R.id.rl_pass_list);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView();
    }

    /**
     * Returns the new icon link. before is the previous link or null; since equals(null) is false,
     * a null before accepts any non-empty link.
     */
    private static String uploaded(AccountSafeActivity safe, String before) {
        ShadowToast.reset();
        waitFor("avatar uploaded", () -> text(R.string.yysccgshz).equals(ShadowToast.getTextOfLatestToast()));
        waitFor("new avatar stored", () -> !DataUtil.getMemberInfo(safe).getIcon_link().isEmpty()
                && !DataUtil.getMemberInfo(safe).getIcon_link().equals(before));
        return DataUtil.getMemberInfo(safe).getIcon_link();
    }

    /**
     * Writes a 400 by 400 single-colour PNG, creating parent folders, and returns its absolute
     * path.
     */
    private static String picture(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Asserts that the next started intent targets type, then builds the activity from that same
     * intent so its extras reach the screen.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** A member made through the server's own register requests (a phone number gets an SMS code first). */
    private static void newMember(String name) throws Exception {
        JSONObject body = new JSONObject().put("username", name).put("password", "abc12345");
        // Eleven digits starting with 1 count as a phone. For example, 13900000031 registers with
        // regtype 2 plus a fetched code, while safe10 uses regtype 1.
        if (name.matches("1\\d{10}")) {
            post("base/tool/getVerifyCode", new JSONObject().put("mobile", name).put("type", "01"));
            body.put("regtype", "2").put("code", server.lastVerifyCode(name));
        } else {
            body.put("regtype", "1");
        }
        post("user/user/register", body);
    }

    /**
     * Posts JSON synchronously with OkHttp and fails unless the answer's code is 1, printing the
     * whole answer. Returns the data object, or null when the answer has none.
     */
    private static JSONObject post(String path, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(text(R.string.api_base_url) + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        JSONObject answer = new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
        assertEquals(answer.toString(), 1, answer.getInt("code"));
        return answer.optJSONObject("data");
    }
}
