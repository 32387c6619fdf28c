/*
 * Shows the details of one rental transaction so that it can be renewed. actionActivity starts the
 * screen with a transaction number in the intent, init reads it back, and every onResume posts it
 * to the trans_info endpoint. A successful reply stores the cost, goods and payment lists and the
 * whole record, sorts the goods into three categories, and then rebuilds the six collapsible
 * sections in a fixed order from that shared state. A failed reply only shows the server's
 * message.
 */
package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.Costs;
import com.ralvefen.houserent.client.entity.bean.Goods;
import com.ralvefen.houserent.client.entity.bean.Pays;
import com.ralvefen.houserent.client.entity.bean.TransInfo;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.view.adapter.AddRecyclerAdapter;
import com.ralvefen.houserent.client.view.widget.StretchLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 续租界面
 */
public class RenewActivity extends AppActivity {

	@InjectView(R.id.sly_house)
	StretchLayout slyHouse;

	@InjectView(R.id.sly_hetong)
	StretchLayout slyHetong;

	@InjectView(R.id.sly_cost)
	StretchLayout slyCost;

	@InjectView(R.id.sly_contract)
	StretchLayout slyContract;

	@InjectView(R.id.sly_item_list)
	StretchLayout slyItemList;

	@InjectView(R.id.sly_rev)
	StretchLayout slyRev;

	@InjectView(R.id.tv_house_host)
	TextView tvHouseHost;

	@InjectView(R.id.img_msg)
	ImageView imgMsg;

	@InjectView(R.id.img_call)
	ImageView imgCall;

	@InjectView(R.id.ly_contract_head)
	LinearLayout lyContractHead;

	/**
	 * Set once in init from the intent extra and sent as the transid parameter of every request;
	 * it is null until init runs.
	 */
	private String transNo = null;
	private List<Costs> costs;
	private List<Goods> goods;
	private List<Pays> pays;

	/**
	 * Goods split by type code: 1 goes to furniture, 2 to electrical and 3 to res. The lists are
	 * rebuilt on each reply.
	 */
	private List<Goods> furniture, res, electrical;

	private TransInfo transInfo;

	/**
	 * Holds only the adapter that getAddRecycleView created last, which after initItemList is the
	 * one for the 其他 list.
	 */
	private AddRecyclerAdapter adapter;

	public static void actionActivity(Activity mBaseActivity, String transNo) {
		Intent intent = new Intent(mBaseActivity, RenewActivity.class);
		intent.putExtra("transNo", transNo);
		mBaseActivity.startActivity(intent);
	}

	@Override
	public void onFinishBack() {
		finish();
	}

	@Override
	public void init(@Nullable Bundle savedInstanceState) {
		transNo = getIntent().getStringExtra("transNo");
		initDefaultToolbar(R.string.zuyuexiangqing);
	}

	@Override
	public int getActivityLayout() {
		return R.layout.activity_renew;
	}

	public static final String ACTION_TYPE = "ACTION_TYPE";

	/**
	 * Fresh lists are created on every reply, so items from an earlier onResume are not kept.
	 * Goods with a type other than 1, 2 or 3 go into none of them. The caller must set goods
	 * before this runs.
	 */
	private void initData(TransInfo transInfo) {
		res = new ArrayList<>();
		furniture = new ArrayList<>();
		electrical = new ArrayList<>();
		this.transInfo = transInfo;
		if (goods != null) {
			for (Goods good : goods) {
				switch (good.getType()) {
				case 1:
					furniture.add(good);
					break;
				case 2:
					electrical.add(good);
					break;

				case 3:
					res.add(good);
					break;
				}
			}
		}

		// Runs only after transInfo and the category lists are assigned, because every section
		// reads them.
		initDatas();
	}

	private void getTrans() {
		Map<String, Object> urlParm = new HashMap<>();
		urlParm.put("transid", transNo);
		mApiImp.httpPost("Api/trans_info", urlParm, new DialogNetCallBack<TransInfo>() {
			@Override
			public void requestSuccess(TransInfo basebean) {
				if (isRequestNetSuccess(basebean)) {
					costs = basebean.getCosts();
					goods = basebean.getGoods();
					pays = basebean.getPays();
					initData(basebean);
				} else {
					showTxt(basebean.getMsg());
				}
			}
		});
	}

	/**
	 * Each section clears its own layout before adding rows, so the rebuild after every onResume
	 * replaces the earlier rows instead of appending to them.
	 */
	private void initDatas() {
		initHouseinfo();

		initHeTong();

		initCost();

		initContract();

		initItemList();

		initRev();
	}

	private void initHouseinfo() {
		String form = "";
		// The house type packs three digits: hundreds are rooms, tens are halls and units are
		// bathrooms. For example, 321 gives 3, 2 and 1 and is shown as 3室2厅1卫, while 100 has no
		// hall and no bathroom and is shown as 单房.
		int type = transInfo.getTrans().getHouse_type();
		int shi = (type / 100);
		int ting = (type / 10) % 10;
		int wei = type % 10;

		String houseType;
		if (ting == 0 && wei == 0) {
			houseType = "单房";
		} else
			houseType = shi + "室" + ting + "厅" + wei + "卫";

		// Each name is followed by a space, e.g. "床 衣柜 ". No goods list leaves it empty.
		if (goods != null) {
			for (Goods good : goods) {
				form += good.getName() + " ";
			}
		}
		slyHouse.autoCleanAllView();
		slyHouse.setStretchTitle("房屋概论");
		slyHouse.setAutoLyPadding(8, 0, 0, 8);
		slyHouse.autoAddView(getAddTextView("楼宇：" + transInfo.getTrans().getBuild_name(), "房号："
		        + transInfo.getTrans().getName()));
		slyHouse.autoAddView(getAddTextView("面积：" + transInfo.getTrans().getArea(), "户型：" + houseType));
		slyHouse.autoAddView(getAddTextView("配套：" + form, ""));
	}

	private void initHeTong() {
		slyHetong.autoCleanAllView();
		slyHetong.setStretchTitle("合同双方");
		slyHetong.setAutoLyPadding(8, 0, 0, 8);
		slyHetong.autoAddView(getAddTextView("出租方：" + transInfo.getTrans().getOwner_name(), ""));
		slyHetong.autoAddView(getAddTextView("承租房：" + transInfo.getTrans().getCuster_name(), "身份证"));

	}

	private void initCost() {
		slyCost.autoCleanAllView();
		slyCost.setStretchTitle("费用单");
		slyCost.setAutoLyPadding(8, 0, 0, 8);
		// A non-empty update_moneys string replaces the original amount. An item whose
		// update_moneys is 750 shows ￥750. When update_moneys is empty, the item shows ￥ followed
		// by the original amount converted by String.valueOf.
		for (Costs c : costs) {
			String moneys = (c.getUpdate_moneys() == null || TextUtils.isEmpty(c.getUpdate_moneys())) ? String
			        .valueOf(c.getMoneys()) : c.getUpdate_moneys();
			slyCost.autoAddView(getAddTextView(c.getCost_name(), "￥" + moneys));
		}

	}

	private void initContract() {
		slyContract.autoCleanAllView();
		slyContract.setStretchTitle("合约条款");
		slyContract.setAutoLyPadding(8, 0, 0, 8);
		slyContract.autoAddView(getAddTextView("起止时间",
		        transInfo.getTrans().getBegin_date() + "至" + transInfo.getTrans().getEnd_date()));
		slyContract.autoAddView(getAddTextView("租期", transInfo.getTrans().getRenting_time() + "月"));
		slyContract.autoAddView(getAddTextView("双方权利义务", ""));
	}

	/**
	 * initData always creates the three lists, so all three sub-lists are added, each one even
	 * when it is empty, with a grey divider before the second and the third.
	 */
	private void initItemList() {
		slyItemList.autoCleanAllView();
		slyItemList.setStretchTitle("物品清单");
		slyItemList.setAutoLyPadding(8, 0, 0, 8);
		if (furniture != null) {
			slyItemList.autoAddView(getAddRecycleView("家具", furniture));

		}
		if (electrical != null) {
			slyItemList.autoAddView(getAddLine());
			slyItemList.autoAddView(getAddRecycleView("电器", electrical));
		}
		if (res != null) {
			slyItemList.autoAddView(getAddLine());
			slyItemList.autoAddView(getAddRecycleView("其他", res));
		}
	}

	private void initRev() {
		slyRev.autoCleanAllView();
		slyRev.setStretchTitle("费用清单");
		slyRev.setAutoLyPadding(8, 0, 0, 8);
		// The total sums cal_moneys only, while each row below may show update_moneys instead, so
		// the total can differ from the rows shown. Two payments of 100 and 50 give the float
		// 150.0, which is shown as ￥150.0.
		float money = 0f;
		for (Pays cost : pays) {
			money += cost.getCal_moneys();
		}
		slyRev.autoAddView(getAddTextView("合计", "￥" + money));
		for (Pays cost : pays) {
			String moneys = (cost.getUpdate_moneys() == null || TextUtils.isEmpty(cost.getUpdate_moneys())) ? String
			        .valueOf(cost.getCal_moneys()) : cost.getUpdate_moneys();
			slyRev.autoAddView(getAddTextView(cost.getCost_name(), "￥" + moneys));
		}
	}

	private View getAddTextView(String tag, String value) {
		// Inflated with no parent, it gives one row with tag as the left text and value as the
		// right text. An empty value leaves the right side blank.
		View addView = LayoutInflater.from(RenewActivity.this).inflate(R.layout.layout_add_two_txt, null);
		TextView tv_add_tag = (TextView) addView.findViewById(R.id.tv_add_tag);
		TextView tv_add_value = (TextView) addView.findViewById(R.id.tv_add_value);
		tv_add_tag.setText(tag);
		tv_add_value.setText(value);

		return addView;
	}

	private View getAddRecycleView(String titldStr, List<Goods> items) {
		View addView = LayoutInflater.from(RenewActivity.this).inflate(R.layout.layout_add_recycle, null);
		RecyclerView mRecyclerView = (RecyclerView) addView.findViewById(R.id.add_recycler);
		TextView title_name = (TextView) addView.findViewById(R.id.title_name);
		title_name.setText(titldStr);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);
		adapter = new AddRecyclerAdapter(items);
		mRecyclerView.setAdapter(adapter);
		return addView;
	}

	private View getAddLine() {
		return LayoutInflater.from(RenewActivity.this).inflate(R.layout.layout_grey_line, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, so coming back to the screen reloads the transaction and
		// rebuilds all sections.
		getTrans();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
