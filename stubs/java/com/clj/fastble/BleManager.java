/*
 * Stand-in for FastBle 2.x (com.clj.fastble.BleManager), written from this app's calls (its screens
 * and its BleHelper). The Bluetooth stack and the lock are devices: this is a plain stand-in.
 * Support and the on/off switch are the phone's Bluetooth adapter's. scanAndConnect (Bluetooth on)
 * finds the lock named by the scan rule at once and connects to it (no name given: nothing is found
 * and the scan ends at its time-out); switching on its notifications succeeds, and each frame
 * written is answered through the notify callback. Callbacks come on the main thread, after the
 * call.
 *
 * The lock (StandInLock) speaks BleHelper's frames: 0x55, command, length n, n data bytes, checksum
 * (low 8 bits of the sum of the bytes before it). The data is the address length, the address
 * (the lock number, ASCII) and the parameters. The answer's command is the command | 0x80; its data
 * is a status (0 done, 1 refused) and the value. A lock with a number refuses other addresses,
 * except for 0x05 and 0x06. Commands: 0x01 open; 0x02 reset password (value: 4 random bytes); 0x03
 * set the clock (year-2000, month, day, hour, minute, second); 0x04 read the clock (the same 6
 * bytes); 0x05 read the lock number (ASCII); 0x06 set the lock number (ASCII, empty clears); 0x07
 * set the keypad password (the 4 random bytes last issued, year-2000, month, day of its end,
 * password ASCII).
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The locks found so far, by MAC: they keep their state while the app runs. */
    private final Map<String, StandInLock> locks = new HashMap<>();
    private final Map<String, BleDevice> connectedDevices = new LinkedHashMap<>();
    private final Map<String, BleScanAndConnectCallback> gattCallbacks = new HashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in needs no context: the adapter is BluetoothAdapter.getDefaultAdapter(). */
    public void init(Application app) {
    }

    public boolean isSupportBle() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        if (!isBlueEnable()) {
            callback.onScanStarted(false);
            return;
        }
        String name = null;
        for (String wanted : scanRule.getDeviceNames()) {
            if (wanted != null && !wanted.isEmpty()) {
                name = wanted;
                break;
            }
        }
        callback.onScanStarted(true);
        if (name == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onScanFinished(null);
                }
            }, scanRule.getScanTimeOut());
            return;
        }
        final BleDevice device = new BleDevice(name, macOf(name));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!locks.containsKey(device.getMac())) {
                    locks.put(device.getMac(), new StandInLock());
                }
                callback.onScanFinished(device);
                callback.onStartConnect();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isBlueEnable()) {
                            callback.onConnectFail(device, new BleException("连接失败"));
                            return;
                        }
                        connectedDevices.put(device.getMac(), device);
                        gattCallbacks.put(device.getMac(), callback);
                        callback.onConnectSuccess(device, null, 0);
                    }
                });
            }
        });
    }

    public void notify(final BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected(bleDevice)) {
                    callback.onNotifyFailure(new BleException("设备未连接"));
                    return;
                }
                notifyCallbacks.put(bleDevice.getMac(), callback);
                callback.onNotifySuccess();
            }
        });
    }

    public void write(final BleDevice bleDevice, String uuidService, String uuidWrite, final byte[] data, final BleWriteCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected(bleDevice)) {
                    callback.onWriteFailure(new BleException("设备未连接"));
                    return;
                }
                callback.onWriteSuccess(1, 1, data);
                final byte[] answer = locks.get(bleDevice.getMac()).answer(data);
                if (answer == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BleNotifyCallback notifyCallback = notifyCallbacks.get(bleDevice.getMac());
                        if (isConnected(bleDevice) && notifyCallback != null) {
                            notifyCallback.onCharacteristicChanged(answer);
                        }
                    }
                });
            }
        });
    }

    /** Tells the device's connect callback (onDisConnected, active) at once; null or not connected: nothing. */
    public void disconnect(BleDevice bleDevice) {
        if (!isConnected(bleDevice)) {
            return;
        }
        connectedDevices.remove(bleDevice.getMac());
        notifyCallbacks.remove(bleDevice.getMac());
        BleScanAndConnectCallback callback = gattCallbacks.remove(bleDevice.getMac());
        if (callback != null) {
            callback.onDisConnected(true, bleDevice, null, 0);
        }
    }

    public void disconnectAllDevice() {
        for (BleDevice device : new ArrayList<>(connectedDevices.values())) {
            disconnect(device);
        }
    }

    /** Drops every connection, a running scan and all callbacks still pending, telling nobody. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        connectedDevices.clear();
        gattCallbacks.clear();
        notifyCallbacks.clear();
    }

    private boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && connectedDevices.containsKey(bleDevice.getMac());
    }

    private static String macOf(String name) {
        long bits = UUID.nameUUIDFromBytes(name.getBytes(Charset.forName("UTF-8"))).getMostSignificantBits();
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            mac.append(i > 0 ? ":" : "").append(String.format(Locale.US, "%02X", (bits >>> (8 * (7 - i))) & 0xFF));
        }
        return mac.toString();
    }
}
