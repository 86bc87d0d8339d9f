// Stands in for the API server's start-flow endpoints: keys, start page, login, registration, SMS codes, password, community pick.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import server.ApiServer;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.pick;
import static server.ApiServer.reply;
import static server.ApiServer.str;

public class Start {

    public static void register(final ApiServer s) {
        // Secret keys of merchant, property, owner and nearby-merchants calls: a fresh key stamped now.
        for (int code : new int[]{2, 3, 4, 101}) {
            s.open(code, r -> ok(obj("time", System.currentTimeMillis() / 1000, "key", UUID.randomUUID().toString())));
        }
        s.open(142, r -> ok(pick(s.db.getAsJsonObject("start_page"), "img", "html", "length", "type", "url_id", "shop_id")));
        s.open(6, r -> {
            JsonObject user = s.find("users", "mobile", r.p("mobile"));
            if (user == null) {
                return reply("1102", "账号不存在");
            } else if (!str(user, "pwd").equals(r.p("pwd"))) {
                return reply("1103", "密码错误");
            } else if (str(user, "frozen").equals("1")) {
                return reply("1256", "您的账号已被冻结");
            }
            JsonObject data = login(s, user, s.newSession(str(user, "id")), str(user, "current_house"));
            boolean visitor = !s.isResident(user) && !str(data.getAsJsonObject("community_yan"), "is_mo").equals("0")
                    && !str(data.getAsJsonObject("community_yan"), "is_he").equals("2");
            JsonObject out = ok(data);
            out.addProperty("status", visitor ? "1126" : "200");
            return out;
        });
        // Switching the current house: the login answer with that house first.
        s.on(129, r -> {
            JsonObject user = r.owner();
            if (user == null) {
                return reply("403", "用户不存在");
            }
            user.addProperty("current_house", r.p("house_property_id"));
            return ok(login(s, user, r.p("login_key"), r.p("house_property_id")));
        });
        s.open(7, r -> ok(areaTree(s)));
        s.open(9, r -> {
            if (r.p("type").equals("6") && s.find("users", "mobile", r.p("mobile")) == null) {
                return reply("1106", "手机号不存在");
            }
            // Authenticating a room (types 1 and 2) sends the code only to the owner phone the property keeps for it.
            JsonObject house = Zhanghu.room(s, r);
            if (r.p("type").matches("[12]") && !r.p("room_number").isEmpty() && (house == null || !str(house, "owner_phone").equals(r.p("mobile")))) {
                return reply("1105", "该房产业主手机号输入不正确");
            }
            s.newCode(r.p("mobile"));
            return ok(null);
        });
        // The caller compares the code itself, so it comes back in data.
        s.open(501, r -> ok(s.newCode(r.p("mobile"))));
        s.open(500, r -> {
            String phone = r.p("owner_phone");
            if (!r.p("code").equals(s.sentCode(phone))) {
                return reply("1104", "验证码不存在");
            } else if (s.find("users", "mobile", phone) != null) {
                return reply("1106", "该用户已注册");
            } else if (!r.p("nickname").isEmpty() && s.find("users", "nickname", r.p("nickname")) != null) {
                return reply("1107", "昵称已存在");
            }
            String id = s.nextId("users");
            s.list("users").add(obj("id", id, "mobile", phone, "pwd", r.p("pwd"), "name", "", "nickname", r.p("nickname"), "sex", "",
                    "avatar", "img/avatar_" + id + ".png", "community_id", "", "score", "0", "cash_red", "0.00", "sign_date", "", "sign_days", "0"));
            return ok(obj("user_id", id));
        });
        s.open(517, r -> s.find("users", "nickname", r.p("name")) == null ? ok(null) : reply("1107", "昵称已存在"));
        // Does the phone own a house? (518 has the same path.)
        s.open(502, r -> ok(ownedHouses(s, r.p("mobile"), null).size() > 0 ? "1" : "0"));
        s.open(505, r -> {
            s.list("error_logs").add(obj("owner_id", r.p("owner_id"), "time", System.currentTimeMillis() / 1000));
            return ok(null);
        });
        for (int code : new int[]{503, 532}) {
            s.open(code, r -> {
                JsonObject community = s.find("communities", "shequ_id", r.p("shequ_id"));
                JsonArray list = new JsonArray();
                String ownerName = "";
                for (JsonElement e : ownedHouses(s, r.p("mobile"), r.p("shequ_id"))) {
                    JsonObject h = e.getAsJsonObject();
                    list.add(obj("id", str(h, "id"), "house", str(h, "floor") + "号楼" + str(h, "unit") + "单元" + str(h, "ceng") + "层" + str(h, "room_number")));
                    ownerName = str(ownerOf(s, h), "name");
                }
                JsonObject mo = obj("province", str(community, "province"), "provincename", regionName(s, str(community, "province")),
                        "city", str(community, "city"), "cityname", regionName(s, str(community, "city")),
                        "area", str(community, "area"), "areaname", regionName(s, str(community, "area")),
                        "shequname", str(community, "shequ_name"), "owner_name", ownerName);
                return ok(obj("list", list, "mo", mo));
            });
        }
        // A family member, nanny or tenant binds to a house of the owner whose phone got the code.
        s.open(506, r -> {
            JsonObject user = r.owner();
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            if (user == null) {
                return reply("403", "用户不存在");
            } else if (house == null) {
                return reply("1105", "房产不存在");
            } else if (!r.p("type").matches("[2-5]")) {
                return reply("408", "认证类型不正确");
            } else if (ownerOf(s, house) == null) {
                return reply("1140", "业主房产尚未认证");
            } else if (!r.p("code").equals(s.sentCode(r.p("owner_phone")))
                    || !ownedHouses(s, r.p("owner_phone"), null).contains(house)) {
                return reply("304", "认证失败");
            }
            JsonObject out = bind(s, user, house, r.p("type"));
            if (str(out, "status").equals("200")) {
                user.addProperty("name", r.p("name"));
                user.addProperty("sex", r.p("sex"));
            }
            return out;
        });
        // The owner binds to a house the property lists under the owner's own phone.
        s.open(504, r -> {
            JsonObject user = r.owner();
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            if (user == null) {
                return reply("403", "用户不存在");
            } else if (house == null) {
                return reply("1105", "房产不存在");
            } else if (!str(house, "owner_phone").equals(str(user, "mobile"))) {
                return reply("304", "认证失败");
            }
            JsonObject out = bind(s, user, house, "1");
            if (str(out, "status").equals("200")) {
                user.addProperty("sex", r.p("sex"));
            }
            return out;
        });
        // Registering in a community that does not work with the app: the user joins it with no house.
        s.open(533, r -> {
            JsonObject user = s.find("users", "mobile", r.p("phone"));
            if (user == null || s.find("communities", "id", r.p("mo")) == null) {
                return reply("304", "注册失败");
            } else if (!str(user, "community_id").isEmpty()) {
                return reply("1106", "该用户已注册");
            }
            user.addProperty("community_id", r.p("mo"));
            return ok(null);
        });
        s.open(134, r -> {
            JsonObject user = s.find("users", "mobile", r.p("phone"));
            if (user == null) {
                return reply("1106", "手机号不存在");
            } else if (s.sentCode(r.p("phone")) == null || !r.p("code").equals(s.sentCode(r.p("phone")))) {
                return reply("1104", "验证码不存在");
            } else if (r.p("pwd1").isEmpty() || !r.p("pwd1").equals(r.p("pwd2"))) {
                return reply("1107", "两次输入的密码不一样");
            }
            user.addProperty("pwd", r.p("pwd1"));
            s.newCode(r.p("phone"));
            return ok(null);
        });
        s.on(161, r -> {
            JsonObject c = s.find("communities", "id", r.p("community_id"));
            if (c == null) {
                return reply("1105", "小区不存在");
            }
            JsonObject data = place(s, c);
            data.addProperty("u_type", str(c, "is_he").equals("2") ? "1" : "0");
            return ok(data);
        });
        s.on(512, r -> {
            JsonObject user = r.owner();
            if (user == null || s.find("communities", "shequ_id", r.p("shequ_id")) == null) {
                return reply("1105", "小区不存在");
            }
            user.addProperty("community_id", str(s.find("communities", "shequ_id", r.p("shequ_id")), "id"));
            return ok(null);
        });
        // The community nearest to lat/lng.
        s.on(526, r -> {
            JsonObject best = null;
            double bestDist = Double.MAX_VALUE;
            for (JsonElement e : s.list("communities")) {
                JsonObject c = e.getAsJsonObject();
                double d = Math.pow(num(r.p("lat")) - num(str(c, "lat")), 2) + Math.pow(num(r.p("lng")) - num(str(c, "lng")), 2);
                if (d < bestDist) {
                    best = c;
                    bestDist = d;
                }
            }
            if (best == null) {
                return reply("1105", "附近没有小区");
            }
            return ok(obj("province", str(best, "province"), "provincename", regionName(s, str(best, "province")),
                    "city", str(best, "city"), "cityname", regionName(s, str(best, "city")), "area", str(best, "area")));
        });
    }

    /** The data of a login answer: owner, the user's houses (firstHouse first, the current one: is_mo "1") and the current community. */
    public static JsonObject login(ApiServer s, JsonObject user, String loginKey, String firstHouse) {
        JsonObject owner = pick(user, "id", "name", "mobile", "avatar", "nickname", "sex");
        owner.addProperty("login_key", loginKey);
        JsonArray houses = new JsonArray();
        for (JsonElement e : s.where("residents", "owner_id", str(user, "id"))) {
            JsonObject h = s.find("houses", "id", str(e.getAsJsonObject(), "house_id"));
            JsonObject c = s.find("communities", "id", str(h, "community_id"));
            JsonObject yezhu = ownerOf(s, h);
            JsonObject row = place(s, c);
            row.add("floor", h.get("floor"));
            row.add("unit", h.get("unit"));
            row.add("ceng", h.get("ceng"));
            row.add("room_number", h.get("room_number"));
            row.add("qr_code", h.get("qr_code"));
            row.addProperty("house_property_id", str(h, "id"));
            row.addProperty("type", str(e.getAsJsonObject(), "type"));
            row.addProperty("owner_id", str(yezhu, "id"));
            row.addProperty("owner_name", str(yezhu, "name"));
            row.addProperty("is_mo", "0");
            if (str(h, "id").equals(firstHouse)) {
                JsonArray moved = new JsonArray();
                moved.add(row);
                moved.addAll(houses);
                houses = moved;
            } else {
                houses.add(row);
            }
        }
        if (houses.size() > 0) {
            houses.get(0).getAsJsonObject().addProperty("is_mo", "1");
        }
        JsonObject c = houses.size() > 0
                ? s.find("communities", "id", str(houses.get(0).getAsJsonObject(), "community_id"))
                : s.find("communities", "id", str(user, "community_id"));
        JsonObject yan = place(s, c != null ? c : s.list("communities").get(0).getAsJsonObject());
        yan.addProperty("is_he", str(c, "is_he"));
        yan.addProperty("type", str(c, "type"));
        yan.addProperty("is_mo", c == null ? "0" : "1");
        return obj("owner", owner, "house", houses, "community_yan", yan);
    }

    /** Province, city, area, shequ and community ids and names of a community. */
    static JsonObject place(ApiServer s, JsonObject c) {
        return obj("province", str(c, "province"), "province_name", regionName(s, str(c, "province")),
                "city", str(c, "city"), "city_name", regionName(s, str(c, "city")),
                "area", str(c, "area"), "area_name", regionName(s, str(c, "area")),
                "shequ_id", str(c, "shequ_id"), "shequ_name", str(c, "shequ_name"),
                "community_id", str(c, "id"), "community_name", str(c, "community_name"));
    }

    /** The user living in the house as its owner (type 1), or null. */
    static JsonObject ownerOf(ApiServer s, JsonObject house) {
        for (JsonElement e : s.where("residents", "house_id", str(house, "id"))) {
            if (str(e.getAsJsonObject(), "type").equals("1")) {
                return s.find("users", "id", str(e.getAsJsonObject(), "owner_id"));
            }
        }
        return null;
    }

    /** Houses the property lists under this owner phone, in the community shequId when not null. */
    static JsonArray ownedHouses(ApiServer s, String phone, String shequId) {
        JsonArray out = new JsonArray();
        for (JsonElement h : s.where("houses", "owner_phone", phone)) {
            JsonObject c = s.find("communities", "id", str(h.getAsJsonObject(), "community_id"));
            if (shequId == null || str(c, "shequ_id").equals(shequId)) {
                out.add(h);
            }
        }
        return out;
    }

    /** Adds the user to the house as type, or answers why not. */
    private static JsonObject bind(ApiServer s, JsonObject user, JsonObject house, String type) {
        for (JsonElement e : s.where("residents", "owner_id", str(user, "id"))) {
            if (str(e.getAsJsonObject(), "house_id").equals(str(house, "id"))) {
                return reply("1109", "已经绑定该房产了");
            }
        }
        s.list("residents").add(obj("owner_id", str(user, "id"), "house_id", str(house, "id"), "type", type));
        user.addProperty("community_id", str(house, "community_id"));
        return ok(null);
    }

    /** The name of a province, city or area id of the region tree. */
    public static String regionName(ApiServer s, String id) {
        return regionName(s.list("regions"), id);
    }

    private static String regionName(JsonArray level, String id) {
        for (JsonElement e : level) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id)) {
                return str(o, "name");
            }
            if (o.has("class")) {
                String name = regionName(o.getAsJsonArray("class"), id);
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        return "";
    }

    /** Provinces > cities > areas > communities > buildings > units > floors > rooms, each level under "class". */
    private static JsonArray areaTree(ApiServer s) {
        JsonArray provinces = new JsonArray();
        for (JsonElement p : s.list("regions")) {
            JsonObject province = pick(p.getAsJsonObject(), "id", "name");
            JsonArray cities = new JsonArray();
            for (JsonElement ci : p.getAsJsonObject().getAsJsonArray("class")) {
                JsonObject city = pick(ci.getAsJsonObject(), "id", "name");
                JsonArray areas = new JsonArray();
                for (JsonElement a : ci.getAsJsonObject().getAsJsonArray("class")) {
                    JsonObject area = pick(a.getAsJsonObject(), "id", "name");
                    JsonArray communities = new JsonArray();
                    for (JsonElement c : s.where("communities", "area", str(a.getAsJsonObject(), "id"))) {
                        JsonObject community = pick(c.getAsJsonObject(), "id", "community_name", "is_he");
                        JsonArray floors = new JsonArray();
                        for (JsonElement h : s.where("houses", "community_id", str(c.getAsJsonObject(), "id"))) {
                            JsonObject house = h.getAsJsonObject();
                            JsonArray units = child(floors, "floor", str(house, "floor"));
                            JsonArray cengs = child(units, "unit", str(house, "unit"));
                            JsonArray rooms = child(cengs, "ceng", str(house, "ceng"));
                            rooms.add(obj("id", str(house, "id"), "room_number", str(house, "room_number")));
                        }
                        community.add("class", floors);
                        communities.add(community);
                    }
                    area.add("class", communities);
                    areas.add(area);
                }
                city.add("class", areas);
                cities.add(city);
            }
            province.add("class", cities);
            provinces.add(province);
        }
        return provinces;
    }

    /** The "class" list of the entry of level whose field is value, added when missing. */
    private static JsonArray child(JsonArray level, String field, String value) {
        for (JsonElement e : level) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject().getAsJsonArray("class");
            }
        }
        JsonObject entry = obj(field, value, "class", new JsonArray());
        level.add(entry);
        return entry.getAsJsonArray("class");
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
