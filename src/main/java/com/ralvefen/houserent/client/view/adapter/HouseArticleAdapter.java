/*
 * Shows room articles by name and picture and can cap the list at five rows. With ismore false,
 * getItemCount reports at most 5, so 8 articles show 5 rows and 3 show 3. isLoadMore switches the
 * cap and refreshes.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.Roomarticle;
import com.ralvefen.houserent.client.utils.GlideUtil;

import java.util.ArrayList;

public class HouseArticleAdapter extends BaseAppAdapter<Roomarticle> {
    Context mContext;
    /**
     * Public, defaulting to true, which shows every article. Setting it directly skips the refresh
     * that isLoadMore performs.
     */
    public boolean ismore=true;

    public HouseArticleAdapter(Context context) {
        super(R.layout.item_house_artivle, new ArrayList<>());
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Roomarticle roomarticle) {
        baseViewHolder.setText(R.id.tv_name, roomarticle.getName());
        // hd_img is passed to the loader as it is, without a host prefix.
        GlideUtil.loadImg(mContext, roomarticle.getHd_img(), (ImageView) baseViewHolder.getView(R.id.img_show));
    }

    @Override
    public int getItemCount() {
        if(ismore){
            return  mData.size();
        }else{
            if(mData.size()>5){
                return  5;
            }else{
                return  mData.size();
            }
        }
    }


    /**
     * 设置是否展示更多
     * @param isMore
     */
    public void isLoadMore(boolean isMore){
        ismore=isMore;
        notifyDataSetChanged();
    }
}
