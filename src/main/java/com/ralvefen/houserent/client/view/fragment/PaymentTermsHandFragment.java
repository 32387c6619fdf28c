/*
 * Lets a tenant pick an offline payment method for one bill and submit it to the server. init
 * reads the bill id from the arguments, builds the method list from the hosting
 * PaymentTermsActivity's mDataBean, and wires the list, copy and image clicks. Tapping a list item
 * records payType (and bankId for bank entries) and shows either the image panel or the bank card
 * panel. The pay button then opens a HintDialog whose confirmation either shows the enlarged image
 * dialog or posts the payment directly. The enlarged image can be saved to external storage on an
 * Rx io thread, and storage permission is requested at startup for that.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.BillPayBean;
import com.ralvefen.houserent.client.entity.bean.PaymentBean;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.activity.PaymentResultActivity;
import com.ralvefen.houserent.client.view.activity.PaymentTermsActivity;
import com.ralvefen.houserent.client.view.adapter.PaymentTermsAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.HintDialog;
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

/**
 * 功能：线下
 */
public class PaymentTermsHandFragment extends BaseFragment {
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_payment_terms_hand;
    }


    /**
     * newInstance and setArgs store values under the keys billId and paStatus, which init reads
     * back, so the key names must stay in step on both sides.
     */
    public static PaymentTermsHandFragment newInstance(int biilId, int payStatu) {
        PaymentTermsHandFragment fragment = new PaymentTermsHandFragment();
        fragment.setArgs(biilId, payStatu);
        return fragment;
    }

    public void setArgs(int biilId, int paStatus) {
        Bundle args = new Bundle();
        args.putInt("billId", biilId);
        args.putInt("paStatus", paStatus);
        setArguments(args);
    }

    /**
     * 支付方式 1微信 2支付宝 3银行
     */
    private int payType = 0;
    private int billId = 0;
    /**
     * Set only when a bank entry is chosen and stays 0 otherwise; payBill sends it as bankid
     * whatever payType is.
     */
    private int bankId = 0;
    private int payStatus = 0;
    @InjectView(R.id.rv)
    AutoRecyclerView mRv;
    private RecyclerHelper helper;
    private PaymentTermsAdapter mAdapter;
    @InjectView(R.id.img_ly)
    RelativeLayout mImgLy;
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
    @InjectView(R.id.cb_ly)
    LinearLayout mCbLy;
    @InjectView(R.id.tv_des)
    TextView mTvDes;
    @InjectView(R.id.btn_quick_pay)
    Button mBtnQuickPay;
    @InjectView(R.id.img_show)
    ImageView mImgShow;
    @InjectView(R.id.cb_sure)
    CheckBox mCbSure;
    public HttpServiceImp mApiImp;
    /**
     * Relative image path of the selected type 1 or 2 entry, appended to the same fixed host
     * prefix in initImageView and showImg; it stays empty until such an entry is picked.
     */
    private String imgUrl = "";
    private HintDialog mHintDialog;

    /**
     * Order matters here: the adapter must exist (initRecycle) before initDatas calls setNewData
     * on it. The arguments must also be read before payBill can use billId. Views are injected
     * here as well as in onCreateView.
     */
    @Override
    public void init(View rootView) {
        ButterKnife.inject(this, rootView);
        mApiImp = new HttpServiceImp();
        billId = getArguments().getInt("billId");
        payStatus = getArguments().getInt("paStatus");
        mHintDialog = new HintDialog(getActivity());
        initRecycle();
        initDatas();
        initEvent();
        verifyStoragePermissions(getActivity());

    }

    /**
     * events for this page
     */
    public void initEvent() {
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently shown in mTvCard, which is the account of the last
                // bank entry chosen.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mTvCard.getText());
                showTxt("卡号已复制到剪切板");
            }
        });
        mImgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImg();
            }
        });
    }

    /**
     * init the date for adapter
     */
    public void initDatas() {
        List<PaymentBean> data = new ArrayList<>();
        // The cast means this fragment must be hosted by PaymentTermsActivity; any other host
        // throws ClassCastException. A null mDataBean leaves the list empty.
        PaymentTermsActivity activity = (PaymentTermsActivity) getActivity();
        BillPayBean.DataBean mDataBean = activity.mDataBean;
        if (mDataBean != null) {
            // Entries are added in a fixed order: type 1, then type 2, then one type 3 entry per
            // bank. List positions therefore follow this order, and each image entry appears only
            // when its path is non-empty.
            if (mDataBean.weixin != null && !TextUtils.isEmpty(mDataBean.weixin)) {
                PaymentBean bean = new PaymentBean();
                bean.name = "微信";
                bean.addr_img = mDataBean.weixin;
                bean.type = 1;
                data.add(bean);
            }
            if (mDataBean.alipay != null && !TextUtils.isEmpty(mDataBean.alipay)) {
                PaymentBean bean = new PaymentBean();
                bean.name = "支付宝";
                bean.addr_img = mDataBean.alipay;
                bean.type = 2;
                data.add(bean);
            }
            if (mDataBean.bank != null && mDataBean.bank.size() > 0) {
                // Bank entries reuse PaymentBean fields: name holds the account holder's username,
                // and addr_img holds the text that initBandCard later puts in mTvBank.
                for (BillPayBean.DataBean.BankBean bankBean : mDataBean.bank) {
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
        // Called even when data is empty, so the adapter is always replaced with the freshly built
        // list.
        mAdapter.setNewData(data);
    }

    /**
     * init recyclerview
     */
    public void initRecycle() {
        mAdapter = new PaymentTermsAdapter();
        helper = new RecyclerHelper();
        helper.initRecycler(getContext(), mRv, null).setAdapter(mAdapter).build();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // setSelect marks the tapped row in the adapter before setStatus switches the
                // panel for that entry's type.
                mAdapter.setSelect(position);
                PaymentBean item = mAdapter.getItem(position);
                setStatus(item);
            }
        });
    }

    /**
     * Types outside 1–3 match no case, leaving payType and the panels as they were. For example,
     * tapping a type 3 entry with bankid 5 sets payType 3 and bankId 5. Picking a type 1 entry
     * afterwards changes payType to 1, but bankId stays 5 and is still sent.
     */
    public void setStatus(PaymentBean item) {
        switch (item.type) {
            case 1:
                payType = 1;
                initImageView(item);
                break;
            case 2:
                payType = 2;
                initImageView(item);
                break;
            case 3:
                payType = 3;
                bankId = item.bankid;
                initBandCard(item);
                break;
        }
    }

    /**
     * Shows only the image panel and hides the card panel and the checkbox row. imgUrl is kept so
     * that showImg can load the same image later.
     */
    public void initImageView(PaymentBean item) {
        mImgLy.setVisibility(View.VISIBLE);
        mCardLy.setVisibility(View.GONE);
        mCbLy.setVisibility(View.GONE);
        this.imgUrl = item.addr_img;
        GlideUtil.loadImg(getContext(), "http://demo.rental.example/" + imgUrl, mImgShow);
    }

    /**
     * Shows only the card panel. imgUrl keeps any earlier image path, since only initImageView
     * sets it.
     */
    public void initBandCard(PaymentBean item) {
        mImgLy.setVisibility(View.GONE);
        mCardLy.setVisibility(View.VISIBLE);
        mCbLy.setVisibility(View.GONE);
        mTvName.setText(item.name);
        mTvCard.setText(item.account);
        mTvBank.setText(item.addr_img);
        LogUtils.e("fadsfdf == ", item.toString());
    }

    /**
     * Posts bill_pay with bill_id, type and bankid; isRequestNetSuccess picks the branch. On
     * success it shows the server message, opens PaymentResultActivity for this bill with 2 as the
     * last argument and finishes the hosting activity. Otherwise only the message is shown.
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
                    startActivity(PaymentResultActivity.newIntent(getActivity(), billId + "", 2));
                    getActivity().finish();
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    /**
     * Injects right after the base class inflates the root view; init injects again into the view
     * it receives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }


    /**
     * super runs first, then ButterKnife.reset nulls the bound fields. Listeners set in initEvent
     * and showImg are left on their views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Receives clicks from both ids wired by the injector's listeners and dispatches on the view
     * id.
     */
    @OnClick({R.id.btn_quick_pay, R.id.cb_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_ly:
                // Tapping anywhere in the row flips the checkbox.
                mCbSure.setChecked(!mCbSure.isChecked());
                break;
            case R.id.btn_quick_pay:
                // payType is 0 until an item is tapped, so this stops the dialog from opening
                // before a method is picked.
                if (payType == 0) {
                    showTxt("请选择支付方式");
                    return;
                }
                // For WeChat and Alipay, confirming opens the code dialog, where the actual submit
                // happens. For bank (3) confirming submits the transfer. isCheck is not read.
                mHintDialog.show(new HintDialog.OnSureListener() {
                    @Override
                    public void onSure(boolean isCheck) {
                        switch (payType) {
                            case 1:
                            case 2:
                                showImg();
                                break;
                            case 3:
                                payBill();
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds a new dialog on every call from dialog_show_img, loading the same imgUrl as the
     * panel. Its download text saves a snapshot of the dialog's own ImageView. Its confirm button
     * calls payBill only when the dialog's own checkbox is ticked; the dialog is not dismissed
     * here, and payBill's success branch finishes the activity.
     */
    public void showImg() {
        //定义了查看大图的dialog
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_img, null);
        TextView imgDown = (TextView) view.findViewById(R.id.tv_dowm);
        ImageView imgShow = (ImageView) view.findViewById(R.id.img_show);
        CheckBox mCb = (CheckBox) view.findViewById(R.id.cb_sure);
        Button mSureBtn = (Button) view.findViewById(R.id.sure_bt);
        GlideUtil.loadImg(getActivity(), "http://demo.rental.example/" + imgUrl, imgShow);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        final AlertDialog mDialog = builder.create();
        mDialog.show();
        imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getViewBitmap renders what the ImageView currently draws, so the saved file
                // matches the displayed image at its on-screen size.
                saveImageView(getViewBitmap(imgShow));
            }
        });

        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCb.isChecked()) {
                    payBill();
                } else {
                    showTxt("请确认按钮");
                }
            }
        });
    }


    /**
     * Results are observed on the main thread (see saveImageView), so the toasts run on the UI
     * thread. onNext means the PNG was written; onError covers both a null bitmap and IO failures.
     */
    private class SaveSubscriber extends Subscriber<String> {


        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.i(this.getClass().getSimpleName(), e.toString());
            Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
            LogUtils.e("保存失败——>", e.toString());
        }

        @Override
        public void onNext(String s) {
            Toast.makeText(getContext(), "保存成功，请在相册查看", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on an io scheduler thread. It writes the bitmap as a PNG into a rental folder under
     * external storage, named with a CalendarUtils timestamp, then also inserts it into
     * MediaStore. A null bitmap is reported through onError without touching storage.
     */
    private class SaveObservable implements Observable.OnSubscribe<String> {
        private Bitmap drawingCache = null;

        public SaveObservable(Bitmap drawingCache) {
            this.drawingCache = drawingCache;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {
            if (drawingCache == null) {
                subscriber.onError(new NullPointerException("imageview的bitmap获取为null,请确认imageview显示图片了"));
            } else {

                File dir = new File(Environment.getExternalStorageDirectory(), "rental");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The timestamp keeps successive saves apart as long as getDetailsTime returns a
                // different value for each.
                String fileName = "rental_" + CalendarUtils.getDetailsTime() + ".png";
                File file = new File(dir, fileName);
                try {
                    FileOutputStream outStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 is ignored by compress.
                    drawingCache.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    // The value passed is the external storage root, not the file path;
                    // SaveSubscriber does not read it.
                    subscriber.onNext(Environment.getExternalStorageDirectory().getPath());
                    subscriber.onCompleted();
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    subscriber.onError(e);
                }

                try {
                    // Adds the image through the content resolver so it appears among the device's
                    // images. A failure here is only printed and never reaches the subscriber.
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://16842794")));
            }
        }
    }

    private void saveImageView(Bitmap drawingCache) {
        // subscribeOn moves the file work off the UI thread; observeOn brings the subscriber
        // callbacks back to it.
        Observable.create(new SaveObservable(drawingCache)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveSubscriber());

    }

    /**
     * Returns null for a null view, which SaveObservable turns into onError. createBitmap needs a
     * width and height above 0, so a view that has not been laid out throws instead.
     */
    private Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    //储存卡权限
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, but verifyStoragePermissions checks only
     * write access.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only asks for the permissions; the answer arrives later through the activity's permission
     * callback with request code 1 and is not awaited here.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

}
