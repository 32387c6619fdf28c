/*
 * UrlBase subclass whose public data field holds a nested DataBean with two strings, sos and
 * number, reachable both directly and through getters and setters.
 */
package com.ralvefen.houserent.client.entity.bean;

public class SosBean extends UrlBase {

    public DataBean data;

    public static class DataBean {
        public String sos;
        public String number;

        public String getSos() {
            return sos;
        }

        public void setSos(String sos) {
            this.sos = sos;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
