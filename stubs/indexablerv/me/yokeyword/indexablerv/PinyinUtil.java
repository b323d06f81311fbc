/* Stand-in for the IndexableRecyclerView library (not served here): Chinese characters to pinyin, through ICU's Han-Latin transliterator. */
package me.yokeyword.indexablerv;

import android.icu.text.Transliterator;

public final class PinyinUtil {
    private static Transliterator transliterator;

    private PinyinUtil() {}

    /** The text with each Chinese character replaced by its pinyin, lower case, without tone marks or spaces; other characters stay. */
    public static synchronized String getPingYin(String text) {
        if (text == null || text.isEmpty()) return "";
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        return transliterator.transliterate(text).replace(" ", "");
    }

    /** The index letter for a text: the first letter of its pinyin, upper case, or "#" when that is no latin letter. */
    static String indexLetter(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) return "#";
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
