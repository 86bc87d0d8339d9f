// Stands in for the API server's community-affairs endpoints: committee page, notices, policies, votes, activities, shake prizes, red packets, weather.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): units (committee units of a shequ: texts, carousel, leaders, staff), unit_notices,
 * policies, guides, votes (of a unit_id or a property_admin_id, each with its options; etime "+N" days
 * from now), activities (etime "+N"),
 * welfare (shake prizes "yao" and red packets "red" of a shequ), shake_limit, weather (by city name);
 * filled by the requests: favorites (shared with the property notices), vote_ballots, vote_comments,
 * activity_signups, welfare_claims (claimed prizes also land in the owner's coupons) and shakes.
 */
public class Shequ {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(final ApiServer s) {
        // The committee page: one entry per unit of the shequ; a shequ with no unit gets one empty entry.
        s.on(16, r -> {
            JsonArray units = s.where("units", "shequ_id", r.p("shequ_id"));
            JsonArray tb = new JsonArray();
            for (JsonElement e : units) {
                tb.add(pick(e.getAsJsonObject(), "name", "thum", "img"));
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : units) {
                JsonObject u = e.getAsJsonObject();
                String id = str(u, "id");
                JsonArray tp = new JsonArray();
                for (JsonElement v : s.where("votes", "unit_id", id)) {
                    tp.add(voteRow(s, v.getAsJsonObject(), r.p("owner_id")));
                }
                data.add(obj("tb", tb, "adm", pick(u, "id", "name", "phone", "descript", "service"),
                        "carou", u.get("carou").deepCopy(), "ld", u.get("ld").deepCopy(), "fuw", u.get("fuw").deepCopy(), "tp", tp,
                        "zc", top(s.where("policies", "unit_id", id), 3), "bans", top(s.where("guides", "unit_id", id), 3),
                        "tz", noticeRows(s, newest(s.where("unit_notices", "unit_id", id)), r.p("owner_id"), 5)));
            }
            if (data.size() == 0) {
                data.add(obj("tb", new JsonArray(), "carou", new JsonArray(), "tp", new JsonArray(), "tz", new JsonArray()));
            }
            return ok(data);
        });
        s.on(29, r -> unitText(s, r, "intro"));
        s.on(231, r -> unitText(s, r, "service_html"));
        // Notices of a unit whose title holds the search text, newest first, paged.
        s.on(17, r -> ok(noticeRows(s, r.page(matching(newest(s.where("unit_notices", "unit_id", r.p("unit_id"))), r.p("title"))),
                r.p("owner_id"), Integer.MAX_VALUE)));
        s.on(18, r -> noticeDetail(s, "unit_notices", "2", r));
        shared(s, 35, r -> noticeDetail(s, "notices", "1", r));
        shared(s, 120, r -> {
            if (isFav(s, r.p("owner_id"), r.p("id"), r.p("m_type"))) {
                return reply("402", "已经收藏过了");
            }
            s.list("favorites").add(obj("owner_id", r.p("owner_id"), "shequ_id", r.p("shequ_id"), "id", r.p("id"), "m_type", r.p("m_type"),
                    "ctime", LocalDateTime.now().format(TIME)));
            return ok(null);
        });
        shared(s, 121, r -> {
            JsonArray favs = s.list("favorites");
            for (int i = 0; i < favs.size(); i++) {
                JsonObject f = favs.get(i).getAsJsonObject();
                if (str(f, "owner_id").equals(r.p("owner_id")) && str(f, "id").equals(r.p("id")) && str(f, "m_type").equals(r.p("m_type"))) {
                    favs.remove(i);
                    return ok(null);
                }
            }
            return reply("402", "尚未收藏");
        });
        s.on(19, r -> ok(r.page(matching(newest(s.where("policies", "unit_id", r.p("unit_id"))), r.p("title")))));
        s.on(21, r -> ok(r.page(matching(newest(s.where("guides", "unit_id", r.p("unit_id"))), r.p("title")))));
        s.on(20, r -> textDetail(s.find("policies", "id", r.p("id"))));
        s.on(22, r -> textDetail(s.find("guides", "id", r.p("id"))));

        // Votes of a unit, newest first, paged.
        s.on(23, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement v : r.page(newest(s.where("votes", "unit_id", r.p("unit_id"))))) {
                out.add(voteRow(s, v.getAsJsonObject(), r.p("owner_id")));
            }
            return ok(out);
        });
        // Votes of a property company (34 names it by property_admin_id), newest first, paged.
        shared(s, 34, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement v : r.page(newest(s.where("votes", "property_admin_id", r.p("property_admin_id"))))) {
                out.add(voteRow(s, v.getAsJsonObject(), r.p("owner_id")));
            }
            return ok(out);
        });
        s.on(24, r -> {
            JsonObject v = s.find("votes", "id", r.p("id"));
            if (v == null) {
                return reply("1105", "投票不存在");
            }
            JsonObject tp = pick(v, "id", "title", "img_thum", "is_secret_ballot", "viewing_time", "is_comment", "participant_scope", "mode");
            tp.addProperty("desc", b64(str(v, "desc")));
            tp.addProperty("etime", String.valueOf(etime(v)));
            tp.addProperty("vote_turnout", turnout(s, v));
            tp.addProperty("is_tou", ballot(s, v, r.p("owner_id")) == null ? 0 : 1);
            return ok(obj("tp", tp, "option", v.get("options").deepCopy()));
        });
        // A ballot names only option ids; the vote is the one holding them.
        s.resident(25, r -> {
            String[] picked = r.p("vote_options_id").split(",");
            JsonObject v = voteOf(s, picked[0]);
            if (v == null || r.p("vote_options_id").isEmpty()) {
                return reply("1105", "投票选项不存在");
            }
            for (String o : picked) {
                if (voteOf(s, o) != v) {
                    return reply("1105", "投票选项不存在");
                }
            }
            if (r.p("type").equals("6")) {
                return reply("1262", "游客不能投票");
            } else if (etime(v) < System.currentTimeMillis() / 1000) {
                return reply("1133", "该投票活动已结束");
            } else if (ballot(s, v, r.p("owner_id")) != null) {
                return reply("402", "已经投过票了");
            } else if (str(v, "mode").equals("1") && picked.length > 1) {
                return reply("403", "单选投票只能选一项");
            } else if (!str(v, "community_id").isEmpty() && !str(v, "community_id").equals(r.p("community_id"))) {
                return reply("1263", "您的房产不在投票范围内");
            }
            JsonArray options = new JsonArray();
            for (String o : picked) {
                options.add(o);
            }
            s.list("vote_ballots").add(obj("vote_id", str(v, "id"), "owner_id", r.p("owner_id"), "house_property_id", r.p("house_property_id"),
                    "options", options, "secret", r.p("is_secret_ballot"), "ctime", LocalDateTime.now().format(TIME)));
            return ok(null);
        });
        s.on(26, r -> {
            JsonObject v = s.find("votes", "id", r.p("id"));
            if (v == null) {
                return reply("1105", "投票不存在");
            }
            JsonObject tp = pick(v, "title", "img_thum");
            tp.addProperty("desc", b64(str(v, "desc")));
            JsonArray res = new JsonArray();
            for (JsonElement o : v.getAsJsonArray("options")) {
                int n = 0;
                for (JsonElement b : s.where("vote_ballots", "vote_id", str(v, "id"))) {
                    n += b.getAsJsonObject().getAsJsonArray("options").contains(new JsonPrimitive(str(o.getAsJsonObject(), "id"))) ? 1 : 0;
                }
                res.add(obj("name", str(o.getAsJsonObject(), "name"), "num", String.valueOf(n)));
            }
            JsonArray comments = comments(s, str(v, "id"));
            return ok(obj("tp", tp, "res", res, "count", String.valueOf(comments.size()), "pl", top(comments, 10)));
        });
        s.on(27, r -> {
            JsonArray comments = comments(s, r.p("id"));
            return ok(obj("count", String.valueOf(comments.size()), "pl", r.page(comments)));
        });
        s.resident(28, r -> {
            JsonObject v = s.find("votes", "id", r.p("id"));
            JsonObject user = r.owner();
            if (v == null || user == null) {
                return reply("1105", "投票不存在");
            } else if (!str(v, "is_comment").equals("1")) {
                return reply("1258", "该投票不允许评论");
            } else if (r.p("comment").trim().isEmpty()) {
                return reply("400", "评论内容不能为空");
            }
            s.list("vote_comments").add(obj("id", s.nextId("vote_comments"), "vote_id", str(v, "id"), "owner_id", str(user, "id"),
                    "nickname", str(user, "nickname"), "comment", r.p("comment"), "ctime", LocalDateTime.now().format(TIME)));
            return ok(null);
        });

        // An activity with the places left and whether this owner signed up.
        for (int code : new int[]{130, 158}) {
            s.on(code, r -> {
                JsonObject a = s.find("activities", "id", r.p("id"));
                if (a == null) {
                    return reply("1105", "活动不存在");
                }
                int num = signedUp(s, a);
                boolean mine = false;
                for (JsonElement e : s.where("activity_signups", "activity_id", str(a, "id"))) {
                    mine |= str(e.getAsJsonObject(), "owner_id").equals(r.p("owner_id"));
                }
                return ok(obj("id", str(a, "id"), "title", str(a, "title"), "etime", String.valueOf(etime(a)),
                        "allow_registration", str(a, "allow_registration"), "register_num", String.valueOf(num),
                        "is_register", num < Integer.parseInt(str(a, "limit")) ? "1" : "0", "is_bm", mine ? "1" : "0",
                        "html", b64(str(a, "html"))));
            });
        }
        s.resident(131, r -> {
            JsonObject a = s.find("activities", "id", r.p("id"));
            int num;
            try {
                num = Integer.parseInt(r.p("num").trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (a == null) {
                return reply("1105", "活动不存在");
            } else if (etime(a) < System.currentTimeMillis() / 1000) {
                return reply("1121", "该活动报名已截止");
            } else if (r.p("name").trim().isEmpty() || !r.p("mobile").matches("1\\d{10}") || num < 1) {
                return reply("400", "报名信息不完整");
            }
            for (JsonElement e : s.where("activity_signups", "activity_id", str(a, "id"))) {
                if (str(e.getAsJsonObject(), "owner_id").equals(r.p("owner_id"))) {
                    return reply("1122", "该活动您已经报过名了");
                }
            }
            if (signedUp(s, a) + num > Integer.parseInt(str(a, "limit"))) {
                return reply("1123", "报名人数超出上限");
            }
            s.list("activity_signups").add(obj("activity_id", str(a, "id"), "owner_id", r.p("owner_id"), "house_property_id", r.p("house_property_id"),
                    "name", r.p("name"), "mobile", r.p("mobile"), "num", String.valueOf(num)));
            return ok(null);
        });

        // Shake prizes (125) and red packets (123) of the shequ, each with whether this owner claimed it.
        s.on(125, r -> ok(welfareRows(s, r, "yao")));
        s.on(123, r -> ok(welfareRows(s, r, "red")));
        s.resident(124, r -> {
            JsonObject w = s.find("welfare", "id", r.p("coupon_id"));
            if (w == null) {
                return reply("1105", "福利不存在");
            } else if (claimed(s, w, r.p("owner_id"))) {
                return reply("402", "已经领取过了");
            } else if (s.where("welfare_claims", "welfare_id", str(w, "id")).size() >= Integer.parseInt(str(w, "stock"))) {
                return reply("1250", "该优惠券已领完");
            }
            s.list("welfare_claims").add(obj("welfare_id", str(w, "id"), "owner_id", r.p("owner_id"), "community_id", r.p("community_id")));
            s.list("coupons").add(obj("id", s.nextId("coupons"), "owner_id", r.p("owner_id"), "coupon_name", str(w, "coupon_name"),
                    "coupon_money", str(w, "coupon_money"), "title", str(w, "title"), "stime", str(w, "stime"), "etime", str(w, "etime"), "is_use", "0"));
            return ok(null);
        });
        // One shake: past the daily limit 502; else the first prize of the shequ this owner has not won or claimed, or 201.
        s.resident(126, r -> {
            String today = LocalDate.now().toString();
            int done = 0;
            for (JsonElement e : s.where("shakes", "owner_id", r.p("owner_id"))) {
                done += str(e.getAsJsonObject(), "date").equals(today) ? 1 : 0;
            }
            if (done >= s.db.get("shake_limit").getAsInt()) {
                return reply("502", "已达摇一摇上限次数");
            }
            JsonObject won = null;
            for (JsonElement e : s.where("welfare", "shequ_id", r.p("shequ_id"))) {
                JsonObject w = e.getAsJsonObject();
                boolean had = claimed(s, w, r.p("owner_id"));
                for (JsonElement sh : s.where("shakes", "owner_id", r.p("owner_id"))) {
                    had |= str(sh.getAsJsonObject(), "won").equals(str(w, "id"));
                }
                if (won == null && str(w, "kind").equals("yao") && !had) {
                    won = w;
                }
            }
            s.list("shakes").add(obj("owner_id", r.p("owner_id"), "date", today, "won", won == null ? "" : str(won, "id")));
            if (won == null) {
                return reply("201", "什么都没有摇到");
            }
            JsonObject data = pick(won, "id", "shop_id", "title", "coupon_type", "coupon_name", "coupon_money", "use_conditions", "goods_name",
                    "goods_img", "open_picture", "open_front_picture", "stime", "etime", "usage_rules", "usage_rules_img");
            data.addProperty("status", "1");
            data.addProperty("is_ling", "0");
            return ok(data);
        });

        // Seven days from today for the city named, as the region tree names it (深圳市) or short (深圳).
        s.on(127, r -> {
            JsonObject w = s.find("weather", "city", r.p("name").replaceAll("市$", ""));
            if (w == null) {
                return reply("1105", "暂无该城市天气");
            }
            JsonObject body = obj("cityInfo", obj("c3", str(w, "city")));
            JsonArray days = w.getAsJsonArray("days");
            for (int i = 0; i < 7; i++) {
                JsonObject d = days.get(i).getAsJsonObject();
                LocalDate date = LocalDate.now().plusDays(i);
                JsonObject index = new JsonObject();
                for (String k : new String[]{"cl", "travel", "wash_car", "ag", "dy", "gj", "ls", "pk"}) {
                    index.add(k, obj("title", str(d.getAsJsonObject("index"), k)));
                }
                body.add("f" + (i + 1), obj("day", date.toString().replace("-", ""), "weekday", date.getDayOfWeek().getValue(),
                        "day_weather", str(d, "day_weather"), "night_weather", str(d, "night_weather"),
                        "day_weather_pic", "img/weather_" + str(d, "pic") + ".png", "night_weather_pic", "img/weather_" + str(d, "pic") + ".png",
                        "day_air_temperature", str(d, "high"), "night_air_temperature", str(d, "low"),
                        "day_wind_direction", str(d, "wind_direction"), "day_wind_power", str(d, "wind_power"), "index", index));
            }
            JsonObject out = reply("200", null);
            out.add("showapi_res_body", body);
            return out;
        });
    }

    /** Registers a call that another area may also serve (favourites of all notice kinds): the first registration stands. */
    private static void shared(ApiServer s, int code, ApiServer.Handler h) {
        try {
            s.on(code, h);
        } catch (IllegalStateException alreadyServed) {
            // served by the other area
        }
    }

    public static boolean isFav(ApiServer s, String owner, String id, String mType) {
        for (JsonElement e : s.where("favorites", "owner_id", owner)) {
            if (str(e.getAsJsonObject(), "id").equals(id) && str(e.getAsJsonObject(), "m_type").equals(mType)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject noticeDetail(ApiServer s, String list, String mType, Req r) {
        JsonObject n = s.find(list, "id", r.p("id"));
        if (n == null) {
            return reply("1105", "通告不存在");
        }
        if (!r.p("owner_id").isEmpty() && !ApiServer.contains(n, "read_by", r.p("owner_id"))) {
            if (!n.has("read_by")) {
                n.add("read_by", new JsonArray());
            }
            n.getAsJsonArray("read_by").add(r.p("owner_id"));
        }
        return ok(obj("title", str(n, "title"), "times", str(n, "ctime"), "con", b64(str(n, n.has("content") ? "content" : "title")),
                "is_shoucang", isFav(s, r.p("owner_id"), r.p("id"), mType) ? "1" : "0"));
    }

    private static JsonArray noticeRows(ApiServer s, JsonArray notices, String owner, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement e : notices) {
            if (out.size() >= max) {
                break;
            }
            JsonObject row = pick(e.getAsJsonObject(), "id", "type", "name", "title", "img", "ctime");
            row.addProperty("m_type", "2");
            row.addProperty("is_kan", ApiServer.contains(e.getAsJsonObject(), "read_by", owner) ? "1" : "0");
            out.add(row);
        }
        return out;
    }

    private static JsonObject unitText(ApiServer s, Req r, String field) {
        JsonObject u = s.find("units", "id", r.p("unit_id"));
        return u == null ? reply("1105", "当前暂无小区机构") : ok(obj("con", b64(str(u, field))));
    }

    private static JsonObject textDetail(JsonObject t) {
        return t == null ? reply("1105", "内容不存在") : ok(obj("title", str(t, "title"), "times", str(t, "ctime"), "con", b64(str(t, "content"))));
    }

    private static JsonArray matching(JsonArray list, String text) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (text.trim().isEmpty() || str(e.getAsJsonObject(), "title").contains(text.trim())) {
                out.add(pick(e.getAsJsonObject(), "id", "title", "ctime", "type", "name", "img", "read_by"));
            }
        }
        return out;
    }

    private static JsonArray top(JsonArray list, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && i < n; i++) {
            out.add(list.get(i).isJsonObject() && list.get(i).getAsJsonObject().has("unit_id")
                    ? pick(list.get(i).getAsJsonObject(), "id", "title", "ctime") : list.get(i));
        }
        return out;
    }

    static JsonObject voteRow(ApiServer s, JsonObject v, String owner) {
        long left = etime(v) - System.currentTimeMillis() / 1000;
        JsonObject row = pick(v, "id", "title", "is_comment");
        row.addProperty("days", String.valueOf(Math.max(0, (left + 86399) / 86400)));
        row.addProperty("vote_turnout", turnout(s, v));
        row.addProperty("is_ping", ballot(s, v, owner) == null ? "0" : "1");
        row.addProperty("is_guo", left < 0 ? "1" : "0");
        return row;
    }

    private static String turnout(ApiServer s, JsonObject v) {
        return String.valueOf(s.where("vote_ballots", "vote_id", str(v, "id")).size());
    }

    private static JsonObject ballot(ApiServer s, JsonObject v, String owner) {
        for (JsonElement b : s.where("vote_ballots", "vote_id", str(v, "id"))) {
            if (str(b.getAsJsonObject(), "owner_id").equals(owner)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject voteOf(ApiServer s, String optionId) {
        for (JsonElement e : s.list("votes")) {
            for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
                if (str(o.getAsJsonObject(), "id").equals(optionId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray comments(ApiServer s, String voteId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : newest(s.where("vote_comments", "vote_id", voteId))) {
            out.add(pick(c.getAsJsonObject(), "nickname", "comment", "ctime"));
        }
        return out;
    }

    private static int signedUp(ApiServer s, JsonObject a) {
        int n = 0;
        for (JsonElement e : s.where("activity_signups", "activity_id", str(a, "id"))) {
            n += Integer.parseInt(str(e.getAsJsonObject(), "num"));
        }
        return n;
    }

    private static boolean claimed(ApiServer s, JsonObject w, String owner) {
        for (JsonElement e : s.where("welfare_claims", "welfare_id", str(w, "id"))) {
            if (str(e.getAsJsonObject(), "owner_id").equals(owner)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray welfareRows(ApiServer s, Req r, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("welfare", "shequ_id", r.p("shequ_id"))) {
            JsonObject w = e.getAsJsonObject();
            if (!str(w, "kind").equals(kind)) {
                continue;
            }
            JsonObject cou = pick(w, "shop_id", "nickname", "title", "coupon_type", "coupon_name", "coupon_money", "use_conditions", "goods_name",
                    "goods_img", "open_picture", "open_front_picture", "stime", "etime", "usage_rules", "usage_rules_img");
            cou.addProperty("static", LocalDate.parse(str(w, "etime")).isBefore(LocalDate.now()) ? 3 : 1);
            JsonArray cous = new JsonArray();
            cous.add(cou);
            out.add(obj("coupon_id", str(w, "id"), "stime", str(w, "stime"), "etime", str(w, "etime"),
                    "is_ling", claimed(s, w, r.p("owner_id")) ? "1" : "0", "cou", cous));
        }
        return out;
    }

    /** The end of a vote or activity in unix seconds: seed etime "+N" is N days from now, else a "yyyy-MM-dd HH:mm:ss" time. */
    private static long etime(JsonObject o) {
        String e = str(o, "etime");
        if (e.startsWith("+") || e.startsWith("-")) {
            if (!o.has("etime_at")) {
                o.addProperty("etime_at", System.currentTimeMillis() / 1000 + Long.parseLong(e.replace("+", "")) * 86400);
            }
            return o.get("etime_at").getAsLong();
        }
        return LocalDateTime.parse(e, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String b64(String html) {
        return Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }

    /** Newest first by ctime. */
    private static JsonArray newest(JsonArray list) {
        return Tabs.newest(list, "ctime");
    }
}
