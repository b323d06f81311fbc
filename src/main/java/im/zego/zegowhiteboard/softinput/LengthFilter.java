/*
 * Caps a text field's content at maxWords characters, leaving newlines out of the count. Android
 * calls filter for each edit, and it either accepts the insertion or trims it to the remaining
 * room without splitting a surrogate pair. At the limit it lets only leading newlines through, and
 * it shows a toast whenever input is cut.
 */
package im.zego.zegowhiteboard.softinput;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import im.zego.zegowhiteboard.R;

public class LengthFilter implements InputFilter {

    // 输入字数上限
    private int maxWords;

    private Context context;

    public LengthFilter(Context context, int maxWords) {
        this.maxWords = maxWords;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        // For dest "abc\nde" there is one newline, so with maxWords 10 and nothing replaced, keep
        // is 10 - 5 = 5. The replaced span is subtracted whole, newlines included.
        int destLengthEx = dest.length() - dest.toString().replace("\n", "").length();//换行符不计入字数
        int keep = maxWords - (dest.length() - destLengthEx - (dend - dstart));
        // With no room left, only newlines at the start of the insertion get through: "\n\nx"
        // yields "\n\n" with no toast, while "x" yields "" and a toast.
        if (keep <= 0) {
            StringBuilder sb = new StringBuilder();
            boolean showTip = false;
            for (int i = start; i < end; i++) {
                char a = source.charAt(i);
                if (a != '\n') {
                    break;
                } else {
                    sb.append(source.charAt(i));
                }
            }
            if (TextUtils.isEmpty(sb.toString())) {
                showTip = true;
            }
            if (showTip) {
                String text = context.getString(R.string.exceed_words_a, maxWords);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
            return sb.toString();
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Backs off one character if the cut would fall between a surrogate pair; if that
            // leaves nothing, the insertion is dropped.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            StringBuilder sb = new StringBuilder();
            // Each copied newline raises count, so newlines don't use up the quota: keep 2 and
            // "a\nbc" give "a\nb".
            int count = keep - start;
            for (int i = start; i < end; i++) {
                if (i - start < count) {
                    if (source.charAt(i)=='\n'){
                        count++;
                    }
                    sb.append(source.charAt(i));
                }
            }
            // Extending the copy past newlines can move the cut onto a high surrogate, so the
            // trailing one is trimmed again.
            if (sb.length() > 0 && sb.length() < end - start
                    && Character.isHighSurrogate(sb.charAt(sb.length() - 1))) {
                sb.setLength(sb.length() - 1);
            }

            //如果输入被截断，提示超出字数
            if (end - start != sb.length()){
                String text = context.getString(R.string.exceed_words_a, maxWords);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
            return sb.toString();
        }
    }
}
