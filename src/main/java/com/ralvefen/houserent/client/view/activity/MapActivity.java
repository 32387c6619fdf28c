/*
 * Shows a house on an AMap map and, around it, up to 30 nearby places of one category (bus,
 * shopping or food), picked by three check boxes of which the listeners keep at most one checked.
 * init reads the house position from the intent, draws it and starts an asynchronous nearby
 * search. onPoiSearched passes the results to addMarkersToMap, which removes the previous markers,
 * zooms by category and adds numbered markers plus a red location marker. Tapping a marker bounces
 * it, stores it as the route destination and shows its details; the route text then opens an
 * external navigation app. The map view is given the activity's lifecycle calls.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.utils.LogPlus;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的位置 Activity
 */
public class MapActivity extends AppActivity implements  PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener {
    /**
     * These eight fields are assigned by MapActivity$$ViewInjector.inject, so they are null until
     * injection runs and init must come after it.
     */
    @InjectView(R.id.map)
    MapView mapView;
    @InjectView(R.id.cb_traffic)
    CheckBox mCbTraffic;
    @InjectView(R.id.cb_shopping)
    CheckBox mCbShopping;
    @InjectView(R.id.cb_diet)
    CheckBox mCbDiet;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_luxian)
    TextView tvLuxian;
    @InjectView(R.id.tv_daohang)
    TextView tvDaohang;
    @InjectView(R.id.daohang_ly)
    LinearLayout daohangLy;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * currentPage stays 1 in the shown code, so only the first page of results is ever requested.
     */
    private int currentPage = 1;
    private AMap aMap;
    private int searchType = 1;//1:公交 2：购物 3：饮食
    /**
     * Route destination used by setUpGaodeAppByMine, overwritten on every marker tap by
     * onMarkerClick.
     */
    private double LATITUDE_B=0.0;
    private double LONGTITUDE_B=0.0;
    private String endAddress="";

    /**
     * House position parsed from the launching intent; it centres the camera, the nearby search
     * and the red location marker.
     */
    private Double lag;
    private Double lng;
    private String address="";
    private String name="";
    /** The markers added for the house and the search results, on the screen or not. */
    private final List<Marker> markers = new ArrayList<>();

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.title_daohan);
        // MapView needs onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);

        // Both extras must be numeric strings: a missing one makes parseDouble throw a
        // NullPointerException and an unparseable one a NumberFormatException.
        lag = Double.parseDouble(getIntent().getStringExtra("lag"));
        lng = Double.parseDouble(getIntent().getStringExtra("lng"));
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");

        initMap();
        // The box is checked before initEvent attaches its listener, so no listener fires here and
        // the explicit search below is the only one started.
        mCbTraffic.setChecked(true);
        doSearchQuery(traffic, "", lag, lng);///搜索的条件，城市
        initEvent();
    }

    /**
     * Pipe-separated POI type codes passed as the type filter for the traffic category.
     */
    private static String traffic="150200|150700|150702";

    public void initEvent(){
        tvDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpGaodeAppByMine();
            }
        });
        mCbTraffic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every box change hides the destination panel, since the markers it may describe
                // are cleared or replaced.
                daohangLy.setVisibility(View.INVISIBLE);

                // Checking this box unchecks the other two, whose listeners then clear the map;
                // unchecking it directly clears the map too and leaves only the location marker,
                // with no category searched.
                if (isChecked) {
                    mCbShopping.setChecked(false);
                    mCbDiet.setChecked(false);

                    doSearchQuery(traffic,"", lag, lng);///搜索的条件，城市
                    // searchType is set after the search starts; addMarkersToMap, run from the
                    // result callback, reads it to pick the zoom.
                    searchType = 1;
                } else {
                    addMarkersToMap(null);
                }
            }
        });

        mCbShopping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                daohangLy.setVisibility(View.INVISIBLE);
                // Example: checking shopping while traffic is checked first unchecks traffic,
                // whose listener clears the map with searchType still 1 (zoom 14); then the
                // shopping search starts and searchType becomes 2, so its results zoom to 18.
                if (isChecked) {
                    mCbTraffic.setChecked(false);
                    mCbDiet.setChecked(false);

                    doSearchQuery("购物服务","", lag, lng);
                    searchType = 2;
                } else {
                    addMarkersToMap(null);
                }
            }
        });


        mCbDiet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                daohangLy.setVisibility(View.INVISIBLE);
                if (isChecked) {
                    mCbTraffic.setChecked(false);
                    mCbShopping.setChecked(false);

                    doSearchQuery("餐饮服务", "", lag, lng);
                    searchType = 3;
                } else {
                    addMarkersToMap(null);
                }
            }
        });
    }


    /**
     * The AMap instance is fetched once and kept; marker taps are routed to onMarkerClick.
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        drawHouse(lag,lng);
    }

    /**
     * The plain house marker is kept in markers and has no object, so the first addMarkersToMap
     * call removes it and the red location marker is drawn at the same spot instead.
     */
    private void drawHouse(Double lag,Double lng){
        LatLng latLng = new LatLng(lag, lng);
        markers.add(aMap.addMarker(new MarkerOptions().position(latLng)));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
    }


    /**
     * Each lifecycle override calls super, then the matching MapView method, so the map follows
     * the activity's state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed search (no network, an error code) may come without a result: no places then.
        List<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
        LogPlus.e("搜索回调 point_size = " + (pois == null ? 0 : pois.size()));
        addMarkersToMap(pois);//加一堆的点
    }

    /**
     * Single-item searches are never started here, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String type, String city, double latitue, double longtitude) {
        // With an empty keyword and city the search filters only by type, inside the circle set
        // below around the given point.
        query = new PoiSearch.Query("", type, city);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        // A new PoiSearch is built for each call; its results come back later through
        // onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitue, longtitude), 5000, true));//设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();//异步搜索
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap(final List<PoiItem> datas) {
        //地图上的所有点
        List<Marker> mapScreenMarkers = new ArrayList<>(markers);
        // The list is emptied before anything new is added, so afterwards it holds only markers
        // from this call.
        markers.clear();
        // Markers outside the visible area are cleared as well, so no earlier result stays.
        if (mapScreenMarkers.size() > 0) {///大于0清空
            for (int i = 0; i < mapScreenMarkers.size(); i++) {
                Marker marker = mapScreenMarkers.get(i);
                if (marker.getObject() instanceof Integer == false) {  //浮窗的marker不需要清理
                    marker.remove();
                }
            }
        }

        // Bus (1) and any other value zoom to 14, shopping (2) and food (3) to the closer 18,
        // always centred on the house.
        if (searchType == 1) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lag, lng), 14f));
        } else if (searchType == 2) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lag, lng), 18f));
        } else if (searchType == 3) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lag, lng), 18f));
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lag, lng), 14f));
        }


        // Markers are added 100 ms later on the main thread, after the camera animation has been
        // started, using the list passed to this call.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (datas != null && datas.size() != 0) {
                            // Icons are numbered from 1 in result order, so the first place shows
                            // 1 and the thirtieth shows 30.
                            int i = 1;
                            for (PoiItem bean : datas) {

                                LogPlus.e("不知道是什么 title == " + bean.getTitle() + " Snippet == " + bean.getSnippet());

                                View contentView = View.inflate(MapActivity.this, R.layout.layout_map_icon, null);//设置marker

                                TextView tv_value = (TextView) contentView.findViewById(R.id.tv_value);
                                tv_value.setText(i + "");
                                i++;
                                // The inflated layout with its number is turned into a bitmap to
                                // serve as the marker icon.
                                Bitmap bitmap = MapActivity.convertViewToBitmap(contentView);

                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(bean.getLatLonPoint().getLatitude(), bean.getLatLonPoint().getLongitude()));
                                markerOptions.title(bean.getTitle()).snippet(bean.getSnippet());
                                markerOptions.visible(true);
                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

                                markerOptions.icon(bitmapDescriptor);
                                // Result markers are stored without an object, so the next call
                                // removes them.
                                markers.add(aMap.addMarker(markerOptions));
                            }
                        }

                        // The red location marker is added even when there are no results; it is
                        // not stored in markers, and its Integer object would also keep the
                        // removal loop from removing it.
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.position(new LatLng(lag, lng));
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_red));
                        markerOption.icon(bitmapDescriptor);
                        markerOption.title(name).snippet(address);

                        Marker locationMarker = aMap.addMarker(markerOption);
                        locationMarker.setObject(1);
                    }
                });
    }



    /**
     * Builds a route URI to the destination stored by the last marker tap; before any tap that
     * destination is 0.0, 0.0 with an empty name.
     */
    void setUpGaodeAppByMine()  {
        try {
            //终点经纬度
            Intent intent = Intent.getIntent("androidamap://route?" +
                    "sourceApplication=softname" +
                    "&sname="+"我的位置"+
                    "&dlat="+LATITUDE_B+"&dlon="+LONGTITUDE_B+"&dname="+  endAddress+ "" +
                    "&dev=0" +
                    "&m=0&t=1");
            // The intent is started only when that app's package is installed, otherwise a message
            // is shown; a malformed URI is caught and only printed.
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
                LogPlus.e("高德地图客户端已经安装");
            } else {
                showTxt("请安装高德地图");
                LogPlus.e("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a package as installed when the package manager knows it.
     */
    private boolean isInstallByread(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A tap bounces the marker, stores its position and title as the route destination and fills
     * the panel with its title and snippet.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if(marker!=null) {
            jumpPoint(marker);
        }
        LATITUDE_B=marker.getPosition().latitude;
        LONGTITUDE_B=marker.getPosition().longitude;
        endAddress=marker.getTitle();

        LogPlus.e("LATITUDE_B = "+LATITUDE_B+" LONGTITUDE_B = "+LONGTITUDE_B);

        daohangLy.setVisibility(View.VISIBLE);
        String title = marker.getTitle();
        // The house marker and a location marker opened without a name have no title.
        tvName.setText(title == null ? "" : Html.fromHtml(title));
        tvLuxian.setText(marker.getSnippet());

        // Returning true marks the tap as handled, so the map's default marker-click behaviour
        // does not run.
        return true;
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size, and layout then gives it
     * that size; without these steps the view would have zero size and no usable drawing cache.
     */
    public static Bitmap convertViewToBitmap(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0,view.getMeasuredWidth(),view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Bounces the marker from a point 100 screen pixels above its position back down over 1500 ms,
     * stepping about every 16 ms on the handler's thread.
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);

        // The offset is in screen pixels, so how far the raised point is on the map depends on the
        // current zoom.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // At elapsed 0, t is 0 and the marker sits at the raised point; once t reaches 1
                // the blend below puts it back on its real position and no further step is posted.
                float t = interpolator.getInterpolation((float)elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

}
