/*
 * Shows one rent bill. The bill id and amount arrive as string extras, and on every resume the
 * bill details are fetched from the tenant API. The result is stored in mDataBean and rendered by
 * initView, and its detail rows go to the list adapter. Status 0 or 1 shows the bill as awaiting
 * payment. Any other status shows it awaiting confirmation, along with the recorded payment
 * method. Click handlers are registered once and read mDataBean at click time. They lead to the
 * payment screen, a delete confirmation, or a dialog with the payee's account details or image.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CostDetailsResult;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.view.adapter.CostDetailsAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.taldavel.libsly.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class CostDetailsActivity extends AppActivity {
    public static final String BILL_ID = "bill_id";
    /**
     * newIntent writes the literal key "money", which equals this value, so init reads it back
     * through this constant.
     */
    public static final String BILL_MONEY = "money";
    public static final String BILL_STATUS = "status";

    @InjectView(R.id.btn_quick_pay)
    Button btnQuickPay;
    @InjectView(R.id.tv_room)
    TextView mTvRoom;
    @InjectView(R.id.tv_budding)
    TextView mTvBudding;
    @InjectView(R.id.tv_rent)
    TextView mTvRent;
    @InjectView(R.id.tv_day)
    TextView mTvDay;
    @InjectView(R.id.rv)
    AutoRecyclerView mRv;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.tv_payType)
    TextView mTvPayType;
    @InjectView(R.id.pay_type_ly)
    RelativeLayout mPayTypeLy;
    @InjectView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @InjectView(R.id.toolbar)
    CnToolbar toolbar;

    @InjectView(R.id.btn_quick_pay_two)
    Button btnQuickPayTwo;
    @InjectView(R.id.btn_delect)
    Button btnDelect;
    @InjectView(R.id.pay_or_delect_ly)
    LinearLayout payOrDelectLy;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;

    private CostDetailsAdapter mAdapter;

    /**
     * Stays 0 when the id extra is missing or empty, and is then sent as is to both API calls.
     */
    private int billId = 0;
    /**
     * Replaced in init by the extra, which yields null when the extra is absent. It is shown after
     * ¥ and passed on to the payment screen.
     */
    private String moneys = "0";

    /**
     * Null until the first successful fetch. initView, the click handlers and both payee dialogs
     * dereference it.
     */
    private CostDetailsResult.DataBean mDataBean;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_cost_detials1;
    }

    /**
     * The bill id travels as a string; init parses it back to an int.
     */
    public static Intent newIntent(Activity fromActivity, String billId,String money) {
        Intent intent = new Intent(fromActivity, CostDetailsActivity.class);
        intent.putExtra(BILL_ID, billId);
        intent.putExtra("money",money);
        return intent;
    }

    /**
     * Only reads the extras and wires up the list and listeners. The bill itself is loaded in
     * onResume.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_ac_cost_detialis_title);

        Intent intent = getIntent();
        String strBillId = intent.getStringExtra(BILL_ID);
        moneys = intent.getStringExtra(BILL_MONEY);
        if (!TextUtils.isEmpty(strBillId)){
            // A non-numeric id string throws NumberFormatException here.
            billId = Integer.valueOf(strBillId);
        }
        initRecycle();
        initEvent();
    }

    /**
     * Must run only after mDataBean is set; initData calls it on each successful response.
     */
    public void initView() {
        mTvRoom.setText("房号："+mDataBean.room);
        mTvBudding.setText("楼宇："+mDataBean.zone);
        mTvRent.setText("租户："+mDataBean.user_name);
        mTvDay.setText("账单截止日："+ CalendarUtils.getUnixToTime(mDataBean.end_date,1));
        // The amount comes from the intent extra, not from the fetched bill.
        mTvMoney.setText("¥"+moneys);
        String memo;
        // A null memo is shown as an empty remark instead of the text "null" that string
        // concatenation would produce.
        if (mDataBean.memo == null){
            memo = "";
        }else {
            memo = mDataBean.memo;
        }
        tvRemark.setText("备注："+memo);



        // Statuses 0 and 1 count as unpaid; every other value falls into the awaiting-confirmation
        // branch.
        if (mDataBean.status == 0 || mDataBean.status == 1){


            btnQuickPay.setEnabled(true);
            mPayTypeLy.setVisibility(View.GONE);
            mTvPayStatus.setText("待支付");

            mTvPayStatus.setTextColor(getResources().getColor(R.color.color_bg_orange));


            // b_pay_type must split on commas into at least four integer entries. Indices 0, 1 and
            // 3 are read and index 2 is skipped. Fewer entries throw
            // ArrayIndexOutOfBoundsException, and a non-numeric entry throws
            // NumberFormatException.
            String[] pay = mDataBean.b_pay_type.split(",");
            // 微信
            int weixin = Integer.parseInt(pay[0]);
            // 支付宝
            int zhifubao = Integer.parseInt(pay[1]);
            // 银行卡
            int yinhangka = Integer.parseInt(pay[3]);


            // Quick pay is disabled only when all three read channels are -1 and shade is 0. For
            // example, "-1,-1,5,-1" with shade 0 disables it, because index 2 is never checked.
            // "1,-1,0,-1" leaves it enabled.
            if (weixin == -1 && zhifubao == -1 && yinhangka ==-1 &&mDataBean.shade == 0){
                btnQuickPay.setEnabled(false);
            }
        }else {
            btnQuickPay.setEnabled(false);

            // 待确认
            mPayTypeLy.setVisibility(View.VISIBLE);
            mTvPayStatus.setText("待确认");
            mTvPayStatus.setTextColor(getResources().getColor(R.color.color_56D9B9));
            // 支付方式
            if (mDataBean.pay_type == 1){
                // Codes 3 and 4 both show the bank-card label. A code outside 1 to 8 leaves
                // mTvPayType with whatever text it already had.
                mTvPayType.setText("微信");
            }else if (mDataBean.pay_type == 2){
                mTvPayType.setText("支付宝");
            }else if (mDataBean.pay_type == 3){
                mTvPayType.setText("银行卡");
            }else if (mDataBean.pay_type == 4){
                mTvPayType.setText("银行卡");
            }else if (mDataBean.pay_type == 5){
                mTvPayType.setText("第三方-微信");
            }else if (mDataBean.pay_type == 6){
                mTvPayType.setText("第三方-支付宝");
            }else if (mDataBean.pay_type == 7){
                mTvPayType.setText("第三方-快捷");
            } else if (mDataBean.pay_type ==8){
                mTvPayType.setText("第三方-微信公众号");
            }
        }
    }

    /**
     * Both pay buttons open the payment screen and finish this one, so back does not return here.
     * They read mDataBean at click time; btn_quick_pay stays disabled until it has loaded.
     */
    private void initEvent() {
        btnQuickPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PaymentTermsActivity.newIntent(CostDetailsActivity.this,billId,moneys,mDataBean.is_trusteeship,mDataBean.fee));
                finish();
            }
        });
        btnQuickPayTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(PaymentTermsActivity.newIntent(CostDetailsActivity.this,billId,moneys,mDataBean.is_trusteeship,mDataBean.fee));
                finish();
            }
        });
        // Deletion is never sent directly; it goes through the confirmation dialog first.
        btnDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDelectDialog();
            }
        });

        // Only pay_type 3 opens the bank-card dialog. Every other code, including 4, opens the
        // image dialog.
        mPayTypeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.e("pay_type == ",""+mDataBean.pay_type);
                if (mDataBean.pay_type == 3){
                    showBankCard();
                }else {
                    showWeXin();
                }

            }
        });
    }

    /**
     * The adapter starts empty; initData fills it once the details arrive.
     */
    private void initRecycle() {
        mAdapter = new CostDetailsAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
    }

    /**
     * Posts api_name bill_details with the current billId. On success it replaces mDataBean,
     * re-renders and, when detail is non-null, swaps in the new rows. A result that
     * isRequestNetSuccess rejects leaves the previous data and views untouched.
     */
    private void initData() {
        Map<String, Object> urlParm = new HashMap<>();

        urlParm.put("api_name", "bill_details");
        urlParm.put("bill_id", billId);

        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<CostDetailsResult>() {
            @Override
            public void requestSuccess(CostDetailsResult result) {
                if (isRequestNetSuccess(result)){
                    mDataBean = result.data;
                    initView();
                    if (mDataBean.detail != null){
                        mAdapter.setNewData(result.data.detail);
                    }
                }
            }
        });
    }

    /**
     * Posts del_transaction for the current billId. The server's message is shown either way, but
     * the screen closes only on success, so a failed delete keeps the bill visible.
     */
    private void delectBill() {
        Map<String, Object> urlParm = new HashMap<>();

        urlParm.put("api_name", "del_transaction");
        urlParm.put("bill_id", billId);

        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)){
                    showTxt(result.getMsg());
                    finish();
                }else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    /**
     * The dialog is shown before its fields are filled. When bank is null, the layout's default
     * texts remain. Here addr_img is set as plain text.
     */
    public void showBankCard() {
        View view =LayoutInflater.from(this).inflate(R.layout.dialog_pay_type_card,null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvName= view.findViewById(R.id.tv_name);
        TextView tvCard= view.findViewById(R.id.tv_card);
        TextView tvBank= view.findViewById(R.id.tv_bank);
        ImageView imgClose= view.findViewById(R.id.img_close);
        final Dialog mDialog = new Dialog(this);
        mDialog.setContentView(view);
        mDialog.show();
        if (mDataBean.bank != null){


            tvTitle.setText(mDataBean.bank.username);
            tvName.setText(mDataBean.bank.username);
            tvCard.setText(mDataBean.bank.account);
            tvBank.setText(mDataBean.bank.addr_img);
        }


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });



    }

    /**
     * addr_img is appended to a fixed base URL and loaded as an image through GlideUtil. With a
     * null bank, neither the title nor the image is set.
     */
    public void showWeXin(){
        View view =LayoutInflater.from(this).inflate(R.layout.dialog_pay_type_wx,null);
        ImageView imgClose= view.findViewById(R.id.img_close);
        ImageView imgWx= view.findViewById(R.id.img_wx);
        TextView tvTitle= view.findViewById(R.id.tv_title);
        final Dialog mDialog = new Dialog(this);
        mDialog.setContentView(view);
        mDialog.show();
        if (mDataBean.bank != null){

            tvTitle.setText(mDataBean.bank.username);
            GlideUtil.loadImg(this, "http://demo.example/"+mDataBean.bank.addr_img,imgWx);
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * The dialog is dismissed as soon as the delete request is sent, not when it completes. The
     * request's own callback then reports the outcome.
     */
    public void showDelectDialog() {
        View view =LayoutInflater.from(this).inflate(R.layout.dialog_confirm_money,null);
        Button cancel = (Button) view.findViewById(R.id.cancle_bt);
        Button sure = (Button) view.findViewById(R.id.sure_bt);

        final Dialog mDialog = new Dialog(this);
        mDialog.setContentView(view);
        mDialog.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delectBill();
                mDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init reloads the bill each time the screen returns to the
        // foreground.
        initData();
    }

}
