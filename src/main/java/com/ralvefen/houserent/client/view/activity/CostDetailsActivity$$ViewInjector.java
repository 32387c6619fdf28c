/*
 * Binds the fifteen view fields of a CostDetailsActivity to the views with matching resource ids,
 * and unbinds them again. inject looks up each id through the ButterKnife Finder against the given
 * source, then casts the result to the field's declared type. reset sets the same fields back to
 * null. The two methods must stay in step with the @InjectView fields of the activity.
 */
package com.ralvefen.houserent.client.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;

public class CostDetailsActivity$$ViewInjector {
    /**
     * Each lookup is a required one. The quoted string names the field so that a missing id can be
     * reported against it. Because the result is cast to the field type, a layout view of another
     * class fails with a ClassCastException at bind time rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final CostDetailsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_quick_pay, "field 'btnQuickPay'");
        target.btnQuickPay = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_room, "field 'mTvRoom'");
        target.mTvRoom = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_budding, "field 'mTvBudding'");
        target.mTvBudding = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_rent, "field 'mTvRent'");
        target.mTvRent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
        target.mTvDay = (TextView) view;
        // The view with id rv must be the custom AutoRecyclerView, not a plain RecyclerView, or
        // this cast fails.
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (AutoRecyclerView) view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_payType, "field 'mTvPayType'");
        target.mTvPayType = (TextView) view;
        view = finder.findRequiredView(source, R.id.pay_type_ly, "field 'mPayTypeLy'");
        target.mPayTypeLy = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'mTvPayStatus'");
        target.mTvPayStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (CnToolbar) view;
        view = finder.findRequiredView(source, R.id.btn_quick_pay_two, "field 'btnQuickPayTwo'");
        target.btnQuickPayTwo = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_delect, "field 'btnDelect'");
        target.btnDelect = (Button) view;
        view = finder.findRequiredView(source, R.id.pay_or_delect_ly, "field 'payOrDelectLy'");
        target.payOrDelectLy = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
        target.tvRemark = (TextView) view;
    }

    /**
     * Clears every field that inject assigned, so the activity no longer holds the views. Any
     * field added to inject needs a matching line here.
     */
    public static void reset(CostDetailsActivity target) {
        target.btnQuickPay = null;
        target.mTvRoom = null;
        target.mTvBudding = null;
        target.mTvRent = null;
        target.mTvDay = null;
        target.mRv = null;
        target.mTvMoney = null;
        target.mTvPayType = null;
        target.mPayTypeLy = null;
        target.mTvPayStatus = null;
        target.toolbar = null;
        target.btnQuickPayTwo = null;
        target.btnDelect = null;
        target.payOrDelectLy = null;
        target.tvRemark = null;
    }
}
