// Stand-in for the app's server: comments and replies, likes, questions and answers, news and feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * register binds each comment, question-and-answer, news and feedback path to a handler over the
 * shared Store. The list handlers filter a Store list, sort it newest first (or by like count for
 * the hot comment list), and hand it to Store.page, which may write paging fields into the out
 * object before the items are added under their list key.
 */
class CommunityApi {

    static void register(Map<String, Handler> r, Store st) {
        r.put("base/comment/getNewCommentList", q -> comments(st, q, c -> s(c, "topic").equals(topic(st, q)), false));
        r.put("base/comment/getCommentList", q -> comments(st, q, c -> s(c, "topic").equals(topic(st, q)), true));
        r.put("base/comment/getMyComment", q -> {
            JsonObject m = q.member();
            if (m == null) {
                throw new ApiError("用户不存在");
            }
            return comments(st, q, c -> s(c, "member").equals(s(m, "id")), false);
        });
        r.put("base/comment/getCommentDetail", q -> {
            JsonObject c = st.need("comments", q.str("comment_id"), "评论");
            c.addProperty("views", (int) Store.d(c, "views") + 1);
            return withReplies(st, c, q.member());
        });
        r.put("base/comment/getCommentListForComment", q -> {
            JsonObject c = st.need("comments", q.str("comment_id"), "评论");
            JsonArray replies = new JsonArray();
            JsonObject out = new JsonObject();
            for (JsonObject x : Store.page(replies(st, c), q, out)) {
                replies.add(reply(st, x, q.member()));
            }
            out.add("replyList", replies);
            return out;
        });
        r.put("base/comment/add", q -> {
            JsonObject m = q.needMember();
            JsonObject g = st.needGame(q.str("topic_id"));
            String content = q.need("content", "评论内容");
            List<String> pics = new ArrayList<>();
            for (Req.Part p : q.files) {
                pics.add(AccountApi.keepUpload(st, p.bytes));
            }
            JsonObject c = o("id", st.newId(), "topic", s(g, "id"), "member", s(m, "id"), "content", content, "ts", st.nowTs(),
                    "pics", pics, "likes", new JsonArray(), "device", q.str("device_id"), "views", 0);
            st.list("comments").add(c);
            return o("id", s(c, "id"));
        });
        r.put("base/comment/likeComment", q -> {
            JsonObject m = q.needMember();
            JsonObject c = st.find("comments", q.str("id"));
            if (c == null) {
                c = st.need("replies", q.str("id"), "评论");
            }
            if (Store.contains(Store.arr(c, "likes"), s(m, "id"))) {
                throw new ApiError("您已经点过赞了");
            }
            Store.arr(c, "likes").add(s(m, "id"));
            return null;
        });
        r.put("base/comment/commentForComment", q -> {
            JsonObject m = q.needMember();
            JsonObject c = st.need("comments", q.str("comment_id"), "评论");
            String to = q.str("reply_id");
            if (!to.isEmpty() && !"0".equals(to)) {
                st.need("replies", to, "回复");
            }
            JsonObject x = o("id", st.newId(), "comment", s(c, "id"), "member", s(m, "id"), "to", "0".equals(to) ? "" : to,
                    "content", q.need("content", "回复内容"), "ts", st.nowTs(), "likes", new JsonArray());
            st.list("replies").add(x);
            return o("id", s(x, "id"));
        });
        r.put("base/comment/getMyCommentInfo", q -> {
            JsonObject m = q.member();
            if (m == null) {
                throw new ApiError("用户不存在");
            }
            int likes = 0;
            for (JsonObject c : st.where("comments", c -> s(c, "member").equals(s(m, "id")))) {
                likes += Store.arr(c, "likes").size();
            }
            return o("like_count", String.valueOf(likes), "nick_name", s(m, "nick"), "reward_intergral_amount", "0",
                    "user_level", s(m, "vip"), "user_logo", st.img(s(m, "avatar")));
        });
        r.put("base/qa/getQuestions", q -> {
            JsonObject g = st.needGame(q.str("game_id"));
            List<JsonObject> all = newestFirst(st, st.where("questions", x -> s(x, "game").equals(s(g, "id"))));
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject x : Store.page(all, q, out)) {
                list.add(question(st, x, q.member()));
            }
            out.add("list", list);
            return out;
        });
        r.put("base/qa/submitQuestion", q -> {
            JsonObject m = q.needMember();
            JsonObject g = st.needGame(q.str("game_id"));
            JsonObject x = o("id", st.newId(), "game", s(g, "id"), "member", s(m, "id"), "question", q.need("question", "问题"), "ts", st.nowTs());
            st.list("questions").add(x);
            JsonArray list = new JsonArray();
            list.add(question(st, x, m));
            return o("paginated", o("total", "1", "more", 0), "list", list);
        });
        r.put("base/qa/getAnswers", q -> {
            JsonObject qu = st.need("questions", q.str("question_id"), "问题");
            List<JsonObject> all = newestFirst(st, st.where("answers", a -> s(a, "question").equals(s(qu, "id"))));
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject a : Store.page(all, q, out)) {
                list.add(answer(st, a));
            }
            out.add("list", list);
            return out;
        });
        r.put("base/qa/submitAnswer", q -> {
            JsonObject m = q.needMember();
            JsonObject qu = st.need("questions", q.str("question_id"), "问题");
            JsonObject a = o("id", st.newId(), "question", s(qu, "id"), "member", s(m, "id"), "content", q.need("content", "回答内容"),
                    "ts", st.nowTs(), "official", "0");
            st.list("answers").add(a);
            JsonArray list = new JsonArray();
            list.add(answer(st, a));
            return o("paginated", o("total", "1", "more", 0), "list", list);
        });
        r.put("base/qa/getMyQuestions", q -> {
            JsonObject m = q.needMember();
            JsonArray list = new JsonArray();
            for (JsonObject x : Store.page(newestFirst(st, st.where("questions", x -> s(x, "member").equals(s(m, "id")))), q, null)) {
                list.add(question(st, x, m));
            }
            return o("list", list);
        });
        r.put("base/qa/getMyAnswers", q -> {
            JsonObject m = q.needMember();
            JsonArray list = new JsonArray();
            for (JsonObject a : Store.page(newestFirst(st, st.where("answers", x -> s(x, "member").equals(s(m, "id")))), q, null)) {
                JsonObject qu = st.find("questions", s(a, "question"));
                JsonObject item = answer(st, a);
                item.addProperty("question_id", s(qu, "id"));
                item.addProperty("question", s(qu, "question"));
                JsonObject g = st.game(s(qu, "game"));
                item.addProperty("game_name", s(g, "name"));
                item.add("game_image", st.image(g == null ? "" : GameApi.icon(g)));
                list.add(item);
            }
            return o("list", list);
        });
        r.put("base/feedback", q -> {
            JsonObject m = q.needMember();
            List<String> pics = new ArrayList<>();
            for (Req.Part p : q.files) {
                pics.add(AccountApi.keepUpload(st, p.bytes));
            }
            JsonObject f = q.body.deepCopy();
            f.addProperty("id", st.newId());
            f.addProperty("member", s(m, "id"));
            f.addProperty("ts", st.nowTs());
            f.add("pics", Store.j(pics));
            if (q.str("content").isEmpty()) {
                throw new ApiError("请填写反馈内容");
            }
            st.list("feedback").add(f);
            return o("paginated", o("total", "0", "more", 0), "list", new JsonArray());
        });
        r.put("base/news/getNewsList", q -> {
            String type = q.str("type");
            JsonArray list = new JsonArray();
            for (JsonObject n : Store.page(newestFirst(st, st.where("news", n -> type.isEmpty() || type.equals(s(n, "type")))), q, null)) {
                // The list shows the summary as plain text; the detail carries the page.
                list.add(o("news_id", s(n, "id"), "news_title", s(n, "title"), "new_content", s(n, "content").replaceAll("<[^>]+>", ""),
                        "news_date", time(st, n), "new_image", st.image("news_" + s(n, "id"))));
            }
            return o("top_news_list", list);
        });
        r.put("base/news/getNewsDetail", q -> {
            JsonObject n = st.need("news", q.str("news_id"), "资讯");
            JsonObject g = st.game(s(n, "game"));
            JsonObject game = null;
            if (g != null) {
                game = o("game_id", s(g, "id"), "name", s(g, "name"), "image", st.image(GameApi.icon(g)),
                        "downloadcount", GameApi.downloads(g), "size", new java.text.DecimalFormat("0.00").format(Web.apk(s(g, "id"), s(g, "pkg")).length / 1048576.0),
                        "download_url", o("android_url", GameApi.androidUrl(st, g), "ios_url", false));
            }
            return o("news_info", o("title", s(n, "title"), "content", s(n, "content"), "creat_date", time(st, n)), "game_info", game);
        });
        r.put("base/news/getTopNewsList", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : newestFirst(st, st.where("news", n -> true))) {
                JsonObject g = st.game(s(n, "game"));
                if (g == null || GameApi.species(g, q)) {
                    list.add(o("news_id", s(n, "id"), "news_title", s(n, "title"), "act_title", s(n, "title"),
                            "act_type", "activity".equals(s(n, "cat")) ? "活动" : "raiders".equals(s(n, "cat")) ? "攻略" : "公告"));
                }
            }
            return o("top_news_list", list);
        });
        r.put("articles", q -> {
            JsonObject g = st.game(q.str("game_id"));
            String type = q.str("type");
            JsonArray list = new JsonArray();
            for (JsonObject n : Store.page(newestFirst(st, st.where("news", n -> (g == null || s(g, "id").equals(s(n, "game")))
                    && (type.isEmpty() || type.equals(s(n, "cat"))))), q, null)) {
                list.add(o("news_id", s(n, "id"), "news_title", s(n, "title"), "new_content", s(n, "content"), "news_date", time(st, n)));
            }
            JsonObject m = q.member();
            return o("valid_voucher", m == null ? 0 : GameApi.claimable(st, m, "").size(), "list", list);
        });
    }

    static String time(Store st, JsonObject x) {
        return x.has("ts") ? s(x, "ts") : st.at(Store.d(x, "d"));
    }

    static List<JsonObject> newestFirst(Store st, List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject x) -> -Long.parseLong(time(st, x))));
        return l;
    }

    private static String topic(Store st, Req q) {
        JsonObject g = st.game(q.str("topic_id"));
        return g == null ? q.str("topic_id") : s(g, "id");
    }

    private static Object comments(Store st, Req q, java.util.function.Predicate<JsonObject> p, boolean hot) {
        List<JsonObject> all = newestFirst(st, st.where("comments", p));
        if (hot) {
            all.sort(Comparator.comparing(c -> -Store.arr(c, "likes").size()));
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.page(all, q, out)) {
            list.add(withReplies(st, c, q.member()));
        }
        out.add("comment_list", list);
        return out;
    }

    private static List<JsonObject> replies(Store st, JsonObject c) {
        List<JsonObject> l = st.where("replies", x -> s(x, "comment").equals(s(c, "id")));
        l.sort(Comparator.comparing(x -> Long.parseLong(time(st, x))));
        return l;
    }

    private static JsonObject comment(Store st, JsonObject c, JsonObject me) {
        JsonObject u = st.member(s(c, "member"));
        JsonObject g = st.game(s(c, "topic"));
        JsonArray tags = new JsonArray();
        for (String t : Store.strs(g, "tags")) {
            tags.add(o("tagname", t));
        }
        List<String> pics = new ArrayList<>();
        for (String p : Store.strs(c, "pics")) {
            pics.add(st.img(p));
        }
        return o("id", s(c, "id"), "comment_id", s(c, "id"), "content", s(c, "content"), "device_name", s(c, "device"),
                "game_info", o("game_id", s(g, "id"), "game_name", s(g, "name"), "game_image", st.image(g == null ? "" : GameApi.icon(g)),
                        "game_classify_name", tags),
                "like_count", String.valueOf(Store.arr(c, "likes").size()),
                "me_like", me != null && Store.contains(Store.arr(c, "likes"), s(me, "id")) ? 1 : 0, "pic_list", pics,
                "reply_count", String.valueOf(replies(st, c).size()), "reply_nickname", "", "reply_user_id", "",
                "reward_intergral_amount", "0", "status", "1", "time", time(st, c),
                "user_comment_count", String.valueOf(st.where("comments", x -> s(x, "member").equals(s(c, "member"))).size()),
                "user_icon", st.img(s(u, "avatar")), "user_id", s(c, "member"), "user_level", s(u, "vip"),
                "user_nickname", s(u, "nick"), "view_count", s(c, "views"));
    }

    /** A comment with its replies, oldest first (the lists show them under each comment). */
    private static JsonObject withReplies(Store st, JsonObject c, JsonObject me) {
        JsonObject out = comment(st, c, me);
        JsonArray replies = new JsonArray();
        for (JsonObject x : replies(st, c)) {
            replies.add(reply(st, x, me));
        }
        out.add("replyList", replies);
        return out;
    }

    private static JsonObject reply(Store st, JsonObject x, JsonObject me) {
        JsonObject u = st.member(s(x, "member"));
        JsonObject to = st.find("replies", s(x, "to"));
        JsonObject toUser = to == null ? null : st.member(s(to, "member"));
        return o("id", s(x, "id"), "comment_id", s(x, "comment"), "content", s(x, "content"), "device_name", "",
                "like_count", String.valueOf(Store.arr(x, "likes").size()),
                "me_like", me != null && Store.contains(Store.arr(x, "likes"), s(me, "id")) ? 1 : 0,
                "reply_nickname", s(toUser, "nick"), "reply_user_id", s(toUser, "id"), "time", time(st, x),
                "user_id", s(u, "id"), "user_level", s(u, "vip"), "user_logo", st.img(s(u, "avatar")), "user_nickname", s(u, "nick"));
    }

    /** played: whether the member asking for the list has played the game (only players may answer). */
    private static JsonObject question(Store st, JsonObject x, JsonObject me) {
        JsonObject u = st.member(s(x, "member"));
        JsonObject g = st.game(s(x, "game"));
        List<JsonObject> answers = newestFirst(st, st.where("answers", a -> s(a, "question").equals(s(x, "id"))));
        JsonArray first = new JsonArray();
        for (JsonObject a : answers.subList(0, Math.min(2, answers.size()))) {
            first.add(o("content", s(a, "content")));
        }
        return o("id", s(x, "id"), "question_id", s(x, "id"), "question", s(x, "question"), "content", "", "time", time(st, x),
                "user_id", s(u, "id"), "user_icon", st.img(s(u, "avatar")), "user_nickname", s(u, "nick"), "user_level", s(u, "vip"),
                "is_official", "0", "played", me != null && Store.strs(me, "played").contains(s(g, "id")),
                "game_name", s(g, "name"), "game_image", st.image(g == null ? "" : GameApi.icon(g)),
                "answers", o("count", String.valueOf(answers.size()), "list", first));
    }

    private static JsonObject answer(Store st, JsonObject a) {
        JsonObject u = st.member(s(a, "member"));
        boolean official = "1".equals(s(a, "official"));
        return o("id", s(a, "id"), "content", s(a, "content"), "time", time(st, a), "user_id", official ? "0" : s(u, "id"),
                "user_icon", st.img(official ? "official" : s(u, "avatar")), "user_nickname", official ? "官方客服" : s(u, "nick"),
                "user_level", official ? "0" : s(u, "vip"), "is_official", official ? "1" : "0", "played", false);
    }
}
