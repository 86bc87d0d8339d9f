// Stands in for the API server's mall endpoints (mall home, categories, category pages, stores, goods lists, group buys, subjects, the mall cart).
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): mall_sorts (id, parent_id "0" for a top category, name, pic); mall_banners and
 * mall_themes (sort_id "" for the mall home, else a top category's id); mall_brands (sort_id and
 * the cells of a category page's icon grid); mall_groups (a flash group buy: status 1 not started,
 * 2 ongoing, 3 ended); mall_shops (shop_id of vip_shops plus the store page's fields). The goods are
 * vip_goods: mall_sort_id names the sub-category, brand_id the brand.
 */
public class Mall {

    static final String[] GOODS = {"id", "merchant_admin_id", "img", "goods_name", "goods_price", "store_price", "sold_num", "company", "recommend"};

    public static void register(final ApiServer s) {
        // The mall home.
        s.on(218, r -> ok(obj("banner", rows(s, "mall_banners", ""), "sortlist", top(s),
                "group", groups(s, "2"), "theme", themes(s, ""))));
        // The category tree: each top category with its sub-categories.
        s.on(219, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e0 : top(s)) {
                JsonObject t = e0.getAsJsonObject();
                JsonArray child = new JsonArray();
                for (JsonElement e : s.where("mall_sorts", "parent_id", str(t, "id"))) {
                    child.add(pick(e.getAsJsonObject(), "id", "name", "pic"));
                }
                out.add(obj("name", str(t, "name"), "pic", str(t, "pic"), "child", child));
            }
            return ok(out);
        });
        // A category landing page.
        s.on(220, r -> {
            JsonObject sort = s.find("mall_sorts", "id", r.p("sort_id"));
            if (sort == null) {
                return reply("201", "分类不存在");
            }
            JsonArray sortlist = new JsonArray();
            for (JsonElement e : s.where("mall_sorts", "parent_id", r.p("sort_id"))) {
                JsonObject c = e.getAsJsonObject();
                JsonArray goods = new JsonArray();
                for (JsonElement g : s.where("vip_goods", "mall_sort_id", str(c, "id"))) {
                    goods.add(pick(g.getAsJsonObject(), "id", "merchant_admin_id", "img", "goods_name", "goods_price", "store_price", "recommend", "isstock", "month_sales"));
                }
                sortlist.add(obj("id", str(c, "id"), "name", str(c, "name"), "goodlist", goods));
            }
            return ok(obj("banner", rows(s, "mall_banners", r.p("sort_id")), "brand", rows(s, "mall_brands", r.p("sort_id")),
                    "theme", themes(s, r.p("sort_id")), "sortlist", sortlist));
        });
        // A store page: its info, its categories with their goods, and all its goods.
        s.on(221, r -> {
            JsonObject shop = s.find("mall_shops", "shop_id", r.p("shopid"));
            JsonObject vip = s.find("vip_shops", "id", r.p("shopid"));
            if (shop == null || vip == null) {
                return reply("201", "店铺不存在");
            }
            JsonObject info = pick(shop, "img", "telephone", "stime", "etime", "describe", "star_rating", "big_shop", "label");
            info.addProperty("nickname", str(vip, "nickname"));
            info.addProperty("merchant_admin_id", str(vip, "merchant_admin_id"));
            JsonArray sortlist = new JsonArray();
            JsonArray sort = new JsonArray();
            for (JsonObject c : Jiaju.sorts(s, r.p("shopid"), "0")) {
                JsonArray goods = new JsonArray();
                for (JsonElement g : s.where("vip_goods", "sort_id", str(c, "id"))) {
                    goods.add(pick(g.getAsJsonObject(), "id", "merchant_admin_id", "img", "goods_name", "goods_price", "store_price", "recommend", "month_sales"));
                }
                sortlist.add(obj("id", str(c, "id"), "name", str(c, "name"), "banner", str(c, "pic"), "sptype", "", "spurl", "", "stype", "", "goodlist", goods));
                sort.add(pick(c, "id", "name", "pic"));
            }
            JsonArray all = new JsonArray();
            for (JsonElement g : s.where("vip_goods", "shop_id", r.p("shopid"))) {
                all.add(pick(g.getAsJsonObject(), GOODS));
            }
            return ok(obj("shopinfo", info, "sortlist", sortlist, "sort", sort, "goodslist", all));
        });
        // A goods list by sub-category, brand, store class or keyword, sorted by ordername
        // (0 as stored, 1 by price, 2 by sales) and paged.
        s.on(222, r -> {
            List<JsonObject> found = new ArrayList<>();
            String title = "";
            for (JsonElement e : s.list("vip_goods")) {
                JsonObject g = e.getAsJsonObject();
                boolean hit;
                if (!r.p("two_sort_id").isEmpty()) {
                    hit = str(g, "mall_sort_id").equals(r.p("two_sort_id"));
                } else if (!r.p("brandid").isEmpty()) {
                    hit = str(g, "brand_id").equals(r.p("brandid"));
                } else if (!r.p("shopid").isEmpty()) {
                    hit = str(g, "shop_id").equals(r.p("shopid"))
                            && (r.p("shopclass").isEmpty() || str(g, "sort_id").equals(r.p("shopclass")))
                            && str(g, "goods_name").contains(r.p("name"));
                } else {
                    hit = !r.p("name").isEmpty() && str(g, "goods_name").contains(r.p("name"));
                }
                if (hit) {
                    found.add(g);
                }
            }
            if (!r.p("two_sort_id").isEmpty()) {
                JsonObject sort = s.find("mall_sorts", "id", r.p("two_sort_id"));
                title = sort == null ? "" : str(sort, "name");
            } else if (!r.p("name").isEmpty()) {
                title = r.p("name");
            }
            if (r.p("ordername").equals("1")) {
                found.sort((a, b) -> Double.compare(Jiaju.num(str(a, "goods_price")), Jiaju.num(str(b, "goods_price"))));
            } else if (r.p("ordername").equals("2")) {
                found.sort((a, b) -> Double.compare(Jiaju.num(str(b, "sold_num")), Jiaju.num(str(a, "sold_num"))));
            }
            JsonArray list = new JsonArray();
            for (JsonObject g : found) {
                list.add(pick(g, GOODS));
            }
            return ok(obj("title", title, "list", r.page(list)));
        });
        // Flash group buys of one status.
        s.on(223, r -> ok(groups(s, r.p("status"))));
        // A subject page: the same rows as the furniture topics.
        s.on(224, r -> {
            JsonObject subject = s.find("vip_subjects", "id", r.p("subjectid"));
            return subject == null ? reply("201", "专题不存在") : ok(subject.getAsJsonArray("rows"));
        });
    }

    static JsonArray top(ApiServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("mall_sorts", "parent_id", "0")) {
            out.add(pick(e.getAsJsonObject(), "id", "name", "pic"));
        }
        return out;
    }

    static JsonArray rows(ApiServer s, String list, String sort) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where(list, "sort_id", sort)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("sort_id");
            out.add(o);
        }
        return out;
    }

    static JsonArray themes(ApiServer s, String sort) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("mall_themes", "sort_id", sort)) {
            out.add(pick(e.getAsJsonObject(), "themeid", "name", "isname", "child"));
        }
        return out;
    }

    static JsonArray groups(ApiServer s, String status) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("mall_groups", "status", status)) {
            out.add(pick(e.getAsJsonObject(), "id", "name", "hot_image", "recommend", "goods_price", "store_price", "number", "remain_date"));
        }
        return out;
    }
}
