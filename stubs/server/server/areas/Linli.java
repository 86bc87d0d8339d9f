// Stands in for the API server's neighbours endpoints: the new feed's posts, likes, favourites, comments, search, replies, and the old forum.
package server.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import server.ApiServer;
import server.ApiServer.Req;

import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.reply;
import static server.ApiServer.str;

/**
 * Data: neighbor_posts (new feed; likes and favs are owner id lists), neighbor_comments (post_id,
 * owner_id, con, hid = replied comment, huid = replied owner, read), neighbor_classes,
 * neighbor_hot (search words and how often they were searched); forum_posts and forum_comments
 * (old forum); uploads (stored pictures and videos).
 */
public class Linli {

    public static void register(final ApiServer s) {
        forum(s);
        // ---- new feed ----
        s.resident(567, r -> toggle(s, r, "likes", true, "点赞成功"));
        s.on(566, r -> toggle(s, r, "likes", false, "取消点赞成功"));
        s.resident(581, r -> toggle(s, r, "favs", true, "收藏成功"));
        s.on(582, r -> toggle(s, r, "favs", false, "取消收藏成功"));
        s.resident(568, r -> {
            JsonObject post = s.find("neighbor_posts", "id", r.p("id"));
            if (post == null) {
                return feedReply(false, "该动态已删除");
            }
            JsonObject c = comment(s, "neighbor_comments", r, "post_id", str(post, "id"));
            JsonObject data = commentData(s, c, str(post, "id"));
            JsonObject earned = FangwuTiaosao.earn(s, r.owner(), FangwuTiaosao.COMMENT_SCORE);
            data.add("score", earned.get("score"));
            data.add("score_limit", earned.get("score_limit"));
            JsonObject out = feedReply(true, str(earned, "score_limit").equals("1") ? "评论成功" : "积分+" + str(earned, "score"));
            out.add("data", data);
            return out;
        });
        s.on(569, r -> {
            JsonObject c = s.find("neighbor_comments", "id", r.p("id"));
            if (c == null || !str(c, "owner_id").equals(r.p("owner_id"))) {
                return reply("1105", "评论不存在");
            }
            s.list("neighbor_comments").remove(c);
            return ok(null);
        });
        s.on(575, r -> {
            JsonObject post = s.find("neighbor_posts", "id", r.p("id"));
            if (post == null || !str(post, "owner_id").equals(r.p("owner_id"))) {
                return feedReply(false, "该动态不存在");
            }
            s.list("neighbor_posts").remove(post);
            for (JsonElement e : s.where("neighbor_comments", "post_id", r.p("id"))) {
                s.list("neighbor_comments").remove(e);
            }
            return feedReply(true, "删除成功");
        });
        s.open(572, r -> {
            JsonObject out = ok(obj("icon", s.list("neighbor_classes")));
            out.addProperty("success", true);
            return out;
        });
        // Hot words: the words searched most often, at most eight.
        s.open(570, r -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement e : s.list("neighbor_hot")) {
                words.add(e.getAsJsonObject());
            }
            Collections.sort(words, Comparator.comparing((JsonObject w) -> Integer.parseInt(str(w, "times"))).reversed());
            JsonArray lst = new JsonArray();
            for (int i = 0; i < words.size() && i < 8; i++) {
                lst.add(str(words.get(i), "keyword"));
            }
            JsonObject out = ok(obj("lst", lst));
            out.addProperty("success", true);
            return out;
        });
        // Search: the community's posts whose text holds the keyword (and of the class, when given).
        s.on(571, r -> {
            String keyword = r.p("keyword");
            if (!keyword.isEmpty() && r.p("page").equals("1")) {
                JsonObject word = s.find("neighbor_hot", "keyword", keyword);
                if (word == null) {
                    s.list("neighbor_hot").add(obj("keyword", keyword, "times", "1"));
                } else {
                    word.addProperty("times", String.valueOf(Integer.parseInt(str(word, "times")) + 1));
                }
            }
            JsonArray found = new JsonArray();
            for (JsonElement e : s.where("neighbor_posts", "shequ_id", r.p("shequ_id"))) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "item_detail").contains(keyword)
                        && (r.p("transaction_type").isEmpty() || r.p("transaction_type").equals(str(p, "transaction_type")))) {
                    found.add(p);
                }
            }
            return feed(s, r, found, r.p("owner_id"));
        });
        s.on(576, r -> feed(s, r, s.where("neighbor_posts", "owner_id", r.p("owner_id")), r.p("owner_id")));
        // One post in detail, as the signed-in owner sees it (the call names no owner).
        s.on(574, r -> {
            JsonObject post = s.find("neighbor_posts", "id", r.p("id"));
            if (post == null) {
                return feedReply(false, "该动态已删除");
            }
            JsonObject data = Tabs.neighborPost(s, post, s.ownerOf(r.p("login_key")));
            data.addProperty("url", "img/share_neighbor_" + str(post, "id") + ".png");
            JsonObject out = feedReply(true, "");
            out.add("data", data);
            return out;
        });
        // New replies to my posts, newest first; reading them marks them read.
        s.on(577, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("neighbor_comments")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject post = s.find("neighbor_posts", "id", str(c, "post_id"));
                if (str(post, "owner_id").equals(r.p("owner_id")) && !str(c, "owner_id").equals(r.p("owner_id"))) {
                    mine.add(c);
                }
            }
            Collections.reverse(mine);
            JsonArray data = new JsonArray();
            for (JsonObject c : mine) {
                JsonObject post = s.find("neighbor_posts", "id", str(c, "post_id"));
                JsonObject user = s.find("users", "id", str(c, "owner_id"));
                JsonArray photos = post.has("article_photo") ? post.getAsJsonArray("article_photo") : new JsonArray();
                data.add(obj("id", str(post, "id"), "avatar", str(user, "avatar"), "nickname", str(user, "nickname"),
                        "content", str(c, "con"), "ctime", str(c, "ctime"), "media", photos.size() > 0 ? photos.get(0).getAsString() : "",
                        "is_zan", ApiServer.contains(post, "likes", str(c, "owner_id")) ? "1" : "0"));
                c.addProperty("read", "1");
            }
            JsonObject out = feedReply(true, "");
            out.add("data", data);
            return out;
        });
        // Publish (multipart, sent without the session key): pictures and videos are stored.
        s.open(573, r -> {
            if (s.find("users", "id", r.p("owner_id")) == null) {
                return feedReply(false, "用户不存在");
            }
            if (r.p("item_detail").isEmpty()) {
                return feedReply(false, "请输入发布内容");
            }
            JsonObject post = obj("id", s.nextId("neighbor_posts"), "owner_id", r.p("owner_id"), "shequ_id", r.p("shequ_id"),
                    "transaction_type", r.p("transaction_type"), "item_detail", r.p("item_detail"),
                    "ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "article_photo", uploads(s, r, "article_photo[]"), "video", new JsonArray(), "likes", new JsonArray(), "favs", new JsonArray());
            for (JsonElement v : uploads(s, r, "video[]")) {
                post.getAsJsonArray("video").add(obj("path", v, "thumb", v));
            }
            s.list("neighbor_posts").add(post);
            JsonObject earned = FangwuTiaosao.earn(s, s.find("users", "id", r.p("owner_id")), FangwuTiaosao.POST_SCORE);
            JsonObject out = feedReply(true, str(earned, "score_limit").equals("1") ? "发布成功" : "积分+" + str(earned, "score"));
            out.add("data", earned);
            return out;
        });
    }

    /** The old forum (邻里活动) and the community votes listed beside it. */
    private static void forum(final ApiServer s) {
        // Approved posts of the community whose text holds title, newest first, paged.
        s.on(71, r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.where("forum_posts", "shequ_id", r.p("shequ_id"))) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "status").equals("1") && str(p, "content").contains(r.p("title"))) {
                    found.add(p);
                }
            }
            return forumPage(s, r, found);
        });
        s.on(7101, r -> forumPage(s, r, s.where("forum_posts", "owner_id", r.p("owner_id"))));
        s.on(241, r -> {
            JsonObject p = s.find("forum_posts", "id", r.p("id"));
            return p == null ? reply("1105", "该动态已删除") : ok(forumPost(s, p, r.p("owner_id")));
        });
        s.resident(72, r -> forumToggle(s, r, "favs", true));
        s.on(73, r -> forumToggle(s, r, "favs", false));
        s.resident(74, r -> forumToggle(s, r, "likes", true));
        s.on(75, r -> forumToggle(s, r, "likes", false));
        s.resident(76, r -> {
            JsonObject p = s.find("forum_posts", "id", r.p("id"));
            if (p == null) {
                return reply("1105", "该动态已删除");
            }
            JsonObject c = comment(s, "forum_comments", r, "neighbor_id", str(p, "id"));
            JsonObject data = commentData(s, c, str(p, "id"));
            JsonObject earned = FangwuTiaosao.earn(s, r.owner(), FangwuTiaosao.COMMENT_SCORE);
            data.add("score", earned.get("score"));
            data.add("score_limit", earned.get("score_limit"));
            return ok(data);
        });
        s.on(78, r -> {
            JsonObject p = s.find("forum_posts", "id", r.p("id"));
            if (p == null || !str(p, "owner_id").equals(r.p("owner_id"))) {
                return reply("1105", "该动态不存在");
            }
            s.list("forum_posts").remove(p);
            for (JsonElement e : s.where("forum_comments", "neighbor_id", r.p("id"))) {
                s.list("forum_comments").remove(e);
            }
            return ok(null);
        });
        // Publish (multipart file[] and con); shown once approved, which the stand-in does at once.
        s.resident(77, r -> {
            if (r.p("con").isEmpty()) {
                return reply("400", "请输入发布内容");
            }
            List<String> images = new ArrayList<>();
            for (JsonElement u : uploads(s, r, "file[]")) {
                images.add(u.getAsString());
            }
            s.list("forum_posts").add(obj("id", s.nextId("forum_posts"), "owner_id", r.p("owner_id"), "shequ_id", r.p("shequ_id"),
                    "content", r.p("con"), "images", String.join(",", images), "n_type", "2", "status", "1",
                    "ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "likes", new JsonArray(), "favs", new JsonArray()));
            return ok(FangwuTiaosao.earn(s, r.owner(), FangwuTiaosao.POST_SCORE));
        });
        // The votes of the community's units whose title holds title, newest first, paged.
        s.on(79, r -> {
            JsonArray found = new JsonArray();
            for (JsonElement u : s.where("units", "shequ_id", r.p("shequ_id"))) {
                for (JsonElement e : s.where("votes", "unit_id", str(u.getAsJsonObject(), "id"))) {
                    if (str(e.getAsJsonObject(), "title").contains(r.p("title"))) {
                        found.add(e);
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : r.page(Tabs.newest(found, "ctime"))) {
                JsonObject v = e.getAsJsonObject();
                boolean voted = false;
                for (JsonElement b : s.where("vote_ballots", "vote_id", str(v, "id"))) {
                    voted |= str(b.getAsJsonObject(), "owner_id").equals(r.p("owner_id"));
                }
                out.add(obj("id", str(v, "id"), "title", str(v, "title"), "img", str(v, "img_thum"),
                        "name", str(s.find("units", "id", str(v, "unit_id")), "name"), "participant_scope", str(v, "participant_scope"),
                        "is_comment", str(v, "is_comment"), "is_ping", voted ? "1" : "0", "is_guo", ended(v) ? "1" : "0"));
            }
            return ok(out);
        });
    }

    private static JsonObject forumPage(ApiServer s, Req r, JsonArray posts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.page(Tabs.newest(posts, "ctime"))) {
            out.add(forumPost(s, e.getAsJsonObject(), r.p("owner_id")));
        }
        return ok(out);
    }

    /** One forum post as the viewer sees it. */
    private static JsonObject forumPost(ApiServer s, JsonObject p, String viewer) {
        JsonObject poster = s.find("users", "id", str(p, "owner_id"));
        JsonObject out = ApiServer.pick(p, "id", "owner_id", "content", "images", "n_type", "status");
        out.addProperty("avatar", str(poster, "avatar"));
        out.addProperty("nickname", str(poster, "nickname"));
        out.addProperty("duan_time", str(p, "ctime").substring(0, 16));
        out.addProperty("zan_num", String.valueOf(p.getAsJsonArray("likes").size()));
        out.addProperty("is_zan", ApiServer.contains(p, "likes", viewer) ? "1" : "0");
        out.addProperty("is_shoucang", ApiServer.contains(p, "favs", viewer) ? "1" : "0");
        JsonArray pl = new JsonArray();
        for (JsonElement e : s.where("forum_comments", "neighbor_id", str(p, "id"))) {
            pl.add(commentData(s, e.getAsJsonObject(), str(p, "id")));
        }
        out.add("pl", pl);
        return out;
    }

    private static JsonObject forumToggle(ApiServer s, Req r, String field, boolean add) {
        JsonObject p = s.find("forum_posts", "id", r.p("id"));
        if (p == null) {
            return reply("1105", "该动态已删除");
        }
        JsonPrimitive me = new JsonPrimitive(r.p("owner_id"));
        if (add && !p.getAsJsonArray(field).contains(me)) {
            p.getAsJsonArray(field).add(me);
        } else if (!add) {
            p.getAsJsonArray(field).remove(me);
        }
        return ok(null);
    }

    /** Whether the vote's end (etime: a time, or "+N" days from the first look) has passed. */
    private static boolean ended(JsonObject v) {
        String e = str(v, "etime");
        if (e.startsWith("+") || e.startsWith("-")) {
            if (!v.has("etime_at")) {
                v.addProperty("etime_at", System.currentTimeMillis() / 1000 + Long.parseLong(e.replace("+", "")) * 86400);
            }
            return v.get("etime_at").getAsLong() < System.currentTimeMillis() / 1000;
        }
        return e.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) < 0;
    }

    // ---- helpers ----

    /** A reply of the new feed's form: success and message beside the status. */
    private static JsonObject feedReply(boolean success, String message) {
        JsonObject out = success ? ok(null) : reply("400", message);
        out.addProperty("success", success);
        out.addProperty("message", message);
        return out;
    }

    /** Adds or removes the owner in the post's list field (likes or favs). */
    private static JsonObject toggle(ApiServer s, Req r, String field, boolean add, String message) {
        JsonObject post = s.find("neighbor_posts", "id", r.p("id"));
        if (post == null) {
            return feedReply(false, "该动态已删除");
        }
        if (!post.has(field)) {
            post.add(field, new JsonArray());
        }
        JsonArray ids = post.getAsJsonArray(field);
        JsonPrimitive me = new JsonPrimitive(r.p("owner_id"));
        if (add && !ids.contains(me)) {
            ids.add(me);
        } else if (!add) {
            ids.remove(me);
        }
        return feedReply(true, message);
    }

    /** A page of posts, newest first, in the feed's shape. */
    private static JsonObject feed(ApiServer s, Req r, JsonArray posts, String viewer) {
        JsonArray lst = new JsonArray();
        for (JsonElement e : r.page(Tabs.newest(posts, "ctime"))) {
            lst.add(Tabs.neighborPost(s, e.getAsJsonObject(), viewer));
        }
        JsonObject out = ok(obj("lst", lst));
        out.addProperty("success", true);
        return out;
    }

    /** Stores a new comment (con, hid, huid of the request) on the post named by key = value. */
    private static JsonObject comment(ApiServer s, String list, Req r, String key, String value) {
        JsonObject c = obj("id", s.nextId(list), key, value, "owner_id", r.p("owner_id"), "con", r.p("con"),
                "hid", r.p("hid").isEmpty() ? "0" : r.p("hid"), "huid", r.p("huid").equals("0") ? "" : r.p("huid"),
                "read", "0", "ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.list(list).add(c);
        return c;
    }

    /** What the app shows of a comment it just added. */
    private static JsonObject commentData(ApiServer s, JsonObject c, String postId) {
        return obj("id", str(c, "id"), "neighbor_id", postId, "owner_id", str(c, "owner_id"), "con", str(c, "con"),
                "nickname", str(s.find("users", "id", str(c, "owner_id")), "nickname"), "hid", str(c, "hid"), "huid", str(c, "huid"),
                "pnickname", str(s.find("users", "id", str(c, "huid")), "nickname"));
    }

    /** The files of one multipart field, stored, as the list of their picture names. */
    private static JsonArray uploads(ApiServer s, Req r, String field) {
        JsonArray urls = new JsonArray();
        List<byte[]> files = r.files.get(field);
        for (byte[] f : files == null ? new ArrayList<byte[]>() : files) {
            String id = s.nextId("uploads");
            String url = "img/upload_" + id + ".png";
            s.list("uploads").add(obj("id", id, "url", url, "owner_id", r.p("owner_id"),
                    "size", f.length, "data", Base64.getEncoder().encodeToString(f)));
            urls.add(url);
        }
        return urls;
    }
}
