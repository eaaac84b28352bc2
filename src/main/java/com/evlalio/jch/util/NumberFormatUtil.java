package com.evlalio.jch.util;

import java.math.BigDecimal;

/**
 * Number display: scores to one decimal, distances to two.
 */
public class NumberFormatUtil {

    public static float getRealRate(double rate) {
        return BigDecimal.valueOf(rate).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String getRealDistance(double distance) {
        return BigDecimal.valueOf(distance).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
