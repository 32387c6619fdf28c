/*
 * Lists people who were granted access. Each row shows the house name, ctime converted by
 * CalendarUtils.getUnixToTimeHM, the user name, and a round avatar loaded from a fixed image host
 * plus the avatar path.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.EmpowerBean;
import com.ralvefen.houserent.client.utils.CalendarUtils;
import com.ralvefen.houserent.client.utils.GlideUtil;

import java.util.List;

public class EmpowerListAdapter extends BaseAppAdapter<EmpowerBean.DataBean> {
    /**
     * Kept from the constructor; convert uses it when loading the round avatar.
     */
    private Context context;

    public EmpowerListAdapter(Context context, List<EmpowerBean.DataBean> data) {
        super(R.layout.item_empower_people, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EmpowerBean.DataBean bean) {
        baseViewHolder.setText(R.id.room, bean.house_name);
        // ctime is passed through as read from the bean; the conversion decides the shown format.
        baseViewHolder.setText(R.id.time, CalendarUtils.getUnixToTimeHM(bean.ctime));
        baseViewHolder.setText(R.id.name, bean.user_name);
        GlideUtil.loadCircleImg(context, "http://img.rental.example/" + bean.avatar, (ImageView) baseViewHolder.getView(R.id.head_sculpture));
    }
}
