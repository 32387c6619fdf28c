/*
 * Base for dialog callbacks where every method has an empty body, so a caller overrides only the
 * events its dialog raises and the rest do nothing.
 */
package com.ralvefen.houserent.client.appinterface;

import com.ralvefen.houserent.client.entity.bean.ApplyZhuanZuInfo;
import com.ralvefen.houserent.client.view.widget.DialogManger;

public abstract class DialogListener {

    public void onAfrim(ApplyZhuanZuInfo data) {
    }

    public void onCancle() {
    }

    public void onTxtSelect(final String select) {
    }

    public void onSelectShared(final int position) {
    }

    public void onBtnLeftClick() {
    }

    public void onBtnRightClick() {
    }

    public void onBtnLeftClick(String content) {
    }

    /**
     * Passes the DialogManger with the entered texts, so the override can reach the dialog that
     * raised the event.
     */
    public void onBtnLeftClick(String content, String etBank, String etName, DialogManger dialogManger) {


    }

    public void exchangeRatePrice(final String content) {

    }
}
