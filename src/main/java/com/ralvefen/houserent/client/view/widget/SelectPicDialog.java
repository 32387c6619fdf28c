/*
 * Turns MyDialog's item callbacks into a two-choice picture listener: FirstItem maps to
 * selectTakePhoto and MiddleItem to selectPic.
 */
package com.ralvefen.houserent.client.view.widget;

import android.content.Context;

/**
 * Picture-source sheet: camera or album, each closing the sheet before it is reported.
 */
public class SelectPicDialog extends MyDialog {

    public SelectPicDialog(Context context) {
        super(context, HEAD);
    }

    public void setDialogSelectPicListener(final SelectPicListener listener) {
        // Replaces any DialogOnListener set before; the listener passed must not be null, since
        // both callbacks call it without a check.
        setDialogOnListener(new DialogOnListener() {
            @Override
            public void FirstItem() {
                dismiss();
                listener.selectTakePhoto();
            }

            @Override
            public void MiddleItem() {
                dismiss();
                listener.selectPic();
            }
        });
    }

    public interface SelectPicListener {
        void selectPic();

        void selectTakePhoto();
    }
}
