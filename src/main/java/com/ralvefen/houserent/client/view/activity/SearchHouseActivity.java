/*
 * Shows a searchable, filterable list of listings. init builds a list header that holds a search
 * box, shortcut links and four drop-down filters. It loads price ranges and house types from
 * FileSpUtils, starts an area request, and opens a dialog whose choice sets type and triggers the
 * first load. Filter changes, the search button and pull-to-refresh reset page to 1 and replace
 * the list, while load-more appends the next page. loadRoomListDatas turns the shared state in
 * roomSelectInfo, order, type and page into request parameters.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.bean.HouseTypeResult;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.PriceRanger;
import com.ralvefen.houserent.client.entity.bean.QuYuBean;
import com.ralvefen.houserent.client.entity.bean.RoomListData;
import com.ralvefen.houserent.client.entity.bean.RoomListDataResult;
import com.ralvefen.houserent.client.entity.bean.RoomSelectInfo;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.FileSpUtils;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.adapter.HouseListAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.ChooseResourceDailog;
import com.ralvefen.houserent.client.view.widget.DropPopView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taldavel.libsly.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHouseActivity extends AppActivity implements View.OnClickListener {
    /**
     * These four drop-downs are found in the list header by initDropPopView and stay null until
     * getHeadView runs. For that reason initDropPopData and initEvent must run after
     * initRecycleView.
     */
    private DropPopView areaPop, roomSourcePop, pricePop, rentRoomTypePop;
    private List<String> rentRoomTypeDatas;
    private HouseListAdapter adapter;
    private RecyclerHelper helper;
    private List<RoomListData> adapterDatas;
    /**
     * Holds the current area name, house-type id, price range and rent mode. Any part that is
     * empty or null is left out of the list request.
     */
    private RoomSelectInfo roomSelectInfo = new RoomSelectInfo();//筛选的内容
    private List<PriceRanger> priceRangerList;
    private List<HouseTypeResult.HouseType> houseType;
    /**
     * Null when a sort entry was picked instead of a price range.
     */
    private PriceRanger selectPriceRange;//筛选的价格区间值
    /**
     * The area list from get_quyu, which stays null until that request succeeds.
     * getAreaCodeFromName uses it to map a chosen area name back to its code.
     */
    private List<QuYuBean> areaCodes;
    /**
     * This same list instance is handed to areaPop before any areas arrive. initAreaCode appends
     * to it later.
     */
    private List<String> areaName = new ArrayList<>();
    private ChooseResourceDailog mResourceDailog;

    private EditText etSearch;

    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout swipeLy;
    /**
     * The next page to request. It is 1 after a reset and rises by one after each successful load,
     * so load-more asks for the page after the last one received.
     */
    private int page = 1;
    private int type = 0;//0租房 1商铺
    /**
     * The sort direction sent with every list request. It is empty, asc or desc, and only getPrice
     * sets it.
     */
    private String order = "";

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_search_house;
    }

    /**
     * Decides whether a reply replaces the list or is appended to it.
     */
    public static final int LOAD_TYPE_REFRESH = 1;
    public static final int LOAD_TYPE_LOADMORE = 2;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ButterKnife.inject(this);
        this.initDefaultToolbar(R.string.title_house_search);
        // Must run first: it builds the header and assigns etSearch and the drop-downs that the
        // following calls use.
        initRecycleView();
        mResourceDailog = new ChooseResourceDailog(this);
        // Price ranges and house types must be loaded before initDropPopData turns them into menu
        // entries.
        priceRangerList = FileSpUtils.getPriceRange();
        houseType = FileSpUtils.getHouseType();
        initDropPopData();
        initEvent();
        getArea();
        // Nothing is loaded before this dialog; choosing one of its options sets type and sends
        // the first list request.
        mResourceDailog.show();
    }

    private void initRecycleView() {
        adapterDatas = new ArrayList<>();
        adapter = new HouseListAdapter(this, adapterDatas,"type_Search");
        helper = new RecyclerHelper();
        helper.initRecycler(this, autoRv, swipeLy).setAdapter(adapter).setPullLoadRvListener(new PullLoadRvListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. Load-more reuses page, which already points past the
                // last loaded page.
                page = 1;
                loadRoomListDatas(LOAD_TYPE_REFRESH);
            }


            @Override
            public void onLoadMoreRequested() {
                loadRoomListDatas(LOAD_TYPE_LOADMORE);
            }
        }).build();

        // getHeadView also assigns etSearch and the four drop-downs as a side effect.
        adapter.addHeaderView(getHeadView());

        adapter.setHouseFactionOnListener(new HouseListAdapter.HouseFactionOnListener() {
            @Override
            public void shareHouse(RoomListData houseInfo) {

            }

            @Override
            public void sendMsg(RoomListData houseInfo) {

            }

            @Override
            public void call(RoomListData houseInfo) {

            }

            @Override
            public void addOrder(RoomListData houseInfo) {
                addRoomOrder(houseInfo.getId());
            }

        });

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchHouseActivity.this, HouseDetailActivity.class);
                // An empty id is sent as -1; otherwise the id string is parsed, so "42" gives 42.
                intent.putExtra("ACTION_DATA_ROOM_ID", TextUtils.isEmpty(adapter.getItem(position).getId()) ? -1 : Integer.valueOf(adapter.getItem(position).getId()));
                RoomListData bean = adapter.getData().get(position);
                // The title joins the city and the building name with a hyphen, so city A and
                // building B give A-B.
                String title = bean.getCity() + "-" + bean.getBuild_name();
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    /**
     * Each filter listener does the same steps: reset page, store the choice in roomSelectInfo,
     * update the drop-down title, and reload from page 1, replacing what is shown.
     */
    private void initEvent() {
        areaPop.setDropSelect(new DropPopView.DropSelectListener<String>() {
            @Override
            public void onSelect(String seletedData, int position) {
                page = 1;
                areaPop.setDropTitle(seletedData);
                roomSelectInfo.setArea(seletedData);
                loadRoomListDatas(LOAD_TYPE_REFRESH);
            }
        }).build();

        roomSourcePop.setDropSelect(new DropPopView.DropSelectListener<HouseTypeResult.HouseType>() {
            @Override
            public void onSelect(HouseTypeResult.HouseType seletedData, int position) {
                page = 1;
                // The id goes into the filter, while the name is shown as the title.
                roomSelectInfo.setRoomSource(seletedData.getId());
                roomSourcePop.setDropTitle(seletedData.getMame());
                loadRoomListDatas(LOAD_TYPE_REFRESH);
            }
        }).build();

        pricePop.setDropSelect(new DropPopView.DropSelectListener<String>() {
            @Override
            public void onSelect(String selectedStr, int position) {
                page = 1;
                // getPrice also sets order. A sort entry returns null, which clears the price
                // filter and sets asc or desc. A range entry returns its PriceRanger and clears
                // order.
                selectPriceRange = getPrice(selectedStr);
                pricePop.setDropTitle(selectedStr);
                roomSelectInfo.setPrice(selectPriceRange);
                loadRoomListDatas(LOAD_TYPE_REFRESH);
            }
        }).build();

        rentRoomTypePop.setDropSelect(new DropPopView.DropSelectListener<String>() {
            @Override
            public void onSelect(String seletedData, int position) {
                page = 1;
                // The position maps straight to the rent-mode code: 0 is 直租, 1 is 合租 and 2 is 转租,
                // in the order initDropPopData added them. Any other position leaves the stored
                // mode unchanged but still reloads.
                if (position == 0) {
                    roomSelectInfo.setRentRoomType("0");
                    rentRoomTypePop.setDropTitle(rentRoomTypeDatas.get(0));
                } else if (position == 1) {
                    roomSelectInfo.setRentRoomType("1");
                    rentRoomTypePop.setDropTitle(rentRoomTypeDatas.get(1));
                } else if (position == 2) {
                    roomSelectInfo.setRentRoomType("2");
                    rentRoomTypePop.setDropTitle(rentRoomTypeDatas.get(2));
                }
                loadRoomListDatas(LOAD_TYPE_REFRESH);
            }
        }).build();

        // Both dialog choices reload with the current filters and differ only in the value of
        // type.
        mResourceDailog.setOnListener(new ChooseResourceDailog.OnListener() {
            @Override
            public void onLive() {
                type = 0;
                loadRoomListDatas(LOAD_TYPE_REFRESH);
            }

            @Override
            public void onCommerce() {
                type = 1;
                loadRoomListDatas(LOAD_TYPE_REFRESH);
            }
        });
    }

    /**
     * Builds the room_list request from page, type, the saved city and whatever filters are set,
     * then applies the reply to the adapter. For example, with only a price range chosen and no
     * search text, the map holds api_name, p, type, city, prices and order.
     */
    private void loadRoomListDatas(final int loadtype) {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "room_list");
        urlParm.put("p", String.valueOf(page));
        urlParm.put("type", type);
        urlParm.put("city", SPUtils.get(this, "city", ""));
        // The filter stores the area's display name, and it is converted to its code here. Picking
        // 全部, which has no code, sends an empty zone_id.
        if (!TextUtils.isEmpty(roomSelectInfo.getArea()))
            urlParm.put("zone_id", getAreaCodeFromName(roomSelectInfo.getArea()));
        if (!TextUtils.isEmpty(roomSelectInfo.getRoomSource()))
            urlParm.put("house_type", roomSelectInfo.getRoomSource());
        if (roomSelectInfo.getPrice() != null)
            urlParm.put("prices", roomSelectInfo.getPrice().getId());
        if (!TextUtils.isEmpty(roomSelectInfo.getRentRoomType()))
            urlParm.put("renting_mode", roomSelectInfo.getRentRoomType());
        // etSearch lives in the list header, so this relies on getHeadView having run.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            urlParm.put("search", etSearch.getText().toString());
        }
        urlParm.put("order", order);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<RoomListDataResult>() {
            @Override
            public void requestSuccess(RoomListDataResult baseDatas) {
                // Both indicators are stopped regardless of loadtype, so the running spinner stops
                // whichever gesture or filter started the request.
                if (swipeLy != null) {
                    swipeLy.finishRefreshing();
                    swipeLy.finishLoadmore();
                }
                // page advances only on success, so a failed load-more asks for the same page
                // again next time.
                if (isRequestNetSuccess(baseDatas)) {
                    page++;
                    LogPlus.e("result:" + GsonUtils.getInstance().toJson(baseDatas.getData()));
                    if (loadtype == LOAD_TYPE_REFRESH) {
                        adapter.setNewDatas(baseDatas.getData());
                    } else if (loadtype == LOAD_TYPE_LOADMORE) {
                        adapter.addData(baseDatas.getData());
                    }
                }
            }
        });
    }

    /**
     * Fetches the areas of the saved city once, at start-up. On success, initAreaCode fills
     * areaName, which stays empty until then.
     */
    private void getArea() {
        Map<String, Object> params = new HashMap<>();
        params.put("api_name", "get_quyu");
        params.put("city", SPUtils.get(this, "city", ""));
        mApiImp.httpPost("Tenant_api/api", params, new DialogNetCallBack<HttpListResult<QuYuBean>>() {
            @Override
            public void requestSuccess(HttpListResult<QuYuBean> result) {
                if (isRequestNetSuccess(result)) {
                    LogPlus.e("result:" + GsonUtils.getInstance().toJson(result.getData()));
                    areaCodes = result.getData();
                    initAreaCode();
                }
            }
        });
    }

    /**
     * Inflates the header without a parent, then looks up the search box, links and drop-downs and
     * stores them in fields.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_search_house_head, null);
        initHeadView(view);
        initDropPopView(view);
        return view;
    }

    private void initDropPopView(View view) {
        areaPop = (DropPopView) view.findViewById(R.id.dropPopView1);
        roomSourcePop = (DropPopView) view.findViewById(R.id.dropPopView2);
        pricePop = (DropPopView) view.findViewById(R.id.dropPopView3);
        rentRoomTypePop = (DropPopView) view.findViewById(R.id.dropPopView4);
    }

    private void initDropPopData() {
        areaPop.initPopDatas(areaName);
        areaPop.setDropTitle(getString(R.string.txt_ac_room_list_area));

        roomSourcePop.initPopDatas(houseType);
        roomSourcePop.setDropTitle(getString(R.string.txt_ac_room_list_roomsource));

        pricePop.initPopDatas(getPriceListStr());
        pricePop.setDropTitle(getString(R.string.txt_ac_room_list_price));

        rentRoomTypeDatas = new ArrayList<>();
        rentRoomTypeDatas.add("直租");
        rentRoomTypeDatas.add("合租");
        rentRoomTypeDatas.add("转租");
        rentRoomTypePop.initPopDatas(rentRoomTypeDatas);
        rentRoomTypePop.setDropTitle(getString(R.string.txt_ac_room_list_rent_mode1));
    }

    private void initHeadView(View view) {
        etSearch = (EditText) view.findViewById(R.id.et_search);
        TextView bthSearch = (TextView) view.findViewById(R.id.btn_search);
        LinearLayout lyHis = (LinearLayout) view.findViewById(R.id.ly_his);
        LinearLayout lyOrder = (LinearLayout) view.findViewById(R.id.ly_order);
        LinearLayout lyContract = (LinearLayout) view.findViewById(R.id.ly_contract);
        lyHis.setOnClickListener(this);
        lyOrder.setOnClickListener(this);
        lyContract.setOnClickListener(this);
        bthSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Search keeps the current filters, adds the typed text and starts again from page
                // 1.
                page = 1;
                gotoSearchHouse();
                break;
            case R.id.ly_his:
                Intent intent = new Intent(SearchHouseActivity.this, HisHouseActivity.class);
                // The same screen is opened with TYPE_HIS here and TYPE_ORDER for ly_order.
                intent.putExtra("activity_type", HisHouseActivity.TYPE_HIS);
                startActivity(intent);
                break;
            case R.id.ly_order:
                Intent orderIntent = new Intent(SearchHouseActivity.this, HisHouseActivity.class);
                orderIntent.putExtra("activity_type", HisHouseActivity.TYPE_ORDER);
                startActivity(orderIntent);
                break;
            case R.id.ly_contract:
                // intent is declared in the ly_his case but is in scope for the whole switch, so
                // this branch reuses that variable.
                intent = new Intent();
                intent.setClass(SearchHouseActivity.this, LeaseAgreementActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void gotoSearchHouse() {
        loadRoomListDatas(LOAD_TYPE_REFRESH);
    }


    /**
     * Sends a set_order request for one listing. Success shows a toast; a refused request shows
     * nothing.
     */
    private void addRoomOrder(String roomId) {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "set_order");
        urlParm.put("house_id", roomId);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase base) {
                if (isRequestNetSuccess(base)) {
                    showTxt("添加成功！");
                }
            }
        });

    }

    /**
     * 获取价格选择列表
     */
    private List<String> getPriceListStr() {
        // Each label follows a zero rule: a start of 0 gives "end以下", an end of 0 gives "start以上",
        // and anything else gives "start-end". For example, 0/1000 gives 1000以下 and 1000/2000
        // gives 1000-2000. The two sort entries come after all the ranges.
        List<String> datas = new ArrayList<>();
        for (PriceRanger priceRanger : priceRangerList) {
            String txt;
            if (priceRanger.getStart_price().equals("0")) {
                txt = priceRanger.getEnd_price() + "以下";
            } else if (priceRanger.getEnd_price().equals("0")) {
                txt = priceRanger.getStart_price() + "以上";
            } else {
                txt = priceRanger.getStart_price() + "-" + priceRanger.getEnd_price();
            }
            datas.add(txt);
        }
        datas.add("价格升序");
        datas.add("价格降序");
        return datas;
    }

    /**
     * Reverses getPriceListStr by rebuilding each range's possible labels and comparing them with
     * name; a range match returns that range and clears order. A sort entry never matches a range,
     * so each pass sets order and the loop falls through to null. For example, 价格降序 gives order
     * desc and no price filter. With an empty priceRangerList nothing is compared, and null is
     * returned with order untouched.
     */
    private PriceRanger getPrice(String name) {
        for (PriceRanger priceRanger : priceRangerList) {
            if (name.equals(priceRanger.getStart_price() + "-" + priceRanger.getEnd_price())) {
                order = "";
                return priceRanger;
            }
            if (name.equals(priceRanger.getStart_price() + "以上")) {
                order = "";
                return priceRanger;
            }
            if (name.equals(priceRanger.getEnd_price() + "以下")) {
                order = "";
                return priceRanger;
            }
            if (name.equals("价格升序")) {
                order = "asc";
            } else if (name.equals("价格降序")) {
                order = "desc";
            }
        }

        return null;
    }

    /**
     * 获得地区名
     */
    public void initAreaCode() {
        // A null or empty reply leaves areaName empty, so the area drop-down gets no entries, not
        // even 全部.
        if (areaCodes == null || areaCodes.size() == 0)
            return;
        for (QuYuBean area : areaCodes) {
            areaName.add(area.getName());
            LogPlus.e("区域-->" + area.getName());
        }
        // 全部 is appended last and has no code in areaCodes.
        areaName.add("全部");
    }

    /**
     * Searches linearly by display name. An unknown name, including 全部, gives an empty string.
     */
    public String getAreaCodeFromName(String name) {
        for (QuYuBean area : areaCodes) {
            if (area.getName().equals(name)) {
                return area.getCode();
            }
        }
        return "";
    }
}
