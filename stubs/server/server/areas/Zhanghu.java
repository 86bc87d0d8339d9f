// Stands in for the API server's account endpoints: house authentication, my houses and members, profile, family key, feedback, invites, phone book.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import server.ApiServer;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.reply;
import static server.ApiServer.str;

public class Zhanghu {

    public static void register(final ApiServer s) {
        // Houses the property lists under my phone that I have not bound yet.
        s.on(527, r -> {
            JsonObject user = r.owner();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("houses", "owner_phone", str(user, "mobile"))) {
                JsonObject h = e.getAsJsonObject();
                if (resident(s, str(user, "id"), str(h, "id")) == null) {
                    list.add(obj("houseid", str(h, "id"), "house", address(s, h)));
                }
            }
            return ok(list);
        });
        // The owner binds a house listed under the owner's own phone.
        s.on(528, r -> {
            JsonObject user = r.owner();
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            if (user == null) {
                return reply("403", "用户不存在");
            } else if (house == null) {
                return reply("1105", "房产不存在");
            } else if (!str(house, "owner_phone").equals(str(user, "mobile"))) {
                return reply("1108", "业主手机号错误");
            }
            return bind(s, user, house, "1");
        });
        // The last four digits of the owner phone the property keeps for a room.
        s.open(12, r -> {
            JsonObject house = room(s, r);
            if (house == null) {
                return reply("1105", "房产不存在");
            }
            String phone = str(house, "owner_phone");
            return ok(obj("owner_phone", phone.substring(Math.max(0, phone.length() - 4)), "owner_bphone", ""));
        });
        // Another member binds a room with the code sent to its owner's phone.
        s.on(529, r -> {
            JsonObject user = r.owner();
            JsonObject house = room(s, r);
            if (user == null) {
                return reply("403", "用户不存在");
            } else if (house == null) {
                return reply("1105", "房产验证错误");
            } else if (!str(house, "owner_phone").equals(r.p("owner_phone"))) {
                return reply("1108", "业主手机号错误");
            } else if (!r.p("code").equals(s.sentCode(r.p("owner_phone")))) {
                return reply("1104", "验证码不存在");
            } else if (Start.ownerOf(s, house) == null) {
                return reply("1140", "业主房产尚未认证");
            }
            return bind(s, user, house, r.p("type"));
        });
        // My houses, each with the other members living there.
        s.on(80, r -> {
            String me = r.p("owner_id");
            JsonArray data = new JsonArray();
            for (JsonElement e : s.where("residents", "owner_id", me)) {
                JsonObject mine = e.getAsJsonObject();
                JsonObject h = s.find("houses", "id", str(mine, "house_id"));
                JsonArray members = new JsonArray();
                for (JsonElement m : s.where("residents", "house_id", str(h, "id"))) {
                    JsonObject row = m.getAsJsonObject();
                    if (!str(row, "owner_id").equals(me)) {
                        JsonObject u = s.find("users", "id", str(row, "owner_id"));
                        members.add(obj("id", id(s, row), "nickname", str(u, "nickname"), "owner_phone", str(u, "mobile"), "type", str(row, "type")));
                    }
                }
                data.add(obj("id", id(s, mine), "house_property_id", str(h, "id"), "address", address(s, h), "type", str(mine, "type"), "class", members));
            }
            return ok(data);
        });
        // The house's owner renames a member.
        s.on(81, r -> {
            JsonObject row = member(s, r);
            if (row == null) {
                return reply("403", "无权限操作");
            }
            JsonObject u = s.find("users", "id", str(row, "owner_id"));
            JsonObject other = s.find("users", "nickname", r.p("name"));
            if (other != null && other != u) {
                return reply("1215", "昵称已存在");
            }
            u.addProperty("nickname", r.p("name"));
            return ok(null);
        });
        // The house's owner removes a member.
        s.on(82, r -> {
            JsonObject row = member(s, r);
            if (row == null) {
                return reply("403", "无权限操作");
            }
            s.list("residents").remove(row);
            return ok(null);
        });
        // The house's owner adds a member with a new account.
        s.on(83, r -> {
            JsonObject mine = resident(s, r.p("owner_id"), r.p("house_property_id"));
            if (mine == null || !str(mine, "type").equals("1")) {
                return reply("403", "无权限操作");
            } else if (!r.p("type").matches("[2-5]")) {
                return reply("408", "角色不正确");
            } else if (s.find("users", "mobile", r.p("owner_phone")) != null) {
                return reply("1106", "手机号已存在");
            } else if (s.find("users", "nickname", r.p("nickname")) != null) {
                return reply("1215", "昵称已存在");
            }
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            String id = s.nextId("users");
            s.list("users").add(obj("id", id, "mobile", r.p("owner_phone"), "pwd", r.p("pwd"), "name", r.p("owner_name"),
                    "nickname", r.p("nickname"), "sex", "", "avatar", "img/avatar_" + id + ".png", "community_id", str(house, "community_id"),
                    "score", "0", "cash_red", "0.00", "sign_date", "", "sign_days", "0"));
            s.list("residents").add(obj("id", s.nextId("residents"), "owner_id", id, "house_id", r.p("house_property_id"), "type", r.p("type")));
            return ok(null);
        });
        // Leaving one of my houses.
        s.on(84, r -> {
            JsonObject row = s.find("residents", "id", r.p("id"));
            if (row == null || !str(row, "owner_id").equals(r.p("owner_id"))) {
                return reply("403", "无权限操作");
            }
            s.list("residents").remove(row);
            return ok(null);
        });
        s.on(85, r -> {
            JsonObject user = r.owner();
            JsonObject other = s.find("users", "nickname", r.p("nickname"));
            if (user == null) {
                return reply("403", "用户不存在");
            } else if (!r.p("nickname").isEmpty() && other != null && other != user) {
                return reply("1215", "昵称已存在");
            }
            for (String f : new String[]{"nickname", "sex", "name"}) {
                if (!r.p(f).isEmpty()) {
                    user.addProperty(f, r.p(f));
                }
            }
            return ok(null);
        });
        s.on(86, r -> {
            JsonObject user = r.owner();
            if (user == null || !str(user, "pwd").equals(r.p("old_pwd"))) {
                return reply("504", "旧密码错误");
            } else if (r.p("new_pwd").isEmpty() || !r.p("new_pwd").equals(r.p("new_pwd1"))) {
                return reply("503", "新密码不相同");
            }
            user.addProperty("pwd", r.p("new_pwd"));
            return ok(null);
        });
        s.on(87, r -> {
            JsonObject user = r.owner();
            String phone = r.p("owner_phone");
            if (user == null || !str(user, "pwd").equals(r.p("old_pwd"))) {
                return reply("504", "密码错误");
            } else if (s.find("users", "mobile", phone) != null) {
                return reply("1261", "手机号已注册");
            } else if (!r.p("code").equals(s.sentCode(phone))) {
                return reply("1104", "验证码不存在");
            }
            user.addProperty("mobile", phone);
            return ok(null);
        });
        s.on(98, r -> {
            JsonObject user = r.owner();
            return user == null ? reply("403", "用户不存在") : ok(ApiServer.pick(user, "id", "nickname", "name", "mobile", "avatar", "sex"));
        });
        s.resident(94, r -> {
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            return house == null ? reply("1105", "房产不存在") : ok(obj("home_key", str(house, "home_key")));
        });
        // The owner or co-owner sets a new family key with the code sent to the phone.
        s.resident(95, r -> {
            JsonObject row = resident(s, r.p("owner_id"), r.p("house_property_id"));
            JsonObject user = r.owner();
            if (row == null || !str(row, "type").matches("[12]")) {
                return reply("403", "无权限操作");
            } else if (!str(user, "mobile").equals(r.p("owner_phone")) || !r.p("code").equals(s.sentCode(r.p("owner_phone")))) {
                return reply("1252", "验证码已过期");
            } else if (!r.p("secret").matches("[0-9A-Za-z]{6,18}")) {
                return reply("400", "家庭密钥格式不正确");
            }
            s.find("houses", "id", r.p("house_property_id")).addProperty("home_key", r.p("secret"));
            return ok(null);
        });
        s.on(147, r -> {
            JsonObject house = s.find("houses", "id", r.p("house_property_id"));
            if (house == null || !str(house, "home_key").equals(r.p("home_key"))) {
                return reply("1107", "输入的家庭密钥不正确");
            }
            return ok(null);
        });
        // Feedback with its pictures, kept with the stored file names.
        s.on(96, r -> {
            if (r.p("title").isEmpty() || r.p("content").isEmpty()) {
                return reply("400", "请填写标题和内容");
            }
            String id = s.nextId("feedbacks");
            JsonArray images = new JsonArray();
            List<byte[]> files = r.files.get("file[]");
            for (int i = 0; files != null && i < files.size(); i++) {
                images.add("img/feedback_" + id + "_" + i + ".png");
            }
            s.list("feedbacks").add(obj("id", id, "owner_id", r.p("owner_id"), "shequ_id", r.p("shequ_id"), "community_id", r.p("community_id"),
                    "title", r.p("title"), "content", r.p("content"), "images", images));
            return ok(null);
        });
        // My invite code, the friends who joined with it and the invite banners of my community.
        s.on(556, r -> {
            JsonObject user = r.owner();
            JsonArray invited = new JsonArray();
            for (JsonElement e : s.where("invites", "owner_id", str(user, "id"))) {
                invited.add(ApiServer.pick(e.getAsJsonObject(), "phone", "time"));
            }
            JsonArray banner = new JsonArray();
            for (JsonElement e : s.list("invite_banners")) {
                String shequ = str(e.getAsJsonObject(), "shequ_id");
                if (shequ.isEmpty() || shequ.equals(r.p("shequ_id"))) {
                    banner.add(e);
                }
            }
            // The invite code is the user's id after "ZL" and a leading 1: user 7 has ZL100007.
            return ok(obj("invitecode", "ZL" + (100000 + Integer.parseInt(str(user, "id"))), "count", String.valueOf(invited.size()),
                    "rule", str(s.db, "invite_rule"), "banner", banner, "invitelist", invited));
        });
        // The community's phone book by group, the names holding the search text.
        s.open(162, r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.where("phone_book", "shequ_id", r.p("shequ_id"))) {
                JsonArray tels = new JsonArray();
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tellist")) {
                    if (str(t.getAsJsonObject(), "tname").contains(r.p("name"))) {
                        tels.add(t);
                    }
                }
                if (tels.size() > 0) {
                    data.add(obj("sname", str(e.getAsJsonObject(), "sname"), "tellist", tels));
                }
            }
            return ok(data);
        });
    }

    /** "挚邻花园1号楼1单元3层301". */
    private static String address(ApiServer s, JsonObject h) {
        return str(s.find("communities", "id", str(h, "community_id")), "community_name")
                + str(h, "floor") + "号楼" + str(h, "unit") + "单元" + str(h, "ceng") + "层" + str(h, "room_number");
    }

    /** The house at community_id, floor, unit, ceng and room_number of the request, or null. */
    static JsonObject room(ApiServer s, ApiServer.Req r) {
        for (JsonElement e : s.where("houses", "community_id", r.p("community_id"))) {
            JsonObject h = e.getAsJsonObject();
            if (str(h, "floor").equals(r.p("floor")) && str(h, "unit").equals(r.p("unit"))
                    && str(h, "ceng").equals(r.p("ceng")) && str(h, "room_number").equals(r.p("room_number"))) {
                return h;
            }
        }
        return null;
    }

    /** The residents row of the user in the house, or null. */
    private static JsonObject resident(ApiServer s, String ownerId, String houseId) {
        for (JsonElement e : s.where("residents", "owner_id", ownerId)) {
            if (str(e.getAsJsonObject(), "house_id").equals(houseId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The id of a residents row, given one the first time it is asked. */
    private static String id(ApiServer s, JsonObject row) {
        if (str(row, "id").isEmpty()) {
            row.addProperty("id", s.nextId("residents"));
        }
        return str(row, "id");
    }

    /** The residents row named by id when the caller owns (type 1) its house, else null. */
    private static JsonObject member(ApiServer s, ApiServer.Req r) {
        JsonObject row = s.find("residents", "id", r.p("id"));
        JsonObject mine = row == null ? null : resident(s, r.p("owner_id"), str(row, "house_id"));
        return mine != null && mine != row && str(mine, "type").equals("1") ? row : null;
    }

    private static JsonObject bind(ApiServer s, JsonObject user, JsonObject house, String type) {
        if (resident(s, str(user, "id"), str(house, "id")) != null) {
            return reply("1109", "该房产已经绑定过了");
        }
        s.list("residents").add(obj("id", s.nextId("residents"), "owner_id", str(user, "id"), "house_id", str(house, "id"), "type", type));
        user.addProperty("community_id", str(house, "community_id"));
        return ok(null);
    }
}
