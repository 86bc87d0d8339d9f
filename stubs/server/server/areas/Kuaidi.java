// Stands in for the API server's parcel-sending endpoints (/api/freight: addresses, couriers, insurance, quotes, orders, regions).
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.pick;
import static server.ApiServer.str;

/**
 * Data (seed keys): freight_regions (province > city > area, each level under "class");
 * freight_addresses (owner_id, kind "1" sender / "2" recipient, name, phone, province(_name),
 * city(_name), area(_name), door_number); freight_delivery (a courier's price template: is_protect
 * "1" when an insurance choice is required, first_num pieces at first_price, each further piece at
 * second_price, far_* prices and days when the parcel leaves the province of the owner's community);
 * freight_protect (template_id, value insured, price); freight_orders (state 1 unpaid, 2 under way,
 * 3 signed for; sender and recipient copied in; logistics newest first). These screens read
 * "success" and "message", not "status".
 */
public class Kuaidi {

    static final String[] ADDRESS = {"id", "name", "phone", "province", "province_name", "city", "city_name", "area", "area_name", "door_number"};

    public static void register(final ApiServer s) {
        s.on(583, r -> addAddress(s, r, "1"));
        s.on(590, r -> addAddress(s, r, "2"));
        s.on(584, r -> addresses(s, r, "1"));
        s.on(585, r -> addresses(s, r, "2"));
        s.on(586, r -> setAddress(s, r, "1"));
        s.on(587, r -> setAddress(s, r, "2"));
        s.on(588, r -> delAddress(s, r, "1"));
        s.on(589, r -> delAddress(s, r, "2"));
        // The couriers.
        s.on(591, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("freight_delivery")) {
                out.add(pick(e.getAsJsonObject(), "id", "name", "is_protect"));
            }
            return answer(true, "", out);
        });
        // The insurance options of one courier.
        s.on(592, r -> {
            if (s.find("freight_delivery", "id", r.p("template_id")) == null) {
                return answer(false, "快递方式不存在", null);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("freight_protect", "template_id", r.p("template_id"))) {
                out.add(pick(e.getAsJsonObject(), "id", "value", "price"));
            }
            return answer(true, "", out);
        });
        // A quote for num pieces to the recipient address (the JSON of the chosen row).
        s.on(593, r -> {
            JsonObject t = s.find("freight_delivery", "id", r.p("template_id"));
            if (t == null) {
                return answer(false, "快递方式不存在", null);
            }
            JsonObject to;
            try {
                to = JsonParser.parseString(r.p("owner_recipient_address")).getAsJsonObject();
            } catch (RuntimeException e) {
                return answer(false, "收件地址有误", null);
            }
            return answer(true, "", quote(s, r, t, to));
        });
        // Places an order; the reply carries what the chosen payment needs. Payment leaves it unpaid.
        s.on(594, r -> {
            JsonObject from = mine(s, r, "1", r.p("receiving_id"));
            JsonObject to = mine(s, r, "2", r.p("recipient_id"));
            JsonObject t = s.find("freight_delivery", "id", r.p("template_id"));
            if (from == null || to == null) {
                return answer(false, "收寄人地址不存在", null);
            }
            if (t == null) {
                return answer(false, "快递方式不存在", null);
            }
            JsonObject protect = null;
            for (JsonElement e : s.where("freight_protect", "template_id", str(t, "id"))) {
                if (str(e.getAsJsonObject(), "id").equals(r.p("protect_id"))) {
                    protect = e.getAsJsonObject();
                }
            }
            if (protect == null && str(t, "is_protect").equals("1")) {
                return answer(false, "请选择保价", null);
            }
            String pay = r.p("payment_method");
            if (!pay.equals("1") && !pay.equals("2")) {
                return answer(false, "请选择支付方式", null);
            }
            BigDecimal money = new BigDecimal(str(quote(s, r, t, to), "price"));
            BigDecimal protectMoney = protect == null ? BigDecimal.ZERO : new BigDecimal(str(protect, "price"));
            String id = s.nextId("freight_orders");
            String orderId = "KD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(id));
            JsonObject o = obj("id", id, "order_id", orderId, "owner_id", r.p("owner_id"), "shequ_id", r.p("shequ_id"),
                    "ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "state", "1", "state_str", "待支付",
                    "num", r.p("num"), "template_id", str(t, "id"), "delivery_name", str(t, "name"), "delivery_no", "",
                    "money", Mall.money(money), "protect_money", Mall.money(protectMoney), "pay_money", Mall.money(money.add(protectMoney)),
                    "payment_method", pay, "is_logistics", "0", "logistics", new JsonArray(),
                    "receiving_name", str(from, "name"), "receiving_phone", str(from, "phone"), "receiving_address", place(from),
                    "recipient_name", str(to, "name"), "recipient_phone", str(to, "phone"), "recipient_address", place(to));
            s.list("freight_orders").add(o);
            return answer(true, "下单成功", Mall.payReply(pay.equals("1") ? "1" : "3", Arrays.asList(orderId), money.add(protectMoney)).get("data"));
        });
        // The owner's orders, newest first.
        s.on(595, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Tabs.newest(s.where("freight_orders", "owner_id", r.p("owner_id")), "ctime")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject row = pick(o, "id", "order_id", "ctime", "state", "state_str");
                row.addProperty("name", str(o, "recipient_name"));
                row.addProperty("phone", str(o, "recipient_phone"));
                row.addProperty("address", str(o, "recipient_address"));
                out.add(row);
            }
            return answer(true, "", out);
        });
        s.on(596, r -> {
            JsonObject o = s.find("freight_orders", "id", r.p("id"));
            if (o == null || !str(o, "owner_id").equals(r.p("owner_id"))) {
                return answer(false, "订单不存在", null);
            }
            return answer(true, "", pick(o, "order_id", "ctime", "state", "state_str", "receiving_name", "receiving_phone",
                    "receiving_address", "recipient_name", "recipient_phone", "recipient_address", "delivery_name", "delivery_no",
                    "money", "protect_money", "pay_money", "is_logistics", "logistics"));
        });
        s.on(597, r -> answer(true, "", s.list("freight_regions")));
    }

    static JsonObject answer(boolean success, String message, JsonElement data) {
        JsonObject o = obj("success", success, "message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject addAddress(ApiServer s, Req r, String kind) {
        if (r.owner() == null) {
            return answer(false, "用户不存在", null);
        }
        JsonObject a = fill(obj("id", s.nextId("freight_addresses"), "owner_id", r.p("owner_id"), "kind", kind), r);
        s.list("freight_addresses").add(a);
        return answer(true, "添加成功", null);
    }

    private static JsonObject setAddress(ApiServer s, Req r, String kind) {
        JsonObject a = mine(s, r, kind, r.p("id"));
        if (a == null) {
            return answer(false, "地址不存在", null);
        }
        fill(a, r);
        return answer(true, "修改成功", null);
    }

    private static JsonObject delAddress(ApiServer s, Req r, String kind) {
        JsonObject a = mine(s, r, kind, r.p("id"));
        if (a == null) {
            return answer(false, "地址不存在", null);
        }
        s.list("freight_addresses").remove(a);
        return answer(true, "删除成功", null);
    }

    private static JsonObject fill(JsonObject a, Req r) {
        for (String f : ADDRESS) {
            if (!f.equals("id")) {
                a.addProperty(f, r.p(f));
            }
        }
        return a;
    }

    private static JsonObject addresses(ApiServer s, Req r, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("freight_addresses", "owner_id", r.p("owner_id"))) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "kind").equals(kind)) {
                JsonObject row = pick(a, ADDRESS);
                row.addProperty("address", place(a));
                out.add(row);
            }
        }
        return answer(true, "", out);
    }

    /** The owner's address of the kind with this id, or null. */
    private static JsonObject mine(ApiServer s, Req r, String kind, String id) {
        JsonObject a = s.find("freight_addresses", "id", id);
        return a != null && str(a, "owner_id").equals(r.p("owner_id")) && str(a, "kind").equals(kind) ? a : null;
    }

    private static String place(JsonObject a) {
        return str(a, "province_name") + " " + str(a, "city_name") + " " + str(a, "area_name");
    }

    /**
     * The quote of template t for num pieces to the address to: the near prices when to lies in the
     * province of the owner's community, else the far ones.
     */
    private static JsonObject quote(ApiServer s, Req r, JsonObject t, JsonObject to) {
        JsonObject user = r.owner();
        JsonObject community = s.find("communities", "id", str(user, "community_id"));
        String fromProvince = str(community, "province");
        boolean near = fromProvince.equals(str(to, "province"));
        String prefix = near ? "" : "far_";
        int num = Math.max(1, Zhoubian.parse(r.p("num"), 1));
        int firstNum = Integer.parseInt(str(t, "first_num"));
        int extra = Math.max(0, num - firstNum);
        BigDecimal first = new BigDecimal(str(t, prefix + "first_price"));
        BigDecimal second = new BigDecimal(str(t, prefix + "second_price"));
        BigDecimal secondAmount = second.multiply(new BigDecimal(extra));
        String days = str(t, prefix + "days");
        return obj("unit", "件", "from_where_to_where", Start.regionName(s, fromProvince) + " ---- " + str(to, "province_name"),
                "first_num", firstNum, "note", "预计" + days + "天送达",
                "price_rule", "首件" + Mall.money(first) + "元，续件" + Mall.money(second) + "元/件", "price", Mall.money(first.add(secondAmount)),
                "predict", days, "predict_unit", "天", "first", String.valueOf(firstNum), "first_unit", "件", "first_amount", Mall.money(first),
                "second", String.valueOf(extra), "second_unit", "件", "second_amount", Mall.money(secondAmount));
    }
}
