/*
 * Adapter that gives the two reset callbacks empty bodies, so subclasses need to implement only
 * the other callbacks.
 */
package com.ralvefen.houserent.client.appinterface;

public abstract class BleOperatingListener implements BleOperatingResultListener {
    @Override
    public void onResetPassWord(String passWord) {

    }

    @Override
    public void onResetSuccess() {

    }
}
