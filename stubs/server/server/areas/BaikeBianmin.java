// Stands in for the API server's life-encyclopedia, convenience-service, theme-page and tool-borrowing endpoints.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): baike_banners, baike_classes (parent_id "0" for a category, else its
 * sub-categories; r/g/b colour its tags), baike_articles (class_id, childclass, type 0-4 picks the
 * row layout, article_photo, cate, html), baike_favs (owner_id, article_id; filled by the
 * requests); facilitate_classes (menu "1" for the convenience page, "2" for the street office;
 * child sub-categories, type "2" borrows tools), facilitate_shops (facilitate_id, class_id of the
 * local category, the theme pages they belong to); themes (title r, banners, shops); show_shops
 * (title r, banners, shop strip, activity blocks); borrow_goods (a community's tools and stock),
 * borrow_notes (the station's note per community), borrow_orders (filled by the requests: status 1
 * new, 2 taken, 3 and 4 done).
 */
public class BaikeBianmin {

    static final String[] SHOP_FIELDS = {"id", "img", "nickname", "is_cu", "order_num", "is_payment",
            "management_mode", "is_coupon", "status", "star_rating", "miaoshu", "telephone"};

    public static void register(final ApiServer s) {
        // Encyclopedia home and search: banners, categories, and the articles whose title or text
        // holds the keyword, paged.
        s.on(56, r -> {
            JsonArray lst = new JsonArray();
            String keyword = r.p("keyword").trim();
            for (JsonElement e : s.list("baike_articles")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "title").contains(keyword) || str(a, "item_detail").contains(keyword)) {
                    lst.add(row(a));
                }
            }
            return ok(obj("banner", s.list("baike_banners"), "icon", s.where("baike_classes", "parent_id", "0"),
                    "lst", r.page(lst)));
        });
        s.on(57, r -> {
            JsonObject a = s.find("baike_articles", "id", r.p("id"));
            if (a == null) {
                return reply("1108", "文章不存在");
            }
            JsonObject lst = pick(a, "title", "ctime", "reprint", "img", "cate");
            lst.addProperty("html", Base64.getEncoder().encodeToString(str(a, "html").getBytes(StandardCharsets.UTF_8)));
            lst.addProperty("is_shoucang", fav(s, r) == null ? "0" : "1");
            JsonArray tuijian = new JsonArray();
            for (JsonElement e : s.where("baike_articles", "class_id", str(a, "class_id"))) {
                if (!e.getAsJsonObject().equals(a) && tuijian.size() < 3) {
                    tuijian.add(pick(e.getAsJsonObject(), "id", "title", "item_detail", "article_photo", "cate"));
                }
            }
            return ok(obj("lst", lst, "tuijian", tuijian));
        });
        s.on(58, r -> {
            if (s.find("baike_articles", "id", r.p("id")) == null) {
                return reply("1108", "文章不存在");
            }
            if (fav(s, r) == null) {
                s.list("baike_favs").add(obj("owner_id", r.p("owner_id"), "article_id", r.p("id")));
            }
            return ok(null);
        });
        s.on(59, r -> {
            s.list("baike_favs").remove(fav(s, r));
            return ok(null);
        });
        // The articles of one category (code 60), or of one of its sub-categories when childclass is
        // sent (code 229 posts to the same path), paged.
        s.on(60, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("baike_articles", "class_id", r.p("class_id"))) {
                JsonObject a = e.getAsJsonObject();
                if (r.p("childclass").isEmpty() || r.p("childclass").equals(str(a, "childclass"))) {
                    JsonObject o = row(a);
                    o.add("cate", a.get("cate"));
                    out.add(o);
                }
            }
            return ok(r.page(out));
        });
        s.on(228, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("baike_classes", "parent_id", r.p("class_id"))) {
                out.add(pick(e.getAsJsonObject(), "id", "class_name"));
            }
            return ok(out);
        });

        // Convenience services (215) and the street office (558): categories with sub-categories.
        s.on(215, r -> ok(menu(s, "1")));
        s.on(558, r -> ok(menu(s, "2")));
        // The shops of one convenience sub-category in the caller's community, 10 a page ("p").
        s.on(216, r -> ok(facilitateShops(s, r)));
        s.on(559, r -> ok(facilitateShops(s, r)));

        // A theme page: its title, banners and its merchants, page_size a page.
        s.on(132, r -> {
            JsonObject t = s.find("themes", "id", r.p("id"));
            if (t == null) {
                return reply("1108", "专题不存在");
            }
            JsonArray shops = new JsonArray();
            for (JsonElement e : s.list("facilitate_shops")) {
                if (ApiServer.contains(e.getAsJsonObject(), "themes", r.p("id"))) {
                    shops.add(pick(e.getAsJsonObject(), SHOP_FIELDS));
                }
            }
            return ok(obj("r", str(t, "r"), "banner", t.get("banner"), "shop", r.page(shops)));
        });
        // The merchants of one local category.
        s.on(133, r -> {
            JsonArray shops = new JsonArray();
            for (JsonElement e : s.where("facilitate_shops", "class_id", r.p("id"))) {
                shops.add(pick(e.getAsJsonObject(), SHOP_FIELDS));
            }
            return ok(r.page(shops));
        });
        // A showcase page: title, banners, shop strip and its picture blocks.
        s.on(560, r -> {
            JsonObject p = s.find("show_shops", "id", r.p("id"));
            if (p == null) {
                return reply("1108", "专题不存在");
            }
            return obj("status", 200, "data", pick(p, "r", "banner", "shop", "activity"));
        });

        // The tools of the caller's community, each unticked, and the station's note.
        s.on(243, r -> {
            String community = community(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("borrow_goods", "community_id", community)) {
                JsonObject g = pick(e.getAsJsonObject(), "goodid", "name", "pic", "unit", "property", "num", "isshare");
                g.addProperty("ischeck", "0");
                list.add(g);
            }
            JsonObject note = s.find("borrow_notes", "community_id", community);
            return ok(obj("note", str(note, "note"), "list", list));
        });
        // Borrows one of each ticked tool: the house must be the caller's, every tool in stock.
        s.on(244, r -> {
            JsonObject user = r.owner();
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            if (!r.p("house_property_id").isEmpty() && (house == null || !mine(s, r.p("owner_id"), str(house, "id")))) {
                return reply("202", "房产不存在");
            }
            String community = community(s, r);
            JsonArray goods = new JsonArray();
            for (String id : r.p("goodid").split(",")) {
                JsonObject g = null;
                for (JsonElement e : s.where("borrow_goods", "community_id", community)) {
                    if (str(e.getAsJsonObject(), "goodid").equals(id.trim())) {
                        g = e.getAsJsonObject();
                    }
                }
                if (g == null) {
                    return reply("301", "服务站不存在");
                }
                if (num(str(g, "num")) < 1) {
                    return reply("302", "物品库存不足");
                }
                goods.add(g);
            }
            JsonArray lines = new JsonArray();
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                g.addProperty("num", String.valueOf(num(str(g, "num")) - 1));
                lines.add(obj("goodid", str(g, "goodid"), "name", str(g, "name"), "property", str(g, "property"),
                        "pic", str(g, "pic"), "num", "1"));
            }
            String id = s.nextId("borrow_orders");
            s.list("borrow_orders").add(obj("id", id, "owner_id", r.p("owner_id"),
                    "house_property_id", r.p("house_property_id"),
                    "orderno", "JY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(id)),
                    "addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "status", "1",
                    "address", Wuye.address(s, house), "owner_name", str(user, "name"), "owner_phone", str(user, "mobile"),
                    "receivenote", "", "receiveusername", "", "receivetime", "", "finishnote", "", "finishtime", "",
                    "goods", lines));
            return ok(null);
        });
        // The caller's borrow orders, newest first, paged.
        s.on(245, r -> {
            JsonArray mine = s.where("borrow_orders", "owner_id", r.p("owner_id"));
            JsonArray out = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(pick(mine.get(i).getAsJsonObject(), "id", "addtime", "orderno", "owner_name", "owner_phone", "address", "status"));
            }
            return ok(r.page(out));
        });
        s.on(246, r -> {
            JsonObject o = s.find("borrow_orders", "id", r.p("id"));
            if (o == null) {
                return reply("1108", "订单不存在");
            }
            JsonObject info = pick(o, "address", "owner_name", "orderno", "status", "receivenote", "receiveusername",
                    "receivetime", "finishnote", "finishtime");
            info.addProperty("owner_mobile", str(o, "owner_phone"));
            return ok(obj("info", info, "goodlist", o.get("goods")));
        });
    }

    private static boolean mine(ApiServer s, String owner, String house) {
        for (JsonElement e : s.where("residents", "owner_id", owner)) {
            if (str(e.getAsJsonObject(), "house_id").equals(house)) {
                return true;
            }
        }
        return false;
    }

    /** An article as a list row. */
    private static JsonObject row(JsonObject a) {
        JsonObject o = pick(a, "id", "title", "item_detail", "ctime", "article_photo");
        o.addProperty("type", num(str(a, "type")));
        return o;
    }

    private static JsonElement fav(ApiServer s, Req r) {
        for (JsonElement e : s.where("baike_favs", "owner_id", r.p("owner_id"))) {
            if (str(e.getAsJsonObject(), "article_id").equals(r.p("id"))) {
                return e;
            }
        }
        return null;
    }

    private static JsonArray menu(ApiServer s, String menu) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("facilitate_classes", "menu", menu)) {
            out.add(pick(e.getAsJsonObject(), "name", "child"));
        }
        return out;
    }

    private static JsonArray facilitateShops(ApiServer s, Req r) {
        JsonArray shops = new JsonArray();
        for (JsonElement e : s.where("facilitate_shops", "facilitate_id", r.p("facilitate_id"))) {
            String c = str(e.getAsJsonObject(), "community_id");
            if (c.isEmpty() || c.equals(r.p("community_id"))) {
                shops.add(pick(e.getAsJsonObject(), SHOP_FIELDS));
            }
        }
        int page = Math.max(1, num(r.p("p")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 10; i < shops.size() && i < page * 10; i++) {
            out.add(shops.get(i));
        }
        return out;
    }

    /** The community of the caller's shequ_id (the first one of it), or of the caller. */
    private static String community(ApiServer s, Req r) {
        JsonObject c = s.find("communities", "shequ_id", r.p("shequ_id"));
        if (c == null) {
            return str(r.owner(), "community_id");
        }
        return str(c, "id");
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
