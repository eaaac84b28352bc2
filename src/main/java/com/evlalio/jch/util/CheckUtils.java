package com.evlalio.jch.util;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class CheckUtils {

    /**
     * Chinese licence plate: a province abbreviation, a letter, then 5 letters or digits (6 for new
     * energy plates); the last one may be 挂, 学, 警, 港 or 澳.
     */
    public static boolean isCarNumberNo(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) {
            return false;
        }
        String regex = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z]"
                + "([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[A-HJ-NP-Z0-9]{6})";
        return carNumber.matches(regex);
    }
}
