/*
 * Part of the stand-in of the app's backend (see RentServer), written from the app's calls: the
 * user's contracts and what is done with them (move out, sublet offers and their applicants,
 * shared-rent offers), their details, change history and text, the lease agreements and the terms.
 */
package rentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import static rentserver.RentServer.Err;
import static rentserver.RentServer.Req;
import static rentserver.RentServer.ok;
import static rentserver.RentServer.str;

class Contracts implements RentServer.Area {

    private final RentServer s;

    Contracts(RentServer s) {
        this.s = s;
    }

    @Override
    public JsonObject call(String op, Req r) throws Err {
        switch (op) {
            case "get_heyue":
                return contracts(r);
            case "tuizu":
                return set(r, r.num("trans_id", -1), "is_tz", "1", null, "退租");
            case "qx_tuizu":
                return set(r, r.num("trans_id", -1), "is_tz", "0", null, "退租");
            case "zhuanzu":
                return set(r, r.num("id", -1), "is_zz", "1", "changed_hands", "转租");
            case "qx_zhuanzu":
                return set(r, r.num("id", -1), "is_zz", "0", "changed_hands", "转租");
            case "hezu":
                return set(r, r.num("id", -1), "is_hz", "1", "joint_rent", "合租");
            case "qx_hezu":
                return set(r, r.num("id", -1), "is_hz", "0", "joint_rent", "合租");
            case "user_zhuanzu":
                return applicants(r);
            case "save_zhuanzu":
                return handOver(r);
            case "hy_room_details":
                return details(r);
            case "/Api/trans_info":
                return trans(r);
            case "get_tel":
                return text(r);
            case "get_hetong_list":
                return agreements(r);
            case "get_hetong":
                return terms(r.num("house_id", -1), false);
            case "get_hetong_info":
                return terms(r.num("id", -1), true);
            case "/Api/contract_details":
                return clause(r);
            default:
                return null;
        }
    }

    /**
     * The user's contracts as the contract lists show them; none for a visitor. type 1: awaiting
     * the contract money, 2: in force, 3: ended; none: all.
     */
    private JsonObject contracts(Req r) throws Err {
        JsonArray out = new JsonArray();
        if (r.get("token").isEmpty()) {
            return ok("", out);
        }
        for (JsonObject c : s.rows("contracts", "user_id", r.user().get("id").getAsInt())) {
            int type = str(c, "is_wy").equals("1") ? 3 : str(c, "t_type").equals("0") ? 1 : 2;
            if (r.num("type", type) != type) {
                continue;
            }
            JsonObject h = house(c);
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            for (String key : new String[]{"city", "build_name", "name", "house_type", "area", "addr", "changed_hands", "joint_rent"}) {
                row.addProperty(key, str(h, key));
            }
            row.addProperty("house_id", str(h, "id"));
            row.addProperty("img", Houses.firstImg(h));
            for (String key : new String[]{"flag", "is_zz", "is_hz", "is_tz", "is_wy", "t_type"}) {
                row.addProperty(key, str(c, key));
            }
            int pending = 0;
            for (JsonObject a : s.rows("sublets", "hey_id", c.get("id").getAsInt())) {
                pending += pending(a) ? 1 : 0;
            }
            row.addProperty("zz_count", pending);
            row.addProperty("usermobile", str(user(h.get("owner_id")), "mobile"));
            out.add(row);
        }
        return ok("", out);
    }

    /**
     * Starts ("1") or ends ("0") the contract's move-out (is_tz), sublet offer (is_zz) or
     * shared-rent offer (is_hz); an offer needs the house to allow it and shows on its listing.
     */
    private JsonObject set(Req r, int id, String key, String value, String allowedBy, String name) throws Err {
        JsonObject c = mine(r, id);
        JsonObject h = house(c);
        boolean start = value.equals("1");
        if (!str(c, "t_type").equals("1") || str(c, "is_wy").equals("1")) {
            throw new Err("0", "合约未生效或已结束");
        }
        if (str(c, key).equals(value)) {
            throw new Err("0", (start ? "已在" : "未在") + name + "中");
        }
        if (start && !str(c, "is_tz").equals("0")) {
            throw new Err("0", "合约退租中");
        }
        if (start && allowedBy == null && (str(c, "is_zz").equals("1") || str(c, "is_hz").equals("1"))) {
            throw new Err("0", "请先取消转租或合租");
        }
        if (start && allowedBy != null && !str(h, allowedBy).equals("1")) {
            throw new Err("0", "该房源不允许" + name);
        }
        c.addProperty(key, value);
        if (key.equals("is_zz") && !start) {
            close(c, -1);
        }
        if (allowedBy != null) {
            if (start && !r.get("msg").isEmpty()) {
                h.addProperty("message", r.get("msg"));
            }
            listing(c, h);
        }
        flag(c);
        return ok(name + (start ? "已提交" : "已取消"), null);
    }

    /** The applicants to the user's sublet offer (hey_id), or every sublet the user took part in. */
    private JsonObject applicants(Req r) throws Err {
        int me = r.user().get("id").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("sublets")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject c = s.byId("contracts", a.get("hey_id").getAsInt());
            JsonObject owner = user(a.has("zz_user_id") ? a.get("zz_user_id") : c.get("user_id"));
            JsonObject taker = user(a.get("user_id"));
            boolean mine = owner.get("id").getAsInt() == me;
            if (r.get("hey_id").isEmpty() ? mine || taker.get("id").getAsInt() == me
                    : mine && pending(a) && a.get("hey_id").getAsInt() == r.num("hey_id", -1)) {
                JsonObject row = new JsonObject();
                row.addProperty("s_id", str(a, "id"));
                row.addProperty("house_id", str(c, "house_id"));
                row.addProperty("hey_id", str(c, "id"));
                row.addProperty("ctime", str(a, "time"));
                row.addProperty("status", pending(a) ? "1" : str(a, "status"));
                row.addProperty("house_name", str(house(c), "build_name") + str(house(c), "name"));
                for (String side : new String[]{"zz", "js"}) {
                    JsonObject u = side.equals("zz") ? owner : taker;
                    row.addProperty(side + "_user_id", str(u, "id"));
                    row.addProperty(side + "_user_name", str(u, "name"));
                    row.addProperty(side + "_user_account", str(u, "mobile"));
                    row.addProperty(side + "_avatar", str(u, "avatar"));
                }
                out.add(row);
            }
        }
        return ok("", out);
    }

    /** Hands the contract on offer to the chosen applicant; the other applications lapse. */
    private JsonObject handOver(Req r) throws Err {
        JsonObject me = r.user();
        JsonObject a = s.byId("sublets", r.num("s_id", -1));
        JsonObject c = a == null ? null : s.byId("contracts", a.get("hey_id").getAsInt());
        if (c == null || c.get("user_id").getAsInt() != me.get("id").getAsInt() || !pending(a) || !str(c, "is_zz").equals("1")) {
            throw new Err("0", "该申请已失效");
        }
        close(c, a.get("id").getAsInt());
        c.add("user_id", a.get("user_id"));
        c.addProperty("is_zz", "0");
        listing(c, house(c));
        flag(c);
        s.message(a.get("user_id").getAsInt(), "user", str(me, "name") + "已将" + str(house(c), "build_name") + str(house(c), "name") + "转租给您");
        return ok("转租成功", null);
    }

    /** The contract's house as the contract detail shows it, with landlord and tenant. */
    private JsonObject details(Req r) throws Err {
        JsonObject c = mine(r, r.num("sid", -1));
        JsonObject h = house(c);
        JsonObject d = h.deepCopy();
        d.remove("lock_id");
        d.remove("lock_no");
        JsonObject owner = user(h.get("owner_id"));
        JsonObject tenant = user(c.get("user_id"));
        d.addProperty("sid", str(c, "id"));
        d.addProperty("contract_id", str(terms(h), "id"));
        for (String side : new String[]{"", "fk"}) {
            JsonObject u = side.isEmpty() ? owner : tenant;
            d.addProperty(side + "user_id", str(u, "id"));
            d.addProperty(side + "username", str(u, "name"));
            d.addProperty(side + "userimg", str(u, "avatar"));
            d.addProperty(side + "usermobile", str(u, "mobile"));
        }
        d.addProperty("begindate", date(c, "begin_date"));
        for (JsonElement a : d.getAsJsonArray("article")) {
            a.getAsJsonObject().addProperty("hd_img", s.url() + str(a.getAsJsonObject(), "hd_img"));
        }
        return ok("", d);
    }

    /** The contract with its costs as changed since signing (update_moneys), goods and contract money. */
    private JsonObject trans(Req r) throws Err {
        JsonObject c = mine(r, r.num("transid", -1));
        JsonObject h = house(c);
        JsonObject changed = c.has("update_moneys") ? c.getAsJsonObject("update_moneys") : new JsonObject();
        JsonObject t = new JsonObject();
        for (String key : new String[]{"house_type", "build_name", "name", "area", "renting_time"}) {
            t.addProperty(key, str(h, key));
        }
        t.addProperty("owner_name", str(user(h.get("owner_id")), "name"));
        t.addProperty("custer_name", str(user(c.get("user_id")), "name"));
        t.addProperty("begin_date", date(c, "begin_date"));
        t.addProperty("end_date", date(c, "end_date"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("article")) {
            JsonObject row = new JsonObject();
            row.addProperty("type", str(e.getAsJsonObject(), "type"));
            row.addProperty("name", str(e.getAsJsonObject(), "name"));
            goods.add(row);
        }
        JsonObject out = ok("", null);
        out.add("trans", t);
        out.add("costs", costs(h.getAsJsonArray("cost"), changed));
        out.add("goods", goods);
        out.add("pays", costs(h.getAsJsonArray("heye_cost"), changed));
        return out;
    }

    /** The contract's full text (HTML): the parties, the house, the term and rent, then the terms. */
    private JsonObject text(Req r) throws Err {
        JsonObject c = mine(r, r.num("tran_id", -1));
        JsonObject h = house(c);
        JsonObject tenant = user(c.get("user_id"));
        String html = "<h3>房屋租赁合同</h3><p>出租方（甲方）：" + str(user(h.get("owner_id")), "name") + "</p>"
                + "<p>承租方（乙方）：" + str(tenant, "name") + "，身份证号：" + str(tenant, "card") + "</p>"
                + "<p>房屋：" + str(h, "city") + str(h, "addr") + str(h, "build_name") + str(h, "name") + "，面积" + str(h, "area") + "平方米</p>"
                + "<p>租期：" + date(c, "begin_date") + "至" + date(c, "end_date") + "，月租" + str(h, "monthrent") + "元，押"
                + str(h, "deposit") + "付" + str(h, "pay") + "</p>" + str(terms(h), "memo");
        return ok("", new JsonPrimitive(html));
    }

    /** The user's signed contracts as lease agreements; is_status 1 while in force. */
    private JsonObject agreements(Req r) throws Err {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.rows("contracts", "user_id", r.user().get("id").getAsInt())) {
            if (str(c, "t_type").equals("1")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(c, "id"));
                row.addProperty("build_name", str(house(c), "build_name"));
                row.addProperty("name", str(house(c), "name"));
                row.addProperty("begin_date", date(c, "begin_date"));
                row.addProperty("end_date", date(c, "end_date"));
                row.addProperty("is_status", str(c, "is_wy").equals("1") ? 0 : 1);
                out.add(row);
            }
        }
        return ok("", out);
    }

    /** The house's contract: costs, goods, terms; for a rented one also its landlord and tenant. */
    private JsonObject terms(int houseId, boolean rented) throws Err {
        JsonObject h = s.byId("houses", houseId);
        if (h == null) {
            throw new Err("0", "房源不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("contract_id", str(terms(h), "id"));
        for (String key : new String[]{"build_name", "name", "area", "house_type", "changed_hands", "joint_rent"}) {
            d.addProperty(key, str(h, key));
        }
        d.add("cost", costs(h.getAsJsonArray("heye_cost"), new JsonObject()));
        JsonObject article = new JsonObject();
        article.add("jiaju", new JsonArray());
        article.add("wuping", new JsonArray());
        for (JsonElement e : h.getAsJsonArray("article")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", str(e.getAsJsonObject(), "name"));
            item.addProperty("nums", str(e.getAsJsonObject(), "nums"));
            article.getAsJsonArray(str(e.getAsJsonObject(), "type").equals("1") ? "jiaju" : "wuping").add(item);
        }
        d.add("article", article);
        if (rented) {
            JsonObject tenant = null;
            for (JsonObject c : s.rows("contracts", "house_id", houseId)) {
                if (str(c, "t_type").equals("1") && str(c, "is_wy").equals("0")) {
                    tenant = user(c.get("user_id"));
                }
            }
            if (tenant == null) {
                throw new Err("0", "该房源未出租");
            }
            d.addProperty("fd_name", str(user(h.get("owner_id")), "name"));
            d.addProperty("fk_name", str(tenant, "name"));
        }
        return ok("", d);
    }

    /** The costs with their amounts and the amounts changed since signing (by cost name). */
    private static JsonArray costs(JsonArray from, JsonObject changed) {
        JsonArray out = new JsonArray();
        for (JsonElement e : from) {
            JsonObject row = new JsonObject();
            row.addProperty("cost_name", str(e.getAsJsonObject(), "cost_name"));
            row.add("moneys", e.getAsJsonObject().get("moneys"));
            row.add("cal_moneys", e.getAsJsonObject().get("moneys"));
            row.addProperty("update_moneys", str(changed, str(e.getAsJsonObject(), "cost_name")));
            out.add(row);
        }
        return out;
    }

    private JsonObject clause(Req r) throws Err {
        JsonObject clause = s.byId("clauses", r.num("contract_id", -1));
        if (clause == null) {
            throw new Err("0", "条款不存在");
        }
        return ok("", clause);
    }

    /** The terms the house's landlord lets under. */
    private JsonObject terms(JsonObject house) {
        List<JsonObject> clauses = s.rows("clauses", "owner_id", house.get("owner_id").getAsInt());
        return clauses.isEmpty() ? null : clauses.get(0);
    }

    /** The user's own contract with the id. */
    private JsonObject mine(Req r, int id) throws Err {
        JsonObject c = s.byId("contracts", id);
        if (c == null || c.get("user_id").getAsInt() != r.user().get("id").getAsInt()) {
            throw new Err("0", "合约不存在");
        }
        return c;
    }

    /** Closes the contract's open applications: the chosen one is taken (3), the others lapse (4). */
    private void close(JsonObject c, int chosen) {
        for (JsonObject a : s.rows("sublets", "hey_id", c.get("id").getAsInt())) {
            if (pending(a)) {
                a.add("zz_user_id", c.get("user_id"));
                a.addProperty("status", a.get("id").getAsInt() == chosen ? "3" : "4");
            }
        }
    }

    private static boolean pending(JsonObject application) {
        return str(application, "status").isEmpty() || str(application, "status").equals("1");
    }

    /** The house is listed as the contract's open offer: 转租, 合租, or 直租 without one. */
    private static void listing(JsonObject c, JsonObject h) {
        h.addProperty("renting_mode", str(c, "is_zz").equals("1") ? "转租" : str(c, "is_hz").equals("1") ? "合租" : "直租");
    }

    private static void flag(JsonObject c) {
        c.addProperty("flag", str(c, "is_wy").equals("1") ? "已结束" : str(c, "t_type").equals("0") ? "待支付"
                : !str(c, "is_tz").equals("0") ? "退租中" : str(c, "is_zz").equals("1") ? "转租中"
                : str(c, "is_hz").equals("1") ? "合租中" : "租住中");
    }

    private JsonObject house(JsonObject c) {
        return s.byId("houses", c.get("house_id").getAsInt());
    }

    private JsonObject user(JsonElement id) {
        return s.byId("users", id.getAsInt());
    }

    private static String date(JsonObject c, String key) {
        return RentServer.day(Long.parseLong(str(c, key)));
    }
}
