/*
 * Picks a one-character index for sorting a name: the first pinyin character from getSelling,
 * upper-cased, if it is A–Z, otherwise "#". An empty name or empty pinyin also gives "#". For
 * example, "zhang" gives "Z", while "1abc" gives "#".
 */
package com.ralvefen.houserent.client.utils;

import android.text.TextUtils;

public class SortPinYinToLetter {
    public static String pinYinToLetter(CharacterParser characterParser,String strName){
      String letter="#";
        if (!TextUtils.isEmpty(strName)){
            String pinYin = characterParser.getSelling(strName);
            if (TextUtils.isEmpty(pinYin) || pinYin.length()<1){
               return letter;
            }
            letter = pinYin.substring(0, 1).toUpperCase();
            if (TextUtils.isEmpty(letter)){
                return  letter;
            }
            // Only a single ASCII capital matches; digits, symbols and other scripts fall to "#".
            if (letter.matches("[A-Z]")){
                letter=letter.toUpperCase();
            }else{
               letter="#";
            }
        }
        return letter;
    }
}
