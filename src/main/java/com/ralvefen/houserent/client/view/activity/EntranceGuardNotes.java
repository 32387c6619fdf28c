/*
 * Builds a list screen with a footer and a drop-down popup of time choices. init fills datas and
 * timeList through getData, hands datas to NotesAdapter and timeList to the popup, appends the
 * inflated layout_empower_bottom as footer, then sets the adapter. Onclick on the moth view shows
 * the popup near the right edge and closes it on any pick.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.QuickPay;
import com.ralvefen.houserent.client.view.adapter.NotesAdapter;
import com.ralvefen.houserent.client.view.widget.AutoRecyclerView;
import com.ralvefen.houserent.client.view.widget.CnToolbar;
import com.ralvefen.houserent.client.view.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

public class EntranceGuardNotes extends AppActivity {


    @InjectView(R.id.toolbar)
    CnToolbar toolbar;
    @InjectView(R.id.room)
    TextView room;
    @InjectView(R.id.renter)
    TextView renter;
    @InjectView(R.id.people_list)
    AutoRecyclerView peopleList;
    @InjectView(R.id.moth)
    RelativeLayout moth;

    private NotesAdapter adapter;
    /**
     * Filled by getData before NotesAdapter is built with it.
     */
    List<QuickPay> datas = new ArrayList<>();
    private LinearLayout bottom;
    private SpinerPopWindow<String> mySpinerPopWindow;
    List<String> timeList;

    @Override
    public void onFinishBack() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        peopleList.setLayoutManager(new LinearLayoutManager(this));
        bottom = (LinearLayout) View.inflate(this, R.layout.layout_empower_bottom, null);
        // Must run before the popup is built, because it fills timeList, which the popup receives.
        getData();
        adapter = new NotesAdapter(this, datas);
        //popwindow填充
        mySpinerPopWindow = new SpinerPopWindow<String>(this, timeList);
        adapter.addFooterView(bottom);
        peopleList.setAdapter(adapter);
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_entrance_guard_notes;
    }

    //假数据
    public List<QuickPay> getData() {
        // datas ends up with three entries that are all this same QuickPay instance, each with
        // 1500 and the fixed text.
        QuickPay quickPay = new QuickPay();
        quickPay.setMoney(1500);
        quickPay.setTime("十月的房租");
        for (int i = 0; i < 3; i++) {
            datas.add(quickPay);
        }
        // timeList is rebuilt from the R.array.time resource on each call, with one entry per
        // array item in array order.
        String[] times = getResources().getStringArray(R.array.time);
        timeList = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            timeList.add(times[i]);
        }
        return datas;
    }

    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.moth:
                // The width is fixed to 240 px first, so getWidth on the next line returns it.
                // xPos then leaves a 20 px gap on the display's right side: a 1080 px wide display
                // gives 1080 - 240 - 20 = 820 as the x offset from moth.
                mySpinerPopWindow.setWidth(240);
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE); //获取wm
                int xPos = wm.getDefaultDisplay().getWidth() - mySpinerPopWindow.getWidth() - 20; //向x轴移动的距离
                mySpinerPopWindow.showAsDropDown(moth, xPos, 0); //显示弹窗
                // The callback is set after the popup is shown and again on every tap. A pick only
                // closes the popup; the chosen value and index are not used.
                mySpinerPopWindow.setSelectedCallback(new SpinerPopWindow.SelectedCallback<String>() {
                    @Override
                    public void onSelect(String value, int postion) {
                        mySpinerPopWindow.dismiss();
                    }
                });
                break;
        }
    }
}
