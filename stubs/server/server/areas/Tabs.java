// Stands in for the API server's endpoints of the four main tabs: home, hot sale, neighbours feed, mine.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

public class Tabs {

    public static void register(final ApiServer s) {
        // Home: banners, the community's notices (newest first, paged, is_kan for this owner) and the icon grid.
        s.on(13, r -> {
            String shequ = r.p("shequ_id");
            JsonArray notices = new JsonArray();
            for (JsonElement e : r.page(newest(s.where("notices", "shequ_id", shequ), "ctime"))) {
                JsonObject n = pick(e.getAsJsonObject(), "id", "img", "type", "name", "ctime", "title");
                n.addProperty("is_kan", ApiServer.contains(e.getAsJsonObject(), "read_by", r.p("owner_id")) ? 1 : 0);
                notices.add(n);
            }
            JsonArray banner = new JsonArray();
            for (JsonElement e : s.where("home_banners", "shequ_id", shequ)) {
                banner.add(pick(e.getAsJsonObject(), "image"));
            }
            JsonArray tb = new JsonArray();
            for (JsonElement e : s.where("icons", "shequ_id", shequ)) {
                tb.add(pick(e.getAsJsonObject(), "plate_name", "plate_img", "link_type", "link_id", "stype", "shop_id", "merchant_admin_id"));
            }
            return ok(obj("banner", banner, "notice", notices, "tb", tb));
        });
        s.on(507, r -> ok(s.where("ads", "shequ_id", r.p("shequ_id"))));
        // Hot sale: the community's carousel and goods, latest sale first, paged.
        s.on(114, r -> {
            JsonArray carou = new JsonArray();
            for (JsonElement e : s.where("hot_carousel", "shequ_id", r.p("shequ_id"))) {
                carou.add(pick(e.getAsJsonObject(), "picture"));
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : r.page(newest(s.where("hot_goods", "shequ_id", r.p("shequ_id")), "hot_stime"))) {
                JsonObject g = pick(e.getAsJsonObject(), "id", "goods_id", "type", "stype", "merchant_admin_id", "name", "number",
                        "goods_price", "store_price", "hot_image", "hot_stime", "hot_etime", "hot_status");
                g.addProperty("remain_date", String.valueOf(Math.max(0,
                        ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(e.getAsJsonObject(), "hot_etime"))))));
                goods.add(g);
            }
            return ok(obj("carou", carou, "goods", goods));
        });
        s.on(141, r -> {
            JsonObject g = s.find("hot_goods", "id", r.p("id"));
            return g == null ? reply("1105", "商品不存在") : ok(obj("goods_status", str(g, "goods_status")));
        });
        // Neighbours feed: the community's posts (of one class when transaction_type is set), newest first, paged.
        s.on(565, r -> {
            JsonArray posts = new JsonArray();
            for (JsonElement e : s.where("neighbor_posts", "shequ_id", r.p("shequ_id"))) {
                if (r.p("transaction_type").isEmpty() || r.p("transaction_type").equals(str(e.getAsJsonObject(), "transaction_type"))) {
                    posts.add(e);
                }
            }
            JsonArray lst = new JsonArray();
            for (JsonElement e : r.page(newest(posts, "ctime"))) {
                lst.add(neighborPost(s, e.getAsJsonObject(), r.p("owner_id")));
            }
            JsonArray banner = new JsonArray();
            for (JsonElement e : s.where("neighbor_banners", "shequ_id", r.p("shequ_id"))) {
                banner.add(pick(e.getAsJsonObject(), "image"));
            }
            JsonObject newMsg = obj("is_new_msg", "0", "msg", "", "avatar", "");
            for (JsonElement e : s.list("neighbor_comments")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject post = s.find("neighbor_posts", "id", str(c, "post_id"));
                if (str(post, "owner_id").equals(r.p("owner_id")) && !str(c, "owner_id").equals(r.p("owner_id")) && str(c, "read").equals("0")) {
                    newMsg = obj("is_new_msg", "1", "msg", str(c, "con"), "avatar", str(s.find("users", "id", str(c, "owner_id")), "avatar"));
                }
            }
            JsonObject out = ok(obj("lst", lst, "icon", s.list("neighbor_classes"), "banner", banner, "new_msg", newMsg));
            out.addProperty("success", true);
            return out;
        });
        // Mine: points, sign-in, wallet, versions, share, logout.
        ApiServer.Handler points = r -> {
            JsonObject user = r.owner();
            return ok(obj("score", str(user, "score"), "manifest", str(community(s, user), "score_system"),
                    "sign", str(user, "sign_date").equals(LocalDate.now().toString()) ? "1" : "0"));
        };
        s.on(515, points);
        s.on(544, points);
        s.on(541, r -> {
            String last = str(r.owner(), "sign_date");
            boolean running = last.equals(LocalDate.now().toString()) || last.equals(LocalDate.now().minusDays(1).toString());
            return ok(obj("c_sign", running ? str(r.owner(), "sign_days") : "0"));
        });
        s.resident(516, r -> {
            JsonElement added = signIn(s, r);
            if (added == null) {
                return reply("1300", "今天已经签到过了");
            }
            JsonArray data = new JsonArray();
            data.add(obj("score", added));
            return ok(data);
        });
        s.resident(545, r -> {
            JsonElement added = signIn(s, r);
            return added == null ? reply("1300", "今天已经签到过了") : ok(obj("score", added));
        });
        s.on(88, r -> {
            JsonObject user = r.owner();
            JsonArray coupons = new JsonArray();
            for (JsonElement e : r.page(s.where("coupons", "owner_id", str(user, "id")))) {
                JsonObject c = pick(e.getAsJsonObject(), "id", "coupon_name", "title", "nickname", "coupon_type", "coupon_money",
                        "use_conditions", "stime", "etime", "is_use", "stype", "jump_type", "shop_id", "goods_id", "merchant_admin_id",
                        "plate_name", "goods_name", "goods_img", "consumer_code", "consumer_qr_code");
                // static: 1 usable, 2 used, 3 expired.
                c.addProperty("static", str(c, "is_use").equals("1") ? 2 : str(c, "etime").compareTo(LocalDate.now().toString()) < 0 ? 3 : 1);
                coupons.add(c);
            }
            return ok(obj("score_system", str(community(s, user), "score_system"), "balance", obj("cash_red", str(user, "cash_red")),
                    "coupon", coupons));
        });
        s.open(97, r -> {
            List<JsonObject> versions = latestVersions(s);
            JsonArray info = new JsonArray();
            for (JsonObject v : versions) {
                info.add(pick(v, "ctime", "con", "version"));
            }
            return ok(obj("ver", obj("android_version", str(versions.get(0), "version")), "info", info));
        });
        s.open(226, r -> {
            JsonObject v = latestVersions(s).get(0);
            JsonObject out = ok(obj("version", str(v, "version"), "code", v.get("code").getAsInt(), "url", str(v, "url")));
            out.addProperty("msg", str(v, "con"));
            return out;
        });
        s.open(155, r -> ok(obj("invite_friend", pick(s.db.getAsJsonObject("share"), "link", "title", "content"))));
        s.on(156, r -> {
            s.endSession(r.p("owner_id"));
            return ok(null);
        });
    }

    /** One post of the neighbours feed as the viewer sees it (likes, favourite, comments). */
    public static JsonObject neighborPost(ApiServer s, JsonObject p, String viewer) {
        JsonObject poster = s.find("users", "id", str(p, "owner_id"));
        JsonObject out = pick(p, "id", "owner_id", "transaction_type", "item_detail", "article_photo", "video");
        out.addProperty("class_id", str(p, "transaction_type"));
        out.addProperty("label", str(s.find("neighbor_classes", "id", str(p, "transaction_type")), "class_name"));
        out.addProperty("avatar", str(poster, "avatar"));
        out.addProperty("nickname", str(poster, "nickname"));
        out.addProperty("shequ_name", str(s.find("communities", "shequ_id", str(p, "shequ_id")), "shequ_name"));
        out.addProperty("duan_time", since(str(p, "ctime")));
        List<String> names = new ArrayList<>();
        for (JsonElement id : p.has("likes") ? p.getAsJsonArray("likes") : new JsonArray()) {
            names.add(str(s.find("users", "id", id.getAsString()), "nickname"));
        }
        out.addProperty("zan_str", String.join(",", names));
        out.addProperty("zan_num", String.valueOf(names.size()));
        out.addProperty("is_zan", ApiServer.contains(p, "likes", viewer) ? "1" : "0");
        out.addProperty("is_shoucang", ApiServer.contains(p, "favs", viewer) ? "1" : "0");
        JsonArray pl = new JsonArray();
        for (JsonElement e : s.where("neighbor_comments", "post_id", str(p, "id"))) {
            JsonObject c = e.getAsJsonObject();
            pl.add(obj("id", str(c, "id"), "neighbor_id", str(p, "id"), "owner_id", str(c, "owner_id"), "con", str(c, "con"),
                    "hid", str(c, "hid"), "huid", str(c, "huid"),
                    "nickname", str(s.find("users", "id", str(c, "owner_id")), "nickname"),
                    "pnickname", str(s.find("users", "id", str(c, "huid")), "nickname")));
        }
        out.add("pl", pl);
        out.addProperty("pl_num", String.valueOf(pl.size()));
        return out;
    }

    /** A copy of list sorted by the date field, latest first. */
    public static JsonArray newest(JsonArray list, final String field) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : list) {
            items.add(e);
        }
        Collections.sort(items, Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), field)).reversed());
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(e);
        }
        return out;
    }

    private static JsonObject community(ApiServer s, JsonObject user) {
        return s.find("communities", "id", str(user, "community_id"));
    }

    /** Today's sign-in of the owner: adds the community's sign_score; null when already signed today. */
    private static JsonElement signIn(ApiServer s, Req r) {
        JsonObject user = r.owner();
        String today = LocalDate.now().toString();
        if (str(user, "sign_date").equals(today)) {
            return null;
        }
        int add = Integer.parseInt(str(community(s, user), "sign_score"));
        boolean running = str(user, "sign_date").equals(LocalDate.now().minusDays(1).toString());
        user.addProperty("sign_days", String.valueOf(running ? Integer.parseInt(str(user, "sign_days")) + 1 : 1));
        user.addProperty("sign_date", today);
        user.addProperty("score", String.valueOf(Integer.parseInt(str(user, "score")) + add));
        return new com.google.gson.JsonPrimitive(String.valueOf(add));
    }

    private static List<JsonObject> latestVersions(ApiServer s) {
        List<JsonObject> versions = new ArrayList<>();
        for (JsonElement e : s.list("versions")) {
            versions.add(e.getAsJsonObject());
        }
        Collections.sort(versions, Comparator.comparing((JsonObject v) -> v.get("code").getAsInt()).reversed());
        return versions;
    }

    /** How long ago a "yyyy-MM-dd HH:mm:ss" time was, as the feed shows it. */
    private static String since(String time) {
        LocalDateTime t = LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        long minutes = Math.max(0, ChronoUnit.MINUTES.between(t, LocalDateTime.now()));
        if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }
}
