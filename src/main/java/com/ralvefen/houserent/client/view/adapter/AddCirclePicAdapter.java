/*
 * Shows a grid of chosen pictures followed by one add icon in the last slot. The data list holds
 * picture paths plus one placeholder string for the icon at the end. setAddIcon must run first,
 * since it stores the icon resource and appends that placeholder. addPicData then inserts each new
 * path just before the placeholder, so the icon stays last. convert makes every cell square, draws
 * either the icon or the picture, and sends taps to the listener as either add or preview. The cap
 * on shown pictures is static, so every instance shares it.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.view.widget.SameWidthImg;
import com.taldavel.libsly.utils.DensityUtils;
import com.taldavel.libsly.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddCirclePicAdapter extends BaseAppAdapter<String> {

    /**
     * Receives add and preview taps; while it is null, taps do nothing.
     */
    private AddPicOnClickLisener addPicOnClickLisener;
    //添加图片的icon id
    private int resId;

    //每行列数 默认每行4列
    private int lineNumber = 4;
    /**
     * Paths containing this text are loaded as remote URLs, and any other path is loaded as a
     * local file.
     */
    private String urlTag = "http:";
    //最多展示9张图
    private static int MAX_SHOW = 9;

    /**
     * linNum is the column count that setPicWidth divides the screen by. The list starts empty
     * until setAddIcon appends the icon placeholder.
     */
    public AddCirclePicAdapter(int linNum) {
        super(R.layout.item_send_circle_layout, new ArrayList<String>());
        this.lineNumber = linNum;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String pic) {
        // Subtracting the header count turns the holder's layout position into an index into the
        // data list.
        final int bindPosition = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        Log.i("convert", "position" + bindPosition + "itemCont:" + getItemCount());
        //设置宽度
        setPicWidth(baseViewHolder);
        // The last item is the icon placeholder, so it shows resId and its string is never loaded
        // as a picture.
        if (bindPosition + 1 == getItemCount()) {
            baseViewHolder.setImageResource(R.id.img_add_pic, resId);
        } else {
            if (pic.contains(urlTag)) {
                Log.i("convert", "urlImg");
                GlideUtil.loadImg(mContext, pic, (SameWidthImg) baseViewHolder.getView(R.id.img_add_pic));
            } else {
                Log.i("convert", "loadImg");
                GlideUtil.loadImg(mContext, new File(pic), (SameWidthImg) baseViewHolder.getView(R.id.img_add_pic));
            }
        }

        //当达到最大展示的数据量时候 隐藏 addicon
        if (bindPosition == MAX_SHOW)
            baseViewHolder.setVisible(R.id.img_add_pic, false);
        else
            baseViewHolder.setVisible(R.id.img_add_pic, true);


        // The listener keeps pic, the path bound here, and passes it to showPic when the tapped
        // cell is a picture.
        baseViewHolder.setOnClickListener(R.id.img_add_pic, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is recomputed at click time instead of reusing bindPosition, because inserts
                // before the icon shift positions after binding.
                int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
                Log.i("convert", "position" + position + "itemCont:" + getItemCount());
                //点击到icon . 添加

                if (position + 1 == getItemCount()) {
                    if (addPicOnClickLisener != null)
                        addPicOnClickLisener.addPic();
                } else {
                    if (addPicOnClickLisener != null)
                        addPicOnClickLisener.showPic(pic);
                }
            }
        });
    }

    /**
     * 设置一行展示为4个 或者其他
     *
     * @param baseViewHolder
     */
    private void setPicWidth(BaseViewHolder baseViewHolder) {
        //一行横向展示为4个 平均距离
        int everyWidth = (ScreenUtils.getScreenWidth(mContext) - (DensityUtils.dp2px(12) * (lineNumber + 1))) / lineNumber;
        //给图片设置宽度 平均分
        SameWidthImg imgAddPic = (SameWidthImg) baseViewHolder.getView(R.id.img_add_pic);
        // The width splits the screen minus lineNumber + 1 gaps of 12dp into lineNumber equal
        // parts, using integer division. For example, a 1080px screen with 12dp = 36px and 4
        // columns gives (1080 - 180) / 4 = 225px. Height gets the same value so each cell is
        // square.
        imgAddPic.getLayoutParams().width = everyWidth;
        imgAddPic.getLayoutParams().height = everyWidth;
        // requestLayout makes the changed layout params take effect.
        imgAddPic.requestLayout();
    }

    /**
     * 增加数据
     *
     * @param addPicStr
     */
    public void addPicData(String addPicStr) {
        //加在icon前面
        mData.add(getItemCount() - 1, addPicStr);
        // The insert index getItemCount() - 1 places the new path just before the icon
        // placeholder, so the placeholder must already exist. On an empty list that index would be
        // -1. A full refresh then rebinds every cell, which also moves the icon and its hide check
        // to the new last position.
        notifyDataSetChanged();
    }

    /**
     * 添加+号的回调
     *
     * @param addPicOnClickLisener
     */
    public void setAddPicOnClickLisener(AddPicOnClickLisener addPicOnClickLisener) {
        this.addPicOnClickLisener = addPicOnClickLisener;
    }

    public interface AddPicOnClickLisener {
        //添加图片
        void addPic();

        //预览
        void showPic(String path);
    }

    /**
     * 设置图标展示
     *
     * @param resID
     */
    public void setAddIcon(int resID) {
        // Each call stores the icon and appends another placeholder, so calling it twice leaves
        // two placeholder items. The placeholder goes through addData so the adapter is notified
        // and the icon appears.
        this.resId = resID;
        //初始化 icon 如果不刷新是无法展示的
        List<String> addDatas = new ArrayList<>();
        addDatas.add(String.valueOf(resID));
        addData(addDatas);
    }

    public static int getMaxShow() {
        // The cap is static, so the value read here is the same for every instance.
        return MAX_SHOW;
    }

    public static void setMaxShow(int maxShow) {
        // Changes the cap for all instances. With a cap of 9, after nine pictures the icon sits at
        // index 9 and convert hides it.
        MAX_SHOW = maxShow;
    }
}
