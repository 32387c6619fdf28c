/*
 * Shows a tenant's contracts in a pull-to-refresh list below a header of shortcut blocks and an ad
 * banner, and turns each row action into a server request. init binds the views, registers for
 * EventBus messages, builds the list and starts the contract and banner loads; onResume rechecks
 * the unread-message tip. Every request posts to the same Tenant_api/api path with an api_name
 * entry choosing the operation, and most successful row actions end by calling getMyContract so
 * the list matches the server. The rows live in mDatas, shared with the adapter, and the banner's
 * click targets live in banerList, kept in step with the banner's image list.
 */
package com.ralvefen.houserent.client.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.appinterface.DialogListener;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.ApplyZhuanZuInfo;
import com.ralvefen.houserent.client.entity.bean.ApplyZhuanZuInfoResult;
import com.ralvefen.houserent.client.entity.bean.BannerData;
import com.ralvefen.houserent.client.entity.bean.ContractHouseData;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.entity.bean.HttpResult;
import com.ralvefen.houserent.client.entity.bean.MessageBean;
import com.ralvefen.houserent.client.entity.bean.MessageList;
import com.ralvefen.houserent.client.entity.bean.UrlBase;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.network.HttpServiceImp;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.ralvefen.houserent.client.utils.HouseTypeUtils;
import com.ralvefen.houserent.client.utils.LogPlus;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.view.activity.AppActivity;
import com.ralvefen.houserent.client.view.activity.ContractDetailActivity;
import com.ralvefen.houserent.client.view.activity.EntranceGuardListActivity;
import com.ralvefen.houserent.client.view.activity.LeaseAgreementActivity;
import com.ralvefen.houserent.client.view.activity.LoginActivity;
import com.ralvefen.houserent.client.view.activity.MainPageActivity;
import com.ralvefen.houserent.client.view.activity.MeaageActivity;
import com.ralvefen.houserent.client.view.activity.PayContracMoneyActivity;
import com.ralvefen.houserent.client.view.activity.QuickPayActivity;
import com.ralvefen.houserent.client.view.activity.WebViewActivity;
import com.ralvefen.houserent.client.view.adapter.OrderHouseAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.ChooseDialog;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.ralvefen.houserent.client.view.widget.DialogManger;
import com.ralvefen.houserent.client.view.widget.EditTextDialog;
import com.ralvefen.houserent.client.view.widget.GlideImageLoad;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 功能描述: 我的合约 (租客端)
*/

public class ContractFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Compared against the request code in onActivityResult; a screen started for result with this
     * code makes the contract list reload when it returns.
     */
    public static final int RESULT_CODE = 1000;
    /**
     * Set by the generated injector's inject and set back to null by its reset, so callbacks that
     * may run after reset check these fields first.
     */
    @InjectView(R.id.auto_rv) AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly) TwinklingRefreshLayout swipeLy;
    @InjectView(R.id.toolbar) CnToolbar toolbar;
    private View mHeadView;
    private RecyclerHelper helper;
    private OrderHouseAdapter mAdapter;
    private ChooseDialog mChooseDiaLog;
    private EditTextDialog mTextDialog;
    /**
     * Handed to the adapter when it is built; later loads go through the adapter's setNewDatas
     * rather than through this field.
     */
    private List<ContractHouseData> mDatas = new ArrayList<>();
    private HttpServiceImp httpServiceImp;
    /**
     * Unread-message marker in the header; getMsgList shows or hides it.
     */
    private ImageView mImgNewstips;

    //******************** 头布局 ********************
    private LinearLayout lyHis, lyOrder;
    private LinearLayout skimHistory;
    private LinearLayout myOrder;
    private LinearLayout payRent;
    private LinearLayout entGuard;

    // ******************** 轮播 ********************
    private Banner banner;
    /**
     * Ad entries from the last banner load; banner position n maps to entry n here, which the
     * banner click handler relies on.
     */
    private List<BannerData> banerList = new ArrayList<>();


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_contract;
    }

    @Override
    public void init(View rootView) {
        // Views must be bound first, since the toolbar calls and the list setup below dereference
        // the injected fields.
        ButterKnife.inject(this, rootView);
        // Undone in onDestroy; that pairing stops the bus from delivering MessageBean events to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
        toolbar.setBarTitle("简单租");
        toolbar.setLefImgVisiable(false);
        mChooseDiaLog = new ChooseDialog(getActivity());
        mTextDialog = new EditTextDialog(getActivity());
        httpServiceImp = new HttpServiceImp();
        // initRecycler must run before getUrls, because the header it builds is what assigns
        // banner, which the banner callback writes to.
        initRecycler();
        getMyContract();
        getUrls();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the new-message tip is rechecked each time the user comes back,
        // while the contract list reloads only on pull, events or activity results.
        getMsgList();
    }


    private void initRecycler() {
        mAdapter = new OrderHouseAdapter(mDatas, OrderHouseAdapter.TYPE_CONTRACT);
        // The header is added before the helper builds the list, so it scrolls as the first item
        // above the contracts.
        mAdapter.addHeaderView(getHeaderView());
        LayoutInflater.from(getActivity()).inflate(R.layout.include_enpty_go, null);

        helper = new RecyclerHelper();
        helper.initRecycler(getActivity(), autoRv, swipeLy)
                .setAdapter(mAdapter)
                .setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {
                        // A pull refreshes both the contracts and the banner; getMyContract ends
                        // the refresh animation when its answer arrives.
                        getMyContract();
                        getUrls();
                    }

                    @Override
                    public void onLoadMoreRequested() {
                        // There is no paging: a load-more request only stops the loading indicator
                        // at once.
                        swipeLy.finishLoadmore();
                    }
                })
                .setEmptyView(R.layout.include_enpty_go)
                .setEmptyViewListener(new RecyclerHelper.EmptyViewListener() {
                    @Override
                    public void onClick() {
                        // Assumes the host is MainPageActivity; any other host makes this cast
                        // throw ClassCastException. Tapping the empty view switches to the
                        // fragment at index 1 and checks the matching bottom tab so the tab bar
                        // agrees.
                        MainPageActivity activity = (MainPageActivity) getActivity();
                        activity.selectFragment(1);
                        activity.rgHomeBottom.check(R.id.cb_house);
                    }
                })
                .build();
        mAdapter.setContractOnListener(new OrderListener());
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The title joins city and building with a dash, so a row in city A with building
                // B opens the detail screen titled A-B, keyed by the row's id.
                ContractHouseData houseInfoLook = mAdapter.getItem(i);
                String title = houseInfoLook.getCity() + "-" + houseInfoLook.getBuild_name();
                gotDeatail(String.valueOf(mAdapter.getItem(i).getId()), title);
            }
        });
    }

    private View getHeaderView() {
        // Inflated once; the header's clickable blocks and the banner are kept in fields, and the
        // fragment itself is their click listener, dispatching by view id in onClick.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_head, null);
        mHeadView = view;
        lyHis = (LinearLayout) view.findViewById(R.id.ly_his);
        lyOrder = (LinearLayout) view.findViewById(R.id.ly_order);
        skimHistory = (LinearLayout) view.findViewById(R.id.skim_history);
        myOrder = (LinearLayout) view.findViewById(R.id.my_order);
        payRent = (LinearLayout) view.findViewById(R.id.pay_rent);
        entGuard = (LinearLayout) view.findViewById(R.id.entrance_guard);
        mImgNewstips = (ImageView) view.findViewById(R.id.img_newstips);
        banner = (Banner) view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoad());
        // Started with no images so the banner runs before any data; getUrls supplies the images
        // and starts it again.
        banner.start();
        intiEvent();
        lyHis.setOnClickListener(this);
        lyOrder.setOnClickListener(this);
        skimHistory.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        payRent.setOnClickListener(this);
        entGuard.setOnClickListener(this);
        return view;
    }

    public void intiEvent() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores positions beyond the stored entries: with 3 entries, position 3 opens
                // nothing instead of throwing.
                if (position < banerList.size()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("webUrl", banerList.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // One Intent is reused; each case only sets its target class before starting it, and ids
        // with no case start nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.my_order:
                intent.setClass(getActivity(), LeaseAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.skim_history:
                intent.setClass(getActivity(), MeaageActivity.class);
                startActivity(intent);
                break;
            case R.id.pay_rent: //缴费
                // Only paying rent checks the login status; without a login it opens the login
                // screen instead.
                if (LocalFile.getLoginStatus()) {
                    intent.setClass(getActivity(), QuickPayActivity.class);
                    startActivity(intent);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.entrance_guard:  // 门禁
                intent.setClass(getActivity(), EntranceGuardListActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    private void getUrls() {
        Map<String, Object> urlParm = new HashMap<>();
        urlParm.put("api_name", "get_ad");
        // Assumes the host activity is an AppActivity; this request goes through that activity's
        // mApiImp, not the fragment's httpServiceImp.
        final AppActivity appActivity = (AppActivity) getActivity();
        appActivity.mApiImp.httpPost("Tenant_api/api", urlParm, new DialogNetCallBack<HttpListResult<BannerData>>(false) {
            @Override
            public void requestSuccess(HttpListResult<BannerData> result) {
                // Success is judged by the activity's isRequestNetSuccess; on failure the banner
                // keeps its old images and entries.
                if (appActivity.isRequestNetSuccess(result)) {
                    final List<String> ulrs = new ArrayList<>();
                    LogPlus.e("result:" + GsonUtils.getInstance().toJson(result.getData()));
                    if (result.getData() != null) {
                        // banerList is replaced in the same order the image addresses are built,
                        // so a click position points at the ad it shows.
                        banerList.clear();
                        banerList.addAll(result.getData());
                        for (BannerData bannerData : result.getData()) {
                            // Each stored image name is joined to a fixed media host to form a
                            // loadable address.
                            ulrs.add("http://media.example/" + bannerData.getImg());
                        }
                    }
                    banner.setImages(ulrs);
                    banner.start();
                }
            }
        });
    }


    private void getMyContract() {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "get_heyue");
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<HttpListResult<ContractHouseData>>(false) {
            @Override
            public void requestSuccess(HttpListResult<ContractHouseData> result) {
                // The answer can arrive after the injected views were reset to null, so the
                // refresh layout is checked before stopping its animation.
                if (swipeLy != null) {
                    swipeLy.finishRefreshing();
                }
                // On any failure the list is cleared rather than left stale, so the empty layout
                // set on the helper can take over.
                if (isRequestNetSuccess(result)) {
                    mAdapter.setNewDatas(result.getData());
                } else {
                    mAdapter.setNewDatas(null);
                }
            }
        });
    }


    private void getMsgList() {
        Map<String, Object> map = new HashMap<>();
        // The login token goes with this request; getMyContract sends none.
        map.put("token", RentApplication.getAppToken());
        map.put("api_name", "get_msg_list");

        httpServiceImp.httpPost("Tenant_api/api", map, new DialogNetCallBack<HttpResult<MessageList>>(false) {
            @Override
            public void requestSuccess(HttpResult<MessageList> result) {
                // An answer without data (a failed one) leaves the tip as it is.
                if (result.getData() == null) {
                    return;
                }
                // The three category counts decide the tip: sys 0, pay 2, user 0 makes it visible,
                // and all three at 0 hides it. Each category object must be non-null for these
                // reads.
                int newSys = result.getData().getSys().getCount();
                int newPay = result.getData().getPay().getCount();
                int newUser = result.getData().getUser().getCount();
                if (newSys > 0 || newPay > 0 || newUser > 0) {
                    mImgNewstips.setVisibility(View.VISIBLE);
                } else {
                    mImgNewstips.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Runs on the main thread as the subscription asks, so it may touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(MessageBean bean) {
        // Code 1001 reloads the contracts from the server; 1002 empties the list locally without a
        // request; any other code is ignored.
        if (bean.code == 1001) {
            LogPlus.e("Eventbut == ContactFragment");
            getMyContract();
        } else if (bean.code == 1002){
            mAdapter.setNewDatas(null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init.
        EventBus.getDefault().unregister(this);
    }


    //******************** 调用接口退租 ********************
    private void getReturnRent(String trans_id) {
        // Sends the contract id under trans_id; on success the user sees a toast and the list
        // reloads, otherwise the server's message is toasted.
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "tuizu");
        urlMap.put("trans_id", trans_id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    Toast.makeText(getActivity(), "退租成功", Toast.LENGTH_SHORT).show();
                    getMyContract();
                } else {
                    Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //******************** 调用接口 转租 ********************
    private void changeRent(String id, String message) {

        // Posts the sublet note with the token and row id; on success only the list reloads, on
        // failure showTxt displays the server's message.
        HttpServiceImp httpServiceImp = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "zhuanzu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id", id);
        urlMap.put("msg", message);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    getMyContract();
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }


    //******************** 调用接口 合租 ********************
    private void jointRent(String id, String message) {

        // Same request shape and handling as changeRent, under the hezu operation.
        HttpServiceImp httpServiceImp = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "hezu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id", id);
        urlMap.put("msg", message);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    getMyContract();
                } else {
                    showTxt(result.getMsg());
                }
            }
        });
    }


    // ******************** 取消退租 ********************
    private void getCancle(String trans_id) {
        // Withdraws a move-out request by trans_id and reports the outcome in a toast, reloading
        // the list only on success.
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "qx_tuizu");
        urlMap.put("trans_id", trans_id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                    getMyContract();
                } else {
                    Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    // ******************** 取消合租 ********************
    private void cancleJointRent(int id) {
        // Takes the numeric row id directly and sends it with the token; the outcome is only
        // logged with the server's code and message, so the user sees nothing on failure.
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "qx_hezu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id", id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                Log.e("取消合租--->", "code: " + result.getCode() + "msg: " + result.getMsg());
                if (isRequestNetSuccess(result)) {
                    getMyContract();
                }
            }
        });
    }


    // ******************** 取消转租 ********************
    private void cancleChangeRent(int id) {
        // Mirrors cancleJointRent for the qx_zhuanzu operation: logged result, reload on success,
        // no message to the user.
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "qx_zhuanzu");
        urlMap.put("token", RentApplication.getAppToken());
        urlMap.put("id", id);
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                Log.e("取消转租--->", "code: " + result.getCode() + "msg: " + result.getMsg());
                if (isRequestNetSuccess(result)) {
                    getMyContract();
                }
            }
        });
    }

    // ******************** 发短信 ********************
    private void sendSMS(String smsto) {
        // Opens a messaging app addressed to the number through an smsto URI with ACTION_SENDTO;
        // nothing is sent until the user does so there.
        Uri smsToUri = Uri.parse("smsto:" + smsto);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        startActivity(intent);
    }

    private void showDlg(ContractHouseData houseInfoLook, List<ApplyZhuanZuInfo> data) {
        // The dialog text reads city-building, the contract name, then the fixed label; city A,
        // building B and name C give A-B  C  租赁合约.
        String strContext = houseInfoLook.getCity() + "-" + houseInfoLook.getBuild_name() + "  " + houseInfoLook.getName() + "  "
                + "租赁合约";
        DialogManger dialogManger = new DialogManger(getActivity(), 2, 201,
                new DialogListener() {
                    @Override
                    public void onAfrim(ApplyZhuanZuInfo selectData) {
                        super.onAfrim(selectData);
                        // s_id must be a decimal integer string, or parseInt throws
                        // NumberFormatException before any request is sent.
                        affirmZuanZu(Integer.parseInt(selectData.getS_id()));
                    }

                    @Override
                    public void onCancle() {
                        super.onCancle();
                    }
                }, "确认转租方", strContext, data);
        dialogManger.showDlg();
    }

    /**
     * Confirms the chosen applicant by s_id; the server's message is shown in every case, and the
     * list reloads only on success.
     */
    private void affirmZuanZu(int s_id) {
        HttpServiceImp api = new HttpServiceImp();
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "save_zhuanzu");
        urlMap.put("s_id", s_id);
        api.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<UrlBase>() {
            @Override
            public void requestSuccess(UrlBase result) {
                if (isRequestNetSuccess(result)) {
                    getMyContract();
                }
                showTxt(result.getMsg());
            }
        });
    }


    private void getZuanZuList(final ContractHouseData houseInfoLook) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("api_name", "user_zhuanzu");
        // Asks for the applicants on this contract under hey_id; the dialog is built only when an
        // answer object arrives, with whatever list it carries.
        urlMap.put("hey_id", houseInfoLook.getId());
        httpServiceImp.httpPost("Tenant_api/api", urlMap, new DialogNetCallBack<ApplyZhuanZuInfoResult>() {
            @Override
            public void requestSuccess(ApplyZhuanZuInfoResult result) {
                if (result == null) {
                    return;
                }
                showDlg(houseInfoLook, result.getData());
            }
        });
    }


    private void gotDeatail(String roomId, String title) {
        Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
        // A null or empty id becomes -1, so the detail screen always receives a value under
        // houseId.
        intent.putExtra("houseId", TextUtils.isEmpty(roomId) ? "-1" : roomId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started for result with RESULT_CODE as its request code triggers a reload,
        // whatever result code it returns.
        if (requestCode == RESULT_CODE) {
            getMyContract();
        }
    }

    public void gotoLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }


    /**
     * Receives the row buttons from the adapter. Most actions open a confirm or text dialog first;
     * the two application cancels go straight to the server, pay opens the payment screen and
     * afirmZhuanZu fetches the applicants.
     */
    class OrderListener implements OrderHouseAdapter.ContractOnListener {

        @Override
        public void joint_rent(final ContractHouseData houseInfoLook) {
            // The same EditTextDialog is reused for both notes, so its title and hint are set
            // again on every call before it shows.
            mTextDialog.setTexValue("合租说明").setTexHine("请输入合租说明").show(new EditTextDialog.OnSureListener() {
                @Override
                public void onSure(String value) {
                    jointRent("" + houseInfoLook.getId(), value);
                }
            });
        }

        @Override
        public void chang_rent(final ContractHouseData houseInfoLook) {
            mTextDialog.setTexValue("转租说明").setTexHine("请输入转租说明").show(new EditTextDialog.OnSureListener() {
                @Override
                public void onSure(String value) {
                    changeRent("" + houseInfoLook.getId(), value);
                }
            });
        }

        @Override
        public void return_rent(final ContractHouseData houseInfoLook) {
            // Several actions share mChooseDiaLog, so each sets the description anew, to a string
            // resource here and to an empty string when withdrawing, and no text carries over.
            mChooseDiaLog.setTexValue("确定要退租?").setTexDes(R.string.jinrutuizuluicheng)
                    .show(new ChooseDialog.OnSureListener() {
                        @Override
                        public void onSure() {
                            getReturnRent(String.valueOf(houseInfoLook.getId()));
                        }
                    });
        }

        @Override
        public void cancle(final ContractHouseData houseInfoLook) {
            mChooseDiaLog.setTexValue("确定取消退租?").setTexDes("").show(new ChooseDialog.OnSureListener() {
                @Override
                public void onSure() {
                    getCancle(String.valueOf(houseInfoLook.getId()));
                }
            });
        }

        @Override
        public void cancle_change_rent(ContractHouseData houseInfoLook) {
            cancleChangeRent(houseInfoLook.getId());
        }

        @Override
        public void cancle_joint_rent(ContractHouseData houseInfoLook) {
            cancleJointRent(houseInfoLook.getId());
        }

        @Override
        public void pay(final ContractHouseData houseInfoLook) {
            Intent intent = new Intent(getActivity(), PayContracMoneyActivity.class);
            // Payment is keyed by the house id, not by the contract id the other actions send.
            intent.putExtra("houseId", String.valueOf(houseInfoLook.getHouse_id()));
            startActivity(intent);
        }

        @Override
        public void afirmZhuanZu(final ContractHouseData houseInfoLook) {
            getZuanZuList(houseInfoLook);
        }

        @Override
        public void sendMsg(final ContractHouseData houseInfoLook) {
            // Texts the number from getUsermobile, shown in the dialog, only after the user
            // confirms.
            mChooseDiaLog.setTexValue("确定发送信息?").setTexDes(houseInfoLook.getUsermobile()).show(new ChooseDialog.OnSureListener() {
                @Override
                public void onSure() {
                    sendSMS(houseInfoLook.getUsermobile());
                }
            });
        }

        @Override
        public void callPhone(final ContractHouseData houseInfoLook) {
            mChooseDiaLog.setTexValue("确定拨打房东电话?").setTexDes(houseInfoLook.getUsermobile()).show(new ChooseDialog.OnSureListener() {
                @Override
                public void onSure() {
                    // Dialing goes through HouseTypeUtils.call with the same number after
                    // confirmation.
                    HouseTypeUtils.call(getActivity(), houseInfoLook.getUsermobile());
                }
            });
        }
    }
}
