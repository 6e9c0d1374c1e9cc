/*
 * Converts server keywords to local values and back. A language tag is cut to its lowercase
 * language part, and the sex codes "1" and "2" map to the localized man and woman strings.
 */
package com.evmerex.smartcontrol.framework.config;

import android.content.Context;

import com.evmerex.smartcontrol.R;

import java.util.Locale;

/**
 * 服务器关键字与本地文字的转换
 */
public class KeywordConfig {

    private static final String SEX_MAN = "1";
    private static final String SEX_WOMAN = "2";

    /**
     * 服务器语言标识 (如 "en", "zh_CN") 转为本地语言, e.g. "zh"
     */
    public static String convLanguage(String languageKey) {
        if (languageKey == null || languageKey.length() == 0) {
            return Locale.getDefault().getLanguage();
        }
        // Splits on a hyphen or underscore and keeps the first part, e.g. "zh_CN" gives "zh" and
        // "EN-us" gives "en". Locale.US keeps the lowercasing independent of the device locale.
        return languageKey.split("[-_]")[0].toLowerCase(Locale.US);
    }

    /**
     * 性别代码转文字; 未知代码为空串
     */
    public static String convSex(Context context, String sexCode) {
        if (SEX_MAN.equals(sexCode)) {
            return context.getString(R.string.baseinfo_sex_man);
        } else if (SEX_WOMAN.equals(sexCode)) {
            return context.getString(R.string.baseinfo_sex_woman);
        }
        return "";
    }

    /**
     * 性别文字转代码; 未知文字为空串
     */
    public static String convSex2Code(Context context, String sex) {
        if (context.getString(R.string.baseinfo_sex_man).equals(sex)) {
            return SEX_MAN;
        } else if (context.getString(R.string.baseinfo_sex_woman).equals(sex)) {
            return SEX_WOMAN;
        }
        return "";
    }
}
