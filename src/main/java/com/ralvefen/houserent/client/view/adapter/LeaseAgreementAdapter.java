/*
 * Lists lease agreements in item_lease_agreement rows. Each row shows the building, the room and
 * the lease period as "begin至end". A status badge marks the lease as valid or stopped.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.LeaseAgreement;

import java.util.List;

public class LeaseAgreementAdapter extends BaseAppAdapter<LeaseAgreement> {


    public LeaseAgreementAdapter(Context context, List<LeaseAgreement> data) {
        super(R.layout.item_lease_agreement, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeaseAgreement leaseAgreement) {
        baseViewHolder.setText(R.id.building, leaseAgreement.getBuild_name())
        .setText(R.id.room, leaseAgreement.getName())
        .setText(R.id.time, leaseAgreement.getBegin_date() + "至" + leaseAgreement.getEnd_date());

        // Only status 1 counts as valid; any other value shows the stopped badge. Both badges are
        // set on every bind so that a recycled row does not keep the previous item's badge.
        if(leaseAgreement.getIs_status()==1){

            baseViewHolder.setVisible(R.id.status_valid,true);
            baseViewHolder.setVisible(R.id.status_stop,false);

        }else{

            baseViewHolder.setVisible(R.id.status_stop,true);
            baseViewHolder.setVisible(R.id.status_valid,false);
        }
    }
}
