/*
 * Shows a post's pictures, loading each from a fixed image host plus its path. Tapping a picture
 * shows its index in a toast. It then opens the image browser through a CircleFragment instance at
 * that index, passing the full list of paths.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.view.fragment.CircleFragment;
import com.ralvefen.houserent.client.view.widget.SameWidthImg;

import java.util.ArrayList;
import java.util.List;

public class CirclePicAdapter extends BaseAppAdapter<String> {
    /**
     * A separate copy of the paths, filled in the constructor; this copy is what the browser
     * receives. A null input leaves it empty.
     */
    ArrayList<String> datas = new ArrayList<>();
    CircleFragment fragment = new CircleFragment();

    public CirclePicAdapter(List<String> data) {
        super(R.layout.item_circle_show_pic, data);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                datas.add(data.get(i));
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, String path) {
        GlideUtil.loadImg(mContext, "http://img.rental.example/" + path, (SameWidthImg) baseViewHolder.getView(R.id.img_show_pic));
        // Index into the list, captured at bind time for use by the click handler.
        final int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        baseViewHolder.getView(R.id.img_show_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, String.valueOf(position), Toast.LENGTH_LONG).show();
                fragment.imageBrower(mContext, position, datas);
            }
        });
    }

}
