/*
 * Part of the stand-in of the app's backend (see RentServer), written from the app's calls:
 * messages by category, message settings, contacts, the profile and avatar, and the community
 * feed (posts, likes, replies).
 */
package rentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static rentserver.RentServer.Err;
import static rentserver.RentServer.Req;
import static rentserver.RentServer.ok;
import static rentserver.RentServer.str;

class Messages implements RentServer.Area {

    private final RentServer s;

    Messages(RentServer s) {
        this.s = s;
    }

    @Override
    public JsonObject call(String op, Req r) throws Err {
        switch (op) {
            case "get_msg":
                return messages(r);
            case "/api/del_msg":
                return delete(r);
            case "is_msg":
                return settings(r);
            case "/api/get_friend":
                return contacts(r);
            case "save_user":
                return saveUser(r);
            case "/api/update_tx":
                return avatar(r);
            case "circle":
                return circle(r);
            case "dianzan":
                return like(r);
            case "huifu":
                return reply(r);
            case "set_circle":
                return post(r);
            default:
                return null;
        }
    }

    /** The app's category numbers (msg_type), the type their messages are kept under, and the title. */
    private static final String[][] KINDS = {{"3", "sys", "系统消息"}, {"5", "pay", "账户消息"}, {"4", "user", "合约消息"}};

    /** The user's messages of the category, newest first; they count as read from now on. */
    private JsonObject messages(Req r) throws Err {
        List<JsonObject> mine = s.rows("messages", "user_id", r.user().get("id").getAsInt());
        Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (String[] kind : KINDS) {
            for (JsonObject m : mine) {
                if (kind[0].equals(r.get("msg_type")) && kind[1].equals(str(m, "type"))) {
                    m.addProperty("read", 1);
                    JsonObject row = m.deepCopy();
                    row.addProperty("title", kind[2]);
                    out.add(row);
                }
            }
        }
        return ok("", out);
    }

    private JsonObject delete(Req r) throws Err {
        int user = r.user().get("id").getAsInt();
        JsonArray all = s.table("messages");
        for (int i = 0; i < all.size(); i++) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (m.get("id").getAsInt() == r.num("rid", -1) && m.get("user_id").getAsInt() == user) {
                all.remove(i);
                return ok("删除成功", null);
            }
        }
        throw new Err("0", "消息不存在");
    }

    private JsonObject settings(Req r) throws Err {
        JsonObject user = r.user();
        user.addProperty("is_msr", r.num("is_msr", 0) == 1 ? "1" : "0");
        user.addProperty("is_jm", r.num("is_jm", 0) == 1 ? "1" : "0");
        return ok("设置成功", null);
    }

    private JsonObject contacts(Req r) throws Err {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.rows("contacts", "user_id", r.user().get("id").getAsInt())) {
            out.add(c);
        }
        return ok("", out);
    }

    private JsonObject saveUser(Req r) throws Err {
        JsonObject user = r.user();
        for (String key : new String[]{"name", "nick", "address", "motto"}) {
            user.addProperty(key, r.get(key));
        }
        user.addProperty("sex", r.num("sex", 1) == 0 ? "0" : "1");
        return ok("修改成功", null);
    }

    /** The uploaded avatar becomes the user's; its path comes back as filepath. */
    private JsonObject avatar(Req r) throws Err {
        JsonObject user = r.user();
        if (!r.get("avatar").startsWith("uploads/")) {
            throw new Err("0", "请选择图片");
        }
        user.addProperty("avatar", r.get("avatar"));
        JsonObject out = ok("上传成功", null);
        out.addProperty("filepath", r.get("avatar"));
        return out;
    }

    /** Posts whose text holds the search words, newest first, ten a page. */
    private JsonObject circle(Req r) {
        JsonObject me = r.optUser();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table("circles")) {
            JsonObject post = e.getAsJsonObject();
            if (str(post, "content").contains(r.get("like"))) {
                found.add(0, post);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : RentServer.page(found, r.num("p", 1), 10)) {
            JsonObject post = e.getAsJsonObject().deepCopy();
            JsonArray likes = post.getAsJsonArray("likes");
            JsonObject author = s.byId("users", post.get("user_id").getAsInt());
            post.remove("likes");
            post.addProperty("user_name", str(author, "name"));
            post.addProperty("avatar", str(author, "avatar"));
            post.addProperty("zan", String.valueOf(likes.size()));
            post.addProperty("is_zan", me != null && likes.contains(me.get("id")) ? 1 : 0);
            out.add(post);
        }
        return ok("", out);
    }

    private JsonObject find(Req r, String key) throws Err {
        JsonObject post = s.byId("circles", r.num(key, -1));
        if (post == null) {
            throw new Err("0", "动态不存在");
        }
        return post;
    }

    private JsonObject like(Req r) throws Err {
        JsonObject user = r.user();
        JsonArray likes = find(r, "id").getAsJsonArray("likes");
        if (likes.contains(user.get("id"))) {
            throw new Err("0", "已经赞过了");
        }
        likes.add(user.get("id"));
        return ok("点赞成功", null);
    }

    private JsonObject reply(Req r) throws Err {
        JsonObject user = r.user();
        JsonObject post = find(r, "pid");
        if (r.get("content").isEmpty()) {
            throw new Err("0", "评论内容不能为空");
        }
        JsonObject huifu = new JsonObject();
        huifu.add("user_id", user.get("id"));
        huifu.addProperty("user_name", str(user, "name"));
        // A comment (type 1) answers the post; only a reply (type 2) names whom it answers.
        huifu.addProperty("to_name", r.num("type", 1) == 2 ? r.get("To_name") : "");
        huifu.addProperty("type", r.num("type", 1));
        huifu.addProperty("content", r.get("content"));
        post.getAsJsonArray("huifu").add(huifu);
        return ok("评论成功", null);
    }

    /** A new post with the text and the uploaded pictures file1..n, in order. */
    private JsonObject post(Req r) throws Err {
        JsonObject user = r.user();
        if (r.get("content").isEmpty()) {
            throw new Err("0", "内容不能为空");
        }
        List<String> pictures = new ArrayList<>();
        for (int i = 1; !r.get("file" + i).isEmpty(); i++) {
            pictures.add(r.get("file" + i));
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", s.nextId("circles"));
        post.add("user_id", user.get("id"));
        post.addProperty("content", r.get("content"));
        post.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        post.addProperty("img_url", String.join(",", pictures));
        post.add("likes", new JsonArray());
        post.add("huifu", new JsonArray());
        s.table("circles").add(post);
        return ok("发布成功", null);
    }
}
