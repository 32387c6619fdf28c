/*
 * Going through String.valueOf keeps 2.675f as 2.675, so it rounds up to 2.68.
 */
package com.ralvefen.houserent.client.utils;

import java.math.BigDecimal;

/**
 * 金额保留两位小数 (四舍五入)
 */
public class NumberPointUtils {

    public static String getTwoPointNuber(float number) {
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
