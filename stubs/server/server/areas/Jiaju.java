// Stands in for the API server's furniture/VIP shop endpoints (shopvip: home, categories, goods, reviews, topics, cart).
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): vip_shops (a VIP shop: nickname, merchant_admin_id, delivery_price, is_shang);
 * vip_sorts (shop_id, parent_id "0" for a top category, name, pic); vip_banners and vip_themes
 * (shop_id, sort_id "" for the shop home; a theme row's themeid picks its layout and child holds
 * its cells); vip_goods (shop_id, sort_id, vip_property specs and the price of each spec
 * combination); vip_comments (goods_id); vip_subjects (a topic page: its rows); vip_finds (shop_id);
 * vip_carts (owner_id, goods_id, priceid, number: filled by the requests).
 */
public class Jiaju {

    static final String[] GOODS_LIST = {"id", "goods_name", "goods_price", "img", "recommend", "sold_num", "company"};

    public static void register(final ApiServer s) {
        // The shop home's tabs: the home tab (the shop's home_name), then the top categories.
        s.on(200, r -> {
            JsonObject shop = s.find("vip_shops", "id", r.p("shop_id"));
            if (shop == null) {
                return reply("201", "商家不存在");
            }
            JsonArray out = new JsonArray();
            out.add(obj("id", "", "name", str(shop, "home_name")));
            for (JsonObject c : sorts(s, r.p("shop_id"), "0")) {
                out.add(pick(c, "id", "name"));
            }
            return ok(out);
        });
        // The whole shop home in one call: for each tab of 200 its banner, child categories and themes.
        s.on(550, r -> {
            JsonArray out = new JsonArray();
            out.add(tab(s, r.p("shop_id"), ""));
            for (JsonObject c : sorts(s, r.p("shop_id"), "0")) {
                out.add(tab(s, r.p("shop_id"), str(c, "id")));
            }
            return ok(out);
        });
        // The shop home's first tab: banner and theme rows of the shop home.
        s.on(201, r -> ok(tab(s, r.p("shop_id"), "")));
        // One category tab: its banner, child categories and theme rows.
        s.on(202, r -> ok(tab(s, r.p("shop_id"), r.p("sort_id"))));
        // A second-level category screen: the parent of two_sort_id and the parent's children.
        s.on(203, r -> {
            JsonObject sort = s.find("vip_sorts", "id", r.p("two_sort_id"));
            if (sort == null) {
                return reply("201", "分类不存在");
            }
            JsonObject parent = str(sort, "parent_id").equals("0") ? sort : s.find("vip_sorts", "id", str(sort, "parent_id"));
            JsonArray children = new JsonArray();
            for (JsonObject c : sorts(s, str(parent, "shop_id"), str(parent, "id"))) {
                children.add(pick(c, "id", "name"));
            }
            return ok(obj("parentname", str(parent, "name"), "childsort", children));
        });
        // The goods of one category; ordername "1" by sales, "2" by price, else by id. page -1: all.
        s.on(204, r -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : s.where("vip_goods", "sort_id", r.p("two_sort_id"))) {
                goods.add(e.getAsJsonObject());
            }
            if (r.p("ordername").equals("1")) {
                goods.sort(Comparator.comparingDouble((JsonObject g) -> num(str(g, "sold_num"))).reversed());
            } else if (r.p("ordername").equals("2")) {
                goods.sort(Comparator.comparingDouble(g -> num(str(g, "goods_price"))));
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : goods) {
                out.add(pick(g, GOODS_LIST));
            }
            return ok(num(r.p("page")) > 0 ? r.page(out) : out);
        });
        // The goods detail: the goods with its shop, the shop's coupons and the latest review.
        s.on(205, r -> {
            JsonObject g = s.find("vip_goods", "id", r.p("goods_id"));
            if (g == null || str(g, "goods_status").equals("2")) {
                return reply("506", "商品已下架");
            }
            JsonObject shop = s.find("vip_shops", "id", str(g, "shop_id"));
            JsonObject out = g.deepCopy();
            out.addProperty("shop_name", str(shop, "nickname"));
            out.addProperty("merchant_admin_id", str(shop, "merchant_admin_id"));
            out.addProperty("delivery_price", str(shop, "delivery_price"));
            // A shop of the mall (mall_shops) is stype "4", as in the cart.
            out.addProperty("stype", s.find("mall_shops", "shop_id", str(g, "shop_id")) == null ? "3" : "4");
            int number = 0;
            for (JsonElement e : s.where("vip_carts", "owner_id", r.p("owner_id"))) {
                number += (int) num(str(e.getAsJsonObject(), "number"));
            }
            out.addProperty("cartnumber", String.valueOf(number));
            JsonArray re = new JsonArray();
            JsonArray comments = s.where("vip_comments", "goods_id", str(g, "id"));
            if (comments.size() > 0) {
                re.add(comments.get(comments.size() - 1));
            }
            JsonArray coupons = new JsonArray();
            for (JsonElement e : s.where("shop_coupons", "shop_id", str(g, "shop_id"))) {
                coupons.add(Zhoubian.coupon(s, e.getAsJsonObject(), r.p("owner_id")));
            }
            return ok(obj("r", out, "re", re, "merchant_coupon", coupons));
        });
        // The shop's category page: each top category with its picture and children.
        s.on(206, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : sorts(s, r.p("shop_id"), "0")) {
                JsonArray child = new JsonArray();
                for (JsonObject k : sorts(s, r.p("shop_id"), str(c, "id"))) {
                    child.add(pick(k, "id", "name", "pic"));
                }
                out.add(obj("name", str(c, "name"), "pic", str(c, "pic"), "child", child));
            }
            return ok(out);
        });
        // A goods item's reviews, newest first, pagesize a page.
        s.on(207, r -> {
            JsonArray all = new JsonArray();
            JsonArray list = s.where("vip_comments", "goods_id", r.p("goods_id"));
            for (int i = list.size() - 1; i >= 0; i--) {
                all.add(list.get(i));
            }
            return ok(Zhoubian.page(all, r.p("page"), r.p("pagesize")));
        });
        // A topic page's rows.
        s.on(208, r -> subject(s, r));
        // One shop's cart (209, shop_id) or all carts (225, the same path without shop_id).
        s.on(209, r -> {
            if (r.p("shop_id").isEmpty()) {
                return ok(allCarts(s, r.p("owner_id")));
            }
            JsonObject shop = s.find("vip_shops", "id", r.p("shop_id"));
            if (shop == null) {
                return reply("201", "商家不存在");
            }
            return ok(obj("shopname", str(shop, "nickname"), "delivery_price", str(shop, "delivery_price"),
                    "merchant_admin_id", str(shop, "merchant_admin_id"), "is_shang", str(shop, "is_shang"),
                    "cartlist", cartRows(s, r.p("owner_id"), r.p("shop_id"))));
        });
        // Add to cart: a spec's stock (1113) and the per-order limit (1114) are checked.
        s.on(210, r -> {
            JsonObject g = s.find("vip_goods", "id", r.p("goods_id"));
            if (g == null) {
                return reply("506", "商品已下架");
            }
            JsonObject price = price(g, r.p("priceid"));
            if (price == null) {
                return reply("201", "未选择有效属性");
            }
            JsonObject row = null;
            for (JsonElement e : s.where("vip_carts", "owner_id", r.p("owner_id"))) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "goods_id").equals(r.p("goods_id")) && str(c, "priceid").equals(r.p("priceid"))) {
                    row = c;
                }
            }
            int number = (int) num(r.p("number")) + (row == null ? 0 : (int) num(str(row, "number")));
            String check = check(g, price, number);
            if (check != null) {
                return check.equals("1113") ? reply("1113", "商品库存不足") : reply("1114", "超出每单限购量");
            }
            if (row == null) {
                s.list("vip_carts").add(obj("id", s.nextId("vip_carts"), "owner_id", r.p("owner_id"), "shop_id", str(g, "shop_id"),
                        "goods_id", r.p("goods_id"), "priceid", r.p("priceid"), "number", String.valueOf(number)));
            } else {
                row.addProperty("number", String.valueOf(number));
            }
            return reply("200", "该商品已加入购物车");
        });
        // Delete cart rows: ids is "1,2,".
        s.on(211, r -> {
            JsonArray carts = s.list("vip_carts");
            int removed = 0;
            for (String id : r.p("ids").split(",")) {
                for (int i = carts.size() - 1; i >= 0; i--) {
                    JsonObject c = carts.get(i).getAsJsonObject();
                    if (!id.isEmpty() && str(c, "id").equals(id) && str(c, "owner_id").equals(r.p("owner_id"))) {
                        carts.remove(i);
                        removed++;
                    }
                }
            }
            return removed > 0 ? reply("200", "操作成功") : reply("201", "操作失败");
        });
        // Change a cart row's number or spec; stock and limit are checked.
        s.on(212, r -> {
            JsonObject c = s.find("vip_carts", "id", r.p("cart_id"));
            if (c == null || !str(c, "owner_id").equals(r.p("owner_id"))) {
                return reply("201", "操作失败");
            }
            JsonObject g = s.find("vip_goods", "id", str(c, "goods_id"));
            String priceid = r.p("priceid").isEmpty() ? str(c, "priceid") : r.p("priceid");
            JsonObject price = price(g, priceid);
            // A spec change sends no number: the row keeps its count.
            int number = (int) num(r.p("number").isEmpty() ? str(c, "number") : r.p("number"));
            if (price == null || number < 1) {
                return reply("201", "操作失败");
            }
            String check = check(g, price, number);
            if (check != null) {
                return check.equals("1113") ? reply("1113", "商品库存不足") : reply("1114", "超出每单限购量");
            }
            c.addProperty("priceid", priceid);
            c.addProperty("number", String.valueOf(number));
            return reply("200", "操作成功");
        });
        // The shop's featured list.
        s.on(213, r -> ok(s.where("vip_finds", "shop_id", r.p("shop_id"))));
        // Search a shop's goods by name.
        s.on(214, r -> {
            JsonArray out = new JsonArray();
            String name = r.p("name").trim();
            for (JsonElement e : s.where("vip_goods", "shop_id", r.p("shop_id"))) {
                JsonObject g = e.getAsJsonObject();
                if (!name.isEmpty() && str(g, "goods_name").contains(name)) {
                    out.add(pick(g, GOODS_LIST));
                }
            }
            return ok(r.page(out));
        });
    }

    /** The categories of shop under parent ("0": the top ones). */
    static List<JsonObject> sorts(ApiServer s, String shop, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("vip_sorts", "shop_id", shop)) {
            if (str(e.getAsJsonObject(), "parent_id").equals(parent)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A banner of one row holding the banner pictures of shop and sort. */
    static JsonObject banner(ApiServer s, String shop, String sort) {
        JsonArray child = new JsonArray();
        for (JsonElement e : s.where("vip_banners", "shop_id", shop)) {
            if (str(e.getAsJsonObject(), "sort_id").equals(sort)) {
                child.add(pick(e.getAsJsonObject(), "pic", "type", "name", "url"));
            }
        }
        JsonArray rows = new JsonArray();
        if (child.size() > 0) {
            rows.add(obj("child", child));
        }
        return obj("rows", rows);
    }

    /** One tab of the shop home: the banner, child categories and theme rows of sort ("" for the home tab). */
    static JsonObject tab(ApiServer s, String shop, String sort) {
        JsonArray children = new JsonArray();
        for (JsonObject c : sorts(s, shop, sort)) {
            children.add(pick(c, "id", "name", "pic"));
        }
        return obj("banner", banner(s, shop, sort), "childsort", children, "theme", themes(s, shop, sort));
    }

    /** A topic page's rows (the furniture topics and the mall's subjects). */
    static JsonElement subject(ApiServer s, Req r) {
        JsonObject subject = s.find("vip_subjects", "id", r.p("subjectid"));
        return subject == null ? reply("201", "专题不存在") : ok(subject.getAsJsonArray("rows"));
    }

    static JsonArray themes(ApiServer s, String shop, String sort) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("vip_themes", "shop_id", shop)) {
            if (str(e.getAsJsonObject(), "sort_id").equals(sort)) {
                out.add(pick(e.getAsJsonObject(), "themeid", "name", "isname", "child"));
            }
        }
        return out;
    }

    static JsonObject price(JsonObject goods, String priceid) {
        if (goods == null || !goods.has("price")) {
            return null;
        }
        for (JsonElement e : goods.getAsJsonArray("price")) {
            if (str(e.getAsJsonObject(), "priceid").equals(priceid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "1113" when number is above the spec's stock, "1114" above the goods' per-order limit, else null. */
    static String check(JsonObject goods, JsonObject price, int number) {
        if (number > num(str(price, "stocknum"))) {
            return "1113";
        }
        if (!str(goods, "single_limit").isEmpty() && number > num(str(goods, "single_limit"))) {
            return "1114";
        }
        return null;
    }

    /** The owner's cart rows of one shop, each with its goods' specs and spec prices. */
    static JsonArray cartRows(ApiServer s, String owner, String shop) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("vip_carts", "owner_id", owner)) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "shop_id").equals(shop)) {
                continue;
            }
            JsonObject g = s.find("vip_goods", "id", str(c, "goods_id"));
            JsonObject price = price(g, str(c, "priceid"));
            out.add(obj("cartid", str(c, "id"), "goods_id", str(g, "id"), "goods_name", str(g, "goods_name"),
                    "img", str(g, "img"), "goods_price", str(price, "propertyprice"), "priceid", str(c, "priceid"),
                    "propertyname", str(price, "propertyname"), "number", str(c, "number"), "is_stock", str(price, "is_stock"),
                    "merchant_admin_id", str(s.find("vip_shops", "id", shop), "merchant_admin_id"),
                    "propertylist", g.has("vip_property") ? g.get("vip_property").deepCopy() : new JsonArray(),
                    "price", g.has("price") ? g.get("price").deepCopy() : new JsonArray()));
        }
        return out;
    }

    /**
     * The owner's carts of every VIP shop, one group a shop (the multi-shop cart's shape); a shop
     * of the mall (mall_shops) is stype "4". priceall and priceall_act: the group's whole total.
     */
    static JsonArray allCarts(ApiServer s, String owner) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("vip_shops")) {
            JsonObject shop = e.getAsJsonObject();
            JsonArray rows = cartRows(s, owner, str(shop, "id"));
            if (rows.size() > 0) {
                double total = 0;
                for (JsonElement c : rows) {
                    total += num(str(c.getAsJsonObject(), "goods_price")) * num(str(c.getAsJsonObject(), "number"));
                }
                out.add(obj("shop_id", str(shop, "id"), "nickname", str(shop, "nickname"),
                        "stype", s.find("mall_shops", "shop_id", str(shop, "id")) == null ? "3" : "4", "priceall", total, "priceall_act", total,
                        "merchant_admin_id", str(shop, "merchant_admin_id"), "delivery_price", num(str(shop, "delivery_price")),
                        "starting_price", "0", "cartlist", rows));
            }
        }
        return out;
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
