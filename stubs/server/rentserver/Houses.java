/*
 * Part of the stand-in of the app's backend (see RentServer), written from the app's calls:
 * house details and lists, banners, price ranges, house types, zones, the user's history and
 * favourites, real-name verification, the user's contracts and rented rooms.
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
            case "addzhuanzu":
                return applySublet(r);
            case "get_quyu":
                return zones(r);
            case "history":
                return userHouses("history", r);
            case "get_order":
                return userHouses("orders", r);
            case "set_order":
                return setFavourite(r);
            case "is_rz":
                JsonObject rz = new JsonObject();
                rz.add("is_rz", r.user().get("is_rz"));
                return ok("", rz);
            case "/api/uploadimg":
                return upload(r);
            case "approve":
                return approve(r);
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
            for (JsonObject seen : s.rows("history", "user_id", user.get("id").getAsInt())) {
                if (seen.get("house_id").getAsInt() == house.get("id").getAsInt()) {
                    s.table("history").remove(seen);
                }
            }
            JsonObject seen = new JsonObject();
            seen.add("user_id", user.get("id"));
            seen.add("house_id", house.get("id"));
            s.table("history").add(seen);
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
            rows.add(row(h));
        }
        return ok("", RentServer.page(rows, r.num("p", 1), 10));
    }

    /** A house as the lists show it. */
    private JsonObject row(JsonObject h) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "city", "build_name", "name", "house_type", "area", "addr", "monthrent", "renting_mode"}) {
            row.addProperty(key, str(h, key));
        }
        row.addProperty("firstImg", firstImg(h));
        row.addProperty("usermobile", str(s.byId("users", h.get("owner_id").getAsInt()), "mobile"));
        return row;
    }

    /** The houses of the user's rows in the table (history or orders), last added first. */
    private JsonObject userHouses(String table, Req r) throws Err {
        List<JsonObject> mine = s.rows(table, "user_id", r.user().get("id").getAsInt());
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            out.add(row(s.byId("houses", mine.get(i).get("house_id").getAsInt())));
        }
        return ok("", out);
    }

    /** status 1 (or none, as the lists send) adds the house to the user's favourites, 0 removes it. */
    private JsonObject setFavourite(Req r) throws Err {
        JsonObject user = r.user();
        int houseId = r.num("house_id", -1);
        if (s.byId("houses", houseId) == null) {
            throw new Err("0", "房源不存在");
        }
        for (JsonObject o : s.rows("orders", "user_id", user.get("id").getAsInt())) {
            if (o.get("house_id").getAsInt() == houseId) {
                s.table("orders").remove(o);
            }
        }
        if (r.num("status", 1) == 1) {
            JsonObject o = new JsonObject();
            o.add("user_id", user.get("id"));
            o.addProperty("house_id", houseId);
            s.table("orders").add(o);
        }
        return ok(r.num("status", 1) == 1 ? "收藏成功" : "取消成功", null);
    }

    /** The zones of the city. */
    private JsonObject zones(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("zones")) {
            if (str(e.getAsJsonObject(), "city").equals(r.get("city").replaceAll("市$", ""))) {
                out.add(e);
            }
        }
        return ok("", out);
    }

    /** An uploaded picture: the multipart form already stored it; its path goes back. */
    private JsonObject upload(Req r) throws Err {
        if (!r.get("pic").startsWith("uploads/")) {
            throw new Err("0", "没有图片");
        }
        JsonObject out = ok("上传成功", null);
        out.addProperty("filepath", r.get("pic"));
        return out;
    }

    /** The user's real name, ID number and the two uploaded ID photos: the user is verified. */
    private JsonObject approve(Req r) throws Err {
        JsonObject user = r.user();
        if (r.get("name").isEmpty() || r.get("card").length() != 18
                || !r.get("card1").startsWith("uploads/") || !r.get("card2").startsWith("uploads/")) {
            throw new Err("0", "实名信息不完整");
        }
        user.addProperty("name", r.get("name"));
        user.addProperty("card", r.get("card"));
        user.addProperty("cardpic1", r.get("card1"));
        user.addProperty("cardpic2", r.get("card2"));
        user.addProperty("is_rz", 1);
        JsonObject data = new JsonObject();
        data.addProperty("cardpic1", r.get("card1"));
        data.addProperty("cardpic2", r.get("card2"));
        return ok("认证成功", data);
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
