/*
 * Shows the current user's contacts as a letter-sorted list that a side bar can scroll to any
 * letter. Each onResume posts the uid and app token to api/get_friend. A non-empty reply goes
 * through sortContacts, which gives every contact a letter key from its name and sorts by
 * PinyinComparator before the adapter gets the list. A failed or empty reply gives the adapter
 * null. Pull-to-refresh and load-more only end their gestures, so data is fetched only on resume.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.appinterface.PullLoadRvListener;
import com.ralvefen.houserent.client.entity.LocalFile.LocalFile;
import com.ralvefen.houserent.client.entity.bean.ContactsBean;
import com.ralvefen.houserent.client.entity.bean.HttpListResult;
import com.ralvefen.houserent.client.network.DialogNetCallBack;
import com.ralvefen.houserent.client.utils.CharacterParser;
import com.ralvefen.houserent.client.utils.RecyclerHelper;
import com.ralvefen.houserent.client.utils.SortPinYinToLetter;
import com.ralvefen.houserent.client.view.adapter.ContactAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.SideBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsActivity extends AppActivity {

    @InjectView(R.id.auto_rv)
    AutoRecyclerView autoRv;
    @InjectView(R.id.swipe_ly)
    TwinklingRefreshLayout swipeLy;
    @InjectView(R.id.sidebar)
    SideBar sidebar;
    @InjectView(R.id.dialog)
    TextView tvdialog;
    private ContactAdapter mAdapter;
    /**
     * Shared by the recycler setup and the side bar listener, which scrolls the list through this
     * same manager.
     */
    private LinearLayoutManager manager;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToorbar(R.string.txt_contacts_title);
        initRecycler();
        // Lets the side bar show the touched letter in tvdialog.
        sidebar.setTextView(tvdialog);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter returns -1 when no contact key starts with that letter; in that case
                // the list does not move.
                int postion = mAdapter.getFirstLetterPostion(s.charAt(0));
                if (postion != -1)
                    autoRv.moveToPosition(manager, autoRv, postion);
            }
        });

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_contacts;
    }

    /**
     * The builder chain wires adapter, manager, divider and pull listener onto autoRv inside
     * swipeLy; build() finishes the setup.
     */
    private void initRecycler() {
        manager = new LinearLayoutManager(this);
        mAdapter = new ContactAdapter(new ArrayList<ContactsBean>());
        RecyclerHelper helper = new RecyclerHelper();
        helper.initRecycler(this, autoRv, swipeLy)
                .setAdapter(mAdapter)
                .setLinearLayoutManager(manager)
                .setDefaultDecoration(this)
                .setPullLoadRvListener(new PullLoadRvListener() {
                    @Override
                    public void onRefresh() {
                        // Ends the refresh gesture at once without reloading; the list only
                        // changes in onResume.
                        swipeLy.finishRefreshing();
                    }

                    @Override
                    public void onLoadMoreRequested() {
                        swipeLy.finishLoadmore();
                    }
                }).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the foreground, so changes made on other screens
        // appear on return.
        loadData();
    }

    /**
     * 获取联系人列表
     */
    private void loadData() {
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("uid", LocalFile.getUid());
        parMap.put("token", RentApplication.getAppToken());
        mApiImp.httpPost("api/get_friend", parMap, new DialogNetCallBack<HttpListResult<ContactsBean>>() {
            @Override
            public void requestSuccess(HttpListResult<ContactsBean> result) {
                if (isRequestNetSuccess(result)) {
                    // Null data, an empty list and a failed request all end in setNewDatas(null).
                    if (result.getData() != null && result.getData().size() > 0) {
                        mAdapter.setNewDatas(sortContacts(result.getData()));
                    } else {
                        mAdapter.setNewDatas(null);
                    }

                } else {
                    mAdapter.setNewDatas(null);

                }
            }
        });

    }

    /**
     * Writes a sort key into each contact, sorts the given list in place and returns that same
     * list.
     */
    private List<ContactsBean> sortContacts(List<ContactsBean> houseContacts) {
        CharacterParser parser = CharacterParser.getInstance();// 汉字转换成拼音
        // The parser gets a context before any name is converted.
        parser.setContext(this);
        for (ContactsBean contact : houseContacts) {
            String pinyin = SortPinYinToLetter.pinYinToLetter(parser, contact.getUname());
            contact.setSort_char(pinyin);
        }
        Collections.sort(houseContacts, new PinyinComparator());
        return houseContacts;
    }

    /**
     * Orders "@" before everything and "#" after everything; other keys compare as plain strings,
     * and equal keys keep their order.
     */
    private class PinyinComparator implements Comparator<ContactsBean> {
        @Override
        public int compare(ContactsBean o1, ContactsBean o2) {
            // Equality is tested first, so two "@" keys or two "#" keys give 0 rather than -1.
            // Examples: "@" against "B" gives -1, "#" against "A" gives 1, and "B" against "A"
            // falls through to compareTo and is positive.
            if (o1.getSort_char().equals(o2.getSort_char())) {
                return 0;
            } else if (o1.getSort_char().equals("@")
                    || o2.getSort_char().equals("#")) {
                return -1;
            } else if (o1.getSort_char().equals("#")
                    || o2.getSort_char().equals("@")) {
                return 1;
            } else {
                return o1.getSort_char().compareTo(o2.getSort_char());
            }
        }

    }
}
