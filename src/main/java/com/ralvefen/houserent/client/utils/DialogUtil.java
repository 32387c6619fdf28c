package com.ralvefen.houserent.client.utils;

import android.app.Dialog;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc: 简单的工具集合类，辅助 Dialog 类
 */

public class DialogUtil {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogGravity {
    }

    // -----------------------------------------------------------
    // 公开的 API 方法

    /**
     * 调整 Dialog 布局, 参数为false时按自定义布局的宽高适配
     *
     * @param widthAdapterScreen 布局宽是否全屏
     * @param heightAdapterScreen 布局高是否全屏
     */
    public static void adjustDialogLayout(Dialog dialog, boolean widthAdapterScreen, boolean heightAdapterScreen) {

        Window window = dialog.getWindow();
        // 确保 DecorView 已创建
        window.getDecorView();

        window.setLayout(widthAdapterScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                heightAdapterScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * 直接调用 Dialog#setContentView(View view, LayoutParams params), lp 使用布局自身的
     */
    public static View setContentView(Dialog dialog, @LayoutRes int layoutResID) {

        // 宽度全屏, 高度自适应
        DialogUtil.adjustDialogLayout(dialog,true, false);


        FrameLayout contentParent = (FrameLayout) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        View child = dialog.getLayoutInflater().inflate(layoutResID, contentParent, false);

        // 使用 View 的布局自身大小
        dialog.setContentView(child, child.getLayoutParams());

        return child;
    }

    /**
     * 设置 Dialog 对话框的显示位置
     *
     * @param gravity Dialog 位置
     */
    public static void setGravity(Dialog dialog, @DialogGravity int gravity) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(gravity);
    }

    /**
     * 设置 Dialog 显示时自动弹出输入法键盘
     */
    public static void setAutoShowIme(Dialog dialog) {

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


}
