/*
 * Lazily created singleton that wraps one HanyuPinyinHelper; setContext must be called before
 * getSelling, which otherwise has no helper to use.
 */
package com.ralvefen.houserent.client.utils;

import android.content.Context;

import java.util.List;

/**
 * 汉字转拼音, 用 HanyuPinyinHelper 查 R.raw.hanyu_pinyin; 多音字取第一个读音组合.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private HanyuPinyinHelper helper;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public void setContext(Context context) {
        if (helper == null) {
            // Keeps the application context so no activity is retained; later calls do not replace
            // the first helper.
            helper = new HanyuPinyinHelper(context.getApplicationContext());
        }
    }

    /**
     * 整个字符串的全拼 (非汉字原样保留)
     */
    public String getSelling(String chs) {
        List<String> list = helper.hanyuPinYinConvert(chs, false);
        return list == null || list.isEmpty() ? "" : list.get(0);
    }
}
