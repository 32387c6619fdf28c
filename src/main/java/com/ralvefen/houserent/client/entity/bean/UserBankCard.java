/*
 * Public fields for a bank card entry; toString builds a display label.
 */
package com.ralvefen.houserent.client.entity.bean;

public class UserBankCard {
    public int id;
    public String bank_telephone_no;
    public String username;
    public String addr_img;
    public String account;
    public String sort;

    @Override
    public String toString() {
        StringBuffer str=new StringBuffer();
        // Takes the last four characters of account, so a null account or one shorter than four
        // characters throws; for example "12345678" gives "5678".
        String num=account.substring(account.length()-4,account.length());
       // Appending a null addr_img writes the text "null".
       return str.append(addr_img).append("  ").append("*****").append(num).toString();
    }
}
