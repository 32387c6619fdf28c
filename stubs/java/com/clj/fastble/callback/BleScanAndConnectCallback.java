/*
 * Stand-in for FastBle 2.x (com.clj.fastble.callback.BleScanAndConnectCallback), written from this
 * app's calls: a scan for the first device the scan rule names, then a connection to it. The
 * stand-in stack has no BluetoothGatt: gatt is always null.
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleScanAndConnectCallback {

    /** false: Bluetooth is off, no scan runs. */
    public abstract void onScanStarted(boolean success);

    /** scanResult: the device found, null when none was found before the scan time-out. */
    public abstract void onScanFinished(BleDevice scanResult);

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
