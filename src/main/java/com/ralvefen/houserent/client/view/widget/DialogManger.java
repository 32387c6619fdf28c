/*
 * Builds one of two dialogs from a type code and exposes showDlg and dismissDlg over whichever was
 * built. Type 1 gives a loading dialog with a fixed "processing" message; every other type
 * inflates a choice layout whose list holds one row per ApplyZhuanZuInfo. The confirm button hands
 * the selected entry, looked up by list position, to the DialogListener, and the cancel button
 * closes the dialog before reporting the cancel. The short constructor passes no listener, title,
 * content or list.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.DialogListener;
import com.ralvefen.houserent.client.entity.bean.ApplyZhuanZuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the dialog a type asks for: type 1 is a waiting dialog (subtype 105: image processing),
 * type 2 a single-choice list (subtype 201: pick the sublet applicant, reported through
 * DialogListener.onAfrim, or onCancle).
 */
public class DialogManger {

    /**
     * Holds whichever dialog the constructor built; showDlg and dismissDlg use it without a null
     * check.
     */
    private Dialog mDialog;

    public DialogManger(Context context, int type, int subType) {
        this(context, type, subType, null, null, null, null);
    }

    public DialogManger(Context context, int type, int subType, final DialogListener listener, String title,
                        String content, final List<ApplyZhuanZuInfo> datas) {
        if (type == 1) {
            LoaddingDialog dialog = new LoaddingDialog(context);
            dialog.setMessage("处理中...");
            mDialog = dialog;
            // Returning here keeps the loading dialog from reaching the choice-list setup below.
            return;
        }
        mDialog = new Dialog(context, R.style.CommonDialogStyle);
        mDialog.setContentView(R.layout.dialog_manger_choose);
        // Touches outside do not close it, so the user leaves through one of the two buttons or
        // the platform's default back-key handling.
        mDialog.setCanceledOnTouchOutside(false);
        ((TextView) mDialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) mDialog.findViewById(R.id.tv_value)).setText(content);
        List<String> names = new ArrayList<>();
        for (ApplyZhuanZuInfo info : datas) {
            // Each row shows the applicant name and account separated by two spaces; row i stands
            // for datas.get(i), which the confirm handler depends on.
            names.add(info.getJs_user_name() + "  " + info.getJs_user_account());
        }
        final ListView listView = (ListView) mDialog.findViewById(R.id.lv_data);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        ((Button) mDialog.findViewById(R.id.sure_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CHOICE_MODE_SINGLE set above, this is the tapped row, or INVALID_POSITION
                // if none has been tapped; in that case a toast asks for a choice and the dialog
                // stays open.
                int position = listView.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    Toast.makeText(context, "请选择转租方", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both buttons close the dialog before the listener runs, so listener code sees it
                // already dismissed.
                dismissDlg();
                if (listener != null) {
                    listener.onAfrim(datas.get(position));
                }
            }
        });
        ((Button) mDialog.findViewById(R.id.cancle_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDlg();
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
    }

    public void showDlg() {
        mDialog.show();
    }

    public void dismissDlg() {
        // Guarded by isShowing, so calling it twice, or before showDlg, does nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
