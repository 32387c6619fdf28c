/*
 * Exception that carries its own errorMsg. The String constructor does not pass the text to
 * Exception, so getMessage() stays null; read the text through getErrorMsg().
 */
package com.ralvefen.houserent.client.entity;

public class NetThrowable extends Exception {
    private String errorMsg = "";

    /**
     * errorMsg stays "" here; only the cause is kept.
     */
    public NetThrowable(Throwable cause) {
        super(cause);
    }

    public NetThrowable(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
