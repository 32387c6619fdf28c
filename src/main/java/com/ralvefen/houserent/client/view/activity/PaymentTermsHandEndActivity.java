/*
 * Final step of a manual bill payment: shows the bill header and the payee details for the option
 * chosen on the previous screen, then reports the payment to the server. init reads the bill bean,
 * the chosen PaymentBean, the amount and the bill id from the intent. initView picks a panel by
 * the option's type and stores payType and bankId, which payBill later sends. The confirm button
 * opens a yes/no dialog whose confirm action calls payBill; a success response opens the result
 * screen and closes this one. The save link renders the image view to a bitmap and writes it to
 * external storage on an IO thread, reporting back on the main thread. The copy link puts the
 * account number on the clipboard.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.BillPayBean;
import com.ralvefen.houserent.client.entity.bean.PaymentBean;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.view.widget.ChooseDialog;
import com.taldavel.libsly.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentTermsHandEndActivity extends AppActivity {

    @InjectView(R.id.tv_room)
    TextView mTvRoom;
    @InjectView(R.id.tv_budding)
    TextView mTvBudding;
    @InjectView(R.id.tv_rent)
    TextView mTvRent;
    @InjectView(R.id.tv_day)
    TextView mTvDay;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.img_show)
    ImageView mImgShow;
    @InjectView(R.id.tv_save)
    TextView mTvSave;
    @InjectView(R.id.details_ly)
    LinearLayout mDetailsLy;
    @InjectView(R.id.text1)
    TextView mText1;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_card)
    TextView mTvCard;
    @InjectView(R.id.tv_copy)
    TextView mTvCopy;
    @InjectView(R.id.tv_bank)
    TextView mTvBank;
    @InjectView(R.id.card_ly)
    RelativeLayout mCardLy;
    @InjectView(R.id.bank_ly)
    LinearLayout mBankLy;
    @InjectView(R.id.btn_quick_pay)
    Button mBtnQuickPay;
    @InjectView(R.id.tv_owner)
    TextView mTvOwner;

    private int billId;
    /**
     * Created once in init and reused for every confirm click.
     */
    private ChooseDialog mChooseDialog;
    private BillPayBean.DataBean mDataBean;
    /**
     * Option chosen on the previous screen; its type decides which panel is visible.
     */
    private PaymentBean mItem;
    /**
     * 1 or 2 for the image-based options and 3 for a bank. It stays 0 when no option arrived, and
     * it is sent as type by payBill.
     */
    private int payType;
    private String moneys = "0.00";
    /**
     * Bank id sent with the payment. It is set only for type 3, so it stays 0 for the other types.
     */
    private int bankId;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_payment_hand_end;
    }

    /**
     * Uses the same extra keys that init reads. Both the bill bean and the chosen option travel as
     * Serializable.
     */
    public static Intent newIntent(Activity formActivity, String money, int billId, BillPayBean.DataBean mDataBean, PaymentBean item) {
        Intent intent = new Intent(formActivity, PaymentTermsHandEndActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("bean", mDataBean);
        intent.putExtra("item", item);
        intent.putExtra("billId", billId);
        return intent;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.zhifuzhongxin);
        mDataBean = (BillPayBean.DataBean) getIntent().getSerializableExtra("bean");
        mItem = (PaymentBean) getIntent().getSerializableExtra("item");
        moneys = getIntent().getStringExtra("money");
        billId = getIntent().getIntExtra("billId", 0);
        // The dialog exists before initEvent wires the confirm button that shows it.
        mChooseDialog = new ChooseDialog(this);
        initView();
        initDatas();
        initEvent();
    }

    public void initView() {
        if (mDataBean != null) {
            mTvRoom.setText("房号：" + mDataBean.room);
            mTvBudding.setText("楼宇：" + mDataBean.zone);
            mTvRent.setText("租户：" + mDataBean.user_name);
            mTvDay.setText("缴款期限：" + CalendarUtils.getUnixToTime(mDataBean.end_date, 1));
            mTvMoney.setText("¥" + moneys);
            // Payee name from the bill bean, inserted into a formatted string resource.
            mTvOwner.setText(getString(R.string.heduishoukuanren, mDataBean.name));
        }
        if (mItem != null) {
            payType = mItem.type;
            // Types 1 and 2 show the image panel and load addr_img appended to a fixed base URL.
            // Type 3 shows the bank panel with the holder name, the account, and addr_img in the
            // bank line. Any other type leaves both panels as the layout sets them.
            if (mItem.type == 1 || mItem.type == 2) {
                mDetailsLy.setVisibility(View.VISIBLE);
                mBankLy.setVisibility(View.GONE);
                GlideUtil.loadImg(this, "https://demo.houserent.example/" + mItem.addr_img, mImgShow);
            } else if (mItem.type == 3) {
                mDetailsLy.setVisibility(View.GONE);
                mBankLy.setVisibility(View.VISIBLE);
                mTvName.setText(mItem.name);
                mTvCard.setText(mItem.account);
                mTvBank.setText(mItem.addr_img);
                bankId = mItem.bankid;
            }
        }

    }

    private void initEvent() {
        mBtnQuickPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payBill runs only from the dialog's onSure callback, so tapping the button alone
                // sends nothing.
                mChooseDialog.setTexValue("确认已经付款成功?")
                        .setBtnText("返回重付", "是的")
                        .show(new ChooseDialog.OnSureListener() {
                            @Override
                            public void onSure() {
                                payBill();
                            }
                        });
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Draws mImgShow as it currently appears rather than reloading the image, so the
                // saved file matches what is on screen.
                saveImageView(getViewBitmap(mImgShow));
            }
        });
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever mTvCard shows, which is the account number set for type 3.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mTvCard.getText());
                showTxt("卡号已复制到剪切板");
            }
        });
    }

    public void initDatas() {
        List<PaymentBean> data = new ArrayList<>();
        if (mDataBean != null) {
            if (mDataBean.weixin!= null && !TextUtils.isEmpty(mDataBean.weixin)){
                PaymentBean bean = new PaymentBean();
                bean.name = "微信";
                bean.addr_img = mDataBean.weixin;
                bean.type = 1;
                data.add(bean);
            }
            if (mDataBean.alipay!= null && !TextUtils.isEmpty(mDataBean.alipay)){
                PaymentBean bean = new PaymentBean();
                bean.name = "支付宝";
                bean.addr_img = mDataBean.alipay;
                bean.type = 2;
                data.add(bean);
            }

            if (mDataBean.bank != null && mDataBean.bank.size() > 0){
                for (BillPayBean.DataBean.BankBean bankBean : mDataBean.bank){
                    PaymentBean bean = new PaymentBean();
                    bean.name = bankBean.username;
                    bean.bankid = bankBean.bankid;
                    bean.account = bankBean.account;
                    bean.addr_img = bankBean.addr_img;
                    bean.type = 3;
                    data.add(bean);
                }
            }
        }
    }

    /**
     * Posts bill_id, type and bankid to the bill_pay action. Example: a type 1 option on bill 42
     * sends bill_id 42, type 1, bankid 0. On success the result screen gets the bill id as a
     * string and mode 2. On failure the server message is shown and the screen stays open.
     */
    private void payBill() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "bill_pay");
        urlParm.put("bill_id", billId);
        urlParm.put("type", payType);
        urlParm.put("bankid", bankId);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    showTxt(result.getMsg());
                    startActivity(PaymentResultActivity.newIntent(PaymentTermsHandEndActivity.this, billId + "", 2));
                    finish();
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate. Every id it looks up must be present in the view
        // hierarchy by then, or findRequiredView throws.
        ButterKnife.inject(this);
    }

    /**
     * Receives the save outcome on the main thread: onNext shows a success toast, and onError logs
     * the exception and shows a failure toast. The path string passed to onNext is not read.
     */
    private class SaveSubscriber extends Subscriber<String> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Log.i(getClass().getSimpleName(), e.toString());
            Toast.makeText(PaymentTermsHandEndActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            LogUtils.e("保存失败——>", e.toString());
        }

        @Override
        public void onNext(String s) {
            Toast.makeText(PaymentTermsHandEndActivity.this, "保存成功，请在相册查看", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存图片
     * @param drawingCache
     */
    private void saveImageView(Bitmap drawingCache) {
        // subscribeOn moves compression and file writing to the IO scheduler. observeOn brings the
        // callbacks back to the main thread, where the toasts are created.
        Observable.create(new SaveObservable(drawingCache))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSubscriber());
    }

    /**
     * 保存现有 View
     */
    private class SaveObservable implements Observable.OnSubscribe<String> {

        /**
         * Bitmap captured from the view before the work leaves the main thread.
         */
        private Bitmap drawingCache = null;

        public SaveObservable(Bitmap drawingCache) {
            this.drawingCache = drawingCache;
        }

        /**
         * Writes the bitmap as PNG into a jianzu folder under the external storage root, creating
         * the folder when missing. The file name is built from CalendarUtils.getDetailsTime. The
         * file is then registered with the media store and announced with a media-scan broadcast
         * so gallery apps can list it.
         */
        @Override
        public void call(Subscriber<? super String> subscriber) {
            // 获取imageview的bitmap
            if (drawingCache == null) {
                // A null bitmap ends the stream with an error, so the subscriber shows the failure
                // toast and no file is written.
                subscriber.onError(new NullPointerException("imageview的bitmap获取为null,请确认imageview显示图片了"));
                return;
            }
            // 在手机SD卡上创建一个文件夹
            File dir = new File(
                    Environment.getExternalStorageDirectory(), "jianzu");
            // 文件夹有啊么有找到该文件夹
            if (!dir.exists()) {
                // 新建一个多层文件目录
                dir.mkdirs();
            }
            // 以当前时间创建一个图片名称
            String fileName = "jianzu_" + CalendarUtils.getDetailsTime() + ".png";
            File file = new File(dir, fileName);
            // Opening the stream can throw FileNotFoundException, a subclass of IOException, so
            // that case also lands in this catch and reaches onError.
            try {
                // 实例化文件输出流 参数为：文件路径
                FileOutputStream outStream;
                outStream = new FileOutputStream(file);
                // 将图片压缩到流中
                drawingCache.compress(Bitmap.CompressFormat.PNG, 100,
                        // 压缩格式为PNG
                        outStream);
                // The value emitted is the storage root path, not the saved file's path.
                subscriber.onNext(Environment.getExternalStorageDirectory().getPath());
                subscriber.onCompleted();
                outStream.flush(); // 输出
                outStream.close(); // 关闭
            } catch (IOException e) {
                subscriber.onError(e);
            }
            try {
                // A FileNotFoundException from the media-store insert is only printed; it does not
                // reach the subscriber.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }

    }

    /**
     * Renders v into a new ARGB_8888 bitmap of its current size. A null view returns null, which
     * SaveObservable turns into an error. A view with width or height 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap getViewBitmap(View v) {
        if (v == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write storage permissions, requested together by verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks only the write permission. When it is not granted, it requests both read and write
     * under request code 1, and the result is delivered to the activity passed in.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
