/*
 * Response wrapper listing house types, each with a display name in mame and an id.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class HouseTypeResult extends UrlBase {

    /**
     * data : [{"mame":"个租","id":"4"},{"mame":"合租","id":"5"},{"mame":"整租","id":"5"}]
     */

    List<HouseType> data;

    public List<HouseType> getData() {
        return data;
    }

    public void setData(List<HouseType> data) {
        this.data = data;
    }

    public static class HouseType {
        /**
         * An adapter that renders items with toString shows the name directly; a null mame yields
         * null.
         */
        @Override
        public String toString() {
            return getMame();
        }

        /**
         * mame : 个租
         * id : 4
         */

        private String mame;
        private String id;

        public String getMame() {
            return mame;
        }

        public void setMame(String mame) {
            this.mame = mame;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
