/*
 * Shows the detail of one payment voucher, identified by the cashid string extra. init reads that
 * id, and getCashDetails posts it. When the response passes isRequestNetSuccess, addCostItemView
 * writes the header fields, one line-separated row per charge, the paid total, an optional fee row
 * and, for status "2", the creator. Rows are built by getAddView from a shared item layout, and
 * getPayType turns the pay code into a label.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CashDetail;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.widget.AutoAddLayout;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherDetailActivity extends AppActivity {

    @InjectView(R.id.tv_voucher_info1)
    TextView tvVoucherInfo1;
    @InjectView(R.id.tv_voucher_info2)
    TextView tvVoucherInfo2;
    @InjectView(R.id.auto_add)
    AutoAddLayout autoAdd;
    @InjectView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @InjectView(R.id.voucher_code)
    TextView mVoucherCode;
    @InjectView(R.id.creater)
    TextView mCreater;
    @InjectView(R.id.creater_ly)
    LinearLayout mCreaterLy;
    @InjectView(R.id.discont_add)
    AutoAddLayout mDiscontAdd;
    @InjectView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @InjectView(R.id.ly_all_money)
    LinearLayout mLyAllMoney;
    /**
     * Set from the intent in init and sent unchanged as the request parameter; it is null if the
     * extra is missing.
     */
    private String cashid;

    @Override
    public void onFinishBack() {
        finish();
    }

    /**
     * 初始化数据
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.title_voucher_detail);
        cashid = getIntent().getStringExtra("cashid");
        getCashDetails();
        initEvent();

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_voucher_detail;
    }

    /**
     * 生成费用条目
     */
    private void addCostItemView(CashDetail cashDetail) {
        // getCashs() is dereferenced directly, so the response must carry the cashs block.
        CashDetail.CashsBean cashsBean = cashDetail.getCashs();
        mVoucherCode.setText(cashsBean.getCashno());
        // append adds to whatever text the view already holds, so these lines accumulate if the
        // method runs more than once.
        tvVoucherInfo1.append("楼宇：" + cashsBean.getB_name() + "\n");
        tvVoucherInfo1.append("租户：" + cashsBean.getC_name() + "\n");

        String payType = getPayType(cashsBean.getPaytype());
        tvVoucherInfo1.append("交款方式：" + payType);

        tvVoucherInfo2.append("房号：" + cashsBean.getH_name() + "\n");
        tvVoucherInfo2.append("交款人：" + cashsBean.getC_name() + "\n");
        tvVoucherInfo2.append("交款日期：" + cashsBean.getCash_date());

        List<CashDetail.DataBean> cashDetailsList = cashDetail.getData();
        if (cashDetailsList != null) {
            for (CashDetail.DataBean data : cashDetailsList) {
                // Each charge row shows the name, billing month and amount, separated from the
                // next row by a line.
                autoAdd.addViewWithLine(getAddView(data.getCost_name(), data.getBill_month(), "¥" + data.getMoneys()));
            }
        }

        tvTotalAmount.setText("¥" + cashsBean.getRealpay());

        // Without a moneys value the fee block is hidden. Otherwise the difference moneys −
        // realpay decides. For example, realpay "100" and moneys "102.5" give 2.5, so the total
        // shows ¥102.5 and a 手续费 row shows ¥2.5. A difference of zero or less hides the block.
        // Both strings must be valid decimals, or BigDecimal throws NumberFormatException.
        if (cashDetail.getMoneys() == null || TextUtils.isEmpty(cashDetail.getMoneys())) {
            mLyAllMoney.setVisibility(View.GONE);
        } else {
            BigDecimal realpay = new BigDecimal(cashsBean.getRealpay());
            BigDecimal discountpay = new BigDecimal(cashDetail.getMoneys());
            BigDecimal money = discountpay.subtract(realpay);

            if (money.floatValue() > 0) {
                mTvAllMoney.setText("¥" + discountpay);
                mLyAllMoney.setVisibility(View.VISIBLE);
                mDiscontAdd.addViewWithLine(getAddView("手续费", "", "¥" + money));
            } else {
                mLyAllMoney.setVisibility(View.GONE);
            }
        }


        // Only status "2" reveals the creator row; other statuses leave it as laid out.
        if (cashsBean.getStatus().equals("2")) {
            mCreater.setText(cashsBean.getCreater());
            mCreaterLy.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private void initEvent() {

    }

    /**
     * Maps pay codes "1" to "8" to their labels. Any other code gives the empty string, and a null
     * code throws because equals is called on it.
     */
    public String getPayType(String value) {
        if (value.equals("1")) {
            return "现金";
        } else if (value.equals("2")) {
            return "微信";
        } else if (value.equals("3")) {
            return "支付宝";
        } else if (value.equals("4")) {
            return "银行卡";
        } else if (value.equals("5")) {
            return "第三方-微信";
        } else if (value.equals("6")) {
            return "第三方-支付宝";
        } else if (value.equals("7")) {
            return "第三方-快捷";
        } else if (value.equals("8")) {
            return "第三方-微信公众号";
        }
        return "";
    }

    private View getAddView(String title, String time, String value) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_house_item_add, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_add_tag);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_add_value);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_add_time);

        // All three texts use the same grey at size 14, which setTextSize reads as scaled pixels
        // by default.
        tvTag.setTextColor(getResources().getColor(R.color.txt_colro_grey_2));
        tvTag.setTextSize(14);

        tvValue.setTextColor(getResources().getColor(R.color.txt_colro_grey_2));
        tvValue.setTextSize(14);

        tvTime.setTextColor(getResources().getColor(R.color.txt_colro_grey_2));
        tvTime.setTextSize(14);

        tvTag.setText(title);
        tvValue.setText(value);
        tvTime.setText(time);
        return view;
    }


    private void getCashDetails() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("cashid", cashid);
        LogPlus.e("cashid--->" + cashid);
        // Only a result that isRequestNetSuccess accepts reaches the views; any other result is
        // ignored here.
        mApiImp.httpPost("api/get_cash_detail", urlMap, new DialogNetCallBack<CashDetail>() {
            @Override
            public void requestSuccess(CashDetail result) {
                if (isRequestNetSuccess(result)) {
                    addCostItemView(result);
                }

            }
        });
    }
}
