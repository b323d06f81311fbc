/*
 * Shows text with each decimal digit drawn as an image instead of a glyph. Every setText call
 * copies non-empty text into a SpannableStringBuilder, fills a digit-to-resource map for the
 * chosen style if it is empty, and covers each digit character with a LazyDrawableSpan sized from
 * the text size. The style comes from the textNumberStyle attribute: 1 selects one image set and 2
 * selects another. Once the map is filled, later calls reuse it.
 */
package com.brisavex.base.view.text.number;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.text.span.LazyDrawableSpan;
import com.brisavex.base.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：将文本中的数字转换为对应的数字图片
 */

public class NumberRateTextView extends AppCompatTextView {

    /**
     * Maps each digit character "0" to "9" to a drawable resource id; it is created on the first
     * non-empty setText and stays empty if the style matches no image set.
     */
    private Map<String, Integer> digitDrawables;

    /**
     * Image set selector; the two-argument constructor replaces it with the layout attribute,
     * while the three-argument constructor keeps 1.
     */
    private int styleType = 1;

    public NumberRateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberRateTextView, 0, 0);
            styleType = ta.getInt(R.styleable.NumberRateTextView_textNumberStyle, 1);
            ta.recycle();
        }
        // Text set while the superclass was constructing went through setText before the style
        // attribute above was read, so the current text is applied again to build its spans with
        // that style.
        refreshText();
    }

    public NumberRateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshText();
    }


    private void setFront(int styleType) {
        // Clearing first makes each call replace the whole set; a styleType other than 1 or 2
        // leaves the map empty, so setText finds it empty and calls this again every time, and no
        // digits are converted.
        digitDrawables.clear();
        if (styleType == 1){
            digitDrawables.put("0", R.mipmap.ic_num_yellow_0);
            digitDrawables.put("1", R.mipmap.ic_num_yellow_1);
            digitDrawables.put("2", R.mipmap.ic_num_yellow_2);
            digitDrawables.put("3", R.mipmap.ic_num_yellow_3);
            digitDrawables.put("4", R.mipmap.ic_num_yellow_4);
            digitDrawables.put("5", R.mipmap.ic_num_yellow_5);
            digitDrawables.put("6", R.mipmap.ic_num_yellow_6);
            digitDrawables.put("7", R.mipmap.ic_num_yellow_7);
            digitDrawables.put("8", R.mipmap.ic_num_yellow_8);
            digitDrawables.put("9", R.mipmap.ic_num_yellow_9);
        }else if (styleType == 2){
            digitDrawables.put("0", R.drawable.ic_floating_white_0);
            digitDrawables.put("1", R.drawable.ic_floating_white_1);
            digitDrawables.put("2", R.drawable.ic_floating_white_2);
            digitDrawables.put("3", R.drawable.ic_floating_white_3);
            digitDrawables.put("4", R.drawable.ic_floating_white_4);
            digitDrawables.put("5", R.drawable.ic_floating_white_5);
            digitDrawables.put("6", R.drawable.ic_floating_white_6);
            digitDrawables.put("7", R.drawable.ic_floating_white_7);
            digitDrawables.put("8", R.drawable.ic_floating_white_8);
            digitDrawables.put("9", R.drawable.ic_floating_white_9);
        }

    }

    /**
     * 添加数字span
     *
     * @param context    上下文
     * @param spannable  spannable
     */
    private void addNumberSpans(final Context context, final Spannable spannable, final int digitCount, final int digitHeight) {
        for (Map.Entry<String, Integer> numberKey : digitDrawables.entrySet()) {
            final String numberStr = numberKey.getKey();
            // Quoting makes the key match literally; each key is one digit, so every match covers
            // one character, e.g. "105" gives matches at 0, 1 and 2 across the "1", "0" and "5"
            // passes.
            final Pattern numberPattern = Pattern.compile(Pattern.quote(numberStr));
            Matcher m = numberPattern.matcher(spannable);
            while (m.find()) {
                LazyDrawableSpan[] spans = spannable.getSpans(m.start(), m.end(), LazyDrawableSpan.class);
                boolean addSure = true;
                for (LazyDrawableSpan span : spans) {
                    // A span lying wholly inside the match is replaced by the new one; a span
                    // reaching past the match leaves this digit as it is, so image spans are never
                    // stacked on partly overlapping ranges.
                    if (spannable.getSpanStart(span) >= m.start() && spannable.getSpanEnd(span) <= m.end()) {
                        //重复，先删除,再添加
                        spannable.removeSpan(span);
                    } else {
                        //部分重复，直接跳过
                        addSure = false;
                        break;
                    }
                }
                if (addSure) {
                    spannable.setSpan(new LazyDrawableSpan(context, numberKey.getValue(), digitCount, digitHeight), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * 刷新数字文本
     */
    private void refreshText() {
        if (!TextUtils.isEmpty(getText()))
            setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            // Null or empty text goes to the superclass untouched, without spans.
            if (!TextUtils.isEmpty(text)) {
                if (digitDrawables == null)
                    digitDrawables = new HashMap<>(10);
                if (digitDrawables.isEmpty())
                    setFront(styleType);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Both size arguments get the text size in pixels truncated to int, so a 14.6px
                // text size gives 14.
                addNumberSpans(getContext(), builder, (int) getTextSize(), (int) getTextSize());
                text = builder;
            }
            super.setText(text, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
