/*
 * Response wrapper whose data payload is a single string.
 */
package com.ralvefen.houserent.client.entity.bean;

public class MyWallet extends UrlBase {

    public String data;
}
