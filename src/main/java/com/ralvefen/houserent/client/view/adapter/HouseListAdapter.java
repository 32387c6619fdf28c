/*
 * Binds rental listings into item_house_info rows in one of four modes set at construction: show,
 * search, history or order. Every mode fills the same title, layout text, address, monthly rent,
 * renting-mode label and first image. Search and history hide the faction_1 bar and order hides
 * faction_2. These three modes then wire the row buttons through bindFaction to the two listener
 * interfaces the caller supplies. handRoomType turns the numeric house type into rooms, halls and
 * bathrooms text.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.RoomListData;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.utils.HouseTypeUtils;

import java.util.List;

public class HouseListAdapter extends BaseAppAdapter<RoomListData> {

    /**
     * Mode keys compared by equals in convert; a type string that matches none of the four leaves
     * the row unbound.
     */
    public static final String type_Search = "type_Search";
    public static final String type_Show = "type_Show";
    public static final String type_his = "type_his";
    public static final String type_order = "type_order";
    private Context context;
    /**
     * The two-argument constructor keeps this default, so rows use the plain show layout without
     * button wiring.
     */
    private String type = type_Show;

    /**
     * Receives the order and call taps from search and history rows.
     */
    private HouseFactionOnListener houseFactionOnListener;
    /**
     * Receives the door, front-money, contract-money and second call taps from order rows.
     */
    private OrderFactionListener orderFactionListener;



    public HouseListAdapter(Context context, List<RoomListData> data) {
        super(R.layout.item_house_info, data);
        this.context = context;
    }
    /**
     * The type passed here fixes the mode for the whole list, because convert reads it on every
     * bind.
     */
    public HouseListAdapter(Context context, List<RoomListData> data,String type) {
        super(R.layout.item_house_info, data);
        this.context = context;
        this.type=type;
    }


    public void setHouseFactionOnListener(HouseFactionOnListener houseFactionOnListener) {
        this.houseFactionOnListener = houseFactionOnListener;
    }

    public void setOrderFactionListener(OrderFactionListener orderFactionListener) {
        this.orderFactionListener = orderFactionListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomListData roomListData) {
        // The checks are independent string comparisons, so the order of the branches does not
        // matter.
        if (type.equals(type_Show)) {
            convertTypeShow(baseViewHolder, roomListData);
        } else if (type.equals(type_Search)) {
            convertTypeSearch(baseViewHolder, roomListData);
        } else if (type.equals(type_order)) {
            converTypeOrder(baseViewHolder, roomListData);
        }else if (type.equals(type_his)) {
            convertTypeHis(baseViewHolder, roomListData);
        }
    }


    /**
     * Show mode hides tv_house_txt2 and binds no buttons, so neither listener is needed for it.
     */
    private void convertTypeShow(BaseViewHolder baseViewHolder, RoomListData roomListData) {
        baseViewHolder.setText(R.id.tv_house_title, roomListData.getCity() + "-" + roomListData.getBuild_name())
                .setText(R.id.tv_house_type, roomListData.getName() + "  " + handRoomType(roomListData.getHouse_type()) + "-" + roomListData.getArea() + "㎡")
                .setVisible(R.id.tv_house_txt2, false)
                .setText(R.id.tv_location, roomListData.getAddr())
                .setText(R.id.tv_house_money, roomListData.getMonthrent() + "元/月");


        // The renting mode sets the label on tv_house_txt1 through HouseTypeUtils.
        HouseTypeUtils.setHouseType(mContext, roomListData.getRenting_mode(), (TextView) baseViewHolder.getView(R.id.tv_house_txt1));
        // The stored first-image path is appended to the fixed server base before Glide loads it,
        // so the path must be relative to that base.
        GlideUtil.loadImg(context, "http://rental-server.example/" + roomListData.getFirstImg(), (ImageView) baseViewHolder.getView(R.id.img_house));
    }

    private void convertTypeSearch(BaseViewHolder baseViewHolder, RoomListData roomListData) {
        baseViewHolder.setText(R.id.tv_house_title, roomListData.getCity() + "-" + roomListData.getBuild_name())
                .setText(R.id.tv_house_type, roomListData.getName() + "  " + handRoomType(roomListData.getHouse_type()) + "-" + roomListData.getArea() + "㎡")
                .setVisible(R.id.tv_house_txt2, false)
                .setText(R.id.tv_location, roomListData.getAddr())
                .setText(R.id.tv_house_money, roomListData.getMonthrent() + "元/月");


        HouseTypeUtils.setHouseType(mContext, roomListData.getRenting_mode(), (TextView) baseViewHolder.getView(R.id.tv_house_txt1));

        GlideUtil.loadImg(context, "http://rental-server.example/" + roomListData.getFirstImg(), (ImageView) baseViewHolder.getView(R.id.img_house));
        // Hiding faction_1 leaves the faction_2 bar with its order and call buttons.
        baseViewHolder.setVisible(R.id.ly_house_faction_1,false);
        bindFaction(baseViewHolder, roomListData);

    }
    private void convertTypeHis(BaseViewHolder baseViewHolder, RoomListData roomListData) {
        baseViewHolder.setText(R.id.tv_house_title, roomListData.getCity() + "-" + roomListData.getBuild_name())
                .setText(R.id.tv_house_type, roomListData.getName() + "  " + handRoomType(roomListData.getHouse_type()) + "-" + roomListData.getArea() + "㎡")
                .setVisible(R.id.tv_house_txt2, false)
                .setText(R.id.tv_location, roomListData.getAddr())
                .setText(R.id.tv_house_money, roomListData.getMonthrent() + "元/月");


        HouseTypeUtils.setHouseType(mContext, roomListData.getRenting_mode(), (TextView) baseViewHolder.getView(R.id.tv_house_txt1));
        GlideUtil.loadImg(context, "http://rental-server.example/" + roomListData.getFirstImg(), (ImageView) baseViewHolder.getView(R.id.img_house));
        baseViewHolder.setVisible(R.id.ly_house_faction_1,false);
        // History rows are bound exactly like search rows.
        bindFaction(baseViewHolder, roomListData);

    }

    private void converTypeOrder(BaseViewHolder baseViewHolder, RoomListData roomListData) {
        baseViewHolder.setText(R.id.tv_house_title, roomListData.getCity() + "-" + roomListData.getBuild_name())
                .setText(R.id.tv_house_type, roomListData.getName() + "  " + handRoomType(roomListData.getHouse_type()) + "-" + roomListData.getArea() + "㎡")
                .setVisible(R.id.tv_house_txt2, false)
                .setText(R.id.tv_location, roomListData.getAddr())
                .setText(R.id.tv_house_money, roomListData.getMonthrent() + "元/月");


        HouseTypeUtils.setHouseType(mContext, roomListData.getRenting_mode(), (TextView) baseViewHolder.getView(R.id.tv_house_txt1));

        GlideUtil.loadImg(context, "http://rental-server.example/" + roomListData.getFirstImg(), (ImageView) baseViewHolder.getView(R.id.img_house));
        // Order mode hides faction_2 and keeps the faction_1 bar with door, front-money,
        // contract-money and call buttons.
        baseViewHolder.setVisible(R.id.ly_house_faction_2,false);
        bindFaction(baseViewHolder, roomListData);
    }

    /**
     * Hands the row's action taps to the listener its mode was given: the faction_2 bar (search
     * and history) to houseFactionOnListener, the faction_1 bar (order) to orderFactionListener.
     */
    private void bindFaction(BaseViewHolder baseViewHolder, final RoomListData roomListData) {
        // A single listener serves all six buttons and tells them apart by view id. The listener
        // captures this row's data, so it is rebuilt on every bind to keep recycled rows from
        // acting on old items.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case calls its listener directly, so the listener for the visible bar must
                // be set before the user can tap a button.
                switch (v.getId()) {
                    case R.id.tv_faction_order:
                        houseFactionOnListener.addOrder(roomListData);
                        break;
                    case R.id.tv_faction_call:
                        houseFactionOnListener.call(roomListData);
                        break;
                    case R.id.tv_faction_door:
                        orderFactionListener.openDoor(roomListData);
                        break;
                    case R.id.tv_faction_front:
                        orderFactionListener.payFrontMoney(roomListData);
                        break;
                    case R.id.tv_faction_contract:
                        orderFactionListener.payContractMoney(roomListData);
                        break;
                    case R.id.tv_faction_call2:
                        orderFactionListener.call(roomListData);
                        break;
                }
            }
        };
        // All six ids are registered whatever the mode; the mode only decides which bar is
        // visible.
        for (int id : new int[]{R.id.tv_faction_order, R.id.tv_faction_call, R.id.tv_faction_door,
                R.id.tv_faction_front, R.id.tv_faction_contract, R.id.tv_faction_call2}) {
            baseViewHolder.setOnClickListener(id, click);
        }
    }

    // Decodes a three-digit code (rooms, halls, bathrooms) into display text
    private String handRoomType(String type){
        // An empty or null code is read as 0, which gives "0房0厅0卫". A non-numeric code makes
        // Integer.parseInt throw NumberFormatException.
        int roomType=Integer.parseInt(TextUtils.isEmpty(type)?"0":type);


        // For code 213: rooms = 213/100 = 2, halls = (213-200)/10 = 1, bathrooms = 213-200-10 = 3,
        // giving "2房1厅3卫". A code above 999 puts the extra digits into rooms, so 1213 gives 12
        // rooms.
        int fangghua=roomType/100;

        int tingghua=(roomType-fangghua*100)/10;

        int weiShutghua= roomType-fangghua*100-tingghua*10;

        String roomStr="";
        // For any non-negative code all three parts are appended, so the 暂无数据 fallback is reached
        // only when every part is negative.
        if(fangghua>=0){
            roomStr+=fangghua+"房";
        }

        if(tingghua>=0){
            roomStr+=tingghua+"厅";
        }
        if(weiShutghua>=0){
            roomStr+=weiShutghua+"卫";
        }
        if(TextUtils.isEmpty(roomStr)){
            roomStr="暂无数据";
        }
        return roomStr;
    }


    /**
     * Callbacks for order-mode rows; bindFaction calls openDoor, payFrontMoney, payContractMoney
     * and call from the faction_1 buttons.
     */
    public interface OrderFactionListener {
        void shareHouse(RoomListData roomListData);

        void openDoor(RoomListData roomListData);

        void sendMsg(RoomListData roomListData);

        void call(RoomListData roomListData);

        void payFrontMoney(RoomListData roomListData);

        void payContractMoney(RoomListData roomListData);
    }


    /**
     * Callbacks for search and history rows; bindFaction calls addOrder and call from the
     * faction_2 buttons.
     */
    public interface HouseFactionOnListener {
        void shareHouse(RoomListData roomListData);

        void addOrder(RoomListData roomListData);

        void sendMsg(RoomListData roomListData);

        void call(RoomListData roomListData);
    }
}
