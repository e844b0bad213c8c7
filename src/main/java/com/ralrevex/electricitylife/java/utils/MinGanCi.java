/*
 * Masks each listed word in a text with asterisks of equal length. The words are checked one after
 * another against the text as it is progressively rewritten.
 */
package com.ralrevex.electricitylife.java.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 敏感词过滤：发布评论前把敏感词替换成 *
 */
public class MinGanCi {

    /**
     * Words are matched literally. Order matters only where words overlap, because an earlier
     * replacement can break a later match.
     */
    private static final String[] WORDS = {
            "法轮功", "赌博", "博彩", "六合彩", "毒品", "冰毒", "海洛因", "摇头丸",
            "枪支", "代开发票", "办证", "色情", "嫖娼", "卖淫", "裸聊", "傻逼", "操你妈", "他妈的"
    };

    public MinGanCi() {
    }

    /**
     * @return 敏感词替换为同样长度的 * 之后的文字
     */
    public String getStringContext(Context context, String text) {
        // Null or empty text is returned unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String result = text;
        for (String word : WORDS) {
            if (result.contains(word)) {
                // replace swaps every occurrence, so a two-character word becomes two asterisks
                // wherever it appears.
                result = result.replace(word, stars(word.length()));
            }
        }
        return result;
    }

    private String stars(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("*");
        }
        return sb.toString();
    }
}
