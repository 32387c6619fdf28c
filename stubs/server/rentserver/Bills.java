/*
 * Part of the stand-in of the app's backend (see RentServer), written from the app's calls:
 * deposits and contract money, the user's bills, offline transfers, bank-card quick pay, the
 * WeChat and Alipay orders, and receipts. Paying is billing: it answers unpaid unless a test has
 * switched the server to paid (RentServer.setPaid).
 */
package rentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static rentserver.RentServer.Err;
import static rentserver.RentServer.Req;
import static rentserver.RentServer.ok;
import static rentserver.RentServer.str;

class Bills implements RentServer.Area {

    /** Bill status: "0" unpaid, "2" an offline transfer waiting for the landlord, "3" paid. */
    private static final String UNPAID = "0";
    private static final String WAITING = "2";
    private static final String PAID = "3";
    /** Receipt pay types as the app names them, indexed by code ("1".."8"). */
    private static final String[] PAY_TYPES = {"", "现金", "微信", "支付宝", "银行卡", "第三方-微信", "第三方-支付宝",
            "第三方-快捷", "第三方-微信公众号"};

    private final RentServer s;

    Bills(RentServer s) {
        this.s = s;
    }

    @Override
    public JsonObject call(String op, Req r) throws Err {
        switch (op) {
            case "get_costitem":
                return costItems(r);
            case "get_sys":
                return ok("", sys(r.num("owner_id", -1)));
            case "transaction":
                return transaction(r);
            case "user_bill":
                return userBills(r);
            case "bill_details":
                return details(r);
            case "del_transaction":
                return delete(r);
            case "get_bill_pay":
                return billPay(r);
            case "pay_bill":
                return settle(bill(r, r.num("bill_id", -1), UNPAID), "7");
            case "bill_pay":
                return report(r);
            case "get_bill_qr":
                return reported(r);
            case "/Api/get_bill_status":
                return status(r);
            case "get_bank_info":
            case "/api/get_user_bankinfo":
                return savedCards(r);
            case "bank_del":
                return deleteCard(r);
            case "bank_search":
            case "/api/bank_list":
            case "/api/search_bankinfo":
                return banks(r.get("bank_name"));
            case "/api/fastPay":
                return fastPay(r);
            case "/api/payFast":
                return payFast(r);
            case "/api/WxAppPay":
                return wxOrder(r);
            case "/api/alipay":
                return alipayOrder(r);
            case "/api/get_cash_detail":
                return cashDetail(r);
            case "get_cashbymonth":
                return receipts(r);
            default:
                return null;
        }
    }

    private JsonObject house(int id) throws Err {
        JsonObject house = s.byId("houses", id);
        if (house == null) {
            throw new Err("0", "房源不存在");
        }
        return house;
    }

    /** The owner's settings: reserve days, pay methods, receiving accounts, platform fee. */
    private JsonObject sys(int ownerId) throws Err {
        for (JsonObject row : s.rows("sys", "owner_id", ownerId)) {
            return row;
        }
        throw new Err("0", "房东未设置");
    }

    private JsonObject costItems(Req r) throws Err {
        JsonObject user = r.user();
        JsonObject house = house(r.num("house_id", -1));
        JsonObject d = new JsonObject();
        for (String key : new String[]{"build_name", "name", "downpay", "owner_id", "begindate"}) {
            d.addProperty(key, str(house, key));
        }
        d.add("cost", house.get("heye_cost"));
        BigDecimal dj = paidDeposit(user, house);
        d.addProperty("dj", dj.signum() == 0 ? "" : dj.toPlainString());
        return ok("", d);
    }

    /** What the user has paid as deposit on the house: it counts towards the contract money. */
    private BigDecimal paidDeposit(JsonObject user, JsonObject house) {
        BigDecimal dj = BigDecimal.ZERO;
        for (JsonObject b : s.rows("bills", "user_id", user.get("id").getAsInt())) {
            if (str(b, "type").equals("1") && str(b, "status").equals(PAID) && str(b, "house_id").equals(str(house, "id"))) {
                dj = dj.add(new BigDecimal(str(b, "moneys")));
            }
        }
        return dj;
    }

    /** type 1: a deposit for `day` days at the house's daily downpay; type 2: the contract money. */
    private JsonObject transaction(Req r) throws Err {
        JsonObject user = r.user();
        JsonObject house = house(r.num("house_id", -1));
        JsonArray detail = new JsonArray();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        BigDecimal sum = BigDecimal.ZERO;
        String type = r.get("type");
        if (type.equals("1")) {
            int max = Integer.parseInt(str(sys(house.get("owner_id").getAsInt()), "ding_days"));
            int day = r.num("day", 0);
            if (day < 1 || day > max) {
                throw new Err("0", "保留天数为1-" + max + "天");
            }
            sum = new BigDecimal(str(house, "downpay")).multiply(new BigDecimal(day));
            detail.add(line("定金(" + day + "天)", month, sum));
        } else if (type.equals("2")) {
            for (JsonElement e : house.getAsJsonArray("heye_cost")) {
                BigDecimal m = new BigDecimal(str(e.getAsJsonObject(), "moneys"));
                detail.add(line(str(e.getAsJsonObject(), "cost_name"), month, m));
                sum = sum.add(m);
            }
            BigDecimal dj = paidDeposit(user, house);
            if (dj.signum() > 0) {
                detail.add(line("定金返回", month, dj.negate()));
                sum = sum.subtract(dj);
            }
        } else {
            throw new Err("0", "交易类型错误");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("id", s.nextId("bills"));
        bill.add("user_id", user.get("id"));
        bill.add("house_id", house.get("id"));
        bill.addProperty("type", type);
        bill.addProperty("bill_month", month);
        bill.addProperty("moneys", money(sum));
        bill.addProperty("pay_nums", "0");
        bill.addProperty("status", UNPAID);
        bill.addProperty("end_date", String.valueOf(now() + 3 * 86400));
        bill.addProperty("memo", type.equals("1") ? "预定定金" : "合约金");
        bill.add("detail", detail);
        s.table("bills").add(bill);
        s.message(user.get("id").getAsInt(), "pay", "您有一笔" + str(bill, "memo") + "账单待支付：¥" + str(bill, "moneys"));
        JsonObject out = ok("下单成功", billMoney(bill));
        out.addProperty("type", Integer.parseInt(type));
        return out;
    }

    private static JsonObject line(String name, String month, BigDecimal moneys) {
        JsonObject l = new JsonObject();
        l.addProperty("cost_name", name);
        l.addProperty("bill_month", month);
        l.addProperty("moneys", money(moneys));
        return l;
    }

    /** The bill's amounts: moneys offline, cal_moneys online with the platform fee. */
    private JsonObject billMoney(JsonObject bill) throws Err {
        JsonObject sys = sys(house(bill.get("house_id").getAsInt()).get("owner_id").getAsInt());
        BigDecimal moneys = new BigDecimal(str(bill, "moneys")).subtract(new BigDecimal(str(bill, "pay_nums")));
        BigDecimal fee = moneys.multiply(new BigDecimal(str(sys, "platform_fee"))).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        JsonObject d = new JsonObject();
        d.add("bill_id", bill.get("id"));
        d.add("is_trusteeship", sys.get("is_trusteeship"));
        d.addProperty("moneys", money(moneys));
        d.addProperty("cal_moneys", money(moneys.add(fee)));
        d.addProperty("share_money", money(fee));
        d.addProperty("platform_fee", str(sys, "platform_fee"));
        d.addProperty("fee", str(sys, "platform_fee"));
        return d;
    }

    /** The user's bill in one of the states, or an error. */
    private JsonObject bill(Req r, int id, String... states) throws Err {
        JsonObject bill = s.byId("bills", id);
        if (bill == null || bill.get("user_id").getAsInt() != r.user().get("id").getAsInt()) {
            throw new Err("0", "账单不存在");
        }
        for (String state : states) {
            if (state.equals(str(bill, "status"))) {
                return bill;
            }
        }
        throw new Err("0", str(bill, "status").equals(PAID) ? "账单已支付" : "账单待房东确认");
    }

    /** The user's bills still to pay or waiting for the landlord. */
    private JsonObject userBills(Req r) throws Err {
        JsonArray out = new JsonArray();
        for (JsonObject b : s.rows("bills", "user_id", r.user().get("id").getAsInt())) {
            if (!str(b, "status").equals(PAID)) {
                JsonObject h = house(b.get("house_id").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("id", str(b, "id"));
                row.addProperty("name", str(h, "build_name") + str(h, "name"));
                for (String key : new String[]{"bill_month", "moneys", "pay_nums", "status"}) {
                    row.addProperty(key, str(b, key));
                }
                out.add(row);
            }
        }
        return ok("", out);
    }

    /** The bill's header as the pay screens show it. */
    private JsonObject head(JsonObject bill) throws Err {
        JsonObject h = house(bill.get("house_id").getAsInt());
        JsonObject d = billMoney(bill);
        d.addProperty("room", str(h, "name"));
        d.addProperty("zone", str(h, "build_name"));
        d.addProperty("user_name", str(s.byId("users", bill.get("user_id").getAsInt()), "name"));
        d.addProperty("house_id", str(h, "id"));
        d.addProperty("end_date", str(bill, "end_date"));
        d.addProperty("bill_type", str(bill, "type"));
        d.addProperty("status", str(bill, "status"));
        return d;
    }

    private String payTypes(JsonObject bill, JsonObject sys) {
        return bill.has("pay_type") ? str(bill, "pay_type") : str(sys, "pay_type");
    }

    private JsonObject details(Req r) throws Err {
        JsonObject bill = bill(r, r.num("bill_id", -1), UNPAID, WAITING);
        JsonObject sys = sys(house(bill.get("house_id").getAsInt()).get("owner_id").getAsInt());
        JsonObject d = head(bill);
        d.addProperty("memo", str(bill, "memo"));
        d.addProperty("b_pay_type", payTypes(bill, sys));
        d.add("shade", sys.get("shade"));
        d.add("detail", bill.get("detail"));
        if (str(bill, "status").equals(WAITING)) {
            // The payee's card (type 3) or QR code (types 1, 2) the transfer was reported to.
            int type = bill.get("trans_type").getAsInt();
            d.addProperty("pay_type", type);
            JsonObject bank = new JsonObject();
            bank.addProperty("username", str(s.byId("users", sys.get("owner_id").getAsInt()), "name"));
            bank.addProperty("addr_img", str(sys, type == 1 ? "weixin" : "alipay"));
            for (JsonElement e : sys.getAsJsonArray("bank")) {
                if (type == 3 && str(e.getAsJsonObject(), "bankid").equals(str(bill, "trans_bankid"))) {
                    bank = e.getAsJsonObject();
                }
            }
            d.add("bank", bank);
        }
        return ok("", d);
    }

    private JsonObject delete(Req r) throws Err {
        JsonObject bill = bill(r, r.num("bill_id", -1), UNPAID);
        s.table("bills").remove(bill);
        return ok("账单已删除", null);
    }

    private JsonObject billPay(Req r) throws Err {
        JsonObject bill = bill(r, r.num("bill_id", -1), UNPAID);
        JsonObject sys = sys(house(bill.get("house_id").getAsInt()).get("owner_id").getAsInt());
        JsonObject d = head(bill);
        d.addProperty("pay_type", payTypes(bill, sys));
        for (String key : new String[]{"shade", "trans_status", "weixin", "alipay", "bank"}) {
            d.add(key, sys.get(key));
        }
        String payee = str(s.byId("users", sys.get("owner_id").getAsInt()), "name");
        d.addProperty("name", payee);
        d.addProperty("payee", payee);
        return ok("", d);
    }

    /** An offline transfer reported (type 1 WeChat code, 2 Alipay code, 3 a bank account): the landlord confirms it. */
    private JsonObject report(Req r) throws Err {
        JsonObject bill = bill(r, r.num("bill_id", -1), UNPAID);
        int type = r.num("type", 0);
        if (type < 1 || type > 3) {
            throw new Err("0", "请选择收款方式");
        }
        bill.addProperty("status", WAITING);
        bill.addProperty("trans_type", type);
        bill.addProperty("trans_bankid", r.num("bankid", 0));
        bill.addProperty("trans_date", String.valueOf(now()));
        return ok("已提交，等待房东确认", null);
    }

    private JsonObject reported(Req r) throws Err {
        JsonObject bill = bill(r, r.num("bill_id", -1), WAITING);
        JsonObject d = head(bill);
        d.addProperty("price", str(d, "moneys"));
        d.addProperty("pay_nums", str(bill, "pay_nums"));
        d.addProperty("end_date", RentServer.day(bill.get("end_date").getAsLong()));
        d.addProperty("open_date", openDate(bill));
        d.add("pay_type", bill.get("trans_type"));
        return ok("", d);
    }

    /** Until when the door opens: the contract's end, else the bill's due date. */
    private String openDate(JsonObject bill) {
        for (JsonObject c : s.rows("contracts", "house_id", bill.get("house_id").getAsInt())) {
            if (c.get("user_id").getAsInt() == bill.get("user_id").getAsInt()) {
                return str(c, "end_date");
            }
        }
        return str(bill, "end_date");
    }

    /** A paid bill answers status 1 and its receipt; any other bill is not paid. */
    private JsonObject status(Req r) throws Err {
        int billId = r.num("bill_id", -1);
        if (!r.get("trade_id").isEmpty()) {
            JsonObject trade = s.byId("trades", r.num("trade_id", -1));
            billId = trade == null ? -1 : trade.get("bill_id").getAsInt();
        }
        JsonObject bill = s.byId("bills", billId);
        if (bill == null || bill.get("user_id").getAsInt() != r.user().get("id").getAsInt() || !str(bill, "status").equals(PAID)) {
            throw new Err("0", "账单未支付");
        }
        JsonObject cash = s.byId("cashs", bill.get("cash_id").getAsInt());
        JsonObject d = new JsonObject();
        d.addProperty("cal_moneys", str(cash, "moneys"));
        d.addProperty("moneys", str(cash, "realpay"));
        d.addProperty("house_no", str(cash, "h_name"));
        d.addProperty("user_name", str(cash, "c_name"));
        d.addProperty("build_name", str(cash, "b_name"));
        d.addProperty("pay_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cash.get("cash_date").getAsLong() * 1000)));
        d.addProperty("pay_type", PAY_TYPES[cash.get("paytype").getAsInt()]);
        d.addProperty("open_date", openDate(bill));
        d.addProperty("cash_id", str(cash, "id"));
        JsonObject out = ok("支付成功", d);
        out.addProperty("status", 1);
        return out;
    }

    /** Pays the bill when a test has switched the server to paid; else the payment did not go through. */
    private JsonObject settle(JsonObject bill, String paytype) throws Err {
        if (!s.paid()) {
            throw new Err("0", "支付未成功，请稍后重试");
        }
        JsonObject h = house(bill.get("house_id").getAsInt());
        JsonObject money = billMoney(bill);
        JsonObject cash = new JsonObject();
        int id = s.nextId("cashs");
        cash.addProperty("id", id);
        cash.add("user_id", bill.get("user_id"));
        cash.add("bill_id", bill.get("id"));
        cash.add("house_id", h.get("id"));
        cash.addProperty("cashno", "PZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        cash.addProperty("name", str(h, "build_name") + str(h, "name"));
        cash.addProperty("o_name", str(s.byId("users", h.get("owner_id").getAsInt()), "name"));
        cash.addProperty("b_name", str(h, "build_name"));
        cash.addProperty("c_name", str(s.byId("users", bill.get("user_id").getAsInt()), "name"));
        cash.addProperty("h_name", str(h, "name"));
        cash.addProperty("paytype", paytype);
        cash.addProperty("cash_date", String.valueOf(now()));
        cash.addProperty("realpay", str(money, "moneys"));
        cash.addProperty("moneys", str(money, "cal_moneys"));
        cash.addProperty("status", "1");
        cash.addProperty("creater", "");
        cash.add("detail", bill.get("detail"));
        s.table("cashs").add(cash);
        bill.addProperty("status", PAID);
        bill.addProperty("pay_nums", str(bill, "moneys"));
        bill.addProperty("cash_id", id);
        return ok("支付成功", null);
    }

    private JsonObject savedCards(Req r) throws Err {
        JsonObject user = r.user();
        JsonArray cards = new JsonArray();
        for (JsonObject c : s.rows("pay_cards", "user_id", user.get("id").getAsInt())) {
            cards.add(c);
        }
        JsonObject out = ok("", cards);
        out.addProperty("user_name", str(user, "name"));
        return out;
    }

    private JsonObject deleteCard(Req r) throws Err {
        JsonObject card = s.byId("pay_cards", r.num("bank_id", -1));
        if (card == null || card.get("user_id").getAsInt() != r.user().get("id").getAsInt()) {
            throw new Err("0", "银行卡不存在");
        }
        s.table("pay_cards").remove(card);
        return ok("删除成功", null);
    }

    /** The banks quick pay supports whose name holds the text. */
    private JsonObject banks(String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("bank_types")) {
            if (str(e.getAsJsonObject(), "bank_name").contains(name)) {
                out.add(e);
            }
        }
        return ok("", out);
    }

    /** A trade for the bill's online amount, and a code sent to the card's reserved phone. */
    private JsonObject fastPay(Req r) throws Err {
        JsonObject bill = bill(r, r.num("bill_id", -1), UNPAID);
        String mobile = r.get("mobile");
        if (!r.get("bank_account").matches("\\d{12,19}") || r.get("bank_name").isEmpty() || !mobile.matches("1\\d{10}")) {
            throw new Err("0", "请填写正确的银行卡号和预留手机号");
        }
        JsonObject trade = new JsonObject();
        int id = s.nextId("trades");
        trade.addProperty("id", id);
        trade.add("bill_id", bill.get("id"));
        trade.addProperty("out_trade_no", UUID.randomUUID().toString().replace("-", ""));
        trade.addProperty("mobile", mobile);
        trade.addProperty("bank_account", r.get("bank_account"));
        s.table("trades").add(trade);
        s.sendSms(mobile);
        JsonObject d = new JsonObject();
        d.add("out_trade_no", trade.get("out_trade_no"));
        d.addProperty("trade_id", String.valueOf(id));
        d.addProperty("buyer_mobile", mobile);
        return ok("短信已发送", d);
    }

    private JsonObject payFast(Req r) throws Err {
        JsonObject trade = null;
        for (JsonElement e : s.table("trades")) {
            if (str(e.getAsJsonObject(), "out_trade_no").equals(r.get("out_trade_no"))) {
                trade = e.getAsJsonObject();
            }
        }
        if (trade == null) {
            throw new Err("0", "交易不存在");
        }
        JsonObject bill = bill(r, trade.get("bill_id").getAsInt(), UNPAID);
        if (!s.smsMatches(str(trade, "mobile"), r.get("sms"))) {
            throw new Err("0", "验证码错误");
        }
        JsonObject out = settle(bill, "7");
        if (r.get("is_save").equals("true")) {
            saveCard(bill.get("user_id").getAsInt(), trade, r);
        }
        return out;
    }

    private void saveCard(int userId, JsonObject trade, Req r) {
        for (JsonObject c : s.rows("pay_cards", "user_id", userId)) {
            if (str(c, "bank_account").equals(str(trade, "bank_account"))) {
                return;
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(s.nextId("pay_cards")));
        card.addProperty("user_id", userId);
        card.add("bank_account", trade.get("bank_account"));
        card.addProperty("bank_name", r.get("bank_name"));
        card.addProperty("bank_type", r.get("bank_type"));
        card.add("mobile", trade.get("mobile"));
        s.table("pay_cards").add(card);
    }

    /** A WeChat prepay order for the bill: WeChat itself takes the payment. */
    private JsonObject wxOrder(Req r) throws Err {
        JsonObject bill = bill(r, r.num("bill_id", -1), UNPAID);
        JsonObject d = new JsonObject();
        // The app and partner ids are fixed and the sign is only a Java string hash of the bill id
        // and nonce, unlike WeChat Pay, where the prepayid comes from WeChat's order API and the
        // sign is computed over the fields with the merchant's key.
        d.addProperty("appid", "WECHAT_APP_ID");
        d.addProperty("partnerid", "1900000109");
        d.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("timestamp", String.valueOf(now()));
        d.addProperty("package", "Sign=WXPay");
        d.addProperty("packageX", "Sign=WXPay");
        d.addProperty("sign", Integer.toHexString((str(bill, "id") + str(d, "noncestr")).hashCode()).toUpperCase());
        return ok("", d);
    }

    /** An Alipay order string for the bill's online amount: Alipay itself takes the payment. */
    private JsonObject alipayOrder(Req r) throws Err {
        JsonObject bill = bill(r, r.num("bill_id", -1), UNPAID);
        // The order string ends in sign=unsigned, unlike a real Alipay app order, which carries an
        // RSA2 signature over its parameters made with the merchant's private key.
        String order = "app_id=ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now()
                + "&biz_content={\"out_trade_no\":\"B" + str(bill, "id") + "_" + now() + "\",\"total_amount\":\""
                + str(billMoney(bill), "cal_moneys") + "\",\"subject\":\"" + str(bill, "memo") + "\"}&sign_type=RSA2&sign=unsigned";
        return ok("", new JsonPrimitive(order));
    }

    private JsonObject cashDetail(Req r) throws Err {
        JsonObject cash = s.byId("cashs", r.num("cashid", -1));
        if (cash == null || cash.get("user_id").getAsInt() != r.user().get("id").getAsInt()) {
            throw new Err("0", "凭证不存在");
        }
        JsonObject out = ok("", cash.get("detail"));
        out.add("cashs", shown(cash));
        out.add("moneys", cash.get("moneys"));
        return out;
    }

    /** The user's receipts, newest first. */
    private JsonObject receipts(Req r) throws Err {
        List<JsonObject> mine = s.rows("cashs", "user_id", r.user().get("id").getAsInt());
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("cash_date").getAsLong(), a.get("cash_date").getAsLong());
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject cash : mine) {
            out.add(shown(cash));
        }
        return ok("", out);
    }

    /** A receipt as the app shows it: its date as a day. */
    private static JsonObject shown(JsonObject cash) {
        JsonObject c = cash.deepCopy();
        c.addProperty("cash_date", RentServer.day(cash.get("cash_date").getAsLong()));
        return c;
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
