/*
 * Shows a bill's room, building, tenant, deadline and amount, and lets the tenant pick how to pay
 * before moving on. init reads the bill bean, the amount text and the bill id from the launching
 * intent. It then builds the payment options from the bean's two wallet image fields and its bank
 * entries, and wires a list click that records the chosen option in item. The pay button proceeds
 * only when an option is picked and the confirmation checkbox is ticked. It then forwards the same
 * extras plus the chosen option to PaymentTermsHandEndActivity.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.BillPayBean;
import com.ralvefen.houserent.client.entity.bean.PaymentBean;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.adapter.PaymentTermsAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PaymentTermsHandActivity extends AppActivity {

    @InjectView(R.id.tv_room)
    TextView mTvRoom;
    @InjectView(R.id.tv_budding)
    TextView mTvBudding;
    @InjectView(R.id.tv_rent)
    TextView mTvRent;
    @InjectView(R.id.tv_day)
    TextView mTvDay;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.cb_ofline)
    CheckBox mCbOfline;
    @InjectView(R.id.btn_quick_pay)
    Button mBtnQuickPay;
    @InjectView(R.id.rv_pay)
    AutoRecyclerView mRvPay;

    /**
     * Bill id taken from the intent extra; it is 0 when the extra is absent.
     */
    private int billId;

    private BillPayBean.DataBean mDataBean;

    private PaymentTermsAdapter mAdapter;


    /**
     * Amount as text, shown after the currency sign and forwarded unchanged to the next screen.
     */
    private String moneys = "0.00";

    /**
     * Option tapped in the list. It stays null until the first tap, which the pay button checks
     * for.
     */
    private PaymentBean item;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_payment_hand;
    }

    /**
     * The extra keys written here must match the ones init reads back. The bill bean travels as a
     * Serializable.
     */
    public static Intent newIntent(Activity formActivity, String money, int billId, BillPayBean.DataBean mDataBean) {
        Intent intent = new Intent(formActivity, PaymentTermsHandActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("bean", mDataBean);
        intent.putExtra("billId",billId);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.zhifuzhongxin);
        mDataBean = (BillPayBean.DataBean) getIntent().getSerializableExtra("bean");
        moneys = getIntent().getStringExtra("money");
        billId = getIntent().getIntExtra("billId",0);

        // initRecycle must run before initDatas, because initDatas calls setNewData on the adapter
        // that initRecycle creates. Swapping the two calls would throw a NullPointerException.
        initView();
        initRecycle();
        initDatas();
        initEvent();
    }

    public void initView() {
        // With no bean, the header views keep their layout text.
        if (mDataBean != null) {
            mTvRoom.setText("房号：" + mDataBean.room);
            mTvBudding.setText("楼宇：" + mDataBean.zone);
            mTvRent.setText("租户：" + mDataBean.user_name);
            // Deadline label: end_date converted through CalendarUtils.getUnixToTime with mode 1.
            mTvDay.setText("缴款期限：" + CalendarUtils.getUnixToTime(mDataBean.end_date, 1));
            mTvMoney.setText("¥" + moneys);
        }
    }

    private void initEvent() {
        mBtnQuickPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two gates run in order: first an option must be chosen, then the checkbox must
                // be ticked. Each failure shows a toast and stops the click.
                if (item == null){
                    showTxt("请选择支付方式");
                    return;
                }
                if (!mCbOfline.isChecked())
                {
                    showTxt("请确认提示");
                    return;
                }
                startActivity(PaymentTermsHandEndActivity.newIntent(PaymentTermsHandActivity.this,moneys ,billId,mDataBean,item));
            }
        });

    }

    /**
     * Options are appended in a fixed order: type 1, then type 2, each only when its wallet field
     * is non-empty, then one type 3 row per bank entry. Each bank row carries the holder name,
     * bank id, account and addr_img. Example: a non-empty first wallet, an empty second and two
     * banks give [type 1, type 3, type 3] at positions 0 to 2. A null bean gives an empty list, so
     * the pay button can never pass its first check.
     */
    public void initDatas() {
        List<PaymentBean> data = new ArrayList<>();
        if (mDataBean != null) {
            if (mDataBean.weixin!= null && !TextUtils.isEmpty(mDataBean.weixin)){
                PaymentBean bean = new PaymentBean();
                bean.name = "微信";
                bean.addr_img = mDataBean.weixin;
                bean.type = 1;
                data.add(bean);
            }
            if (mDataBean.alipay!= null && !TextUtils.isEmpty(mDataBean.alipay)){
                PaymentBean bean = new PaymentBean();
                bean.name = "支付宝";
                bean.addr_img = mDataBean.alipay;
                bean.type = 2;
                data.add(bean);
            }

            if (mDataBean.bank != null && mDataBean.bank.size() > 0){
                for (BillPayBean.DataBean.BankBean bankBean : mDataBean.bank){
                    PaymentBean bean = new PaymentBean();
                    bean.name = bankBean.username;
                    bean.bankid = bankBean.bankid;
                    bean.account = bankBean.account;
                    bean.addr_img = bankBean.addr_img;
                    bean.type = 3;
                    data.add(bean);
                }
            }
        }
        mAdapter.setNewData(data);
    }

    public void initRecycle() {
        mAdapter = new PaymentTermsAdapter();
        RecyclerHelper helper = new RecyclerHelper();
        helper.initRecycler(this, mRvPay, null)
                .setAdapter(mAdapter)
                .build();
        //点击事件
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the row as selected in the adapter and keeps its bean. A later tap
                // replaces the earlier choice.
                mAdapter.setSelect(position);
                item = mAdapter.getItem(position);
            }
        });
    }


}
