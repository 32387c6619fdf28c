/*
 * Shows contacts with a letter header. The header is visible only on the first contact whose
 * uppercased sort letter matches, so the list must be sorted by sort_char for each letter to group
 * under one header.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.ContactsBean;
import com.ralvefen.houserent.client.utils.GlideUtil;

import java.util.List;

public class ContactAdapter extends BaseAppAdapter<ContactsBean> {
    public ContactAdapter(List<ContactsBean> data) {
        super(R.layout.item_contacts, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContactsBean houseContact) {
        final int postion = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        baseViewHolder.setText(R.id.tv_sort, houseContact.getSort_char());
        baseViewHolder.setText(R.id.tv_contact, houseContact.getUname());
        GlideUtil.loadImg(mContext, "http://img.rental.example/" + houseContact.getAvatar(), (ImageView) baseViewHolder.getView(R.id.img_contact));
        // Example: with letters A, a, B, index 1 uppercases to A, which is first found at 0, so
        // its header is hidden; index 2 shows B. Each sort_char must be non-empty because
        // charAt(0) is read.
        if (postion == getFirstLetterPostion(houseContact.getSort_char().toUpperCase().charAt(0)))
            baseViewHolder.setVisible(R.id.tv_sort, true);
        else
            baseViewHolder.setVisible(R.id.tv_sort, false);
    }

    /**
     * A linear scan that returns the first index whose uppercased sort letter equals firstLetter,
     * or -1 when none does. Every bind pays this scan over the whole list.
     */
    public int getFirstLetterPostion(int firstLetter) {
        for (int i = 0; i < mData.size(); i++) {
            ContactsBean contact = mData.get(i);
            if (contact.getSort_char().toUpperCase().charAt(0) == firstLetter) {
                return i;
            }
        }
        return -1;
    }
}
