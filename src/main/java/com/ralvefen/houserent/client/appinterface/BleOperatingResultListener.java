/*
 * Result callbacks for device operations: notify setup and failure, send failure, password reset,
 * time setting, door opening, lock number get and set, and incoming notify data by uuid.
 */
package com.ralvefen.houserent.client.appinterface;

public interface BleOperatingResultListener {
    void onNotifySuccess();

    void onNotifyFailure();

    void onSendDatasFailure();

    void onResetPassWord(String passWord);

    void onResetSuccess();

    void onSettimeSuccess();

    void onOpenDoorSuccess();

    void onGetNumSuccess(String lockNumber);

    void onSetNumSuccess();

    void onHaveNotifyData(String uuid);
}
