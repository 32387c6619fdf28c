/*
 * Stand-in for FastBle 2.x (com.clj.fastble.data.BleDevice), written from this app's calls: a device
 * found by a scan.
 */
package com.clj.fastble.data;

public class BleDevice {

    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
