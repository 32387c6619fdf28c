/*
 * Stand-in for Amap search SDK (com.amap.api.services.core.PoiItem), written from this app's calls:
 * one place found, its name (title) and address (snippet).
 */
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
