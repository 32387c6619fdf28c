/*
 * Part of the stand-in of the app's backend (see RentServer), written from the app's calls: the
 * rooms the user may open, opening records, door passwords, door grants to other users and
 * emergency opening.
 */
package rentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import static rentserver.RentServer.Err;
import static rentserver.RentServer.Req;
import static rentserver.RentServer.ok;
import static rentserver.RentServer.str;

class Doors implements RentServer.Area {

    private final RentServer s;
    private final Random random = new Random();

    Doors(RentServer s) {
        this.s = s;
    }

    @Override
    public JsonObject call(String op, Req r) throws Err {
        switch (op) {
            case "list_house":
                return rented(r);
            case "get_qy_room":
                return guardRooms(r);
            case "set_open_record":
                return openRecord(r);
            case "mj_housestatus":
                return lockStatus(r);
            case "/api/mj_savepass":
                savePassword(contract(r.user(), r.num("hid", -1)), r.get("pwd"), "");
                return ok("保存成功", null);
            case "zz_password":
                savePassword(contract(r.user(), r.num("house_id", -1)), String.format("%06d", random.nextInt(1000000)), r.get("end_time"));
                return ok("密码已重置", null);
            case "list_author":
                return grants(r);
            case "authorization":
                return r.num("status", 0) == 1 ? revoke(r) : grant(r);
            case "author_record":
                return grantRecord(r);
            case "sos":
                return sos(r);
            default:
                return null;
        }
    }

    /** The rooms the user rents and may open: open_date is the contract's end once it is paid. */
    private JsonObject rented(Req r) throws Err {
        JsonObject answer = ok("", ownRooms(r.user()));
        answer.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        return answer;
    }

    private JsonArray ownRooms(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.rows("contracts", "user_id", user.get("id").getAsInt())) {
            if (str(c, "is_tz").equals("0")) {
                out.add(room(s.byId("houses", c.get("house_id").getAsInt()), openDate(c)));
            }
        }
        return out;
    }

    /** My rooms (house) and the rooms granted to me (power), each valid as long as its grant. */
    private JsonObject guardRooms(Req r) throws Err {
        JsonObject user = r.user();
        JsonArray power = new JsonArray();
        for (JsonObject g : s.rows("grants", "user_id", user.get("id").getAsInt())) {
            power.add(room(s.byId("houses", g.get("house_id").getAsInt()), g.get("open_date").getAsInt()));
        }
        JsonObject answer = ok("", null);
        answer.add("house", ownRooms(user));
        answer.add("power", power);
        return answer;
    }

    private JsonObject room(JsonObject h, int openDate) {
        JsonObject room = new JsonObject();
        room.addProperty("name", str(h, "build_name") + str(h, "name"));
        room.addProperty("house_id", str(h, "id"));
        room.addProperty("lock_id", str(h, "lock_id"));
        room.addProperty("lock_no", str(h, "lock_no"));
        room.addProperty("open_date", openDate);
        room.addProperty("number", s.rows("grants", "house_id", h.get("id").getAsInt()).size());
        return room;
    }

    private static int openDate(JsonObject contract) {
        return str(contract, "t_type").equals("0") ? 0 : contract.get("end_date").getAsInt();
    }

    /** The user's running contract on the house; refused when there is none. */
    private JsonObject contract(JsonObject user, int houseId) throws Err {
        for (JsonObject c : s.rows("contracts", "house_id", houseId)) {
            if (str(c, "is_tz").equals("0") && c.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                return c;
            }
        }
        throw new Err("0", "您未租住该房间");
    }

    private JsonObject grantOf(int houseId, int userId) {
        for (JsonObject g : s.rows("grants", "house_id", houseId)) {
            if (g.get("user_id").getAsInt() == userId) {
                return g;
            }
        }
        return null;
    }

    private JsonObject openRecord(Req r) throws Err {
        JsonObject user = r.user();
        int houseId = r.num("house_id", -1);
        if (s.byId("houses", houseId) == null) {
            throw new Err("0", "房间不存在");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", s.nextId("open_records"));
        record.addProperty("house_id", houseId);
        record.add("user_id", user.get("id"));
        record.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        s.table("open_records").add(record);
        return ok("", null);
    }

    private JsonObject lockStatus(Req r) throws Err {
        JsonObject c = contract(r.user(), r.num("hid", -1));
        JsonObject h = s.byId("houses", c.get("house_id").getAsInt());
        JsonObject lock = new JsonObject();
        lock.addProperty("lock_id", str(h, "lock_id"));
        lock.addProperty("lock_no", str(h, "lock_no"));
        lock.addProperty("enddate", RentServer.day(c.get("end_date").getAsLong()));
        List<JsonObject> pwd = s.rows("lock_pwds", "house_id", h.get("id").getAsInt());
        lock.addProperty("pwd", pwd.isEmpty() ? "" : str(pwd.get(0), "pwd"));
        lock.addProperty("name", str(h, "build_name") + str(h, "name"));
        lock.addProperty("cname", str(s.byId("users", h.get("owner_id").getAsInt()), "name"));
        return ok("", lock);
    }

    /** The keypad password of the contract's house, valid until endTime ("" while the contract runs). */
    private void savePassword(JsonObject contract, String pwd, String endTime) throws Err {
        if (pwd.isEmpty()) {
            throw new Err("0", "密码不能为空");
        }
        int houseId = contract.get("house_id").getAsInt();
        List<JsonObject> rows = s.rows("lock_pwds", "house_id", houseId);
        JsonObject row = rows.isEmpty() ? new JsonObject() : rows.get(0);
        if (rows.isEmpty()) {
            row.addProperty("id", s.nextId("lock_pwds"));
            row.addProperty("house_id", houseId);
            s.table("lock_pwds").add(row);
        }
        row.addProperty("pwd", pwd);
        row.addProperty("end_time", endTime);
    }

    private JsonObject grants(Req r) throws Err {
        JsonObject c = contract(r.user(), r.num("house_id", -1));
        JsonArray power = new JsonArray();
        for (JsonObject g : s.rows("grants", "house_id", c.get("house_id").getAsInt())) {
            JsonObject u = s.byId("users", g.get("user_id").getAsInt());
            JsonObject p = new JsonObject();
            p.addProperty("id", str(g, "id"));
            p.addProperty("name", str(u, "name"));
            p.addProperty("account", str(u, "mobile"));
            power.add(p);
        }
        JsonObject answer = ok("", null);
        answer.add("house", room(s.byId("houses", c.get("house_id").getAsInt()), openDate(c)));
        answer.add("power", power);
        return answer;
    }

    /** Lets the user with the mobile open the house's door as long as the granting tenant may. */
    private JsonObject grant(Req r) throws Err {
        JsonObject user = r.user();
        JsonObject c = contract(user, r.num("house_id", -1));
        int houseId = c.get("house_id").getAsInt();
        JsonObject to = s.userByMobile(r.get("mobile"));
        if (to == null) {
            throw new Err("0", "该手机号未注册");
        }
        if (to == user) {
            throw new Err("0", "不能授权给自己");
        }
        if (grantOf(houseId, to.get("id").getAsInt()) != null) {
            throw new Err("0", "该用户已授权");
        }
        JsonObject h = s.byId("houses", houseId);
        JsonObject g = new JsonObject();
        g.addProperty("id", s.nextId("grants"));
        g.addProperty("house_id", houseId);
        g.add("user_id", to.get("id"));
        g.add("from_id", user.get("id"));
        g.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        g.addProperty("open_date", openDate(c));
        s.table("grants").add(g);
        s.message(to.get("id").getAsInt(), "sys", str(user, "name") + "授权您开启" + str(h, "build_name") + str(h, "name") + "的门禁");
        return ok("授权成功", null);
    }

    /** Withdraws the grants with the ids (comma-separated) on houses the user rents. */
    private JsonObject revoke(Req r) throws Err {
        JsonObject user = r.user();
        int removed = 0;
        for (String id : r.get("id").split(",")) {
            JsonObject g = id.trim().matches("\\d+") ? s.byId("grants", Integer.parseInt(id.trim())) : null;
            if (g != null && g.get("from_id").getAsInt() == user.get("id").getAsInt()) {
                s.table("grants").remove(g);
                removed++;
            }
        }
        if (removed == 0) {
            throw new Err("0", "授权不存在");
        }
        return ok("已取消授权", null);
    }

    private JsonObject grantRecord(Req r) throws Err {
        JsonObject c = contract(r.user(), r.num("house_id", -1));
        JsonObject h = s.byId("houses", c.get("house_id").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject g : s.rows("grants", "house_id", h.get("id").getAsInt())) {
            JsonObject u = s.byId("users", g.get("user_id").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("id", str(g, "id"));
            row.addProperty("user_id", str(u, "id"));
            row.addProperty("user_name", str(u, "name"));
            row.addProperty("avatar", str(u, "avatar"));
            row.addProperty("house_id", str(h, "id"));
            row.addProperty("house_name", str(h, "build_name") + str(h, "name"));
            row.addProperty("ctime", str(g, "ctime"));
            out.add(row);
        }
        return ok("", out);
    }

    /** Emergency opening is allowed to the room's tenant and to those granted it. */
    private JsonObject sos(Req r) throws Err {
        int houseId = r.num("house_id", -1);
        int userId = r.user().get("id").getAsInt();
        boolean allowed = grantOf(houseId, userId) != null;
        for (JsonObject c : s.rows("contracts", "house_id", houseId)) {
            allowed |= str(c, "is_tz").equals("0") && c.get("user_id").getAsInt() == userId;
        }
        JsonObject data = new JsonObject();
        data.addProperty("sos", allowed ? "1" : "0");
        data.addProperty("number", String.valueOf(s.rows("grants", "house_id", houseId).size()));
        return ok("", data);
    }
}
