package com.taldavel.libsly.utils;

/**
 * 二进制/十六进制/八进制换算, 用于紧急开门的临时密码.
 */
public class BinHexOctUtils {

    /**
     * 临时密码: 锁编号 bleNum (四位十六进制锁号逐位换成十进制后拼成的数, 最大 15151515 < 2^24)
     * 与天数 dayCount (自 2017-01-01 起) 按二进制位异或, 取低 24 位, 写成 8 位八进制数字 (每位 0-7).
     * 返回值的十进制写法就是这些八进制数字, 调用方左侧补零到 8 位. 同一把锁同一天的密码相同.
     */
    public static int createTemporaryPw(int dayCount, int bleNum) {
        int bits = (bleNum ^ (dayCount << 12 | dayCount)) & 0xFFFFFF;
        return Integer.parseInt(Integer.toOctalString(bits));
    }
}
