/*
 * Turns Chinese text into one lower-case pinyin string with no tones and no separators, used to
 * match names by their spelling. A single lazily created instance holds one output format, and
 * every conversion reuses it.
 */
package com.evlalio.jch.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Full pinyin spelling of Chinese names (pinyin4j), for search by spelling.
 */
public class CityPinyinHelper {

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static CityPinyinHelper instance;
    private HanyuPinyinOutputFormat format;

    /**
     * Lower case and no tones, so spellings compare as plain ASCII; with WITH_V, ü is written as
     * "v".
     */
    private CityPinyinHelper() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Synchronized, so two threads calling this at the same moment cannot each create their own
     * instance.
     */
    public static synchronized CityPinyinHelper getInstance() {
        if (instance == null) {
            instance = new CityPinyinHelper();
        }
        return instance;
    }

    /**
     * Lower-case spelling without tones or separators: "深圳" gives "shenzhen"; other characters
     * are kept (lower-cased).
     */
    public String getSelling(String chinese) {
        try {
            // The separator is empty, so syllables run together. The final true keeps characters
            // that pinyin4j cannot convert, such as digits or Latin letters. Example: "深圳2" gives
            // "shenzhen2".
            return PinyinHelper.toHanYuPinyinString(chinese, format, "", true).toLowerCase();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If pinyin4j rejects the format, the input is returned lower-cased and unconverted,
            // so a search still matches the raw text.
            return chinese.toLowerCase();
        }
    }
}
