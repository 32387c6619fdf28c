/*
 * Binds each signed rental contract to a list row: title, room layout and area, address, cover
 * image, an optional status label, and a wrap layout of action buttons chosen from the contract's
 * string flags. convertContract rebuilds the buttons on every bind through makeStatuButton. Each
 * button's click looks up the row's item at tap time and passes it to the ContractOnListener set
 * by the host screen, or to the CheckOnListener for payment when one is set. handRoomType turns
 * the numeric house_type code into the layout text. Most button clicks call contractOnListener
 * directly, so it needs to be set before rows can be tapped.
 */
package com.ralvefen.houserent.client.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.ContractHouseData;
import com.ralvefen.houserent.client.utils.GlideUtil;
import com.ralvefen.houserent.client.view.widget.WarpLinearLayout;
import com.taldavel.libsly.utils.ScreenUtils;

import java.util.List;

public class OrderHouseAdapter extends BaseAppAdapter<ContractHouseData> {


    /**
     * Each ROOM_STATUS value is stored as the tag of the matching action button built in
     * convertContract.
     */
    public static final String ROOM_STATUS_PAY_HE_JIN = "ROOM_STATUS_PAY_HE_JIN";//支付合约金
    public static final String ROOM_STATUS_ZHUAN_ZU = "ROOM_STATUS_ZHUAN_ZU"; //转租
    public static final String ROOM_STATUS_HE_ZU = "ROOM_STATUS_HE_ZU";//合租
    public static final String ROOM_STATUS_TUI_ZU = "ROOM_STATUS_TUI_ZU";//退租
    public static final String ROOM_STATUS_CANCLE_ZHUAN_ZU = "ROOM_STATUS_CANCLE_ZHUAN_ZU";//取消转租
    public static final String ROOM_STATUS_CANCLE_HE_ZU = "ROOM_STATUS_CANCLE_HE_ZU";//取消合租
    public static final String ROOM_STATUS_AFRIM_ZHUAN_ZU = "ROOM_STATUS_AFRIM_ZHUAN_ZU";//确认转租
    public static final String ROOM_STATUS_CANCLE_TUI_ZU = "ROOM_STATUS_CANCLE_TUI_ZU";//取消退租


    public static final int TYPE_CONTRACT = 1001;


    private int adapterType = TYPE_CONTRACT;
    private List<ContractHouseData> datas;


    public OrderHouseAdapter(List<ContractHouseData> data) {
        super(R.layout.item_order_house_info, data);
        datas = data;

    }

    public OrderHouseAdapter(List<ContractHouseData> data, int adapterType) {
        super(R.layout.item_order_house_info, data);
        datas = data;
        this.adapterType = adapterType;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContractHouseData houseInfoLook) {
        // Every row is bound as a contract row.
        convertContract(baseViewHolder, houseInfoLook);
    }

    /**
     * 已成交的合同
     *
     * @param baseViewHolder
     * @param houseInfoLook
     */
    private void convertContract(BaseViewHolder baseViewHolder, ContractHouseData houseInfoLook) {
        // The title reads city-building_name. The type line is name, two spaces, the handRoomType
        // text, a dash and the area: name "A1", house_type "21" and area "80" give "A1  2室1厅-80㎡".
        // Both info texts and the tip block are hidden on every bind.
        baseViewHolder.setText(R.id.tv_house_title, houseInfoLook.getCity() + "-" + houseInfoLook.getBuild_name())
                .setText(R.id.tv_house_type, houseInfoLook.getName() + "  " + handRoomType(houseInfoLook.getHouse_type()) + "-" + houseInfoLook.getArea() + "㎡")
                .setText(R.id.tv_location, houseInfoLook.getAddr())
                .setVisible(R.id.tv_house_txt1,false)
                .setVisible(R.id.tv_house_txt2,false)
                .setVisible(R.id.rl_tip, false);
        // A non-empty flag is shown as the status label with 5 px padding. A null or empty flag
        // hides the label, which also clears one left on a reused holder.
        if (houseInfoLook.getFlag() != null && !TextUtils.isEmpty(houseInfoLook.getFlag())) {
            baseViewHolder.setVisible(R.id.tv_order_status, true);
            baseViewHolder.setText(R.id.tv_order_status, houseInfoLook.getFlag());
            baseViewHolder.getView(R.id.tv_order_status).setPadding(5, 5, 5, 5);
        } else {
            baseViewHolder.setVisible(R.id.tv_order_status, false);
        }

        WarpLinearLayout warpLinearLayout = (WarpLinearLayout) baseViewHolder.getView(R.id.warpLinearLayout);
        // Holders are reused, so buttons from the previous bind are cleared before the new set is
        // added; without this they would pile up.
        warpLinearLayout.removeAllViews();
        GlideUtil.loadImg(mContext, "http://img.rental.example/" + houseInfoLook.getImg(), (ImageView) baseViewHolder.getView(R.id.img_house));
        // These flags mark an action under way: a sublet when changed_hands and is_zz are both
        // "1", a shared rent when joint_rent and is_hz are both "1", and a move-out whenever is_tz
        // is anything but "0". A null field here throws NullPointerException.
        boolean isZhuanZuStatus = (houseInfoLook.getChanged_hands().equals("1") && houseInfoLook.getIs_zz().equals("1"));
        boolean isHeZuStatus = (houseInfoLook.getJoint_rent().equals("1") && houseInfoLook.getIs_hz().equals("1"));
        boolean isTuiZuStatus = (!houseInfoLook.getIs_tz().equals("0"));

        // Precedence: is_wy "1" hides all actions, then a move-out shows only its cancel button,
        // then t_type "0" shows only the pay button.
        if ("1".equals(houseInfoLook.getIs_wy())) {
            warpLinearLayout.setVisibility(View.GONE);
        } else if (isTuiZuStatus) {
            warpLinearLayout.setVisibility(View.VISIBLE);
            // While a move-out is pending, cancelling it is the only action offered, and it is
            // routed to cancle.
            warpLinearLayout.addView(makeStatuButton("取消退租", ROOM_STATUS_CANCLE_TUI_ZU, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contractOnListener.cancle(getItem(getClickPostion(baseViewHolder)));
                }
            }));
        } else {
            warpLinearLayout.setVisibility(View.VISIBLE);
            // t_type "0" offers only the deposit payment, ahead of any sublet or shared-rent
            // state.
            if (houseInfoLook.getT_type().equals("0")) {
                warpLinearLayout.addView(makeStatuButton("支付合约金", ROOM_STATUS_PAY_HE_JIN, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A CheckOnListener, when set, takes the payment in place of the contract
                        // listener.
                        if (checkOnListener != null) {
                            checkOnListener.pay(getItem(getClickPostion(baseViewHolder)));
                        } else {
                            contractOnListener.pay(getItem(getClickPostion(baseViewHolder)));
                        }
                    }
                }));
            } else if (isHeZuStatus || isZhuanZuStatus) {
                // With both a sublet and a shared rent under way, both cancel buttons appear, the
                // shared-rent one first.
                if (isHeZuStatus) {
                    warpLinearLayout.addView(makeStatuButton("取消合租", ROOM_STATUS_CANCLE_HE_ZU, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contractOnListener.cancle_joint_rent(getItem(getClickPostion(baseViewHolder)));
                        }
                    }));
                }

                if (isZhuanZuStatus) {
                    warpLinearLayout.addView(makeStatuButton("取消转租", ROOM_STATUS_CANCLE_ZHUAN_ZU, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contractOnListener.cancle_change_rent(getItem(getClickPostion(baseViewHolder)));
                        }
                    }));
                    // Confirming a sublet is offered only once zz_count is above 0, and it is
                    // placed after the cancel button.
                    if (houseInfoLook.getIs_zz().equals("1") && houseInfoLook.getZz_count() > 0) {
                        warpLinearLayout.addView(makeStatuButton("确认转租", ROOM_STATUS_AFRIM_ZHUAN_ZU, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contractOnListener.afirmZhuanZu(getItem(getClickPostion(baseViewHolder)));
                            }
                        }));
                    }
                }
            } else {
                // With nothing under way, shared rent and sublet are each offered only where the
                // house allows them and they are not yet active, and the move-out button is always
                // added last. For example, joint_rent "1", is_hz "0" and changed_hands "0" give
                // the buttons 合租 and 退租.
                if (houseInfoLook.getJoint_rent().equals("1") && houseInfoLook.getIs_hz().equals("0")) {
                    warpLinearLayout.addView(makeStatuButton("合租", ROOM_STATUS_HE_ZU, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contractOnListener.joint_rent(getItem(getClickPostion(baseViewHolder)));
                        }
                    }));
                }
                if (houseInfoLook.getChanged_hands().equals("1") && houseInfoLook.getIs_zz().equals("0")) {
                    warpLinearLayout.addView(makeStatuButton("转租", ROOM_STATUS_ZHUAN_ZU, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contractOnListener.chang_rent(getItem(getClickPostion(baseViewHolder)));
                        }
                    }));
                }
                warpLinearLayout.addView(makeStatuButton("退租", ROOM_STATUS_TUI_ZU, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contractOnListener.return_rent(getItem(getClickPostion(baseViewHolder)));
                    }
                }));
            }
        }

        // The message and call icons are rebound on every bind and do nothing while no contract
        // listener is set.
        baseViewHolder.setOnClickListener(R.id.item_img_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != contractOnListener) {
                    contractOnListener.sendMsg(getItem(getClickPostion(baseViewHolder)));
                }
            }
        });
        baseViewHolder.setOnClickListener(R.id.item_img_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != contractOnListener) {
                    contractOnListener.callPhone(getItem(getClickPostion(baseViewHolder)));
                }
            }
        });
    }


    /**
     * Reads house_type as a number whose hundreds, tens and units digits count 房, 室 and 厅,
     * skipping any zero count. For example, "231" gives 2房3室1厅, "21" gives 2室1厅, and "0", null or
     * an empty value gives 暂无数据. Text that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String handRoomType(String roomType) {
        String type = "";
        int intType = Integer.parseInt(TextUtils.isEmpty(roomType) ? "0" : roomType);

        // roomNum takes every digit above the tens, so "1021" yields 10房2室1厅.
        int roomNum = intType / 100;//房
        int shiNum = (intType - roomNum * 100) / 10;//室
        int tingNum = intType - roomNum * 100 - shiNum * 10;//厅

        if (roomNum > 0) {
            type += roomNum + "房";
        }
        if (shiNum > 0) {
            type += shiNum + "室";
        }
        if (tingNum > 0) {
            type += tingNum + "厅";
        }

        if (TextUtils.isEmpty(type)) {
            type = "暂无数据";
        }
        return type;
    }

    /**
     * Callbacks for the row actions. Each receives the item looked up through the holder when
     * tapped, not when the row was bound.
     */
    public interface ContractOnListener {
        void chang_rent(ContractHouseData item);

        void joint_rent(ContractHouseData item);

        void cancle_change_rent(ContractHouseData item);

        void cancle_joint_rent(ContractHouseData item);

        void pay(ContractHouseData item);

        void sendMsg(ContractHouseData houseInfo);

        void callPhone(ContractHouseData houseInfoLook);

        void cancle(ContractHouseData item);

        void return_rent(ContractHouseData item);

        void afirmZhuanZu(ContractHouseData item);
    }

    private ContractOnListener contractOnListener;

    public void setContractOnListener(ContractOnListener contractOnListener) {
        this.contractOnListener = contractOnListener;
    }


    /**
     * Builds one action button with the given label, tag and click handler, styled alike for every
     * action.
     */
    private View makeStatuButton(String str, String tag, View.OnClickListener listener) {
        Button button = new Button(mContext);
        button.setPadding(2, 2, 2, 2);


        // The width is the screen width divided by 3.5 and truncated, so a 1080 px screen gives
        // 308 px. The height is a fixed 100 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext) / 3.5), 100);
        button.setLayoutParams(params);

        button.setBackgroundResource(R.drawable.btn_shap_bule2_strok);
        button.setTextColor(mContext.getResources().getColor(R.color.color_167fff));
        button.setTextSize(12);
        button.setText(str);
        button.setTag(tag);
        button.setOnClickListener(listener);

        return button;

    }


    /**
     * Optional handler that takes over only the payment button; see the pay branch in
     * convertContract.
     */
    public interface CheckOnListener {
        void pay(ContractHouseData pay);
    }

    private CheckOnListener checkOnListener;

    public void setCheckOnListener(CheckOnListener checkOnListener) {
        this.checkOnListener = checkOnListener;
    }


}
