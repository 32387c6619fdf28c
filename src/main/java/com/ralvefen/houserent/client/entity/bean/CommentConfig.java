/*
 * Mutable pair of positions; the fields are public, so they can be set without setters.
 */
package com.ralvefen.houserent.client.entity.bean;

/**
 * 当前点击的是哪一条朋友圈 (circlePosition) 的哪一条评论 (commentPosition, -1 表示评论朋友圈本身).
 */
public class CommentConfig {
    public int circlePosition;
    public int commentPosition;

    public int getCirclePosition() {
        return circlePosition;
    }

    public int getCommentPosition() {
        return commentPosition;
    }
}
