/*
 * Drives the presenters and the DataRequestUtil singleton against the test server inside a
 * Robolectric application. Each presenter gets a recording View proxy, and the test asserts the
 * callbacks that reach it, in order. attach puts the application and the proxy into
 * BasePresenter's private fields by reflection. view wraps a shared Calls log, so several
 * presenters in one test feed the same log, and next takes their callbacks first in, first out.
 * Each test builds up server state step by step, such as a verification code that is issued and
 * then read back, or a stored login needed before posting questions and comments.
 */
package com.cyberia.game;

import android.content.Context;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.ui.main.presenter.GameAnswerPresenter;
import com.cyberia.game.ui.manager.contract.GameContract;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.ui.manager.presenter.GamePresenter;
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.ui.user.contract.RegisterContract;
import com.cyberia.game.ui.user.presenter.LoginPresenter;
import com.cyberia.game.ui.user.presenter.RegisterPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's presenters and DataRequestUtil against the stubs/ server: what each request brings back to its View. */
public class PresenterJobsTest extends AppCase {

    /**
     * The application is the context handed to every presenter, and it is passed to DataUtil to
     * read and clear the stored login.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void registerThenLoginLeavesTheLoginStoredAndWrongInputIsRefused() {
        String phone = "13900139000";
        Calls calls = new Calls();
        RegisterPresenter register = attach(new RegisterPresenter(), view(RegisterContract.View.class, calls));
        // This first code request for another number has its one callback consumed by name only,
        // so the next callback read from the log belongs to the phone under test.
        register.getVerifyCode("13800138001");
        calls.next("getVerifyCode");
        register.getVerifyCode(phone);
        assertEquals(phone, ((VerifyCodeInfo) calls.next("getVerifyCodeSuccess")[0]).getMobile());
        // Reads back the code the test server issued to this phone, so the second register call
        // can pass the right one.
        String code = server.lastVerifyCode(phone);

        // Picks a code that is certain to differ from the issued one (654321 if the issued code is
        // 123456, otherwise 123456). Registration must fail and leave no login stored.
        register.register(phone, "pw123456", "", code.equals("123456") ? "654321" : "123456");
        calls.next("registerFail");
        assertFalse(DataUtil.isLogin(app));
        register.register(phone, "pw123456", "", code);
        calls.next("registerSuccess");
        String id = DataUtil.getUserId(app);
        assertFalse(id.isEmpty());

        // Clears the stored login, so the login checks start from a guest and prove that a
        // successful login stores the same user id again.
        DataUtil.clearData(app);
        LoginPresenter login = attach(new LoginPresenter(), view(LoginContract.View.class, calls));
        // A wrong password must end in loginFail and leave DataUtil reporting no login.
        login.login(phone, "pw000000", "");
        calls.next("loginFail");
        assertFalse(DataUtil.isLogin(app));
        login.login(phone, "pw123456", "");
        assertEquals(id, ((LoginInfo) calls.next("loginSuccess")[0]).getUser_id());
        assertTrue(DataUtil.isLogin(app));
        assertEquals(id, DataUtil.getUserId(app));
        assertEquals(phone, DataUtil.getMemberInfo(app).getMobile());
    }

    @Test
    public void aPagedFilteredGameListAndAGameDetailReachTheirViews() {
        Calls calls = new Calls();
        GamePresenter list = attach(new GamePresenter(), view(GameContract.View.class, calls));
        // Page 1 and page 2 with two games each, with more=1 and then more=0, show that this
        // filter matches exactly four games in server order.
        list.getGameList(0, "21", 1, "", new Pagination(1, 2));
        Object[] page1 = calls.next("getGameListSuccess");
        assertEquals("the list type comes back with the list", 1, page1[0]);
        assertEquals(Arrays.asList("问剑仙途", "江湖侠客录"), names((GameInfo) page1[1]));
        assertEquals(1, ((GameInfo) page1[1]).getPaginated().getMore());
        list.getGameList(0, "21", 1, "", new Pagination(2, 2));
        GameInfo page2 = (GameInfo) calls.next("getGameListSuccess")[1];
        assertEquals(Arrays.asList("傲世神途GM版", "九州仙缘H5"), names(page2));
        assertEquals(0, page2.getPaginated().getMore());
        // The keyword search with type "0" returns one game from each of the two pages above.
        list.getGameList(0, "0", 1, "仙侠", new Pagination(1, 10));
        assertEquals(Arrays.asList("问剑仙途", "九州仙缘H5"), names((GameInfo) calls.next("getGameListSuccess")[1]));

        GameDetailPresenter detail = attach(new GameDetailPresenter(), view(GameDetailContract.View.class, calls));
        // The id comes from the listed page, so the detail check does not depend on a fixed id;
        // the unknown id 999999 must produce getGameDetailFail.
        detail.getGameDetail(page2.getGame_list().get(0).getGame_id(), "");
        assertEquals("傲世神途GM版", ((GameDetailInfo) calls.next("getGameDetailSuccess")[0]).getGame_info().getGame_name());
        detail.getGameDetail("999999", "");
        calls.next("getGameDetailFail");
    }

    @Test
    public void aSubmittedQuestionAndAnAddedCommentAreThenListed() {
        DataRequestUtil data = DataRequestUtil.getInstance(app);
        boolean[] added = {false};
        // As a guest, addComment must not run its callback; the only sign of refusal is the latest
        // toast.
        data.addComment("游客的评论", "101", null, () -> added[0] = true);
        waitFor("guest refused", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(added[0]);

        Calls calls = new Calls();
        // Logs in by user name with an empty phone, so the question and the comment below carry
        // this user's id.
        attach(new LoginPresenter(), view(LoginContract.View.class, calls)).login("", "abc12345", "xiaoyu02");
        calls.next("loginSuccess");

        GameAnswerPresenter answers = attach(new GameAnswerPresenter(), view(GameAnswerContract.View.class, calls));
        int[] submitted = {0};
        // submitQuestion reports success through the Runnable rather than a View callback, so the
        // test waits on the counter.
        answers.submitQuestion("这游戏能双开吗？", "101", () -> submitted[0]++);
        waitFor("question submitted", () -> submitted[0] == 1);
        // A page size of 1 returns only the newest question; more=1 shows that a further question
        // exists for game 101.
        answers.getQuestionsList("101", new Pagination(1, 1), false);
        GameAnswerInfo questions = (GameAnswerInfo) calls.next("getQuestionsListSuccess")[0];
        assertEquals("这游戏能双开吗？", questions.getList().get(0).getQuestion());
        assertEquals(DataUtil.getUserId(app), questions.getList().get(0).getUser_id());
        assertEquals("one page of one, the seeded question on the next", 1, questions.getPaginated().getMore());

        // Reuses the flag, which is still false because the guest attempt never set it.
        data.addComment("挂机很省心，推荐", "101", null, () -> added[0] = true);
        waitFor("comment added", () -> added[0]);
        CommentInfo[] listed = {null};
        data.getCommentList("101", new Pagination(1, 5), info -> listed[0] = info);
        waitFor("comment list", () -> listed[0] != null);
        assertEquals("挂机很省心，推荐", listed[0].getComment_list().get(0).getContent());
        // Page size 5 returns exactly three comments, with the new one first.
        assertEquals(3, listed[0].getComment_list().size());
    }

    /**
     * Returns the game names in the order the server listed them.
     */
    private static List<String> names(GameInfo info) {
        List<String> out = new ArrayList<>();
        for (GameInfo.GameListBean game : info.getGame_list()) {
            out.add(game.getGame_name());
        }
        return out;
    }

    /** Gives a presenter the application and the View, as the screens' base classes do. */
    private <P extends BasePresenter<?>> P attach(P presenter, Object view) {
        // The fields are looked up on BasePresenter.class because getDeclaredField does not search
        // superclasses. Any reflective failure becomes an AssertionError, so a renamed field fails
        // the test loudly.
        try {
            Field context = BasePresenter.class.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(presenter, app);
            Field target = BasePresenter.class.getDeclaredField("mView");
            target.setAccessible(true);
            target.set(presenter, view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return presenter;
    }

    /**
     * Every method of the proxy is routed to calls.invoke, so each View callback is logged and
     * returns null.
     */
    private static <V> V view(Class<V> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, calls));
    }

    /** Records the View callbacks a presenter makes, in order. */
    private static final class Calls implements InvocationHandler {
        /**
         * Each entry is a pair: the method name, then its argument array.
         */
        private final List<Object[]> log = new ArrayList<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Object methods are answered here and never logged: equals compares identity,
            // hashCode uses the identity hash, and anything else (toString) returns "view".
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
            }
            // A method with no arguments gets null args, which is replaced by an empty array so
            // next always returns an array.
            log.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
            return null;
        }

        /** Waits for the next callback, checks it is the expected one and returns its arguments. */
        Object[] next(String expected) {
            // Always takes the oldest entry, so a callback other than the expected one fails the
            // test even if the expected one comes later.
            waitFor(expected, () -> !log.isEmpty());
            Object[] call = log.remove(0);
            assertEquals(expected, call[0]);
            return (Object[]) call[1];
        }
    }
}
