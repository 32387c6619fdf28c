/*
 * Runs the home tab: a banner of ads loaded from the server, a two-page pager of house lists
 * switched by a tab indicator, and a city label filled by AMap location or by a city picker.
 * Whichever source supplies the city, it is stored through SPUtils under "city", kept in the city
 * field, and pushed to both HouseFragment pages through updateHouseFragment, which makes each
 * reload from page 1. Location starts only after the coarse-location permission is granted. On a
 * grant it creates a one-shot client and starts it, and the listener stops the client on the first
 * result. On a denial a dialog offers to open the app's settings.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.BannerData;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.view.activity.AppActivity;
import com.ralvefen.houserent.client.view.activity.SearchHouseActivity;
import com.ralvefen.houserent.client.view.activity.WebViewActivity;
import com.ralvefen.houserent.client.view.adapter.InnerFragmentAdapter;
import com.ralvefen.houserent.client.view.widget.GlideImageLoad;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.taldavel.libsly.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.functions.Action1;

public class HomeFragment extends BaseFragment {
    @InjectView(R.id.magicindicator)
    MagicIndicator mMagicindicator;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.banner)
    Banner mBanner;
    @InjectView(R.id.gaud_location)
    TextView mGaudLocation;
    @InjectView(R.id.img_search_icon)
    ImageView mImgSearchIcon;
    @InjectView(R.id.et_search)
    EditText mEtSearch;
    @InjectView(R.id.ly_search_tab)
    LinearLayout mLySearchTab;
    /**
     * These are created in initViewPager, and updateHouseFragment dereferences both, so any city
     * update must come after initViewPager.
     */
    private HouseFragment mLiveHouse, mCommerceHouse;
    /**
     * Matched in onActivityResult to recognise the city picker's answer.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;

    /**
     * Empty until a location result or a picked city arrives; it is sent as the "city" parameter
     * of every list request the pages make.
     */
    private String city = "";

    /**
     * Set to false after the first location callback, whether or not a location came back.
     */
    private boolean isFristCome = true;

    /**
     * Holds the entries from the last successful get_ad response, in the same order as the image
     * URLs given to the banner, so a banner click position indexes straight into it.
     */
    List<BannerData> banerList = new ArrayList<>();

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Views are injected first because every later step uses them. The pager is built before the
     * permission request because a location result calls updateHouseFragment on the two pages it
     * creates.
     */
    @Override
    public void init(View rootView) {
        ButterKnife.inject(this, rootView);
        initView();
        initViewPager();
        getUrls();
        requestPermissionList();
        intiEvent();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Not focusable, so a tap does not start typing in place; the click goes to onViewClicked,
        // which opens SearchHouseActivity.
        mEtSearch.setFocusable(false);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoad());
        // Started with no images; getUrls sets the images and starts the banner again once the
        // server answers.
        mBanner.start();
    }

    public void intiEvent() {
        //设置图片点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Positions outside the loaded list are ignored. For example, with 3 entries a
                // position of 3 opens nothing, and an empty list ignores every click.
                if (position < banerList.size()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("webUrl", banerList.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Besides these annotations, the click listeners here are attached by
     * HomeFragment$$ViewInjector. The banner id has no case below, so its click falls through with
     * no action.
     */
    @OnClick({R.id.et_search, R.id.gaud_location, R.id.banner})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.et_search:
                intent.setClass(getActivity(), SearchHouseActivity.class);
                startActivity(intent);
                break;
            case R.id.gaud_location:
                // The picked city comes back to onActivityResult under REQUEST_CODE_PICK_CITY.
                startActivityForResult(new Intent(getActivity(), CityPickerActivity.class),
                        REQUEST_CODE_PICK_CITY);
                break;
        }
    }

    private void initViewPager() {
        List<Fragment> fragmens = new ArrayList<>();
        // Type 0 and type 1 are passed on as each page's list-request type, and the order they are
        // added gives them pager indexes 0 and 1.
        mLiveHouse = (HouseFragment) HouseFragment.newFragment(0);
        mCommerceHouse = (HouseFragment) HouseFragment.newFragment(1);
        fragmens.add(mLiveHouse);
        fragmens.add(mCommerceHouse);
        InnerFragmentAdapter adapter = new InnerFragmentAdapter(getChildFragmentManager(), fragmens);
        mViewPager.setAdapter(adapter);
        initPeriodIndicator();
    }

    private void initPeriodIndicator() {
        // There is one tab title per array entry, and tapping title index i selects pager page i.
        final String[] periods = getResources().getStringArray(R.array.Resource_type);
        final int colorSelected = ContextCompat.getColor(getActivity(), R.color.color_txt);
        final int colorNotSelected = ContextCompat.getColor(getActivity(), R.color.color_6a6a6a);
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode together with a title weight of 1 gives every tab an equal share of the
        // width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return periods.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends between the normal and selected colours as the pager is
                // swiped, rather than switching at once.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(periods[index]);
                simplePagerTitleView.setNormalColor(colorNotSelected);
                simplePagerTitleView.setSelectedColor(colorSelected);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 40dp width below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(colorSelected);
                return indicator;
            }

            /**
             *设置权重
             */
            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

        });

        mMagicindicator.setNavigator(commonNavigator);
        // The limit of 5 is above the page count of 2, so neither page is torn down when the other
        // is shown.
        mViewPager.setOffscreenPageLimit(5);
        // Keeps the indicator's selection and scroll position in step with the pager.
        ViewPagerHelper.bind(mMagicindicator, mViewPager);
    }

    /**
     * Both pages reset to page 1 and replace their lists for the current city, which may still be
     * empty.
     */
    private void updateHouseFragment() {
        mLiveHouse.updateView(city);
        mCommerceHouse.updateView(city);
    }

    /**
     * 检查定位权限
     */
    private void requestPermissionList() {
        // Only one permission is asked for, so call runs once with its result. A grant starts the
        // one-shot location; a denial shows the settings dialog.
        new RxPermissions(getActivity()).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            LogPlus.e("获得授权");
                            initLocation();//初始化高德定位
                            startLocation();//开始定位
                        } else {
                            LogPlus.e("未获得授权");
                            showTeachDialog();
                        }
                    }
                });
    }

    /**
     * 高德地图监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A non-null result updates the label, the stored value and city before reloading. A
            // null result still reloads both lists, using whatever city was set before, which is
            // empty on first launch.
            if (null != loc) {
                LogPlus.e("city:" + loc.getCity());
                mGaudLocation.setText(loc.getCity());
                SPUtils.put(getActivity(),"city",loc.getCity());
                stopLocation();
                city = loc.getCity();
                updateHouseFragment();
                isFristCome = false;
            } else {
                updateHouseFragment();
                isFristCome = false;
            }
        }
    };

    /**
     * 初始化高德定位
     */
    private void initLocation() {
        // Must run before startLocation, which dereferences locationClient; it is called only from
        // the permission-granted branch.
        this.locationClient = new AMapLocationClient(getActivity());
        // Kept in locationOption, which startLocation sets again.
        locationOption = getDefaultOption();
        this.locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this.locationListener);
    }

    /**
     * 设置定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // The address is requested because the listener reads the city name from the result. The
        // client takes one fix per start, with network requests timing out after 30000 ms.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // This setter is static, so the protocol applies at class level rather than only to
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    private void startLocation() {
        LogPlus.e("调用了-->");
        // The options are applied again on every start, after initLocation has already set them.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // locationClient stays null when permission was denied, so this and destroyLocation do
        // nothing in that case.
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            // Nulling both fields makes a later stopLocation or destroyLocation a no-op; a new
            // start would need initLocation again.
            locationClient = null;
            locationOption = null;
        }
    }

    private AMapLocationClient locationClient = null;
    /**
     * This default object is replaced by getDefaultOption in initLocation before the client is
     * ever started.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFristCome) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped before it is destroyed, and both steps skip a null client.
        stopLocation();
        destroyLocation();
    }

    /**
     * 获取服务器数据
     */
    private void getUrls() {
        // Asks the server for the ad list with api_name "get_ad"; the cast requires the host
        // activity to be an AppActivity.
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "get_ad");
        AppActivity appActivity = (AppActivity) getActivity();
        appActivity.mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpListResult<BannerData>>(false) {
            @Override
            public void requestSuccess(HttpListResult<BannerData> result) {
                // When the success check fails, neither the banner nor banerList changes.
                if (appActivity.isRequestNetSuccess(result)) {
                    List<String> urls = new ArrayList<>();
                    LogPlus.e("result:" + GsonUtils.getInstance().toJson(result.getData()));
                    if (result.getData() != null) {
                        // The list is cleared before refilling so it stays index-aligned with
                        // urls. If the data is null, urls stays empty while banerList keeps its
                        // old entries.
                        banerList.clear();
                        banerList.addAll(result.getData());
                        for (BannerData bannerData : result.getData()) {
                            // Each image URL is a fixed host prefix with the entry's relative
                            // image path from getImg appended.
                            urls.add("http://demo.rentals.example/" + bannerData.getImg());
                        }
                    }
                    mBanner.setImages(urls);
                    mBanner.start();
                }
            }
        });
    }

    /**
     * 接受删选城市的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择城市返回回调
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picked city takes the same path as a location result: label, stored value,
                // field, then reload of both pages.
                String city = data.getStringExtra("picked_city");
                mGaudLocation.setText(city);
                SPUtils.put(getActivity(),"city",city);
                // The local variable shadows the field, so the field is written through this.
                this.city = city;
                updateHouseFragment();
            }
        }
    }

    /**
     * 显示定位权限被拒绝后提示的Dialog
     */
    private void showTeachDialog() {

        // The dialog cannot be dismissed by back or by an outside tap. "设置" opens this app's
        // details screen in system settings, where the permission can be granted, and "取消" only
        // closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage("需要开启权限才能使用相关功能")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

}
