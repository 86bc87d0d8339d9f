// Stands in for the API server's property-service endpoints: home page, notices, fees, repairs, complaints and exit passes.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data (seed keys): wuye_companies (one property company per community: texts, settings, banner,
 * icon codes), wuye_staff, wuye_notices (read_by holds the owners who opened one), bills (one row
 * per fee and period of a house, status "1" unpaid / "2" paid), and, filled by the requests,
 * wuye_payments, work_orders (repairs, status 1 waiting, 2 assigned, 3 done, 5 rated),
 * work_order_msgs, complaints, exit_passes and uploads.
 */
public class Wuye {

    public static void register(final ApiServer s) {
        s.on(30, r -> {
            JsonObject c = company(s, r);
            if (c == null) {
                return reply("1105", "当前小区暂无物业");
            }
            JsonArray carou = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("carou")) {
                carou.add(obj("picture", e));
            }
            JsonArray ban = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("ban")) {
                ban.add(obj("baner", e));
            }
            // The company's own votes, newest first, as code 34 lists them.
            JsonArray tp = new JsonArray();
            for (JsonElement v : newest(s.where("votes", "property_admin_id", str(c, "id")))) {
                tp.add(Shequ.voteRow(s, v.getAsJsonObject(), r.p("owner_id")));
            }
            JsonArray tz = new JsonArray();
            JsonArray notices = newest(s.where("wuye_notices", "admin_id", str(c, "id")));
            for (int i = 0; i < notices.size() && i < 5; i++) {
                tz.add(notice(notices.get(i).getAsJsonObject(), r.p("owner_id")));
            }
            return ok(obj("pro", pick(c, "gorder_is_lin", "complain_is_lin", "online_payment", "pay"),
                    "info", info(c),
                    "carou", carou, "ban", ban,
                    "gong", staff(s, c, "gong"), "fuwu", staff(s, c, "fuwu"),
                    "tp", tp, "tz", tz));
        });
        // Unread property notices of the owner's company, and unread home notices of the community.
        s.on(152, r -> {
            JsonObject user = r.owner();
            JsonObject c = companyOfUser(s, user);
            int wuye = 0;
            for (JsonElement e : c == null ? new JsonArray() : s.where("wuye_notices", "admin_id", str(c, "id"))) {
                wuye += ApiServer.contains(e.getAsJsonObject(), "read_by", r.p("owner_id")) ? 0 : 1;
            }
            int home = 0;
            for (JsonElement e : s.where("notices", "shequ_id", str(c, "shequ_id"))) {
                home += ApiServer.contains(e.getAsJsonObject(), "read_by", r.p("owner_id")) ? 0 : 1;
            }
            return ok(obj("pmessage_num", String.valueOf(wuye), "gepmessage_num", String.valueOf(home)));
        });
        s.on(31, r -> text(s, r, "jianjie"));
        s.on(36, r -> text(s, r, "fuwu"));
        // Notices of one company, newest first, titles containing the searched words, paged.
        s.on(32, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : newest(s.where("wuye_notices", "admin_id", r.p("property_admin_id")))) {
                if (str(e.getAsJsonObject(), "title").contains(r.p("title").trim())) {
                    out.add(notice(e.getAsJsonObject(), r.p("owner_id")));
                }
            }
            return ok(r.page(out));
        });
        // One notice; opening it marks it read for the owner.
        s.on(33, r -> {
            JsonObject n = s.find("wuye_notices", "id", r.p("id"));
            if (n == null) {
                return reply("1105", "通告不存在");
            }
            if (!r.p("owner_id").isEmpty() && !ApiServer.contains(n, "read_by", r.p("owner_id"))) {
                n.getAsJsonArray("read_by").add(r.p("owner_id"));
            }
            boolean fav = false;
            for (JsonElement e : s.where("favorites", "owner_id", r.p("owner_id"))) {
                fav |= str(e.getAsJsonObject(), "id").equals(r.p("id")) && str(e.getAsJsonObject(), "m_type").equals("3");
            }
            return ok(obj("title", str(n, "title"), "times", str(n, "ctime"), "is_shoucang", fav ? "1" : "0",
                    "con", b64(str(n, "content"))));
        });

        // ---- fees ----
        s.resident(46, r -> {
            JsonArray bills = s.where("bills", "house_id", r.p("house_property_id"));
            List<String> years = new ArrayList<>();
            JsonArray art = new JsonArray();
            List<String> fees = new ArrayList<>();
            for (JsonElement e : bills) {
                JsonObject b = e.getAsJsonObject();
                if (!years.contains(str(b, "year"))) {
                    years.add(str(b, "year"));
                }
                if (r.p("year").isEmpty() || r.p("year").equals(str(b, "year"))) {
                    art.add(pick(b, "id", "name", "jiao_time", "amount_payable", "status", "times", "is_discount"));
                }
                if (str(b, "status").equals("1") && !fees.contains(str(b, "name"))) {
                    fees.add(str(b, "name"));
                }
            }
            years.sort((a, b) -> b.compareTo(a));
            // The unpaid bills grouped by fee, each group with its total.
            JsonArray artnew = new JsonArray();
            for (String fee : fees) {
                JsonArray list = new JsonArray();
                long cents = 0;
                for (JsonElement e : bills) {
                    JsonObject b = e.getAsJsonObject();
                    if (str(b, "name").equals(fee) && str(b, "status").equals("1")) {
                        list.add(pick(b, "id", "jiao_time", "amount_payable", "status", "times"));
                        cents += cents(str(b, "amount_payable"));
                    }
                }
                artnew.add(obj("name", fee, "total", money(cents), "ischeck", "0", "list", list));
            }
            return ok(obj("ti", s.gson.toJsonTree(years), "art", art, "artnew", artnew));
        });
        s.on(47, r -> {
            JsonObject b = s.find("bills", "id", r.p("id"));
            return b == null ? reply("1105", "账单不存在") : ok(obj("basis", b64("<p>" + str(b, "basis") + "</p>")));
        });
        // Orders a WeChat payment of the house's unpaid bills among the given ids.
        s.resident(150, r -> {
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            JsonObject c = house == null ? null : s.find("wuye_companies", "community_id", str(house, "community_id"));
            if (c == null || !str(c, "pay_account").equals("1")) {
                return reply("1267", "物业收款账号尚未完善，不支持该功能");
            }
            JsonArray ids = new JsonArray();
            long cents = 0;
            for (String id : r.p("id").split(",")) {
                JsonObject b = s.find("bills", "id", id.trim());
                if (b != null && str(b, "house_id").equals(str(house, "id")) && str(b, "status").equals("1")) {
                    ids.add(str(b, "id"));
                    cents += cents(str(b, "amount_payable"));
                }
            }
            if (ids.size() == 0) {
                return reply("230", "该账单已缴费");
            }
            String no = "WY" + System.currentTimeMillis() + s.nextId("wuye_payments");
            s.list("wuye_payments").add(obj("id", s.nextId("wuye_payments"), "out_trade_no", no, "owner_id", r.p("owner_id"),
                    "house_id", str(house, "id"), "bill_ids", ids, "total", money(cents), "status", "0"));
            long now = System.currentTimeMillis() / 1000;
            // The sign is the hex of a Java String hash code, not the MD5 or HMAC-SHA256 signature
            // over the sorted parameters that WeChat Pay checks. No prepay order is placed with
            // WeChat, so the prepayid is made up here too. The WeChat SDK would therefore refuse
            // this data, whereas a real payment server returns prepay data that it can use.
            return ok(obj("appid", "wx-standin", "partnerid", "1900000000", "prepayid", "wx" + no, "noncestr", no.substring(no.length() - 8),
                    "timestamp", String.valueOf(now), "package", "Sign=WXPay", "sign", Integer.toHexString((no + now).hashCode()),
                    "orderid", no));
        });
        // "0" unpaid, "1" paid, "2" failed: nothing is paid here, so an order stays "0".
        s.on(159, r -> {
            JsonObject p = s.find("wuye_payments", "out_trade_no", r.p("out_trade_no"));
            return p == null ? reply("1105", "订单不存在") : ok(str(p, "status"));
        });

        // ---- repairs ----
        s.resident(6203, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("residents", "owner_id", r.p("owner_id"))) {
                JsonObject h = s.find("houses", "id", str(e.getAsJsonObject(), "house_id"));
                JsonObject c = s.find("communities", "id", str(h, "community_id"));
                if (r.p("shequ_id").isEmpty() || str(c, "shequ_id").equals(r.p("shequ_id"))) {
                    out.add(obj("house_property_id", str(h, "id"), "address", address(s, h)));
                }
            }
            return ok(out);
        });
        s.resident(37, r -> {
            if (r.p("detail_desc").isEmpty()) {
                return reply("403", "请输入详情描述");
            }
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            String id = s.nextId("work_orders");
            s.list("work_orders").add(obj("id", id, "work_number", "GD" + (10000 + Integer.parseInt(id)),
                    "owner_id", r.p("owner_id"), "property_id", r.p("property_admin_id"), "house_id", r.p("house_property_id"),
                    "type", r.p("type"), "status", "1",
                    "address", r.p("type").equals("1") ? address(s, house) : r.p("address"),
                    "detail_desc", r.p("detail_desc"), "images", uploads(s, r), "ctime", now(),
                    "dis_time", "", "complete_time", "", "pl_time", "", "staff_name", "", "staff_phone", "",
                    "feedback_images", "", "con", "", "quality_xing", "", "attitude_xing", ""));
            return ok(null);
        });
        s.on(38, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : newest(s.where("work_orders", "owner_id", r.p("owner_id")))) {
                out.add(pick(e.getAsJsonObject(), "id", "type", "status", "address", "detail_desc", "images", "ctime",
                        "quality_xing", "attitude_xing"));
            }
            return ok(r.page(out));
        });
        s.on(39, r -> {
            JsonObject o = s.find("work_orders", "id", r.p("id"));
            if (o == null) {
                return reply("1105", "工单不存在");
            }
            JsonObject c = s.find("wuye_companies", "id", str(o, "property_id"));
            JsonObject d = pick(o, "id", "owner_id", "property_id", "work_number", "type", "status", "ctime", "dis_time",
                    "complete_time", "pl_time", "detail_desc", "images", "feedback_images", "staff_name", "staff_phone", "con",
                    "attitude_xing", "quality_xing");
            d.addProperty("status1", "工单已提交，等待物业派单");
            d.addProperty("status2", "已派单给" + str(o, "staff_name"));
            d.addProperty("status3", "工单已完成");
            d.addProperty("gorder_is_lin", str(c, "gorder_is_lin"));
            return ok(d);
        });
        // The chat on a work order, oldest first, pages counted from the newest.
        s.on(143, r -> {
            JsonArray all = s.where("work_order_msgs", "call_security_id", r.p("call_security_id"));
            int page = Math.max(1, num(r.p("page"), 1));
            int size = Math.max(1, num(r.p("page_size"), 10));
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, all.size() - page * size); i < all.size() - (page - 1) * size; i++) {
                JsonObject m = all.get(i).getAsJsonObject();
                out.add(pick(m, "type", "content", "ctime", "property_img"));
            }
            return ok(out);
        });
        s.on(144, r -> {
            JsonObject o = s.find("work_orders", "id", r.p("call_security_id"));
            if (o == null) {
                return reply("1105", "工单不存在");
            } else if (r.p("content").isEmpty()) {
                return reply("403", "请输入回复内容");
            }
            s.list("work_order_msgs").add(obj("call_security_id", str(o, "id"), "owner_id", r.p("owner_id"), "type", r.p("type"),
                    "content", r.p("content"), "ctime", String.valueOf(System.currentTimeMillis() / 1000), "property_img", ""));
            return ok(null);
        });
        // Rating a finished order; the rating (general, complaint or praise) is listed with the complaints.
        s.on(40, r -> {
            JsonObject o = s.find("work_orders", "id", r.p("id"));
            if (o == null) {
                return reply("1105", "工单不存在");
            } else if (!str(o, "owner_id").equals(r.p("owner_id"))) {
                return reply("403", "您不能操作此工单");
            } else if (!str(o, "status").equals("3")) {
                return reply("1110", str(o, "status").equals("5") ? "该工单已评价" : "工单尚未完成");
            }
            o.addProperty("status", "5");
            o.addProperty("pl_time", now());
            o.addProperty("quality_xing", r.p("quality_xing"));
            o.addProperty("attitude_xing", r.p("attitude_xing"));
            o.addProperty("con", r.p("con"));
            String type = r.p("type").equals("2") ? "1" : r.p("type").equals("3") ? "2" : "3";
            s.list("complaints").add(obj("id", s.nextId("complaints"), "owner_id", r.p("owner_id"), "property_id", str(o, "property_id"),
                    "house_id", str(o, "house_id"), "type", type, "con", r.p("con"), "address", str(o, "address"), "images", "",
                    "ctime", now(), "work_number", str(o, "work_number"), "call_security_id", str(o, "id"), "is_lin", r.p("is_lin")));
            return ok(null);
        });

        // ---- complaints and praise ----
        s.resident(41, r -> {
            if (r.p("detail_desc").isEmpty()) {
                return reply("403", "请描述您的事项");
            }
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            s.list("complaints").add(obj("id", s.nextId("complaints"), "owner_id", r.p("owner_id"), "property_id", r.p("property_admin_id"),
                    "house_id", r.p("house_property_id"), "type", r.p("type"), "con", r.p("detail_desc"), "address", address(s, house),
                    "images", uploads(s, r), "ctime", now(), "is_lin", r.p("is_lin")));
            return ok(null);
        });
        s.on(42, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : newest(s.where("complaints", "owner_id", r.p("owner_id")))) {
                JsonObject c = e.getAsJsonObject();
                // Only a complaint that comes from a work order has a work number.
                JsonObject row = pick(c, "id", "type", "con", "address", "images", "ctime");
                if (c.has("work_number")) {
                    row.add("work_number", c.get("work_number"));
                    row.add("call_security_id", c.get("call_security_id"));
                }
                out.add(row);
            }
            return ok(r.page(out));
        });
        s.on(157, r -> {
            JsonObject c = s.find("complaints", "id", r.p("id"));
            if (c == null) {
                return reply("1105", "记录不存在");
            }
            JsonObject user = s.find("users", "id", str(c, "owner_id"));
            JsonObject d = pick(c, "type", "con", "address", "images", "ctime", "admin_content", "hf_time");
            d.addProperty("name", str(user, "name"));
            d.addProperty("nickname", str(user, "nickname"));
            d.addProperty("mobile", str(user, "mobile"));
            d.addProperty("avatar", str(user, "avatar"));
            return ok(d);
        });

        // ---- exit passes ----
        s.resident(43, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : newest(s.where("exit_passes", "house_id", r.p("house_property_id")))) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = pick(p, "id", "resident_type", "resident_name", "vehicle_grade", "vehicles_number", "carry_goods",
                        "images", "work_order_status", "address");
                row.addProperty("initating_time", date(str(p, "f_time"), "yyyy-MM-dd HH:mm"));
                out.add(row);
            }
            return ok(r.page(out));
        });
        s.resident(44, r -> {
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            JsonObject user = s.find("users", "id", r.p("resident_id"));
            if (house == null || user == null) {
                return reply("1105", "房产不存在");
            } else if (r.p("vehicle_grade").isEmpty() || r.p("carry_goods").isEmpty()) {
                return reply("403", "请完善出门信息");
            }
            String type = r.p("resident_type");
            JsonObject owner = Start.ownerOf(s, house);
            String id = s.nextId("exit_passes");
            s.list("exit_passes").add(obj("id", id, "house_id", str(house, "id"), "property_id", r.p("property_admin_id"),
                    "resident_id", str(user, "id"), "resident_type", type, "resident_name", str(user, "name"),
                    "resident_phone", str(user, "mobile"), "owner_id", str(owner, "id"), "owner_name", str(owner, "name"),
                    "owners_phone", str(owner, "mobile"), "vehicle_grade", r.p("vehicle_grade"),
                    "vehicles_number", r.p("vehicles_number"), "carry_goods", r.p("carry_goods"), "images", uploads(s, r),
                    "address", address(s, house), "application_time", date(r.p("application_time"), "yyyy-MM-dd"),
                    "f_time", String.valueOf(System.currentTimeMillis() / 1000), "yezhu_time", "0", "kefu_time", "0",
                    "release_time", "0", "kefu_phone", "", "bohui_content", "",
                    // An owner's own pass goes straight to the property; anybody else's waits for the owner.
                    "approval_status", type.equals("1") || type.equals("2") ? "2" : "1", "work_order_status", "1"));
            return ok(null);
        });
        s.resident(45, r -> {
            JsonObject p = s.find("exit_passes", "id", r.p("id"));
            if (p == null) {
                return reply("1105", "出门条不存在");
            }
            JsonObject d = p.deepCopy();
            d.addProperty("initating_time", date(str(p, "f_time"), "yyyy-MM-dd HH:mm"));
            d.addProperty("house_property_id", str(p, "house_id"));
            JsonArray arrears = new JsonArray();
            for (JsonElement e : s.where("bills", "house_id", str(p, "house_id"))) {
                if (str(e.getAsJsonObject(), "status").equals("1")) {
                    arrears.add(obj("pay_service", str(e.getAsJsonObject(), "name") + " " + str(e.getAsJsonObject(), "jiao_time"),
                            "amount_payable", str(e.getAsJsonObject(), "amount_payable")));
                }
            }
            d.add("b", arrears);
            return ok(d);
        });
        // The house owner agrees ("1") to or refuses ("2") a pass that waits for the owner.
        s.resident(135, r -> {
            JsonObject p = s.find("exit_passes", "id", r.p("id"));
            if (p == null) {
                return reply("1105", "出门条不存在");
            } else if (!str(p, "owner_id").equals(r.p("owner_id"))) {
                return reply("403", "您不是该房产的业主");
            } else if (!str(p, "approval_status").equals("1")) {
                return reply("1110", "该出门条已处理");
            } else if (!r.p("state").equals("1") && !r.p("state").equals("2")) {
                return reply("403", "参数错误");
            }
            p.addProperty("yezhu_time", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("approval_status", r.p("state").equals("1") ? "2" : "5");
            if (r.p("state").equals("2")) {
                p.addProperty("work_order_status", "2");
            }
            return ok(null);
        });
    }

    /** The company of the house asked about, else of the user's current community. */
    private static JsonObject company(ApiServer s, Req r) {
        JsonObject house = s.find("houses", "id", r.p("house_property_id"));
        if (house != null) {
            return s.find("wuye_companies", "community_id", str(house, "community_id"));
        }
        JsonObject c = s.find("wuye_companies", "shequ_id", r.p("shequ_id"));
        return c != null ? c : companyOfUser(s, r.owner());
    }

    private static JsonObject companyOfUser(ApiServer s, JsonObject user) {
        return user == null ? null : s.find("wuye_companies", "community_id", str(user, "community_id"));
    }

    private static JsonObject info(JsonObject c) {
        JsonObject info = pick(c, "property_admin_name", "service_call", "jianjie", "fuwu");
        info.addProperty("property_admin_id", str(c, "id"));
        return info;
    }

    private static JsonElement text(ApiServer s, Req r, String field) {
        JsonObject c = s.find("wuye_companies", "id", r.p("property_admin_id"));
        if (c == null) {
            return reply("1105", "物业不存在");
        }
        return ok(obj("con", b64("<p>" + str(c, field) + "</p>")));
    }

    private static JsonArray staff(ApiServer s, JsonObject c, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("wuye_staff", "admin_id", str(c, "id"))) {
            if (str(e.getAsJsonObject(), "kind").equals(kind)) {
                out.add(pick(e.getAsJsonObject(), "img", "position", "staff_name", "staff_phone"));
            }
        }
        return out;
    }

    private static JsonObject notice(JsonObject n, String owner) {
        JsonObject row = pick(n, "id", "type", "title", "name", "img", "ctime");
        row.addProperty("m_type", "3");
        row.addProperty("is_kan", ApiServer.contains(n, "read_by", owner) ? "1" : "0");
        return row;
    }

    /** The pictures of a multipart request, stored, as the comma-separated list of their URLs. */
    private static String uploads(ApiServer s, Req r) {
        List<String> urls = new ArrayList<>();
        List<byte[]> files = r.files.get("file[]");
        for (byte[] f : files == null ? new ArrayList<byte[]>() : files) {
            String url = "img/upload_" + s.nextId("uploads") + ".png";
            s.list("uploads").add(obj("id", s.nextId("uploads"), "url", url, "owner_id", r.p("owner_id"),
                    "size", f.length, "data", Base64.getEncoder().encodeToString(f)));
            urls.add(url);
        }
        return String.join(",", urls);
    }

    /** The rows of list, the latest added first. */
    private static JsonArray newest(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    static String address(ApiServer s, JsonObject h) {
        if (h == null) {
            return "";
        }
        JsonObject c = s.find("communities", "id", str(h, "community_id"));
        return str(c, "community_name") + str(h, "floor") + "号楼" + str(h, "unit") + "单元" + str(h, "room_number");
    }

    private static String b64(String html) {
        return Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }

    private static long cents(String amount) {
        return Math.round(Double.parseDouble(amount) * 100);
    }

    private static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Seconds since the epoch as a date of the pattern; "" for anything else. */
    private static String date(String seconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
