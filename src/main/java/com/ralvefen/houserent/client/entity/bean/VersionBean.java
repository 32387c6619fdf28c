package com.ralvefen.houserent.client.entity.bean;

/**
 * 版本信息. is_update 1 为强制更新, message 为更新说明, link 为 apk 地址.
 */
public class VersionBean {
    public int is_update;
    public String message;
    private String version_code;
    private String version_name;
    private String link;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getLink() {
        return link;
    }
}
