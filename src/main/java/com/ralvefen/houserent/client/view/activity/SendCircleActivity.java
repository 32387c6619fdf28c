/*
 * Lets the user write a post, pick pictures for it and upload both. gotoSelectPic opens the image
 * picker screen. onActivityResult adds each returned path to the grid adapter and starts a
 * compression in processImage, whose result path lands in selectPicList. BtnOnclick triggers
 * sending, which posts the text box and selectPicList as one file request and closes the screen on
 * success. All compressions are tracked in one CompositeSubscription, so onDestroy can stop them
 * together.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.compress.CompressHelper;
import com.ralvefen.houserent.client.view.adapter.AddCirclePicAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.DialogManger;
import com.ralvefen.houserent.client.view.widget.MutiItemDecoration;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 发布动态
 */

public class SendCircleActivity extends AppActivity {
    @InjectView(R.id.tv_send_circle)
    EditText tvSendCircle;
    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    private AddCirclePicAdapter mAdapter;
    private final static int IMAGE_PICKER = 1000;
    private static final String TAG = "SendCircleActivity";
    /**
     * Paths of the compressed copies, in the order their compressions finish. This list, not the
     * adapter, decides what is uploaded.
     */
    private List<String> selectPicList = new ArrayList<>();
    /** The running compressions, dropped when the screen is destroyed. */
    private CompositeSubscription compressions = new CompositeSubscription();
    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_send_cricle_title);
        initToorbar();
        initRecycler();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_send_circle;
    }

    /**
     * The grid has four columns. The adapter is given the add icon and the listener that opens the
     * picker or reports a tapped picture.
     */
    private void initRecycler() {
        autoRv.setLayoutManager(new GridLayoutManager(this, 4));
        autoRv.addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL, 12));
        mAdapter = new AddCirclePicAdapter(4);
        mAdapter.setAddIcon(R.mipmap.ic_add);
        mAdapter.setAddPicOnClickLisener(new PicOncliclLisener());
        autoRv.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private List<String> addDatas() {
        List<String> data = new ArrayList<>();
        data.add("http://img.mp.itc.cn/upload/20160825/4f4378f8a4ab441d9c7e0ce1b544bb31_th.jpg");
        data.add("http://img.mp.itc.cn/upload/20160825/4f4378f8a4ab441d9c7e0ce1b544bb31_th.jpg");
        data.add("http://img.mp.itc.cn/upload/20160825/4f4378f8a4ab441d9c7e0ce1b544bb31_th.jpg");
        return data;
    }

    class PicOncliclLisener implements AddCirclePicAdapter.AddPicOnClickLisener {
        @Override
        public void addPic() {
            showTxt(SendCircleActivity.this, "addPic");
            gotoSelectPic();
        }

        @Override
        public void showPic(String url) {
            showTxt(SendCircleActivity.this, "showPic---url:" + url);
        }
    }

    private void gotoSelectPic() {
        // One adapter item is not counted as a picture. If getMaxShow() returned 9 and the adapter
        // held 4 items, 3 pictures count and the picker may return at most 6 more. At or over the
        // maximum, nothing opens.
        int circleCount = mAdapter.getItemCount()-1;
        if(AddCirclePicAdapter.getMaxShow()>circleCount) {
            ImagePicker.getInstance().setSelectLimit(AddCirclePicAdapter.getMaxShow()-circleCount);
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, IMAGE_PICKER);
        }
    }

    private void sendCirclePic() {
        Map<String, Object> urlMap = new HashMap<>();
        //请求参数
        urlMap.put("api_name", "set_circle");
        // Text and files share one map. Each picture goes under file1, file2 and so on by its
        // position in selectPicList, so a picture whose compression has not finished, or failed,
        // is left out.
        urlMap.put("content",tvSendCircle.getText().toString());

        for (int i = 0; i < selectPicList.size(); i++) {
            String filePath = selectPicList.get(i);
            File file = new File(filePath);
            String key = "file" + (i + 1);
            urlMap.put(key, file);
        }

        mApiImp.httpPostFile("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase urlBase) {
                // Only a reply that passes isRequestNetSuccess closes the screen. Otherwise the
                // user stays with the text and pictures still in place.
                if (isRequestNetSuccess(urlBase)) {
                    showTxt("发布成功");
                    finish();
                }
            }
        });
    }

    /*选择图片*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than the picker's items code is ignored silently. A matching code
        // that has no data or belongs to another request shows the no-data toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<String> urls = new ArrayList<>();
                for (ImageItem imageItem : images) {
                    urls.add(imageItem.path);
                    Log.i(TAG,"urlPath: "+imageItem.path);
                    // The grid shows the original file at once, while the compressed copy is what
                    // gets sent.
                    mAdapter.addPicData(imageItem.path);
                    //压缩
                    processImage(imageItem.path);

                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void processImage(String path) {
        // Each picture gets its own dialog, so picking several at once opens several dialogs that
        // close one by one.
        final DialogManger dialogManger = new DialogManger(this, 1, 105);
        // The source subscribes on the io scheduler, the subscribeOn nearest to it, so compression
        // runs off the main thread. The later main-thread subscribeOn applies to doOnSubscribe, so
        // the dialog is shown on the UI thread. Results come back on the main thread, where
        // selectPicList is changed.
        compressions.add(Observable.just(path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialogManger.showDlg();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        File newFile = CompressHelper.getDefault(SendCircleActivity.this).compressToFile(new File(s));
                        return newFile.getAbsolutePath();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        dialogManger.dismissDlg();
                        selectPicList.add(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The picture stays in the grid but is not sent.
                        dialogManger.dismissDlg();
                        showTxt("图片处理失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super keeps pending compressions from touching the dialog and list
        // of a destroyed screen. The composite also cancels anything added after this.
        compressions.unsubscribe();
        super.onDestroy();
    }

    public void BtnOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_circle:
                // Empty text blocks sending even when pictures are chosen. Other view ids do
                // nothing.
                if(!TextUtils.isEmpty(tvSendCircle.getText().toString())){
                    sendCirclePic();//发布动态
                }
                break;
        }
    }
}
