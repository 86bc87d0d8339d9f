// Stands in for the API server's global search endpoints: hot words, grouped search, and the "more" list of each group.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Searches the stored data of the other areas by keyword: goods (vip_goods of the mall stores and
 * shop_goods of the shequ's nearby shops), baike_articles, policies and unit_notices of the shequ's
 * units, and the shequ's notices (the platform announcements). Data (seed key): search_words (each
 * searched keyword with its count; the most searched are the hot words), counted up by every search.
 */
public class Sousuo {

    /** Rows of each group in the grouped search; the rest is in the group's "more" list. */
    private static final int GROUP_ROWS = 3;

    public static void register(final ApiServer s) {
        // Hot words: the most searched keywords first.
        s.on(534, r -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement e : s.list("search_words")) {
                words.add(e.getAsJsonObject());
            }
            words.sort((a, b) -> Integer.compare(count(b), count(a)));
            JsonArray data = new JsonArray();
            for (int i = 0; i < words.size() && i < 10; i++) {
                data.add(obj("name", str(words.get(i), "name")));
            }
            return ok(data);
        });
        // Grouped search: each group that has hits, with its first rows. No hit at all answers without data.
        s.on(535, r -> {
            String name = r.p("name").trim();
            if (name.isEmpty()) {
                return reply("1103", "请输入搜索内容");
            }
            countWord(s, name);
            JsonArray data = new JsonArray();
            group(data, 1, "商品", goods(s, r.p("shequ_id"), name));
            group(data, 2, "生活百科", baike(s, name));
            group(data, 3, "政策法规", policies(s, r.p("shequ_id"), name));
            group(data, 4, "社区通知", unitNotices(s, r.p("shequ_id"), name));
            group(data, 5, "平台公告", notices(s, r.p("shequ_id"), name));
            return data.size() == 0 ? reply("1103", "没有搜索到相关内容") : ok(data);
        });
        s.on(536, r -> ok(r.page(goods(s, r.p("shequ_id"), r.p("name").trim()))));
        s.on(537, r -> ok(r.page(baike(s, r.p("name").trim()))));
        s.on(538, r -> ok(r.page(policies(s, r.p("shequ_id"), r.p("title").trim()))));
        s.on(539, r -> ok(r.page(unitNotices(s, r.p("shequ_id"), r.p("name").trim()))));
        s.on(540, r -> ok(r.page(notices(s, r.p("shequ_id"), r.p("name").trim()))));
    }

    private static void group(JsonArray data, int type, String name, JsonArray rows) {
        if (rows.size() == 0) {
            return;
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size() && i < GROUP_ROWS; i++) {
            list.add(rows.get(i));
        }
        data.add(obj("type", type, "name", name, "list", list));
    }

    private static int count(JsonObject word) {
        return Zhoubian.parse(str(word, "times"), 0);
    }

    private static void countWord(ApiServer s, String name) {
        JsonObject word = s.find("search_words", "name", name);
        if (word == null) {
            s.list("search_words").add(obj("name", name, "times", "1"));
        } else {
            word.addProperty("times", String.valueOf(count(word) + 1));
        }
    }

    private static boolean has(JsonObject o, String field, String name) {
        return !name.isEmpty() && str(o, field).contains(name);
    }

    /** Mall goods (opened as mall goods, stype "4") and the goods of the shequ's nearby shops (stype of the shop). */
    private static JsonArray goods(ApiServer s, String shequId, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("vip_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (has(g, "goods_name", name)) {
                JsonObject shop = s.find("vip_shops", "id", str(g, "shop_id"));
                JsonObject row = pick(g, "id", "shop_id", "img", "goods_name", "goods_price", "store_price", "company");
                row.addProperty("month_sales", str(g, "sold_num"));
                row.addProperty("stype", "4");
                row.addProperty("merchant_admin_id", str(shop, "merchant_admin_id"));
                row.addProperty("shop_name", str(shop, "nickname"));
                out.add(row);
            }
        }
        for (JsonElement e : s.list("shop_goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject shop = s.find("shops", "id", str(g, "shop_id"));
            if (has(g, "goods_name", name) && inShequ(s, shequId, str(shop, "community_id"))) {
                JsonObject row = pick(g, "id", "shop_id", "img", "goods_name", "goods_price", "store_price", "company", "month_sales");
                row.addProperty("stype", str(shop, "stype"));
                row.addProperty("merchant_admin_id", str(shop, "merchant_admin_id"));
                row.addProperty("shop_name", str(shop, "nickname"));
                out.add(row);
            }
        }
        return out;
    }

    private static boolean inShequ(ApiServer s, String shequId, String communityId) {
        return shequId.equals(str(s.find("communities", "id", communityId), "shequ_id"));
    }

    private static JsonArray baike(ApiServer s, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Tabs.newest(s.list("baike_articles"), "ctime")) {
            JsonObject a = e.getAsJsonObject();
            if (has(a, "title", name) || has(a, "item_detail", name)) {
                JsonObject row = pick(a, "id", "title", "item_detail", "ctime", "article_photo");
                row.addProperty("type", Integer.parseInt(str(a, "type")));
                out.add(row);
            }
        }
        return out;
    }

    /** The rows of list (of a unit) whose title holds name, for the units of the shequ, newest first. */
    private static JsonArray ofUnits(ApiServer s, String list, String shequId, String name, String... fields) {
        JsonArray mine = new JsonArray();
        for (JsonElement u : s.where("units", "shequ_id", shequId)) {
            for (JsonElement e : s.where(list, "unit_id", str(u.getAsJsonObject(), "id"))) {
                if (has(e.getAsJsonObject(), "title", name)) {
                    mine.add(e);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Tabs.newest(mine, "ctime")) {
            out.add(pick(e.getAsJsonObject(), fields));
        }
        return out;
    }

    private static JsonArray policies(ApiServer s, String shequId, String name) {
        return ofUnits(s, "policies", shequId, name, "id", "title", "ctime");
    }

    private static JsonArray unitNotices(ApiServer s, String shequId, String name) {
        return noticeRows(ofUnits(s, "unit_notices", shequId, name, "id", "type", "img", "name", "title", "ctime"));
    }

    private static JsonArray notices(ApiServer s, String shequId, String name) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.where("notices", "shequ_id", shequId)) {
            if (has(e.getAsJsonObject(), "title", name)) {
                mine.add(pick(e.getAsJsonObject(), "id", "type", "img", "name", "title", "ctime"));
            }
        }
        return noticeRows(Tabs.newest(mine, "ctime"));
    }

    /** Notice types as numbers (the grouped search reads them with getInt). */
    private static JsonArray noticeRows(JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("type", Integer.parseInt(str(o, "type")));
        }
        return rows;
    }
}
