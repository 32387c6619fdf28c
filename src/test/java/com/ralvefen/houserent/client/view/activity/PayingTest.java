/*
 * Drives the payment screens under Robolectric against the test Backend with a logged-in user:
 * deposit and contract money, the payment-terms screen with its WeChat, Alipay, bank-card and
 * offline channels, the bank-card quick-pay steps, bill lists, results and receipts. Each test
 * opens screens through the Screens rule or builds them directly, clicks views, and waits with
 * Backend.until for a text or toast set by a server answer. screens.server() steers the fake
 * server mid-test, setting whether trades come back paid and supplying SMS codes from its outbox.
 * Private helpers open a loaded terms screen or quick-pay first step for a bill id, step through
 * the timed wait screen, skip permission-prompt intents and find list rows by their text.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.network.Backend;
import com.ralvefen.houserent.client.view.fragment.PaymentTermsFragment;
import com.ralvefen.houserent.client.view.fragment.PaymentTermsHandFragment;
import com.ralvefen.houserent.client.view.widget.BankCardPayDialog;
import com.ralvefen.houserent.client.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.find;
import static com.ralvefen.houserent.client.view.activity.Screens.next;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: paying deposits, contract money and bills (J21, J22, J26-J32), through the screens. */
@RunWith(RobolectricTestRunner.class)
public class PayingTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        // Runs before each test, so each test's requests carry this user's token.
        Backend.login("13800000001", "123456");
    }

    @Test
    public void depositFromTheHouseDetailBillsTheDaysAtTheDailyDeposit() {
        // Not closed after the test: its Amap view cannot be destroyed without the native map library.
        Activity detail = Robolectric.buildActivity(HouseDetailActivity.class, intent(HouseDetailActivity.class)
                .putExtra(HouseDetailActivity.ACTION_DATA_ROOM_ID, 3).putExtra(HouseDetailActivity.ACTION_DATA_TITLE, "西湖商务中心")).setup().get();
        Backend.until("the house loads", () -> shows(detail, "西湖区天目山路8号"));
        click(detail.findViewById(R.id.btn_buy));
        // The popup appears only after the click's request is answered, so the wait polls the
        // application's latest popup.
        Backend.until("the 预定 popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_pay));

        // The detail screen starts permission prompts before the deposit screen; nextScreen skips
        // them.
        Activity front = screens.open(nextScreen(detail));
        Backend.until("the daily deposit", () -> shows(front, "￥200.0"));
        type(front, R.id.et_day, "3");
        // Typing 3 days at the daily ￥200 gives 3 × 200 = ￥600.00, shown with two decimals.
        assertTrue(shows(front, "￥600.00"));
        click(front.findViewById(R.id.cm_bt));

        Activity terms = screens.open(nextScreen(front));
        // The terms screen adds the 0.6% fee to the deposit: 600.00 × 1.006 = 603.60.
        Backend.until("the bill: 3 days and the 0.6% online fee", () -> shows(terms, "¥603.60"));
        assertTrue(shows(terms, "房号：A座1203"));
        for (int id : new int[]{R.id.weixing_ly, R.id.zhifubao_ly, R.id.yinhangka_ly, R.id.ofline_ly}) {
            assertTrue(terms.findViewById(id).isShown());
        }
    }

    @Test
    public void depositDaysAreCappedByTheOwnerAndNoneIsRefused() {
        Activity front = screens.open(intent(PayFrontMoneyActivity.class).putExtra("houseId", "3"));
        EditText day = front.findViewById(R.id.et_day);
        // The owner allows 5 days (get_sys); the app caps what is typed.
        Backend.until("the cap of 5 days", () -> {
            day.setText("9");
            shadowOf(Looper.getMainLooper()).idle();
            return day.getText().toString().equals("5");
        });
        // 5 days × ￥200 = ￥1,000.00, with a grouping separator.
        assertTrue(shows(front, "￥1,000.00"));
        for (String none : new String[]{"", "0"}) {
            day.setText(none);
            click(front.findViewById(R.id.cm_bt));
            Backend.until("refused", () -> "请输入保留天数".equals(ShadowToast.getTextOfLatestToast()));
            // Resetting lets the next round wait for its own toast instead of passing on the
            // previous one.
            ShadowToast.reset();
        }
        // Neither refused attempt started a screen.
        assertNull(shadowOf(front).getNextStartedActivity());
    }

    @Test
    public void contractMoneyIsTheContractCostsLessThePaidDeposit() {
        Activity contract = screens.open(intent(PayContracMoneyActivity.class).putExtra("houseId", "3"));
        // The contract's 18000 less the 400 deposit already paid gives 17,600.00.
        Backend.until("18000 less the 400 deposit paid", () -> shows(contract, "￥17,600.00"));
        assertTrue(shows(contract, "-￥400.00"));
        click(contract.findViewById(R.id.pay_bt));
        Activity terms = screens.openNext(contract);
        // 17600 × 1.006 = 17705.60 once the 0.6% online fee is added.
        Backend.until("the bill with the online fee", () -> shows(terms, "¥17705.60"));
    }

    @Test
    public void weChatFindsNoAppAndItsSuccessAnswerOpensTheResult() {
        Activity terms = terms(1);
        click(terms.findViewById(R.id.weixing_ly));
        click(terms.findViewById(R.id.btn_quick_pay));
        // Without WeChat the order's answer only takes its loading dialog away.
        Backend.until("the WeChat order", () -> !ShadowDialog.getLatestDialog().isShowing());
        // A further second of idling gives any delayed start a chance before checking that nothing
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(terms).getNextStartedActivity());

        // WeChat answers through WXPayEntryActivity, as its app would send it (checksum by the SDK's own code).
        PayResp resp = new PayResp();
        // An errCode of 0 is the SDK's success code.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=WECHAT_APP_ID";
        screens.open(intent(WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x26000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x26000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX));
        // The successful answer leads to PaymentResultActivity.
        assertEquals(PaymentResultActivity.class.getName(), next(terms).getComponent().getClassName());
    }

    @Test
    public void alipayAnswersNotPaidAndTheH5PageAsksTheStatusOnReturn() {
        Activity terms = terms(1);
        click(terms.findViewById(R.id.zhifubao_ly));
        click(terms.findViewById(R.id.btn_quick_pay));
        // Bill 1 goes through the app-based Alipay path, whose answer here is not paid: a toast
        // and no new screen.
        Backend.until("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(terms).getNextStartedActivity());

        // Bill 2 is paid through the H5 page instead, opened in a browser.
        Activity h5 = terms(2);
        click(h5.findViewById(R.id.zhifubao_ly));
        click(h5.findViewById(R.id.btn_quick_pay));
        Intent browser = next(h5);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The page URL carries the login token and the bill id.
        assertTrue(browser.getDataString(), browser.getDataString().contains("/api/alipay_h5?token=") && browser.getDataString().contains("bill_id=2"));
        // Coming back to the screen makes it ask the server for the bill's status, which is still
        // unpaid.
        screens.comeBack(h5);
        Backend.until("the status asked", () -> "账单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(h5).getNextStartedActivity());
    }

    @Test
    public void bankCardPaysWithTheSmsCodeOnlyWhenBillingGoesThrough() {
        Activity one = quickPay(1);
        click(row(one, "工商银行  *****0123"));
        click(one.findViewById(R.id.btn_add));
        Activity two = screens.openNext(one);
        click(two.findViewById(R.id.btn_code));
        Backend.until("the code sent", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The SMS code is read from the fake server's outbox for the account's phone number.
        type(two, R.id.et_code, screens.server().outbox("13800000001").get(0));
        click(two.findViewById(R.id.btn_next));
        // The server has not yet been set to paid, so the trade is refused with a toast and the
        // screen stays.
        Backend.until("unpaid", () -> "支付未成功，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        // After setPaid(true) the same step goes through the wait screen to the result.
        screens.server().setPaid(true);
        click(two.findViewById(R.id.btn_next));
        Activity result = waitForResult(two);
        Backend.until("paid", () -> shows(result, "支付成功"));
        // 2800.00 plus the 16.80 fee gives 2816.80.
        assertTrue(shows(result, "支付金额¥2816.80"));
        Activity bills = screens.open(intent(QuickPayActivity.class));
        // The paid 2800.00 bill leaves the unpaid list while the 186.40 one stays.
        Backend.until("the other bill listed", () -> shows(bills, "¥ 186.40"));
        assertFalse(shows(bills, "¥ 2800.00"));
    }

    @Test
    public void aNewCardIsSavedWhenItPays() {
        screens.server().setPaid(true);
        Activity one = quickPay(2);
        click(one.findViewById(R.id.tv_add_bank));
        Activity bank = screens.openNext(one);
        Backend.until("the banks", () -> shows(bank, "招商银行"));
        click(row(bank, "招商银行"));
        assertTrue(shows(bank, "提示：支持储蓄卡、信用卡"));
        click(bank.findViewById(R.id.btn_next));
        Activity two = screens.openNext(bank);
        // A new card ending 7890 is entered for this bill.
        type(two, R.id.et_acount, "6225881234567890");
        type(two, R.id.et_phoen, "13800000009");
        click(two.findViewById(R.id.btn_code));
        Backend.until("the code sent", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code goes to the phone typed for the new card.
        type(two, R.id.et_code, screens.server().outbox("13800000009").get(0));
        click(two.findViewById(R.id.btn_next));
        Activity result = waitForResult(two);
        Backend.until("paid", () -> shows(result, "支付成功"));

        Activity again = quickPay(1);
        // Paying saved the card, now listed with its bank and last four digits.
        Backend.until("the saved card", () -> shows(again, "招商银行  *****7890"));
    }

    @Test
    public void aWrongCodeOrAPaidBillIsRefusedAndACardIsDeleted() {
        screens.server().setPaid(true);
        Activity one = quickPay(1);
        click(row(one, "工商银行  *****0123"));
        click(one.findViewById(R.id.btn_add));
        Activity two = screens.openNext(one);
        click(two.findViewById(R.id.btn_code));
        Backend.until("the code sent", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = screens.server().outbox("13800000001").get(0);
        // Picks a code that differs from the sent one whatever it is: 000001 if the server sent
        // 000000, else 000000.
        type(two, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(two.findViewById(R.id.btn_next));
        Backend.until("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(two, R.id.et_code, code);
        click(two.findViewById(R.id.btn_next));
        // The correct code pays; next takes the started wait screen off the queue without opening
        // it.
        next(two);
        // With the bill now paid, asking for another code is refused.
        click(two.findViewById(R.id.btn_code));
        Backend.until("a paid bill takes no new trade", () -> "账单已支付".equals(ShadowToast.getTextOfLatestToast()));

        Activity cards = quickPay(2);
        // Clicks a delete button found from the root view of the card's text.
        click(find(cards, "工商银行  *****0123").getRootView().findViewById(R.id.delect_btn));
        Backend.until("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.until("gone from the list", () -> !shows(cards, "工商银行  *****0123"));
    }

    @Test
    public void offlineTransferWaitsForTheLandlord() {
        Activity terms = terms(1);
        // The later screens show the bill's due date under another label: the terms screen's label
        // prefix is removed and the deadline prefix is put in its place.
        String day = "缴款期限：" + text(terms, R.id.tv_day).replace("账单截止日：", "");
        click(terms.findViewById(R.id.ofline_ly));
        ((CheckBox) terms.findViewById(R.id.cb_ofline)).setChecked(true);
        ((CheckBox) terms.findViewById(R.id.cb_venture)).setChecked(true);
        click(terms.findViewById(R.id.btn_quick_pay));
        Activity hand = screens.openNext(terms);
        assertEquals(day, text(hand, R.id.tv_day));
        // Choosing the landlord's row picks the payee whose card the next screen shows.
        click(row(hand, "王房东"));
        ((CheckBox) hand.findViewById(R.id.cb_ofline)).setChecked(true);
        click(hand.findViewById(R.id.btn_quick_pay));
        Activity end = screens.openNext(hand);
        assertEquals(day, text(end, R.id.tv_day));
        // The payee's card number and bank are shown for the transfer.
        assertTrue(shows(end, "6217001234567890123"));
        assertTrue(shows(end, "建设银行"));
        click(end.findViewById(R.id.btn_quick_pay));
        // Confirms the dialog that the pay click opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        Activity result = screens.openNext(end);
        // An offline transfer ends waiting for the landlord to confirm, not paid.
        Backend.until("waiting", () -> shows(result, "等待确认"));
        assertTrue(shows(result, "支付金额¥2800.00"));
        assertTrue(shows(result, "银行卡"));

        Activity bills = screens.open(intent(QuickPayActivity.class));
        Backend.until("the bill waits", () -> shows(bills, "待确认"));
        // The bill is now listed as awaiting confirmation, and its row opens the cost detail.
        click(row(bills, "待确认"));
        Activity cost = screens.openNext(bills);
        // The pay-type row shows only once the bill's detail has loaded.
        Backend.until("the payee's card", () -> cost.findViewById(R.id.pay_type_ly).isShown());
        assertEquals("银行卡", text(cost, R.id.tv_payType));
        click(cost.findViewById(R.id.pay_type_ly));
        // Tapping the pay type opens a dialog with the payee's card.
        assertEquals("6217001234567890123", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_card)).getText().toString());
    }

    @Test
    public void billsAreListedShownWithTheirLinesAndDeleted() {
        MainPageActivity main = (MainPageActivity) screens.openNext(screens.start());
        // The pay_rent view exists only once the contract tab has loaded.
        Backend.until("the contract tab", () -> main.findViewById(R.id.pay_rent) != null);
        click(main.findViewById(R.id.pay_rent));
        Activity bills = screens.openNext(main);
        Backend.until("the unpaid bills", () -> shows(bills, "¥ 2800.00") && shows(bills, "¥ 186.40"));
        click(row(bills, "¥ 186.40"));
        Activity cost = screens.openNext(bills);
        // The 186.40 bill's detail lists its lines, among them the water fee of 126.40.
        Backend.until("its lines", () -> shows(cost, "水费") && shows(cost, "¥126.40"));
        assertTrue(shows(cost, "待支付") && shows(cost, "¥186.40"));
        click(cost.findViewById(R.id.btn_delect));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        // Confirming deletion makes the detail screen finish itself once the server answers.
        Backend.until("deleted", cost::isFinishing);
        // receiveResult hands the bills screen the detail screen's cancelled result by hand; after
        // it the deleted bill must leave the list.
        shadowOf(bills).receiveResult(cost.getIntent(), Activity.RESULT_CANCELED, null);
        Backend.until("gone from the list", () -> !shows(bills, "¥ 186.40"));
        assertTrue(shows(bills, "¥ 2800.00"));
    }

    @Test
    public void thePaidResultOpensItsReceipt() {
        // Bill 3 is already paid on the server.
        Activity result = screens.open(intent(PaymentResultActivity.class).putExtra("billId", "3").putExtra("type", 1));
        Backend.until("paid", () -> shows(result, "支付成功"));
        click(result.findViewById(R.id.btn_check));
        Activity voucher = screens.openNext(result);
        // The receipt shows the bill amount, the total with fee and the fee.
        Backend.until("the receipt", () -> shows(voucher, "PZ202406050001"));
        assertTrue(shows(voucher, "¥2800.00"));
        assertTrue(shows(voucher, "¥2816.80"));
        // The fee is checked only for being in some view.
        assertTrue(find(voucher, "¥16.80") != null);

        // Bill 1 is unpaid: a toast, with neither the success text nor the receipt button.
        Activity unpaid = screens.open(intent(PaymentResultActivity.class).putExtra("billId", "1").putExtra("type", 1));
        Backend.until("not paid", () -> "账单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(unpaid, "支付成功"));
        assertFalse(shows(unpaid, "查看凭证"));
    }

    @Test
    public void subletMoneySignsAndTheSucceedScreensGoHome() {
        Activity sublet = screens.open(intent(PayChanngRentMoneyActivity.class).putExtra("houseId", "4"));
        // House 4's sublet costs load from the server.
        Backend.until("the sublet costs", () -> shows(sublet, "3500.0"));
        assertTrue(shows(sublet, "2024-01-15"));
        click(sublet.findViewById(R.id.pay_bt));
        Activity front = screens.openNext(sublet);
        // Pay on the sublet screen shows a signing toast and opens FrontMoneyActivity.
        assertEquals("签约成功！！！", ShadowToast.getTextOfLatestToast());
        assertEquals(FrontMoneyActivity.class, front.getClass());
        click(front.findViewById(R.id.ly_alipay));
        Activity paid = screens.openNext(front);
        assertEquals(PaySucceedActivity.class, paid.getClass());
        // Choosing Alipay opens the success screen with type 2, which hides the upload entry.
        assertEquals(2, paid.getIntent().getIntExtra("type", 0));
        assertFalse(paid.findViewById(R.id.upload_information).isShown());
        click(paid.findViewById(R.id.go_home));
        Intent home = next(paid);
        assertEquals(MainPageActivity.class.getName(), home.getComponent().getClassName());
        // Going home clears the screens above the main page.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The transfer-rent and quick-payment screens need no server data: one shows its pay
        // button, the other answers its button with a toast.
        assertTrue(screens.open(intent(PayTransferRentActivity.class)).findViewById(R.id.pay_bt).isShown());
        Activity quick = screens.open(intent(QuickPaymentActivity.class));
        click(quick.findViewById(R.id.button));
        assertEquals("一键支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineFragmentShowsTheChosenCardAndReportsACodeTransfer() {
        PaymentTermsActivity terms = (PaymentTermsActivity) terms(1);
        // newInstance(1, 0) is added on top of the activity's content; commitNow makes its view
        // exist before the lookups below.
        PaymentTermsHandFragment hand = PaymentTermsHandFragment.newInstance(1, 0);
        terms.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hand).commitNow();
        RecyclerView channels = hand.getView().findViewById(R.id.rv);
        assertTrue(shows(terms, "王房东"));
        // item matches rows by their item_name text among the rows laid out.
        click(item(channels, "王房东"));
        // Choosing the landlord shows the card block with the landlord's card number.
        assertTrue(hand.getView().findViewById(R.id.card_ly).isShown());
        assertEquals("6217001234567890123", ((TextView) hand.getView().findViewById(R.id.tv_card)).getText().toString());

        // The WeChat channel swaps the card block for an image block.
        click(item(channels, "微信"));
        assertTrue(hand.getView().findViewById(R.id.img_ly).isShown());
        click(hand.getView().findViewById(R.id.btn_quick_pay));
        // Confirming the first dialog opens a second one that needs its checkbox ticked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        Dialog code = ShadowDialog.getLatestDialog();
        ((CheckBox) code.findViewById(R.id.cb_sure)).setChecked(true);
        click(code.findViewById(R.id.sure_bt));
        Intent result = nextScreen(terms);
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("type", 0));
        // After reporting the transfer, the terms screen opens the result with type 2 and
        // finishes.
        assertTrue(terms.isFinishing());
    }

    @Test
    public void offlineFragmentReportsABankTransfer() {
        PaymentTermsActivity terms = (PaymentTermsActivity) terms(1);
        PaymentTermsHandFragment hand = PaymentTermsHandFragment.newInstance(1, 0);
        terms.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hand).commitNow();
        assertTrue(shows(terms, "王房东"));
        // The landlord's bank card channel needs only the one confirmation before the result
        // opens.
        click(item(hand.getView().findViewById(R.id.rv), "王房东"));
        click(hand.getView().findViewById(R.id.btn_quick_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
        assertEquals(PaymentResultActivity.class.getName(), nextScreen(terms).getComponent().getClassName());
    }

    @Test
    public void noPaymentStartsBeforeTheBillLoadsOrAfterTheWaitIsLeft() {
        // The server refuses bill 99, so the screen has no bill loaded.
        Activity terms = screens.open(intent(PaymentTermsActivity.class).putExtra(PaymentTermsActivity.BILL_ID, 99));
        Backend.until("the bill refused", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(terms.findViewById(R.id.weixing_ly));
        click(terms.findViewById(R.id.btn_quick_pay));
        // A pay click without a loaded bill starts nothing.
        assertNull(shadowOf(terms).getNextStartedActivity());
        Activity cost = screens.open(CostDetailsActivity.newIntent(terms, "99", "0"));
        Backend.until("the bill refused", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The detail screen for the refused bill keeps its pay button disabled.
        assertFalse(cost.findViewById(R.id.btn_quick_pay).isEnabled());

        ActivityController<WaitForStatusActivity> wait = Robolectric.buildActivity(WaitForStatusActivity.class,
                intent(WaitForStatusActivity.class).putExtra("billId", "1")).setup();
        // Leaves the wait screen and destroys it before its countdown ends.
        wait.get().onBackPressed();
        wait.pause().stop().destroy();
        // Nine seconds passes the 8 s countdown, so a timer surviving the destroy would have
        // started the result by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(wait.get()).getNextStartedActivity());
    }

    @Test
    public void paymentFragmentRefusesWeChatAsksAfterH5AndPaysByAnEnteredCard() {
        PaymentTermsActivity terms = (PaymentTermsActivity) terms(1);
        // Arguments as given: fee rate "0.6", bill id 1, amount "2800.00" and 0.
        PaymentTermsFragment pay = PaymentTermsFragment.newInstance("0.6", 1, "2800.00", 0);
        terms.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pay).commitNow();
        View page = pay.getView();
        click(page.findViewById(R.id.weixing_ly));
        click(page.findViewById(R.id.btn_quick_pay));
        // WeChat is refused at once with a toast, without a request.
        assertEquals("暂不支持微信支付", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.zhifubao_ly));
        click(page.findViewById(R.id.btn_quick_pay));
        assertTrue(next(terms).getDataString().contains("/api/alipay_h5?token="));
        // Coming back makes the fragment's screen ask the server for the status, which is unpaid.
        screens.comeBack(terms);
        Backend.until("the status asked", () -> "账单未支付".equals(ShadowToast.getTextOfLatestToast()));

        screens.server().setPaid(true);
        click(page.findViewById(R.id.bank_ly));
        click(page.findViewById(R.id.btn_quick_pay));
        // The bank channel opens BankCardPayDialog once its request is answered; the server is set
        // to paid so the trade goes through.
        Backend.until("the card dialog", () -> ShadowDialog.getLatestDialog() instanceof BankCardPayDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        // The dialog is filled with the logged-in user's name.
        assertEquals("张三", ((TextView) card.findViewById(R.id.dialog_name)).getText().toString());
        ((EditText) card.findViewById(R.id.dialog_search_card)).setText("建设");
        click(card.findViewById(R.id.dialog_search));
        // The first child of the bank field opens a bank picker popup, filtered by the search
        // text.
        click(((ViewGroup) card.findViewById(R.id.dialog_bank_card)).getChildAt(0));
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_spiner);
        // The search leaves one bank, which performItemClick picks.
        Backend.until("the bank found", () -> banks.getAdapter().getCount() == 1);
        banks.performItemClick(null, 0, 0);
        ((EditText) card.findViewById(R.id.dialog_card)).setText("6227001234567890");
        ((EditText) card.findViewById(R.id.dialog_phone)).setText("13800000009");
        // The code goes to the phone typed in the dialog and is read from the server's outbox.
        click(card.findViewById(R.id.dialog_get_code));
        Backend.until("the code sent", () -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) card.findViewById(R.id.dialog_code)).setText(screens.server().outbox("13800000009").get(0));
        click(card.findViewById(R.id.btn_next));
        // The card payment opens PaymentResultActivity from the terms screen.
        Intent result = next(terms);
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        Activity paid = screens.open(result);
        Backend.until("paid", () -> shows(paid, "支付成功"));
    }

    private Activity terms(int billId) {
        Activity terms = screens.open(intent(PaymentTermsActivity.class).putExtra(PaymentTermsActivity.BILL_ID, billId));
        // The money field starts with ¥ only once the bill has loaded, so the terms screen is
        // ready for channel clicks.
        Backend.until("the bill", () -> ((TextView) terms.findViewById(R.id.tv_money)).getText().toString().startsWith("¥"));
        return terms;
    }

    private Activity quickPay(int billId) {
        Bundle bundle = new Bundle();
        // Keys are spelled as the first quick-pay step reads them: amount 2800.00, fee 16.80 and
        // total 2816.80 = 2800.00 + 16.80.
        bundle.putString("billId", String.valueOf(billId));
        bundle.putString("momey", "2800.00");
        bundle.putString("onLineMoney", "2816.80");
        bundle.putString("shareMoney", "16.80");
        Activity one = screens.open(intent(QuickPaymentStepOne.class).putExtra("bundle", bundle));
        // Waits until at least one saved card is listed.
        Backend.until("the saved cards", () -> ((RecyclerView) one.findViewById(R.id.rv_bank)).getAdapter().getItemCount() > 0);
        return one;
    }

    /** WaitForStatusActivity counts 8 s down, then opens the result. */
    private Activity waitForResult(Activity from) {
        // Idling 9 s runs past the 8 s countdown, so the wait screen has started the result for
        // openNext.
        Activity wait = screens.openNext(from);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        return screens.openNext(wait);
    }

    /** The next screen the activity starts, past the permission prompts it asked for. */
    private static Intent nextScreen(Activity from) {
        Intent next = next(from);
        // Intents without a component are the permission prompts; they are taken off until a
        // screen's intent comes.
        while (next.getComponent() == null) {
            next = next(from);
        }
        return next;
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static View item(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out are searched; rows without an item_name view are skipped.
            TextView text = list.getChildAt(i).findViewById(R.id.item_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // No laid-out row shows the name.
        throw new AssertionError("no row " + name);
    }

    /** The list row showing the text. */
    private static View row(Activity activity, String text) {
        View row = find(activity, text);
        // Climbs from the text's view to the item view the RecyclerView holds, which is the view
        // that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idling lets work posted by the text change run before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
