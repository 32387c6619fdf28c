/*
 * Part of the FastBle 2.x stand-in (com.clj.fastble), written from this app's calls: the Bluetooth
 * door lock that a scan finds, speaking the frames the app's BleHelper writes. It answers each
 * well-formed command with one notification; the frames are described on BleManager.
 */
package com.clj.fastble;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

class StandInLock {

    private static final int HEAD = 0x55;
    private static final byte OK = 0;
    private static final byte FAIL = 1;

    private final Random random = new Random();
    private String number = "";
    private byte[] issuedRandom;
    private String password = "";
    private int[] validUntil;
    private long clockOffset;

    /** The answer frame, or null when the frame is not well formed (a lock ignores it). */
    byte[] answer(byte[] f) {
        if (f == null || f.length < 5 || (f[0] & 0xFF) != HEAD || (f[2] & 0xFF) != f.length - 4
                || checksum(f, f.length - 1) != f[f.length - 1]) {
            return null;
        }
        int cmd = f[1] & 0xFF;
        byte[] data = Arrays.copyOfRange(f, 3, f.length - 1);
        int addrLength = data[0] & 0xFF;
        if (addrLength + 1 > data.length) {
            return reply(cmd, FAIL);
        }
        String address = new String(data, 1, addrLength);
        byte[] param = Arrays.copyOfRange(data, 1 + addrLength, data.length);
        if (!number.isEmpty() && !number.equals(address) && cmd != 0x05 && cmd != 0x06) {
            return reply(cmd, FAIL);
        }
        switch (cmd) {
            case 0x01:
                return reply(cmd, OK);
            case 0x02:
                issuedRandom = new byte[4];
                random.nextBytes(issuedRandom);
                return reply(cmd, OK, issuedRandom);
            case 0x03:
                if (param.length < 6) {
                    return reply(cmd, FAIL);
                }
                Calendar set = Calendar.getInstance();
                set.set(2000 + param[0], param[1] - 1, param[2], param[3], param[4], param[5]);
                clockOffset = set.getTimeInMillis() - System.currentTimeMillis();
                return reply(cmd, OK);
            case 0x04:
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis() + clockOffset);
                return reply(cmd, OK, new byte[]{(byte) (now.get(Calendar.YEAR) - 2000), (byte) (now.get(Calendar.MONTH) + 1),
                        (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                        (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND)});
            case 0x05:
                return reply(cmd, OK, number.getBytes());
            case 0x06:
                number = new String(param);
                return reply(cmd, OK);
            case 0x07:
                if (issuedRandom == null || param.length < 8 || !Arrays.equals(issuedRandom, Arrays.copyOf(param, 4))) {
                    return reply(cmd, FAIL);
                }
                validUntil = new int[]{2000 + param[4], param[5], param[6]};
                password = new String(param, 7, param.length - 7);
                issuedRandom = null;
                return reply(cmd, OK);
            default:
                return reply(cmd, FAIL);
        }
    }

    private static byte[] reply(int cmd, byte status, byte... value) {
        byte[] f = new byte[value.length + 5];
        f[0] = (byte) HEAD;
        f[1] = (byte) (cmd | 0x80);
        f[2] = (byte) (value.length + 1);
        f[3] = status;
        System.arraycopy(value, 0, f, 4, value.length);
        f[f.length - 1] = checksum(f, f.length - 1);
        return f;
    }

    private static byte checksum(byte[] f, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += f[i] & 0xFF;
        }
        return (byte) sum;
    }
}
