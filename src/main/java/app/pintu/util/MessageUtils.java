/*
 * Helpers for instant-messaging text. One decides whether a team message is force-pushed to the
 * current account. The others prepend a mention prefix to text and colour that prefix red in a
 * spannable when it opens the text.
 */
package app.pintu.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brisavex.nim.manager.NimManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageUtils {

    /**
     * 是否是强制推送的点对点
     *
     * @param message 消息
     * @return true 是，false 不是
     */
    public static boolean isForcePush(IMMessage message) {
        boolean isForcePushP2P = false;
        // Only team-session messages can qualify. A null force-push list counts as targeting every
        // member; otherwise the current account must appear in the list.
        if (message != null && message.getSessionType() == SessionTypeEnum.Team) {
            MemberPushOption memberPushOption = message.getMemberPushOption();
            if (memberPushOption != null && memberPushOption.isForcePush()
                    && (memberPushOption.getForcePushList() == null
                    || memberPushOption.getForcePushList().contains(NimManager.INSTANCE.getAccount()))) {
                isForcePushP2P = true;
            }
        }

        return isForcePushP2P;
    }


    /**
     * 添加 [有人@你] 前缀
     *
     * @return string
     */
    public static String addMentionPrefix(String content) {
        return "[有人@你] " + content;
    }

    /**
     * 高亮显示 [有人@你]
     * @param mention 待匹配的文本
     * @param spannableString 要设置高亮的文本
     */
    public static void highlightMention(String mention, SpannableString spannableString) {
        // An empty or null input leaves the spannable unchanged.
        if (TextUtils.isEmpty(mention) || TextUtils.isEmpty(spannableString))
            return;
        //高亮处理@
        String regex = "(\\[有人@你\\])";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mention);

        while (matcher.find()){
            int start = matcher.start();
            // Only a match at index 0 is coloured, so a prefix appearing later stays plain.
            // Matches are found in mention but spans are set on spannableString, so both must
            // start with the same text, such as the output of addMentionPrefix.
            if (start != 0) continue;
            int end = matcher.end();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the prefix also turns red,
            // but text inserted before it does not.
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
