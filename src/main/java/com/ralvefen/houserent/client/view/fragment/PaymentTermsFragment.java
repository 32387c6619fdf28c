/*
 * Lets the user choose a payment method for one bill and starts the matching payment flow.
 * newInstance stores the fee, bill id, amount and pay status as arguments; init reads them back,
 * creates the card dialog, prefetches the bank list and wires the dialog's callbacks to the
 * request methods below. Tapping an option row sets payType and ticks only that row's checkbox;
 * the pay button then rejects option 1, opens a browser page for option 2, or opens the card
 * dialog for option 3. In the card flow a code request must succeed before confirmation, because
 * confirmPay reads the trade data it stores. After the browser flow, the next onStart checks the
 * bill status.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.bean.BankCardBean;
import com.ralvefen.houserent.client.entity.bean.BillStatusBean;
import com.ralvefen.houserent.client.entity.bean.CerificationCodeBean;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.entity.bean.UsedBankBean;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.activity.PaymentResultActivity;
import com.ralvefen.houserent.client.view.widget.BankCardPayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentTermsFragment extends BaseFragment {

  @InjectView(R.id.cb_weixin)
  CheckBox mCbWeixin;
  @InjectView(R.id.weixing_ly)
  LinearLayout mWeixingLy;
  @InjectView(R.id.cb_zhifubao)
  CheckBox mCbZhifubao;
  @InjectView(R.id.zhifubao_ly)
  LinearLayout mZhifubaoLy;
  @InjectView(R.id.cb_bank)
  CheckBox mCbBank;
  @InjectView(R.id.bank_ly)
  LinearLayout mBankLy;
  @InjectView(R.id.tv_des)
  TextView mTvDes;
  @InjectView(R.id.btn_quick_pay)
  Button mBtnQuickPay;
  /**
   * Stays 0 until a row is tapped; 1, 2 and 3 match the three rows in order. While it is 0 the pay
   * button does nothing, since no inner case matches.
   */
  private int payType = 0;
  private String fee = "";
  private int billID = -1;
  private String moneys = "";
  private CerificationCodeBean.DataBean mTradeBean;
  private RecyclerHelper helper;
  private BankCardPayDialog mCardPayDialog;
  private  UsedBankBean mBankBean;
  /**
   * Starts empty and is replaced wholesale by the bank-list response, so a failed fetch leaves it
   * empty.
   */
  private  List<BankCardBean.DataBean>  benkList=new ArrayList<>();
  private int payStatus=0;

  @Override
  public int getFragmentLayout() {
    return R.layout.fragment_payment_terms;
  }

  public static PaymentTermsFragment newInstance(String fee,int billid,String moneys,int payStatus) {
    PaymentTermsFragment fragment = new PaymentTermsFragment();
    fragment.setArgs(fee,billid,moneys,payStatus);
    return fragment;
  }

  /**
   * Builds a fresh bundle, replacing any earlier arguments; its keys must match the ones init
   * reads.
   */
  public void setArgs(String fee,int billid,String moneys,int payStatus) {
    Bundle args = new Bundle();
    args.putString("fee", fee);
    args.putInt("billId",billid);
    args.putInt("payStatus",payStatus);
    args.putString("moneys",moneys);
    this.setArguments(args);

  }
  @Override
  public void init(View rootView) {
    ButterKnife.inject(this, rootView);
    fee = getArguments().getString("fee");
    billID = getArguments().getInt("billId", 0);
    payStatus = getArguments().getInt("payStatus", 0);
    moneys= getArguments().getString("moneys");
    // The description is only filled in when a fee is given; for example, fee "5" is inserted into
    // the string resource as "5%".
    if (fee!=null&&!TextUtils.isEmpty(fee)){
      mTvDes.setText(getResources().getString(R.string.payment_terms_8,fee+"%"));
    }
    mCardPayDialog = new BankCardPayDialog(getContext());
    // The bank list is requested up front, so it is usually ready by the time the card dialog
    // opens.
    getBenkList();
    initEvent();
  }


  @OnClick({R.id.btn_quick_pay, R.id.bank_ly, R.id.weixing_ly, R.id.zhifubao_ly})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.weixing_ly:
        payType = 1;
        mCbWeixin.setChecked(true);
        mCbZhifubao.setChecked(false);
        mCbBank.setChecked(false);
        break;
      case R.id.zhifubao_ly:
        payType = 2;
        mCbWeixin.setChecked(false);
        mCbZhifubao.setChecked(true);
        mCbBank.setChecked(false);
        break;
      case R.id.bank_ly:
        payType = 3;
        mCbWeixin.setChecked(false);
        mCbZhifubao.setChecked(false);
        mCbBank.setChecked(true);

        break;
      case R.id.btn_quick_pay:
        switch (payType) {
          case 1:
            showTxt("暂不支持微信支付");
            break;
          case 2:
            // Set before leaving for the browser, so the next onStart knows to check whether the
            // bill was paid.
            isNeedGet=true;
            String url = "https://demo.rental.example/api/alipay_h5";
            String conTents = "?token=%s&bill_id=%d&money=%s";
            // Fills the token, the bill id as a decimal and the amount; for example, billID 12 and
            // moneys "300" end the URL with "&bill_id=12&money=300".
            url+=String.format(conTents,RentApplication.getAppToken(),billID,moneys);
            result = url;
            // The intent is marked browsable and launched in a new task, so the page opens outside
            // this app's screens.
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            break;
          case 3:
           // The first tap fetches the saved card info and opens the dialog only when that request
           // succeeds; later taps reuse the cached bean without asking the server again.
           if (mBankBean==null){
             getUsedBenk();
           }else {
             mCardPayDialog.show();
             mCardPayDialog.updateUsedBean(mBankBean,benkList);
           }
            break;
        }
        break;
    }
  }

  private void initEvent() {
    // Routes the dialog's three user actions to the request methods: code request, payment
    // confirmation and bank search.
    mCardPayDialog.setDialogOnListener(new BankCardPayDialog.DialogOnListener() {
      @Override
      public void onGetCode(String account, String type, String name, String mobile) {
        getCerificationCode(account,type,name,mobile);
      }

      @Override
      public void onConfirmPay(String sms, String account, String type, String name, boolean isRemember) {
       confirmPay(sms,account,type,name,isRemember);
      }

      @Override
      public void onSearch(String key) {
        searchBenkList(key);
      }
    });
  }
  private void getUsedBenk() {
    Map<String,Object> urlParm=new HashMap<>();
    httpServiceImp.httpPost("api/get_user_bankinfo", urlParm, new DialogNetCallBack<UsedBankBean>() {
      @Override
      public void requestSuccess(UsedBankBean result) {
        // On failure nothing is shown and mBankBean stays null, so the next tap tries again.
        if (isRequestNetSuccess(result)){
          mBankBean=result;
          mCardPayDialog .show();
          mCardPayDialog.updateUsedBean(mBankBean,benkList );
        }
      }
    });
  }

  private void getBenkList() {
    Map<String,Object> urlParm=new HashMap<>();
    httpServiceImp.httpPost("api/bank_list", urlParm, new DialogNetCallBack<BankCardBean>() {
      @Override
      public void requestSuccess(BankCardBean result) {
        if (isRequestNetSuccess(result)){
           benkList =result.data;
        }
      }
    });
  }
  private void searchBenkList(String searh) {
    Map<String,Object> urlParm=new HashMap<>();
    urlParm.put("bank_name",searh);
    httpServiceImp.httpPost("api/search_bankinfo", urlParm, new DialogNetCallBack<BankCardBean>() {
      @Override
      public void requestSuccess(BankCardBean result) {
        if (isRequestNetSuccess(result)){
          // Search results only replace the dialog's bank choices; benkList is left unchanged.
          if (mCardPayDialog!=null){
            mCardPayDialog.updateBank(result.data);
          }
        }
      }
    });
  }
  /**
   * Sends the bill, amount, card and phone to start a quick payment. On success it stores the
   * returned trade data that confirmPay depends on.
   */
  private void getCerificationCode(String account, String type, String name, String mobile) {
    Map<String,Object> urlParm=new HashMap<>();
    urlParm.put("bill_id",billID);
    urlParm.put("money", moneys);
    urlParm.put("bank_account",account);
    urlParm.put("bank_type",type);
    urlParm.put("bank_name",name);
    urlParm.put("mobile",mobile);
    httpServiceImp.httpPost("api/fastPay", urlParm, new DialogNetCallBack<CerificationCodeBean>() {
      @Override
      public void requestSuccess(CerificationCodeBean result) {
        if (isRequestNetSuccess(result)){
          showTxt("短信已发送");
          mTradeBean=result.data;
          // The dialog's button is only updated while the dialog is on screen.
          if (mCardPayDialog.isShowing()){
            mCardPayDialog.setBtnStatus(true);
          }
        }else {
          showTxt(result.getMsg());
        }
      }
    });
  }
  /**
   * The trade number and buyer phone come from the last successful code request, not from the
   * dialog input; the SMS code and card details come from the dialog.
   */
  private void confirmPay(String sms, String account, String type, String name, boolean isRemember) {
    Map<String,Object> urlParm=new HashMap<>();
    urlParm.put("out_trade_no",mTradeBean.out_trade_no);
    urlParm.put("mobile",mTradeBean.buyer_mobile);
    urlParm.put("sms",sms);
    urlParm.put("bank_account",account);
    urlParm.put("bank_type",type);
    urlParm.put("bank_name",name);
    urlParm.put("is_save",isRemember);
    httpServiceImp.httpPost("api/payFast", urlParm, new DialogNetCallBack<UrlBase>() {
      @Override
      public void requestSuccess(UrlBase result) {
        if (isRequestNetSuccess(result)){
          showTxt(result.getMsg());
          // The result screen gets the bill id as a string and status 1, and the host activity is
          // finished so the user cannot go back to pay again.
          startActivity(PaymentResultActivity.newIntent(getActivity(),billID+"",1));
          getActivity().finish();
        }else {
          showTxt(result.getMsg());
        }
      }
    });
  }

  /**
   * Asks the server whether the bill has been paid after the browser flow.
   */
  private void checkaaBillStatus() {
    Map<String, Object> urlParm = new HashMap<>();
    urlParm.put("bill_id",billID);
    httpServiceImp.httpPost("Api/get_bill_status", urlParm, new DialogNetCallBack<BillStatusBean>() {
      @Override
      public void requestSuccess(BillStatusBean result) {
        if (isRequestNetSuccess(result)) {
         // Any status other than 1 leaves the user on this screen with no message.
         if (result.status==1){
              startActivity(PaymentResultActivity.newIntent(getActivity(),billID+"",1));
              getActivity().finish();
         }
        }else {
          showTxt(result.getMsg());
        }
      }
    });
  }
  private boolean isNeedGet=false;
  @Override
  public void onStart() {
    super.onStart();
    // The flag is cleared as soon as the request is sent, so later onStart calls do not poll again
    // unless the browser flow runs again.
    if (isNeedGet){
      checkaaBillStatus();
      isNeedGet=false;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.inject(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the injected view fields, since they must not be used after the view is gone.
    ButterKnife.reset(this);
  }

  private String result;
}
