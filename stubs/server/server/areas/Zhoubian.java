// Stands in for the API server's nearby-merchant, shop cart, hot-sale detail, campaign and merchant-order endpoints.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): vicinity_classes (the nearby-merchant categories, child sub-categories);
 * shops (vicinity_id, community_id, delivery_price, start_price below which delivery is refused,
 * favs and praise filled by the requests); shop_goods (shop_id, class_name groups them, goods_status
 * 2 = off the shelf); shop_coupons (total, taken); owner_shop_coupons, shop_carts, orders (filled by
 * the requests; an order's status 1 = awaiting payment, 2 = to deliver); shop_comments; shop_kefu;
 * addresses (owner_id, is_default); hot_details (the detail of a hot_goods row: shop, html, images);
 * plans (a hot-sale campaign: share data and picture blocks).
 */
public class Zhoubian {

    static final String[] GOODS_FIELDS = {"id", "goods_name", "img", "goods_price", "store_price", "company",
            "star_rating", "is_panic_buying", "delivery_type", "is_score_price", "sp_price", "sp_score", "integration",
            "options_system", "is_sp", "sys_price", "sys_score", "goods_status"};

    public static void register(final ApiServer s) {
        // Category page: each category with its sub-categories.
        s.on(233, r -> ok(s.list("vicinity_classes")));
        // The shops of one sub-category in the user's community, 10 a page ("p" from 1).
        s.on(234, r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.where("shops", "vicinity_id", r.p("vicinity_id"))) {
                if (str(e.getAsJsonObject(), "community_id").equals(r.p("community_id"))) {
                    all.add(pick(e.getAsJsonObject(), BaikeBianmin.SHOP_FIELDS));
                }
            }
            return ok(page(all, r.p("p"), "10"));
        });
        // Shop page: the shop, its coupons (claimed or not by this owner), labels and goods by class,
        // each goods with the count in this owner's cart.
        s.on(105, r -> {
            JsonObject shop = shop(s, r.p("shop_id"));
            if (shop == null) {
                return reply("1105", "商家不存在");
            }
            JsonObject out = pick(shop, "order_num", "is_payment", "merchant_admin_id", "address", "nickname",
                    "star_rating", "telephone", "delivery_price", "status", "delivery_type", "is_shang", "img", "stime",
                    "etime", "big_shop");
            out.addProperty("stype", str(shop, "stype").isEmpty() ? "2" : str(shop, "stype"));
            out.addProperty("reality_praise", str(shop, "praise").isEmpty() ? "0" : str(shop, "praise"));
            out.add("big_shop", shop.has("big_shop") ? shop.get("big_shop").deepCopy() : new JsonArray());
            out.addProperty("is_shoucang", ApiServer.contains(shop, "favs", r.p("owner_id")) ? "1" : "0");
            out.addProperty("describe", base64(str(shop, shop.has("describe") ? "describe" : "miaoshu")));
            JsonArray coupons = new JsonArray();
            for (JsonElement e : s.where("shop_coupons", "shop_id", str(shop, "id"))) {
                coupons.add(coupon(s, e.getAsJsonObject(), r.p("owner_id")));
            }
            JsonArray labels = new JsonArray();
            for (JsonElement e : shop.has("labels") ? shop.getAsJsonArray("labels") : new JsonArray()) {
                labels.add(obj("name", e.getAsString()));
            }
            JsonArray classes = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement e : s.where("shop_goods", "shop_id", str(shop, "id"))) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "goods_status").equals("2")) {
                    continue;
                }
                int i = names.indexOf(str(g, "class_name"));
                if (i < 0) {
                    names.add(str(g, "class_name"));
                    classes.add(obj("name", str(g, "class_name"), "goods", new JsonArray()));
                    i = names.size() - 1;
                }
                JsonObject row = pick(g, GOODS_FIELDS);
                row.addProperty("goods_numm", String.valueOf(inCart(s, r.p("owner_id"), str(g, "id"))));
                classes.get(i).getAsJsonObject().getAsJsonArray("goods").add(row);
            }
            return ok(obj("shop", out, "merchant_coupon", coupons, "label", labels, "goods_class", classes));
        });
        // The shop's reviews, newest first, paged; stype "2" lets an owner with a delivered order review.
        s.on(106, r -> {
            JsonArray lst = new JsonArray();
            for (JsonElement e : s.where("shop_comments", "shop_id", r.p("shop_id"))) {
                lst.add(comment(s, e.getAsJsonObject()));
            }
            boolean bought = false;
            for (JsonElement e : s.where("orders", "owner_id", r.p("owner_id"))) {
                bought |= str(e.getAsJsonObject(), "shop_id").equals(r.p("shop_id"));
            }
            JsonObject out = ok(r.page(Tabs.newest(lst, "ctime")));
            out.addProperty("stype", bought ? "2" : "1");
            return out;
        });
        s.resident(107, r -> {
            JsonObject c = s.find("shop_coupons", "id", r.p("coupon_id"));
            if (c == null || !str(c, "shop_id").equals(r.p("shop_id"))) {
                return reply("1114", "优惠券不存在");
            }
            if (claimed(s, r.p("owner_id"), str(c, "id")) != null) {
                return reply("1251", "您已经领取过该优惠券");
            }
            int taken = Integer.parseInt(str(c, "taken"));
            if (taken >= Integer.parseInt(str(c, "total"))) {
                return reply("1250", "该优惠券已领完");
            }
            c.addProperty("taken", String.valueOf(taken + 1));
            s.list("owner_shop_coupons").add(obj("id", s.nextId("owner_shop_coupons"), "owner_id", r.p("owner_id"),
                    "coupon_id", str(c, "id"), "shop_id", str(c, "shop_id"), "is_use", "0"));
            return ok(null);
        });
        s.on(108, r -> ok(s.where("shop_kefu", "shop_id", r.p("shop_id"))));
        // Cart: 109 (+) and 110 (-) both set the goods' count to "number".
        s.on(109, r -> setCart(s, r));
        s.on(110, r -> setCart(s, r));
        s.on(111, r -> {
            JsonArray lst = new JsonArray();
            for (JsonElement e : s.where("shop_carts", "owner_id", r.p("owner_id"))) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = s.find("shop_goods", "id", str(c, "goods_id"));
                if (str(c, "shop_id").equals(r.p("shop_id")) && g != null) {
                    JsonObject row = pick(g, GOODS_FIELDS);
                    row.addProperty("number", str(c, "number"));
                    lst.add(row);
                }
            }
            return ok(lst);
        });
        s.on(140, r -> {
            JsonObject g = s.find("shop_goods", "id", r.p("goods_id"));
            return g == null ? reply("1112", "商品不存在") : ok(obj("goods_status", str(g, "goods_status")));
        });
        // Goods page: the goods, its shop and its reviews (paged).
        s.on(113, r -> {
            JsonObject g = s.find("shop_goods", "id", r.p("goods_id"));
            if (g == null || str(g, "goods_status").equals("2")) {
                return reply("506", "商品已下架！");
            }
            JsonObject shop = s.find("shops", "id", str(g, "shop_id"));
            JsonObject goods = pick(g, GOODS_FIELDS);
            goods.addProperty("recommend", str(g, "recommend"));
            goods.addProperty("percent", str(g, "percent"));
            goods.addProperty("detail", base64(str(g, "detail")));
            goods.add("images", g.has("images") ? g.get("images").deepCopy() : new JsonArray());
            goods.add("panic_buying_data", obj("panic_price", "", "end_time", ""));
            JsonArray re = new JsonArray();
            for (JsonElement e : s.where("shop_comments", "goods_id", str(g, "id"))) {
                re.add(comment(s, e.getAsJsonObject()));
            }
            return ok(obj("r", goods, "shop", pick(shop, "nickname", "status", "merchant_admin_id", "delivery_price",
                    "delivery_type", "is_shang"), "re", r.page(Tabs.newest(re, "ctime"))));
        });
        s.resident(117, r -> fav(s, r, true));
        s.resident(118, r -> fav(s, r, false));
        s.on(232, r -> {
            JsonObject shop = shop(s, r.p("shop_id"));
            if (shop == null) {
                return reply("1105", "商家不存在");
            }
            shop.addProperty("praise", String.valueOf(parse(str(shop, "praise"), 0) + 1));
            return ok(null);
        });
        // Coupons of this shop the owner holds and has not used.
        s.on(128, r -> {
            JsonArray lst = new JsonArray();
            for (JsonElement e : s.where("owner_shop_coupons", "owner_id", r.p("owner_id"))) {
                JsonObject held = e.getAsJsonObject();
                if (str(held, "shop_id").equals(r.p("shop_id")) && str(held, "is_use").equals("0")) {
                    lst.add(heldCoupon(s, held));
                }
            }
            return ok(lst);
        });
        // Hot-sale goods detail: the goods, its shop and reviews.
        s.on(115, r -> {
            JsonObject hot = s.find("hot_goods", "id", r.p("id"));
            JsonObject d = s.find("hot_details", "id", r.p("id"));
            if (hot == null || d == null) {
                return reply("1105", "商品不存在");
            }
            JsonObject info = pick(hot, "goods_id", "name", "goods_price", "store_price", "number", "hot_etime");
            info.addProperty("shop_id", str(d, "shop_id"));
            // The detail screen counts down to the end of the sale in epoch seconds.
            info.addProperty("hot_etime", String.valueOf(LocalDate.parse(str(hot, "hot_etime"))
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()));
            info.addProperty("detail", base64(str(d, "detail")));
            info.addProperty("buying_tips", base64(str(d, "buying_tips")));
            info.add("images", d.get("images").deepCopy());
            JsonArray comm = new JsonArray();
            for (JsonElement e : s.where("shop_comments", "goods_id", str(hot, "goods_id"))) {
                comm.add(comment(s, e.getAsJsonObject()));
            }
            return ok(obj("info", info, "shop", pick(s.find("shops", "id", str(d, "shop_id")), "nickname", "status",
                    "telephone", "merchant_admin_id", "delivery_price", "delivery_type", "is_payment", "is_shang"), "comm", comm));
        });
        // Campaign page.
        s.on(248, r -> {
            JsonObject plan = s.find("plans", "id", r.p("id"));
            if (plan == null) {
                return reply("1105", "活动不存在");
            }
            JsonObject out = ok(plan.get("data").deepCopy());
            out.add("stype", plan.get("stype").deepCopy());
            return out;
        });
        // Order confirmation quote for the cart goods of one shop (cart_data: goods ids).
        s.on(564, r -> quote(s, r));
        // Orders: cash on delivery (112, and 1455/145 with payment_method 2) and one the red packet pays
        // wholly (100) are placed to deliver; WeChat (1) and Alipay (3) orders wait for a payment that the
        // stand-ins never make.
        s.resident(112, r -> order(s, r, false));
        s.resident(1455, r -> order(s, r, false));
        s.resident(145, r -> order(s, r, true));
    }

    // ---- shop, coupons, cart ----

    /** A nearby merchant, else a convenience-service shop (those have no goods: stype 2). */
    static JsonObject shop(ApiServer s, String id) {
        JsonObject shop = s.find("shops", "id", id);
        return shop != null ? shop : s.find("facilitate_shops", "id", id);
    }

    static JsonObject coupon(ApiServer s, JsonObject c, String owner) {
        JsonObject out = pick(c, "id", "title", "coupon_type", "use_conditions", "coupon_money", "goods_name", "goods_img",
                "stime", "etime");
        out.addProperty("coupon_name", str(c, "title"));
        out.addProperty("remain_date", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(),
                LocalDate.parse(str(c, "etime"))))));
        out.addProperty("is_ling", claimed(s, owner, str(c, "id")) == null ? "0" : "1");
        return out;
    }

    static JsonObject heldCoupon(ApiServer s, JsonObject held) {
        JsonObject c = coupon(s, s.find("shop_coupons", "id", str(held, "coupon_id")), str(held, "owner_id"));
        c.addProperty("id", str(held, "id"));
        c.addProperty("nickname", str(s.find("shops", "id", str(held, "shop_id")), "nickname"));
        return c;
    }

    static JsonObject claimed(ApiServer s, String owner, String couponId) {
        for (JsonElement e : s.where("owner_shop_coupons", "owner_id", owner)) {
            if (str(e.getAsJsonObject(), "coupon_id").equals(couponId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject comment(ApiServer s, JsonObject c) {
        JsonObject out = pick(c, "content", "ctime", "quality_score", "attitude_score", "hf_content", "hf_ctime");
        out.addProperty("nickname", str(s.find("users", "id", str(c, "owner_id")), "nickname"));
        return out;
    }

    static JsonElement fav(ApiServer s, Req r, boolean add) {
        JsonObject shop = shop(s, r.p("shop_id"));
        if (shop == null) {
            return reply("1105", "商家不存在");
        }
        if (!shop.has("favs")) {
            shop.add("favs", new JsonArray());
        }
        JsonArray favs = shop.getAsJsonArray("favs");
        while (favs.remove(new com.google.gson.JsonPrimitive(r.p("owner_id")))) {
        }
        if (add) {
            favs.add(r.p("owner_id"));
        }
        return ok(null);
    }

    static JsonObject cartRow(ApiServer s, String owner, String goods) {
        for (JsonElement e : s.where("shop_carts", "owner_id", owner)) {
            if (str(e.getAsJsonObject(), "goods_id").equals(goods)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int inCart(ApiServer s, String owner, String goods) {
        JsonObject c = cartRow(s, owner, goods);
        return c == null ? 0 : Integer.parseInt(str(c, "number"));
    }

    static JsonElement setCart(ApiServer s, Req r) {
        JsonObject g = s.find("shop_goods", "id", r.p("goods_id"));
        int n;
        try {
            n = Integer.parseInt(r.p("number"));
        } catch (NumberFormatException e) {
            return reply("1111", "商品数量有误");
        }
        if (g == null || !str(g, "shop_id").equals(r.p("shop_id")) || n < 0) {
            return reply("1111", "商品数量有误");
        }
        if (str(g, "goods_status").equals("2")) {
            return reply("1112", "商品已下架");
        }
        JsonObject c = cartRow(s, r.p("owner_id"), str(g, "id"));
        if (c != null) {
            s.list("shop_carts").remove(c);
        }
        if (n > 0) {
            s.list("shop_carts").add(obj("owner_id", r.p("owner_id"), "shop_id", str(g, "shop_id"), "goods_id", str(g, "id"),
                    "number", String.valueOf(n)));
        }
        return ok(null);
    }

    // ---- orders ----

    /** The owner's address of the given id, else the default one, else null. */
    static JsonObject address(ApiServer s, String owner, String id) {
        JsonObject pickd = null;
        for (JsonElement e : s.where("addresses", "owner_id", owner)) {
            JsonObject a = e.getAsJsonObject();
            if (id.isEmpty() ? str(a, "is_default").equals("1") : str(a, "id").equals(id)) {
                pickd = a;
            }
        }
        return pickd;
    }

    static JsonElement quote(ApiServer s, Req r) {
        String owner = r.p("owner_id");
        JsonObject user = r.owner();
        JsonArray list = new JsonArray();
        BigDecimal goods = BigDecimal.ZERO;
        JsonObject shop = null;
        List<String> score = java.util.Arrays.asList(r.p("scoregoods").split(","));
        for (String id : r.p("cart_data").split(",")) {
            JsonObject g = s.find("shop_goods", "id", id.trim());
            int n = inCart(s, owner, id.trim());
            if (g == null || n <= 0) {
                continue;
            }
            if (str(g, "goods_status").equals("2")) {
                return reply("1112", "商品下架");
            }
            shop = s.find("shops", "id", str(g, "shop_id"));
            BigDecimal money = new BigDecimal(str(g, "goods_price")).multiply(BigDecimal.valueOf(n));
            goods = goods.add(money);
            JsonObject row = pick(g, "goods_name", "goods_price", "is_score_price", "sp_price", "sp_score");
            row.addProperty("goods_id", str(g, "id"));
            row.addProperty("number", String.valueOf(n));
            row.addProperty("money", money.setScale(2).toPlainString());
            row.addProperty("is_sp", score.contains(str(g, "id")) && str(g, "is_score_price").equals("1") ? "1" : "0");
            list.add(row);
        }
        if (shop == null) {
            return reply("1111", "购物车内暂无商品");
        }
        BigDecimal delivery = str(shop, "delivery_type").equals("1") ? BigDecimal.ZERO : new BigDecimal(str(shop, "delivery_price"));
        JsonArray usable = new JsonArray();
        JsonObject info = new JsonObject();
        BigDecimal coupon = Mall.coupons(s, owner, str(shop, "id"), goods, r.p("couponid"), usable, info);
        BigDecimal money = goods.add(delivery).subtract(coupon).max(BigDecimal.ZERO);
        BigDecimal red = Mall.red(user, r.p("isred").equals("1"), money);
        money = money.subtract(red);
        JsonObject addr = address(s, owner, r.p("addressid"));
        JsonObject data = obj("nickname", str(shop, "nickname"), "delivery_type", str(shop, "delivery_type"),
                "addressid", addr == null ? "" : str(addr, "id"),
                "addressinfo", addr == null ? new JsonObject() : pick(addr, "name", "phone", "address", "province_name", "city_name", "area_name"),
                "couponinfo", info, "couponlist", usable,
                "money", money.doubleValue(), "originalmoney", goods.doubleValue(), "couponmoney", coupon.doubleValue(),
                "redmoney", red.setScale(2).toPlainString(), "myscore", str(user, "score"),
                "deliverymoney", delivery.setScale(2).toPlainString(), "goodsmoney", goods.setScale(2).toPlainString(),
                "list", list);
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("data", data);
        return out;
    }

    /**
     * Places an order. goods_id (or cart_id) is the JSON list of {goods_id, is_sp}; type "2" orders
     * one hot-sale goods (num of them), else the owner's cart count of each goods is ordered. A VIP
     * shop's (vip_shops) goods_id lists its cart rows (vip_carts ids): each is ordered at its spec's
     * price and leaves the cart. Refusals carry message too (Mall.fail), which the confirm pages read.
     */
    static JsonElement order(ApiServer s, Req r, boolean vip) {
        String owner = r.p("owner_id");
        String pay = r.p("payment_method");
        if (!Arrays.asList("1", "2", "3", "100").contains(pay)) {
            return Mall.fail("1269", "请选择付款方式");
        }
        JsonObject shop = Wode.row(s, "shops", "vip_shops", r.p("shop_id"));
        boolean furniture = s.find("shops", "id", r.p("shop_id")) == null;
        if (shop == null) {
            return Mall.fail("1105", "商家不存在");
        }
        boolean delivery = !r.p("consumption_pattern").equals("1");
        JsonObject addr = address(s, owner, r.p("receiving_address_id"));
        if (delivery && addr == null && r.p("name").isEmpty()) {
            return Mall.fail("1270", "请选择收货地址");
        }
        JsonArray items = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        String json = vip ? r.p("cart_id") : r.p("goods_id");
        JsonArray asked = json.trim().startsWith("[") ? JsonParser.parseString(json).getAsJsonArray() : new JsonArray();
        for (JsonElement e : asked) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "goods_id") : e.getAsString();
            boolean hot = r.p("type").equals("2");
            if (furniture) {
                // A VIP shop's order names the owner's cart rows (vip_carts) of the shop.
                JsonObject c = Mall.cartRow(s, owner, id);
                if (c == null || !str(c, "shop_id").equals(str(shop, "id"))) {
                    return Mall.fail("1111", "商品数量有误");
                }
                JsonObject g = s.find("vip_goods", "id", str(c, "goods_id"));
                if (str(g, "goods_status").equals("2")) {
                    return Mall.fail("1112", "商品下架");
                }
                JsonObject price = Jiaju.price(g, str(c, "priceid"));
                total = total.add(Mall.line(s, c));
                items.add(obj("goods_id", str(g, "id"), "priceid", str(c, "priceid"), "goods_name", str(g, "goods_name"),
                        "propertyname", str(price, "propertyname"), "number", str(c, "number"), "goods_price", str(price, "propertyprice")));
                rows.add(c);
                continue;
            }
            JsonObject g = hot ? s.find("hot_goods", "goods_id", id) : s.find("shop_goods", "id", id);
            if (g == null) {
                return Mall.fail("1112", "商品下架");
            }
            int n;
            try {
                n = hot ? Integer.parseInt(r.p("num")) : inCart(s, owner, id);
            } catch (NumberFormatException ex) {
                n = 0;
            }
            if (n <= 0) {
                return Mall.fail("1111", "商品数量有误");
            }
            BigDecimal price = new BigDecimal(str(g, "goods_price"));
            total = total.add(price.multiply(BigDecimal.valueOf(n)));
            items.add(obj("goods_id", id, "goods_name", str(g, hot ? "name" : "goods_name"), "number", String.valueOf(n),
                    "goods_price", str(g, "goods_price")));
        }
        if (items.size() == 0) {
            return Mall.fail("1111", "商品数量有误");
        }
        if (delivery && total.compareTo(new BigDecimal(str(shop, "start_price").isEmpty() ? "0" : str(shop, "start_price"))) < 0) {
            return Mall.fail("1118", "总价低于起送价,不能配送");
        }
        JsonObject held = s.find("owner_shop_coupons", "id", r.p("owner_coupon_id"));
        BigDecimal off = BigDecimal.ZERO;
        if (held != null) {
            if (!str(held, "owner_id").equals(owner)) {
                return Mall.fail("1114", "优惠券不存在");
            }
            if (!str(held, "shop_id").equals(str(shop, "id"))) {
                return Mall.fail("1253", "该优惠券不是这个商家的");
            }
            if (str(held, "is_use").equals("1")) {
                return Mall.fail("1115", "优惠券已经使用");
            }
            off = Mall.coupons(s, owner, str(shop, "id"), total, r.p("owner_coupon_id"), new JsonArray(), new JsonObject());
            held.addProperty("is_use", "1");
        }
        String id = s.nextId("orders");
        JsonObject o = obj("id", id, "owner_id", owner, "shop_id", str(shop, "id"), "type", r.p("type"),
                "goods", items, "goods_price", total.setScale(2).toPlainString(), "payment_method", pay,
                "consumption_pattern", r.p("consumption_pattern"), "address_id", addr == null ? "" : str(addr, "id"),
                "coupon_id", r.p("owner_coupon_id"), "couponmoney", Mall.money(off),
                "status", pay.equals("2") || pay.equals("100") ? "2" : "1",
                "ctime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // is_kai "1": the order takes the red packet off what it costs after its coupon.
        BigDecimal due = new BigDecimal(Wode.money(s, o)).subtract(new BigDecimal(Wode.couponMoney(s, o)));
        o.addProperty("redmoney", Mall.money(Mall.red(r.owner(), r.p("is_kai").equals("1"), due)));
        Mall.useRed(r.owner(), o);
        s.list("orders").add(o);
        for (JsonObject c : rows) {
            s.list("vip_carts").remove(c);
        }
        if (!r.p("type").equals("2") && !furniture) {
            for (JsonElement e : items) {
                JsonObject c = cartRow(s, owner, str(e.getAsJsonObject(), "goods_id"));
                if (c != null) {
                    s.list("shop_carts").remove(c);
                }
            }
        }
        return Mall.payReply(pay, Arrays.asList(id), new BigDecimal(Wode.payMoney(s, o)));
    }

    // ---- helpers ----

    static JsonArray page(JsonArray list, String page, String size) {
        int p = Math.max(1, parse(page, 1));
        int n = parse(size, 10);
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * n; i < list.size() && i < p * n; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String base64(String html) {
        return Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }
}
