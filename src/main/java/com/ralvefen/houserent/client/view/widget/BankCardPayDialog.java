/*
 * Bottom-sheet dialog for paying with a bank card. The user picks a bank from a drop list, types
 * the card number and phone number, requests an SMS code, then confirms. onCreate binds the views
 * and wires the clicks, which only validate input and forward it to DialogOnListener. The caller
 * fills the bank lists through updateUsedBean and updateBank. The selected bank's type and name
 * live in fields that the drop list's callback sets and that both buttons read. Requesting a code
 * also starts a 60-second countdown on a worker thread, which updates the button through the
 * Handler.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.BankCardBean;
import com.ralvefen.houserent.client.entity.bean.UsedBankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡支付Dialog
 */

public class BankCardPayDialog extends Dialog {

    @InjectView(R.id.first_item)
    TextView mFirstItem;
    @InjectView(R.id.dialog_bank_old)
    DropPopView<UsedBankBean.DataBean> mDialogBankOld;
    @InjectView(R.id.dialog_name)
    TextView mDialogName;
    @InjectView(R.id.dialog_search_card)
    EditText mDialogSearchCard;
    @InjectView(R.id.dialog_search)
    TextView mDialogSearch;
    @InjectView(R.id.dialog_bank_card)
    DropPopView mDialogBankCard;
    @InjectView(R.id.dialog_card)
    EditText mDialogCard;
    @InjectView(R.id.dialog_phone)
    EditText mDialogPhone;
    @InjectView(R.id.dialog_code)
    EditText mDialogCode;
    @InjectView(R.id.dialog_check)
    CheckBox mDialogCheck;
    @InjectView(R.id.btn_next)
    Button mBtnNext;
    @InjectView(R.id.dialog_get_code)
    TextView mDialogGetCode;
    /**
     * Must be set before any button is tapped, because the click handlers call it without a null
     * check.
     */
    private DialogOnListener mListener;

    private Context mContext;
    /**
     * Set only by the bank drop list's selection callback and reset by updateBank. An empty value
     * blocks both the code request and the payment.
     */
    private String bank_type = "";
    private String bank_name = "";
    /**
     * These lists are passed to the drop views once in initEvent and later refilled in place,
     * never reassigned.
     */
    private List<UsedBankBean.DataBean> usedBeanList = new ArrayList<>();
    private List<BankCardBean.DataBean> mBankList = new ArrayList<>();
    private List<BankCardBean.DataBean> mList = new ArrayList<>();
    /**
     * Seconds left, written by the countdown thread and read by the Handler when it updates the
     * button text.
     */
    private int count;//倒计时

    public BankCardPayDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    /**
     * Dialog.onCreate runs on the first show or create call, so the bound views, and the update
     * methods that touch them, are usable only after that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_card_pay);
        ButterKnife.inject(this);
        initEvent();
        listener();
    }

    /**
     * Window attributes are changed after super.show() so that they apply to the window that now
     * exists: bottom-aligned, full width, height fitted to content, and no decor padding.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * 初始化基础UI显示
     */
    public void initEvent() {
        mDialogBankOld.setDropTitle("请选择银行卡")
                .initPopDatas(usedBeanList)
                .setDropSelect(new DropPopView.DropSelectListener() {
                    @Override
                    public void onSelect(Object value, int postion) {

                    }
                }).build();

        // Choosing a bank records its type and name and shows the name as the drop title, so the
        // checks below see a non-empty bank_name.
        mDialogBankCard.setDropTitle("请选择银行卡")
                .initPopDatas(mBankList)
                .setDropSelect(new DropPopView.DropSelectListener() {
                    @Override
                    public void onSelect(Object value, int postion) {
                        BankCardBean.DataBean bean = (BankCardBean.DataBean) value;
                        BankCardPayDialog.this.bank_type = bean.bank_type;
                        BankCardPayDialog.this.bank_name = bean.bank_name;
                        mDialogBankCard.setDropTitle(bean.bank_name);
                    }
                }).build();

        //获取验证码
        mDialogGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bank_account = mDialogCard.getText().toString();
                String mobile = mDialogPhone.getText().toString();
                // The checks run in order (bank, card number, phone) and only the first failure
                // shows a toast. Both fields are taken as typed, with no format check.
                if (TextUtils.isEmpty(bank_name)) {
                    Toast.makeText(mContext, "请选择银行", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(bank_account)) {
                    Toast.makeText(mContext, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown starts before the listener is called, so the button is
                    // disabled even if the request itself fails.
                    phoneCodeCountDown();
                    mListener.onGetCode(bank_account, bank_type, bank_name, mobile);
                }
            }
        });

        //确认支付
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bank_account = mDialogCard.getText().toString();
                String sms = mDialogCode.getText().toString();
                if (TextUtils.isEmpty(bank_name)) {
                    Toast.makeText(mContext, "请选择银行", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(bank_account)) {
                    Toast.makeText(mContext, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(sms)) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone field is not rechecked here. The agree flag is the checkbox state,
                    // passed on without being required.
                    mListener.onConfirmPay(sms, bank_account, bank_type, bank_name, mDialogCheck.isChecked());
                }
            }
        });

        //搜索支持银行卡
        mDialogSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = mDialogSearchCard.getText().toString();
                // An empty keyword shows a toast and does not call the listener.
                if (!TextUtils.isEmpty(value)) {
                    mListener.onSearch(value);
                } else {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void listener() {
    }

    /**
     * Replaces the used-card list and the bank list. mList is only appended to, so repeated calls
     * grow it with duplicates. mBankBean and bankList must not be null.
     */
    public void updateUsedBean(UsedBankBean mBankBean, List<BankCardBean.DataBean> bankList) {
        mDialogName.setText(mBankBean.user_name);
        usedBeanList.clear();
        usedBeanList.addAll(mBankBean.data);
        mBankList.clear();
        mBankList.addAll(bankList);
        mList.addAll(bankList);
    }

    /**
     * 数据刷新
     */
    public void updateBank(List<BankCardBean.DataBean> bankList) {
        // Clears the current selection so a stale bank cannot be submitted after the list changes.
        // A null or empty list leaves the drop list empty.
        bank_type = "";
        bank_name = "";
        mDialogBankCard.setDropTitle("请选择银行");
        if (bankList != null && bankList.size() > 0) {
            mBankList.clear();
            mBankList.addAll(bankList);
        } else {
            mBankList.clear();
        }
    }

    public void setBtnStatus(boolean flage) {
        mBtnNext.setEnabled(flage);
    }

    public void setDialogOnListener(DialogOnListener dialogOnListener) {
        this.mListener = dialogOnListener;
    }

    public interface DialogOnListener {
        public void onSearch(String searchValue);//搜索

        public void onGetCode(String cardNo, String bankType, String bankName, String phone);//获取验证码

        public void onConfirmPay(String code, String cardNo, String bankType, String bankName, boolean agree);//确认支付
    }

    /**
     * Created without a Looper argument, so it delivers to the thread that constructed the dialog.
     * -9 shows the remaining seconds and keeps the button disabled; -8 restores the original label
     * and enables the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                mDialogGetCode.setText(count + "s");
                mDialogGetCode.setEnabled(false);
            } else if (msg.what == -8) {
                mDialogGetCode.setText("获取验证码");
                mDialogGetCode.setEnabled(true);
            }
        }
    };

    /**
     * Tapping again is prevented because the button is disabled before the thread starts. Two
     * dialogs would run independent threads.
     */
    public void phoneCodeCountDown() {
        mDialogGetCode.setEnabled(false);
        mDialogGetCode.setText("60s");
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Sends 60, 59, ... 1 roughly one second apart. For example, after 59 sleeps the
                // button reads "1s". Then one last sleep passes before the -8 message restores it.
                for (int i = 60; i > 0; i--) {
                    count = i;
                    handler.sendEmptyMessage(-9);
                    if (i <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Sent after the loop ends, including when sleeps were interrupted early, so the
                // button is always re-enabled once the thread finishes.
                handler.sendEmptyMessage(-8);
            }
        }).start();
    }
}
