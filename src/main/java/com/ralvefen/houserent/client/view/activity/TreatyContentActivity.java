/*
 * Shows the contract of one house as a set of collapsible sections: house info, the two parties,
 * fees, furnishings, and a sign-off total with two flags. init reads the id and the type
 * (HAVE_RENT or NOT_RENT) from the launching intent. getHeTong then posts a request whose API name
 * and id key depend on that type. Its success callback passes the result's data to
 * initHeTongDatas, which fills each StretchLayout with inflated two-column rows and stores
 * contract_id so the clause link can open the matching detail screen. The view fields are bound by
 * ButterKnife in onCreate, and every method here that touches them relies on that binding.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.HouseCost;
import com.ralvefen.houserent.client.entity.bean.HouseHeTong;
import com.ralvefen.houserent.client.entity.bean.HouseHeTongResult;
import com.ralvefen.houserent.client.entity.bean.HouseItem;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreatyContentActivity extends AppActivity {

    @InjectView(R.id.ly_add_house_info)
    StretchLayout lyAddHouseInfo;
    @InjectView(R.id.ly_hetong)
    StretchLayout lyHetong;
    @InjectView(R.id.ly_cost_free)
    StretchLayout lyCostFree;
    @InjectView(R.id.ly_item)
    StretchLayout lyItem;
    @InjectView(R.id.ly_sign)
    StretchLayout lySign;

    /**
     * These are the intent extra keys. HOUSE_ID carries an int, and TYPE carries one of HAVE_RENT
     * or NOT_RENT.
     */
    public static final String HOUSE_ID = "HOUSE_ID";
    // 携带的类型: 已出租; 未出租
    public static final String HAVE_RENT = "have_rent";
    public static final String NOT_RENT = "not_rent";
    public static final String TYPE = "type";

    @InjectView(R.id.cb_house_board_1)
    CheckBox cbHouseBoard1;
    @InjectView(R.id.cb_house_board_2)
    CheckBox cbHouseBoard2;
    @InjectView(R.id.tv_clause)
    TextView mTvClause;

    /**
     * Filled from the intent in init, with 0 used when the extra is absent.
     */
    private int house_id = 0;
    private String type = NOT_RENT;
    /**
     * Stays empty until a contract arrives; the clause link passes whatever value it holds at
     * click time.
     */
    private String contract_id = "";

    /**
     * @param key  携带的id, 含义随 type 而定
     * @param type 是已出租还是未出租
     */
    public static void actionActivity(Activity fromActivity, int key, String type) {
        // The extras must use the same keys that init reads back.
        Intent intent = new Intent(fromActivity, TreatyContentActivity.class);
        intent.putExtra(HOUSE_ID, key);
        intent.putExtra(TYPE, type);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onFinishBack() {
        finish();
    }

    /**
     * 初始化数据
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // getIntExtra falls back to 0 when the caller passed no id.
        house_id = getIntent().getIntExtra(HOUSE_ID, 0);
        initDefaultToolbar(R.string.txt_contract_context_title);
        type = getIntent().getStringExtra(TYPE);
        // The request needs both house_id and type, so both are read before it is sent.
        getHeTong();
        initEvent();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_agreement;
    }


    /**
     * Opens the clause detail for the current contract_id, which is still empty if the contract
     * has not loaded yet.
     */
    public void initEvent() {
        mTvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TreatClauseDetailsActivity.newIntent(TreatyContentActivity.this, contract_id));
            }
        });
    }

    /**
     * 添加文本,一左一右
     */
    private View getAddTextView(String title, String value) {
        // With a null parent the row is created detached; the caller attaches it by passing it to
        // autoAddView.
        View addView = LayoutInflater.from(this).inflate(R.layout.layout_add_two_txt, null);
        TextView tvTitle = (TextView) addView.findViewById(R.id.tv_add_tag);
        TextView tvValue = (TextView) addView.findViewById(R.id.tv_add_value);
        tvTitle.setText(title);
        tvValue.setText(value);
        return addView;
    }

    /**
     * 添加文本,一左一右; value为"-1"时作为分组标题显示
     */
    private View getAddItemView(String tag, String value) {
        View addView = LayoutInflater.from(this).inflate(R.layout.layout_house_item_add, null);
        TextView tvTag = (TextView) addView.findViewById(R.id.tv_add_tag);
        TextView tvValue = (TextView) addView.findViewById(R.id.tv_add_value);
        tvTag.setText(tag);
        tvValue.setText(value);
        // "-1" marks a group heading: the tag turns black and the value is blanked, so ("物品",
        // "-1") shows only 物品. value must not be null, since equals is called on it.
        if (value.equals("-1")) {
            tvTag.setTextColor(getResources().getColor(R.color.black));
            tvValue.setText("");
        }
        return addView;
    }

    private void initHeTongDatas(HouseHeTong houseHeTong) {
        // A null contract leaves every section untouched.
        if (houseHeTong != null) {
            // Stored for the clause link that initEvent sets up.
            contract_id = houseHeTong.getContract_id();

            lyAddHouseInfo.setStretchTitle(getString(R.string.txt_hetong_house_info));
            lyAddHouseInfo.setAutoLyPadding(8, 0, 0, 8);
            lyAddHouseInfo.autoAddView(getAddTextView("楼宇：" + houseHeTong.getBuild_name(), "房号：" + houseHeTong.getName()));
            // handRoomType turns the numeric house-type code into 房/室/厅 text; the third row leaves
            // the right column empty.
            lyAddHouseInfo.autoAddView(getAddTextView("面积：" + houseHeTong.getArea(), "户型：" + handRoomType(houseHeTong.getHouse_type())));
            lyAddHouseInfo.autoAddView(getAddTextView("配套：" + getHouseAllItem(houseHeTong), ""));

            // Only the rented case lists landlord and tenant names, and for NOT_RENT the whole
            // section is hidden. Any other type leaves the section as laid out.
            if (type.equals(HAVE_RENT)) {
                lyHetong.setAutoLyPadding(8, 0, 0, 8);
                lyHetong.setStretchTitle(getString(R.string.txt_hetong_hetong));
                lyHetong.autoAddView(getAddTextView("出租方：" + houseHeTong.getFd_name(), ""));
                lyHetong.autoAddView(getAddTextView("承租方：" + houseHeTong.getFk_name(), ""));
            } else if (type.equals(NOT_RENT)) {
                lyHetong.setVisibility(View.GONE);
            }

            // 费用设置
            lyCostFree.setAutoLyPadding(8, 0, 0, 8);
            lyCostFree.setStretchTitle(getString(R.string.txt_hetong_feiyong));
            // Fee rows show each item's cal_moneys, while the sign-off section below uses moneys.
            List<HouseCost> costList = houseHeTong.getCost();

            if (costList != null && costList.size() > 0) {
                for (HouseCost houseCost : costList) {
                    lyCostFree.autoAddView(getAddTextView(houseCost.getCost_name()
                            , getString(R.string.txt_sign_rmb) + houseCost.getCal_moneys()));
                }
            }

            // 物品家居设置
            lyItem.setStretchTitle(getString(R.string.txt_hetong_item));
            // getArticle() is dereferenced without a check, so the response must include an
            // article block even when both lists are empty.
            List<HouseItem> jiaju = houseHeTong.getArticle().getJiaju();
            List<HouseItem> wuping = houseHeTong.getArticle().getWuping();

            // Goods are listed before furniture, and each group is preceded by a heading row built
            // with the "-1" marker.
            if (wuping != null && wuping.size() > 0) {
                lyItem.autoAddView(getAddItemView("物品", "-1"));
                for (HouseItem item : wuping) {
                    lyItem.autoAddView(getAddItemView(item.getName(), item.getNums()));
                }
            }

            if (jiaju != null && jiaju.size() > 0) {
                lyItem.autoAddView(getAddItemView("家具", "-1"));
                for (HouseItem item : jiaju) {
                    lyItem.autoAddView(getAddItemView(item.getName(), item.getNums()));
                }
            }

            lySign.setStretchTitle(getString(R.string.txt_hetong_sign));
            // This is the same cost list as above. The total row and the per-item rows are added
            // only when the list has entries.
            List<HouseCost> allCostList = houseHeTong.getCost();
            if (costList != null && costList.size() > 0) {
                // The total row comes first. For example, moneys of 1500 and 300 give 1800.0 after
                // the currency sign, because getAllCost returns a double.
                lySign.autoAddView(getAddItemView("合计", getString(R.string.txt_sign_rmb) + getAllCost(allCostList)));
                for (HouseCost houseCost : costList) {
                    lySign.autoAddView(getAddItemView(houseCost.getCost_name(), getString(R.string.txt_sign_rmb) + houseCost.getMoneys()));
                }
            }


            // A flag value of 1 checks the box; any other value leaves the box at its layout
            // default rather than unchecking it.
            if (houseHeTong.getChanged_hands() == 1) cbHouseBoard1.setChecked(true);
            if (houseHeTong.getJoint_rent() == 1) cbHouseBoard2.setChecked(true);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields through the generated injector after the base class's
        // onCreate has run.
        ButterKnife.inject(this);
    }

    /**
     * 获得该房源的合同信息
     */
    private void getHeTong() {
        Map<String, Object> urlMap = new HashMap<>();
        // The rented lookup calls get_hetong_info keyed by id, and the unrented one calls
        // get_hetong keyed by house_id. As actionActivity's javadoc notes, the meaning of the
        // passed id depends on type.
        if (type.equals(HAVE_RENT)) {
            urlMap.put("api_name", "get_hetong_info");
            urlMap.put("id", house_id);
        } else if (type.equals(NOT_RENT)) {
            urlMap.put("api_name", "get_hetong");
            urlMap.put("house_id", house_id);
        }

        // Only the success callback is handled here. A null data field is tolerated by
        // initHeTongDatas.
        mApiImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HouseHeTongResult>() {
            @Override
            public void requestSuccess(HouseHeTongResult result) {
                initHeTongDatas(result.getData());
            }
        });
    }

    /**
     * Reads the type as a three-digit code: hundreds are 房, tens are 室, units are 厅. For "321",
     * fang is 3, shi is (321-300)/10 = 2 and ting is 321-300-20 = 1, giving 3房2室1厅. An empty code
     * becomes "0" and yields 0房0室0厅. Non-numeric text makes parseInt throw NumberFormatException.
     */
    private String handRoomType(String roomType) {
        roomType = TextUtils.isEmpty(roomType) ? "0" : roomType;
        int intType = Integer.parseInt(roomType);
        int fang = intType / 100;
        int shi = (intType - fang * 100) / 10;
        int ting = intType - fang * 100 - shi * 10;
        String roomTypeText = "";
        if (fang >= 0) {
            roomTypeText += fang + "房";
        }
        if (shi >= 0) {
            roomTypeText += shi + "室";
        }

        if (ting >= 0) {
            roomTypeText += ting + "厅";
        }
        if (TextUtils.isEmpty(roomTypeText)) roomTypeText = "暂无数据";
        return roomTypeText;
    }

    /**
     * Joins furniture names, then goods names, with 、 and no separator after the last one. So [床,
     * 桌] gives 床、桌, and no items give the empty string.
     */
    private String getHouseAllItem(HouseHeTong houseHeTong) {
        List<HouseItem> allItem = new ArrayList<>();
        if (houseHeTong.getArticle().getJiaju() != null) allItem.addAll(houseHeTong.getArticle().getJiaju());
        if (houseHeTong.getArticle().getWuping() != null) allItem.addAll(houseHeTong.getArticle().getWuping());
        String strItem = "";
        for (int i = 0; i < allItem.size(); i++) {
            HouseItem item = allItem.get(i);
            if (i + 1 == allItem.size()) {
                strItem += item.getName();
            } else {
                strItem += item.getName() + "、";
            }
        }
        return strItem;
    }

    /**
     * Sums getMoneys over the list; a null or empty list gives 0.
     */
    private double getAllCost(List<HouseCost> allCostList) {

        double allCost = 0;
        if (allCostList != null && allCostList.size() > 0) {
            for (HouseCost cost : allCostList) {
                allCost += cost.getMoneys();
            }
        }
        return allCost;
    }
}
