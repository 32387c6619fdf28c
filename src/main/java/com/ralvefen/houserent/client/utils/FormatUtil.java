/*
 * Formats numbers as display strings with thousands separators and exactly two decimal places
 * through the shared DecimalFormat df. Each method first rounds the value with BigDecimal.setScale
 * to flag places, or to 0 when no flag is given. The rounding mode is ROUND_UP, except in the
 * three-argument formatFloat, which takes the mode from the caller. df then pads or rounds the
 * result to two places.
 */
package com.ralvefen.houserent.client.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FormatUtil {
	// 取值与 BigDecimal 的舍入模式一致
	public final static int ROUND_UP = BigDecimal.ROUND_UP;// 远离零方向进位
	public final static int ROUND_DOWN = BigDecimal.ROUND_DOWN;// 向零方向截断
	public final static int ROUND_HALF_UP = BigDecimal.ROUND_HALF_UP;// 四舍五入
	public final static int ROUND_HALF_DOWN = BigDecimal.ROUND_HALF_DOWN;// 五舍六入
	public static DecimalFormat df = new DecimalFormat("#,##0.00");

	public static String formatFloat(float data, int flag) {
		// String.valueOf keeps the float's shortest decimal form, so 0.1f becomes 0.1 rather than
		// its exact binary value.
		BigDecimal decimal = new BigDecimal(String.valueOf(data));
		BigDecimal scaled = decimal.setScale(flag, BigDecimal.ROUND_UP);
		return df.format(scaled);
	}

	public static String formatFloat(float data) {
		BigDecimal decimal = new BigDecimal(String.valueOf(data));
		BigDecimal scaled = decimal.setScale(0, BigDecimal.ROUND_UP);
		return df.format(scaled);
	}

	public static String formatDouble(double data, int flag) {
		BigDecimal decimal = BigDecimal.valueOf(data);
		BigDecimal scaled = decimal.setScale(flag, BigDecimal.ROUND_UP);
		return df.format(scaled);
	}

	public static String formatDouble(double data) {
		BigDecimal decimal = BigDecimal.valueOf(data);
		BigDecimal scaled = decimal.setScale(0, BigDecimal.ROUND_UP);
		return df.format(scaled);
	}

	public static String formatString(String data, int flag) {
		// A null or empty string is treated as 0 and gives 0.00; other non-numeric text makes the
		// BigDecimal constructor throw NumberFormatException.
		if (data == null || TextUtils.isEmpty(data)) {
			data = "0";
		}
		BigDecimal decimal = new BigDecimal(data);
		BigDecimal scaled = decimal.setScale(flag, BigDecimal.ROUND_UP);
		return df.format(scaled);
	}

	public static String formatFloat(float data, int flag, int forMode) {
		BigDecimal decimal = new BigDecimal(String.valueOf(data));
		BigDecimal scaled = decimal.setScale(flag, forMode);
		String formatted = df.format(scaled);
		LogPlus.e("formatFloat111 == " + data);
		LogPlus.e("formatFloat == " + formatted);
		return formatted;
	}

	public static String formatString(String data) {
		if (data == null || TextUtils.isEmpty(data)) {
			data = "0";
		}
		BigDecimal decimal = new BigDecimal(data);
		// ROUND_UP at scale 0 moves away from zero. So "2.45" becomes 3 and "0.8" becomes 1,
		// printed as 3.00 and 1.00.
		BigDecimal scaled = decimal.setScale(0, BigDecimal.ROUND_UP);
		return df.format(scaled);
	}

	public static void main(String args[]) {
		test();
	}

	public static void test() {
		DecimalFormat df = new DecimalFormat("#,##0.00");
		String test5 = formatString("0");
		String test6 = formatString("2.45");
		String test7 = formatString("2.456");
		String test8 = formatString("0.8");

		System.out.print("data5 == " + test5);
		System.out.print("data6 == " + test6);
		System.out.print("data7 == " + test7);
		System.out.print("data8 == " + test8);
	}

}
