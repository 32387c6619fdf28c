/*
 * Shows the tenant's bills from the "user_bill" API in a list and opens CostDetailsActivity for a
 * tapped bill, passing the amount still owed. init sets the toolbar, builds the list, then loads
 * the data, and the response replaces the adapter's rows. Coming back from the detail screen with
 * request code code reloads the list. payBill posts "pay_bill" for one bill and, on success,
 * reloads through the same initData path.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.CostListInfo;
import com.ralvefen.houserent.client.entity.bean.CostListInofResult;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.adapter.QuickPayListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 快捷支付
 */
public class QuickPayActivity extends AppActivity {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to decide when
     * to reload.
     */
    public final int code=1009;
    private QuickPayListAdapter adapter;
    private List<CostListInfo> mDatas;
    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_quick_pay_ren;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // initRecycle must run before initData, because the request callback writes into the
        // adapter that initRecycle creates.
        initDefaultToolbar(R.string.txt_quick_pay);
        initRecycle();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initRecycle(){
        autoRv.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<CostListInfo>();
        // The adapter starts with no rows and is filled only when initData's request succeeds.
        adapter = new QuickPayListAdapter(this,null);
        autoRv.setAdapter(adapter);
        RecyclerHelper helper=new RecyclerHelper();
        // The empty layout is shown while the adapter has no bills, and tapping it opens
        // MainPageActivity with the argument 1.
        helper.initRecycler(this,autoRv,null)
                .setEmptyView(R.layout.include_enpty_go_other).setAdapter(adapter)
                .setEmptyViewListener(new RecyclerHelper.EmptyViewListener() {
                    @Override
                    public void onClick() {
                        startActivity(MainPageActivity.nweIntent(QuickPayActivity.this,1));
                    }
                }).build();
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null pay_nums or moneys counts as "0", because new BigDecimal(null) would
                // throw; a non-numeric string would still throw NumberFormatException.
                CostListInfo bean=adapter.getItem(position);
                String strYiFu;
                if(bean.getPay_nums()==null){
                    strYiFu="0";
                }else {
                    strYiFu=bean.getPay_nums();
                }
                String strZongJi;
                if(bean.getMoneys()==null){
                    strZongJi="0";
                }else {
                    strZongJi=bean.getMoneys();
                }
                BigDecimal yifu=new BigDecimal(strYiFu);
                BigDecimal zongji=new BigDecimal(strZongJi);

                // Rounded half up to two places. For example, moneys "1500.5" and pay_nums "500"
                // give "1000.50".
                String moneyStr=zongji.subtract(yifu).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString();


                // Uses the request code so that returning from the detail screen, for any result,
                // triggers a reload.
                startActivityForResult(CostDetailsActivity.newIntent(QuickPayActivity.this,
                        adapter.getItem(position).getId(), moneyStr),code);
            }
        });
    }

    public void initData(){
        // The dialog opened here is closed in both requestSuccess and requestFail, so no outcome
        // leaves it on screen.
        showWaitingDialog(true);
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name","user_bill");
        mApiImp.httpPost("Tenant_api/api",urlParm,new DialogNetCallBack<CostListInofResult>(false) {
            @Override
            public void requestSuccess(CostListInofResult result) {
                dismissWaitingDialog();
                // When the server reports failure, the current rows stay as they are.
                if(isRequestNetSuccess(result)){
                    adapter.setNewDatas(result.getData());
                }

            }

            @Override
            public void requestFail(ApiExcetion e) {
                // The base class's failure handling runs first, then the waiting dialog is closed.
                super.requestFail(e);
                dismissWaitingDialog();

            }
        });
    }

    //支付
    private void payBill(String bill_id){
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name","pay_bill");
        urlParm.put("bill_id",bill_id);
        mApiImp.httpPost("Tenant_api/api",urlParm,new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // On success the list is reloaded so the paid bill's new state is shown; on
                // failure only a toast appears.
                if(isRequestNetSuccess(result)){
                    showTxt("支付成功");
                    initData();
                }else {
                    showTxt("支付失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this activity's request code counts, and resultCode is ignored, so cancelling the
        // detail screen also reloads.
        if(requestCode==code){
            initData();
            LogPlus.e("onActivityResult");
        }

    }
}
