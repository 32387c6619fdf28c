/*
 * First step of adding a bank card: the user searches for a bank, picks one from a two-column list
 * and moves on. init reads the bundle passed in by newIntent, prepares the list and loads banks
 * using the current search text. The search button reloads the list with whatever text has been
 * typed since. Picking an entry shows its supported type in a hint, and the next button hands the
 * selected BankBean, together with the received bundle, to AddBankStepTwo.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.BankBean;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.adapter.UsedBankListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.DropPopView;

import java.util.HashMap;
import java.util.Map;

public class AddBankStepOne extends AppActivity {

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_add_bank_step_one;
    }
    @InjectView(R.id.et_value)
    EditText mEtValue;
    @InjectView(R.id.btn_search)
    Button mBtnSearch;
    @InjectView(R.id.select_bank)
    DropPopView mSelectBank;
    @InjectView(R.id.rv_bank)
    AutoRecyclerView mRvBank;
    @InjectView(R.id.btn_next)
    Button mBtnNext;
    @InjectView(R.id.tv_mark)
    TextView mTvMark;
    private UsedBankListAdapter mAdapter;
    /**
     * Holds the bundle read under the key "bundle", which is only passed along to AddBankStepTwo.
     * It is null when the activity was started with an intent that lacks that extra.
     */
    private Bundle mBundle;

    public static Intent newIntent(Activity formctivity,Bundle bundle){
        Intent i = new Intent(formctivity,AddBankStepOne.class);
        i.putExtra("bundle",bundle);
        return i;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.kuaijiezhifu);
        mBundle = getIntent().getBundleExtra("bundle");
        initRecyce();
        getBankList();
    }

    private void initRecyce(){
        mAdapter = new UsedBankListAdapter(this);
        mRvBank.setLayoutManager(new GridLayoutManager(this, 2));
        mRvBank.setAdapter(mAdapter);
        mAdapter.setOnSelectListener(new UsedBankListAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                BankBean bean = mAdapter.getSelect();
                // The hint text comes from the adapter's getSelect() result rather than from
                // position, and is prefixed to that bean's type field.
                mTvMark.setText("提示：支持"+bean.type);
            }
        });
    }

    private void getBankList(){
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "bank_search");
        // The search text is read when the request is built, so init and each press of the search
        // button query with whatever the field holds at that moment.
        urlParm.put("bank_name", mEtValue.getText().toString());
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpListResult<BankBean>>() {
            @Override
            public void requestSuccess(HttpListResult<BankBean> result) {
                if(isRequestNetSuccess(result)){
                    mAdapter.setNewData(result.getData());
                }else{
                    // On failure setNewData is not called, so the list keeps its previous entries
                    // and only the server message is shown.
                    showTxt(result.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.btn_search, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search://查询银行
                getBankList();
                break;
            case R.id.btn_next://下一步
                BankBean bankBean = mAdapter.getSelect();
                // Nothing is passed on until a bank is chosen, and a null result from getSelect()
                // is treated as no selection.
                if(bankBean==null){
                    showTxt("请选择银行");
                }else{
                    startActivity(AddBankStepTwo.newIntent(this,mBundle,bankBean));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
