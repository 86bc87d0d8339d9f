// Stands in for the API server's endpoints of houses for sale or rent and of the flea market.
package server.areas;

import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): house_banners and flea_banners (per city), house_labels (type "1" sale, "2"
 * rent), house_ranges (wanted areas of a city, type "1" buy, "2" rent), house_posts (for sale,
 * type "1", or for rent, type "2"), house_wants (wanted to buy, type "1", or to rent, type "2"),
 * flea_classes (the categories after the eight fixed ones), flea_posts (shoucang_by: the owners who
 * favour one) and flea_comments; filled by the requests: score_log (points earned per owner and
 * day) and uploads. Choices the forms send as 1-based positions of their pickers are stored so and
 * named in the answers with the lists below.
 */
public class FangwuTiaosao {

    static final String[] LAYOUTS = {"一室一厅", "两室一厅", "两室两厅", "三室一厅", "三室两厅", "四室及以上"};
    static final String[] ORIENTATIONS = {"南北通透", "东西向", "朝东", "朝南", "朝西", "朝北"};
    static final String[] STRUCTURES = {"砖混", "框架剪力墙", "框架", "钢结构"};
    static final String[] RENOVATIONS = {"毛胚", "简单装修", "中等装修", "精装修", "豪华装修"};
    static final String[] CATES = {"住宅", "商铺", "写字楼", "公寓", "综合体", "别墅", "洋房", "其他"};
    static final String[] RIGHTS = {"40", "50", "70"};
    static final String[] PERIODS = {"工作时间看房", "周末看房", "随时看房"};
    static final String[] PRICES = {"4000元/平米以下", "4000-5000元/平米", "5000-7000元/平米", "7000-9000元/平米",
            "9000-10000元/平米", "10000-12000元/平米", "12000-15000元/平米", "15000-18000元/平米", "18000-22000元/平米",
            "22000-25000元/平米", "25000-30000元/平米", "3万元/平米以上"};
    /** Wanted areas, by position (1-based), as the wanted forms and lists name them. */
    static final String[] WANT_AREAS = {"50平米以下", "50-60平米", "60-85平米", "85-95平米", "95-110平米", "110-130平米",
            "130-150平米", "150-180平米", "180-260平米", "260-380平米", "380平米以上"};
    /** The area filter of the sale and rent lists: bounds in square metres of choices 1 to 6, and their names. */
    static final double[][] SQUARES = {{0, 60}, {60, 80}, {80, 100}, {100, 120}, {120, 180}, {180, 1e9}};
    static final String[] SQUARE_NAMES = {"60平米以下", "60到80平米", "80到100平米", "100到120平米", "120到180平米", "180平米以上"};
    /** Flea-market points: each post or comment earns these, up to DAY_LIMIT a day. */
    static final int POST_SCORE = 2, COMMENT_SCORE = 1, DAY_LIMIT = 5;

    public static void register(final ApiServer s) {
        // ---- houses ----
        // Home of the section: banners of the city and the newest posts of each kind; with owner_id
        // all the posts of that owner instead.
        s.on(61, r -> {
            JsonArray ban = new JsonArray();
            for (JsonElement e : s.where("house_banners", "city", r.p("city"))) {
                ban.add(pick(e.getAsJsonObject(), "image", "link_type", "link_id", "link_url", "shop_id"));
            }
            return ok(obj("ban", ban,
                    "shou", home(s, r, "house_posts", "1"), "zu", home(s, r, "house_posts", "2"),
                    "gou", home(s, r, "house_wants", "1"), "qiu_zu", home(s, r, "house_wants", "2")));
        });
        // The districts of a city.
        s.on(6201, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : s.list("regions")) {
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("class")) {
                    if (str(c.getAsJsonObject(), "id").equals(r.p("city"))) {
                        for (JsonElement a : c.getAsJsonObject().getAsJsonArray("class")) {
                            out.add(pick(a.getAsJsonObject(), "id", "name"));
                        }
                    }
                }
            }
            return ok(out);
        });
        s.on(62, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("house_labels", "type", r.p("type"))) {
                out.add(pick(e.getAsJsonObject(), "id", "name"));
            }
            return ok(out);
        });
        s.on(64, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("house_ranges", "type", r.p("type"))) {
                if (str(e.getAsJsonObject(), "city").equals(r.p("city"))) {
                    out.add(pick(e.getAsJsonObject(), "id", "name"));
                }
            }
            return ok(out);
        });
        // The communities of a district.
        s.on(6204, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("communities", "area", r.p("area"))) {
                out.add(pick(e.getAsJsonObject(), "id", "community_name"));
            }
            return ok(out);
        });
        // Houses for sale ("1") or for rent ("2"), filtered, newest first, paged.
        s.on(66, r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : newest(s.where("house_posts", "type", r.p("type")))) {
                JsonObject h = e.getAsJsonObject();
                if (matches(h, r, "owner_id", "city", "area", "housing_cate", "apartment_layout")
                        && inSquare(str(h, "buil_area"), r.p("square"))) {
                    found.add(row(s, h));
                }
            }
            return ok(r.page(found));
        });
        // Wanted to buy ("1") or to rent ("2"), filtered, newest first, paged.
        s.on(67, r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : newest(s.where("house_wants", "type", r.p("type")))) {
                JsonObject h = e.getAsJsonObject();
                if (matches(h, r, "owner_id", "city", "area", "apartment_layout") && (r.p("square").isEmpty()
                        || r.p("square").equals(str(h, "buil_area")))) {
                    found.add(row(s, h));
                }
            }
            return ok(r.page(found));
        });
        // A call to a poster: counted on the post (type "1"/"2" a house, "3"/"4" a wanted post).
        s.on(68, r -> {
            JsonObject post = s.find(r.p("type").equals("1") || r.p("type").equals("2") ? "house_posts" : "house_wants", "id", r.p("id"));
            if (post == null) {
                return reply("1105", "信息不存在");
            }
            post.addProperty("calls", String.valueOf(num(str(post, "calls"), 0) + 1));
            return ok(null);
        });
        s.on(69, r -> {
            JsonObject h = s.find("house_posts", "id", r.p("id"));
            if (h == null) {
                return reply("1105", "房源不存在");
            }
            JsonObject d = row(s, h);
            for (String f : new String[]{"publisher", "floor", "building_age", "buil_area", "use_area", "supporting", "details_desc"}) {
                d.addProperty(f, str(h, f));
            }
            d.addProperty("orientation", name(ORIENTATIONS, str(h, "orientation")));
            d.addProperty("structure", name(STRUCTURES, str(h, "structure")));
            d.addProperty("renovation", name(RENOVATIONS, str(h, "renovation")));
            d.addProperty("housing_cate", name(CATES, str(h, "housing_cate")));
            d.addProperty("property_right", name(RIGHTS, str(h, "property_right")));
            d.addProperty("address", place(s, h) + str(h, "shequ_name"));
            d.addProperty("house_number", String.format("FY%06d", num(str(h, "id"), 0)));
            d.addProperty("price", unitPrice(str(h, "rental"), str(h, "buil_area")));
            return ok(d);
        });
        s.on(70, r -> {
            JsonObject h = s.find("house_wants", "id", r.p("id"));
            if (h == null) {
                return reply("1105", "信息不存在");
            }
            JsonObject d = row(s, h);
            d.addProperty("publisher", str(h, "publisher"));
            d.addProperty("details_desc", str(h, "details_desc"));
            d.addProperty("buil_area", name(WANT_AREAS, str(h, "buil_area")));
            d.addProperty("housing_price", name(PRICES, str(h, "housing_price")));
            d.addProperty("renovation", name(RENOVATIONS, str(h, "renovation")));
            d.addProperty("showinhs_period", name(PERIODS, str(h, "showinhs_period")));
            JsonObject range = s.find("house_ranges", "id", str(h, "range_setting_id"));
            d.addProperty("address", place(s, h) + (range == null ? "" : str(range, "name")));
            return ok(d);
        });
        // Publishing a house for sale or rent (multipart, with its pictures).
        s.resident(63, r -> {
            if (r.p("title").isEmpty() || r.p("phone").isEmpty()) {
                return reply("1104", "请填写完整的房源信息");
            }
            JsonObject h = obj("id", s.nextId("house_posts"), "owner_id", r.p("owner_id"), "ctime", now(), "calls", "0",
                    "images", uploads(s, r));
            for (String f : new String[]{"type", "owner_type", "title", "province", "city", "area", "shequ_name", "shequ_id",
                    "community_id", "room_number", "floor", "details_desc", "apartment_layout", "orientation", "structure",
                    "renovation", "housing_cate", "building_age", "property_right", "buil_area", "use_area", "rental",
                    "publisher", "phone", "housing_label_id", "supporting"}) {
                h.addProperty(f, r.p(f));
            }
            s.list("house_posts").add(h);
            return ok(obj("id", str(h, "id")));
        });
        // Publishing a wanted-to-buy or wanted-to-rent post.
        s.resident(65, r -> {
            if (r.p("title").isEmpty() || r.p("phone").isEmpty()) {
                return reply("1104", "请填写完整的求购信息");
            }
            JsonObject h = obj("id", s.nextId("house_wants"), "ctime", now(), "calls", "0", "owner_type", ownerType(s, r.p("owner_id")));
            for (String f : new String[]{"owner_id", "type", "title", "province", "city", "shequ_name", "area", "shequ_id",
                    "community_id", "details_desc", "address", "renovation", "range_setting_id", "apartment_layout",
                    "buil_area", "showinhs_period", "housing_price", "publisher", "phone"}) {
                h.addProperty(f, r.p(f));
            }
            s.list("house_wants").add(h);
            return ok(obj("id", str(h, "id")));
        });

        // ---- flea market ----
        s.on(48, r -> {
            JsonArray banner = new JsonArray();
            for (JsonElement e : s.where("flea_banners", "city", r.p("city"))) {
                banner.add(pick(e.getAsJsonObject(), "image", "link_type", "link_id", "link_url", "shop_id"));
            }
            JsonArray icon = new JsonArray();
            for (JsonElement e : s.list("flea_classes")) {
                icon.add(pick(e.getAsJsonObject(), "id", "class_name", "icon"));
            }
            JsonArray found = new JsonArray();
            for (JsonElement e : newest(s.where("flea_posts", "city", r.p("city")))) {
                if (str(e.getAsJsonObject(), "status").equals("1")) {
                    found.add(flea(s, e.getAsJsonObject(), r.p("owner_id")));
                }
            }
            return ok(obj("banner", banner, "icon", icon, "lst", r.page(found)));
        });
        // The approved posts of one category in the city.
        s.on(55, r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : newest(s.where("flea_posts", "class_id", r.p("class_id")))) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "city").equals(r.p("city")) && str(p, "status").equals("1")) {
                    found.add(flea(s, p, r.p("owner_id")));
                }
            }
            return ok(r.page(found));
        });
        // The owner's own posts, under review or not.
        s.on(52, r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : newest(s.where("flea_posts", "owner_id", r.p("owner_id")))) {
                found.add(flea(s, e.getAsJsonObject(), r.p("owner_id")));
            }
            return ok(r.page(found));
        });
        s.on(53, r -> {
            JsonObject p = s.find("flea_posts", "id", r.p("id"));
            if (p == null || !str(p, "owner_id").equals(r.p("owner_id"))) {
                return reply("1105", "只能删除自己的发布");
            }
            s.list("flea_posts").remove(p);
            JsonArray comments = s.list("flea_comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (str(comments.get(i).getAsJsonObject(), "market_id").equals(r.p("id"))) {
                    comments.remove(i);
                }
            }
            return ok(null);
        });
        // Publishing a post (multipart, with its pictures); earns points within the daily limit.
        s.resident(54, r -> {
            JsonObject p = obj("id", s.nextId("flea_posts"), "owner_id", r.p("owner_id"), "transaction_type", r.p("type"),
                    "class_id", r.p("class_id"), "item_detail", r.p("desc"), "province", r.p("province"), "city", r.p("city"),
                    "area", r.p("area"), "shequ_id", r.p("shequ_id"), "community_id", r.p("community_id"), "status", "1",
                    "ctime", now(), "article_photo", photos(uploads(s, r)), "shoucang_by", new JsonArray());
            s.list("flea_posts").add(p);
            return ok(earn(s, r.owner(), POST_SCORE));
        });
        s.on(49, r -> {
            JsonObject p = s.find("flea_posts", "id", r.p("id"));
            if (p == null) {
                return reply("1105", "信息不存在");
            }
            if (!ApiServer.contains(p, "shoucang_by", r.p("owner_id"))) {
                p.getAsJsonArray("shoucang_by").add(r.p("owner_id"));
            }
            return ok(null);
        });
        s.on(50, r -> {
            JsonObject p = s.find("flea_posts", "id", r.p("id"));
            if (p == null) {
                return reply("1105", "信息不存在");
            }
            p.getAsJsonArray("shoucang_by").remove(new JsonPrimitive(r.p("owner_id")));
            return ok(null);
        });
        // A comment on a post, or (hid, huid) a reply to a comment.
        s.on(51, r -> {
            JsonObject p = s.find("flea_posts", "id", r.p("id"));
            if (p == null) {
                return reply("1105", "信息不存在");
            }
            if (r.p("con").trim().isEmpty()) {
                return reply("1104", "评论内容不能为空");
            }
            JsonObject c = obj("id", s.nextId("flea_comments"), "market_id", r.p("id"), "owner_id", r.p("owner_id"),
                    "con", r.p("con"), "hid", r.p("hid").isEmpty() ? "0" : r.p("hid"), "huid", r.p("huid").isEmpty() ? "0" : r.p("huid"),
                    "ctime", now());
            s.list("flea_comments").add(c);
            JsonObject d = comment(s, c);
            JsonObject points = earn(s, r.owner(), COMMENT_SCORE);
            d.add("score", points.get("score"));
            d.add("score_limit", points.get("score_limit"));
            return ok(d);
        });
        s.on(160, r -> {
            JsonObject c = s.find("flea_comments", "id", r.p("id"));
            if (c == null || !str(c, "owner_id").equals(r.p("owner_id"))) {
                return reply("1105", "只能删除自己的评论");
            }
            s.list("flea_comments").remove(c);
            return ok(null);
        });
        s.on(242, r -> {
            JsonObject p = s.find("flea_posts", "id", r.p("id"));
            return p == null ? reply("1105", "信息不存在") : ok(flea(s, p, r.p("owner_id")));
        });
    }

    // ---- houses ----

    /** The newest three posts of a kind in the city, or all of them of the owner asked for. */
    private static JsonArray home(ApiServer s, Req r, String list, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : newest(s.where(list, "type", type))) {
            JsonObject h = e.getAsJsonObject();
            if (r.p("owner_id").isEmpty() ? str(h, "city").equals(r.p("city")) && out.size() < 3
                    : str(h, "owner_id").equals(r.p("owner_id"))) {
                out.add(row(s, h));
            }
        }
        return out;
    }

    /** Whether each named filter of the request is empty or equals the post's field. */
    private static boolean matches(JsonObject h, Req r, String... fields) {
        for (String f : fields) {
            if (!r.p(f).isEmpty() && !r.p(f).equals(str(h, f))) {
                return false;
            }
        }
        return true;
    }

    private static boolean inSquare(String area, String choice) {
        if (choice.isEmpty()) {
            return true;
        }
        // The sale list sends the position of the choice, the rent list its text.
        int i = java.util.Arrays.asList(SQUARE_NAMES).indexOf(choice);
        if (i < 0) {
            i = num(choice, 0) - 1;
        }
        if (i < 0 || i >= SQUARES.length) {
            return false;
        }
        double a = Double.parseDouble(area.isEmpty() ? "0" : area);
        return a >= SQUARES[i][0] && a < SQUARES[i][1];
    }

    /** A post as the lists show it. */
    private static JsonObject row(ApiServer s, JsonObject h) {
        JsonObject d = pick(h, "id", "title", "owner_type", "rental", "shequ_name", "ctime", "phone");
        d.addProperty("images", urls(str(h, "images")));
        d.addProperty("apartment_layout", name(LAYOUTS, str(h, "apartment_layout")));
        JsonArray labels = new JsonArray();
        for (String id : str(h, "housing_label_id").split(",")) {
            JsonObject label = s.find("house_labels", "id", id.trim());
            if (label != null) {
                labels.add(str(label, "name"));
            }
        }
        d.add("housing_label_name", labels);
        return d;
    }

    private static String place(ApiServer s, JsonObject h) {
        return Start.regionName(s, str(h, "province")) + Start.regionName(s, str(h, "city")) + Start.regionName(s, str(h, "area"));
    }

    /** Total price (万) over building area: 万元 per square metre, two decimals. */
    private static String unitPrice(String total, String area) {
        try {
            return new BigDecimal(total).divide(new BigDecimal(area), 2, RoundingMode.HALF_UP).toPlainString();
        } catch (ArithmeticException | NumberFormatException e) {
            return "";
        }
    }

    /** "1" for a user with a house, else "2". */
    private static String ownerType(ApiServer s, String ownerId) {
        JsonObject user = s.find("users", "id", ownerId);
        return user != null && s.isResident(user) ? "1" : "2";
    }

    // ---- flea market ----

    /** A post as the market shows it to owner: poster, pictures, favourite mark and comments. */
    private static JsonObject flea(ApiServer s, JsonObject p, String owner) {
        JsonObject user = s.find("users", "id", str(p, "owner_id"));
        JsonObject d = pick(p, "id", "class_id", "transaction_type", "item_detail", "article_photo", "status");
        d.addProperty("avatar", str(user, "avatar"));
        d.addProperty("nickname", str(user, "nickname"));
        d.addProperty("duan_time", str(p, "ctime"));
        d.addProperty("is_shoucang", ApiServer.contains(p, "shoucang_by", owner) ? "1" : "0");
        JsonArray pl = new JsonArray();
        for (JsonElement c : s.where("flea_comments", "market_id", str(p, "id"))) {
            pl.add(comment(s, c.getAsJsonObject()));
        }
        d.add("pl", pl);
        return d;
    }

    private static JsonObject comment(ApiServer s, JsonObject c) {
        JsonObject d = pick(c, "id", "market_id", "owner_id", "con", "hid", "huid");
        d.addProperty("nickname", str(s.find("users", "id", str(c, "owner_id")), "nickname"));
        d.addProperty("pnickname", str(s.find("users", "id", str(c, "huid")), "nickname"));
        return d;
    }

    /** Adds points to the owner within the daily limit: the points added and "1" once the limit is reached. */
    static JsonObject earn(ApiServer s, JsonObject user, int points) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int earned = 0;
        for (JsonElement e : s.where("score_log", "owner_id", str(user, "id"))) {
            if (str(e.getAsJsonObject(), "date").equals(today)) {
                earned += num(str(e.getAsJsonObject(), "score"), 0);
            }
        }
        int add = Math.max(0, Math.min(points, DAY_LIMIT - earned));
        if (add > 0 && user != null) {
            s.list("score_log").add(obj("owner_id", str(user, "id"), "date", today, "score", String.valueOf(add)));
            user.addProperty("score", String.valueOf(num(str(user, "score"), 0) + add));
        }
        return obj("score", String.valueOf(add), "score_limit", add == 0 ? "1" : "0");
    }

    // ---- helpers ----

    /** The pictures of a multipart request, stored, as the comma-separated list of their URLs. */
    private static String uploads(ApiServer s, Req r) {
        List<String> urls = new ArrayList<>();
        List<byte[]> files = r.files.get("file[]");
        for (byte[] f : files == null ? new ArrayList<byte[]>() : files) {
            String id = s.nextId("uploads");
            String url = "img/upload_" + id + ".png";
            s.list("uploads").add(obj("id", id, "url", url, "owner_id", r.p("owner_id"),
                    "size", f.length, "data", Base64.getEncoder().encodeToString(f)));
            urls.add(url);
        }
        return String.join(",", urls);
    }

    /** A comma-separated list of pictures with each stored "img/NAME" made a URL of this server. */
    private static String urls(String list) {
        String base = StringUrl.API.substring(0, StringUrl.API.lastIndexOf("/index.php") + 1);
        List<String> out = new ArrayList<>();
        for (String u : list.split(",")) {
            if (!u.isEmpty()) {
                out.add(u.startsWith("img/") ? base + u : u);
            }
        }
        return String.join(",", out);
    }

    private static JsonArray photos(String urls) {
        JsonArray out = new JsonArray();
        for (String u : urls.split(",")) {
            if (!u.isEmpty()) {
                out.add(u);
            }
        }
        return out;
    }

    /** The name of a 1-based choice of a picker list, "" when out of range. */
    private static String name(String[] names, String choice) {
        int i = num(choice, 0) - 1;
        return i >= 0 && i < names.length ? names[i] : "";
    }

    private static JsonArray newest(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
