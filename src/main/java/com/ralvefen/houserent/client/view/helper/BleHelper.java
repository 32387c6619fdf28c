/*
 * Drives a Bluetooth LE door lock through BleManager in a set order: searchDevice scans and
 * connects, openNotify subscribes to replies, and then doAction, setDeviceNum or setManagerPw
 * write framed commands. One shared instance holds the connected device, the address code put at
 * the head of every command, and the listener that receives every result. Replies pass through
 * handleNotify, which checks length and checksum, forwards the data as hex, and maps the echoed
 * command back to an action code.
 */
package com.ralvefen.houserent.client.view.helper;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.ralvefen.houserent.client.appinterface.BleOperatingResultListener;
import com.ralvefen.houserent.client.utils.LogPlus;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 蓝牙门锁客户端: 按 lock_id 搜索并连接门锁, 打开通知后按动作码写指令, 门锁的回包经
 * BleOperatingResultListener 报告.
 * <p>
 * 帧格式(写入与通知相同): 0x55, 指令, 数据长度 n, 数据(n 字节), 校验(前面所有字节之和的低 8 位).
 * 写入的数据以地址码开头: 地址码长度 1 字节 + 地址码(lock_no 的 ASCII), 其后是参数:
 * <ul>
 * <li>0x01 开门 (1001): 无参数</li>
 * <li>0x02 重置密码 (1002): 无参数, 门锁回 4 字节随机数</li>
 * <li>0x03 校时 (1003): 年-2000, 月, 日, 时, 分, 秒</li>
 * <li>0x04 读时间 (1004): 无参数, 门锁回同样 6 字节</li>
 * <li>0x05 读锁编号 (1005): 无参数, 门锁回锁编号 ASCII</li>
 * <li>0x06 写锁编号 (1006): 新编号 ASCII, 空则清除</li>
 * <li>0x07 写管理密码: 随机数 4 字节, 有效期 年-2000, 月, 日, 密码 ASCII</li>
 * </ul>
 * 门锁回包的指令为 写入指令|0x80, 数据第 1 字节为状态(0 成功), 其后为回传值.
 */
public class BleHelper {

    /**
     * Action codes are the command byte plus 1000, so OPEN_DOOR 1001 writes command 0x01; write
     * subtracts 1000 and handleNotify adds it back.
     */
    public static final int OPEN_DOOR = 1001;
    public static final int RESET_PW = 1002;
    public static final int SET_TIME = 1003;
    public static final int GET_TIME = 1004;
    public static final int GET_NUM = 1005;
    public static final int SET_NUM = 1006;
    private static final int SET_MANAGER_PW = 1007;

    /**
     * Service that holds both characteristics: notifications arrive on UUID_NOTIFY and commands
     * are written to UUID_WRITE.
     */
    public static final String UUID_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String UUID_NOTIFY = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final String UUID_WRITE = "0000fff2-0000-1000-8000-00805f9b34fb";

    private static final int HEAD = 0x55;

    private static BleHelper mInstance;

    private BleDevice mBleDevice;
    /**
     * Starts empty, so commands sent before setAddressCode or a GET_NUM reply carry a zero-length
     * address.
     */
    private String mAddressCode = "";
    private BleOperatingResultListener mListener;

    private BleHelper(Context context) {
        // BleManager is initialized with the application context each time an instance is created,
        // including after close.
        BleManager.getInstance().init((Application) context.getApplicationContext());
    }

    public static BleHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BleHelper(context);
        }
        return mInstance;
    }

    /**
     * 断开当前门锁并丢弃实例, 下次 getInstance 重新创建.
     */
    public static void close() {
        if (mInstance != null) {
            mInstance.mListener = null;
            if (mInstance.mBleDevice != null) {
                BleManager.getInstance().disconnect(mInstance.mBleDevice);
            }
            mInstance = null;
        }
    }

    public void setBleStatusListener(BleOperatingResultListener listener) {
        mListener = listener;
    }

    public BleDevice getBleDevice() {
        return mBleDevice;
    }

    public void setBleDevice(BleDevice device) {
        mBleDevice = device;
    }

    /**
     * 门锁编号, 每条指令都以它寻址.
     */
    public void setAddressCode(String lockNo) {
        mAddressCode = lockNo == null ? "" : lockNo;
    }

    /**
     * 搜索名为 lockId 的门锁并连接, 连上后打开通知; 成功回调 onNotifySuccess, 找不到、连不上或通知失败回调 onNotifyFailure.
     */
    public void searchDevice(String lockId) {
        // The scan is filtered on lockId as the device name and stops after 10 seconds;
        // scanAndConnect then connects to the match it finds.
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
                .setDeviceName(true, lockId)
                .setScanTimeOut(10000)
                .build());
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogPlus.e("ble scan started " + success);
                if (!success && mListener != null) {
                    mListener.onNotifyFailure();
                }
            }

            @Override
            public void onScanFinished(BleDevice scanResult) {
                if (scanResult == null && mListener != null) {
                    mListener.onNotifyFailure();
                }
            }

            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Cleared so that write reports onSendDatasFailure instead of using a device that
                // never connected.
                mBleDevice = null;
                if (mListener != null) {
                    mListener.onNotifyFailure();
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                mBleDevice = bleDevice;
                // The device is stored before notifications open, but the listener only hears
                // success from onNotifySuccess, because replies need the notify channel.
                openNotify(bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Only clears the field for the current device, so a late disconnect of an older
                // connection leaves a newer one in place.
                if (device == mBleDevice) {
                    mBleDevice = null;
                }
            }
        });
    }

    private void openNotify(BleDevice device) {
        BleManager.getInstance().notify(device, UUID_SERVICE, UUID_NOTIFY, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                if (mListener != null) {
                    mListener.onNotifySuccess();
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                if (mListener != null) {
                    mListener.onNotifyFailure();
                }
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                handleNotify(data);
            }
        });
    }

    /**
     * 发送 OPEN_DOOR / RESET_PW / SET_TIME / GET_TIME / 1005 读锁编号 指令.
     */
    public void doAction(int action) {
        switch (action) {
            case SET_TIME:
                Calendar c = Calendar.getInstance();
                // Six bytes of local time: year minus 2000, month made 1-based from Calendar's
                // 0-based value, day, hour, minute and second.
                write(action, new byte[]{(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                        (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                        (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)});
                break;
            case OPEN_DOOR:
            case RESET_PW:
            case GET_TIME:
            case GET_NUM:
                write(action, new byte[0]);
                break;
            // Other codes, including SET_NUM and SET_MANAGER_PW, send nothing here; those have
            // their own methods.
            default:
                break;
        }
    }

    /**
     * 写锁编号, 空值清除门锁的编号.
     */
    public void setDeviceNum(String num) {
        write(SET_NUM, (num == null ? "" : num).getBytes());
    }

    /**
     * 用门锁回传的随机数(8 位十六进制)写入密码及其有效期(yyyy-MM-dd).
     */
    public void setManagerPw(String random, String endDate, String pwd) {
        byte[] pw = pwd.getBytes();
        // Parameter layout is 4 random bytes, then year minus 2000, month and day, then the
        // password bytes; pwd must not be null.
        byte[] param = new byte[7 + pw.length];
        // Each pair of hex digits gives one byte, so "A1B2C3D4" gives A1 B2 C3 D4; a shorter
        // string leaves the remaining bytes at 0.
        for (int i = 0; i < 4 && i * 2 + 2 <= random.length(); i++) {
            param[i] = (byte) Integer.parseInt(random.substring(i * 2, i * 2 + 2), 16);
        }
        // Non-digits are stripped, so a yyyy-MM-dd date becomes eight digits; with fewer than
        // eight digits the date bytes stay 0.
        String date = endDate == null ? "" : endDate.replaceAll("\\D", "");
        if (date.length() >= 8) {
            param[4] = (byte) (Integer.parseInt(date.substring(0, 4)) - 2000);
            param[5] = (byte) Integer.parseInt(date.substring(4, 6));
            param[6] = (byte) Integer.parseInt(date.substring(6, 8));
        }
        System.arraycopy(pw, 0, param, 7, pw.length);
        write(SET_MANAGER_PW, param);
    }

    private void write(int action, byte[] param) {
        // Without a connection, failure is reported synchronously and nothing is sent.
        if (mBleDevice == null) {
            if (mListener != null) {
                mListener.onSendDatasFailure();
            }
            return;
        }
        byte[] addr = mAddressCode.getBytes();
        // Data is the address length, the address bytes, then the parameters; with address "A",
        // OPEN_DOOR writes 55 01 02 01 41 9A.
        byte[] data = new byte[1 + addr.length + param.length];
        data[0] = (byte) addr.length;
        System.arraycopy(addr, 0, data, 1, addr.length);
        System.arraycopy(param, 0, data, 1 + addr.length, param.length);
        BleManager.getInstance().write(mBleDevice, UUID_SERVICE, UUID_WRITE, frame(action - 1000, data), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // Only failures are reported here; a successful write is silent until the lock's
                // reply arrives.
                if (mListener != null) {
                    mListener.onSendDatasFailure();
                }
            }
        });
    }

    private static byte[] frame(int cmd, byte[] data) {
        byte[] f = new byte[data.length + 4];
        f[0] = (byte) HEAD;
        f[1] = (byte) cmd;
        f[2] = (byte) data.length;
        System.arraycopy(data, 0, f, 3, data.length);
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) {
            // Bytes are summed as unsigned values and the cast keeps the low 8 bits, as in
            // 55+01+02+01+41 = 9A.
            sum += f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    private void handleNotify(byte[] f) {
        // A frame needs at least head, command, length, status and checksum, and its length byte
        // must match the bytes received; anything else is dropped silently.
        if (mListener == null || f == null || f.length < 5 || (f[0] & 0xFF) != HEAD || (f[2] & 0xFF) != f.length - 4) {
            return;
        }
        int len = f[2] & 0xFF;
        // Rebuilding the frame from its command and data recomputes the checksum, which is
        // compared with the received one; a mismatch is dropped.
        if (frame(f[1], Arrays.copyOfRange(f, 3, 3 + len))[f.length - 1] != f[f.length - 1]) {
            return;
        }
        String value = new String(f, 4, len - 1);
        StringBuilder hex = new StringBuilder();
        for (int i = 3; i < 3 + len; i++) {
            hex.append(String.format("%02X", f[i] & 0xFF));
        }
        // Raw data in hex, status byte included, goes out before any status check; the open-door
        // reply 55 81 01 00 D7 gives "00".
        mListener.onHaveNotifyData(hex.toString());
        if (f[3] != 0) {
            mListener.onSendDatasFailure();
            return;
        }
        // Masking with 0x7F removes the reply bit, so reply 0x81 maps back to OPEN_DOOR; GET_TIME
        // replies reach the listener only through onHaveNotifyData.
        switch ((f[1] & 0x7F) + 1000) {
            case OPEN_DOOR:
                mListener.onOpenDoorSuccess();
                break;
            case RESET_PW:
                // Dropping the first two hex digits removes the status byte and leaves the 4-byte
                // random in the form setManagerPw takes.
                mListener.onResetPassWord(hex.substring(2));
                break;
            case SET_TIME:
                mListener.onSettimeSuccess();
                break;
            case GET_NUM:
                // The returned number becomes the address code for every later command.
                mAddressCode = value;
                mListener.onGetNumSuccess(value);
                break;
            case SET_NUM:
                mListener.onSetNumSuccess();
                break;
            case SET_MANAGER_PW:
                mListener.onResetSuccess();
                break;
            default:
                break;
        }
    }
}
