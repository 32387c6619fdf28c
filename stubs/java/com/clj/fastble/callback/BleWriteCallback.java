/*
 * Stand-in for FastBle 2.x (com.clj.fastble.callback.BleWriteCallback), written from this app's
 * calls. A write goes in one packet: current and total are both 1.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
