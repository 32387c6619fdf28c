/*
 * Response wrapper from UrlBase whose data payload is a single string.
 */
package com.ralvefen.houserent.client.entity.bean;

public class AlipayBean extends UrlBase {

    public String data;
}
