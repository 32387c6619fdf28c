/*
 * Groups the three message channels; each one is a UserBean holding the latest message's text and
 * time, an unread count, and a sender name and avatar.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 消息中心: 系统消息 sys, 账户消息 pay, 事项消息 user, 各有最新一条和未读数 count.
 */
public class MessageList {
    private UserBean sys;
    private UserBean pay;
    private UserBean user;

    public UserBean getSys() {
        return sys;
    }

    public UserBean getPay() {
        return pay;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Same shape for all three channels; count is an int, so an unset badge reads as 0.
     */
    public static class UserBean {
        private String content;
        private String senddate;
        private int count;
        private String user_name;
        private String avatar;

        public String getContent() {
            return content;
        }

        public String getSenddate() {
            return senddate;
        }

        public int getCount() {
            return count;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
