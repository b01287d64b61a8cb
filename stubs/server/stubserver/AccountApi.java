// Stand-in for the app's server: accounts, SMS codes, member profile, messages and wallet records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * register maps each account, code, profile, message and wallet path to a lambda that reads the
 * request, checks and changes member records in the shared Store, and returns the JSON to send. On
 * a failed check it throws ApiError carrying the text shown to the user. signIn issues a fresh
 * token per member id, so each sign-in replaces that member's previous token.
 */
class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, Handler> r, Store st) {
        r.put("user/user/login", q -> login(st, q));
        r.put("user/user/register", q -> register(st, q));
        r.put("user/user/forgetPwd", q -> {
            String mobile = q.need("mobile", "手机号");
            JsonObject m = byMobile(st, mobile);
            if (m == null) {
                throw new ApiError("该手机号未注册");
            }
            checkCode(st, mobile, "03", q.need("code", "验证码"));
            m.addProperty("password", q.need("newpassword", "新密码"));
            return signIn(st, m);
        });
        r.put("user/user/modifyPwd", q -> {
            JsonObject m = q.needMember();
            if (!s(m, "password").equals(q.str("password"))) {
                throw new ApiError("原密码错误");
            }
            m.addProperty("password", q.need("newpassword", "新密码"));
            return signIn(st, m);
        });
        r.put("base/tool/getVerifyCode", q -> sendCode(st, q));
        r.put("base/tool/checkPhoneCode", q -> {
            String mobile = phoneOf(st, q);
            checkCode(st, mobile, null, q.need("code", "验证码"));
            return null;
        });
        r.put("user/user/bindPhone", q -> {
            JsonObject m = q.needMember();
            String mobile = q.need("mobile", "手机号");
            JsonObject other = byMobile(st, mobile);
            if (other != null && other != m) {
                throw new ApiError("该手机号已绑定其他账号");
            }
            checkCode(st, mobile, "02", q.need("code", "验证码"));
            m.addProperty("mobile", mobile);
            return signIn(st, m);
        });
        r.put("cellularLogin", q -> {
            // The carrier gateway is not part of this stand-in: the token it would vouch for is taken as the phone number.
            String phone = q.need("token", "token");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("本机号码认证失败，请使用其他方式登录");
            }
            JsonObject m = byMobile(st, phone);
            if (m == null) {
                m = newMember(st, phone, "", phone);
            }
            JsonObject info = (JsonObject) signIn(st, m);
            JsonObject u = o("id", s(m, "id"), "username", s(m, "name"), "token", s(info, "token"),
                    "setPassword", !s(m, "password").isEmpty());
            return o("usersdate", u);
        });
        r.put("finalCellularLogin", q -> {
            String phone = q.need("username", "手机号");
            JsonObject m = byMobile(st, phone);
            if (m == null || !q.str("token").equals(st.tokens.get(s(m, "id")))) {
                throw new ApiError("登录已失效，请重新登录");
            }
            m.addProperty("password", q.need("password", "密码"));
            JsonObject info = (JsonObject) signIn(st, m);
            return o("id", s(m, "id"), "token", s(info, "token"), "username", s(m, "name"));
        });
        r.put("user/user/getMemberInfo", q -> {
            JsonObject m = q.member();
            if (m == null) {
                throw new ApiError("用户不存在");
            }
            st.session = m;
            return o("member_info", memberInfo(st, m));
        });
        r.put("user/user/editMemberInfo", q -> {
            JsonObject m = q.needMember();
            String[][] fields = {{"real_name", "real_name"}, {"identity_card", "identity_card"}, {"nick_name", "nick"}, {"qq", "qq"}};
            for (String[] f : fields) {
                if (!q.str(f[0]).isEmpty()) {
                    m.addProperty(f[1], q.str(f[0]));
                }
            }
            return memberInfo(st, m);
        });
        r.put("user/user/uploadAvatar", q -> {
            JsonObject m = q.needMember();
            if (q.files.isEmpty()) {
                throw new ApiError("请选择头像图片");
            }
            String url = keepUpload(st, q.files.get(0).bytes);
            m.addProperty("avatar", url);
            return o("image_info", url);
        });
        r.put("user/message/getMessageList", q -> {
            JsonObject m = q.needMember();
            String type = q.str("type");
            List<JsonObject> all = st.where("messages", x -> s(x, "member").equals(s(m, "id"))
                    && (type.isEmpty() || type.equals(s(x, "type"))));
            all.sort((a, b) -> Double.compare(Store.d(b, "d"), Store.d(a, "d")));
            JsonArray list = new JsonArray();
            for (JsonObject x : Store.page(all, q, null)) {
                list.add(o("message_id", s(x, "id"), "message_type", s(x, "type"), "message_params", s(x, "params"),
                        "message_time", st.at(Store.d(x, "d")), "title", s(x, "title"), "content", s(x, "content"),
                        "link_route", s(x, "route"), "link_value", s(x, "value"), "read_tag", Store.b(x, "read") ? "1" : "0"));
            }
            return o("message_list", list);
        });
        r.put("user/message/getUnReadNum", q -> {
            JsonObject m = q.needMember();
            int n = st.where("messages", x -> s(x, "member").equals(s(m, "id")) && !Store.b(x, "read")).size();
            return o("message_unread_num", String.valueOf(n));
        });
        r.put("user/message/operateMessage", q -> {
            JsonObject m = q.needMember();
            JsonObject msg = st.find("messages", q.str("message_id"));
            if (msg == null || !s(msg, "member").equals(s(m, "id"))) {
                throw new ApiError("消息不存在");
            }
            if (q.num("operate_type", 1) == 2) {
                st.list("messages").remove(msg);
            } else {
                msg.addProperty("read", true);
            }
            return o("message_id", s(msg, "id"));
        });
        r.put("base/receiveBalance", q -> {
            JsonObject m = q.needMember();
            List<JsonObject> found = st.where("messages", x -> s(x, "member").equals(s(m, "id"))
                    && "2".equals(s(x, "type")) && q.str("id").equals(s(x, "params")));
            if (found.isEmpty()) {
                throw new ApiError("奖励已领取或不存在");
            }
            JsonObject msg = found.get(0);
            int amount = (int) Store.d(msg, "amount");
            m.addProperty("gold", String.valueOf((int) Store.d(m, "gold") + amount));
            st.list("golds").add(o("member", s(m, "id"), "title", s(msg, "title"), "amount", String.valueOf(amount), "ts", st.nowTs()));
            st.list("messages").remove(msg);
            return null;
        });
        r.put("user/task", q -> {
            JsonObject m = q.needMember();
            String key = st.day(st.nowTs()) + "|" + q.str("name") + "|" + q.str("ui");
            if (!Store.contains(Store.arr(m, "tasks"), key)) {
                Store.arr(m, "tasks").add(key);
            }
            return null;
        });
        r.put("user/pay/getRechargeList", q -> {
            JsonObject m = q.needMember();
            JsonArray list = new JsonArray();
            for (JsonObject x : Store.page(CommunityApi.newestFirst(st, st.where("pays", p -> s(p, "member").equals(s(m, "id")))), q, null)) {
                list.add(o("pay_type", s(x, "type"), "recharge_amount", s(x, "amount"), "recharge_time", st.at(Store.d(x, "d"))));
            }
            return o("pay_list", list);
        });
        r.put("user/pay/getOrderList", q -> {
            JsonObject m = q.needMember();
            JsonArray list = new JsonArray();
            for (JsonObject x : Store.page(CommunityApi.newestFirst(st, st.where("orders", p -> s(p, "member").equals(s(m, "id")))), q, null)) {
                JsonObject g = st.game(s(x, "game"));
                list.add(o("pay_type", s(g, "name") + " " + s(x, "name"), "recharge_amount", s(x, "amount"),
                        "recharge_time", st.at(Store.d(x, "d")), "game_name", s(g, "name"), "status", s(x, "state")));
            }
            return o("order_list", list);
        });
        r.put("user/pay/getGoldCoinsList", q -> {
            JsonObject m = q.needMember();
            List<JsonObject> all = st.where("golds", p -> s(p, "member").equals(s(m, "id")));
            all.sort((a, b) -> Long.compare(Long.parseLong(time(st, b)), Long.parseLong(time(st, a))));
            JsonArray list = new JsonArray();
            for (JsonObject x : Store.page(all, q, null)) {
                list.add(o("title", s(x, "title"), "amount", s(x, "amount"), "add_time", time(st, x)));
            }
            return o("gold_list", list);
        });
    }

    private static String time(Store st, JsonObject x) {
        return x.has("ts") ? s(x, "ts") : st.at(Store.d(x, "d"));
    }

    static Object login(Store st, Req q) {
        String name = q.need("username", "账号");
        String pwd = q.need("password", "密码");
        JsonObject m = "2".equals(q.str("logintype")) ? byMobile(st, name) : byName(st, name);
        if (m == null && name.matches("1\\d{10}")) {
            m = byMobile(st, name);
        }
        if (m == null) {
            throw new ApiError("账号不存在");
        }
        boolean byCode = !s(m, "mobile").isEmpty() && codeMatches(st, s(m, "mobile"), null, pwd);
        if (!pwd.equals(s(m, "password")) && !byCode) {
            throw new ApiError("账号或密码错误");
        }
        return signIn(st, m);
    }

    static Object register(Store st, Req q) {
        String pwd = q.need("password", "密码");
        String name = q.need("username", "账号");
        boolean phone = "2".equals(q.str("regtype")) || q.has("code");
        if (byName(st, name) != null || (phone && byMobile(st, name) != null)) {
            throw new ApiError(phone ? "该手机号已注册" : "该用户名已被注册");
        }
        if (phone) {
            checkCode(st, name, "01", q.need("code", "验证码"));
        }
        return signIn(st, newMember(st, name, pwd, phone ? name : ""));
    }

    static JsonObject newMember(Store st, String name, String pwd, String mobile) {
        JsonObject m = o("id", st.newId(), "name", name, "password", pwd, "mobile", mobile, "nick", name,
                "real_name", "", "identity_card", "", "qq", "", "vip", "0", "gold", "0", "coins", "0.00", "avatar", "",
                "sign", "0", "newtask", false, "played", new JsonArray(), "collected_games", new JsonArray(),
                "reserved", new JsonArray(), "collected_trades", new JsonArray(), "gifts", new JsonObject(), "vouchers", new JsonArray());
        st.list("members").add(m);
        st.list("messages").add(o("id", st.newId(), "member", s(m, "id"), "type", "1", "title", "欢迎加入",
                "content", "注册成功，欢迎来到游戏盒子。", "d", (System.currentTimeMillis() / 1000 - st.now) / 86400.0,
                "read", false, "route", "", "value", "", "params", ""));
        return m;
    }

    static Object signIn(Store st, JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(s(m, "id"), token);
        st.session = m;
        return o("user_id", s(m, "id"), "token", token);
    }

    /** avatar_status "0" means under review: this stand-in reviews nothing, so no upload ever waits. */
    static JsonObject memberInfo(Store st, JsonObject m) {
        int vouchers = 0;
        for (com.google.gson.JsonElement e : Store.arr(m, "vouchers")) {
            JsonObject v = GameApi.voucher(st, e.getAsJsonArray().get(0).getAsString());
            if (v != null && e.getAsJsonArray().get(1).getAsInt() == 0 && Long.parseLong(s(v, "end")) > st.now) {
                vouchers++;
            }
        }
        return o("available_voucher", String.valueOf(vouchers), "avatar_status", "1",
                "gold_coins", s(m, "gold"), "icon_link", st.img(s(m, "avatar")), "identity_card", s(m, "identity_card"),
                "is_finish_newtask", Store.b(m, "newtask"), "is_sign", s(m, "sign"), "member_name", s(m, "name"),
                "mobile", s(m, "mobile"), "nick_name", s(m, "nick"), "platform_coins", s(m, "coins"), "qq", s(m, "qq"),
                "real_name", s(m, "real_name"), "status", s(m, "real_name").isEmpty() || s(m, "identity_card").isEmpty() ? "0" : "1",
                "vip_level", s(m, "vip"));
    }

    static JsonObject byName(Store st, String name) {
        List<JsonObject> l = st.where("members", x -> name.equals(s(x, "name")));
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject byMobile(Store st, String mobile) {
        List<JsonObject> l = st.where("members", x -> !mobile.isEmpty() && mobile.equals(s(x, "mobile")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The phone a code goes to: the one sent, or the member's bound phone when the app sends a placeholder. */
    private static String phoneOf(Store st, Req q) {
        String mobile = q.need("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) {
            JsonObject m = q.needMember();
            mobile = s(m, "mobile");
            if (mobile.isEmpty()) {
                throw new ApiError("请先绑定手机号");
            }
        }
        return mobile;
    }

    private static Object sendCode(Store st, Req q) {
        String mobile = phoneOf(st, q);
        String type = q.str("type");
        JsonObject owner = byMobile(st, mobile);
        if ("01".equals(type) && owner != null) {
            throw new ApiError("该手机号已注册");
        }
        if ("02".equals(type) && owner != null && owner != q.member()) {
            throw new ApiError("该手机号已绑定其他账号");
        }
        if ("03".equals(type) && owner == null) {
            throw new ApiError("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.codes.put(mobile + "|" + type, code + "|" + (System.currentTimeMillis() + 10 * 60 * 1000));
        st.lastCode.put(mobile, code);
        // The code is only printed to standard output, and the response's verify_code stays empty,
        // so no SMS is ever sent.
        System.out.println("[sms] " + mobile + " type " + type + " code " + code);
        return o("mobile", mobile, "verify_code", "");
    }

    private static boolean codeMatches(Store st, String mobile, String type, String code) {
        for (Map.Entry<String, String> e : st.codes.entrySet()) {
            String[] v = e.getValue().split("\\|");
            if ((type == null ? e.getKey().startsWith(mobile + "|") : e.getKey().equals(mobile + "|" + type))
                    && v[0].equals(code) && Long.parseLong(v[1]) > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    private static void checkCode(Store st, String mobile, String type, String code) {
        if (!codeMatches(st, mobile, type, code)) {
            throw new ApiError("验证码错误或已过期");
        }
    }

    static String keepUpload(Store st, byte[] bytes) {
        String name = "upload/" + st.newId() + ".png";
        st.uploads.put(name, bytes);
        return st.url(name);
    }
}
