/*
 * Turns house codes into display text and styles labels, and can start a phone call. getType
 * spreads up to three code characters over a fixed three-part layout. getHouseType maps a numeric
 * code to one of three labels, and setHouseType then colours a TextView by that label.
 */
package com.ralvefen.houserent.client.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvefen.houserent.client.R;

public class HouseTypeUtils {

    public static String getType(String houseType) {
        LogPlus.e("houseType--->"+houseType);
   String str;
        // Null and "0" both become "0", so the result is "0房0厅0室".
        if (houseType == null || houseType.equals("0")) {
           str="0";
        }else{
          str=houseType;

        }
        // Each of the first three characters is used as is and any missing position stays '0', so
        // "21" gives '2', '1', '0'; characters after the third are dropped.
        char[] arr= str.toCharArray();
        char type0='0';
        char type1='0';
        char type2='0';
        if (arr.length>=1){
            type0=  arr[0];
        }
        if (arr.length>=2){
            type1=  arr[1];
        }
        if (arr.length>=3){
            type2=  arr[2];
        }
        return type0 + "房" +type1 + "厅" + type2 + "室";
    }


    /**
     * 拨打电话
     *
     * @param context
     * @param num
     */
    public static void call(Context context, String num) {
        // A null or empty number only shows a short toast and starts no call.
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(context,"暂无号码",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
        // Without the CALL_PHONE permission already granted, this returns quietly: no call and no
        // message.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.startActivity(intent);
    }


    public static String getHouseType(String houseType){
        String ret="";
        // Null or empty is read as code 0; any non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        houseType=TextUtils.isEmpty(houseType)?"0":houseType;
        int type=Integer.parseInt(houseType);

        if(type==0){
         ret="直租";
        }else if(type==1){
           ret="合租";
        }else if(type==2){
            ret="转租";
        }
        // Codes other than 0, 1 and 2 give an empty string.
        return ret;
    }

    /**
     * Expects one of the three labels from getHouseType; any other text is set without changing
     * colour or background, and a null label throws at equals.
     */
    public static void setHouseType(Context context,String houseType,TextView text){
        text.setText(houseType);
        if(houseType.equals("直租")){
            text.setTextColor(context.getResources().getColor(R.color.white));
            text.setBackground(context.getResources().getDrawable(R.drawable.txt_shap_green_strok));
        }else if(houseType.equals("合租")){
            text.setTextColor(context.getResources().getColor(R.color.white));
            text.setBackground(context.getResources().getDrawable(R.drawable.txt_shap_blue2_strok));
        }else if(houseType.equals("转租")){
            text.setTextColor(context.getResources().getColor(R.color.white));
            text.setBackground(context.getResources().getDrawable(R.drawable.txt_shap_red_strok));
        }
    }

}
