/*
 * Static helpers for text that holds tags beginning with <photo_name=. splitByPhotoTag cuts text
 * into plain and tag pieces in order. filterPhotoSegments builds on it to keep either the names
 * extracted by getPhotoName or the plain pieces. getPhotoScale reads a scale value from a tag and
 * falls back to "1".
 */
package app.text.phototag;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhotoTagParser {
    /**
     * 解析可能包含拖尾标签的文本sss<IMAGE_NAME>sss<IMAGE_NAME2>ss返回sss,IMAGE_NAME,sss,IMAGE_NAME2,ss
     *
     * @param text 文本
     * @return 解析标签后的文本部分
     */
    public static List<String> splitByPhotoTag(String text) {
        List<String> resultList = new ArrayList<>();
        // The lazy .*? stops at the first '>', so each tag ends at its own bracket;
        // "ab<photo_name=x>cd" yields "ab", "<photo_name=x>", "cd".
        Pattern photoTagPattern = Pattern.compile("<photo_name=.*?>");
        Matcher matcher = photoTagPattern.matcher(text);
        int lastEnd = 0;
        while (matcher.find()) {
            // Text before a leading tag, or between adjacent tags, is added only when it is
            // non-empty.
            if (matcher.start() > lastEnd) {
                resultList.add(text.substring(lastEnd, matcher.start()));
            }
            resultList.add(text.substring(matcher.start(), matcher.end()));
            lastEnd = matcher.end();
        }

        // Adds the tail after the last tag; text without tags yields one element, and empty text
        // yields an empty list.
        if (lastEnd != text.length()) {
            resultList.add(text.substring(lastEnd, text.length()));
        }
        return resultList;
    }

    public static String getPhotoScale(String text) {
        Pattern pattern = Pattern.compile(",photo_scale=(.*?)>");
        Matcher m = pattern.matcher(text);
        if (m.find()) {
            // Splitting the match on the prefix turns ",photo_scale=0.5/>" into "0.5/>", and the
            // part before "/>" or ">" is returned, here "0.5".
            String[] split = m.group().split(",photo_scale=");
            if (split.length > 1) {
                if (split[1].contains("/>")) return split[1].split("/>")[0];
                if (split[1].contains(">")) return split[1].split(">")[0];
            }
        }
        return "1";//默认缩略图等倍
    }

    /**
     * 获取到image键
     *
     * @return 图片名
     */
    public static String getPhotoName(String text) {
        // Group 2 is the lazily matched text between the prefix (photo_name= or IMG) and the first
        // terminator; "<photo_name=a.jpg,photo_scale=2>" gives "a.jpg".
        Pattern pattern = Pattern.compile("<(photo_name=|IMG)(.*?)(/>|></img>|>|,photo_scale=)");
        Matcher m = pattern.matcher(text);
        if (m.find()) return m.group(2);
        return "";
    }

    /**
     * 过滤字符串中的图片键
     *
     * @param text            文本
     * @param picKeyOrTextMsg item为图片键；否则item为文本
     * @return 文本中的图片键 或 文本
     */
    public static ArrayList<String> filterPhotoSegments(String text, boolean picKeyOrTextMsg) {
        ArrayList<String> picKeys = new ArrayList<>();
        ArrayList<String> textMsg = new ArrayList<>();
        List<String> segments = PhotoTagParser.splitByPhotoTag(text);
        for (int i = 0; i < segments.size(); i++) {
            String segment = segments.get(i);
            // A segment counts as a tag only if it contains both "<photo" and "_name="; every
            // other segment goes to the text list.
            if (segment.contains("<photo") && segment.contains("_name=")) {
                picKeys.add(PhotoTagParser.getPhotoName(segment));
            } else {
                textMsg.add(segment);
            }
        }
        // Both lists are always built, and the flag only picks which one is returned.
        if (picKeyOrTextMsg) return picKeys;
        return textMsg;
    }
}
