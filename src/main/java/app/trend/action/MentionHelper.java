/*
 * Turns mention markup in a string into styled, clickable spans on a TextView or
 * ExpandableTextView, and tracks mentions in a DeletableEditText so each one is deleted as a
 * single unit. For display, display builds a SpannableString through buildSpannable, which hides
 * each markup's opener and uid tail behind DrawableSpans and covers the whole markup with a
 * MentionSpan. applyText then sets the text and, when links are enabled, installs a touch handler
 * that sends taps either to a span or to a callback. For editing, bindEditText hooks a
 * TextWatcher: handleBeforeChange flags deletions, recordChange stores the change and shifts token
 * offsets, and handleAfterChange removes a whole mention when the character right after it is
 * deleted. The mention tokens and the click-timing flags are static, so every instance and every
 * rendered view shares them.
 */
package app.trend.action;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.trend.TrendTag;
import com.brisavex.base.module.AppRouter;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.base.view.text.DrawableSpan;
import com.brisavex.base.view.text.ExpandableTextView;
import com.brisavex.base.view.text.LinkTouchMovementMethod;
import com.brisavex.trend.R;
import com.brisavex.trend.TopicActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders mention markup as clickable spans and tracks mentions typed into an edit text.
 */
public class MentionHelper {
    /**
     * Mentions currently in the edit text, keyed by name. The map is static, so all helpers share
     * it, and clearMentions or an edit in any bound field affects every one of them. recordChange
     * keeps each token's start in step with edits.
     */
    private static final ArrayMap<String, MentionToken> tokens =
            new ArrayMap<>();
    // Stores compiled mention pattern for parsing markup.
    private static final Pattern altNamePattern = Pattern.compile("<alt_name=([^<>]+),alt_uid=([^(<>)]+)>");
    // Stores compiled topic pattern for parsing markup.
    private static final Pattern topicPattern = Pattern.compile("#([^#]{1,40})#");
    // Stores compiled reply mention pattern for parsing markup.
    private static final Pattern repNamePattern = Pattern.compile("<rep_name=([^<>]+),rep_uid=([^(<>)]+)>");
    /**
     * Text color for MentionSpans whose uid does not contain "family". It is resolved once, when
     * the class initializes.
     */
    private static final int linkColor =
            com.brisavex.base.library.AppHelper.INSTANCE.getColor(R.color.blue_4dadff);
    /**
     * Text color for MentionSpans whose uid contains "family".
     */
    private static final int familyLinkColor =
            com.brisavex.base.library.AppHelper.INSTANCE.getColor(R.color.blue_4dadff);

    /**
     * Edit text set by bindEditText; deleteRange does nothing while it is null.
     */
    private DeletableEditText editText;
    /**
     * editStart, editCount and editBefore hold the last onTextChanged arguments, which
     * handleAfterChange reads to size the change.
     */
    private int editStart;
    private int editCount;
    private int editBefore;
    /**
     * True when the pending change removes more characters than it inserts; set in
     * beforeTextChanged.
     */
    private boolean deleting;
    /**
     * Time of the latest ACTION_DOWN on any mention view, used to tell a quick tap from a long
     * press.
     */
    private static long lastClickTime;
    /**
     * Set when a tap away from any span went to the listener; MentionSpan.onClick does nothing
     * while it is set. It is reset at the start of every touch event.
     */
    private static boolean clickHandled;

    /**
     * Sets the spannable on a TextView, or on an ExpandableTextView. Only when clickable does it
     * install the link movement method and touch handlers on both the inner text view and the
     * outer view. For a plain TextView both calls target the same view, so the second listener
     * replaces the first. Any other view type is left untouched.
     */
    private static void applyText(View view, SpannableString string, com.brisavex.base.library.ResultCallback<Void> callback, boolean clickable) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(string);
            if (clickable) {
                textView.setMovementMethod(LinkTouchMovementMethod.getInstance());
                setTouchHandler(textView, string, callback);
                setTouchHandler(view, string, callback);
            }
            return;
        } if (view instanceof ExpandableTextView) {
            ExpandableTextView textView = (ExpandableTextView) view;
            textView.setText(string);
            if (clickable) {
                TextView target = textView.getTextView();
                target.setMovementMethod(LinkTouchMovementMethod.getInstance());
                setTouchHandler(target, string, callback);
                setTouchHandler(view, string, callback);
            }
            return;
        }
    }

    private boolean removeMentionBeforeCursor(int endIndex, int inputLen) {
        if (inputLen != 1) {
            return false;
        }
        int size = tokens.size();
        for (int i = 0; i < size; ++i) {
            MentionToken token = tokens.valueAt(i);
            if (token.start + token.text.length() == endIndex - 1) {
                deleteRange(token.start, token.text.length() + 1);
                // Returns right after removing, so the loop never runs on over the changed map.
                tokens.remove(token.name);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes [start, start + len - 1) from the edit text, so callers pass len one larger than the
     * span to remove. The replace fires the TextWatcher again, but as a multi-character deletion,
     * so removeMentionBeforeCursor returns false on that nested pass.
     */
    private void deleteRange(int start, int len) {
        if (editText == null) {
            return;
        }

        int end = start + len - 1;
        if (start >= 0 && editText.getText().length() >= end) {
            editText.getEditableText().replace(start, end, "");
        }

        // Re-renders the remaining text so any markup left in it gets its spans again, then puts
        // the caret at the end.
        showWithFlags(editText, editText.getText().toString(), false, true, null);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Keeps the caret from landing inside a mention by moving it to the mention's end. The move
     * happens only while that offset lies inside the text, and true is returned even when no move
     * was made.
     */
    private static boolean adjustSelection(DeletableEditText view, int start, int end) {
        int size = tokens.size();
        for (int i = 0; i < size; ++i) {
            MentionToken token = tokens.valueAt(i);
            // contains excludes token.start, so a caret placed just before the mention stays where
            // it is. Only the selection start is checked.
            if (token.contains(start)) {
                if (view.getText().length() >= token.start + token.text.length()) {
                    view.setSelection(token.start + token.text.length());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Edits are tracked only after this call; a null view is ignored and the earlier binding
     * stays. Android calls the three watcher methods in order for each change, and
     * handleAfterChange relies on the values stored by the first two.
     */
    public void bindEditText(DeletableEditText view) {
        if (view == null) {
            return;
        }
        editText = view;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
                handleBeforeChange(seq, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence seq, int start, int before, int count) {
                recordChange(seq, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable seq) {
                handleAfterChange(seq);
            }
        });
        // Whenever the selection changes, adjustSelection moves the caret out of any mention it
        // lands in.
        view.setOnSelectionChangeListener((start, end) -> adjustSelection(view, start, end));
    }



    /**
     * Returns names in the map's iteration order; the array is empty, not null, when no mention is
     * tracked.
     */
    public String[] getMentionNames() {
        int count = tokens.size();
        String[] names = new String[count];
        for (int i = 0; i < count; ++i) {
            names[i] = tokens.valueAt(i).name;
        }
        return names;
    }

    /**
     * Collects ids from names of the form family_<id>, so "family_12" gives 12. Names whose
     * remainder does not convert to a positive number are skipped.
     */
    public List<Long> getFamilyIds() {
        List<Long> uidList = new ArrayList<>();
        String[] names = getMentionNames();
        if (names != null) {
            for (String name : names) {
                if (name.startsWith("family_")) {
                    name = name.replace("family_", "");
                    long id = CommUtil.INSTANCE.toLong(name,-1);
                    if (id > 0) {
                        uidList.add(id);
                    }
                }
            }
        }
        return uidList;
    }

    /**
     * Collects ids from names with neither a family_ nor a # prefix, keeping only positive
     * results. So "42" gives 42, while "#7" and "family_3" are ignored.
     */
    public List<Long> getUserIds() {
        List<Long> uidList = new ArrayList<>();
        String[] names = getMentionNames();
        if (names != null) {
            for (String name : names) {
                if (!name.startsWith("family_") && !name.startsWith("#")) {
                    long id = CommUtil.INSTANCE.toLong(name, -1);
                    if (id > 0) {
                        uidList.add(id);
                    }
                }
            }
        }

        return uidList;
    }

    /**
     * Registers a mention at offset start unless one with this name already exists. For a
     * duplicate name, the first token keeps its text and start.
     */
    public void addMention(String name, String text, int start) {
        MentionToken token = tokens.get(name);
        if (token == null) {
            token = new MentionToken();
            token.name = name;
            token.text = text;
            token.start = start;
            tokens.put(name, token);
        }
    }

    /**
     * Stores the change for handleAfterChange, then shifts every token that begins at or after the
     * end of the replaced range by count - before. Example: inserting 3 characters at 2 (before 0)
     * moves a token at 10 to 13, while a token at 1 stays.
     */
    public void recordChange(CharSequence seq, int start, int before, int count) {
        editStart = start;
        editCount = count;
        editBefore = before;
        for (int i = 0; i < tokens.size(); ++i) {
            MentionToken token = tokens.valueAt(i);
            if (token.start >= start + before) {
                token.start += count - before;
            }
        }
    }

    /**
     * Empties the shared map, which clears mentions for every helper instance.
     */
    public void clearMentions() {
        tokens.clear();
    }

    /**
     * On ACTION_UP, maps the touch position to a character offset and clicks the first
     * ClickableSpan there; a quick tap away from any span goes to listener instead. It returns
     * true only for an up event on a span, so every other event still reaches the view's own
     * handling.
     */
    private static void setTouchHandler(View target, SpannableString text, com.brisavex.base.library.ResultCallback<Void> listener) {
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                clickHandled = false;
                boolean handled = false;
                // Spans are looked up in a new Spannable built from text, not in what the view
                // currently shows.
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
                TextView textView;
                if (view instanceof TextView) {
                    textView = (TextView)view;
                } else if (view instanceof ExpandableTextView) {
                    textView = ((ExpandableTextView)(view)).getTextView();
                } else {
                    textView = null;
                }

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    lastClickTime = System.currentTimeMillis();
                }

                if (action == MotionEvent.ACTION_UP) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Converts view coordinates to layout coordinates by removing padding and
                    // adding scroll, then turns them into a line and an offset on that line.
                    int paddingLeft = x - textView.getTotalPaddingLeft();
                    int paddingTop = y - textView.getTotalPaddingTop();
                    paddingLeft += textView.getScrollX();
                    paddingTop += textView.getScrollY();
                    Layout layout = textView.getLayout();
                    int line = layout.getLineForVertical(paddingTop);
                    int off = layout.getOffsetForHorizontal(line, paddingLeft);
                    ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
                    ClickableSpan span = null;
                    if (spans.length != 0) {
                        handled = true;
                        span = spans[0];
                    }

                    if (!handled) {
                        // A quick tap outside any span goes to the listener.
                        if (listener != null && action == MotionEvent.ACTION_UP && CommUtil.INSTANCE.checkClickInterval(500) && System.currentTimeMillis() - lastClickTime < 500) {
                            // Setting clickHandled makes MentionSpan.onClick ignore clicks until
                            // the next touch event resets it.
                            clickHandled = true;
                            listener.onResult(null);
                        }

                        // Returning false lets the view process the event itself.
                        return false;
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        span.onClick(textView);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Renders text with clickable, link-colored mentions and no callbacks.
     */
    public static void show(View view, String text) {
        showFull(view, text, false, true, null, null);
    }


    /**
     * When topicType is 9, mentions are rendered without clicks or touch handlers.
     */
    public static void showWithTags(View view, String text, List<TrendTag> tagList, com.brisavex.base.library.ResultCallback<Void> callback, int topicType) {
        display(view, text, false, topicType != 9, null, callback, tagList);
    }

    public static void showWithCallback(View view, String text, MentionCallback callback) {
        showFull(view, text, false, true, callback, null);
    }


    public static void showWithFlags(View view, String text, boolean highlight, boolean linkColorEnabled, MentionCallback callback) {
        showFull(view, text, highlight, linkColorEnabled, callback, null);
    }



    public static void showFull(View view, String text, boolean highlight, boolean linkColorEnabled, MentionCallback callback, com.brisavex.base.library.ResultCallback<Void> finishCallback) {
        display(view, text, highlight, linkColorEnabled, callback, finishCallback, null);
    }



    /**
     * A change that replaces count characters with after characters is a deletion when it shrinks
     * the text; a backspace, for example, gives count 1 and after 0.
     */
    public void handleBeforeChange(CharSequence seq, int start, int count, int after) {
        deleting = count > after;
    }


    /**
     * inputLen is the number of characters removed for a deletion and the number inserted
     * otherwise, both taken from the preceding onTextChanged.
     */
    public void handleAfterChange(Editable seq) {
        int start = editStart;
        int inputLen = deleting ? editBefore : editCount;
        onAfterChange(seq, start, inputLen, deleting);
    }

    /**
     * Only deletions act; endIndex is one past the removed range.
     */
    private void onAfterChange(Editable seq, int start, int inputLen, boolean isDeleting) {
        if (!isDeleting) {
            return;
        }
        int endIndex = start + inputLen;
        removeMentionBeforeCursor(endIndex, inputLen);
    }
    /**
     * Both markup forms start with a 10-character opener before the name, so the name spans [start
     * + 10, start + 10 + name length) and the tail up to the closing > is hidden. Example:
     * "<alt_name=Ann,alt_uid=42>" at 0 gives the name at 10 to 13, a hidden tail from 13 to 25,
     * and a MentionSpan from 0 to 25 with uid "42".
     */
    private static SpannableString buildSpannable(View view, Context context, String text, boolean highlight, boolean linkColorEnabled, MentionCallback callback, List<TrendTag> tagList) {
        String value = "";
        if (!StringUtil.INSTANCE.isEmptyString(text)) {
            value = text;
        }
        SpannableString spannable = new SpannableString(value);
        Matcher repMatcher = repNamePattern.matcher(value);

        // Only the first rep_name markup is styled, and its opener is covered by a transparent
        // drawable rather than an icon.
        if (repMatcher.find()) {
            int start = repMatcher.start();
            int end = repMatcher.end();
            String name = repMatcher.group(1);
            String uid = repMatcher.group(2);
            if (callback != null){
                // The callback receives the markup's offset, the uid and the whole markup text.
                callback.onMention(start, uid, repMatcher.group());
            }
            // Hide the markup prefix and the trailing uid part so that only the name shows.
            Drawable prefixDrawable = new ColorDrawable(0);
            DrawableSpan prefixSpan = new DrawableSpan(prefixDrawable);
            // The fixed 10 characters hide the markup opener up to the equals sign.
            spannable.setSpan(prefixSpan, start, start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorDrawable suffixDrawable = new ColorDrawable(0);
            // The hidden tail gets a 1×1 transparent drawable.
            suffixDrawable.setBounds(0, 0, 1, 1);
            DrawableSpan suffixSpan = new DrawableSpan(suffixDrawable);
            int suffixStart = start + 10 + name.length();
            spannable.setSpan(suffixSpan, suffixStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // linkColorEnabled decides whether a tap on this span opens anything.
            spannable.setSpan(new MentionSpan(context, uid, linkColorEnabled), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // getRepNamePattern returns the alt_name pattern, so this loop styles every alt_name
        // markup.
        Matcher matcher = getRepNamePattern().matcher(value);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String name = matcher.group(1);
            String uid = matcher.group(2);
            if (callback != null){
                callback.onMention(start, uid, matcher.group());
            }
            // Replace the markup prefix with the @ icon and hide the trailing uid part.
            Drawable prefixDrawable = AppHelper.INSTANCE.getDrawable(R.mipmap.ic_ait_blue);
            // The bounds are set to the icon's intrinsic size, because a drawable's bounds are
            // empty until set.
            prefixDrawable.setBounds(0, 0, prefixDrawable.getIntrinsicWidth(), prefixDrawable.getIntrinsicHeight());
            DrawableSpan prefixSpan = new DrawableSpan(prefixDrawable);
            spannable.setSpan(prefixSpan, start, start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorDrawable suffixDrawable = new ColorDrawable(0);
            suffixDrawable.setBounds(0, 0, 1, 1);
            DrawableSpan suffixSpan = new DrawableSpan(suffixDrawable);
            int suffixStart = start + 10 + name.length();
            spannable.setSpan(suffixSpan, suffixStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new MentionSpan(context, uid, linkColorEnabled), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }
    /**
     * Needs a non-null view for its context. linkColorEnabled both makes MentionSpans clickable
     * and decides whether applyText installs touch handling.
     */
    public static void display(View view, String text, boolean highlight, boolean linkColorEnabled, MentionCallback callback, com.brisavex.base.library.ResultCallback<Void> listener, List<TrendTag> tagList) {
        SpannableString spannable = buildSpannable(view, view.getContext(), text, highlight, linkColorEnabled, callback, tagList);
        applyText(view, spannable, listener, linkColorEnabled);
    }

    public static Pattern getRepNamePattern() {
        return altNamePattern;
    }

    /**
     * Called once per styled markup: first the rep_name match, then the alt_name matches in text
     * order.
     */
    public interface MentionCallback {
        void onMention(int start, String uid, String markup);
    }

    /**
     * A mention in the edit text: name is its map key, text is the characters it occupies, and
     * start is its current offset.
     */
    private static class MentionToken {
        public String name;
        public String text;
        public int start;
        public boolean contains(int index) {
            return index > start && index <= start + text.length();
        }
    }

    /**
     * Click target over one whole markup; its text is the uid, from which a numeric id is derived.
     */
    private static class MentionSpan extends ClickableSpan {
        private final Context context;
        private final boolean clickable;
        private final String text;
        private long userId;
        public TrendTag trendTag;

        public MentionSpan(Context context, String text, boolean clickable) {
            this.context = context;
            this.clickable = clickable;
            this.text = text;
            // Takes the part after the first _ ("family_12" gives 12), else the part after # ("#7"
            // gives 7), else the whole text. A blank uid leaves userId at 0, and any id that is
            // not positive disables clicks.
            if (StringUtil.INSTANCE.isNotBlank(this.text)) {
                try {
                    if (text.contains("_")) {
                        userId = CommUtil.INSTANCE.toLong(this.text.split("_")[1], -1);
                    } else if (text.contains("#")) {
                        userId = CommUtil.INSTANCE.toLong(this.text.split("#")[1], -1);
                    } else {
                        userId = CommUtil.INSTANCE.toLong(this.text, -1);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        @Override
        public void onClick(final View widget) {
            // No action when links are disabled, the id is not positive, or this touch already
            // went to the quick-tap listener. Otherwise a family prefix opens the family, a #
            // opens a topic, and anything else opens a person page.
            if (clickable && userId > 0 && !clickHandled) {
                if (text.startsWith("family")) {
                    FamilyManager.INSTANCE.enterFamily(userId);
                }
                else {
                    if (this.text.contains("#")){
                        // The id after the hash is the topic's tag id; the topic page fetches the rest.
                        TopicActivity.Navigator.openWithTagId(context, true, userId, false);
                    }else {
                        if (userId > 0){
                            AppRouter.INSTANCE.openPersonInfoPage(context, userId, -1);
                        }
                    }
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The color is applied even to spans that are not clickable, and the underline is
            // turned off.
            int color = text.contains("family") ? familyLinkColor : linkColor;
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
