// Stands in for the API server's local-specialty, tea and wine endpoints (specialty home, classes, articles, tea/wine homes, specialty goods).
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import server.ApiServer;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): techan_sorts (id, name, image, province and city, "" for everywhere);
 * techan_banners (kind "techan", "tea" or "wine", plus the banner fields); techan_articles (id,
 * sortid of a techan_sort or "", kind "tea"/"wine"/"" with the section it is listed under and
 * commend "1" for the recommended icons, name, describe, ctime, pic, html, ismore and the goods
 * filters tabcontent, brandcontent, placecontent, namecontent); techan_classes (the classification
 * page as it is shown: name, childlist of cells with their goods filters); techan_goods (goods_id
 * of vip_goods with its tabid and placeid). A specialty goods list (222) keeps the vip_goods that
 * meet every filter it is sent: tabid and placeid through techan_goods, brandid as the goods'
 * brand_id, name as part of the goods name; several ids may be sent separated by commas.
 */
public class Techan {

    public static void register(final ApiServer s) {
        // The specialty home: the categories of the user's province and city, and the banner.
        s.on(235, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("techan_sorts")) {
                JsonObject o = e.getAsJsonObject();
                if (local(str(o, "province"), r.p("province")) && local(str(o, "city"), r.p("city"))) {
                    list.add(pick(o, "id", "name", "image"));
                }
            }
            return ok(obj("banner", banners(s, "techan"), "list", list));
        });
        // The classification page.
        s.on(236, r -> ok(s.list("techan_classes")));
        // The articles of one category; the newest one heads the list as its banner.
        s.on(237, r -> {
            if (s.find("techan_sorts", "id", r.p("sortid")) == null) {
                return reply("201", "栏目不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("techan_articles", "sortid", r.p("sortid"))) {
                list.add(pick(e.getAsJsonObject(), "id", "name", "describe", "ctime", "pic"));
            }
            JsonObject banner = obj("pic", "", "url", "");
            String newest = "";
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "ctime").compareTo(newest) > 0) {
                    newest = str(a, "ctime");
                    banner = obj("pic", str(a, "pic"), "url", str(a, "id"));
                }
            }
            return ok(obj("bannerinfo", banner, "list", list));
        });
        // One article, its HTML in Base64.
        s.on(238, r -> {
            JsonObject a = s.find("techan_articles", "id", r.p("id"));
            if (a == null) {
                return reply("201", "文章不存在");
            }
            JsonObject out = pick(a, "id", "name", "ismore", "tabcontent", "brandcontent", "placecontent", "namecontent");
            out.addProperty("content", Base64.getEncoder().encodeToString(str(a, "html").getBytes(StandardCharsets.UTF_8)));
            return ok(out);
        });
        s.on(239, r -> ok(home(s, "tea")));
        s.on(240, r -> ok(home(s, "wine")));
    }

    /** Whether a goods list request (222) carries the specialty filters that only this area sends. */
    public static boolean asked(ApiServer.Req r) {
        return !r.p("specialtyid").isEmpty() || !r.p("tabid").isEmpty() || !r.p("placeid").isEmpty();
    }

    /** The specialty goods list (222): the goods meeting every filter, paged, titled after the article or the cell asked for. */
    public static JsonElement goodlist(ApiServer s, ApiServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("vip_goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject t = s.find("techan_goods", "goods_id", str(g, "id"));
            if (in(r.p("tabid"), str(t, "tabid")) && in(r.p("placeid"), str(t, "placeid"))
                    && in(r.p("brandid"), str(g, "brand_id")) && str(g, "goods_name").contains(r.p("name"))) {
                list.add(pick(g, Mall.GOODS));
            }
        }
        JsonObject article = s.find("techan_articles", "id", r.p("specialtyid"));
        String title = article != null ? str(article, "name") : r.p("name");
        for (JsonElement c : s.list("techan_classes")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("childlist")) {
                JsonObject cell = e.getAsJsonObject();
                if (title.isEmpty() && str(cell, "tabcontent").equals(r.p("tabid")) && str(cell, "placecontent").equals(r.p("placeid"))
                        && str(cell, "brandcontent").equals(r.p("brandid")) && str(cell, "namecontent").equals(r.p("name"))) {
                    title = str(cell, "name");
                }
            }
        }
        return ok(obj("title", title, "list", r.page(list)));
    }

    /** The tea or wine home: its banner, the recommended articles, and its articles by section. */
    static JsonObject home(ApiServer s, String kind) {
        JsonArray commend = new JsonArray();
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonElement e : s.where("techan_articles", "kind", kind)) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "commend").equals("1")) {
                commend.add(pick(a, "id", "name", "pic"));
            }
            sections.computeIfAbsent(str(a, "section"), k -> new JsonArray()).add(pick(a, "id", "name", "pic"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
            list.add(obj("name", e.getKey(), "child", e.getValue()));
        }
        return obj("banner", banners(s, kind), "commendlist", commend, "list", list);
    }

    static JsonArray banners(ApiServer s, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("techan_banners", "kind", kind)) {
            out.add(pick(e.getAsJsonObject(), "image", "link_type", "link_url", "merchant_admin_id"));
        }
        return out;
    }

    /** A row limited to one province or city ("" for all) is shown only there. */
    static boolean local(String row, String asked) {
        return row.isEmpty() || row.equals(asked);
    }

    /** An empty filter lets everything through; else the value must be one of its comma-separated ids. */
    static boolean in(String filter, String value) {
        if (filter.isEmpty()) {
            return true;
        }
        return Arrays.asList(filter.split(",")).contains(value);
    }
}
