/*
 * Single-line search field styled in code: text size and colours, a leading search icon, dp-based
 * padding, a Search key on the keyboard and a rounded background. changeTextColor swaps only the
 * text colour later.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;

import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

public class SearchView extends androidx.appcompat.widget.AppCompatEditText {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Keeps Enter from inserting a newline, so the keyboard's action key sends the Search
        // action instead.
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(getResources().getColor(R.color.mainBgColor));
        setHintTextColor(ResourceHelper.getInstance().getColor(R.color.home_text_search_color));
        // The freshly loaded drawable has no bounds yet, so it is given its intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.selector_search), null, null, null);
        // Gap between the search icon and the text.
        setCompoundDrawablePadding(ResourceHelper.getInstance().dpToPx(2.0F));
        final int padding = ResourceHelper.getInstance().dpToPx(10.0F);
        final int padding_v = ResourceHelper.getInstance().dpToPx(6.0F);
        // 10dp at the sides, 6dp at top and bottom.
        setPadding(padding, padding_v, padding, padding_v);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setBackgroundResource(R.drawable.shape_edittext_home_bg);
    }

    /**
     * Changes only the typed text's colour; the hint colour set in the constructor stays.
     */
    public void changeTextColor() {
        this.setTextColor(getResources().getColor(R.color.toastColor));
    }
}
