// Stand-in for the app's server: start-up config, home blocks, game catalog and detail, server openings, gifts and vouchers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * Routes for games, gifts and vouchers: register puts one lambda per path into the shared map, the
 * lambdas read and sometimes change the JSON kept in the Store, and the static helpers below turn
 * stored records into the field names the app reads.
 */
class GameApi {

    /**
     * Each key is a request path or action name and each lambda maps the request q to a response;
     * several handlers change member data and return null, and a failure is signalled by throwing
     * ApiError with a message.
     */
    static void register(Map<String, Handler> r, Store st) {
        r.put("base/common/getConfig", q -> {
            // deepCopy leaves the stored config unchanged, since the next two lines overwrite the
            // image name and video path with addresses from st.img and st.url; without it a later
            // call would feed an already expanded value back in.
            JsonObject c = st.obj("config").deepCopy();
            c.addProperty("activity_thumb", st.img(s(c, "activity_thumb")));
            c.addProperty("intro_video_url", st.url(s(c, "intro_video_url")));
            return c;
        });
        // The download link is built from the version record's file name under app/.
        r.put("base/common/updateApp", q -> o("version_code", s(st.obj("version"), "version_code"),
                "down_url", st.url("app/" + s(st.obj("version"), "file"))));
        r.put("base/common/getHomePageNewMaterial", q -> o("code", s(st.obj("material"), "code"),
                "material", o("android_material", st.url("material/android_material.zip"))));
        r.put("base/common/notice", q -> notice(st, q));
        r.put("base/activity/getActivity", q -> {
            JsonObject a = st.obj("activity");
            return o("img", st.img(s(a, "img")), "text", s(a, "text"), "url", st.url(s(a, "url")));
        });
        // valid_voucher counts vouchers in every game that the member can still claim; an
        // anonymous request gets 0, and the list is always empty.
        r.put("general", q -> {
            JsonObject m = q.member();
            return o("valid_voucher", m == null ? 0 : claimable(st, m, "").size(), "list", new JsonArray());
        });
        r.put("typeGeneral", q -> {
            // Copied for the same reason as the config: each activity_top entry and recommend_top
            // get their img and web link rewritten in place.
            JsonObject g = st.obj("general").deepCopy();
            for (JsonElement e : g.getAsJsonArray("activity_top")) {
                link(st, e.getAsJsonObject(), "type", "value");
                e.getAsJsonObject().addProperty("img", st.img(s(e.getAsJsonObject(), "img")));
            }
            JsonObject top = g.getAsJsonObject("recommend_top");
            top.addProperty("img", st.img(s(top, "img")));
            link(st, top, "type", "value");
            return g;
        });
        r.put("base/banner/getBannerList", q -> {
            JsonArray list = new JsonArray();
            // species() keeps banners whose species is 0 or equals the requested
            // game_species_type.
            for (JsonObject b : st.where("banners", x -> species(x, q))) {
                JsonObject item = o("banner_image", st.img(s(b, "image")), "banner_title", s(b, "title"),
                        "banner_id", s(b, "id"), "banner_type", s(b, "type"), "banner_color", s(b, "color"));
                // Applied to the output item, so the keys checked are banner_type and banner_id;
                // only web routes are rewritten.
                link(st, item, "banner_type", "banner_id");
                list.add(item);
            }
            return o("banner_list", list);
        });
        r.put("base/index/getAdList", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : st.where("ads", x -> species(x, q))) {
                JsonObject li = o("link_route", s(a, "route"), "link_value", s(a, "value"));
                link(st, li, "link_route", "link_value");
                list.add(o("ad_name", s(a, "name"), "ad_image", st.image(s(a, "image")), "link_info", li,
                        "project_location", s(a, "location"), "show_type", s(a, "show")));
            }
            return o("ad_list", list);
        });
        r.put("base/banner/getIndexBanner", q -> {
            JsonObject sp = st.obj("splash");
            return o("image", st.image(s(sp, "image")), "link_route", s(sp, "link_route"), "link_value", s(sp, "link_value"));
        });
        r.put("base/customer/getContactInformation", q -> st.obj("service"));
        r.put("base/index/getRecommendGameList", q -> {
            int sp = q.num("game_species_type", 0);
            // Only released games (online <= 0) are candidates; species does not filter here, it
            // only reorders.
            List<JsonObject> games = released(st, g -> true);
            // With sp = 2, a species-2 game with hot 5 gets key 0 and comes before a species-1
            // game with hot 9 (key 1); within equal keys higher hot comes first because the
            // comparator negates it. With sp = 0 every key is 1, so only hot counts.
            games.sort(Comparator.comparing((JsonObject g) -> sp != 0 && Store.d(g, "species") == sp ? 0 : 1)
                    .thenComparing(g -> -Store.d(g, "hot")));
            JsonArray list = new JsonArray();
            // Store.page gets null as its third argument here, whereas games() and kaifu() hand it
            // their response object.
            for (JsonObject g : Store.page(games, q, null)) {
                list.add(o("game_id", s(g, "id"), "game_name", s(g, "name"), "game_icon", icon(st, g),
                        "game_classify_type", s(g, "type"), "comment_total", String.valueOf(comments(st, g))));
            }
            return o("game_list", list);
        });
        r.put("base/search/index", q -> {
            List<JsonObject> games = released(st, g -> true);
            games.sort(Comparator.comparing(g -> -Store.d(g, "hot")));
            JsonArray list = new JsonArray();
            // At most six entries, highest hot first; fewer released games give a shorter list,
            // and none gives an empty array.
            for (JsonObject g : games.subList(0, Math.min(6, games.size()))) {
                list.add(o("game_id", s(g, "id"), "game_name", s(g, "name"), "game_icon", icon(st, g)));
            }
            return o("recommend_game_list", list);
        });
        r.put("base/game/getProjectGames", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : st.where("projects", x -> true)) {
                JsonArray games = new JsonArray();
                // Project game ids are looked up one by one; ids st.game cannot find and games of
                // another species are skipped, and a project left with no games is not listed.
                for (String id : Store.strs(p, "games")) {
                    JsonObject g = st.game(id);
                    if (g != null && species(g, q)) {
                        games.add(item(st, g, q.member()));
                    }
                }
                if (games.size() > 0) {
                    // location is cast to int while trade_location is a constant 0; the icon and
                    // banner image names are derived from the project id.
                    list.add(o("project_type", s(p, "type"), "project_location", (int) Store.d(p, "location"), "trade_location", 0,
                            "project_title", s(p, "title"), "project_label", s(p, "label"), "project_desc", s(p, "desc"),
                            "project_icon", st.img("project_" + s(p, "id") + "_icon"), "project_banner", st.img("project_" + s(p, "id")),
                            "game_list", games));
                }
            }
            return o("project_list", list);
        });
        r.put("base/game/getClassifyList", q -> classify(st, q));
        r.put("base/game/getGameClassifyList", q -> classify(st, q));
        r.put("base/game/getGameList", q -> {
            String cls = q.str("game_classify_type");
            String search = q.str("search_info");
            int type = q.num("type", 0);
            // A game whose online value is above zero has not launched; such games are hidden
            // while browsing but do appear once search_info is non-empty. An empty or "0" classify
            // type means all classes, otherwise it must be one of the game's cls entries.
            List<JsonObject> games = st.where("games", g -> (Store.d(g, "online") <= 0 || !search.isEmpty())
                    && species(g, q) && (cls.isEmpty() || "0".equals(cls) || Store.strs(g, "cls").contains(cls))
                    && matches(g, search));
            // type 1 sorts by hot, 2 by downloads, 3 by online, each descending; any other value
            // keeps the Store's order. List.sort is stable, so ties also keep that order.
            if (type == 1) {
                games.sort(Comparator.comparing(g -> -Store.d(g, "hot")));
            } else if (type == 2) {
                games.sort(Comparator.comparing(g -> -Store.d(g, "downloads")));
            } else if (type == 3) {
                games.sort(Comparator.comparing(g -> -Store.d(g, "online")));
            }
            return games(st, games, q);
        });
        r.put("base/game/getGameDetail", q -> detail(st, q));
        r.put("base/game/getAllGameList", q -> {
            String search = q.str("search_info");
            JsonArray list = new JsonArray();
            // Search narrows released games by name, tag or type, as matches() defines.
            for (JsonObject g : Store.page(released(st, g -> matches(g, search)), q, null)) {
                list.add(o("gameid", s(g, "id"), "gamename", s(g, "name"), "gametype", s(g, "type")));
            }
            return o("game_list", list);
        });
        r.put("base/game/getSelfGameList", q -> {
            JsonObject m = q.needMember();
            List<String> ids = new ArrayList<>();
            // Only alts in state "normal" count, and each game id is collected once even when the
            // member has several alts in it; the games then come out in Store order, not alt
            // order.
            for (JsonObject a : alts(st, m, "", "normal")) {
                if (!ids.contains(s(a, "game"))) {
                    ids.add(s(a, "game"));
                }
            }
            return games(st, st.where("games", g -> ids.contains(s(g, "id"))), q);
        });
        r.put("base/game/getSelfXhUserNameList", q -> {
            JsonObject m = q.needMember();
            // maiyou_gameid wins over game_id whenever the request carries it, as in detail().
            JsonObject g = st.needGame(q.has("maiyou_gameid") ? q.str("maiyou_gameid") : q.str("game_id"));
            JsonArray list = new JsonArray();
            // Only this member's normal alts in the chosen game, paged.
            for (JsonObject a : Store.page(alts(st, m, s(g, "id"), "normal"), q, null)) {
                list.add(o("id", s(a, "id"), "xh_username", s(a, "user"), "xh_alias", s(a, "alias")));
            }
            return o("xh_list", list);
        });
        r.put("base/game/getRecentlyGameList", q -> {
            JsonObject m = q.needMember();
            List<JsonObject> games = new ArrayList<>();
            // Inserting at index 0 reverses the stored played order, so the last id in played is
            // listed first; unknown ids and other species are dropped.
            for (String id : Store.strs(m, "played")) {
                JsonObject g = st.game(id);
                if (g != null && species(g, q)) {
                    games.add(0, g);
                }
            }
            return games(st, games, q);
        });
        // This route checks q.member() itself, keeps the stored played order, applies no species
        // filter, and returns the response serialized to a string rather than as a JSON object.
        r.put("base/game/getMyGameList", q -> {
            JsonObject m = q.member();
            if (m == null) {
                throw new ApiError("用户不存在");
            }
            List<JsonObject> games = new ArrayList<>();
            for (String id : Store.strs(m, "played")) {
                if (st.game(id) != null) {
                    games.add(st.game(id));
                }
            }
            return games(st, games, q).toString();
        });
        r.put("base/game/getKaiFuList", q -> kaifu(st, q));
        r.put("newGames", q -> {
            List<JsonObject> games = released(st, g -> true);
            // Sorted by online descending; each paged item then joins the group named by its
            // "group" field (st.day of its start time). LinkedHashMap keeps groups in order of
            // first appearance, so the sort decides the group order.
            games.sort(Comparator.comparing(g -> -Store.d(g, "online")));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject g : Store.page(games, q, null)) {
                JsonObject it = item(st, g, q.member());
                groups.computeIfAbsent(s(it, "group"), k -> new JsonArray()).add(it);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                list.add(o("group", e.getKey(), "list", e.getValue()));
            }
            return o("list", list);
        });
        r.put("reserveGames", q -> {
            // Only games not yet launched (online > 0), sorted ascending so the smallest online
            // value comes first.
            List<JsonObject> games = st.where("games", g -> Store.d(g, "online") > 0);
            games.sort(Comparator.comparing(g -> Store.d(g, "online")));
            return games(st, games, q);
        });
        r.put("reservedGames", q -> {
            JsonObject m = q.needMember();
            // Store order, filtered to ids found in the member's reserved array.
            return games(st, st.where("games", g -> Store.contains(Store.arr(m, "reserved"), s(g, "id"))), q);
        });
        r.put("reserveGame", q -> {
            JsonObject m = q.needMember();
            JsonObject g = st.needGame(q.str("id"));
            // Reserving is refused for a game already launched (online <= 0); a repeat reservation
            // is ignored rather than stored twice.
            if (Store.d(g, "online") <= 0) {
                throw new ApiError("游戏已上线，无需预约");
            }
            if (!Store.contains(Store.arr(m, "reserved"), s(g, "id"))) {
                Store.arr(m, "reserved").add(s(g, "id"));
            }
            return null;
        });
        r.put("cancelReserveGame", q -> {
            JsonObject m = q.needMember();
            Store.remove(Store.arr(m, "reserved"), s(st.needGame(q.str("id")), "id"));
            return null;
        });
        r.put("collectGame", q -> {
            JsonObject m = q.needMember();
            String id = s(st.needGame(q.str("id")), "id");
            // Same guard as reservations: the id is appended only when absent, so the array holds
            // each game at most once.
            if (!Store.contains(Store.arr(m, "collected_games"), id)) {
                Store.arr(m, "collected_games").add(id);
            }
            return null;
        });
        r.put("cancelCollectGame", q -> {
            JsonObject m = q.needMember();
            Store.remove(Store.arr(m, "collected_games"), s(st.needGame(q.str("id")), "id"));
            return null;
        });
        r.put("collectedGames", q -> {
            JsonObject m = q.needMember();
            List<JsonObject> games = new ArrayList<>();
            for (String id : Store.strs(m, "collected_games")) {
                // Each id is inserted at the front, so the most recently collected game is listed
                // first.
                games.add(0, st.game(id));
            }
            return games(st, games, q);
        });
        // Every game with the video flag, any species, in Store order.
        r.put("allGameVideoList", q -> games(st, st.where("games", g -> Store.b(g, "video")), q));
        r.put("likeVideo", q -> {
            JsonObject m = q.needMember();
            // Likes are stored on the game as member ids, and each call toggles: a present id is
            // removed, an absent one added.
            JsonArray likes = Store.arr(st.needGame(q.str("id")), "video_likes");
            if (Store.contains(likes, s(m, "id"))) {
                Store.remove(likes, s(m, "id"));
            } else {
                likes.add(s(m, "id"));
            }
            return null;
        });
        r.put("base/gift/getGiftList", q -> {
            String search = q.str("search_info");
            JsonArray list = new JsonArray();
            // Each entry is a [game, gift] pair from gifts(); the search filters games, so a
            // matching game lists all its gifts. gift_name joins the game and gift names with a
            // middle dot.
            for (JsonObject[] gg : Store.page(gifts(st, g -> matches(g, search)), q, null)) {
                list.add(o("gift_id", s(gg[1], "id"), "gift_name", s(gg[0], "name") + "·" + s(gg[1], "name"),
                        "gift_desc", s(gg[1], "desc"), "gift_image", st.image(icon(gg[0])),
                        "game_id", s(gg[0], "id"), "game_name", s(gg[0], "name"), "remain", String.valueOf(remain(st, gg[1]))));
            }
            return o("gift_list", list);
        });
        r.put("base/gift/getGiftDetail", q -> {
            JsonObject[] gg = gift(st, q.str("gift_id"));
            // The deadline is st.at of the gift's days value, and remain is recomputed from member
            // data on each request.
            return o("gift_info", o("gift_id", s(gg[1], "id"), "gift_name", s(gg[0], "name") + "·" + s(gg[1], "name"),
                    "gift_desc", s(gg[1], "desc"), "gift_introduce", s(gg[1], "use"), "gift_dealine", st.at(Store.d(gg[1], "days")),
                    "game_desc", s(gg[0], "introduce"), "new_image", st.image(icon(gg[0])), "game_id", s(gg[0], "id"),
                    "remain", String.valueOf(remain(st, gg[1]))));
        });
        r.put("base/gift/getMyGiftList", q -> {
            JsonObject m = q.needMember();
            String search = q.str("search_info");
            JsonArray list = new JsonArray();
            List<JsonObject[]> mine = gifts(st, g -> matches(g, search));
            // The member's gifts object maps gift id to the code issued, so pairs whose gift id is
            // absent there are removed before paging.
            mine.removeIf(gg -> !m.getAsJsonObject("gifts").has(s(gg[1], "id")));
            for (JsonObject[] gg : Store.page(mine, q, null)) {
                list.add(o("gift_id", s(gg[1], "id"), "gift_name", s(gg[0], "name") + "·" + s(gg[1], "name"),
                        "gift_desc", s(gg[1], "desc"), "gift_code", s(m.getAsJsonObject("gifts"), s(gg[1], "id")),
                        "gift_image", st.image(icon(gg[0]))));
            }
            return o("gift_list", list);
        });
        r.put("base/game/getReceiveGift", q -> {
            JsonObject m = q.needMember();
            JsonObject[] gg = gift(st, q.str("gift_id"));
            JsonObject mine = m.getAsJsonObject("gifts");
            String id = s(gg[1], "id");
            // Asking again for a gift already received returns the same code and uses up nothing
            // more.
            if (mine.has(id)) {
                return s(mine, id);
            }
            // remain is codes minus the members already holding this gift, so the last code can be
            // handed out and the next request is refused.
            if (remain(st, gg[1]) <= 0) {
                throw new ApiError("礼包已领完");
            }
            // Code format: "H5" when the game has no package name, else "GB", then the gift id, a
            // dash and eight upper-case base-36 characters from a random long; for gift 12 of a
            // game with a package this gives "GB12-" followed by eight such characters.
            String code = (s(gg[0], "pkg").isEmpty() ? "H5" : "GB") + id + "-" + Long.toString(Math.abs(new Random().nextLong()), 36).substring(0, 8).toUpperCase();
            // Storing the code in the member's gifts object both marks the gift as received and
            // lowers remain by one for later requests.
            mine.addProperty(id, code);
            return code;
        });
        r.put("vouchers", q -> {
            JsonObject m = q.needMember();
            JsonArray list = new JsonArray();
            // An empty game_id makes claimable() span every game.
            for (JsonObject v : Store.page(claimable(st, m, q.str("game_id")), q, null)) {
                list.add(voucherItem(st, v));
            }
            return o("list", list);
        });
        r.put("receiveVoucher", q -> {
            JsonObject m = q.needMember();
            // A member without a mobile number cannot claim; otherwise every voucher still
            // claimable for the game (all games if game_id is empty) is claimed at once.
            if (s(m, "mobile").isEmpty()) {
                throw new ApiError("请先绑定手机号");
            }
            List<JsonObject> vs = claimable(st, m, q.str("game_id"));
            if (vs.isEmpty()) {
                throw new ApiError("暂无可领取的代金券");
            }
            for (JsonObject v : vs) {
                // Each claim is stored as a two-element array [voucher id, 0]; the second element
                // is the used flag that receivedVouchers reads, 1 meaning used.
                Store.arr(m, "vouchers").add(Store.j(java.util.Arrays.asList(s(v, "id"), 0)));
            }
            return null;
        });
        r.put("receivedVouchers", q -> {
            JsonObject m = q.needMember();
            boolean used = "1".equals(q.str("is_used"));
            boolean expired = "1".equals(q.str("is_expired"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Store.arr(m, "vouchers")) {
                JsonObject v = voucher(st, e.getAsJsonArray().get(0).getAsString());
                // Stored ids that no game's vouchers contain any more are skipped.
                if (v == null) {
                    continue;
                }
                boolean isUsed = e.getAsJsonArray().get(1).getAsInt() == 1;
                // end comes from voucher() as a number string and is compared with st.now.
                boolean isExpired = Long.parseLong(s(v, "end")) < st.now;
                // Reads as used ? isUsed : (!isUsed && expired == isExpired): with is_used=1 every
                // used voucher is listed whatever its expiry; otherwise only unused ones whose
                // expiry matches is_expired, e.g. is_expired=1 lists unused vouchers whose end is
                // before st.now.
                if (used ? isUsed : !isUsed && expired == isExpired) {
                    // Inserting at the front lists the latest claim first.
                    out.add(0, v);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject v : Store.page(out, q, null)) {
                list.add(voucherItem(st, v));
            }
            return o("list", list);
        });
    }

    // ---- games

    static boolean species(JsonObject x, Req q) {
        // A request species of 0 disables the filter, and an item of species 0 passes any
        // requested species; otherwise the two must be equal.
        int sp = q.num("game_species_type", 0);
        return sp == 0 || Store.d(x, "species") == 0 || Store.d(x, "species") == sp;
    }

    static boolean matches(JsonObject g, String search) {
        // An empty search matches everything; otherwise name and type are substring matches but a
        // tag must equal the search exactly.
        return search.isEmpty() || s(g, "name").contains(search) || Store.strs(g, "tags").contains(search) || s(g, "type").contains(search);
    }

    static List<JsonObject> released(Store st, Predicate<JsonObject> p) {
        // Released means online is zero or below; the predicate is tested only on those.
        return st.where("games", g -> Store.d(g, "online") <= 0 && p.test(g));
    }

    /**
     * Image name from the game id, e.g. id 7 gives "g7_icon"; callers pass it to st.img or
     * st.image.
     */
    static String icon(JsonObject g) {
        return "g" + s(g, "id") + "_icon";
    }

    static String icon(Store st, JsonObject g) {
        return st.img(icon(g));
    }

    static int comments(Store st, JsonObject g) {
        // Counts every comment whose topic equals the game id, scanning the whole comments
        // collection on each call.
        return st.where("comments", c -> s(c, "topic").equals(s(g, "id"))).size();
    }

    static String downloads(JsonObject g) {
        double n = Store.d(g, "downloads");
        // At 10000 and above the count is shown in units of 万 (ten thousand) with at most one
        // decimal: 12345 becomes "1.2万" and 10000 becomes "1万"; below that only the integer part
        // is shown, so 9999.7 gives "9999".
        return n >= 10000 ? new java.text.DecimalFormat("0.#").format(n / 10000) + "万" : String.valueOf((int) n);
    }

    static String androidUrl(Store st, JsonObject g) {
        // Species 3 games always get an h5 address, launched or not. Other games get an APK
        // address once launched or when predown is set, and an empty string otherwise, which
        // item() turns into allow_download "0".
        if (Store.d(g, "species") == 3) {
            return st.url("h5/" + s(g, "id"));
        }
        return Store.d(g, "online") <= 0 || Store.b(g, "predown") ? st.url("download/" + s(g, "id") + ".apk") : "";
    }

    static String size(JsonObject g) {
        // Size is the length of what Web.apk returns for the game id and package, divided by 1024
        // and shown with one decimal, e.g. 2560 gives "2.5KB".
        return new java.text.DecimalFormat("0.0").format(Web.apk(s(g, "id"), s(g, "pkg")).length / 1024.0) + "KB";
    }

    static List<String> screens(Store st, JsonObject g) {
        List<String> out = new ArrayList<>();
        // screens is truncated to int; a value of 3 yields images g<id>_s1 to g<id>_s3, and 0
        // yields none.
        for (int i = 1; i <= (int) Store.d(g, "screens"); i++) {
            out.add(st.img("g" + s(g, "id") + "_s" + i));
        }
        return out;
    }

    static int reservedTotal(Store st, JsonObject g) {
        // The cast applies to hot before multiplying, so hot 4.9 counts as 4: 4 * 37 = 148, plus
        // one per member whose reserved array holds this id; with two such members the total is
        // 150.
        return (int) Store.d(g, "hot") * 37 + st.where("members", m -> Store.contains(Store.arr(m, "reserved"), s(g, "id"))).size();
    }

    /** One game as the app's GameInfo.GameListBean. */
    static JsonObject item(Store st, JsonObject g, JsonObject m) {
        // m is null for anonymous requests; then is_reserved is "0" and videoIsLiked false, and no
        // other field depends on it.
        String id = s(g, "id");
        String online = st.at(Store.d(g, "online"));
        JsonArray kf = new JsonArray();
        // Each kaifu entry is an array [id, name, hours]; the hours value goes through st.atHours
        // to give the start time.
        for (JsonElement e : g.getAsJsonArray("kaifu")) {
            JsonArray k = e.getAsJsonArray();
            kf.add(o("kaifu_id", k.get(0).getAsString(), "kaifu_name", k.get(1).getAsString(), "kaifu_start_date", st.atHours(k.get(2).getAsDouble())));
        }
        JsonArray likes = Store.arr(g, "video_likes");
        boolean video = Store.b(g, "video");
        // Several counts are scaled from hot: likes are hot*13 plus real likes, shares hot*3. The
        // group field is st.day of the start time, which newGames groups on, and video fields are
        // empty strings when the video flag is off.
        return o("game_id", id, "maiyou_gameid", s(g, "mid"), "cp_game_id", "cp" + id, "cp_channel_id", "1",
                "game_name", s(g, "name"), "game_image", st.image(icon(g)), "game_download_num", downloads(g),
                "game_attribute", String.join(" ", Store.strs(g, "tags")), "gama_url", o("android_url", androidUrl(st, g), "ios_url", false),
                "game_desc", s(g, "desc"), "gama_size", o("android_size", size(g), "ios_size", ""),
                "game_classify_type", s(g, "type"), "package_name", s(g, "pkg"), "percent", (int) Store.d(g, "hot"),
                "game_ur_list", screens(st, g), "label", s(g, "label"), "discount", Store.d(g, "discount"),
                "game_species_type", (int) Store.d(g, "species"), "introduction", s(g, "intro"),
                "screen_orientation", (int) Store.d(g, "orient"), "game_comment_num", String.valueOf(comments(st, g)),
                "kaifu_list", kf, "game_trade_num", String.valueOf(TradeApi.onSale(st, id).size()),
                "video_url", video ? st.url("video/" + id + ".mp4") : "", "video_img_url", video ? st.img("g" + id + "_video") : "",
                "is_reserved", m != null && Store.contains(Store.arr(m, "reserved"), id) ? "1" : "0",
                "starting_time", online, "allow_download", androidUrl(st, g).isEmpty() ? "0" : "1",
                "reserved_total", String.valueOf(reservedTotal(st, g)), "group", st.day(online),
                "is_give_first_recharge", Store.b(g, "first"), "has_voucher", g.getAsJsonArray("vouchers").size() > 0,
                "comment_topic_id", id, "videoIsLiked", m != null && Store.contains(likes, s(m, "id")),
                "videoLikeNum", String.valueOf((int) Store.d(g, "hot") * 13 + likes.size()),
                "videoShareNum", String.valueOf((int) Store.d(g, "hot") * 3));
    }

    static JsonObject games(Store st, List<JsonObject> games, Req q) {
        // The response starts with an empty group and is handed to Store.page along with the list;
        // game_list is added after paging.
        JsonObject out = o("group", "");
        JsonArray list = new JsonArray();
        for (JsonObject g : Store.page(games, q, out)) {
            list.add(item(st, g, q.member()));
        }
        out.add("game_list", list);
        return out;
    }

    private static Object classify(Store st, Req q) {
        // An empty game_classify_id returns every class, a known id returns only that class, and
        // an id no class has also returns every class, so "7" with no class 7 gives the full list.
        // The inner where runs once per class.
        String only = q.str("game_classify_id");
        JsonArray list = new JsonArray();
        for (JsonObject c : st.where("classify", c -> only.isEmpty() || only.equals(s(c, "id")) || st.where("classify",
                x -> only.equals(s(x, "id"))).isEmpty())) {
            JsonArray subs = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("subs")) {
                subs.add(o("game_classify_id", e.getAsJsonArray().get(0).getAsString(), "game_classify_name", e.getAsJsonArray().get(1).getAsString()));
            }
            JsonArray wrap = new JsonArray();
            // The sub list is wrapped in one more array, so sub_classify_list is an array holding
            // a single array of sub entries.
            wrap.add(subs);
            list.add(o("game_classify_id", s(c, "id"), "game_classify_name", s(c, "name"), "sub_classify_list", wrap));
        }
        return o("game_classify_list", list);
    }

    private static Object detail(Store st, Req q) {
        // Same id choice as getSelfXhUserNameList.
        JsonObject g = st.needGame(q.has("maiyou_gameid") ? q.str("maiyou_gameid") : q.str("game_id"));
        JsonObject m = q.member();
        // item() supplies the derived fields reused below (image, URLs, size, screenshots,
        // reservation, comment and trade counts), so list and detail views build them by one code
        // path.
        JsonObject it = item(st, g, m);
        String id = s(g, "id");
        JsonArray tags = new JsonArray();
        for (String t : Store.strs(g, "tags")) {
            tags.add(o("tagname", t));
        }
        JsonArray kf = new JsonArray();
        // Same kaifu data as item(), under the key names kaifuid, kaifuname and starttime.
        for (JsonElement e : g.getAsJsonArray("kaifu")) {
            JsonArray k = e.getAsJsonArray();
            kf.add(o("kaifuid", k.get(0).getAsString(), "kaifuname", k.get(1).getAsString(), "starttime", st.atHours(k.get(2).getAsDouble())));
        }
        JsonArray gifts = new JsonArray();
        // gift_code is the member's code for that gift, and empty for an anonymous request.
        for (JsonElement e : g.getAsJsonArray("gifts")) {
            JsonObject x = e.getAsJsonObject();
            gifts.add(o("packid", s(x, "id"), "packname", s(x, "name"), "packcontent", s(x, "desc"),
                    "endtime", st.at(Store.d(x, "days")), "gift_type", (int) Store.d(x, "type"),
                    "remain", String.valueOf(remain(st, x)), "gift_code", m == null ? "" : s(m.getAsJsonObject("gifts"), s(x, "id"))));
        }
        JsonArray acts = new JsonArray();
        // Only news tied to this game with category activity; dateLine and starttime both come
        // from the same d value.
        for (JsonObject n : st.where("news", n -> id.equals(s(n, "game")) && "activity".equals(s(n, "cat")))) {
            acts.add(o("newid", s(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "hint", "活动",
                    "dateLine", st.at(Store.d(n, "d")), "starttime", st.at(Store.d(n, "d"))));
        }
        JsonArray features = new JsonArray();
        for (String f : Store.strs(g, "features")) {
            features.add(o("content", f));
        }
        List<JsonObject> questions = st.where("questions", x -> id.equals(s(x, "game")));
        int answers = 0;
        // Answers are counted per question of this game, scanning all answers once per question.
        for (JsonObject x : questions) {
            answers += st.where("answers", a -> s(a, "question").equals(s(x, "id"))).size();
        }
        int received = 0;
        // received counts the member's stored voucher claims that still resolve to a voucher of
        // this game, used or not.
        if (m != null) {
            for (JsonElement e : Store.arr(m, "vouchers")) {
                JsonObject v = voucher(st, e.getAsJsonArray().get(0).getAsString());
                if (v != null && id.equals(s(v, "game"))) {
                    received++;
                }
            }
        }
        // valid_voucher is the game's voucher count for an anonymous request, but for a member
        // only those still claimable (not held, not expired). played_count is hot times 21.
        JsonObject info = o("game_id", id, "maiyou_gameid", s(g, "mid"), "cp_game_id", s(it, "cp_game_id"), "cp_channel_id", "1",
                "game_name", s(g, "name"), "game_image", it.get("game_image"), "game_url", it.get("gama_url"),
                "gama_url", it.get("gama_url"), "game_size", it.get("gama_size"), "game_species_type", (int) Store.d(g, "species"),
                "screen_orientation", (int) Store.d(g, "orient"), "discount", Store.d(g, "discount"), "game_desc", s(g, "desc"),
                "introduction", s(g, "intro"), "game_introduce", s(g, "introduce"), "game_download_num", downloads(g),
                "game_ur_list", it.get("game_ur_list"), "video_url", s(it, "video_url"), "game_group", s(g, "group"),
                "game_group_key", s(g, "group"), "game_customernum", s(g, "cs"),
                "is_collected", m != null && Store.contains(Store.arr(m, "collected_games"), id) ? "1" : "0",
                "is_reserved", s(it, "is_reserved"), "starting_time", s(it, "starting_time"), "allow_download", s(it, "allow_download"),
                "valid_voucher", String.valueOf(m == null ? g.getAsJsonArray("vouchers").size() : claimable(st, m, id).size()),
                "received_voucher", String.valueOf(received), "played_count", String.valueOf((int) Store.d(g, "hot") * 21),
                "question_count", String.valueOf(questions.size()), "answer_count", String.valueOf(answers),
                "package_name", s(g, "pkg"), "label", s(g, "label"), "game_classify_name", tags, "game_feature_list", features,
                "game_activity", acts, "gift_bag_list", gifts, "kaifu_info", kf);
        JsonArray rec = new JsonArray();
        // Recommendations are the other released games of the same species, in Store order.
        for (JsonObject x : released(st, x -> !x.equals(g) && Store.d(x, "species") == Store.d(g, "species"))) {
            rec.add(o("game_id", s(x, "id"), "game_name", s(x, "name"), "game_image", st.image(icon(x)), "maiyou_gameid", s(x, "mid")));
        }
        return o("comment_topic_id", id, "game_comment_num", s(it, "game_comment_num"), "game_trade_num", s(it, "game_trade_num"),
                "game_info", info, "recommend_info", rec);
    }

    private static Object kaifu(Store st, Req q) {
        // type defaults to 10. 20 keeps openings at or after tomorrow's midnight, 30 keeps those
        // before today's midnight, and any other value keeps today's range [dayStart, dayEnd), so
        // an opening exactly at dayEnd counts as later, not today.
        int type = q.num("type", 10);
        String search = q.str("search_info");
        Calendar c = Calendar.getInstance();
        // Midnight today in the default time zone; milliseconds are not cleared, but dividing by
        // 1000 drops them, so dayStart is whole seconds.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long dayStart = c.getTimeInMillis() / 1000;
        long dayEnd = dayStart + 86400;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.where("games", g -> species(g, q) && matches(g, search))) {
            // One output row per opening, so a game with two openings in the window appears twice;
            // each row builds item() to borrow its image and URL.
            for (JsonElement e : g.getAsJsonArray("kaifu")) {
                JsonArray k = e.getAsJsonArray();
                // The atHours string is read as a number and compared in the same seconds as
                // dayStart.
                long t = Long.parseLong(st.atHours(k.get(2).getAsDouble()));
                boolean keep = type == 20 ? t >= dayEnd : type == 30 ? t < dayStart : t >= dayStart && t < dayEnd;
                if (keep) {
                    JsonObject it = item(st, g, q.member());
                    out.add(o("game_image", it.get("game_image"), "game_name", s(g, "name"), "kaifu_start_date", String.valueOf(t),
                            "game_id", s(g, "id"), "maiyou_gameid", s(g, "mid"), "kaifu_name", k.get(1).getAsString(),
                            "kaifu_id", k.get(0).getAsString(), "game_species_type", (int) Store.d(g, "species"),
                            "gama_url", it.get("gama_url"), "gift_desc", g.getAsJsonArray("gifts").size() > 0
                                    ? s(g.getAsJsonArray("gifts").get(0).getAsJsonObject(), "desc") : "",
                            "discount", Store.d(g, "discount"), "game_download_num", downloads(g), "introduction", s(g, "intro"),
                            "screen_orientation", (int) Store.d(g, "orient"), "game_classify_type", s(g, "type")));
                }
            }
        }
        // Ascending start time, except for type 30, where the negated key puts the latest past
        // opening first.
        out.sort(Comparator.comparing(x -> (type == 30 ? -1 : 1) * Long.parseLong(s(x, "kaifu_start_date"))));
        JsonObject res = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject x : Store.page(out, q, res)) {
            list.add(x);
        }
        res.add("kaifu_list", list);
        // time is today's date as yyyy-MM-dd, whatever the type.
        res.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(dayStart * 1000)));
        return res;
    }

    /** The home notice, and a rejected trade or rebate of the member not shown to them yet (each is shown once). */
    private static Object notice(Store st, Req q) {
        JsonObject n = st.obj("notice");
        JsonObject li = o("link_route", s(n, "link_route"), "link_value", s(n, "link_value"));
        link(st, li, "link_route", "link_value");
        JsonObject notice = o("id", s(n, "id"), "type", s(n, "type"), "content", o("title", s(n, "title"), "desc", s(n, "desc"),
                "button", s(n, "button"), "image", st.img(s(n, "image"))), "link_info", li);
        // The default reject has null content and empty link fields; it is returned when no member
        // is known or nothing unseen is left.
        JsonObject reject = o("content", null, "link_info", o("link_route", "", "link_value", ""));
        JsonObject m = q.member();
        if (m != null) {
            JsonArray seen = Store.arr(m, "seen_rejects");
            // Trades sold by this member with status 2 come first; only the first unseen one is
            // returned, and its id is recorded so the next call moves on to the next one.
            for (JsonObject t : st.where("trades", t -> s(t, "seller").equals(s(m, "id")) && Store.d(t, "status") == 2
                    && !Store.contains(seen, "t" + s(t, "id")))) {
                reject = o("content", o("title", "交易审核未通过", "desc", s(t, "title") + "：" + s(t, "reject"), "button", "去查看", "image", ""),
                        "link_info", o("link_route", "trades_info", "link_value", s(t, "id")));
                // The "t" and "r" prefixes keep trade and rebate ids apart in the one seen_rejects
                // array, so trade 5 and rebate 5 are tracked separately; calling this route
                // therefore changes member data.
                seen.add("t" + s(t, "id"));
                return o("notice", notice, "reject", reject);
            }
            // Rebates with status "-1" are reached only when no unseen trade rejection remains.
            for (JsonObject b : st.where("rebates", b -> s(b, "member").equals(s(m, "id")) && "-1".equals(s(b, "status"))
                    && !Store.contains(seen, "r" + s(b, "id")))) {
                reject = o("content", o("title", "返利申请被驳回", "desc", s(b, "handle_remark"), "button", "去查看", "image", ""),
                        "link_info", o("link_route", "rebate_info", "link_value", s(b, "id")));
                seen.add("r" + s(b, "id"));
                return o("notice", notice, "reject", reject);
            }
        }
        return o("notice", notice, "reject", reject);
    }

    /** Web links in the data are paths on this server; the app gets them as full URLs. */
    static void link(Store st, JsonObject x, String routeKey, String valueKey) {
        String route = s(x, routeKey);
        // Only inner_web and outer_web routes are rewritten, and only when the value does not
        // already start with "http"; x is changed in place.
        if (("inner_web".equals(route) || "outer_web".equals(route)) && !s(x, valueKey).startsWith("http")) {
            x.addProperty(valueKey, st.url(s(x, valueKey)));
        }
    }

    // ---- gifts and vouchers

    static List<JsonObject[]> gifts(Store st, Predicate<JsonObject> gameFilter) {
        // Pairs in Store game order, one per gift: [0] is the game and [1] the gift; a game with
        // no gifts adds nothing.
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject g : st.where("games", gameFilter)) {
            for (JsonElement e : g.getAsJsonArray("gifts")) {
                out.add(new JsonObject[]{g, e.getAsJsonObject()});
            }
        }
        return out;
    }

    static JsonObject[] gift(Store st, String id) {
        // Gift ids are matched across all games and the first match wins; no match throws
        // ApiError.
        for (JsonObject[] gg : gifts(st, g -> true)) {
            if (s(gg[1], "id").equals(id)) {
                return gg;
            }
        }
        throw new ApiError("礼包不存在");
    }

    static int remain(Store st, JsonObject gift) {
        // taken is the number of members whose gifts object holds this gift id, so with 100 codes
        // and 3 holders remain is 97.
        int taken = st.where("members", m -> m.getAsJsonObject("gifts").has(s(gift, "id"))).size();
        return (int) Store.d(gift, "codes") - taken;
    }

    /** A voucher with its game and validity filled in. */
    static JsonObject voucher(Store st, String id) {
        for (JsonObject g : st.where("games", x -> true)) {
            for (JsonElement e : g.getAsJsonArray("vouchers")) {
                JsonObject v = e.getAsJsonObject();
                if (s(v, "id").equals(id)) {
                    // The copy gets the owning game's id and name, a start from st.at(-30) and an
                    // end from st.at of the voucher's days, so the stored voucher is never
                    // changed.
                    JsonObject out = v.deepCopy();
                    out.addProperty("game", s(g, "id"));
                    out.addProperty("game_name", s(g, "name"));
                    out.addProperty("start", st.at(-30));
                    out.addProperty("end", st.at(Store.d(v, "days")));
                    return out;
                }
            }
        }
        // null when no game has a voucher with this id.
        return null;
    }

    static List<JsonObject> claimable(Store st, JsonObject m, String gameId) {
        // An empty gameId searches every game; if st.game cannot resolve the id, only is null too
        // and every game is searched.
        JsonObject only = gameId.isEmpty() ? null : st.game(gameId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.where("games", g -> only == null || g.equals(only))) {
            for (JsonElement e : g.getAsJsonArray("vouchers")) {
                String id = s(e.getAsJsonObject(), "id");
                boolean have = false;
                // The member holds a voucher when any stored [id, used] pair has the same id, used
                // or not.
                for (JsonElement mv : Store.arr(m, "vouchers")) {
                    have |= mv.getAsJsonArray().get(0).getAsString().equals(id);
                }
                JsonObject v = voucher(st, id);
                // Held vouchers and those whose end is not after st.now are left out.
                if (!have && Long.parseLong(s(v, "end")) > st.now) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    static JsonObject voucherItem(Store st, JsonObject v) {
        // except holds ids of games the voucher does not apply to; each is turned into that game's
        // name.
        JsonArray except = new JsonArray();
        for (String id : Store.strs(v, "except")) {
            except.add(o("name", s(st.game(id), "name")));
        }
        // meet is cast to int while amount is passed through as a string.
        return o("id", s(v, "id"), "name", s(v, "name"), "game_id", s(v, "game"), "game_name", s(v, "game_name"),
                "amount", s(v, "amount"), "meet_amount", (int) Store.d(v, "meet"), "use_type", s(v, "use"),
                "start_time", s(v, "start"), "end_time", s(v, "end"), "except_games", except);
    }

    static List<JsonObject> alts(Store st, JsonObject m, String gameId, String state) {
        // An empty gameId or state means no filter on that field; the member is matched by id.
        return st.where("alts", a -> s(a, "member").equals(s(m, "id")) && (gameId.isEmpty() || gameId.equals(s(a, "game")))
                && (state.isEmpty() || state.equals(s(a, "state"))));
    }
}
