// Stands in for the API server's endpoints of the Mine tab's orders, addresses, wallet history, messages, shop chats and payment result.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): orders (shared with Zhoubian and Mall, which add them; status 1 awaiting payment,
 * 2 awaiting the shop, 3 under way, 4 awaiting the shop's answer, 5 to review, 6 reviewed, 8 refunded,
 * 9 cancelled); addresses (shared with Zhoubian); wallet_records (owner_id, type 1 red packet in,
 * 2 spent, 3 refund, money, ctime in seconds); shop_chats (owner_id, shop_id, merchant_id, type 1 from
 * the owner / 2 from the shop, content in Base64, ctime in seconds, read); parcels (owner_id, deliveryno,
 * content, addtime). Reviews go to shop_comments; "read all" marks the notices' read_by.
 */
public class Wode {

    public static void register(final ApiServer s) {
        // ---- orders ----
        s.on(116, r -> {
            List<String> wanted = r.p("status").equals("1") ? Arrays.asList("1")
                    : r.p("status").equals("2") ? Arrays.asList("2", "3", "4")
                    : r.p("status").equals("3") ? Arrays.asList("5") : null;
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.where("orders", "owner_id", r.p("owner_id"))) {
                if (wanted == null || wanted.contains(str(e.getAsJsonObject(), "status"))) {
                    mine.add(order(s, e.getAsJsonObject()));
                }
            }
            return ok(r.page(Tabs.newest(mine, "ctime")));
        });
        s.on(148, r -> {
            JsonObject o = myOrder(s, r, r.p("order_id"));
            if (o == null) {
                return reply("1105", "订单不存在");
            }
            JsonObject d = order(s, o);
            JsonObject a = s.find("addresses", "id", str(o, "address_id"));
            d.add("address", obj("name", str(a, "name"), "phone", str(a, "phone"), "city_name", str(a, "city_name"),
                    "area_name", str(a, "area_name"), "address", str(a, "address")));
            JsonObject c = null;
            for (JsonElement e : s.where("shop_comments", "order_id", str(o, "id"))) {
                c = e.getAsJsonObject();
            }
            d.add("comment", c == null ? new JsonObject() : Zhoubian.comment(s, c));
            boolean store = str(o, "consumption_pattern").equals("1");
            d.addProperty("consumer_code", store ? "8" + String.format("%07d", Long.parseLong(str(o, "id"))) : "");
            d.addProperty("consumer_qr_code", store ? "img/consumer_code.png" : "");
            d.addProperty("couponred_money", str(o, "redmoney").isEmpty() ? "0.00" : str(o, "redmoney"));
            d.addProperty("pay_money", str(o, "status").equals("1") ? "0.00" : payMoney(s, o));
            // DingdanMore reads 1 微信, 2 红包支付, 3 支付宝, else 货到付款; the confirm pages send 2 for
            // cash on delivery and 100 for an order that the red packet pays wholly.
            String pay = str(o, "payment_method");
            d.addProperty("payment_method", pay.equals("2") ? "0" : pay.equals("100") ? "2" : pay);
            d.addProperty("return_cash_red", 0);
            d.addProperty("return_cash_name", "");
            return ok(d);
        });
        s.on(149, r -> {
            JsonObject o = myOrder(s, r, r.p("id"));
            if (o == null) {
                return reply("1105", "订单不存在");
            }
            String st = str(o, "status");
            if (!st.equals("1") && !st.equals("2")) {
                return reply("1213", "订单当前状态不能取消");
            }
            o.addProperty("status", st.equals("1") ? "9" : "8");
            return ok(null);
        });
        s.on(247, r -> {
            JsonObject o = myOrder(s, r, r.p("order_id"));
            if (o == null || !str(o, "status").equals("3") || str(o, "consumption_pattern").equals("1")) {
                return reply("1265", "到店消费或者还不能确认收货");
            }
            o.addProperty("status", "5");
            return ok(null);
        });
        s.on(230, r -> {
            JsonObject o = myOrder(s, r, r.p("order_id"));
            if (o == null) {
                return reply("1105", "订单不存在");
            }
            int st = Integer.parseInt(str(o, "status"));
            String[] steps = {"订单已提交", "商家已接单", "商家配送中", "已送达"};
            int reached = st == 1 ? 1 : st == 2 || st == 4 ? 1 : st == 3 ? 3 : st >= 5 && st <= 7 ? 4 : 1;
            JsonArray list = new JsonArray();
            for (int i = reached - 1; i >= 0; i--) {
                list.add(obj("time", str(o, "ctime"), "status", steps[i]));
            }
            JsonObject shop = row(s, "shops", "vip_shops", str(o, "shop_id"));
            return ok(obj("img", str(shop, "img"), "type", str(shop, "nickname") + " 商家配送", "list", list));
        });
        // Alipay order string and WeChat prepay data of an unpaid order; the stand-in SDKs never pay them.
        s.on(217, r -> {
            JsonObject o = myOrder(s, r, r.p("order_id"));
            if (o == null || !str(o, "status").equals("1")) {
                return reply("1105", "订单不存在");
            }
            return Mall.payReply("3", Arrays.asList(str(o, "id")), new BigDecimal(payMoney(s, o)));
        });
        s.on(146, r -> {
            JsonObject o = myOrder(s, r, r.p("order_id"));
            if (o == null || !str(o, "status").equals("1")) {
                return reply("1105", "订单不存在");
            }
            return Mall.payReply("1", Arrays.asList(str(o, "id")), new BigDecimal(payMoney(s, o)));
        });
        // Reviews: one for the whole order (119), or one per goods (530 lists them, 531 stores them).
        s.on(119, r -> {
            JsonObject o = myOrder(s, r, r.p("order_id"));
            if (o == null || !str(o, "status").equals("5")) {
                return reply("1105", "订单不存在");
            }
            for (String g : r.p("goods_id").split(",")) {
                review(s, o, g, r.p("con"), r.p("quality_score"), r.p("attitude_score"));
            }
            o.addProperty("status", "6");
            return ok(null);
        });
        s.open(530, r -> {
            JsonObject o = s.find("orders", "id", r.p("order_id"));
            if (o == null) {
                return reply("1105", "订单不存在");
            }
            JsonArray goodlist = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                String g = str(e.getAsJsonObject(), "goods_id");
                goodlist.add(obj("goods_id", g, "img", str(row(s, "shop_goods", "vip_goods", g), "img"), "quality_score", "5",
                        "attitude_score", "5", "con", ""));
            }
            JsonObject out = ok(obj("order_id", str(o, "id"), "goodlist", goodlist));
            out.addProperty("status", 200);
            return out;
        });
        s.on(531, r -> {
            JsonObject o = myOrder(s, r, r.p("order_id"));
            if (o == null || !str(o, "status").equals("5")) {
                return reply("1105", "订单不存在");
            }
            JsonArray list = JsonParser.parseString(r.p("content")).getAsJsonArray();
            for (JsonElement e : list) {
                if (str(e.getAsJsonObject(), "con").trim().isEmpty()) {
                    return reply("400", "你的评论信息不完善！");
                }
            }
            for (JsonElement e : list) {
                JsonObject g = e.getAsJsonObject();
                review(s, o, str(g, "goods_id"), str(g, "con"), score(str(g, "quality_score")), score(str(g, "attitude_score")));
            }
            o.addProperty("status", "6");
            return ok(null);
        });

        // ---- delivery addresses ----
        s.on(90, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("addresses", "owner_id", r.p("owner_id"))) {
                JsonObject a = pick(e.getAsJsonObject(), "id", "name", "phone", "province", "city", "area", "province_name",
                        "city_name", "area_name", "address");
                a.addProperty("is_mo", str(e.getAsJsonObject(), "is_default").equals("1") ? "1" : "0");
                out.add(a);
            }
            return ok(r.page(out));
        });
        s.on(91, r -> {
            JsonObject a = obj("id", s.nextId("addresses"), "owner_id", r.p("owner_id"));
            s.list("addresses").add(a);
            return saveAddress(s, r, a);
        });
        s.on(92, r -> {
            JsonObject a = s.find("addresses", "id", r.p("id"));
            if (a == null || !str(a, "owner_id").equals(r.p("owner_id"))) {
                return reply("1105", "地址不存在");
            }
            return saveAddress(s, r, a);
        });
        s.on(93, r -> {
            JsonObject a = s.find("addresses", "id", r.p("id"));
            if (a == null || !str(a, "owner_id").equals(r.p("owner_id"))) {
                return reply("1105", "地址不存在");
            }
            s.list("addresses").remove(a);
            return ok(null);
        });

        // ---- wallet history ----
        s.on(89, r -> ok(r.page(Tabs.newest(s.where("wallet_records", "owner_id", r.p("owner_id")), "ctime"))));

        // ---- messages ----
        s.on(99, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Tabs.newest(s.where("notices", "shequ_id", r.p("shequ_id")), "ctime")) {
                JsonObject n = pick(e.getAsJsonObject(), "id", "img", "type", "name", "ctime", "title");
                n.addProperty("m_type", "1");
                n.addProperty("is_kan", ApiServer.contains(e.getAsJsonObject(), "read_by", r.p("owner_id")) ? "1" : "0");
                out.add(n);
            }
            return ok(r.page(out));
        });
        s.on(553, r -> {
            JsonObject user = r.owner();
            for (JsonElement e : s.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "shequ_id").equals(str(s.find("communities", "id", str(user, "community_id")), "shequ_id")) && !ApiServer.contains(n, "read_by", r.p("owner_id"))) {
                    if (!n.has("read_by")) {
                        n.add("read_by", new JsonArray());
                    }
                    n.getAsJsonArray("read_by").add(r.p("owner_id"));
                }
            }
            for (JsonElement e : s.where("shop_chats", "owner_id", r.p("owner_id"))) {
                e.getAsJsonObject().addProperty("read", "1");
            }
            return ok(null);
        });
        s.on(510, r -> {
            JsonArray mine = Tabs.newest(s.where("parcels", "owner_id", r.p("owner_id")), "addtime");
            return ok(Zhoubian.page(mine, r.p("page"), r.p("pagesize")));
        });

        // ---- chats with shops ----
        s.on(136, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("shop_chats", "owner_id", r.p("owner_id"))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = null;
                for (JsonElement x : out) {
                    if (str(x.getAsJsonObject(), "shop_id").equals(str(m, "shop_id"))) {
                        row = x.getAsJsonObject();
                    }
                }
                if (row == null) {
                    row = obj("shop_id", str(m, "shop_id"), "merchant_id", str(m, "merchant_id"),
                            "nickname", str(s.find("shops", "id", str(m, "shop_id")), "nickname"), "yinfo_num", "0");
                    out.add(row);
                }
                row.addProperty("content", str(m, "content"));
                row.addProperty("ctime", str(m, "ctime"));
                if (str(m, "type").equals("2") && !str(m, "read").equals("1")) {
                    row.addProperty("yinfo_num", String.valueOf(Integer.parseInt(str(row, "yinfo_num")) + 1));
                }
            }
            return ok(r.page(Tabs.newest(out, "ctime")));
        });
        s.on(137, r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.where("shop_chats", "owner_id", r.p("owner_id"))) {
                if (str(e.getAsJsonObject(), "shop_id").equals(r.p("shop_id"))) {
                    e.getAsJsonObject().addProperty("read", "1");
                    JsonObject c = pick(e.getAsJsonObject(), "content", "type", "ctime");
                    c.addProperty("shop_img", str(e.getAsJsonObject(), "type").equals("2")
                            ? str(s.find("shops", "id", r.p("shop_id")), "img") : str(r.owner(), "avatar"));
                    all.add(c);
                }
            }
            // Page 1 holds the latest messages; each page reads oldest first, as the chat shows them.
            JsonArray page = r.page(Tabs.newest(all, "ctime"));
            JsonArray shown = new JsonArray();
            for (int i = page.size() - 1; i >= 0; i--) {
                shown.add(page.get(i));
            }
            JsonObject shop = s.find("shops", "id", r.p("shop_id"));
            return ok(obj("shop", obj("status", shop == null ? "2" : str(shop, "status")), "comment", shown));
        });
        s.on(138, r -> {
            if (r.p("content").isEmpty() || s.find("shops", "id", r.p("shop_id")) == null) {
                return reply("400", "回复内容不能为空");
            }
            s.list("shop_chats").add(obj("owner_id", r.p("owner_id"), "shop_id", r.p("shop_id"), "merchant_id", r.p("merchant_id"),
                    "type", "1", "content", r.p("content"), "ctime", String.valueOf(System.currentTimeMillis() / 1000), "read", "1"));
            return ok(null);
        });
        s.on(139, r -> {
            JsonArray mine = s.where("shop_chats", "owner_id", r.p("owner_id"));
            for (JsonElement e : mine) {
                if (str(e.getAsJsonObject(), "shop_id").equals(r.p("shop_id"))) {
                    s.list("shop_chats").remove(e);
                }
            }
            return ok(null);
        });

        // ---- favourites: notices (type 1), life tips (2), shops (3); neighbour posts (580, type 4) ----
        s.on(122, r -> {
            String owner = r.p("owner_id");
            JsonArray out = new JsonArray();
            if (r.p("type").equals("1")) {
                for (JsonElement e : Tabs.newest(s.where("favorites", "owner_id", owner), "ctime")) {
                    String mType = str(e.getAsJsonObject(), "m_type");
                    JsonObject n = s.find(mType.equals("2") ? "unit_notices" : "notices", "id", str(e.getAsJsonObject(), "id"));
                    if (n != null) {
                        JsonObject row = pick(n, "id", "img", "type", "name", "ctime", "title");
                        row.addProperty("m_type", mType);
                        row.addProperty("is_kan", ApiServer.contains(n, "read_by", owner) ? "1" : "0");
                        out.add(row);
                    }
                }
            } else if (r.p("type").equals("2")) {
                for (JsonElement e : s.where("baike_favs", "owner_id", owner)) {
                    JsonObject a = s.find("baike_articles", "id", str(e.getAsJsonObject(), "article_id"));
                    if (a != null) {
                        out.add(pick(a, "id", "title", "item_detail", "article_photo", "cate"));
                    }
                }
            } else if (r.p("type").equals("3")) {
                for (JsonElement e : s.list("shops")) {
                    if (ApiServer.contains(e.getAsJsonObject(), "favs", owner)) {
                        out.add(pick(e.getAsJsonObject(), "id", "img", "is_coupon", "is_payment", "management_mode", "miaoshu",
                                "nickname", "star_rating", "status", "telephone"));
                    }
                }
            }
            return ok(r.page(out));
        });
        s.on(580, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Tabs.newest(s.list("neighbor_posts"), "ctime")) {
                if (ApiServer.contains(e.getAsJsonObject(), "favs", r.p("owner_id"))) {
                    out.add(Tabs.neighborPost(s, e.getAsJsonObject(), r.p("owner_id")));
                }
            }
            return ok(r.page(out));
        });

        // ---- payment result: the goods that can be bought with what was just paid ----
        s.open(555, r -> {
            JsonObject user = r.owner();
            BigDecimal paid = new BigDecimal(r.p("money_count").isEmpty() ? "0" : r.p("money_count"));
            JsonArray goods = new JsonArray();
            // The mall's goods on the shelf (bought now at a spec: the first one in stock) that the paid sum covers.
            for (JsonElement e : s.list("vip_goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject spec = null;
                for (JsonElement p : g.has("price") ? g.getAsJsonArray("price") : new JsonArray()) {
                    spec = spec == null && Jiaju.num(str(p.getAsJsonObject(), "stocknum")) > 0 ? p.getAsJsonObject() : spec;
                }
                if (s.find("mall_shops", "shop_id", str(g, "shop_id")) != null && !str(g, "goods_status").equals("2") && spec != null
                        && new BigDecimal(str(spec, "propertyprice")).compareTo(paid) <= 0) {
                    goods.add(obj("goods_id", str(g, "id"), "goods_name", str(g, "goods_name"), "goods_price_id", str(spec, "priceid"),
                            "img", str(g, "img"), "panic_price", str(spec, "propertyprice"), "shop_id", str(g, "shop_id"),
                            "merchant_admin_id", str(s.find("vip_shops", "id", str(g, "shop_id")), "merchant_admin_id")));
                }
            }
            JsonObject out = ok(obj("cus_img", str(user, "avatar"), "customer", str(user, "nickname"),
                    "tips", "本单实付￥" + Mall.money(paid) + "，" + goods.size() + "件好物可凑单", "goods", goods));
            out.addProperty("status", 200);
            return out;
        });
    }

    /** The order of the caller with the given id, or null. */
    static JsonObject myOrder(ApiServer s, Req r, String id) {
        JsonObject o = s.find("orders", "id", id);
        return o != null && str(o, "owner_id").equals(r.p("owner_id")) ? o : null;
    }

    /** The row of id in a nearby merchant's list, else in the mall's one (orders hold both). */
    static JsonObject row(ApiServer s, String list, String mallList, String id) {
        JsonObject o = s.find(list, "id", id);
        return o != null ? o : s.find(mallList, "id", id);
    }

    /** Goods total plus delivery, as the order list shows it. */
    static String money(ApiServer s, JsonObject o) {
        BigDecimal total = new BigDecimal(str(o, "goods_price").isEmpty() ? "0" : str(o, "goods_price"));
        if (!str(o, "consumption_pattern").equals("1")) {
            String d = str(row(s, "shops", "vip_shops", str(o, "shop_id")), "delivery_price");
            total = total.add(new BigDecimal(d.isEmpty() ? "0" : d));
        }
        return Mall.money(total);
    }

    /** The money off that the order's coupon took, as the order stored it (couponmoney). */
    static String couponMoney(ApiServer s, JsonObject o) {
        String off = str(o, "couponmoney");
        return Mall.money(new BigDecimal(off.isEmpty() ? "0" : off));
    }

    /** What the order costs to pay: its money less its coupon and its red packet. */
    static String payMoney(ApiServer s, JsonObject o) {
        String red = str(o, "redmoney");
        return Mall.money(new BigDecimal(money(s, o)).subtract(new BigDecimal(couponMoney(s, o)))
                .subtract(new BigDecimal(red.isEmpty() ? "0" : red)));
    }

    /** One order in the shape of the order list (DingdanBean). */
    static JsonObject order(ApiServer s, JsonObject o) {
        JsonObject shop = row(s, "shops", "vip_shops", str(o, "shop_id"));
        JsonObject a = s.find("addresses", "id", str(o, "address_id"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject sg = row(s, "shop_goods", "vip_goods", str(g, "goods_id"));
            BigDecimal line = new BigDecimal(str(g, "goods_price")).multiply(new BigDecimal(str(g, "number")));
            goods.add(obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "number", str(g, "number"),
                    "goods_price", str(g, "goods_price"), "money", Mall.money(line),
                    "img", str(sg, "img"), "company", str(sg, "company"), "is_sp", "0", "sp_score", 0, "cartid", str(o, "id")));
        }
        return obj("order_id", str(o, "id"), "owner_id", str(o, "owner_id"), "order_status", str(o, "status"),
                "shop_id", str(o, "shop_id"), "nickname", str(shop, "nickname"), "telephone", str(shop, "telephone"),
                "merchant_admin_id", str(shop, "merchant_admin_id"), "ctime", str(o, "ctime"), "type", "1",
                "consumption_pattern", str(o, "consumption_pattern").isEmpty() ? "2" : str(o, "consumption_pattern"),
                "is_delivery", str(o, "consumption_pattern").equals("1") ? "1" : "2", "payment_method", str(o, "payment_method"),
                "address", obj("city_name", str(a, "city_name"), "area_name", str(a, "area_name"), "address", str(a, "address")),
                "goods", goods, "goods_price", str(o, "goods_price"), "money", money(s, o), "coupon_money", couponMoney(s, o), "sp_score", "0",
                "delivery_price", str(o, "consumption_pattern").equals("1") ? "0.00" : str(shop, "delivery_price"));
    }

    static void review(ApiServer s, JsonObject o, String goodsId, String con, String quality, String attitude) {
        s.list("shop_comments").add(obj("shop_id", str(o, "shop_id"), "goods_id", goodsId, "owner_id", str(o, "owner_id"),
                "order_id", str(o, "id"), "content", con, "ctime", String.valueOf(System.currentTimeMillis() / 1000),
                "quality_score", quality, "attitude_score", attitude, "hf_content", "", "hf_ctime", "0"));
    }

    /** A rating bar's "4.0" as the whole stars "4". */
    static String score(String v) {
        try {
            return String.valueOf((int) Float.parseFloat(v));
        } catch (NumberFormatException e) {
            return "5";
        }
    }

    static JsonObject saveAddress(ApiServer s, Req r, JsonObject a) {
        for (String f : new String[]{"name", "phone", "address", "province", "province_name", "city", "city_name", "area", "area_name"}) {
            a.addProperty(f, r.p(f));
        }
        boolean first = s.where("addresses", "owner_id", r.p("owner_id")).size() == 1;
        if (r.p("is_mo").equals("1") || first) {
            for (JsonElement e : s.where("addresses", "owner_id", r.p("owner_id"))) {
                e.getAsJsonObject().addProperty("is_default", "0");
            }
        }
        a.addProperty("is_default", r.p("is_mo").equals("1") || first ? "1" : "0");
        return ok(null);
    }
}
