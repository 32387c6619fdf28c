/*
 * Response wrapper from UrlBase whose data payload is a plain string.
 */
package com.ralvefen.houserent.client.entity;

import com.ralvefen.houserent.client.entity.bean.UrlBase;

public class ContractBean  extends UrlBase{

    public String data;
}
