/*
 * Read-only upload result holding the stored paths of the two ID card sides.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 身份证正反面上传结果
 */
public class CardImage {
    private String cardpic1;
    private String cardpic2;

    public String getCardpic1() {
        return cardpic1;
    }

    public String getCardpic2() {
        return cardpic2;
    }
}
