/*
 * Stand-in for Amap search SDK (com.amap.api.services.poisearch.PoiSearch), written from this app's
 * calls. The real SDK asks Amap's servers, which can't be reached here; this one searches the small
 * list of places in com/amap/api/services/places.json (around Huanglong and Binjiang, Hangzhou, and Pudong,
 * Shanghai, where the backend stand-in's houses are). A place matches when its name or type holds the
 * keyword (empty: any), its type matches one of the '|'-separated types (a type code matches its
 * subcodes: "150200" matches 1502xx, "060000" matches 06xxxx; a name like "购物服务" matches a part
 * of the place's type; empty: any), its city holds the query's (empty: any) and, with a bound, it
 * lies within the radius of the centre (nearest first when asked). The page asked for (1 is the
 * first) reaches the listener on the main thread with code 1000 (success).
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;
    private static final String PLACES = "/com/amap/api/services/places.json";

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = search();
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private PoiResult search() {
        final List<PoiItem> found = new ArrayList<>();
        final List<Double> distances = new ArrayList<>();
        JSONArray places = loadPlaces();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            String title = place.optString("title");
            String typeName = place.optString("type");
            LatLonPoint point = new LatLonPoint(place.optDouble("lat"), place.optDouble("lon"));
            double distance = bound == null ? 0 : distance(bound.center, point);
            if ((title.contains(query.keyword) || typeName.contains(query.keyword))
                    && typeMatches(place.optString("typecode"), typeName)
                    && place.optString("city").contains(query.city)
                    && (bound == null || distance <= bound.radiusInMeters)) {
                found.add(new PoiItem(point, title, place.optString("address")));
                distances.add(distance);
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            order.add(i);
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return Double.compare(distances.get(a), distances.get(b));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < order.size() && i < from + query.pageSize; i++) {
            page.add(found.get(order.get(i)));
        }
        return new PoiResult(page);
    }

    private boolean typeMatches(String typeCode, String typeName) {
        if (query.type.isEmpty()) {
            return true;
        }
        for (String wanted : query.type.split("\\|")) {
            if (wanted.matches("\\d{6}")) {
                String prefix = wanted;
                while (prefix.endsWith("00")) {
                    prefix = prefix.substring(0, prefix.length() - 2);
                }
                if (typeCode.startsWith(prefix)) {
                    return true;
                }
            } else if (!wanted.isEmpty() && typeName.contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JSONArray loadPlaces() {
        try (InputStream in = PoiSearch.class.getResourceAsStream(PLACES)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + PLACES, e);
        }
    }
}
