package com.ralvefen.houserent.client.entity.bean;

/**
 * 头像上传结果: 与 ImgBase 相同 (filepath).
 */
public class PostImgResult extends ImgBase {
}
