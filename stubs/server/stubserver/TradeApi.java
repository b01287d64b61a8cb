// Stand-in for the app's server: account trading, alt-account recycling and rebate claims.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.o;
import static stubserver.Store.s;

class TradeApi {

    static void register(Map<String, Handler> r, Store st) {
        r.put("user/trade/getTradeList", q -> tradeList(st, q));
        r.put("user/trade/getTradeDetail", q -> tradeDetail(st, q));
        r.put("user/trade/submitTradeDetail", q -> {
            JsonObject m = q.needMember();
            if (s(m, "mobile").isEmpty()) {
                throw new ApiError("请先绑定手机号");
            }
            JsonObject g = st.needGame(q.str("game_id"));
            String user = q.need("xh_username", "要出售的小号");
            List<JsonObject> alts = st.where("alts", a -> s(a, "member").equals(s(m, "id")) && s(a, "game").equals(s(g, "id"))
                    && user.equals(s(a, "user")) && "normal".equals(s(a, "state")));
            if (alts.isEmpty()) {
                throw new ApiError("该小号不可出售");
            }
            double price;
            try {
                price = Double.parseDouble(q.need("sell_price", "售价"));
            } catch (NumberFormatException e) {
                throw new ApiError("售价格式不正确");
            }
            if (price < 6) {
                throw new ApiError("售价不能低于6元");
            }
            List<String> shots = new ArrayList<>();
            JsonElement e = q.body.get("game_screenshots");
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    shots.add(x.getAsString());
                }
            } else if (e != null && !s(q.body, "game_screenshots").isEmpty()) {
                shots.addAll(Arrays.asList(s(q.body, "game_screenshots").replaceAll("[\\[\\]\"]", "").split(",")));
            }
            if (shots.isEmpty()) {
                throw new ApiError("请上传游戏截图");
            }
            JsonObject t = o("id", st.newId(), "seller", s(m, "id"), "buyer", "", "alt", s(alts.get(0), "id"),
                    "title", q.need("title", "标题"), "content", q.str("content"), "price", q.str("sell_price"),
                    "server", q.need("server_name", "区服"), "device", "1", "status", 0, "ts", st.nowTs(), "official", "0",
                    "pwd", q.str("second_level_pwd"), "screens", shots, "reject", "");
            st.list("trades").add(t);
            alts.get(0).addProperty("state", "selling");
            return o("trade_id", s(t, "id"));
        });
        r.put("user/trade/opetateTrade", q -> {
            JsonObject m = q.needMember();
            JsonObject t = st.need("trades", q.str("trade_id"), "交易");
            if (!s(t, "seller").equals(s(m, "id"))) {
                throw new ApiError("只能操作自己的商品");
            }
            if (!"-1".equals(q.str("trade_status")) || Arrays.asList(1.0, -1.0).contains(Store.d(t, "status"))) {
                throw new ApiError("当前状态不能进行此操作");
            }
            t.addProperty("status", -1);
            JsonObject alt = st.find("alts", s(t, "alt"));
            if (alt != null) {
                alt.addProperty("state", "normal");
            }
            return o("trade_id", s(t, "id"));
        });
        r.put("user/trade/uploadImagePublicOss", q -> {
            if (q.files.isEmpty()) {
                throw new ApiError("请选择图片");
            }
            return o("imageUrl", AccountApi.keepUpload(st, q.files.get(0).bytes));
        });
        r.put("collectTrade", q -> {
            JsonObject m = q.needMember();
            String id = s(st.need("trades", q.str("id"), "交易"), "id");
            if (!Store.contains(Store.arr(m, "collected_trades"), id)) {
                Store.arr(m, "collected_trades").add(id);
            }
            return null;
        });
        r.put("cancelCollectTrade", q -> {
            JsonObject m = q.needMember();
            Store.remove(Store.arr(m, "collected_trades"), s(st.need("trades", q.str("id"), "交易"), "id"));
            return null;
        });
        r.put("collectedTrades", q -> {
            JsonObject m = q.needMember();
            List<JsonObject> l = new ArrayList<>();
            for (String id : Store.strs(m, "collected_trades")) {
                l.add(0, st.find("trades", id));
            }
            return trades(st, l, q, false);
        });
        r.put("recyclableAltGames", q -> {
            JsonObject m = q.needMember();
            String search = q.str("search_info");
            JsonArray list = new JsonArray();
            for (JsonObject g : Store.page(st.where("games", g -> GameApi.matches(g, search)
                    && !GameApi.alts(st, m, s(g, "id"), "normal").isEmpty()), q, null)) {
                double sum = 0;
                List<JsonObject> alts = GameApi.alts(st, m, s(g, "id"), "normal");
                for (JsonObject a : alts) {
                    sum += Store.d(a, "recharged");
                }
                list.add(o("id", s(g, "id"), "name", s(g, "name"), "img", st.image(GameApi.icon(g)),
                        "recyclable", "可回收小号 " + alts.size() + " 个", "rechargedAmount", "累计充值 " + Store.money(sum) + " 元",
                        "recyclableAmount", Store.money(sum * 0.1)));
            }
            return o("list", list);
        });
        r.put("recyclableAlts", q -> {
            JsonObject m = q.needMember();
            JsonObject g = st.needGame(q.str("game_id"));
            JsonArray list = new JsonArray();
            for (JsonObject a : Store.page(GameApi.alts(st, m, s(g, "id"), "normal"), q, null)) {
                list.add(o("id", s(a, "id"), "alias", s(a, "alias"), "name", s(g, "name"), "img", st.image(GameApi.icon(g)),
                        "rechargedAmount", s(a, "recharged"), "recycledAmount", Store.money(Store.d(a, "recharged") * 0.1)));
            }
            return o("list", list);
        });
        r.put("recycleAlt", q -> {
            JsonObject m = q.needMember();
            List<JsonObject> alts = new ArrayList<>();
            for (String id : q.need("id", "要回收的小号").split(",")) {
                JsonObject a = st.find("alts", id.trim());
                if (a == null || !s(a, "member").equals(s(m, "id")) || !"normal".equals(s(a, "state"))) {
                    throw new ApiError("小号不可回收");
                }
                alts.add(a);
            }
            double total = 0;
            for (JsonObject a : alts) {
                double v = Store.d(a, "recharged") * 0.1;
                total += v;
                a.addProperty("state", "recycled");
                a.addProperty("recycled", Store.money(v));
                a.addProperty("rts", st.nowTs());
            }
            m.addProperty("coins", Store.money(Store.d(m, "coins") + total));
            return o("amount", Store.money(total));
        });
        r.put("recycledAlts", q -> {
            JsonObject m = q.needMember();
            int type = q.num("type", 1);
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> l = st.where("alts", a -> s(a, "member").equals(s(m, "id")) && (type == 2 ? "redeemed".equals(s(a, "state"))
                    : "recycled".equals(s(a, "state")) && (redeemEnd(st, a) > now) == (type == 1)));
            JsonArray list = new JsonArray();
            for (JsonObject a : Store.page(l, q, null)) {
                JsonObject g = st.game(s(a, "game"));
                list.add(o("id", s(a, "id"), "alias", s(a, "alias"), "name", s(g, "name"), "img", st.image(GameApi.icon(g)),
                        "game", o("name", s(g, "name"), "img", st.image(GameApi.icon(g))), "alt", o("alias", s(a, "alias")),
                        "rechargedAmount", s(a, "recharged"), "recycledAmount", s(a, "recycled"),
                        "redeemdAmount", Store.money(Store.d(a, "recycled") * 1.05), "redeemEndTime", String.valueOf(redeemEnd(st, a)),
                        "redeemedTime", a.has("redeemd") ? st.at(Store.d(a, "redeemd")) : "0",
                        "redeemUrl", st.url("home/redeem?id=" + s(a, "id"))));
            }
            return o("list", list);
        });
        r.put("user/rebate/getCanRebateList", q -> {
            JsonObject m = q.needMember();
            JsonArray list = new JsonArray();
            for (JsonObject c : Store.page(st.where("recharges", c -> s(c, "member").equals(s(m, "id"))
                    && !s(st.game(s(c, "game")), "rebate").isEmpty() && open(st, c) != null), q, null)) {
                JsonObject g = st.game(s(c, "game"));
                JsonObject b = open(st, c);
                list.add(o("game_id", s(g, "id"), "game_icon", GameApi.icon(st, g), "game_name", s(g, "name"),
                        "server_id", s(c, "server_id"), "server_name", s(c, "server"), "last_recharge_time", st.at(Store.d(c, "d")),
                        "can_rebate_amount", s(c, "amount"), "role_id", s(c, "role_id"), "role_name", s(c, "role"),
                        "rebate_id", s(b, "id"), "remark", s(b, "remark")));
            }
            return o("can_rebate_list", list);
        });
        r.put("user/rebate/getRebateList", q -> {
            JsonObject m = q.needMember();
            List<JsonObject> l = CommunityApi.newestFirst(st, st.where("rebates", b -> s(b, "member").equals(s(m, "id"))));
            JsonArray list = new JsonArray();
            for (JsonObject b : Store.page(l, q, null)) {
                list.add(o("rebate_id", s(b, "id"), "status", s(b, "status"), "game_name", s(st.game(s(b, "game")), "name"),
                        "recharge_amount", s(b, "amount"), "add_time", CommunityApi.time(st, b), "handle_remark", s(b, "handle_remark")));
            }
            return o("rebate_list", list);
        });
        r.put("user/rebate/getRebateDetail", q -> {
            JsonObject m = q.needMember();
            JsonObject b = st.need("rebates", q.str("rebate_id"), "返利申请");
            if (!s(b, "member").equals(s(m, "id"))) {
                throw new ApiError("返利申请不存在");
            }
            JsonArray codes = new JsonArray();
            for (String c : Store.strs(b, "codes")) {
                codes.add(o("name", "返利礼包", "code", c));
            }
            return o("rebate_id", s(b, "id"), "status", s(b, "status"), "game_id", s(b, "game"), "game_name", s(st.game(s(b, "game")), "name"),
                    "game_account", s(b, "account"), "server_id", s(b, "server_id"), "server_name", s(b, "server"), "role_id", s(b, "role_id"),
                    "role_name", s(b, "role"), "recharge_time", b.has("rd") ? st.at(Store.d(b, "rd")) : s(b, "recharge_time"),
                    "recharge_amount", s(b, "amount"), "remark", s(b, "remark"), "add_time", CommunityApi.time(st, b),
                    "handle_time", b.has("hd") ? st.at(Store.d(b, "hd")) : b.has("hts") ? s(b, "hts") : "0", "handle_remark", s(b, "handle_remark"),
                    "is_expired", "0", "codes", codes);
        });
        r.put("user/rebate/submit", q -> rebate(st, q, null));
        r.put("user/rebate/modifyRebate", q -> {
            JsonObject b = st.need("rebates", q.str("rebate_id"), "返利申请");
            if (!s(b, "member").equals(q.memberId()) || !"-1".equals(s(b, "status"))) {
                throw new ApiError("该申请不能修改");
            }
            return rebate(st, q, b);
        });
        r.put("user/rebate/guide", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : Store.page(st.where("games", g -> !s(g, "rebate").isEmpty()), q, null)) {
                list.add(o("title", s(g, "name") + " 返利说明", "content", s(g, "rebate"), "game_id", s(g, "id")));
            }
            return o("guide_list", list);
        });
    }

    static List<JsonObject> onSale(Store st, String gameId) {
        return st.where("trades", t -> Store.d(t, "status") == 3 && gameId.equals(s(alt(st, t), "game")));
    }

    private static JsonObject alt(Store st, JsonObject t) {
        return st.find("alts", s(t, "alt"));
    }

    private static long redeemEnd(Store st, JsonObject a) {
        long at = a.has("rts") ? Long.parseLong(s(a, "rts")) : Long.parseLong(st.at(Store.d(a, "rd")));
        return at + 3 * 86400;
    }

    private static String sellTime(Store st, JsonObject t) {
        return t.has("ts") ? s(t, "ts") : st.at(Store.d(t, "sd"));
    }

    private static String tradeTime(Store st, JsonObject t) {
        return t.has("tts") ? s(t, "tts") : t.get("td") == null || t.get("td").isJsonNull() ? "0" : st.at(Store.d(t, "td"));
    }

    private static Object tradeList(Store st, Req q) {
        String seller = q.str("member_id");
        String buyer = q.str("buy_member_id");
        boolean own = !seller.isEmpty() || !buyer.isEmpty();
        List<String> statuses = Arrays.asList(q.str("trade_status").split(","));
        String type = q.str("trade_type").isEmpty() ? "3" : q.str("trade_type");
        JsonObject game = q.str("game_id").isEmpty() ? null : st.needGame(q.str("game_id"));
        String[] range = q.str("trade_price_range").split("-", -1);
        String cls = q.str("game_classify_id");
        String device = q.str("game_device_type");
        String search = q.str("search_info");
        List<JsonObject> l = st.where("trades", t -> {
            JsonObject g = st.game(s(alt(st, t), "game"));
            double price = Store.d(t, "price");
            return (own ? (!seller.isEmpty() && seller.equals(s(t, "seller")) || !buyer.isEmpty() && buyer.equals(s(t, "buyer")))
                    && (q.str("trade_status").isEmpty() || statuses.contains(String.valueOf((int) Store.d(t, "status"))))
                    : type.equals(String.valueOf((int) Store.d(t, "status"))))
                    && (game == null || game.equals(g)) && GameApi.species(g, q)
                    && (range.length < 2 || (range[0].isEmpty() || price >= Double.parseDouble(range[0]))
                    && (range[1].isEmpty() || price <= Double.parseDouble(range[1])))
                    && (cls.isEmpty() || "0".equals(cls) || Store.strs(g, "cls").contains(cls))
                    && (!"1".equals(q.str("is_official")) || "1".equals(s(t, "official")))
                    && (device.isEmpty() || "0".equals(device) || device.equals(s(t, "device")) || "0".equals(s(t, "device")))
                    && (search.isEmpty() || s(t, "title").contains(search) || s(g, "name").contains(search));
        });
        String sort = q.str("sort_type");
        if ("asc".equals(sort)) {
            l.sort(Comparator.comparing(t -> Store.d(t, "price")));
        } else if ("desc".equals(sort)) {
            l.sort(Comparator.comparing(t -> -Store.d(t, "price")));
        } else if ("effective".equals(sort)) {
            l.sort(Comparator.comparing(t -> Store.d(t, "price") / Math.max(1, Store.d(alt(st, t), "recharged"))));
        } else {
            l.sort(Comparator.comparing(t -> -Long.parseLong("1".equals(type) && !own ? tradeTime(st, t) : sellTime(st, t))));
        }
        return trades(st, l, q, !own);
    }

    private static JsonObject trades(Store st, List<JsonObject> l, Req q, boolean featured) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject t : Store.page(l, q, out)) {
            list.add(row(st, t));
        }
        out.add("account_list", list);
        JsonArray feat = new JsonArray();
        if (featured) {
            for (JsonObject t : st.where("trades", t -> Store.d(t, "status") == 3 && "1".equals(s(t, "official")))) {
                JsonObject g = st.game(s(alt(st, t), "game"));
                feat.add(o("trade_id", s(t, "id"), "title", s(t, "title"), "game_name", s(g, "name"),
                        "game_icon", GameApi.icon(st, g), "trade_price", s(t, "price")));
            }
        }
        out.add("featured_list", feat);
        return out;
    }

    private static JsonObject row(Store st, JsonObject t) {
        JsonObject a = alt(st, t);
        JsonObject g = st.game(s(a, "game"));
        return o("trade_id", s(t, "id"), "title", s(t, "title"), "game_name", s(g, "name"), "server_name", s(t, "server"),
                "account_icon", GameApi.icon(st, g), "game_species_type", String.valueOf((int) Store.d(g, "species")),
                "game_device_type", s(t, "device"), "trade_price", s(t, "price"), "total_amount", s(a, "recharged"),
                "sell_time", sellTime(st, t), "trade_time", tradeTime(st, t), "trade_type", (int) Store.d(t, "status"));
    }

    private static Object tradeDetail(Store st, Req q) {
        JsonObject t = st.need("trades", q.str("trade_id"), "交易");
        JsonObject m = q.member();
        JsonObject a = alt(st, t);
        JsonObject g = st.game(s(a, "game"));
        boolean buyer = m != null && s(m, "id").equals(s(t, "buyer"));
        JsonArray tags = new JsonArray();
        for (String x : Store.strs(g, "tags")) {
            tags.add(o("tagname", x));
        }
        JsonArray shots = new JsonArray();
        for (String x : Store.strs(t, "screens")) {
            shots.add(st.image(x));
        }
        JsonArray related = new JsonArray();
        for (JsonObject x : onSale(st, s(g, "id"))) {
            if (!x.equals(t)) {
                related.add(row(st, x));
            }
        }
        return o("trade_id", s(t, "id"), "title", s(t, "title"), "content", s(t, "content"), "sell_price", s(t, "price"),
                "sell_time", sellTime(st, t), "trade_time", tradeTime(st, t), "check_status", String.valueOf((int) Store.d(t, "status")),
                "reject_content", s(t, "reject"), "game_device_type", s(t, "device"),
                "is_collected", m != null && Store.contains(Store.arr(m, "collected_trades"), s(t, "id")) ? "1" : "0",
                "server_name", s(t, "server"), "second_level_pwd", buyer ? s(t, "pwd") : "",
                "seller_username", s(st.member(s(t, "seller")), "name"), "buyer_username", s(st.member(s(t, "buyer")), "name"),
                "trade_detail_url", st.url("page/trade?id=" + s(t, "id")), "xh_username", s(a, "user"), "xh_alias", s(a, "alias"),
                "xh_create_time", st.at(Store.d(a, "d")), "xh_recharge_money", s(a, "recharged"),
                "game_info", o("game_id", s(g, "id"), "game_name", s(g, "name"), "game_image", st.image(GameApi.icon(g)),
                        "game_species_type", String.valueOf((int) Store.d(g, "species")), "game_download_num", GameApi.downloads(g),
                        "game_size", o("android_size", GameApi.size(g), "ios_size", ""), "game_classify_name", tags),
                "game_screenshots", shots, "related_trades", related);
    }

    /** The rebate claim open for this recharge: none yet (an empty object) or a rejected one; null when already claimed. */
    private static JsonObject open(Store st, JsonObject c) {
        String when = st.at(Store.d(c, "d"));
        for (JsonObject b : st.where("rebates", b -> s(b, "member").equals(s(c, "member")) && s(b, "game").equals(s(c, "game"))
                && s(b, "server_id").equals(s(c, "server_id")) && s(b, "role_id").equals(s(c, "role_id")))) {
            String at = b.has("rd") ? st.at(Store.d(b, "rd")) : s(b, "recharge_time");
            if (at.equals(when)) {
                return "-1".equals(s(b, "status")) ? b : null;
            }
        }
        return new JsonObject();
    }

    private static Object rebate(Store st, Req q, JsonObject b) {
        JsonObject m = q.needMember();
        JsonObject g = st.needGame(q.str("game_id"));
        if (s(g, "rebate").isEmpty()) {
            throw new ApiError("该游戏不支持返利申请");
        }
        double amount;
        try {
            amount = Double.parseDouble(q.need("recharge_amount", "充值金额"));
        } catch (NumberFormatException e) {
            throw new ApiError("充值金额格式不正确");
        }
        if (amount <= 0) {
            throw new ApiError("充值金额不正确");
        }
        String role = q.need("role_name", "角色名");
        if (b == null) {
            for (JsonObject x : st.where("rebates", x -> s(x, "member").equals(s(m, "id")) && s(x, "game").equals(s(g, "id"))
                    && s(x, "server_id").equals(q.str("server_id")) && s(x, "role_id").equals(q.str("role_id"))
                    && s(x, "recharge_time").equals(q.str("recharge_time")) && !"-1".equals(s(x, "status")))) {
                throw new ApiError("该充值已申请过返利");
            }
            b = o("id", st.newId(), "member", s(m, "id"), "codes", new JsonArray());
            st.list("rebates").add(b);
        }
        b.remove("rd");
        b.remove("hd");
        for (String[] f : new String[][]{{"game", "game_id"}, {"server_id", "server_id"}, {"server", "server_name"},
                {"account", "member_name"}, {"role", "role_name"}, {"role_id", "role_id"}, {"recharge_time", "recharge_time"},
                {"amount", "recharge_amount"}, {"remark", "remark"}}) {
            b.addProperty(f[0], q.str(f[1]));
        }
        b.addProperty("game", s(g, "id"));
        b.addProperty("role", role);
        b.addProperty("ts", st.nowTs());
        // The review: a claim whose role does not match a recharge of the member on that server at that time is turned down.
        String server = q.str("server_id");
        String at = q.str("recharge_time");
        boolean known = !st.where("recharges", c -> s(c, "member").equals(s(m, "id")) && s(c, "game").equals(s(g, "id"))
                && s(c, "server_id").equals(server) && s(c, "role_id").equals(q.str("role_id")) && s(c, "role").equals(role)
                && st.at(Store.d(c, "d")).equals(at)).isEmpty();
        b.addProperty("status", known ? "0" : "-1");
        b.addProperty("handle_remark", known ? "" : "角色信息与充值记录不符，请核对后重新提交");
        b.addProperty("hts", known ? "0" : st.nowTs());
        return o("rebate_id", s(b, "id"));
    }
}
