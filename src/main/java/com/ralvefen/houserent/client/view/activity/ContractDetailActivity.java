/*
 * Shows one room's contract details. init sets up the toolbar and the five-column article grid,
 * reads the houseId and title extras, and then posts the hy_room_details request. When a response
 * carries data, it is kept in roomDetailsInfo and handed to setDetials. setDetials fills the host
 * and tenant blocks, then the house, bills, clause, article and sign-cost sections in turn. The
 * toolbar's right text opens RenewActivity, and the detail text opens ContractDetails; both pass
 * the loaded room's sid.
 */
package com.ralvefen.houserent.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RoomCostItem;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfo;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfoResult;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.utils.HouseTypeUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.NumberPointUtils;
import com.ralvefen.houserent.client.view.adapter.HouseArticleAdapter;
import com.ralvefen.houserent.client.view.adapter.HouseCostItemAdapter;
import com.ralvefen.houserent.client.view.adapter.HouseCostUnitAdapter;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Package com.ralvefen.houserent.client.view.activity
 */
public class ContractDetailActivity extends AppActivity {

    /**
     * Each annotated id must match a view in activity_contract_detail and the binding in
     * ContractDetailActivity$$ViewInjector, which fills these fields.
     */
    @InjectView(R.id.tv_right)
    TextView mTvRight;
    @InjectView(R.id.rv)
    RecyclerView mRv;
    @InjectView(R.id.house_address)
    TextView mHouseAddress;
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
    @InjectView(R.id.sv)
    NestedScrollView mSv;
    @InjectView(R.id.landlord_ly)
    LinearLayout mLandlordLy;
    @InjectView(R.id.rent_ly)
    LinearLayout mRentLy;
    @InjectView(R.id.stretch_clause)
    StretchLayout mStretchClause;
    @InjectView(R.id.stretch_sign_cost)
    StretchLayout mStretchSignCost;
    @InjectView(R.id.tv_detail)
    TextView mTvDetail;
    @InjectView(R.id.tv_public)
    TextView mTvPublic;
    @InjectView(R.id.et_public_txt)
    EditText mEtPublicTxt;
    @InjectView(R.id.ly_public)
    LinearLayout mLyPublic;
    @InjectView(R.id.stretch_bills)
    StretchLayout mStretchBills;
    @InjectView(R.id.house_name)
    TextView mHouseName;
    @InjectView(R.id.house_num)
    TextView mHouseNum;
    @InjectView(R.id.house_floor)
    TextView mHouseFloor;
    @InjectView(R.id.house_type)
    TextView mHouseType;
    @InjectView(R.id.rent_area)
    TextView mRentArea;
    @InjectView(R.id.tv_stretch_title)
    TextView mTvStretchTitle;
    @InjectView(R.id.img_stretch)
    ImageView mImgStretch;
    @InjectView(R.id.tv_stretch_2)
    TextView mTvStretch2;
    /**
     * Created in init before the request is sent. It stays empty until loadItemLists gives it the
     * response's article list.
     */
    private HouseArticleAdapter mArticleAdapter;
    /**
     * Null until a response with data arrives. The toolbar listener checks it before use.
     */
    private RoomDetailsInfo roomDetailsInfo;

    /**
     * Read from the houseId extra and sent unchanged as the sid parameter; a missing extra sends
     * null.
     */
    private String houseId;
    private String hostName;
    private String hostImg;
    /**
     * Taken from the title extra. loadHouse shows it as the house name instead of any name in the
     * response.
     */
    private String houseTitle;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_contract_detail;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.contract_title);
        setTbRightTitle("查看更改");
        mArticleAdapter = new HouseArticleAdapter(this);
        // The articles are laid out five per row.
        mRv.setLayoutManager(new GridLayoutManager(this, 5));
        mRv.setAdapter(mArticleAdapter);
        houseId = getIntent().getStringExtra("houseId");
        houseTitle = getIntent().getStringExtra("title");
        // The request is asynchronous, so the right-text listener from initEvent can fire before
        // data exists; hence its null check.
        loadData();
        initEvent();
    }

    private void initEvent() {
        setTbRightTxtListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The renew screen gets the sid from the loaded details, not the houseId extra:
                // until they load, the tap does nothing.
                if (roomDetailsInfo != null) {
                    RenewActivity.actionActivity(ContractDetailActivity.this, roomDetailsInfo.getSid());
                }
            }
        });
    }

    /**
     * Posts api_name and sid to Tenant_api/api. Only requestSuccess is overridden. A success whose
     * data is null leaves every section unfilled and roomDetailsInfo null.
     */
    private void loadData() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "hy_room_details");
        urlParm.put("sid", houseId);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<RoomDetailsInfoResult>() {
            @Override
            public void requestSuccess(RoomDetailsInfoResult result) {
                if (result.getData() != null) {
                    roomDetailsInfo = result.getData();
                    setDetials(result.getData());
                }
            }
        });
    }

    /**
     * Sets hostName and hostImg, then the host and tenant blocks, then each section in a fixed
     * order. It assumes the views are bound and the response fields are present.
     */
    private void setDetials(RoomDetailsInfo roomInfo) {
        hostName = roomInfo.getUsername();
        hostImg = roomInfo.getUserimg();
        mTvHouseName.setText(roomInfo.getUsername());
        // The image URL is the fixed host prefix joined directly to the relative path the server
        // sends, with no separator added.
        GlideUtil.loadCircleImg(this, "http://demo.rental.example/" + roomInfo.getUserimg(), mImgHouseHost);
        // The tenant block is made visible only here, once data exists.
        mRentLy.setVisibility(View.VISIBLE);
        mRentName.setText(roomInfo.getFkusername());
        GlideUtil.loadCircleImg(this, "http://demo.rental.example/" + roomInfo.getFkuserimg(), mImgRent);
        loadHouse(roomInfo);
        loadBills(roomInfo);
        loadClause(roomInfo);
        loadItemLists(roomInfo);
        loadSignCost(roomInfo);
    }

    //租客
    public void initRent(RoomDetailsInfo roomInfo) {
        mRentLy.setVisibility(View.VISIBLE);
        mRentName.setText(roomInfo.getFkusername());
        GlideUtil.loadCircleImg(this, "http://demo.rental.example/" + roomInfo.getFkuserimg(), mImgRent);
    }

    /**
     * Inflates a two-text row with no parent. The root's layout params are therefore only applied
     * when StretchLayout.autoAddView attaches it.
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
     * The floor shows as floor over building floors; for example, floor 3 with build_floor 12
     * gives 3/12 after the prefix.
     */
    private void loadHouse(RoomDetailsInfo roomDetailsInfo) {
        //房屋Layout
        mHouseName.setText(houseTitle);
        mHouseNum.setText("房号：" + roomDetailsInfo.getName());
        // HouseTypeUtils turns the numeric house type into display text.
        mHouseType.setText("户型：" + HouseTypeUtils.getType(roomDetailsInfo.getHouse_type()));
        mRentArea.setText("面积：" + roomDetailsInfo.getArea() + "平方");
        mHouseAddress.setText(roomDetailsInfo.getAddr());
        mHouseFloor.setText("楼层：" + roomDetailsInfo.getFloor() + "/" + roomDetailsInfo.getBuild_floor());
    }

    /**
     * The deposit-and-pay summary joins the two counts; for example, deposit 2 and pay 1 gives
     * 押2付1.
     */
    private void loadBills(RoomDetailsInfo roomDetailsInfo) {
        mStretchBills.setRightTitleVisibility(false);
        mStretchBills.setStretchTitle("费用单");
        mStretchBills.setStretchTitleColor(R.color.color_txt_red);
        mStretchBills.setTvStretch2("押" + roomDetailsInfo.getDeposit() + "付" + roomDetailsInfo.getPay());
        List<RoomCostItem> listCosts = roomDetailsInfo.getCost();
        // The cost list goes into a two-column grid, inside an inflated container that is appended
        // to the bills section. This happens whether or not the list has items.
        HouseCostUnitAdapter itemAdapter = new HouseCostUnitAdapter(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_house_add_rv, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setNewData(listCosts);
        mStretchBills.autoAddView(view);
        mStretchBills.setAutoLyVisiable(true);
    }

    private void loadClause(RoomDetailsInfo roomDetailsInfo) {
        LogPlus.e("合约条款");
        mStretchClause.setRightTitleVisibility(false);
        mStretchClause.setStretchTitle("合约条款");
        // The first row shows only the renting period; its right text is empty.
        mStretchClause.autoAddView(getAddViewNew("整租期: " + roomDetailsInfo.getRenting_time() + "个月", ""));
        // Only the value 1 counts as allowed, for changed_hands and for joint_rent alike. For
        // example, changed_hands 1 with joint_rent 0 adds the row with sublet allowed and sharing
        // not allowed.
        if (roomDetailsInfo.getChanged_hands() == 1) {
            if (roomDetailsInfo.getJoint_rent() == 1) {
                mStretchClause.autoAddView(getAddViewNew("转租: 允许", "合租: 允许"));
            } else {
                mStretchClause.autoAddView(getAddViewNew("转租: 允许", "合租: 不允许"));
            }
        } else {
            if (roomDetailsInfo.getJoint_rent() == 1) {
                mStretchClause.autoAddView(getAddViewNew("转租: 不允许", "合租: 允许"));
            } else {
                mStretchClause.autoAddView(getAddViewNew("转租: 不允许", "合租: 不允许"));
            }
        }
        // A null begin date is shown as blank rather than as the text null.
        String signDate = roomDetailsInfo.getBegindate() == null ? "" : roomDetailsInfo.getBegindate();
        mStretchClause.autoAddView(getAddViewNew("签约日期: " + signDate, "合约期：" + roomDetailsInfo.getRenting_time() + "个月"));
        mStretchClause.setAutoLyVisiable(true);
        // This listener is attached only once data is loaded. It captures the parameter, which
        // shadows the field, and passes that room's sid as contractId. ContractDetails sends it on
        // as tran_id.
        mTvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogPlus.e("roomDetailsInfo == " + roomDetailsInfo.getContract_id());
                Intent intent = new Intent(ContractDetailActivity.this, ContractDetails.class);
                intent.putExtra("contractId", roomDetailsInfo.getSid());
                startActivity(intent);
            }
        });
    }

    private void loadItemLists(RoomDetailsInfo roomDetailsInfo) {
        // Replaces the grid's contents with the response's article list.
        mArticleAdapter.setNewData(roomDetailsInfo.getArticle());
    }

    /**
     * The total and the item grid are added only for a non-empty heye_cost list. The section is
     * made visible even when that list is null or empty, in which case only its title shows.
     */
    private void loadSignCost(RoomDetailsInfo roomDetailsInfo) {
        LogPlus.e("合约金账单");
        mStretchSignCost.setRightTitleVisibility(false);
        mStretchSignCost.setStretchTitle("合约金账单");
        List<RoomCostItem> listCosts = roomDetailsInfo.getHeye_cost();
        HouseCostItemAdapter itemAdapter = new HouseCostItemAdapter(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_house_add_rv, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(itemAdapter);
        if (listCosts != null && listCosts.size() > 0) {
            //合约金总金额
            float allMoney = 0;
            // Sums every item's amount; e.g. items of 1500 and 300 give 1800 before the
            // two-decimal formatting.
            for (RoomCostItem roomCostItem : listCosts) {
                allMoney += roomCostItem.getMoneys();
            }
            // The total is formatted by NumberPointUtils and shown in red with a currency suffix.
            mStretchSignCost.setTvStretch2(NumberPointUtils.getTwoPointNuber(allMoney) + "元");
            mStretchSignCost.setTvStretch2Color(R.color.color_txt_red);
            itemAdapter.setNewData(listCosts);
            mStretchSignCost.autoAddView(view);
        }
        mStretchSignCost.setAutoLyVisiable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
