/*
 * Drives the app's wallet screens under Robolectric, logged in against Backend and starting from
 * the main page's Mine tab. The first test covers receipts: the list, one receipt's detail, and
 * the check screen. The second covers the wallet balance and its paged history. The third lets a
 * user with no card add a bank card, see it listed, and delete it. Each assertion that depends on
 * loaded data first goes through Backend.until with a description and a condition.
 */
package com.ralvefen.houserent.client.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.network.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ralvefen.houserent.client.view.activity.Screens.click;
import static com.ralvefen.houserent.client.view.activity.Screens.find;
import static com.ralvefen.houserent.client.view.activity.Screens.shown;
import static com.ralvefen.houserent.client.view.activity.Screens.shows;
import static com.ralvefen.houserent.client.view.activity.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 11: receipts, the wallet and bank cards on their screens (J33, J52, J53). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * How the card added in the third test is expected to be listed: bank name plus the last four
     * digits of 6228480012345678.
     */
    private static final String NEW_CARD = "农业银行  *****5678";
    /**
     * The add-card control's text; the third test expects it only while the user has no card.
     */
    private static final String ADD = "+ 添加银行卡";

    @Rule
    public final Screens screens = new Screens();
    private MainPageActivity main;

    @Before
    public void setUp() {
        // Logs in as the first account; setUp then opens the main page and switches to the Mine
        // tab, which fromMine relies on.
        Backend.login("13800000001", "123456");
        main = (MainPageActivity) screens.openNext(screens.start());
        tab(main, R.id.cb_mine);
    }

    @Test
    public void receiptsAreListedNewestFirstAndOpenWithTheirLinesAndFee() {
        VoucherListActivity list = (VoucherListActivity) fromMine(R.id.voucher_list);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.auto_rv);
        // Waiting for the older 2024-05-30 receipt means the rows below the first are loaded
        // before rows are read by index.
        Backend.until("the receipts show", () -> shows(list, "2024-05-30"));
        // Row 0 is dated 2024-06-08, later than 2024-05-30, which checks the newest-first order.
        assertEquals("2024-06-08", text(rows.getChildAt(0), R.id.time));
        assertEquals("￥ 402.40", text(rows.getChildAt(0), R.id.room_money));
        assertEquals("西溪花园3幢201", text(rows.getChildAt(2), R.id.room_num));

        click(rows.getChildAt(0));
        VoucherDetailActivity detail = (VoucherDetailActivity) screens.openNext(list);
        Backend.until("the receipt shows", () -> shows(detail, "PZ202406080002"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_voucher_info2).endsWith("交款日期：2024-06-08"));
        // The deposit ¥400.00 plus the fee ¥2.40 gives ¥402.40, the same total the list showed for
        // this receipt.
        assertTrue(shows(detail, "定金(2天)") && shows(detail, "¥400.00") && shows(detail, "¥402.40") && shows(detail, "¥2.40"));

        // Opened straight from its intent with the argument "3", not by a tap, so the list stays
        // where it was.
        CheckVoucherActivity check = (CheckVoucherActivity) screens.open(CheckVoucherActivity.newIntent(list, "3"));
        Backend.until("the receipt shows", () -> shows(check, "PZ202405300003"));
        assertEquals("现金", text(check.getWindow().getDecorView(), R.id.tv_type));
        assertEquals("¥150.00", text(check.getWindow().getDecorView(), R.id.tv_money));
        assertTrue(shows(check, "水费") && shows(check, "电费"));
    }

    @Test
    public void theWalletShowsTheBalanceAndItsHistoryPageByPage() {
        MyWalletActivity wallet = (MyWalletActivity) fromMine(R.id.my_wallet);
        TextView money = (TextView) wallet.findViewById(R.id.tv_money);
        // The balance must match the whole text, currency sign and two decimals included.
        Backend.until("the balance shows", () -> "￥1250.00".equals(money.getText().toString()));

        click(wallet.findViewById(R.id.bar_right_txt));
        WalletDetailActivity detail = (WalletDetailActivity) screens.openNext(wallet);
        BaseQuickAdapter<?> rows = (BaseQuickAdapter<?>) ((RecyclerView) detail.findViewById(R.id.auto_rv)).getAdapter();
        // The first page must hold exactly 10 rows before loading more.
        Backend.until("the first page", () -> rows.getData().size() == 10);
        Backend.until("the newest first", () -> shows(detail, "支付水电费") && shows(detail, "-250.00"));

        ((TwinklingRefreshLayout) detail.findViewById(R.id.swipe_ly)).startLoadMore();
        // The pull-up must append exactly one row, giving 11.
        Backend.until("the next page is added", () -> rows.getData().size() == 11);
    }

    @Test
    public void aUserWithNoCardAddsOneListsItAndDeletesIt() {
        // 李四 has no bank card.
        Backend.login("13800000002", "654321");
        // main is still on the Mine tab from setUp, so fromMine works after the second login.
        MyWalletActivity wallet = (MyWalletActivity) fromMine(R.id.my_wallet);
        click(wallet.findViewById(R.id.bank_card));
        BindBankCardActivity cards = (BindBankCardActivity) screens.openNext(wallet);
        Backend.until("the add control shows", () -> shows(cards, ADD));
        click(find(cards, ADD));
        AddBankCardActivity add = (AddBankCardActivity) screens.openNext(cards);

        // The city is left empty, so saving is refused with the required-fields toast.
        fill(add, "李四", "6228480012345678", "农业银行", "13800000002", "");
        click(add.findViewById(R.id.btn_sure));
        assertEquals("以上均为必填项，请完整填写信息", ShadowToast.getTextOfLatestToast());
        // All fields are filled but the checkbox is unchecked; saving is refused again and the
        // screen must stay open.
        fill(add, "李四", "6228480012345678", "农业银行", "13800000002", "杭州");
        click(add.findViewById(R.id.btn_sure));
        assertEquals("请选择确定按钮", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((CheckBox) add.findViewById(R.id.cb)).setChecked(true);
        click(add.findViewById(R.id.btn_sure));
        // Only with the box checked does saving finish the activity.
        Backend.until("the card is saved", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The wallet is still open beneath, so tapping its bank-card entry opens a fresh card
        // list.
        click(wallet.findViewById(R.id.bank_card));
        BindBankCardActivity again = (BindBankCardActivity) screens.openNext(wallet);
        Backend.until("the new card is listed", () -> shows(again, NEW_CARD));
        assertFalse(shows(again, ADD));
        // The delete button is looked up inside the parent of the view showing the card text, that
        // is, within that card's row.
        click(((View) find(again, NEW_CARD).getParent()).findViewById(R.id.delect_btn));
        Backend.until("the card is deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(again, NEW_CARD));
        // With the only card gone, the add control shows again.
        assertTrue(shows(again, ADD));
    }

    /**
     * Taps an entry in the fragment shown on main and returns the activity that opens next.
     */
    private android.app.Activity fromMine(int entry) {
        click(shown(main).getView().findViewById(entry));
        return screens.openNext(main);
    }

    /**
     * A missing id gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException.
     */
    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static void fill(AddBankCardActivity add, String name, String card, String bank, String phone, String city) {
        // ids and texts are kept in the same order, so ids[i] receives texts[i]; for example, the
        // fifth text is the city.
        int[] ids = {R.id.et_name, R.id.et_card, R.id.et_bank, R.id.et_phone, R.id.et_city};
        String[] texts = {name, card, bank, phone, city};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) add.findViewById(ids[i])).setText(texts[i]);
        }
    }
}
