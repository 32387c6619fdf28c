/*
 * Supplies four texts for a two-row item: left and right of each row.
 */
package com.ralvefen.houserent.client.entity.infc;

public interface BaseItem {

    //第一行左侧文字
    String getTopLeft();

    //第一行右侧文字
    String getTopRight();

    //第二行左侧文字
    String getBottomLeft();

    //第二行右侧文字
    String getBottomRight();
}
