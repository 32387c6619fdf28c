/*
 * Converts a Chinese string to pinyin using a properties table from the raw resource hanyu_pinyin.
 * The table is keyed by each character's uppercase hex code and lists its readings
 * comma-separated. A depth-first recursion appends readings to a shared buffer. A polyphonic
 * character branches and rolls the buffer back after each branch, so every combination is
 * produced. Results go into a shared list without duplicates, using initials or full readings per
 * isSimple. Buffer, list and flag are instance state, so one instance must not run two conversions
 * at once, and the next call clears a previously returned list.
 */
package com.ralvefen.houserent.client.utils;

import android.content.Context;
import android.content.res.Resources;

import com.ralvefen.houserent.client.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 汉字转拼音工具, 支持全拼和首字母, 多音字会生成所有组合
 */
public class HanyuPinyinHelper {

    private StringBuffer buffer = new StringBuffer();
    private List<String> list = new ArrayList<>();
    private Properties properties = new Properties();
    private boolean isSimple = false;//是否选择首字母

    public HanyuPinyinHelper(Context context){
        init(context);
    }

    /**
     * A failed load is only printed and leaves the table empty, so every character is then kept
     * unchanged.
     */
    public  void init(Context context) {
        try {
            Resources resources = context.getResources();
            properties.load(new BufferedInputStream(resources.openRawResource(R.raw.hanyu_pinyin)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc: 返回汉字对应的拼音数组, 多音字的拼音以英文逗号分隔
     */
    public  String[] getHanyuPinyins(char c) {
        // 将参数传递进来的汉字，转换成代码点的形式，即十六进制的代码。
        int codePointOfChar = c;
        // 十六进制的代码转换成大写
        String codepointHexStr = Integer.toHexString(codePointOfChar).toUpperCase();
        // 在资源文件 hanyu_pinyin 中查找 Unicode 码对应的拼音
        String pinyins = (String) properties.get(codepointHexStr);
        // For example, U+4E2D is looked up under the key 4E2D, and a missing key returns null.
        return pinyins == null ? null : pinyins.split(",");
    }

    /**
     * 调用递归算法转换
     */
    public List<String> hanyuPinYinConvert(String string,boolean isSimple) {
        // Null or empty input returns null, not an empty list.
        if (string == null||"".equals(string)) {
            return null;
        }
        this.isSimple=isSimple;
        list.clear();
        buffer.delete(0, buffer.length());
        convert(0, string);
        return list;
    }

    /**
     * 调用递归算法转换, 同时生成首字母和全拼
     */
    public List<String> hanyuPinYinConvert(String string) {
        if (string == null||"".equals(string)) {
            return null;
        }
        list.clear();
        buffer.delete(0, buffer.length());
        // The first pass adds initials and the second adds full pinyin to the same list, so
        // initials come first. The buffer is cleared between the passes.
        isSimple=true;
        convert(0, string);
        buffer.delete(0, buffer.length());
        isSimple=false;
        convert(0, string);
        return list;
    }
    private void convert(int index, String string) {
        // Reached once per complete combination; contains() keeps out duplicates, such as initials
        // of two readings that share a first letter.
        if(index==string.length()){
            String temp = buffer.toString();
            if(!list.contains(temp)){
                list.add(buffer.toString());
            }
        }else{
            char character = string.charAt(index);//获取string中的字符
            // 〇 和常用汉字区间内的字符查表转换
            if ( '〇' == character ||
                 (character >= 0x4E00 && character <= 0x9FA5)
               ) {
                String[]raw_arrayStrings= getHanyuPinyins(character);
                String[] arrayStrings;
                if(raw_arrayStrings==null){
                    arrayStrings=null;
                }else if(raw_arrayStrings.length==0){
                    arrayStrings=null;
                }else{
                    arrayStrings=raw_arrayStrings;
                }

                if (arrayStrings == null) {
                    // 查不到拼音时保留原字符
                    buffer.append(character);
                    convert(index+1, string);//递归调用
                }else if(arrayStrings.length==1){// 非多音字无须回溯
                    if(isSimple){
                        // 只取首字母
                        if(!"".equals(arrayStrings[0])){
                            buffer.append(arrayStrings[0].charAt(0));
                        }
                    }else{
                        // 全拼
                        buffer.append(arrayStrings[0]);
                    }
                    convert(index+1, string);
                }else{// 多音字须要回溯, 逐个尝试每个读音
                    for(int i = 0; i < arrayStrings.length; i++){
                        int len = buffer.length();// 记录回溯位置
                        if(isSimple){
                            // An empty reading adds nothing in initial mode, so that syllable is
                            // skipped.
                            if(!"".equals(arrayStrings[i])){
                                buffer.append(arrayStrings[i].charAt(0));
                            }
                        }else{
                            buffer.append(arrayStrings[i]);
                        }
                        convert(index+1, string);
                        // Truncates back to len so the next reading starts from the same prefix.
                        // For example, with prefix "ab", readings r1 and r2 give "ab"+r1... and
                        // then "ab"+r2...
                        buffer.delete(len, buffer.length());
                    }
                }
            }else{
                // 非汉字字符原样保留
                buffer.append(character);
                convert(index+1, string);
            }
        }
    }

}
