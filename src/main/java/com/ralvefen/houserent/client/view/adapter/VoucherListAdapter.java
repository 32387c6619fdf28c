/*
 * Lists payment vouchers. Each row shows the room name, the amount after a ￥ prefix, o_name and
 * the cash date.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CertificateBean;

import java.util.ArrayList;

public class VoucherListAdapter extends BaseAppAdapter<CertificateBean> {


    public VoucherListAdapter(Context context) {
        super(R.layout.item_voucher_list, new ArrayList<>());
    }

 

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CertificateBean certificate) {
        // The amount is shown as given, with no rounding, so "1500" shows as "￥ 1500".
        baseViewHolder.setText(R.id.room_num, certificate.getName())
                .setText(R.id.room_money, "￥ " + certificate.getMoneys())
                .setText(R.id.renter_name, certificate.getO_name())
                .setText(R.id.time, certificate.getCash_date());

    }

}
