/*
 * Write-only holder: the content, the author and the user being replied to can be set, but nothing
 * here reads them back.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 朋友圈示例评论
 */
public class CommentItem {
    private String content;
    private User user;
    private User toReplyUser;

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setToReplyUser(User toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
