/*
 * Runs requests against the stub server and checks how RxSubscriber routes each outcome: a success
 * goes to _onNext, while a refused login and a dropped connection go to _onError with the message
 * the screens show. It then checks the DataUtil flags that are read from the stored ConfigInfo and
 * LoginInfo, first from hand-stored objects and then from the config the server sends. The setup
 * and teardown inherited from AppCase start and stop a fresh server for each test.
 */
package com.cyberia.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data layer's routing of answers and the login and config flags the screens read from preferences. */
public class DataLayerTest extends AppCase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void answersRouteByCodeAndANetworkFailureGoesToTheErrorCallback() {
        // A real activity, because only this first request asks for the loading dialog and a
        // dialog needs a window. The later requests pass the application context with the dialog
        // off.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new ArrayList<>();
        new RxManager().addSubscription(Api.getDefault().login(body("shanhai01", "abc12345")), recorder(screen, true, seen));
        // This is read right after subscribing, so the dialog is already up before any answer
        // arrives. The same instance is checked again once the answer is in.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the loading dialog shows while the request runs", loading != null && loading.isShowing());
        // waitFor runs the main looper, which is where the answer is delivered. The seed account
        // answers with user id 10001.
        waitFor("login answer", () -> !seen.isEmpty());
        assertEquals("next 10001", seen.get(0));
        assertFalse("the loading dialog goes when the answer is in", loading.isShowing());

        seen.clear();
        // A wrong password is refused by the server. The subscriber sends it to _onError with the
        // server's own message.
        new RxManager().addSubscription(Api.getDefault().login(body("shanhai01", "wrong-pass")), recorder(app, false, seen));
        waitFor("refusal", () -> !seen.isEmpty());
        assertEquals("error 账号或密码错误", seen.get(0));

        seen.clear();
        // The port is read before stopping so that the server can be restarted on the same address
        // the app calls.
        int port = Uri.parse(app.getString(R.string.api_base_url)).getPort();
        server.stop();
        try {
            // With nothing listening, the request fails at the connection and the subscriber
            // reports its own network message instead of a server one.
            new RxManager().addSubscription(Api.getDefault().login(body("shanhai01", "abc12345")), recorder(app, false, seen));
            waitFor("network failure", () -> !seen.isEmpty());
            assertEquals("error 网络连接失败，请检查网络", seen.get(0));
        } finally {
            // The restart is in finally so that AppCase's teardown has a running server to stop,
            // even when an assertion above fails.
            server = StubServer.start(port);
        }
    }

    @Test
    public void loginAndConfigFlagsAreReadFromPreferences() {
        // A fresh application has no login, and the user id reads as an empty string, not null.
        assertFalse(DataUtil.isLogin(app));
        assertEquals("", DataUtil.getUserId(app));

        // Every switch set to "0" reads as off, and the priority type is read as a number.
        ConfigInfo off = new ConfigInfo();
        off.setIs_open_discount("0");
        off.setIs_open_gm("0");
        off.setIs_open_h5("0");
        off.setMonthcard("1");
        off.setPriority_game_type("3");
        SPUtils.setSharedObjectData(app, "sp_key_config_info", off);
        assertFalse(DataUtil.getIsOpenDis(app));
        assertFalse(DataUtil.getIsOpenGm(app));
        assertFalse(DataUtil.getIsOpenH5(app));
        assertFalse(DataUtil.getMonthcard(app));
        assertEquals(3, DataUtil.getPriorityGameType(app));

        // Fetches the server's config and stores it over the hand-made one. The wait keys on
        // activity_thumb because the hand-made object never sets it, so a non-empty value means
        // the server's copy is stored.
        DataRequestUtil.getInstance(app).getConfigData();
        waitFor("config stored", () -> !DataUtil.activity_thumb(app).isEmpty());
        assertTrue(DataUtil.getIsOpenDis(app));
        assertTrue(DataUtil.getIsOpenGm(app));
        assertTrue(DataUtil.getIsOpenH5(app));
        assertTrue(DataUtil.getMonthcard(app));
        assertEquals(1, DataUtil.getPriorityGameType(app));
        // The message argument shows the actual url if the check fails.
        assertTrue(DataUtil.getvideo_url(app), DataUtil.getvideo_url(app).endsWith("intro.mp4"));

        LoginInfo login = new LoginInfo();
        login.setUser_id("10002");
        login.setToken("abc");
        // Storing the object directly is enough for isLogin; no request is made.
        SPUtils.setSharedObjectData(app, "sp_key_login_info", login);
        assertTrue(DataUtil.isLogin(app));
        assertEquals("10002", DataUtil.getUserId(app));
        assertEquals("abc", DataUtil.getToken(app));

        // clearData drops the login object but keeps the config, unlike SPUtils.clear, which wipes
        // every key.
        DataUtil.clearData(app);
        assertFalse("logging out drops the login", DataUtil.isLogin(app));
        assertEquals("", DataUtil.getToken(app));
        assertTrue("but keeps the config", DataUtil.getIsOpenGm(app) && !DataUtil.activity_thumb(app).isEmpty());
    }

    /**
     * The JSON is built by concatenation, so user and password are inserted as they are and must
     * not contain quotes or backslashes.
     */
    private static RequestBody body(String user, String password) {
        String json = "{\"logintype\":\"1\",\"username\":\"" + user + "\",\"password\":\"" + password + "\"}";
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Writes each callback as one line, either "next <user id>" or "error <message>", so a test
     * can tell which path ran and with what. The dialog flag is passed through and decides whether
     * the subscriber shows the loading dialog.
     */
    private static RxSubscriber<BaseResponse<LoginInfo>> recorder(Context context, boolean dialog, List<String> seen) {
        return new RxSubscriber<BaseResponse<LoginInfo>>(context, dialog) {
            @Override
            protected void _onNext(BaseResponse<LoginInfo> answer) {
                seen.add("next " + answer.data.getUser_id());
            }

            @Override
            protected void _onError(String message) {
                seen.add("error " + message);
            }
        };
    }
}
