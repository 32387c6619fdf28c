/*
 * Part of the stand-in of the app's backend (see RentServer), written from the app's calls:
 * house details and lists, banners, price ranges, house types, the user's contracts and rented
 * rooms.
 */
package rentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static rentserver.RentServer.Err;
import static rentserver.RentServer.Req;
import static rentserver.RentServer.ok;
import static rentserver.RentServer.str;

class Houses implements RentServer.Area {

    /** renting_mode labels, indexed by the code the search sends. */
    private static final List<String> MODES = Arrays.asList("直租", "合租", "转租");

    private final RentServer s;

    Houses(RentServer s) {
        this.s = s;
    }

    @Override
    public JsonObject call(String op, Req r) throws Err {
        switch (op) {
            case "room_details":
                return details(r);
            case "room_list":
                return list(r);
            case "get_ad":
                return ok("", s.table("banners"));
            case "get_price_range":
                return ok("", s.table("price_ranges"));
            case "get_house_type":
                return ok("", s.table("house_types"));
            case "list_house":
                return rented(r);
            case "addzhuanzu":
                return applySublet(r);
            default:
                return null;
        }
    }

    private JsonObject details(Req r) throws Err {
        JsonObject house = s.byId("houses", r.num("id", -1));
        if (house == null) {
            throw new Err("0", "房源不存在");
        }
        JsonObject d = house.deepCopy();
        d.remove("lock_id");
        d.remove("lock_no");
        JsonObject owner = s.byId("users", house.get("owner_id").getAsInt());
        d.addProperty("user_id", str(owner, "id"));
        d.addProperty("username", str(owner, "name"));
        d.addProperty("userimg", str(owner, "avatar"));
        d.addProperty("usermobile", str(owner, "mobile"));
        JsonObject tenant = null;
        for (JsonObject c : s.rows("contracts", "house_id", house.get("id").getAsInt())) {
            if (str(c, "is_tz").equals("0")) {
                tenant = s.byId("users", c.get("user_id").getAsInt());
            }
        }
        d.addProperty("fkusername", str(tenant, "name"));
        d.addProperty("fkuserimg", str(tenant, "avatar"));
        d.addProperty("fkusermobile", str(tenant, "mobile"));
        for (JsonElement a : d.getAsJsonArray("article")) {
            a.getAsJsonObject().addProperty("hd_img", s.url() + str(a.getAsJsonObject(), "hd_img"));
        }
        JsonObject user = r.optUser();
        boolean ordered = false;
        if (user != null) {
            for (JsonObject o : s.rows("orders", "user_id", user.get("id").getAsInt())) {
                ordered |= o.get("house_id").getAsInt() == house.get("id").getAsInt();
            }
        }
        d.addProperty("is_order", ordered ? "1" : "0");
        return ok("", d);
    }

    /** Houses filtered by the params the home page and the search send, ten a page. */
    private JsonObject list(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table("houses")) {
            JsonObject h = e.getAsJsonObject();
            if (matches(h, r)) {
                found.add(h);
            }
        }
        final int sign = r.get("order").equals("desc") ? -1 : 1;
        if (!r.get("order").isEmpty()) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return sign * Double.compare(a.get("monthrent").getAsDouble(), b.get("monthrent").getAsDouble());
                }
            });
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : found) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "city", "build_name", "name", "house_type", "area", "addr", "monthrent", "renting_mode"}) {
                row.addProperty(key, str(h, key));
            }
            row.addProperty("firstImg", firstImg(h));
            row.addProperty("usermobile", str(s.byId("users", h.get("owner_id").getAsInt()), "mobile"));
            rows.add(row);
        }
        return ok("", RentServer.page(rows, r.num("p", 1), 10));
    }

    private boolean matches(JsonObject h, Req r) {
        String city = r.get("city").replaceAll("市$", "");
        String search = r.get("search");
        if (!r.get("type").isEmpty() && r.num("type", -1) != h.get("type").getAsInt()
                || !city.isEmpty() && !city.equals(str(h, "city").replaceAll("市$", ""))
                || !r.get("zone_id").isEmpty() && !r.get("zone_id").equals(str(h, "zone_id"))
                || !r.get("house_type").isEmpty() && !str(h, "house_type").startsWith(r.get("house_type"))
                || !r.get("renting_mode").isEmpty() && MODES.indexOf(str(h, "renting_mode")) != r.num("renting_mode", -1)
                || !search.isEmpty() && !(str(h, "city") + str(h, "build_name") + str(h, "name") + str(h, "addr")).contains(search)) {
            return false;
        }
        if (!r.get("prices").isEmpty()) {
            JsonObject range = s.byId("price_ranges", r.num("prices", -1));
            double rent = h.get("monthrent").getAsDouble();
            double from = range == null ? 0 : Double.parseDouble(str(range, "start_price"));
            double to = range == null ? 0 : Double.parseDouble(str(range, "end_price"));
            return rent >= from && (to == 0 || rent <= to);
        }
        return true;
    }

    static String firstImg(JsonObject house) {
        JsonArray img = house.getAsJsonArray("img");
        return img.size() == 0 ? "" : str(img.get(0).getAsJsonObject(), "img");
    }

    /** The rooms the user rents and may open: open_date is the contract's end once it is paid. */
    private JsonObject rented(Req r) throws Err {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.rows("contracts", "user_id", r.user().get("id").getAsInt())) {
            if (!str(c, "is_tz").equals("0")) {
                continue;
            }
            JsonObject h = s.byId("houses", c.get("house_id").getAsInt());
            JsonObject room = new JsonObject();
            room.addProperty("name", str(h, "build_name") + str(h, "name"));
            room.addProperty("house_id", str(h, "id"));
            room.addProperty("lock_id", str(h, "lock_id"));
            room.addProperty("lock_no", str(h, "lock_no"));
            room.addProperty("open_date", str(c, "t_type").equals("0") ? 0 : c.get("end_date").getAsInt());
            room.addProperty("number", s.rows("grants", "house_id", h.get("id").getAsInt()).size());
            out.add(room);
        }
        JsonObject answer = ok("", out);
        answer.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        return answer;
    }

    /** An application to take over the contract on offer (is_zz "1") on the house, for its owner to pick. */
    private JsonObject applySublet(Req r) throws Err {
        JsonObject user = r.user();
        for (JsonObject c : s.rows("contracts", "house_id", r.num("house_id", -1))) {
            if (str(c, "is_zz").equals("1")) {
                JsonObject apply = new JsonObject();
                apply.addProperty("id", s.nextId("sublets"));
                apply.add("hey_id", c.get("id"));
                apply.add("user_id", user.get("id"));
                apply.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                s.table("sublets").add(apply);
                s.message(c.get("user_id").getAsInt(), "user", str(user, "name") + "申请转租您的房源");
                return ok("申请成功", null);
            }
        }
        throw new Err("0", "该房源未在转租");
    }
}
