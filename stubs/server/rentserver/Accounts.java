/*
 * Part of the stand-in of the app's backend (see RentServer), written from the app's calls:
 * login, registering, passwords, the user, the version check, the message summary, the wallet and the bank cards.
 */
package rentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;

import static rentserver.RentServer.Err;
import static rentserver.RentServer.Req;
import static rentserver.RentServer.ok;
import static rentserver.RentServer.str;

class Accounts implements RentServer.Area {

    private final RentServer s;

    Accounts(RentServer s) {
        this.s = s;
    }

    @Override
    public JsonObject call(String op, Req r) throws Err {
        switch (op) {
            case "login":
                return login(r);
            case "sendCode":
                return sendCode(r);
            case "register":
                return register(r);
            case "forget_the_password":
                return forgetPassword(r);
            case "reset_password":
                return resetPassword(r);
            case "get_user":
                return ok("", userInfo(r.user()));
            case "version":
                return version(r);
            case "get_msg_list":
                return msgList(r);
            case "get_useermoneys":
                return ok("", new JsonPrimitive(str(r.user(), "moneys")));
            case "get_wallet":
                return wallet(r);
            case "get_userbank":
                return ok("", cards(r.user()));
            case "/api/add_bank":
                return addBank(r);
            case "/api/del_bank":
                return delBank(r);
            default:
                return null;
        }
    }

    private JsonObject login(Req r) throws Err {
        JsonObject u = s.userByMobile(r.get("mobile"));
        if (u != null && str(u, "password").equals(r.get("password"))) {
            JsonObject out = ok("登录成功", userInfo(u));
            out.addProperty("token", s.newToken(u.get("id").getAsInt()));
            return out;
        }
        throw new Err("0", "手机号或密码错误");
    }

    private JsonObject sendCode(Req r) throws Err {
        if (!r.get("mobile").matches("1\\d{10}")) {
            throw new Err("0", "手机号码格式不正确");
        }
        s.sendSms(r.get("mobile"));
        return ok("验证码已发送", null);
    }

    private void checkCode(Req r) throws Err {
        if (!s.smsMatches(r.get("mobile"), r.get("code"))) {
            throw new Err("0", "验证码错误");
        }
    }

    private JsonObject register(Req r) throws Err {
        checkCode(r);
        if (s.userByMobile(r.get("mobile")) != null) {
            throw new Err("0", "该手机号已注册");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId("users"));
        u.addProperty("mobile", r.get("mobile"));
        u.addProperty("password", r.get("password"));
        for (String key : new String[]{"name", "nick", "sex", "address", "motto", "avatar", "card", "cardpic1", "cardpic2"}) {
            u.addProperty(key, "");
        }
        u.addProperty("is_rz", 0);
        u.addProperty("is_jm", "0");
        u.addProperty("is_msr", "0");
        u.addProperty("moneys", "0.00");
        s.table("users").add(u);
        return ok("注册成功", null);
    }

    private JsonObject forgetPassword(Req r) throws Err {
        checkCode(r);
        JsonObject u = s.userByMobile(r.get("mobile"));
        if (u == null) {
            throw new Err("0", "该手机号未注册");
        }
        u.addProperty("password", r.get("password"));
        return ok("密码已重置", null);
    }

    private JsonObject resetPassword(Req r) throws Err {
        JsonObject u = r.user();
        if (!str(u, "password").equals(r.get("opassword"))) {
            throw new Err("0", "原密码错误");
        }
        if (r.get("password").isEmpty() || !r.get("password").equals(r.get("passwords"))) {
            throw new Err("0", "两次密码输入不一致");
        }
        u.addProperty("password", r.get("password"));
        return ok("修改成功", null);
    }

    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    private JsonObject version(Req r) {
        JsonObject latest = s.db.getAsJsonObject("version");
        if (r.num("version_code", 0) < Integer.parseInt(str(latest, "version_code"))) {
            JsonObject out = ok("有新版本", latest.deepCopy());
            out.addProperty("code", "0");
            out.getAsJsonObject("data").addProperty("link", s.url() + str(latest, "link"));
            return out;
        }
        return ok("已是最新版本", null);
    }

    /** The latest message and the unread count of each kind; read without a check, so always whole. */
    private JsonObject msgList(Req r) throws Err {
        try {
            return ok("", sections(r.user()));
        } catch (Err e) {
            throw new Err(e.code, e.getMessage(), sections(null));
        }
    }

    private JsonObject sections(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String type : new String[]{"sys", "pay", "user"}) {
            JsonObject section = new JsonObject();
            section.addProperty("content", "");
            section.addProperty("senddate", "");
            int unread = 0;
            List<JsonObject> mine = user == null ? Collections.<JsonObject>emptyList()
                    : s.rows("messages", "user_id", user.get("id").getAsInt());
            for (JsonObject m : mine) {
                if (type.equals(str(m, "type"))) {
                    for (String key : new String[]{"content", "senddate", "user_name", "avatar"}) {
                        if (m.has(key)) {
                            section.add(key, m.get(key));
                        }
                    }
                    unread += str(m, "read").equals("0") ? 1 : 0;
                }
            }
            section.addProperty("count", unread);
            data.add(type, section);
        }
        return data;
    }

    /** The user's wallet history, newest first, ten a page. */
    private JsonObject wallet(Req r) throws Err {
        List<JsonObject> rows = s.rows("wallet", "user_id", r.user().get("id").getAsInt());
        Collections.reverse(rows);
        return ok("", RentServer.page(rows, r.num("p", 1), 10));
    }

    private JsonArray cards(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject card : s.rows("banks", "user_id", user.get("id").getAsInt())) {
            out.add(card);
        }
        return out;
    }

    private JsonObject addBank(Req r) throws Err {
        JsonObject user = r.user();
        String account = r.get("account").replace(" ", "");
        if (r.get("username").isEmpty() || r.get("addr_img").isEmpty() || !account.matches("\\d{12,19}")) {
            throw new Err("0", "请填写正确的持卡人、银行和卡号");
        }
        JsonArray mine = cards(user);
        for (int i = 0; i < mine.size(); i++) {
            if (str(mine.get(i).getAsJsonObject(), "account").equals(account)) {
                throw new Err("0", "该银行卡已添加");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", s.nextId("banks"));
        card.add("user_id", user.get("id"));
        card.addProperty("username", r.get("username"));
        card.addProperty("account", account);
        card.addProperty("addr_img", r.get("addr_img"));
        card.addProperty("bank_telephone_no", r.get("bank_telephone_no"));
        card.addProperty("bank_city", r.get("bank_city"));
        card.addProperty("sort", String.valueOf(mine.size() + 1));
        s.table("banks").add(card);
        return ok("添加成功", null);
    }

    private JsonObject delBank(Req r) throws Err {
        JsonObject user = r.user();
        JsonArray banks = s.table("banks");
        for (int i = 0; i < banks.size(); i++) {
            JsonObject card = banks.get(i).getAsJsonObject();
            if (card.get("id").getAsInt() == r.num("id", -1)
                    && card.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                banks.remove(i);
                return ok("删除成功", null);
            }
        }
        throw new Err("0", "银行卡不存在");
    }
}
