// Stand-in for the app's server: the GET side, i.e. generated images and files, uploads and the plain web pages the app opens.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static stubserver.Store.s;

class Web {

    static class Reply {
        final String type;
        final byte[] bytes;

        Reply(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Map<String, byte[]> FILES = new HashMap<>();
    private final Store st;

    Web(Store st) {
        this.st = st;
    }

    Reply get(String path, Req q) throws Exception {
        if (path.startsWith("img/") && path.endsWith(".png")) {
            return new Reply("image/png", png(path.substring(4, path.length() - 4)));
        }
        if (st.uploads.containsKey(path)) {
            byte[] b = st.uploads.get(path);
            boolean jpeg = b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
            return new Reply(jpeg ? "image/jpeg" : "image/png", b);
        }
        if (path.startsWith("download/") && path.endsWith(".apk") && st.game(path.substring(9, path.length() - 4)) != null) {
            JsonObject g = st.game(path.substring(9, path.length() - 4));
            return new Reply("application/vnd.android.package-archive", apk(s(g, "id"), s(g, "pkg")));
        }
        if (path.equals("app/" + s(st.obj("version"), "file"))) {
            return new Reply("application/vnd.android.package-archive", apk("app-" + s(st.obj("version"), "version_code"), ""));
        }
        if (path.startsWith("video/") && path.endsWith(".mp4")) {
            // The body is random bytes filed under the path, so unlike a real video file it will
            // not play; only its type and a size of 6 KB stand in for the real one.
            return new Reply("video/mp4", file("video-" + path, 6 * 1024));
        }
        if (path.equals("material/android_material.zip")) {
            String[] tabs = {"home_tab_1.png", "home_tab_2.png", "home_tab_3.png"};
            return new Reply("application/zip", zip(tabs, new byte[][]{png(tabs[0]), png(tabs[1]), png(tabs[2])}));
        }
        if (path.startsWith("h5/")) {
            return h5(st.game(path.substring(3)), q);
        }
        if (path.startsWith("home/")) {
            return home(path.substring(5).replaceAll("/+$", ""), q);
        }
        String page = path.startsWith("page/") ? path.substring(5) : path;
        switch (page) {
            case "activity":
                JsonObject a = st.obj("activity");
                return html("福利活动", "<h2>" + esc(s(a, "text")) + "</h2><p>活动期间首次充值可获得双倍平台币，每个账号限参与一次。</p>"
                        + "<img src='" + st.img(s(a, "img")) + "' width='120'>");
            case "notice":
                JsonObject n = st.obj("notice");
                return html(s(n, "title"), "<p>" + esc(s(n, "desc")) + "</p>");
            case "trade":
                JsonObject t = st.find("trades", q.str("id"));
                return t == null ? html("交易详情", "<p>交易不存在</p>")
                        : html("交易详情", "<h3>" + esc(s(t, "title")) + "</h3><p>" + esc(s(t, "content")) + "</p><p>售价：¥" + esc(s(t, "price")) + "</p>");
            case "userAgreement":
                return html("用户协议", "<p>欢迎使用本平台。注册即表示您同意遵守平台规则，妥善保管账号密码，不得进行违法违规操作。</p>");
            case "privacyPolicy":
                return html("隐私政策", "<p>我们仅收集为您提供服务所必需的信息（账号、手机号、设备信息），不会向第三方出售您的个人信息。</p>");
            default:
                return null;
        }
    }

    /** The pay centre stands in for billing: it never takes a payment. */
    private Reply home(String what, Req q) {
        JsonObject m = AccountApi.byName(st, q.str("username"));
        String who = m == null ? "未登录" : s(m, "nick") + "（" + s(m, "name") + "）";
        if ("task".equals(what)) {
            StringBuilder sb = new StringBuilder("<p>当前账号：" + esc(who) + "</p><h3>今日任务</h3><ul>");
            String today = st.day(st.nowTs());
            if (m != null) {
                for (String k : Store.strs(m, "tasks")) {
                    if (k.startsWith(today + "|")) {
                        sb.append("<li>已完成：").append(esc(k.substring(today.length() + 1))).append("</li>");
                    }
                }
                sb.append("</ul><p>金币余额：").append(esc(s(m, "gold"))).append("</p>");
            } else {
                sb.append("<li>登录后查看任务</li></ul>");
            }
            // The app's back button and reload run maiyou.singleBack() and maiyou.singleReload() in this page.
            sb.append("<script>if(window.maiyou){maiyou.singleBack=function(){history.length>1?history.back():maiyou.back()};"
                    + "maiyou.singleReload=function(){location.reload()}}</script>");
            return html("任务中心", sb.toString());
        }
        if ("service".equals(what)) {
            JsonObject sv = st.obj("service");
            return html("联系客服", "<p>客服QQ：" + esc(s(sv, "qq")) + "</p><p>客服电话：" + esc(s(sv, "tel")) + "</p><p>服务时间："
                    + esc(s(sv, "time")) + "</p>");
        }
        if ("share".equals(what)) {
            return html("分享赚钱", "<p>当前账号：" + esc(who) + "</p>" + (m == null ? "<p>登录后邀请好友</p>"
                    : "<p>你的邀请码：" + esc(s(m, "id")) + "</p><p>好友注册时填写邀请码即可绑定邀请关系。</p>"));
        }
        String title = "vip".equals(what) || "monthCard".equals(what) ? "会员中心" : "trade".equals(what) ? "购买小号"
                : "redeem".equals(what) ? "小号赎回" : "transfer".equals(what) ? "充值转游" : "gmRecharge".equals(what) ? "GM充值" : "充值中心";
        String alt = q.str("xh_username").isEmpty() ? "" : "<p>充值小号：" + esc(q.str("xh_username")) + "</p>";
        return html(title, "<p>当前账号：" + esc(who) + "</p>" + alt + "<h3>支付暂不可用</h3>"
                + "<p>支付服务暂未开通，本次操作未产生任何扣款，订单状态：未支付。</p>");
    }

    private Reply h5(JsonObject g, Req q) {
        if (g == null || Store.d(g, "species") != 3) {
            return null;
        }
        JsonObject m = AccountApi.byName(st, q.str("username"));
        if (m != null && !Store.strs(m, "played").contains(s(g, "id"))) {
            Store.arr(m, "played").add(s(g, "id"));
        }
        return html(s(g, "name"), "<img src='" + st.img(GameApi.icon(g)) + "' width='96'><h2>" + esc(s(g, "name")) + "</h2><p>"
                + esc(s(g, "introduce")) + "</p><p>" + (m == null ? "请先登录" : "欢迎你，" + esc(s(m, "nick"))) + "</p>");
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body style='font-family:sans-serif;padding:12px'><h1>" + esc(title) + "</h1>"
                + body + "</body></html>";
        return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small solid-colour PNG, its colour taken from the name. */
    static synchronized byte[] png(String name) throws Exception {
        byte[] b = FILES.get("png-" + name);
        if (b == null) {
            int h = name.hashCode();
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((h & 0xffff) / 65536f, 0.45f + ((h >>> 16) & 0xff) / 1024f, 0.8f);
            for (int y = 0; y < 96; y++) {
                for (int x = 0; x < 96; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            FILES.put("png-" + name, b);
        }
        return b;
    }

    /** The download of a game (or of the app update): a small package of a few KB; a game's names its package in a binary manifest. */
    static synchronized byte[] apk(String id, String pkg) {
        byte[] b = FILES.get("apk-" + id);
        if (b == null) {
            byte[] manifest = pkg.isEmpty() ? file("AndroidManifest.xml", 2048) : manifest(pkg);
            // The classes.dex and asset entries are random bytes and the archive carries no
            // signature, so unlike a real game download Android will not install it; only the
            // manifest's package name is real data.
            b = zip(new String[]{"AndroidManifest.xml", "classes.dex", "assets/" + id + ".bin"},
                    new byte[][]{manifest, file("classes.dex", 2048), file("assets/" + id + ".bin", 4096 - manifest.length)});
            FILES.put("apk-" + id, b);
        }
        return b;
    }

    /** Android's binary XML for <manifest package="pkg"/>: a string pool, then the element's start and end. */
    private static byte[] manifest(String pkg) {
        String[] strings = {"package", "manifest", pkg};
        ByteArrayOutputStream chars = new ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = chars.size();
            String str = strings[i] + '\0';
            chars.write(str.length() - 1);
            chars.write(0);
            byte[] utf16 = str.getBytes(StandardCharsets.UTF_16LE);
            chars.write(utf16, 0, utf16.length);
        }
        while (chars.size() % 4 != 0) {
            chars.write(0);
        }
        int pool = 28 + 4 * strings.length + chars.size();
        ByteBuffer b = ByteBuffer.allocate(8 + pool + 56 + 24).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0x0003).putShort((short) 8).putInt(b.capacity());
        b.putShort((short) 0x0001).putShort((short) 28).putInt(pool).putInt(strings.length).putInt(0).putInt(0)
                .putInt(28 + 4 * strings.length).putInt(0);
        for (int o : offsets) {
            b.putInt(o);
        }
        b.put(chars.toByteArray());
        // start tag: line 1, no comment, no namespace, name "manifest", one attribute package=(string 2)
        b.putShort((short) 0x0102).putShort((short) 16).putInt(56).putInt(1).putInt(-1);
        b.putInt(-1).putInt(1).putShort((short) 20).putShort((short) 20).putShort((short) 1).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0);
        b.putInt(-1).putInt(0).putInt(2).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(2);
        b.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(1);
        return b.array();
    }

    private static synchronized byte[] file(String key, int size) {
        return FILES.computeIfAbsent(key, k -> {
            byte[] b = new byte[size];
            new Random(k.hashCode()).nextBytes(b);
            return b;
        });
    }

    private static byte[] zip(String[] names, byte[][] contents) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.setLevel(Deflater.NO_COMPRESSION);
                for (int i = 0; i < names.length; i++) {
                    z.putNextEntry(new ZipEntry(names[i]));
                    z.write(contents[i]);
                    z.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
