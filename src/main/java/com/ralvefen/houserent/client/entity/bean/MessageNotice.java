/*
 * Read-only notice with id, title, content and send date, all as strings; nothing here parses the
 * date.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 消息通知
 */
public class MessageNotice {
    private String id;
    private String title;
    private String content;
    private String senddate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSenddate() {
        return senddate;
    }
}
