// Stands in for the API server's endpoints of the points shop (score goods, exchanges), the lucky wheel and the welfare shop.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.str;

/**
 * Data (seed keys): score_goods (id, img, images, goods_name, goods_price, score_price, company,
 * detail as Base64 HTML, stock, limit_num per member, 0 for none); score_orders (id, owner_id,
 * score_goods_id, order_status 0 unpaid / 1 not collected / 2 collected, payment_method 1 WeChat /
 * 2 Alipay, order_time); score_rules (content, Base64 HTML); luck_acts (id, act_title, act_img,
 * act_introduce, act_score spent per draw, is_act, times per day, prizes: [{prize, score}] in wheel
 * order 1-6); luck_draws (owner_id, act_id, day, num); welfare_classes (id, name); welfare_goods
 * (class_id and the fields Shop_Frament_Bean reads; id is the goods' id in shop_goods or vip_goods, by stype);
 * claimable coupons (561) come from shop_coupons. Points are users.score; they are taken when an
 * exchange is paid, which the billing stand-ins never report, so exchanges stay unpaid.
 */
public class Jifen {

    public static void register(final ApiServer s) {
        // ---- points shop ----
        s.on(519, r -> {
            JsonArray goods = new JsonArray();
            for (JsonElement e : s.list("score_goods")) {
                goods.add(pick(e.getAsJsonObject(), "id", "img", "goods_name", "goods_price", "score_price"));
            }
            return ok(obj("member_no", memberNo(r), "score", str(r.owner(), "score"), "score_goods", goods));
        });
        s.open(520, r -> {
            JsonArray rules = s.list("score_rules");
            return ok(rules.size() == 0 ? "" : str(rules.get(0).getAsJsonObject(), "content"));
        });
        s.on(521, r -> {
            JsonObject g = s.find("score_goods", "id", r.p("score_goods_id"));
            return g == null ? Mall.fail("1105", "商品不存在")
                    : ok(pick(g, "img", "images", "goods_name", "goods_price", "score_price", "company", "detail"));
        });
        s.on(522, r -> {
            JsonObject g = s.find("score_goods", "id", r.p("score_goods_id"));
            return g == null ? Mall.fail("1105", "商品不存在") : limit(s, r, g, null);
        });
        s.on(523, r -> {
            JsonObject g = s.find("score_goods", "id", r.p("score_goods_id"));
            if (g == null) {
                return Mall.fail("1105", "商品不存在");
            }
            JsonObject refused = limit(s, r, g, null);
            if (!str(refused, "status").equals("200")) {
                return refused;
            }
            JsonObject o = obj("id", s.nextId("score_orders"), "owner_id", r.p("owner_id"), "score_goods_id", str(g, "id"),
                    "order_status", "0", "payment_method", r.p("payment_method"),
                    "order_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            s.list("score_orders").add(o);
            g.addProperty("stock", String.valueOf(Zhoubian.parse(str(g, "stock"), 0) - 1));
            return pay(o, g);
        });
        s.on(524, r -> {
            JsonArray out = new JsonArray();
            JsonArray mine = s.where("score_orders", "owner_id", r.p("owner_id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i).getAsJsonObject();
                JsonObject g = s.find("score_goods", "id", str(o, "score_goods_id"));
                JsonObject row = pick(g, "img", "goods_name", "goods_price", "score_price", "company");
                row.addProperty("order_id", str(o, "id"));
                row.addProperty("order_time", str(o, "order_time"));
                row.addProperty("order_status", str(o, "order_status"));
                row.addProperty("payment_method", str(o, "payment_method"));
                row.addProperty("score_goods_id", str(o, "score_goods_id"));
                row.addProperty("member_no", memberNo(r));
                out.add(row);
            }
            return ok(out);
        });
        s.on(525, r -> {
            JsonObject o = s.find("score_orders", "id", r.p("score_order_id"));
            if (o == null || !str(o, "owner_id").equals(r.p("owner_id"))) {
                return Mall.fail("1105", "订单不存在");
            }
            if (!str(o, "order_status").equals("0")) {
                return Mall.fail("1213", "订单已支付");
            }
            JsonObject g = s.find("score_goods", "id", str(o, "score_goods_id"));
            JsonObject refused = limit(s, r, g, o);
            if (!str(refused, "status").equals("200")) {
                return refused;
            }
            if (!r.p("payment_method").isEmpty()) {
                o.addProperty("payment_method", r.p("payment_method"));
            }
            return pay(o, g);
        });

        // ---- lucky wheel ----
        s.on(546, r -> {
            JsonObject act = openAct(s);
            if (act == null) {
                return ok(obj("act_id", "", "is_act", "0", "is_draw", "0"));
            }
            JsonObject d = pick(act, "act_title", "act_img", "act_introduce", "act_score", "is_act");
            d.addProperty("act_id", str(act, "id"));
            d.addProperty("is_draw", drawsToday(s, r, act) < Zhoubian.parse(str(act, "times"), 0) ? "1" : "0");
            return ok(d);
        });
        s.on(547, r -> {
            JsonObject act = s.find("luck_acts", "id", r.p("act_id"));
            if (act == null || !str(act, "is_act").equals("1")) {
                return Mall.fail("1302", "活动未开启！");
            }
            if (drawsToday(s, r, act) >= Zhoubian.parse(str(act, "times"), 0)) {
                return Mall.fail("1301", "您的抽奖次数已用完！");
            }
            JsonObject user = r.owner();
            BigDecimal score = dec(str(user, "score"));
            BigDecimal cost = dec(str(act, "act_score"));
            if (score.compareTo(cost) < 0) {
                return Mall.fail("1115", "您的积分不足！");
            }
            JsonArray prizes = act.getAsJsonArray("prizes");
            int index = s.where("luck_draws", "act_id", str(act, "id")).size() % prizes.size();
            JsonObject prize = prizes.get(index).getAsJsonObject();
            user.addProperty("score", score.subtract(cost).add(dec(str(prize, "score"))).stripTrailingZeros().toPlainString());
            s.list("luck_draws").add(obj("owner_id", r.p("owner_id"), "act_id", str(act, "id"),
                    "day", LocalDate.now().toString(), "num", String.valueOf(index + 1)));
            return ok(obj("num", String.valueOf(index + 1), "prize", str(prize, "prize"), "zhishu", str(prize, "zhishu"),
                    "fortune_img", str(prize, "fortune_img"), "is_coupon", "0", "coupon_time", "", "jump_type", "0",
                    "goods_id", "", "shopid", "", "merchant_admin_id", "", "plate_name", "", "stype", ""));
        });

        // ---- welfare shop ----
        s.on(542, r -> ok(s.list("welfare_classes")));
        s.on(543, r -> ok(Zhoubian.page(s.where("welfare_goods", "class_id", r.p("class_id")), r.p("page"), r.p("pagesize"))));
        // The shop coupons of the member's community that are still to be had and not yet claimed.
        s.on(561, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("shop_coupons")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject shop = s.find("shops", "id", str(c, "shop_id"));
                JsonObject community = shop == null ? null : s.find("communities", "id", str(shop, "community_id"));
                if (community != null && str(community, "shequ_id").equals(r.p("shequ_id"))
                        && Zhoubian.parse(str(c, "taken"), 0) < Zhoubian.parse(str(c, "total"), 0)
                        && Zhoubian.claimed(s, r.p("owner_id"), str(c, "id")) == null) {
                    JsonObject row = pick(c, "id", "shop_id", "coupon_type", "coupon_money", "use_conditions", "stime", "etime", "goods_name", "goods_img");
                    row.addProperty("coupon_name", str(c, "title"));
                    out.add(row);
                }
            }
            return ok(out);
        });
    }

    /** 200, or why this member can't have one more of g: 1113 stock, 1114 member limit, 1115 points. */
    private static JsonObject limit(ApiServer s, Req r, JsonObject g, JsonObject paying) {
        if (paying == null && Zhoubian.parse(str(g, "stock"), 0) < 1) {
            return Mall.fail("1113", "兑换商品库存不足");
        }
        int had = 0;
        for (JsonElement e : s.where("score_orders", "owner_id", r.p("owner_id"))) {
            if (str(e.getAsJsonObject(), "score_goods_id").equals(str(g, "id"))
                    && (paying == null || !str(e.getAsJsonObject(), "id").equals(str(paying, "id")))) {
                had++;
            }
        }
        int max = Zhoubian.parse(str(g, "limit_num"), 0);
        if (max > 0 && had >= max) {
            return Mall.fail("1114", "超出每单限购量");
        }
        if (dec(str(r.owner(), "score")).compareTo(dec(str(g, "score_price"))) < 0) {
            return Mall.fail("1115", "您的积分不足");
        }
        return ok(null);
    }

    /** The prepared payment of order o: WeChat's signed fields for method 1, Alipay's order string for 2. */
    private static JsonElement pay(JsonObject o, JsonObject g) {
        return Mall.payReply(str(o, "payment_method").equals("1") ? "1" : "3", Arrays.asList(str(o, "id")), dec(str(g, "goods_price")));
    }

    private static JsonObject openAct(ApiServer s) {
        for (JsonElement e : s.list("luck_acts")) {
            if (str(e.getAsJsonObject(), "is_act").equals("1")) {
                return e.getAsJsonObject();
            }
        }
        JsonArray all = s.list("luck_acts");
        return all.size() == 0 ? null : all.get(0).getAsJsonObject();
    }

    private static int drawsToday(ApiServer s, Req r, JsonObject act) {
        int n = 0;
        String today = LocalDate.now().toString();
        for (JsonElement e : s.where("luck_draws", "owner_id", r.p("owner_id"))) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "act_id").equals(str(act, "id")) && str(d, "day").equals(today)) {
                n++;
            }
        }
        return n;
    }

    /** The member number printed as the bar code: 8 and the owner id in 11 digits. */
    private static String memberNo(Req r) {
        return "8" + String.format("%011d", Zhoubian.parse(r.p("owner_id"), 0));
    }

    private static BigDecimal dec(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
