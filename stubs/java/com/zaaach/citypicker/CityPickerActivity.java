/*
 * Stand-in for CityPicker 1.x (com.zaaach.citypicker.CityPickerActivity), written from this app's
 * calls: a list of cities (built in code) with a filter box; the tapped city goes back to the
 * caller as extra "picked_city" with RESULT_OK. Back returns RESULT_CANCELED.
 */
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

public class CityPickerActivity extends Activity {

    public static final String KEY_PICKED_CITY = "picked_city";

    private static final String[] CITIES = {
            "北京", "上海", "广州", "深圳", "天津", "重庆", "杭州", "南京", "苏州", "武汉",
            "成都", "西安", "长沙", "郑州", "青岛", "济南", "厦门", "福州", "合肥", "南昌",
            "沈阳", "大连", "长春", "哈尔滨", "石家庄", "太原", "昆明", "贵阳", "南宁", "海口",
            "东莞", "佛山", "珠海", "宁波", "无锡", "兰州", "银川", "西宁", "乌鲁木齐", "拉萨"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint("输入城市名");
        search.setSingleLine();
        ListView list = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES);
        list.setAdapter(adapter);
        root.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter keeps only names starting with the typed text, so "海"
                // finds 海口 but not 上海, and pinyin finds nothing; the library's search also matches
                // pinyin.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, adapter.getItem(position)));
                finish();
            }
        });
    }
}
