/*
 * Shows one bill per row: the amount still owed, the bill month, the room name, and a status label
 * coloured by state. The owed amount is worked out with BigDecimal from two string fields, so the
 * subtraction and rounding stay exact decimals.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CostListInfo;

import java.math.BigDecimal;
import java.util.List;

public class QuickPayListAdapter extends BaseAppAdapter<CostListInfo> {
    /**
     * Context passed to the constructor; it is used to read the status colours.
     */
    private Context mContext;
    List<CostListInfo> datas;

    public QuickPayListAdapter(Context context, List<CostListInfo> data) {
        super(R.layout.item_quick_pay_ren, data);
        mContext = context;
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CostListInfo constDetailsInfo) {
        TextView tvStatus = baseViewHolder.getView(R.id.item_status);


        // The amount owed is moneys minus pay_nums, with a missing value taken as 0, rounded
        // half-up to 2 places. For example, "1200.5" minus "200" gives "1000.50". Text that is not
        // a number makes BigDecimal throw.
        String strYiFu = (constDetailsInfo.getPay_nums() == null ? "0" : constDetailsInfo.getPay_nums());
        String strZhongJi = (constDetailsInfo.getMoneys() == null ? "0" : constDetailsInfo.getMoneys());
        BigDecimal yifu = new BigDecimal(strYiFu);
        BigDecimal zongji = new BigDecimal(strZhongJi);
        String moneyStr = zongji.subtract(yifu).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();




        // An amount of 1000.00 shows as "¥ 1000.00".
        baseViewHolder.setText(R.id.item_money, "¥ " + moneyStr)
                .setText(R.id.item_time, constDetailsInfo.getBill_month())
                .setText(R.id.item_room, constDetailsInfo.getName());

        // Status "0" or "1" shows 待支付 in the orange colour. Any other value shows 待确认 in the
        // second colour. A null status throws NullPointerException.
        if (constDetailsInfo.status.equals("0") || constDetailsInfo.status.equals("1")) {
            tvStatus.setText("待支付");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_bg_orange));
        }  else {
            tvStatus.setText("待确认");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_56D9B9));
        }




    }
    private QuickPayListener listener;
    public void setListener(QuickPayListener listener){
        this.listener = listener;
    }
    /**
     * Callback taking one bill to pay.
     */
    public interface QuickPayListener{
        void QuickPay(CostListInfo costInfo);
    }
}
