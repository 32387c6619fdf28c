/*
 * Shows one room's details as a contract summary. init reads the room id from the launching
 * intent, and loadData posts a room_details request. On success, setDetials fills five
 * StretchLayout sections from the returned RoomDetailsInfo: house, bills, clause, item lists and
 * sign cost. Each section gets a title and rows of tag/value pairs built by getAddView. The
 * injected stretch fields and the df formatter must both be ready before the network callback
 * arrives.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RoomCostItem;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfo;
import com.ralvefen.houserent.client.entity.bean.RoomDetailsInfoResult;
import com.ralvefen.houserent.client.entity.bean.RoomImg;
import com.ralvefen.houserent.client.entity.bean.Roomarticle;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.NumberPointUtils;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractMessageActivity extends AppActivity {


    @InjectView(R.id.stretch_house)
    StretchLayout stretchHouse;
    @InjectView(R.id.stretch_bills)
    StretchLayout stretchBills;
    @InjectView(R.id.stretch_clause)
    StretchLayout stretchClause;
    @InjectView(R.id.stretch_item_lists)
    StretchLayout stretchItemLists;
    @InjectView(R.id.stretch_sign_cost)
    StretchLayout stretchSignCost;
    /**
     * init creates this with the pattern ######0.00, so it prints two decimals and at least one
     * integer digit; for example, 0 shows as "0.00".
     */
    private DecimalFormat df;

    /**
     * Sent as the "id" parameter of the room_details request: the room of the ACTION_DATA_ROOM_ID
     * extra, this one when the launch carries none.
     */
    private  int roomDetailId = 57;



    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        df= new DecimalFormat("######0.00");
        roomDetailId = getIntent().getIntExtra(HouseDetailActivity.ACTION_DATA_ROOM_ID, roomDetailId);
        // Runs after the id is read, because the request sends roomDetailId.
        loadData();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_contract_message;
    }

    /**
     * Posts api_name and id to Tenant_api/api through the inherited mApiImp. When the result's
     * data is null, nothing is filled, not even the section titles.
     */
    private void loadData(){
        Map<String,Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "room_details");
        urlParm.put("id", roomDetailId);
        mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<RoomDetailsInfoResult>() {
            @Override
            public void requestSuccess(RoomDetailsInfoResult result) {
                if (result.getData()!=null){
                    setDetials(result.getData());
                }
            }
        });

    }

    /**
     * Each section is filled by its own method from the same roomInfo. loadData only calls this
     * with non-null data.
     */
    private void setDetials(final RoomDetailsInfo roomInfo) {
        final List<String> imgList = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();
        if (roomInfo.getImg() != null) {
            for (RoomImg roomImg : roomInfo.getImg()) {
                imgList.add(roomImg.getImg());
                listTitle.add(roomInfo.getDes());
            }
        }

        loadHouse(roomInfo);
        loadBills(roomInfo);

        loadClause(roomInfo);

        loadItemLists(roomInfo);

        loadSignCost(roomInfo);
    }

    /**
     * Inflates a tag/value row with no parent view, so layout params from the row's root are not
     * applied. Callers pass "" for a side that should stay blank.
     */
    private View getAddView(String tag, String value) {
        View addView = LayoutInflater.from(this).inflate(R.layout.layout_house_item_add, null);
        TextView tvTag = (TextView) addView.findViewById(R.id.tv_add_tag);
        TextView tvValue = (TextView) addView.findViewById(R.id.tv_add_value);
        tvTag.setText(tag);
        tvValue.setText(value);
        return addView;
    }

    /**
     * 房屋
     * @param roomDetailsInfo
     */
    private void loadHouse(RoomDetailsInfo roomDetailsInfo){
        stretchHouse.setStretchTitle("房屋概述");
        stretchHouse.autoAddView(getAddView("楼宇：" + roomDetailsInfo.getZone_id(),
                "房号：" + roomDetailsInfo.getName()));
        stretchHouse.autoAddView(getAddView("户型：" + roomDetailsInfo.getHouse_type(),
                "面积：" + roomDetailsInfo.getArea()));
        double area = roomDetailsInfo.getArea();
        // A null or empty monthrent counts as 0. Any other text must parse as a double, or
        // parseDouble throws.
        double monthRent = TextUtils.isEmpty(roomDetailsInfo.getMonthrent()) ? 0 : Double.parseDouble(roomDetailsInfo.getMonthrent());
        double avePrice = 0;
        // Without this guard, dividing by zero area gives Infinity.
        if (area != 0) {
            // For example, rent "2500" over area 40 gives 62.5, which shows as "62.50".
            avePrice = monthRent / area;
        }
        // The tag is empty, so this row shows only the unit price.
        stretchHouse.autoAddView(getAddView("", "单价：" + df.format(avePrice) + " 元/平方米"));

    }

    /**
     * 费用单
     * @param roomDetailsInfo
     */
    private void loadBills(RoomDetailsInfo roomDetailsInfo){
        stretchBills.setStretchTitle("费用单");
        stretchBills.autoAddView(getAddView("月租", roomDetailsInfo.getMonthrent()));
        stretchBills.autoAddView(getAddView("定金", roomDetailsInfo.getDownpay()));
        // The deposit row is always given an empty value.
        stretchBills.autoAddView(getAddView("保证金", ""));
    }

    /**
     * 合约条款
     * @param roomDetailsInfo
     */
    private void loadClause(RoomDetailsInfo roomDetailsInfo){
        stretchClause.setStretchTitle("合约条款");

        // The checkbox block is inflated separately and added after the lease-term row, so the
        // term row comes first.
        View addView = LayoutInflater.from(this).inflate(R.layout.include_house_borad_contract_add, null);
        RelativeLayout duty = (RelativeLayout) addView.findViewById(R.id.duty);
        stretchClause.autoAddView(getAddView("租期", roomDetailsInfo.getRenting_time() + "年"));
        stretchClause.autoAddView(addView);
        CheckBox changeHandCb = (CheckBox) addView.findViewById(R.id.cb_house_board_1);
        CheckBox joinRentCb = (CheckBox) addView.findViewById(R.id.cb_house_board_2);
        // Only a value of exactly 1 checks a box; any other value leaves it unchecked.
        changeHandCb.setChecked(roomDetailsInfo.getChanged_hands() == 1);
        joinRentCb.setChecked(roomDetailsInfo.getJoint_rent() == 1);
        // Disabled, so the boxes show the stored flags without being toggled.
        changeHandCb.setEnabled(false);
        joinRentCb.setEnabled(false);
        // Tapping the duty row calls the inherited showTxt with this activity and a fixed title.
        duty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTxt(ContractMessageActivity.this,"双方权利义务");
            }
        });
    }

    /**
     * 物品清单
     * @param roomDetailsInfo
     */
    private void loadItemLists(RoomDetailsInfo roomDetailsInfo){
        stretchItemLists.setStretchTitle("物品清单");
        List<Roomarticle> roomarticlelist = roomDetailsInfo.getArticle();
        // A null article list leaves the section with only its title.
        if (roomarticlelist != null) {
            List<Roomarticle> listItem = new ArrayList<>();
            List<Roomarticle> listFurniture = new ArrayList<>();
            List<Roomarticle> listOther = new ArrayList<>();
            for (Roomarticle roomarticle : roomarticlelist) {
                // Type "1" goes to listItem, "2" to listFurniture, and anything else to listOther.
                // The getType() value is dereferenced, so a null type throws.
                if (roomarticle.getType().equals("1")) {
                    listItem.add(roomarticle);
                } else if (roomarticle.getType().equals("2")) {
                    listFurniture.add(roomarticle);
                } else {
                    listOther.add(roomarticle);
                }
            }

            // A header row is added even when its group is empty. Type 1 rows appear under 家具,
            // type 2 under 电器, and the rest under 其他.
            stretchItemLists.autoAddView(getAddView("家具","" ));
            for (Roomarticle roomarticleItem : listItem) {
                // The count is turned into a Float and truncated by intValue, so a count of 2.9
                // shows as "2个".
                stretchItemLists.autoAddView(getAddView(roomarticleItem.getName(),Float.valueOf(roomarticleItem.getNums()).intValue() + "个" ));
            }
            stretchItemLists.autoAddView(getAddView("电器","" ));
            for (Roomarticle roomarticleFurniture : listFurniture) {
                stretchItemLists.autoAddView(getAddView(roomarticleFurniture.getName(),Float.valueOf(roomarticleFurniture.getNums()).intValue() + "个" ));
            }
            stretchItemLists.autoAddView(getAddView("其他","" ));
            for (Roomarticle roomarticleOther : listOther) {
                stretchItemLists.autoAddView(getAddView(roomarticleOther.getName(),Float.valueOf(roomarticleOther.getNums()).intValue() + "个" ));
            }
        }


    }

    /**
     * 合计签订费用
     * @param roomDetailsInfo
     */
    private void loadSignCost(RoomDetailsInfo roomDetailsInfo){
        stretchSignCost.setStretchTitle("合计签订费用");
        List<RoomCostItem> listCosts = roomDetailsInfo.getCost();
        // A null or empty cost list leaves the section with only its title.
        if (listCosts != null && listCosts.size() > 0) {
            float allMoney = 0f;
            for (RoomCostItem roomCostItem : listCosts) {
                // The total is summed as a float before any row is added, so the 合计 row comes
                // first. For example, moneys of 1500 and 300.5 give 1800.5.
                allMoney += roomCostItem.getMoneys();
            }
            stretchSignCost.autoAddView(getAddView("合计", "¥" + NumberPointUtils.getTwoPointNuber(allMoney)));
            // One row follows for each cost item, in list order, each formatted the same way as
            // the total.
            for (RoomCostItem roomCostItem : listCosts) {
                stretchSignCost.autoAddView(getAddView(roomCostItem.getCost_name(), "¥" + NumberPointUtils.getTwoPointNuber(roomCostItem.getMoneys())));
            }
        }
    }

}
