/*
 * Shows the terms of one contract. newIntent puts the contract id in the intent, and init reads it
 * back. The clause text returned by the contract_details request is then rendered as HTML into the
 * single text view.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.TreatClauseBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 约租条款
 */
public class TreatClauseDetailsActivity extends AppActivity {

    @InjectView(R.id.tv_value)
    TextView mTvValue;

    private String contract_id;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_clause_details;
    }

    /**
     * Callers should build the intent here so the extra key matches the one init reads.
     */
    public static Intent newIntent(Activity fromActivity,String contract_id) {
        Intent intent = new Intent(fromActivity, TreatClauseDetailsActivity.class);
        intent.putExtra("contract_id",contract_id);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.payment_result_11);
        // Null when the screen was started without this extra, and the request then goes out with
        // a null contract_id.
        contract_id = getIntent().getStringExtra("contract_id");
        getTreatClause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getTreatClause() {
        Map<String, Object> urlMap = new HashMap<>();
        //请求参数
        urlMap.put("contract_id", contract_id);
        mApiImp.httpPost("Api/contract_details", urlMap, new DialogNetCallBack<TreatClauseBean>() {
            @Override
            public void requestSuccess(TreatClauseBean treatClauseBean) {
                // The memo field is parsed as HTML, so its markup shows as styled text instead of
                // raw tags.
                mTvValue.setText(Html.fromHtml(treatClauseBean.data.memo));
            }
        });
    }

}
