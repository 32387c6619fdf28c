/*
 * Runs the contract screens end to end under Robolectric: each test logs in through Backend, opens
 * a real screen, waits with Backend.until for the asynchronous answers to reach the views, then
 * clicks rows, buttons and dialogs. The checks cover the started intents, the toasts, and what the
 * server reports afterwards. The helpers at the bottom lay the window out so list rows are bound,
 * climb from a found text to its RecyclerView row, and post raw API forms through HttpServiceImp,
 * which lets a test read or change server state beside the screens. The login is held by Backend
 * across calls, so switching users between screen actions needs a fresh login and a reload of the
 * list.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.MessageBean;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfo;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfoResult;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.Backend;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.view.adapter.ViewPageAdapter;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.find;
import static com.ralvefen.houserent.client.view.activity.Screens.next;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the contracts (J24, J34–J40) and the contract screens, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {

    /**
     * Row titles as the lists show them; a test finds a contract row by locating the TextView
     * carrying one of these texts.
     */
    private static final String XIXI = "杭州-西溪花园";
    private static final String JIANGNAN = "杭州-江南名府";
    private static final String PUDONG = "上海-浦东新苑";
    private static final String OFFICE = "杭州-西湖商务中心";

    /**
     * The rule supplies open, openNext and start, which every test uses to bring up its
     * activities.
     */
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void dashboardListsTheContractsWithTheirStatusAndOpensDetailsAndPayment() {
        // The second user's contract tab; this user's rows are Jiangnan (shared), Pudong (sublet
        // offered) and the office (awaiting payment).
        Activity main = contractTab("13800000002", "654321");
        // The list fills asynchronously, so the test polls until all three status texts are bound
        // before asserting.
        Backend.until("the contracts show", () -> sees(main, "合租中") && sees(main, "转租中") && sees(main, "待支付"));
        assertFalse(sees(main, XIXI));
        // A row awaiting payment offers payment, not move-out; button returns null when the row
        // lacks that action.
        assertNull(button(main, OFFICE, "退租"));

        click(row(main, JIANGNAN));
        Intent detail = next(main);
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the house id as a string; the Jiangnan row is house 2.
        assertEquals("2", detail.getStringExtra("houseId"));
        assertEquals(JIANGNAN, detail.getStringExtra("title"));

        // The payment button is looked up inside the office row, so the same label in another row
        // cannot match.
        click(button(main, OFFICE, "支付合约金"));
        Intent pay = next(main);
        assertEquals(PayContracMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("houseId"));
    }

    @Test
    public void moveOutAfterConfirmingAndCancelIt() {
        Activity main = contractTab("13800000001", "123456");
        Backend.until("the contract shows", () -> sees(main, "租住中"));
        click(button(main, XIXI, "退租"));
        // The move-out only goes through after the confirmation dialog's sure button.
        sure();
        Backend.until("the row shows the move-out", () -> sees(main, "退租中"));
        assertEquals("退租成功", ShadowToast.getTextOfLatestToast());
        // While a move-out is pending, the row no longer offers the sublet action.
        assertNull(button(main, XIXI, "转租"));

        click(button(main, XIXI, "取消退租"));
        // The cancel dialog opens with an empty value field, and confirming it empty still
        // cancels.
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_value)).getText().toString());
        sure();
        // Both the status text and the move-out button must come back before the row counts as
        // restored.
        Backend.until("the row is back", () -> sees(main, "租住中") && button(main, XIXI, "退租") != null);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subletOfferedAppliedForHandedOverAndWithdrawn() {
        Activity main = contractTab("13800000001", "123456");
        Backend.until("the contract shows", () -> sees(main, "租住中"));
        click(button(main, XIXI, "转租"));
        // Fills the dialog's description with the reason for the sublet and confirms it.
        type("工作调动，转租剩余租期");
        Backend.until("the row shows the offer", () -> sees(main, "转租中") && button(main, XIXI, "取消转租") != null);
        // No one has applied yet, so the confirm-sublet action is not offered.
        assertNull(button(main, XIXI, "确认转租"));

        Backend.login("13800000002", "654321");
        // The second user applies for house 1 straight through the API; code "1" is the success
        // answer every assertion here expects.
        assertEquals("1", call("api_name", "addzhuanzu", "house_id", "1").getCode());
        Backend.login("13800000001", "123456");
        // Posting MessageBean 1001 after switching back is what the next wait relies on to get the
        // list re-fetched for this user.
        EventBus.getDefault().post(new MessageBean(1001, ""));
        Backend.until("the applicant is counted", () -> button(main, XIXI, "确认转租") != null);
        click(button(main, XIXI, "确认转租"));
        Backend.until("the applicants show", () -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_data) != null);
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView applicants = (ListView) choose.findViewById(R.id.lv_data);
        assertEquals(1, applicants.getCount());
        // Each applicant is listed as name, two spaces, then mobile number.
        assertEquals("李四  13800000002", applicants.getItemAtPosition(0));
        // Selects the only applicant; the confirm button acts on that selection.
        applicants.performItemClick(null, 0, 0);
        click(choose.findViewById(R.id.sure_bt));
        // Once handed over, the first user no longer holds house 1, so its title leaves the list.
        Backend.until("the contract is handed over", () -> !sees(main, XIXI));
        assertEquals("转租成功", ShadowToast.getTextOfLatestToast());

        Backend.login("13800000002", "654321");
        EventBus.getDefault().post(new MessageBean(1001, ""));
        // As the new tenant, the second user sees house 1 with a fresh sublet action.
        Backend.until("the new tenant has it", () -> sees(main, XIXI) && button(main, XIXI, "转租") != null);
        // Withdraws the second user's own earlier sublet offer on the Pudong house.
        click(button(main, PUDONG, "取消转租"));
        Backend.until("the offer is withdrawn", () -> button(main, PUDONG, "转租") != null);
        assertFalse(sees(main, "转租中"));
    }

    @Test
    public void sharedRentCancelledAndOfferedWithAMessage() {
        Activity main = contractTab("13800000002", "654321");
        Backend.until("the contract shows", () -> sees(main, "合租中"));
        click(button(main, JIANGNAN, "取消合租"));
        Backend.until("the offer is cancelled", () -> button(main, JIANGNAN, "合租") != null);
        assertFalse(sees(main, "合租中"));

        click(button(main, JIANGNAN, "合租"));
        type("次卧招室友，限女生");
        Backend.until("the row shows the offer", () -> sees(main, "合租中") && button(main, JIANGNAN, "取消合租") != null);
        // Reading the listing back through house(2) proves the message and the renting mode were
        // stored on the server, not only shown.
        assertEquals("次卧招室友，限女生", house(2).getMessage());
        assertEquals("合租", house(2).getRenting_mode());
    }

    @Test
    public void detailsShowTheChangesAndTheContractText() {
        Backend.login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractDetailActivity.class);
        intent.putExtra("houseId", "1");
        intent.putExtra("title", XIXI);
        Activity detail = screens.open(intent);
        // Both party names must be shown before the detail buttons have data behind them.
        Backend.until("the contract shows", () -> sees(detail, "王房东") && sees(detail, "张三"));

        click(see(detail, "查看更改"));
        Intent changes = next(detail);
        // The changes screen is keyed by the contract number, which is "1" for house 1's contract.
        assertEquals("1", changes.getStringExtra("transNo"));
        Activity renew = screens.open(changes);
        // unfold always returns true so it can open the condition; each poll reopens any folded
        // section that appeared since the last one.
        Backend.until("the changes show", () -> unfold(renew) && sees(renew, "承租房：张三"));
        assertTrue(sees(renew, "￥150"));
        // The amount must appear as a whole number; the decimal form must not be shown.
        assertFalse(sees(renew, "￥120.0"));
        assertTrue(sees(renew, "电器"));

        click(detail.findViewById(R.id.tv_detail));
        Activity text = screens.openNext(detail);
        WebView web = (WebView) text.findViewById(R.id.wbv);
        Backend.until("the text loads", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The contract text goes to the WebView through loadDataWithBaseURL, so the test reads the
        // HTML passed there.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("承租方（乙方）：张三") && html.contains("西溪花园3幢201") && html.contains("退租须提前三十日"));
    }

    @Test
    public void detailsThatDoNotLoadOfferNoChanges() {
        Backend.login("13800000001", "123456");
        // With the server property aimed at port 1 on loopback, the requests fail and the screen
        // shows its network-failure toast.
        System.setProperty("rent.server", "http://127.0.0.1:1/"); // the network is gone
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractDetailActivity.class);
        intent.putExtra("houseId", "1");
        intent.putExtra("title", XIXI);
        Activity detail = screens.open(intent);
        Backend.until("the request fails", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        click(see(detail, "查看更改"));
        // With no contract loaded, tapping view-changes starts nothing.
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void agreementsListedAndTermsForAFreeAndARentedHouse() {
        Backend.login("13800000001", "123456");
        Activity list = screens.open(new Intent(RuntimeEnvironment.getApplication(), LeaseAgreementActivity.class));
        Backend.until("the agreements show", () -> sees(list, "3幢201") && sees(list, "1幢502"));
        // The first agreement shows its valid mark and the second its stopped mark.
        assertTrue(row(list, "3幢201").findViewById(R.id.status_valid).isShown());
        assertTrue(row(list, "1幢502").findViewById(R.id.status_stop).isShown());
        click(row(list, "3幢201"));
        assertEquals("1", next(list).getStringExtra("contractId"));

        // NOT_RENT terms for house 3 show the building but leave out the landlord party.
        Activity free = screens.open(terms(3, TreatyContentActivity.NOT_RENT));
        Backend.until("the terms show", () -> unfold(free) && sees(free, "楼宇：西湖商务中心"));
        assertFalse(sees(free, "出租方：王房东"));
        Activity rented = screens.open(terms(1, TreatyContentActivity.HAVE_RENT));
        // HAVE_RENT terms for house 1 show both parties after the sections are unfolded.
        Backend.until("the terms show", () -> unfold(rented) && sees(rented, "承租方：张三") && sees(rented, "出租方：王房东"));
        assertTrue(sees(rented, "空调"));
        click(rented.findViewById(R.id.tv_clause));
        Activity clause = screens.openNext(rented);
        TextView memo = (TextView) clause.findViewById(R.id.tv_value);
        // The clause screen fills its text asynchronously, so the test waits for the notice
        // clause.
        Backend.until("the clause shows", () -> memo.getText().toString().contains("退租须提前三十日申请"));
    }

    @Test
    public void messageOrCallTheLandlord() {
        Activity main = contractTab("13800000001", "123456");
        Backend.until("the contract shows", () -> sees(main, "租住中"));
        // The message icon asks for confirmation, then starts an SENDTO intent to the landlord's
        // number.
        click(row(main, XIXI).findViewById(R.id.item_img_msg));
        sure();
        Intent sms = next(main);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000003", sms.getDataString());

        // CALL_PHONE is granted first so the call icon can start its ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(main, XIXI).findViewById(R.id.item_img_call));
        sure();
        Intent call = next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
    }

    @Test
    public void myOrderAndMyContractListTheContractsByKindWithTheirActions() {
        Backend.login("13800000002", "654321");
        Activity order = screens.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        // Page 0 of the order pager lists contracts awaiting payment.
        Backend.until("awaiting payment shows", () -> inTab(order, 0, OFFICE) != null);
        click(find(row(inTab(order, 0, OFFICE)), "支付合约金"));
        assertEquals("3", next(order).getStringExtra("houseId"));

        // The contract check box switches to page 1, the contracts in force, where the office
        // contract does not belong.
        click(order.findViewById(R.id.cb_contract));
        Backend.until("the contracts in force show", () -> inTab(order, 1, JIANGNAN) != null && inTab(order, 1, PUDONG) != null);
        assertNull(inTab(order, 1, OFFICE));
        click(find(row(inTab(order, 1, PUDONG)), "取消转租"));
        // Withdrawing the offer on page 1 brings back the plain sublet action on the same row.
        Backend.until("the offer is withdrawn", () -> find(row(inTab(order, 1, PUDONG)), "转租") != null);
        click(order.findViewById(R.id.cb_after_contract));
        // 李四 has no ended contract: the answer only takes its loading dialog away.
        Backend.until("the ended contracts load", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The ended page stays empty for this user.
        assertNull(inTab(order, 2, JIANGNAN));

        Activity mine = screens.open(new Intent(RuntimeEnvironment.getApplication(), MyContractAcitvity.class));
        Backend.until("awaiting payment shows", () -> sees(mine, OFFICE));
        // My-contract lists only what awaits payment, so the shared contract is absent.
        assertFalse(sees(mine, JIANGNAN));
        click(row(mine, OFFICE));
        assertEquals("4", next(mine).getStringExtra("houseId"));

        Backend.login("13800000001", "123456");
        Activity ended = screens.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        click(ended.findViewById(R.id.cb_after_contract));
        Backend.until("the ended contract shows", () -> inTab(ended, 2, JIANGNAN) != null);
        assertNotNull(find(row(inTab(ended, 2, JIANGNAN)), "已结束"));
        // The first user's ended contract shows its ended label and hides its whole action bar.
        assertEquals(View.GONE, row(inTab(ended, 2, JIANGNAN)).findViewById(R.id.warpLinearLayout).getVisibility());
    }

    @Test
    public void houseDetailStartedAsMyContractStartsItPublishesTheSublet() {
        Backend.login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class);
        intent.putExtra("ACTION_DATA_ROOM_ID", 1);
        intent.putExtra("he_yue_id", "1");
        intent.putExtra("title", XIXI);
        // TYPE_ZU_ZU opens the detail in its own-contract mode with the publish box; the room id
        // goes as an int, the contract id as a string.
        intent.putExtra("actionType", HouseDetailActivity.TYPE_ZU_ZU);
        Activity detail = screens.open(intent);
        Backend.until("the publish box shows", () -> sees(detail, "转租说明") && sees(detail, "发布"));
        ((EditText) detail.findViewById(R.id.et_public_txt)).setText("年底回老家，转租半年");
        click(see(detail, "发布"));
        // The screen finishes only after the publish answer, with result code 1000.
        Backend.until("the offer is published", detail::isFinishing);
        assertEquals(1000, shadowOf(detail).getResultCode());
        // The listing read back now carries the sublet mode and the typed message.
        assertEquals("转租", house(1).getRenting_mode());
        assertEquals("年底回老家，转租半年", house(1).getMessage());
    }

    @Test
    public void tenantScreensNothingStartsDoWhatTheirCodeDoes() {
        Backend.login("13800000001", "123456");
        Activity renter = screens.open(new Intent(RuntimeEnvironment.getApplication(), RenterInfoActivity.class));
        click(see(renter, "确认"));
        // The confirm button only toasts its own label.
        assertEquals("确认", ShadowToast.getTextOfLatestToast());

        Activity message = screens.open(new Intent(RuntimeEnvironment.getApplication(), RentMessageActivity.class));
        click(message.findViewById(R.id.pay_bt));
        // Paying with the name field empty is stopped by a validation toast.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        click(message.findViewById(R.id.ly_contract));
        // The contract link opens the terms screen in HAVE_RENT mode.
        assertEquals(TreatyContentActivity.HAVE_RENT, next(message).getStringExtra(TreatyContentActivity.TYPE));

        Activity agreement = screens.open(new Intent(RuntimeEnvironment.getApplication(), ShowAgreementActivity.class));
        assertTrue(sees(agreement, "乙方（承租方）："));

        Activity room = screens.open(new Intent(RuntimeEnvironment.getApplication(), ContractMessageActivity.class)
                .putExtra(HouseDetailActivity.ACTION_DATA_ROOM_ID, 1));
        // The room chosen by id 1 shows its room number once the sections are unfolded.
        Backend.until("the chosen room shows", () -> unfold(room) && sees(room, "房号：3幢201"));
    }

    @Test
    public void contractChangesAreRefusedWhereTheRulesSay() {
        Backend.login("13800000002", "654321");
        // The second user is refused each change that the server's contract rules forbid: an
        // unknown contract, a house not open to sublet, a contract not in force, one still
        // offered, and a cancel with no move-out pending.
        assertEquals("合约不存在", call("api_name", "tuizu", "trans_id", "1").getMsg());
        assertEquals("该房源不允许转租", call("api_name", "zhuanzu", "id", "2", "msg", "x").getMsg());
        assertEquals("合约未生效或已结束", call("api_name", "tuizu", "trans_id", "4").getMsg());
        assertEquals("请先取消转租或合租", call("api_name", "tuizu", "trans_id", "3").getMsg());
        assertEquals("未在退租中", call("api_name", "qx_tuizu", "trans_id", "2").getMsg());

        // Withdrawing the offer voids its applications: offered again, nobody is waiting.
        Backend.login("13800000001", "123456");
        // The first user applies for the second user's offer before that offer is withdrawn and
        // offered again.
        assertEquals("1", call("api_name", "addzhuanzu", "house_id", "4").getCode());
        Backend.login("13800000002", "654321");
        assertEquals("1", call("api_name", "qx_zhuanzu", "id", "3").getCode());
        assertEquals("1", call("api_name", "zhuanzu", "id", "3", "msg", "再次转租").getCode());
        Activity main = contractTab("13800000002", "654321");
        Backend.until("the offer shows", () -> button(main, PUDONG, "取消转租") != null);
        // The voided application is no longer counted, so the row offers no confirm-sublet action.
        assertNull(button(main, PUDONG, "确认转租"));
        // Saving the voided application is refused.
        assertEquals("该申请已失效", call("api_name", "save_zhuanzu", "s_id", "1").getMsg());
    }

    private static boolean sees(Activity activity, String text) {
        // True when a shown TextView with the text exists after the window is laid out again.
        return see(activity, text) != null;
    }

    /** The shown TextView with the text, the screen laid out tall enough for all its rows. */
    private static TextView see(Activity activity, String text) {
        // Measures and lays out the whole window at 480 by 2400 on each call, so data that arrived
        // since the last call is bound and the RecyclerView binds enough rows to cover all of its
        // items.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 2400);
        return find(decor, text);
    }

    /** Unfolds each folded section of the screen, as the user taps its 查看详情. */
    private static boolean unfold(Activity activity) {
        unfold(activity.getWindow().getDecorView());
        return true;
    }

    /**
     * A StretchLayout whose ly_auto_add part is not visible gets its title clicked to open it; the
     * children are walked afterwards, so sections revealed by that click are visited too.
     */
    private static void unfold(View view) {
        if (view instanceof StretchLayout && view.findViewById(R.id.ly_auto_add).getVisibility() != View.VISIBLE) {
            click(view.findViewById(R.id.tv_right_title));
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the walk at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            unfold(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Logs in and opens the main page on its contract tab. */
    private Activity contractTab(String mobile, String password) {
        // Logs in before start so the screens that open load this user's contracts.
        Backend.login(mobile, password);
        return screens.openNext(screens.start());
    }

    private static Intent terms(int houseId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TreatyContentActivity.class);
        // The house id goes in as an int, unlike the string ids the other screens take.
        intent.putExtra(TreatyContentActivity.HOUSE_ID, houseId);
        intent.putExtra(TreatyContentActivity.TYPE, type);
        return intent;
    }

    /** The list row holding the shown text. */
    private static View row(Activity activity, String text) {
        // The text must be shown, otherwise see returns null and the climb fails.
        return row(see(activity, text));
    }

    private static View row(View view) {
        // Climbs until the parent is a RecyclerView; that view is the item row. Text outside any
        // RecyclerView runs the climb past the window root and it fails with an exception.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The row's action button with the text; null when the row does not offer it. */
    private static View button(Activity activity, String rowText, String text) {
        TextView shown = see(activity, rowText);
        // Searches only within the found row, so an action with the same label in another row is
        // never returned.
        return shown == null ? null : find(row(shown), text);
    }

    /** The text on the order screen's page, or null when that page does not show it. */
    private static TextView inTab(Activity order, int page, String text) {
        // Called only to lay out the window; its result is ignored.
        see(order, "");
        ViewPager pager = (ViewPager) order.findViewById(R.id.view_pager);
        // Searches the view of the fragment the pager adapter holds for that page, whether or not
        // that page is on screen.
        return find(((ViewPageAdapter) pager.getAdapter()).getItem(page).getView(), text);
    }

    /** Confirms the dialog shown. */
    private static void sure() {
        // Confirms through the latest dialog's sure button, which every confirmation dialog here
        // shares.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt));
    }

    /** Types into the text dialog shown and confirms it. */
    private static void type(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_des)).setText(text);
        sure();
    }

    /** The house as its listing shows it. */
    private static RoomDetailsInfo house(int id) {
        // Posts room_details for the id; the callback stores the answer and Backend.await blocks
        // until it is set, then the data part is returned.
        Map<String, Object> params = new HashMap<>();
        params.put("api_name", "room_details");
        params.put("id", id);
        AtomicReference<RoomDetailsInfoResult> answer = new AtomicReference<>();
        new HttpServiceImp().httpPost("Tenant_api/api", params, new DialogNetCallBack<RoomDetailsInfoResult>(false) {
            @Override
            public void requestSuccess(RoomDetailsInfoResult result) {
                answer.set(result);
            }
        });
        return Backend.await(answer).getData();
    }

    /** Posts the form as the app does and returns the answer. */
    private static UrlBase call(String... form) {
        // The arguments alternate key and value, so an odd count fails with an index error; every
        // value is posted as a string.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < form.length; i += 2) {
            params.put(form[i], form[i + 1]);
        }
        AtomicReference<UrlBase> answer = new AtomicReference<>();
        new HttpServiceImp().httpPost("Tenant_api/api", params, new DialogNetCallBack<UrlBase>(false) {
            @Override
            public void requestSuccess(UrlBase result) {
                answer.set(result);
            }
        });
        return Backend.await(answer);
    }
}
