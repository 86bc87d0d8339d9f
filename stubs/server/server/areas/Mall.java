// Stands in for the API server's mall endpoints (mall home, categories, category pages, stores, goods lists, group buys, subjects, the mall cart, checkout and buy now).
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer;
import server.ApiServer.Req;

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
 * vip_goods: mall_sort_id names the sub-category, brand_id the brand. The cart is Jiaju's vip_carts
 * (225 is 209's path); checkout and buy now price the goods at their spec's price, take the held
 * shop coupon (owner_shop_coupons) and the red packet (users.cash_red), and place Wode's orders
 * (status 1 unpaid, 2 paid: only an order with nothing left to pay).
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
            if (Techan.asked(r)) {
                return Techan.goodlist(s, r);
            }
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
        s.on(224, r -> Jiaju.subject(s, r));
        // The cart again with the ticked rows (cart_data: [{shop_id, cart: [{cart_id}]}]) checked
        // and each shop's total of its ticked rows.
        s.on(548, r -> {
            List<String> ticked = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.p("cart_data")).getAsJsonArray()) {
                if (e.getAsJsonObject().has("cart")) {
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cart")) {
                        ticked.add(str(c.getAsJsonObject(), "cart_id"));
                    }
                }
            }
            JsonArray out = Jiaju.allCarts(s, r.p("owner_id"));
            for (JsonElement e : out) {
                JsonObject group = e.getAsJsonObject();
                BigDecimal total = BigDecimal.ZERO;
                boolean all = true;
                for (JsonElement c : group.getAsJsonArray("cartlist")) {
                    boolean on = ticked.contains(str(c.getAsJsonObject(), "cartid"));
                    c.getAsJsonObject().addProperty("is_check", on);
                    all &= on;
                    if (on) {
                        total = total.add(line(s, cartRow(s, r.p("owner_id"), str(c.getAsJsonObject(), "cartid"))));
                    }
                }
                group.addProperty("is_check", all);
                group.addProperty("priceall", total.doubleValue());
                group.addProperty("priceall_act", total.doubleValue());
            }
            return ok(out);
        });
        // Checkout's quote of the cart rows cart_data ("12,15"), with addressid and shop_data
        // ([{shop_id, couponid}]) once the buyer chose them.
        s.on(562, r -> {
            Map<String, String> coupons = new HashMap<>();
            if (r.p("shop_data").trim().startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(r.p("shop_data")).getAsJsonArray()) {
                    coupons.put(str(e.getAsJsonObject(), "shop_id"), str(e.getAsJsonObject(), "couponid"));
                }
            }
            JsonObject data = cartQuote(s, r.owner(), Arrays.asList(r.p("cart_data").split(",")), coupons, r.p("isred").equals("1"), r.p("addressid"));
            return data == null ? fail("201", "购物车内暂无商品") : ok(data);
        });
        // Places the checkout's orders, one a shop: shop is [{shop_id, cart: [{cart_id}], owner_coupon_id}].
        s.resident(2272, r -> {
            JsonObject user = r.owner();
            List<String> ids = new ArrayList<>();
            Map<String, String> coupons = new HashMap<>();
            for (JsonElement e : JsonParser.parseString(r.p("shop")).getAsJsonArray()) {
                JsonObject group = e.getAsJsonObject();
                coupons.put(str(group, "shop_id"), str(group, "owner_coupon_id"));
                for (JsonElement c : group.getAsJsonArray("cart")) {
                    ids.add(str(c.getAsJsonObject(), "cart_id"));
                }
            }
            JsonElement refused = refuse(s, user, r.p("payment_method"), r.p("addressid"));
            if (refused != null) {
                return refused;
            }
            JsonObject data = cartQuote(s, user, ids, coupons, r.p("is_kai").equals("1"), r.p("addressid"));
            if (data == null) {
                return fail("201", "购物车内暂无商品");
            }
            for (JsonElement e : data.getAsJsonArray("list")) {
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goodlist")) {
                    JsonObject row = cartRow(s, str(user, "id"), str(g.getAsJsonObject(), "cartid"));
                    JsonObject goods = s.find("vip_goods", "id", str(row, "goods_id"));
                    if (Jiaju.check(goods, Jiaju.price(goods, str(row, "priceid")), Integer.parseInt(str(row, "number"))) != null) {
                        return fail("1300", str(g.getAsJsonObject(), "goods_name") + "库存不足");
                    }
                }
            }
            List<String> orders = new ArrayList<>();
            BigDecimal left = new BigDecimal(str(data, "redmoney"));
            for (JsonElement e : data.getAsJsonArray("list")) {
                JsonObject part = e.getAsJsonObject();
                BigDecimal red = left.min(new BigDecimal(str(part, "goodsmoney")).add(part.get("delivery_price").getAsBigDecimal())
                        .subtract(part.get("couponmoney").getAsBigDecimal()));
                left = left.subtract(red);
                JsonArray goods = new JsonArray();
                for (JsonElement g : part.getAsJsonArray("goodlist")) {
                    JsonObject row = cartRow(s, str(user, "id"), str(g.getAsJsonObject(), "cartid"));
                    goods.add(obj("goods_id", str(row, "goods_id"), "priceid", str(row, "priceid"), "goods_name", str(g.getAsJsonObject(), "goods_name"),
                            "propertyname", str(g.getAsJsonObject(), "propertyname"), "number", str(row, "number"),
                            "goods_price", str(g.getAsJsonObject(), "goods_price")));
                    s.list("vip_carts").remove(row);
                }
                orders.add(place(s, user, str(part, "shop_id"), goods, str(part, "goodsmoney"), part.getAsJsonObject("couponinfo"),
                        data.get("money").getAsDouble() <= 0, r.p("payment_method"), str(data, "addressid"), money(red)));
            }
            useRed(user, data);
            return payReply(r.p("payment_method"), orders, data.get("money").getAsBigDecimal());
        });
        // The owner's default address (the older confirm pages).
        s.on(509, r -> {
            JsonObject a = Zhoubian.address(s, r.p("owner_id"), "");
            return a == null ? fail("201", "请添加收货地址") : ok(pick(a, "id", "name", "phone", "province_name", "city_name", "area_name", "address"));
        });
        // Buy now's quote of number × the spec priceid of goods_id, with the coupon couponid.
        s.on(563, r -> {
            JsonObject data = nowQuote(s, r, r.p("number"), r.p("couponid"), r.p("isred"));
            return data.has("status") ? data : ok(data);
        });
        // Buy now: places the order of num × priceid.
        s.resident(514, r -> {
            JsonObject user = r.owner();
            JsonElement refused = refuse(s, user, r.p("payment_method"), r.p("addressid"));
            if (refused != null) {
                return refused;
            }
            JsonObject data = nowQuote(s, r, r.p("num"), r.p("owner_coupon_id"), r.p("is_kai"));
            if (data.has("status")) {
                return data;
            }
            JsonObject g = s.find("vip_goods", "id", r.p("goods_id"));
            JsonObject price = Jiaju.price(g, r.p("priceid"));
            String check = Jiaju.check(g, price, Integer.parseInt(r.p("num")));
            if (check != null) {
                return check.equals("1113") ? fail("1300", "") : fail("1302", "");
            }
            JsonObject info = data.getAsJsonObject("goodinfo");
            JsonArray goods = new JsonArray();
            goods.add(obj("goods_id", str(g, "id"), "priceid", r.p("priceid"), "goods_name", str(g, "goods_name"),
                    "propertyname", str(info, "propertyname"), "number", str(info, "number"), "goods_price", str(info, "goods_price")));
            String id = place(s, user, str(g, "shop_id"), goods, str(data, "goodsmoney"), data.getAsJsonObject("couponinfo"),
                    data.get("money").getAsDouble() <= 0, r.p("payment_method"), str(data, "addressid"), str(data, "redmoney"));
            useRed(user, data);
            return payReply(r.p("payment_method"), Arrays.asList(id), data.get("money").getAsBigDecimal());
        });
    }

    // ---- checkout and buy now ----

    /** A reply the confirm pages read: msg, message and error carry the text. */
    static JsonObject fail(String status, String text) {
        JsonObject o = reply(status, text);
        o.addProperty("message", text);
        o.addProperty("error", text);
        return o;
    }

    /** The owner's cart row of id, or null. */
    static JsonObject cartRow(ApiServer s, String owner, String id) {
        JsonObject row = s.find("vip_carts", "id", id.trim());
        return row != null && str(row, "owner_id").equals(owner) ? row : null;
    }

    /** A cart row's money: its spec's price × its number. */
    static BigDecimal line(ApiServer s, JsonObject row) {
        JsonObject price = Jiaju.price(s.find("vip_goods", "id", str(row, "goods_id")), str(row, "priceid"));
        return new BigDecimal(str(price, "propertyprice")).multiply(new BigDecimal(str(row, "number")));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The shop's held coupons (owner_shop_coupons, unused) whose condition goods meets, into
     * usable; returns the money off of the held coupon chosen (noted in info), 0 when none of them.
     */
    static BigDecimal coupons(ApiServer s, String owner, String shopId, BigDecimal goods, String chosen, JsonArray usable, JsonObject info) {
        BigDecimal off = BigDecimal.ZERO;
        for (JsonElement e : s.where("owner_shop_coupons", "owner_id", owner)) {
            JsonObject held = e.getAsJsonObject();
            JsonObject c = s.find("shop_coupons", "id", str(held, "coupon_id"));
            if (str(held, "shop_id").equals(shopId) && str(held, "is_use").equals("0")
                    && goods.compareTo(new BigDecimal(str(c, "use_conditions"))) >= 0) {
                usable.add(Zhoubian.heldCoupon(s, held));
                if (str(held, "id").equals(chosen)) {
                    // Type 2 takes coupon_money off for each full use_conditions ("每满100元减10元").
                    BigDecimal times = str(c, "coupon_type").equals("2")
                            ? goods.divideToIntegralValue(new BigDecimal(str(c, "use_conditions"))) : BigDecimal.ONE;
                    off = new BigDecimal(str(c, "coupon_money")).multiply(times).min(goods);
                    info.addProperty("id", str(held, "id"));
                    info.addProperty("coupon_money", off.doubleValue());
                }
            }
        }
        return off;
    }

    /** The red packet taken from money when asked: all of it, up to the user's cash_red. */
    static BigDecimal red(JsonObject user, boolean asked, BigDecimal money) {
        String cash = str(user, "cash_red");
        return asked ? new BigDecimal(cash.isEmpty() ? "0" : cash).min(money) : BigDecimal.ZERO;
    }

    static JsonObject addressInfo(JsonObject addr) {
        return pick(addr == null ? new JsonObject() : addr, "name", "phone", "address", "province_name", "city_name", "area_name");
    }

    /** Checkout's quote (Confirm_an_order_bean's data) of the owner's cart rows ids, or null when none is the owner's. */
    static JsonObject cartQuote(ApiServer s, JsonObject user, List<String> ids, Map<String, String> chosen, boolean isred, String addressid) {
        String owner = str(user, "id");
        Map<String, JsonArray> byShop = new LinkedHashMap<>();
        for (String id : ids) {
            JsonObject row = cartRow(s, owner, id);
            if (row != null) {
                byShop.computeIfAbsent(str(row, "shop_id"), k -> new JsonArray()).add(row);
            }
        }
        if (byShop.isEmpty()) {
            return null;
        }
        JsonArray list = new JsonArray();
        BigDecimal all = BigDecimal.ZERO;
        BigDecimal allGoods = BigDecimal.ZERO;
        for (Map.Entry<String, JsonArray> e : byShop.entrySet()) {
            JsonObject shop = s.find("vip_shops", "id", e.getKey());
            JsonArray goodlist = new JsonArray();
            BigDecimal goods = BigDecimal.ZERO;
            for (JsonElement r : e.getValue()) {
                JsonObject row = r.getAsJsonObject();
                JsonObject g = s.find("vip_goods", "id", str(row, "goods_id"));
                JsonObject price = Jiaju.price(g, str(row, "priceid"));
                goods = goods.add(line(s, row));
                goodlist.add(obj("cartid", str(row, "id"), "img", str(g, "img"), "goods_name", str(g, "goods_name"),
                        "propertyname", str(price, "propertyname"), "goods_price", str(price, "propertyprice"), "number", str(row, "number"),
                        "is_score_price", "0", "is_sp", "0", "sp_price", str(price, "sp_price"), "sp_score", Jiaju.num(str(price, "sp_score"))));
            }
            JsonArray usable = new JsonArray();
            JsonObject info = new JsonObject();
            BigDecimal off = coupons(s, owner, e.getKey(), goods, chosen.get(e.getKey()), usable, info);
            BigDecimal delivery = new BigDecimal(str(shop, "delivery_price").isEmpty() ? "0" : str(shop, "delivery_price"));
            all = all.add(goods).add(delivery).subtract(off);
            allGoods = allGoods.add(goods);
            list.add(obj("shop_id", e.getKey(), "nickname", str(shop, "nickname"), "delivery_price", delivery.doubleValue(),
                    "starting_price", "0", "goodsmoney", money(goods), "couponmoney", off.doubleValue(), "score", 0,
                    "couponlist", usable, "couponinfo", info, "goodlist", goodlist));
        }
        BigDecimal red = red(user, isred, all);
        JsonObject addr = Zhoubian.address(s, owner, addressid);
        return obj("myscore", Jiaju.num(str(user, "score")), "money", all.subtract(red).doubleValue(), "goodsmoney", money(allGoods),
                "redmoney", money(red), "is_dialog", "0", "addressid", addr == null ? "" : str(addr, "id"), "addressinfo", addressInfo(addr),
                "list", list);
    }

    /** Buy now's quote (Now_order_confirm_bean's data), or a refusal (a reply with its status). */
    static JsonObject nowQuote(ApiServer s, Req r, String number, String couponid, String isred) {
        JsonObject user = r.owner();
        JsonObject g = s.find("vip_goods", "id", r.p("goods_id"));
        if (g == null || str(g, "goods_status").equals("2")) {
            return fail("1112", "商品已下架");
        }
        JsonObject price = Jiaju.price(g, r.p("priceid"));
        int n = (int) Jiaju.num(number);
        if (price == null || n < 1) {
            return fail("201", "请选择商品规格和数量");
        }
        BigDecimal goods = new BigDecimal(str(price, "propertyprice")).multiply(BigDecimal.valueOf(n));
        JsonArray usable = new JsonArray();
        JsonObject info = obj("coupon_money", 0);
        BigDecimal off = coupons(s, str(user, "id"), str(g, "shop_id"), goods, couponid, usable, info);
        JsonObject shop = s.find("vip_shops", "id", str(g, "shop_id"));
        BigDecimal delivery = new BigDecimal(str(shop, "delivery_price").isEmpty() ? "0" : str(shop, "delivery_price"));
        BigDecimal money = goods.add(delivery).subtract(off);
        BigDecimal red = red(user, isred.equals("1"), money);
        JsonObject addr = Zhoubian.address(s, str(user, "id"), r.p("addressid"));
        return obj("money", money.subtract(red).doubleValue(), "score", 0, "myscore", str(user, "score"), "goodsmoney", money(goods),
                "redmoney", money(red), "couponmoney", money(off), "deliverymoney", delivery.doubleValue(), "staring_price", "0",
                "addressid", addr == null ? "" : str(addr, "id"), "addressinfo", addressInfo(addr), "couponinfo", info, "couponlist", usable,
                "goodinfo", obj("img", str(g, "img"), "goods_name", str(g, "goods_name"), "propertyname", str(price, "propertyname"),
                        "goods_price", str(price, "propertyprice"), "number", String.valueOf(n), "is_score_price", "0", "is_sp", "0",
                        "sp_price", str(price, "sp_price"), "sp_score", str(price, "sp_score")));
    }

    /** An order is refused without a payment method (1 WeChat, 3 Alipay, 100 nothing to pay) or an address of the owner. */
    static JsonElement refuse(ApiServer s, JsonObject user, String pay, String addressid) {
        if (!Arrays.asList("1", "3", "100").contains(pay)) {
            return fail("1269", "请选择支付方式");
        }
        if (addressid.isEmpty() || Zhoubian.address(s, str(user, "id"), addressid) == null) {
            return fail("1270", "请选择收货地址");
        }
        return null;
    }

    /** Stores one shop's order with the coupon money (coupon's coupon_money) and red packet money it took, marks its coupon used; returns its id. */
    static String place(ApiServer s, JsonObject user, String shopId, JsonArray goods, String goodsMoney, JsonObject coupon,
                        boolean paid, String pay, String addressid, String redmoney) {
        String id = s.nextId("orders");
        String off = str(coupon, "coupon_money");
        JsonObject held = s.find("owner_shop_coupons", "id", str(coupon, "id"));
        if (held != null) {
            held.addProperty("is_use", "1");
        }
        s.list("orders").add(obj("id", id, "owner_id", str(user, "id"), "shop_id", shopId, "type", "1", "goods", goods, "goods_price", goodsMoney,
                "coupon_id", str(coupon, "id"), "payment_method", pay, "consumption_pattern", "2", "address_id", addressid, "redmoney", redmoney,
                "couponmoney", money(new BigDecimal(off.isEmpty() ? "0" : off)),
                "status", paid ? "2" : "1", "ctime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        return id;
    }

    /** The red packet of the quote leaves the user's cash_red. */
    static void useRed(JsonObject user, JsonObject quote) {
        BigDecimal used = new BigDecimal(str(quote, "redmoney"));
        if (used.signum() > 0) {
            user.addProperty("cash_red", money(new BigDecimal(str(user, "cash_red")).subtract(used)));
        }
    }

    /** What the payment needs: WeChat's request (1), Alipay's order string (3), else the order ids. */
    static JsonObject payReply(String pay, List<String> orders, BigDecimal money) {
        String ids = String.join(",", orders);
        // The WeChat reply's fields are fixed values and a prepayid built from the order ids, not
        // a prepay order created through WeChat Pay and signed with a merchant key as WeChat's app
        // payment requires, so the WeChat app cannot complete a payment from it.
        if (pay.equals("1")) {
            return ok(obj("appid", "wx-standin", "partnerid", "1000000001", "prepayid", "prepay" + ids, "noncestr",
                    Long.toHexString(System.nanoTime()), "timestamp", System.currentTimeMillis() / 1000, "package", "Sign=WXPay",
                    "sign", "standin", "order_id", ids));
        }
        if (pay.equals("3")) {
            return ok("app_id=standin&biz_content=" + ids + "&total_amount=" + money(money));
        }
        return ok(obj("order_id", ids));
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
