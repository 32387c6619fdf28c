/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions.Permission), written from this app's
 * calls: one permission and Android's answer for it.
 */
package com.tbruyelle.rxpermissions;

public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
