/*
 * Wraps a PopupWindow that is set up step by step. The content view and size are stored first,
 * then build() creates the PopupWindow, makes it outside-touchable and focusable, dims the host
 * window and wires up dismissal. The show, dismiss and background methods pass straight through to
 * the PopupWindow, so build() must run before any of them. Dimming changes the alpha of the
 * activity's window, so the Context given to the constructor has to be an Activity.
 */
package com.ralvefen.houserent.client.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {

    private PopupWindow mPopwindow;
    private View viewContent;
    private int popWidth;
    private int popHeight;
    private Context mContext;

    public CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * Only stores the view and size. Nothing exists on screen until build() creates the window.
     */
    public CustomPopWindow initView(View view, int wdt, int hgt) {
        setContentView(view);
        return setLayoutParm(wdt, hgt);
    }

    public CustomPopWindow setContentView(View view) {
        viewContent = view;
        return this;
    }

    public CustomPopWindow setLayoutParm(int wid, int hgt) {
        popWidth = wid;
        popHeight = hgt;
        return this;
    }

    public void showAsDropDown(View v) {
        mPopwindow.showAsDropDown(v);
    }

    public void showAsDropDown(View parent, int xOffset, int yOffset) {
        mPopwindow.showAsDropDown(parent, xOffset, yOffset);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopwindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopwindow.dismiss();
    }

    public void setBackGroundDrawable(Drawable drawable) {
        mPopwindow.setBackgroundDrawable(drawable);
    }

    /**
     * Because the window is outside-touchable and focusable, a tap outside closes it. The activity
     * is dimmed to 0.4 alpha while the popup shows and set back to 1.0 when it closes.
     */
    private void onTouchDismiss() {
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        setPopBg(0.4f);
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setPopBg(1.0f);
                dismiss();
            }
        });
        // Any touch on the content restores full alpha and closes the popup. Returning false lets
        // the content's own views still handle the event.
        viewContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setPopBg(1.0f);
                if (mPopwindow.isShowing()) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 设置背景
     */
    public void setPopBg(float bgAlpha) {
        // Casts the stored context to Activity, so any other Context type throws
        // ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Logs whether the popup or the content view is missing and returns false in either case.
     */
    private boolean verParam() {
        if (mPopwindow == null) {
            Log.i("CustomPopwindow", "popwindow is null");
            return false;
        }

        if (viewContent == null) {
            Log.i("CustomPopwindow", "viewContent is null");
            return false;
        }
        return true;
    }

    public CustomPopWindow build() {
        // The final true makes the popup focusable from construction. Width and height are the
        // values stored by setLayoutParm, or zero if it was never called.
        mPopwindow = new PopupWindow(viewContent, popWidth, popHeight, true);
        if (verParam()) {
            verParam();
        }
        onTouchDismiss();
        // Applies the properties set above to the window's current state.
        mPopwindow.update();
        return this;
    }
}
