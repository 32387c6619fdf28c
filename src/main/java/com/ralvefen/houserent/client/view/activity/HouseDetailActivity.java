/*
 * Shows one rental listing and lets the user act on it: save it, contact the landlord or tenant,
 * publish a joint or transferred rent, apply for a transfer, or go on to payment. init reads the
 * room id and screen type from the launch intent or a deep-link URI, then starts an asynchronous
 * detail request. When the request succeeds, setDetials stores the result in roomDetailsInfo and
 * fills the banner, map, bill, clause, item and sign-cost sections. The click handlers read
 * roomDetailsInfo, mActionType, r_Mode and the collection button's label as shared state. Contact
 * and purchase actions first pass an identity check through verCard, which reports back through
 * the VerCardCall callbacks.
 */
package com.ralvefen.houserent.client.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.QuestIdCardInfo;
import com.ralvefen.houserent.client.entity.bean.RoomCostItem;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfo;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfoResult;
import com.ralvefen.houserent.client.entity.bean.RoomImg;
import com.ralvefen.houserent.client.entity.bean.Roomarticle;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.ApiExcetion;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.network.NetApi;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.utils.HouseTypeUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.NumberPointUtils;
import com.ralvefen.houserent.client.view.adapter.HouseArticleAdapter;
import com.ralvefen.houserent.client.view.adapter.HouseCostItemAdapter;
import com.ralvefen.houserent.client.view.adapter.HouseCostUnitAdapter;
import com.ralvefen.houserent.client.view.widget.ChooseDialog;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.ralvefen.houserent.client.view.widget.CustomPopWindow;
import com.ralvefen.houserent.client.view.widget.GlideImageLoad;
import com.ralvefen.houserent.client.view.widget.ShareDialog;
import com.ralvefen.houserent.client.view.widget.StretchLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are assigned by the generated injector and are null until that runs. This
 * class handles clicks on the buy, collection and contact buttons and on the right-hand title
 * through its onClick.
 */
public class HouseDetailActivity extends AppActivity implements View.OnClickListener {


    /**
     * Every annotated field must match an id in activity_house_detail and the cast made in
     * HouseDetailActivity$$ViewInjector.
     */
    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.house_detail_banner)
    Banner houseDetailBanner;
    @InjectView(R.id.house_name)
    TextView mHouseName;
    @InjectView(R.id.rent_status)
    TextView mRentStatus;
    @InjectView(R.id.house_num)
    TextView mHouseNum;
    @InjectView(R.id.house_floor)
    TextView mHouseFloor;
    @InjectView(R.id.house_type)
    TextView mHouseType;
    @InjectView(R.id.rent_area)
    TextView mRentArea;
    @InjectView(R.id.tv_public)
    TextView tvPublic;
    @InjectView(R.id.et_public_txt)
    EditText etPublicTxt;
    @InjectView(R.id.ly_public)
    LinearLayout lyPublic;
    @InjectView(R.id.stretch_bills)
    StretchLayout stretchBills;
    @InjectView(R.id.house_address)
    TextView mHouseAddress;
    @InjectView(R.id.map)
    TextureMapView mapView;
    @InjectView(R.id.tv_stretch_title)
    TextView mTvStretchTitle;
    @InjectView(R.id.img_stretch)
    ImageView mImgStretch;
    @InjectView(R.id.tv_stretch_2)
    TextView mTvStretch2;
    @InjectView(R.id.tv_right)
    TextView mTvRightTitle;
    @InjectView(R.id.rv)
    RecyclerView mRv;
    @InjectView(R.id.stretch_clause)
    StretchLayout stretchClause;
    @InjectView(R.id.stretch_sign_cost)
    StretchLayout stretchSignCost;
    @InjectView(R.id.img_house_host)
    ImageView mImgHouseHost;
    @InjectView(R.id.tv_house_name)
    TextView mTvHouseName;
    @InjectView(R.id.rationgba)
    RatingBar mRationgba;
    @InjectView(R.id.tv_ratingbar_number)
    TextView mTvRatingbarNumber;
    @InjectView(R.id.tv_role)
    TextView mTvRole;
    @InjectView(R.id.landlord_ly)
    LinearLayout mLandlordLy;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_value)
    TextView mTvValue;
    @InjectView(R.id.sv)
    NestedScrollView mSv;
    @InjectView(R.id.btn_collection)
    Button btnCollection;
    @InjectView(R.id.btn_contact)
    Button btnContact;
    @InjectView(R.id.btn_buy)
    Button btnBuy;
    @InjectView(R.id.ly_bottom)
    LinearLayout lyBottom;
    @InjectView(R.id.shuoming_ly)
    LinearLayout mShuomingLy;
    @InjectView(R.id.img_rent)
    ImageView mImgRent;
    @InjectView(R.id.rent_name)
    TextView mRentName;
    @InjectView(R.id.rent_rationgba)
    RatingBar mRentRationgba;
    @InjectView(R.id.rent_ratingbar_number)
    TextView mRentRatingbarNumber;
    @InjectView(R.id.rent_role)
    TextView mRentRole;
    @InjectView(R.id.rent_ly)
    LinearLayout mRentLy;


    /**
     * Intent extra key whose value becomes heyueId, the id sent by the hezu and zhuanzu publish
     * requests.
     */
    public static final String ACITON_DATA_HE_YUE_ID = "he_yue_id";
    /**
     * Intent extra key for the integer room id; init falls back to -1 when the extra is absent.
     */
    public static final String ACTION_DATA_ROOM_ID = "ACTION_DATA_ROOM_ID";
    /**
     * Intent extra key for a boolean that init reads into isAddOrder, defaulting to true.
     */
    public static final String ACTION_DATA_IS_ADD_ORDER = "is_add_order";
    public static final String ACTION_DATA_TYPE = "type";
    public static final String ACTION_DATA_TITLE = "title";

    /**
     * Obtained once from mapView in initMap and reused on later calls.
     */
    private AMap aMap;
    /**
     * Full image URLs for the banner. The same list is handed to the image viewer, so a banner
     * click position indexes the same picture.
     */
    ArrayList<String> imgList = new ArrayList<>();
    private ChooseDialog mChooseDiaLog;
    /**
     * The listing id from the deep link or the extra. It is used in the detail request, the share
     * link, the collection request and the payment screens.
     */
    private int roomDetailId = 0;
    /**
     * Null until loadData succeeds. Map clicks, contact buttons and the buy button dereference it.
     */
    private RoomDetailsInfo roomDetailsInfo;
    private ShareDialog mShareDialog;
    /**
     * Kept because mapView.onCreate runs only after the detail data arrives, in loadHouse, not
     * during init.
     */
    private Bundle savedBundle;
    private HouseArticleAdapter mArticleAdapter;
    /**
     * Holds TYPE_DETAILS, TYPE_HE_ZU or TYPE_ZU_ZU. It decides the bottom bar's labels and what
     * the buy button does.
     */
    private int mActionType;
    /**
     * Intent extra key for mActionType; an absent extra means TYPE_DETAILS.
     */
    public static final String ACTION_ACTIVITY_TYPE = "actionType";
    //详情类型
    public static final int TYPE_DETAILS = 0;
    //合租类型
    public static final int TYPE_HE_ZU = 1;
    //转租类型
    public static final int TYPE_ZU_ZU = 2;
    /**
     * Title from the deep link or the extra, shown in the toolbar, the header and the house-info
     * popup.
     */
    private String houseTitle;
    /**
     * The "0" default is replaced in init by getStringExtra, which yields null when the extra is
     * absent.
     */
    private String heyueId = "0";
    private boolean isAddOrder = true;
    /**
     * Renting mode text from the server. "合租" or "转租" makes the contact popup show the tenant; any
     * other value shows the landlord.
     */
    private String r_Mode;
    /**
     * Tenant name and image, filled by initRent and read by the contact popup.
     */
    private String rentName;
    private String rentImg;
    /**
     * Landlord name and image, filled by setDetials and read by the contact popup.
     */
    private String hostName;
    private String hostImg;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_house_detail;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        // Configures the toolbar, the dialogs and the item grid before any data arrives, so later
        // callbacks can rely on them.
        initDefaultToolbar(R.string.title_house_details);
        setTbRightImg(R.mipmap.ic_share);
        mChooseDiaLog = new ChooseDialog(this);
        mShareDialog = new ShareDialog(this);
        mArticleAdapter = new HouseArticleAdapter(this);
        // The item list uses a five-column grid; the tv_right toggle expands and collapses it
        // through the adapter.
        mRv.setLayoutManager(new GridLayoutManager(this, 5));
        mRv.setAdapter(mArticleAdapter);
        Intent intent = getIntent();
        LogPlus.e("scheme:" + intent.getScheme());
        Uri uri = intent.getData();
        // A deep-link URI takes precedence over the intent extras. For example, a query of h_id=42
        // gives roomDetailId 42, and h_name supplies the title.
        if (uri != null) {
            roomDetailId = Integer.parseInt(uri.getQueryParameter("h_id"));
            houseTitle = uri.getQueryParameter("h_name");
        } else {
            // Without a URI, the id and title come from the extras set by the screen that started
            // this one.
            roomDetailId = getIntent().getIntExtra(ACTION_DATA_ROOM_ID, -1);
            houseTitle = getIntent().getStringExtra(ACTION_DATA_TITLE);
        }
        // These extras are read in both cases, so a deep link still picks up the joint-rent id,
        // order flag and action type when they are present.
        heyueId = getIntent().getStringExtra(ACITON_DATA_HE_YUE_ID);
        LogPlus.e("HouseDetailActivity id:" + roomDetailId);
        isAddOrder = getIntent().getBooleanExtra(ACTION_DATA_IS_ADD_ORDER, true);
        mActionType = getIntent().getIntExtra(ACTION_ACTIVITY_TYPE, TYPE_DETAILS);
        toolbar.setBarTitle(houseTitle);
        // Stored before loadData, because the asynchronous success callback uses it to create the
        // map view.
        savedBundle = savedInstanceState;
        // Listeners are attached before the request starts; until data arrives, the handlers that
        // read roomDetailsInfo would find it null.
        initEvent();
        loadData();
        // The permission request is sent at startup, independent of whether the detail load
        // succeeds.
        requestPermission();
    }

    /**
     * Called from loadHouse right after mapView.onCreate. Gestures are turned off so the map works
     * as a fixed preview; a tap opens the full MapActivity instead.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setAllGesturesEnabled(false);
        }

        // The listener is set on every call, and the last one set is the one in effect.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(HouseDetailActivity.this, MapActivity.class);
                // Passes the coordinate strings saved by loadHouse under the keys "lag" and "lng",
                // together with the building name and address.
                intent.putExtra("lag", lag);
                intent.putExtra("lng", lng);
                intent.putExtra("name", roomDetailsInfo.getBuild_name());
                intent.putExtra("address", roomDetailsInfo.getAddr());
                startActivity(intent);
            }
        });

    }

    /**
     * Does nothing when either coordinate string is null or empty, leaving the map at its default
     * view. Otherwise it parses both strings as doubles.
     */
    private void drawHouse(String lat, String lng) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        aMap.addMarker(new MarkerOptions().
                position(latLng));
        // Centers on the marker first, then sets zoom level 18, so the house sits in the middle of
        // a close view.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }

    /**
     * Forwards resume to the map view so it keeps pace with the activity's lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    private void initEvent() {
        // The share icon opens the share dialog only when the Weixin client is installed;
        // otherwise it shows a toast. The dialog's code is passed on to shareHouse.
        this.toolbar.setRightImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                if (isWeixinAvilible(HouseDetailActivity.this)) {
                    mShareDialog.show(new ShareDialog.DialogOnListener() {
                        @Override
                        public void onShare(int code) {
                            shareHouse(code);
                        }
                    });
                } else {
                    showTxt("未安装微信客户端");
                }

            }
        });
        // All three bottom buttons and the detail toggle go through this activity's onClick, which
        // checks the login state first.
        btnBuy.setOnClickListener(this);
        btnCollection.setOnClickListener(this);
        btnContact.setOnClickListener(this);
        this.mTvRightTitle.setOnClickListener(this);
        // Opens the full-screen viewer at the tapped banner position over the same imgList.
        houseDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                imageBrower(HouseDetailActivity.this, position, imgList);
            }
        });

    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param urls
     */
    public void imageBrower(Context context, int position, ArrayList<String> urls) {
        // Sends the whole URL list with the start index, so the viewer can page through every
        // image.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * 房源分享
     */
    private void shareHouse(int code) {
        // Code 1 chooses a direct Weixin share; any other code chooses WEIXIN_CIRCLE.
        SHARE_MEDIA type;
        if (code == 1) {
            type = SHARE_MEDIA.WEIXIN;
        } else {
            type = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        // The link is the string resource fenxianglianjie formatted with roomDetailId, so every
        // share points at this listing.
        String url = getString(R.string.fenxianglianjie, roomDetailId);
        UMWeb weixin = new UMWeb(url);
        weixin.setTitle("示例平台");
        weixin.setThumb(new UMImage(this, R.mipmap.ic_logo_white));
        weixin.setDescription("示例平台，一个专注于租房的服务平台");
        // The share runs asynchronously; its outcome only reaches umShareListener, which logs it.
        new ShareAction(this).setPlatform(type)
                .withText("不知道什么")
                .withMedia(weixin)
                .setCallback(umShareListener).share();
    }

    /**
     * Share callbacks only write log lines; nothing is shown to the user and the UI is not
     * changed.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogPlus.e("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogPlus.e("分享失败啦", throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogPlus.e("分享取消了");
        }
    };


    /**
     * 添加收藏
     *
     * @param houseId
     */
    private void addRoomOrder(String houseId, int status) {
        // status 1 adds the listing to the collection and status 0 removes it.
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "set_order");
        urlParm.put("house_id", houseId);
        urlParm.put("status", status);//0是取消 1是收藏
        // The collection button's label is the only record of the state. On success it is flipped,
        // and onClick reads it to choose the next status. A failed request leaves the label as it
        // was.
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    if (status == 1) {
                        showTxt(HouseDetailActivity.this, "收藏成功");
                        btnCollection.setText("取消收藏");
                    } else if (status == 0) {
                        showTxt(HouseDetailActivity.this, "取消成功");
                        btnCollection.setText("收藏");
                    }
                }
            }
        });
    }


    /**
     * titleList must line up with imgList one to one; setDetials builds both in the same loop.
     */
    private void setBanner(List<String> imgList, List<String> titleList) {
        // Looks the banner up again by id and assigns it over the injected field before
        // configuring it.
        houseDetailBanner = (Banner) findViewById(R.id.house_detail_banner);
        // The style and gravity are passed as raw integers to the banner library; start() renders
        // the images.
        houseDetailBanner.setImageLoader(new GlideImageLoad())
                .setBannerStyle(3)
                .setIndicatorGravity(5)
                .setImages(imgList).setBannerTitles(titleList)
                .start();
    }

    /**
     * Coordinate strings, empty until loadHouse copies them from the detail data; the map tap
     * handler forwards them.
     */
    private String lag = "";
    private String lng = "";

    /**
     * Asynchronous. When the response carries data, every section is filled from it; a null
     * payload or a failed request leaves the screen unfilled and roomDetailsInfo null.
     */
    private void loadData() {
        NetApi.get().getHouseDetials(roomDetailId, new DialogNetCallBack<RoomDetailsInfoResult>() {
            @Override
            public void requestSuccess(RoomDetailsInfoResult result) {
                // roomDetailsInfo is assigned before setDetials runs, so handlers triggered during
                // rendering see the new data.
                if (result.getData() != null) {
                    roomDetailsInfo = result.getData();
                    setDetials(result.getData());
                }
            }

            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
            }
        });

    }

    /**
     * Every type shows the bottom bar. The two publishing types also show the message box with
     * their own prompt and relabel the buy button "发布". setDetials may hide the bar again
     * afterwards.
     */
    private void initBtnShow() {
        if (mActionType == TYPE_DETAILS) {
            lyBottom.setVisibility(View.VISIBLE);
        } else if (mActionType == TYPE_HE_ZU) {
            lyPublic.setVisibility(View.VISIBLE);
            tvPublic.setText(getString(R.string.txt_house_details_public_hezu));
            lyBottom.setVisibility(View.VISIBLE);
            btnBuy.setText("发布");
        } else if (mActionType == TYPE_ZU_ZU) {
            lyPublic.setVisibility(View.VISIBLE);
            tvPublic.setText(getString(R.string.txt_house_details_public_zuanzu));
            lyBottom.setVisibility(View.VISIBLE);
            btnBuy.setText("发布");
        }
    }

    /**
     * Sections are filled in a fixed order: landlord header, banner, house and map, bills,
     * clauses, items, sign cost, collection state. The renting-mode adjustments come after these,
     * then the button layout, and last the owner check.
     */
    private void setDetials(RoomDetailsInfo roomInfo) {
        hostName = roomInfo.getUsername();
        hostImg = roomInfo.getUserimg();
        mTvHouseName.setText(roomInfo.getUsername());
        GlideUtil.loadCircleImg(this, "http://demo.example/" + roomInfo.getUserimg(), mImgHouseHost);

        // Each image gets the same description as its banner title, so both lists have equal
        // length; three images give three copies of getDes().
        List<String> listTitle = new ArrayList<String>();
        if (roomInfo.getImg() != null) {
            for (RoomImg roomImg : roomInfo.getImg()) {
                imgList.add("http://demo.example/" + roomImg.getImg());
                listTitle.add(roomInfo.getDes());
            }
        }
        // imgList is only appended to here and never cleared.
        setBanner(imgList, listTitle);
        loadHouse(roomInfo);
        loadBills(roomInfo);
        loadClause(roomInfo);
        loadItemLists(roomInfo);
        loadSignCost(roomInfo);
        setStatus(roomInfo);

        // A "合租" listing hides the buy button and the message box. A "转租" listing relabels the buy
        // button as an apply action. Both show the explanation block and tenant panel, and both
        // replace the "直租" status set in loadHouse. Any other mode keeps the defaults.
        r_Mode = roomInfo.getRenting_mode();
        LogPlus.e("mode:" + r_Mode);
        if (r_Mode.equals("合租")) {
            lyPublic.setVisibility(View.GONE);
            etPublicTxt.setEnabled(false);
            btnBuy.setVisibility(View.GONE);
            mRentStatus.setText("合租");
            mShuomingLy.setVisibility(View.VISIBLE);
            mTvValue.setText(roomInfo.getMessage());
            mTvTitle.setText("合租说明");
            btnContact.setText("联系房客");

            initRent(roomInfo);

        } else if (r_Mode.equals("转租")) {//房客信息

            // The message box is cleared and disabled because the explanation text goes into
            // mTvValue instead.
            lyPublic.setVisibility(View.GONE);
            etPublicTxt.setText("");
            etPublicTxt.setEnabled(false);
            btnBuy.setText(getString(R.string.btn_txt_hezu_apply));
            mRentStatus.setText("转租");
            mShuomingLy.setVisibility(View.VISIBLE);
            mTvValue.setText(roomInfo.getMessage());
            mTvTitle.setText("转租说明");
            btnContact.setText("联系房客");
            initRent(roomInfo);

        }
        // Runs after the mode branch, so for the two publishing types lyPublic becomes visible
        // again even when the branch hid it.
        initBtnShow();
        // A null owner id is turned into "" so the comparison below can still run.
        String uid;
        if (roomInfo.getUser_id() == null) {
            uid = "";
        } else {
            uid = roomInfo.getUser_id();
        }
        // Decides last: when the logged-in user owns the listing, the bottom bar is hidden,
        // whatever initBtnShow chose.
        if (LocalFile.getUid().equals(uid)) {
            //相等
            lyBottom.setVisibility(View.GONE);
        } else {
            lyBottom.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Shows the tenant panel and keeps the tenant name and image for the contact popup.
     */
    public void initRent(RoomDetailsInfo roomInfo) {
        mRentLy.setVisibility(View.VISIBLE);
        mRentName.setText(roomInfo.getFkusername());
        GlideUtil.loadCircleImg(this, "http://demo.example/" + roomInfo.getFkuserimg(), mImgRent);
        rentName = roomInfo.getFkusername();
        rentImg = roomInfo.getFkuserimg();
    }

    /**
     * Builds one two-column row for the clause section. Inflating with a null parent means the
     * row's layout params are set by the container it is added to.
     */
    private View getAddViewNew(String lfet, String right) {
        View addView = LayoutInflater.from(this).inflate(R.layout.layout_house_add, null);
        TextView tvLeft = (TextView) addView.findViewById(R.id.tv_add_left);
        TextView tvRight = (TextView) addView.findViewById(R.id.tv_add_right);
        tvLeft.setText(lfet);
        tvRight.setText(right);
        return addView;
    }


    /**
     * A value of exactly "-1" blanks the value text and turns the tag black, so the row displays
     * as a header rather than a key–value pair.
     */
    private View getAddView(String tag, String value) {
        View addView = LayoutInflater.from(this).inflate(R.layout.layout_house_item_add, null);
        TextView tvTag = (TextView) addView.findViewById(R.id.tv_add_tag);
        TextView tvValue = (TextView) addView.findViewById(R.id.tv_add_value);
        tvTag.setText(tag);
        tvValue.setText(value);
        if (value.equals("-1")) {
            tvTag.setTextColor(getResources().getColor(R.color.black));
            tvValue.setText("");
        }
        return addView;
    }

    /**
     * 房屋数据
     */
    private void loadHouse(RoomDetailsInfo roomDetailsInfo) {
        // The map view is created here, late, with the bundle saved in init; initMap must follow
        // this call so that getMap works on a created view.
        mapView.onCreate(savedBundle);
        initMap();
        mHouseName.setText(houseTitle);
        mRentStatus.setText("直租");
        mHouseNum.setText("房号：" + roomDetailsInfo.getName());
        mHouseType.setText("户型：" + HouseTypeUtils.getType(roomDetailsInfo.getHouse_type()));
        mRentArea.setText("面积：" + roomDetailsInfo.getArea() + "平方");
        // Shows the unit floor over the building's total floors, for example floor 3 of 18 becomes
        // "楼层：3/18".
        mHouseFloor.setText("楼层：" + roomDetailsInfo.getFloor() + "/" + roomDetailsInfo.getBuild_floor());
        mHouseAddress.setText(roomDetailsInfo.getAddr());
        // Markers are drawn only when both coordinates are non-empty; lag and lng below are copied
        // either way.
        drawHouse(roomDetailsInfo.getLat(), roomDetailsInfo.getLng());
        etPublicTxt.setText(roomDetailsInfo.getMessage() == null ? "" : roomDetailsInfo.getMessage());

        // Saved for the map tap handler, which forwards them to MapActivity.
        lag = roomDetailsInfo.getLat();
        lng = roomDetailsInfo.getLng();
    }

    /**
     * 账单费用
     *
     * @param roomDetailsInfo
     */
    private void loadBills(RoomDetailsInfo roomDetailsInfo) {
        // The title shows the monthly rent, for example 2000 becomes "2000 元/月". The second line
        // joins deposit and payment months, so 1 and 3 give "押1付3".
        stretchBills.setStretchTitle(roomDetailsInfo.getMonthrent() + " 元/月");
        stretchBills.setStretchTitleColor(R.color.color_txt_red);
        stretchBills.setTvStretch2("押" + roomDetailsInfo.getDeposit() + "付" + roomDetailsInfo.getPay());
        // The cost list goes into a two-column grid inside an inflated container that is added to
        // the stretch section.
        List<RoomCostItem> listCosts = roomDetailsInfo.getCost();
        HouseCostUnitAdapter itemAdapter = new HouseCostUnitAdapter(HouseDetailActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_house_add_rv, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(itemAdapter);
        // The list is handed to the adapter as returned by the server.
        itemAdapter.setNewData(listCosts);
        stretchBills.autoAddView(view);
        stretchBills.setAutoLyVisiable(true);
    }

    /**
     * 合同条款
     *
     * @param roomDetailsInfo
     */
    private void loadClause(RoomDetailsInfo roomDetailsInfo) {
        // The rows are the lease term, the transfer/joint-rent permissions, and the signing date
        // with the term.
        LogPlus.e("合约条款");
        stretchClause.setStretchTitle("合约条款");
        stretchClause.autoAddView(getAddViewNew("整租期: " + roomDetailsInfo.getRenting_time() + "个月", ""));
        // A flag equal to 1 means allowed; any other value means not allowed. The four branches
        // cover each pairing of the two flags.
        if (roomDetailsInfo.getChanged_hands() == 1) {
            if (roomDetailsInfo.getJoint_rent() == 1) {
                stretchClause.autoAddView(getAddViewNew("转租: 允许", "合租: 允许"));
            } else {
                stretchClause.autoAddView(getAddViewNew("转租: 允许", "合租: 不允许"));
            }
        } else {
            if (roomDetailsInfo.getJoint_rent() == 1) {
                stretchClause.autoAddView(getAddViewNew("转租: 不允许", "合租: 允许"));
            } else {
                stretchClause.autoAddView(getAddViewNew("转租: 不允许", "合租: 不允许"));
            }

        }
        // A missing start date displays as blank after the label.
        String beginDate = roomDetailsInfo.getBegindate()==null ? "": roomDetailsInfo.getBegindate() ;
        stretchClause.autoAddView(getAddViewNew("签约日期: " + beginDate,
                "合约期：" + roomDetailsInfo.getRenting_time() + "个月"));
        stretchClause.setAutoLyVisiable(true);
    }

    /**
     * 物品清单
     */
    private void loadItemLists(RoomDetailsInfo roomDetailsInfo) {
        // Replaces the grid's items with the server's article list; collapse and expand state
        // stays with the adapter.
        List<Roomarticle> roomarticlelist = roomDetailsInfo.getArticle();
        mArticleAdapter.setNewData(roomarticlelist);
    }

    /**
     * 签约应付金额
     */
    private void loadSignCost(RoomDetailsInfo roomDetailsInfo) {
        // Builds the section listing the costs due at signing, with their total as the second
        // title line.
        LogPlus.e("签约应付金额");
        stretchSignCost.setStretchTitle("签约应付金额");
        List<RoomCostItem> listCosts = roomDetailsInfo.getHeye_cost();
        HouseCostItemAdapter itemAdapter = new HouseCostItemAdapter(HouseDetailActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_house_add_rv, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(itemAdapter);
        // With a null or empty list the section shows only its title: no total and no grid, though
        // it is still made visible below.
        if (listCosts != null && listCosts.size() > 0) {
            float allMoney = 0f;
            for (RoomCostItem roomCostItem : listCosts) {
                // Each amount string is parsed as a float and added. For example, "1500" and
                // "300.5" give 1800.5, which NumberPointUtils formats before "元" is appended.
                allMoney += (Float.valueOf(roomCostItem.getMoneys()));
            }
            stretchSignCost.setTvStretch2(NumberPointUtils.getTwoPointNuber(allMoney) + "元");
            stretchSignCost.setTvStretch2Color(R.color.color_txt_red);
            itemAdapter.setNewData(listCosts);
            stretchSignCost.autoAddView(view);
        }
        // Runs whether or not costs were added, so the section always shows.
        stretchSignCost.setAutoLyVisiable(true);

    }

    /**
     * 设置状态
     *
     * @param roomDetailsInfo
     */
    public void setStatus(RoomDetailsInfo roomDetailsInfo) {
        // Only "1" means the listing is already collected; any other value shows the add label.
        // onClick reads this label.
        if (roomDetailsInfo.getIs_order().equals("1")) {
            btnCollection.setText("取消收藏");
        } else {
            btnCollection.setText("收藏");
        }

    }


    /**
     * Pause, destroy and state saving are forwarded to the map view in the same way as onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Lets the map view store its own state in the same bundle that init later passes on to
     * loadHouse.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    /**
     * Builds a bottom popup for contacting either the tenant or the landlord. Its send and call
     * buttons open a confirmation dialog, then the SMS composer or the dialer.
     */
    private void initContactTopInfo() {
        CustomPopWindow popWindow = new CustomPopWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.house_room_info_user, null, false);
        ImageView headImg = (ImageView) view.findViewById(R.id.img_house_host);
        TextView tvName = (TextView) view.findViewById(R.id.tv_house_name);
        TextView tvRole = (TextView) view.findViewById(R.id.tv_role);
        // Uses the tenant fields set by initRent for "合租" and "转租", otherwise the landlord fields
        // set in setDetials. The role label follows the same choice.
        if (r_Mode.equals("合租") || r_Mode.equals("转租")) {
            GlideUtil.loadCircleImg(this, "http://demo.example/" + rentImg, headImg);
            tvName.setText(rentName);
            tvRole.setText("房客");
        } else {
            GlideUtil.loadCircleImg(this, "http://demo.example/" + hostImg, headImg);
            tvName.setText(hostName);
            tvRole.setText("房东");
        }


        Button btnSend = (Button) view.findViewById(R.id.btn_send_msg);
        Button btnCall = (Button) view.findViewById(R.id.btn_call_phone);
        // Re-reads the renting mode from roomDetailsInfo to pick the tenant or landlord mobile.
        // The popup is dismissed right after the confirmation dialog is shown, so only the dialog
        // stays on screen.
        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //发送信息
                if (roomDetailsInfo.getRenting_mode().equals("转租") || roomDetailsInfo.getRenting_mode().equals("合租")) {
                    mChooseDiaLog.setTexValue("确定发送信息?").setTexDes(roomDetailsInfo.getFkusermobile()).show(new ChooseDialog.OnSureListener() {
                        @Override
                        public void onSure() {
                            sendSMS(roomDetailsInfo.getFkusermobile());
                        }
                    });

                } else {
                    mChooseDiaLog.setTexValue("确定发送信息?").setTexDes(roomDetailsInfo.getUsermobile()).show(new ChooseDialog.OnSureListener() {
                        @Override
                        public void onSure() {
                            sendSMS(roomDetailsInfo.getUsermobile());
                        }
                    });

                }

                // Sets the popup background value back to 1.0 before dismissing it; the call
                // button does the same.
                if (popWindow != null) {
                    popWindow.setPopBg(1.0F);
                    popWindow.dismiss();
                }
            }
        });
        // Same choice of number as the send button. The call itself goes through callPhone, which
        // may stop to ask for permission.
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                if (popWindow != null) {
                    popWindow.setPopBg(1.0F);
                    if (roomDetailsInfo.getRenting_mode().equals("转租") || roomDetailsInfo.getRenting_mode().equals("合租")) {
                        mChooseDiaLog.setTexValue("确定拨打电话?").setTexDes(roomDetailsInfo.getFkusermobile()).show(new ChooseDialog.OnSureListener() {
                            @Override
                            public void onSure() {
                                callPhone(roomDetailsInfo.getFkusermobile());
                            }
                        });
                    } else {
                        mChooseDiaLog.setTexValue("确定拨打电话?").setTexDes(roomDetailsInfo.getUsermobile()).show(new ChooseDialog.OnSureListener() {
                            @Override
                            public void onSure() {
                                callPhone(roomDetailsInfo.getUsermobile());
                            }
                        });
                    }
                    popWindow.dismiss();
                }

            }
        });
        // initView must run before build; the popup is shown at the bottom of the window that
        // holds lyBottom.
        popWindow.initView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.build().showAtLocation(lyBottom, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 房屋信息
     */
    private void showHouseInfo() {
        // Popup summarising the house before purchase. Its pay and contact buttons lead to the two
        // payment screens.
        CustomPopWindow popWindow = new CustomPopWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.include_house_details_house_info, null, false);
        Button btnPay = (Button) view.findViewById(R.id.btn_pay);
        Button btnContact = (Button) view.findViewById(R.id.btn_contact);

        ImageView houseImg = (ImageView) view.findViewById(R.id.img_house);
        TextView title = (TextView) view.findViewById(R.id.tv_house_title);
        TextView type = (TextView) view.findViewById(R.id.tv_house_type);
        TextView location = (TextView) view.findViewById(R.id.tv_location);
        TextView tip1 = (TextView) view.findViewById(R.id.tv_house_txt1);
        view.findViewById(R.id.tv_house_txt2).setVisibility(View.GONE);//隐藏 标识

        // Needs at least one image in the detail data; the first image is used as the thumbnail.
        GlideUtil.loadImg(this, "http://demo.example/" + roomDetailsInfo.getImg().get(0).getImg(), houseImg);
        title.setText(houseTitle);
        // For name "A101", type "211" and area "80", the line reads "A101  2房1厅1卫-80㎡".
        type.setText(roomDetailsInfo.getName() + "  " + handRoomType(roomDetailsInfo.getHouse_type()) + "-" + roomDetailsInfo.getArea() + "㎡");
        location.setText(roomDetailsInfo.getAddr());
        // The tag text for the renting mode is set by HouseTypeUtils.
        HouseTypeUtils.setHouseType(HouseDetailActivity.this, roomDetailsInfo.getRenting_mode(), tip1);


        // Each button dismisses the popup and then leaves this screen for its payment activity.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.setPopBg(1.0F);
                    popWindow.dismiss();
                }
                gotoPayMoney();
            }
        });
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.setPopBg(1.0F);
                    popWindow.dismiss();
                }
                gotoContact();
            }
        });
        popWindow.initView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.build().showAtLocation(lyBottom, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理房间类型
     *
     * @param roomType
     * @return
     */
    private String handRoomType(String roomType) {
        // Treats the type as a three-digit code. A null or empty type becomes "0".
        int intType = Integer.parseInt(TextUtils.isEmpty(roomType) ? "0" : roomType);
        // Hundreds digit. For "211", 211 / 100 = 2.
        int roomNum = intType / 100;//两房，一厅，一卫
        // Tens digit. For "211", (211 - 200) / 10 = 1.
        int shiNum = (intType - roomNum * 100) / 10;
        // Units digit. For "211", 211 - 200 - 10 = 1, so the result is "2房1厅1卫".
        int tingNum = ((intType) - roomNum * 100 - shiNum * 10);
        String type = "";
        // Each part is appended only when its count is zero or more; for a non-negative code all
        // three are appended, and "0" gives "0房0厅0卫".
        if (roomNum >= 0) {
            type += roomNum + "房";
        }
        if (shiNum >= 0) {
            type += shiNum + "厅";
        }
        if (tingNum >= 0) {
            type += tingNum + "卫";
        }
        if (TextUtils.isEmpty(type)) {
            type = "暂无数据";
        }
        LogPlus.e("rommType:" + type);
        return type;
    }


    /**
     * Both payment routes pass the room id as a string under "houseId" and finish this activity,
     * so going back skips the detail screen.
     */
    private void gotoPayMoney() {
        Intent intent = new Intent();
        intent.setClass(this, PayFrontMoneyActivity.class);
        intent.putExtra("houseId", String.valueOf(roomDetailId));
        startActivity(intent);
        finish();
    }


    private void gotoContact() {
        Intent intent = new Intent();
        intent.setClass(this, PayContracMoneyActivity.class);
        intent.putExtra("houseId", String.valueOf(roomDetailId));
        startActivity(intent);
        finish();
    }


    /**
     * Every click on these views first requires a logged-in user; otherwise it goes to login and
     * does nothing else.
     */
    @Override
    public void onClick(View v) {
        if (!LocalFile.getLoginStatus()) {
            gotoLogin();
            return;
        }

        switch (v.getId()) {

            // The label text holds the toggle state: "收起详情" means expanded, so a click collapses
            // the grid, and any other label expands it.
            case R.id.tv_right:
                if (mTvRightTitle.getText().toString().equals("收起详情")) {
                    mTvRightTitle.setText("查看详情");
                    mArticleAdapter.isLoadMore(false);
                } else {
                    mTvRightTitle.setText("收起详情");
                    mArticleAdapter.isLoadMore(true);
                }
                break;
            // The label "收藏" means not collected, so status 1 is sent; any other label sends 0.
            case R.id.btn_collection:
                if (btnCollection.getText().toString().equals("收藏")) {
                    addRoomOrder(String.valueOf(roomDetailId), 1);
                } else {
                    addRoomOrder(String.valueOf(roomDetailId), 0);
                }

                break;
            // Identity verification comes before the contact popup; a failed check, including a
            // network failure, opens the verification screen.
            case R.id.btn_contact:
                //验证身份证
                verCard(new VerCardCall() {
                    @Override
                    public void verCardSuccess() {
                        initContactTopInfo();

                    }

                    @Override
                    public void verCardFaild() {
                        gotoVerCard();

                    }
                });
                break;
            // The publishing types post straight away, with no identity check, and return. Only
            // TYPE_DETAILS goes on to the renting-mode check.
            case R.id.btn_buy://购买
                //发布合租
                if (mActionType == TYPE_HE_ZU) {
                    jointRent(heyueId);
                    return;
                } else if (mActionType == TYPE_ZU_ZU) {
                    changeRent(heyueId);
                    return;
                }
                //申请转租和申请看房
                if (mActionType == TYPE_DETAILS) {
                    // "转租" listings get a transfer application. Every other mode gets the
                    // house-info popup that leads to payment; both paths verify identity first.
                    if (roomDetailsInfo.getRenting_mode().equals("转租")) {
                        //申请转租
                        verCard(new VerCardCall() {
                            @Override
                            public void verCardSuccess() {
                                applyZuanZu();
                            }

                            @Override
                            public void verCardFaild() {
                                gotoVerCard();

                            }
                        });


                    } else {
                        //直接购买
                        verCard(new VerCardCall() {
                            @Override
                            public void verCardSuccess() {
                                showHouseInfo();
                            }

                            @Override
                            public void verCardFaild() {
                                gotoVerCard();

                            }
                        });

                    }
                }
                break;
        }
    }

    /**
     * 发布转租信息
     */
    private void changeRent(String id) {
        // Uses its own HttpServiceImp rather than mApiImp; the message typed into etPublicTxt is
        // sent with the joint-rent id and the app token.
        HttpServiceImp httpServiceImp = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "zhuanzu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id", id);
        urlMap.put("msg", etPublicTxt.getText().toString());
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                // On success it returns result code 1000 with an empty intent to the caller and
                // closes; otherwise it shows the server's message and stays open.
                if (isRequestNetSuccess(result)) {
                    //成功
                    setResult(1000, new Intent());
                    finish();
                } else {
                    showTxt(result.getMsg());
                }

            }
        });

    }

    /**
     * 发布合租信息
     *
     * @param id
     */
    private void jointRent(String id) {
        // Same request and result handling as changeRent, with the api_name "hezu" for a
        // joint-rent post.
        HttpServiceImp httpServiceImp = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "hezu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id", id);
        urlMap.put("msg", etPublicTxt.getText().toString());
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    //成功
                    setResult(1000, new Intent());
                    finish();
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }

    /**
     * 申请转租
     */
    private void applyZuanZu() {
        // Sends only the house id, as an integer, with no token or message. Success is reported
        // with a toast and the screen stays open.
        HttpServiceImp api = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "addzhuanzu");
        urlMap.put("house_id", roomDetailId);
        api.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    showTxt("申请成功！等待房东确认");
                } else {
                    showTxt(result.getMsg());
                }

            }
        });
    }

    /**
     * Opens the real-name verification screen without waiting for a result; the user repeats the
     * action afterwards.
     */
    private void gotoVerCard() {
        Intent intent = new Intent(this, RealNameVerificationAcitvity.class);
        startActivity(intent);
    }

    /**
     * Asks the server whether the user's identity is verified and reports back through exactly one
     * callback.
     */
    private void verCard(final VerCardCall cardCall) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "is_rz");
        urlMap.put("token", RentApplication.getAppToken());
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpResult<QuestIdCardInfo>>() {

            @Override
            public void requestSuccess(HttpResult<QuestIdCardInfo> result) {
                if (isRequestNetSuccess(result)) {
                    // verCardSuccess runs only when the request succeeds and is_rz equals 1. Any
                    // other is_rz value, a rejected result or a network failure calls
                    // verCardFaild. A null callback is skipped.
                    if (result.getData().getIs_rz() == 1) {
                        if (cardCall != null) {
                            cardCall.verCardSuccess();
                        }
                    } else {
                        LogPlus.e("2222222222");
                        if (cardCall != null) {
                            cardCall.verCardFaild();
                        }
                    }
                } else {
                    if (cardCall != null) {
                        cardCall.verCardFaild();
                        LogPlus.e("!!!!!!!!!!!!!");
                    }

                }
            }

            // A transport failure is treated the same as an unverified identity, after the base
            // class handles the error.
            @Override
            public void requestFail(ApiExcetion e) {
                super.requestFail(e);
                if (cardCall != null) {
                    cardCall.verCardFaild();
                }
            }
        });
    }


    /**
     * Continuation for verCard: verCardSuccess after a positive identity check, verCardFaild for
     * every other outcome.
     */
    public interface VerCardCall {
        void verCardSuccess();

        void verCardFaild();
    }


    //打电话权限
    public void callPhone(String number) {
        // ACTION_CALL dials straight away and needs the CALL_PHONE runtime permission, so the
        // intent is built here but started only when that permission is granted.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, the user is sent to this app's
            // settings page instead of being asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                // 启动应用权限设置页面
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                settingsIntent.setData(uri);
                this.startActivity(settingsIntent);
                return;
            }
            // Asks with request code 1001 and returns without dialing. onRequestPermissionsResult
            // does not retry the call, so the user has to tap again after granting.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1001);
            return;
        }
        startActivity(intent);
    }


    //发送短信
    private void sendSMS(String smsto) {
        // ACTION_SENDTO with a smsto URI opens a messaging app's composer for the number; nothing
        // is sent from here.
        Uri smsToUri = Uri.parse("smsto:" + smsto);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        startActivity(intent);
    }

    private void requestPermission() {
        // Runtime requests apply only from Android M (API 23) onward; earlier versions grant these
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            // A single batch request with code 123; the screen does not wait for its result.
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    /**
     * Passes results to the base class only; neither code 123 nor 1001 triggers further action
     * here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    //微信客户端
    public static boolean isWeixinAvilible(Context context) {
        // Decides whether the Weixin client is installed by scanning every installed package for
        // its package name.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Returns true at the first match; a null package list or no match gives false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


}
