/*
 * Stand-in for FastBle 2.x (com.clj.fastble.exception.BleException), written from this app's calls:
 * why an operation failed.
 */
package com.clj.fastble.exception;

public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
