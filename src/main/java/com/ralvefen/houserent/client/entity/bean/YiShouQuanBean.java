/*
 * Read-only holder for a room (house) and the people granted access to it (power), each with id,
 * name and account; there are no setters, so values arrive only through reflective parsing.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

/**
 * 门禁已授权的人: house 为房间, power 为被授权人.
 */
public class YiShouQuanBean extends UrlBase {
    private RendedRoomBean house;
    private List<PowerBean> power;

    public RendedRoomBean getHouse() {
        return house;
    }

    public List<PowerBean> getPower() {
        return power;
    }

    public static class PowerBean {
        private String id;
        private String name;
        private String account;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }
    }
}
