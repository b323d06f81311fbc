/*
 * Watches an input field as a TextWatcher and keeps MentionManager's record of @-mention spans in
 * step with each edit. The three watcher callbacks store the change, and afterTextChanged hands
 * one edit to onEdited. onEdited moves the caret, shifts or drops spans, and opens the member
 * chooser when @ is typed. Chosen members return through handleChooseResult and are written into
 * the text via the listener. While the listener edits, suppressed is set so the resulting watcher
 * callbacks only move caretPos and the spans are updated once. Backspacing the trailing space of a
 * mention removes the whole mention.
 */
package mention;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.UserInfo;
import com.brisavex.base.util.CommUtil;
import com.brisavex.nim.ChooseMemberActivity;
import com.brisavex.nim.manager.TeamManager;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

import kotlin.Triple;

import app.api2.NimChatCache;
import app.ui.BaseActivity;

public class MentionHelper implements TextWatcher {
    private final MentionManager spanManager;
    private final boolean teamMode;
    private final long teamId;
    private final String sessionId;

    /**
     * Offset where the next mention goes. It is updated after every edit, including suppressed
     * ones.
     */
    private int caretPos;
    /**
     * True while the listener is editing the text on this class's behalf.
     */
    private boolean suppressed = false;
    private MentionListener listener;
    /**
     * Captured in onTextChanged and consumed in afterTextChanged, which always follows it for the
     * same edit.
     */
    private int changeCount, changeStart, changeLength;
    private boolean deleting;
    private final BaseActivity context;

    public MentionHelper(BaseActivity context, String sessionId, long teamId, boolean teamMode) {
        this.context = context;
        this.sessionId = sessionId;
        this.teamMode = teamMode;
        this.teamId = teamId;
        this.spanManager = new MentionManager();
    }

    public void setListener(MentionListener listener) {
        this.listener = listener;
    }

    /**
     * Drops every tracked span and re-enables tracking; for use when the input is cleared.
     */
    public void reset() {
        spanManager.clear();
        suppressed = false;
        caretPos = 0;
    }

    public List<String> getMentionAccounts() {
        return spanManager.getMentionKeys();
    }

    public List<UserInfo> getMentionedUsers() {
        throw new NullPointerException();
    }

    public void handleChooseResult(int result, Intent data) {
        if (result == AccountFormatter.REQUEST_CHOOSE_MEMBER) {

            // Only results from chooser mode 1 are handled, the mode onEdited passes when @ is
            // typed.
            int from = data.getIntExtra("chooseFor", -1);
            if (from != 1)
                return;
            if (NimChatCache.INSTANCE.isKindFourOrSeven((int) teamId)) {
                boolean allSelected = data.getBooleanExtra("chooseAll", false);
                if (allSelected) {
                    // Choosing everyone inserts a single mention under the fixed aitAllMember key.
                    insertMemberMention("aitAllMember", "全员", 3, caretPos, false);
                } else {
                    List<String> chooseMembers = (List<String>) data.getSerializableExtra("chooseMembers");
                    List<String> chooseNames = (List<String>) data.getSerializableExtra("chooseNames");
                    String singleChoose = data.getStringExtra("chooseMember");
                    if (CommUtil.INSTANCE.isNotEmptyCollection(chooseMembers)) {
                        for (int i = 0; i < chooseMembers.size(); i++) {
                            String account = chooseMembers.get(i);
                            String name = null;
                            if (chooseNames != null && chooseNames.size() > i) {
                                name = chooseNames.get(i);
                            }
                            // Names are matched to accounts by index. A missing or null name falls
                            // back to the team display name.
                            if (name == null) {
                                name = TeamManager.getMemberDisplayName(sessionId, account);
                            }
                            // Only the first member reuses the @ the user typed; later ones (i >
                            // 0) insert their own @. Each insert moves caretPos through the
                            // suppressed watcher callback, so members follow one another.
                            insertMemberMention(account, name, 3, caretPos, i > 0);
                        }
                    } else if (singleChoose != null) {
                        insertMemberMention(singleChoose, TeamManager.getMemberDisplayName(sessionId, singleChoose), 3, caretPos, false);
                    }
                }
            } else {
                TeamMember teamMember = (TeamMember) data.getSerializableExtra("");
                if (teamMember != null) {
                    String account = teamMember.getAccount();
                    insertMemberMention(account, TeamManager.getMemberDisplayName(sessionId, account), 3, caretPos, false);
                }
            }
        }
    }

    private void onEdited(Editable s, int start, int count, boolean delete) {
        // The caret is updated before the suppressed check so that text inserted through the
        // listener still moves it forward.
        caretPos = delete ? start : start + count;
        if (suppressed) return;

        if (delete) {
            // del is the end of the removed range in the old text. For a single backspace at index
            // 4, start is 4, count is 1 and del is 5.
            int del = start + count;
            // A single-character delete that hits a mention's last character removes the whole
            // mention and skips the normal shift.
            if (deleteSpanAt(del, count)) {
                return;
            }
            spanManager.onDelete(del, count);
        } else if (count > 0 && s.length() >= start + count) {
            CharSequence seq = s.subSequence(start, start + count);
            // The chooser opens only for a lone @ insert, and only inside a session or in team
            // mode.
            if (seq.toString().equals("@") && (!TextUtils.isEmpty(sessionId) || teamMode)) {
                ChooseMemberActivity.Companion.start(context, 1, sessionId, false, getMentionedUsers(), null);
                context.setActivityResultCallback(it -> {
                    handleTriple(it);
                    return kotlin.Unit.INSTANCE;
                });
                if (listener != null) {
                    listener.onAtRequested();
                }
            }
            // Ordinary typing shifts spans after the insert and invalidates any span it lands
            // inside.
            spanManager.onInsert(start, seq.toString());
        }

    }

    private void handleTriple(Triple<Integer, Integer, ? extends Intent> it) {
        handleChooseResult(it.getSecond(), it.getThird());
    }

    private boolean deleteSpanAt(int del, int count) {
        if (count != 1)
            return false;
        MentionSpans.MentionSpan span = spanManager.findSpanAt(del);
        if (span != null) {
            int delStart = span.start;
            // Example: "@Tom " at 0..4 with its trailing space backspaced gives del 5, so delStart
            // is 0 and delCount is 5.
            int delCount = del - span.start;
            if (listener != null) {
                suppressed = true;
                listener.onDeleteRange(delStart, delCount);
                suppressed = false;
            }
            // Passing the whole span length makes MentionSpans drop the span, because the range
            // now covers its start.
            spanManager.onDelete(del, delCount);
            return true;
        }
        return false;
    }

    private void insertMentionSpan(final String key, String text, int type, int pos, boolean teamList, boolean userList) {
        String insertText;
        // With userList the text brings its own @. Otherwise the @ the user just typed, at pos -
        // 1, starts the span.
        if (userList) {
            insertText = "@" + text + " ";
        } else {
            insertText = text + " ";
        }

        // Without a listener, or when teamList is false, the text is not written and only the
        // spans are updated.
        if (listener != null && teamList) {
            suppressed = true;
            listener.onInsertText(insertText, pos, insertText.length());
            suppressed = false;
        }
        spanManager.onInsert(pos, insertText);
        // Example: @ typed at 3 gives caretPos 4, and "Tom " is inserted at 4, so the span starts
        // at 3 and covers "@Tom " at 3..7.
        int start = userList ? pos : (pos - 1);
        spanManager.addSpan(key, text + " ", type, start);
    }

    private void insertMemberMention(final String account, String name, int type, int pos, boolean flag) {
        insertMentionSpan(account, name, type, pos, true, flag);
    }

    public void insertMention(String account, String name, boolean userList) {
        insertMentionSpan(account, name, 3, caretPos, userList, true);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A replacement that removes more than it adds is handled as a deletion, and the added
        // characters are not tracked.
        deleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.changeCount = count;
        this.changeStart = start;
        this.changeLength = before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A deletion reports how many characters were removed (before), and an insertion how many
        // were added.
        int changedCount = deleting ? changeLength : changeCount;
        onEdited(s, changeStart, changedCount, deleting);
    }
}
