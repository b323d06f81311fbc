/*
 * Chat input bar for a session screen. It combines an EditText, a row of action buttons (album, @,
 * emoji, sticker, gift, voice), an emoticon and sticker picker, and an audio recording panel. Taps
 * on the bar buttons go through one shared click handler, which blocks them when the restricted
 * flag is set. Otherwise the handler toggles icon selection and panel visibility and forwards
 * events to the InputActionListener. setSession must run before setListener and before the emoji
 * button is tapped, because it stores the activity used for keyboard detection, permission
 * requests and the AitManager that the text watcher feeds. Sending hands the text to the listener,
 * resets mention state and clears the field.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.entity.KeyboardStatusDetector;
import com.brisavex.loveparty.view.audioinput.AudioInputView;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.ait.AitTextChangeListener;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.io.File;
import java.util.List;

public class InputComponentView extends LinearLayout {

    private EditText editText;

    private AudioInputView audioInputView;

    private InputActionListener listener;

    private EmoticonPickerView emoticonPicker;

    private LinearLayout bottomBar;

    private FrameLayout albumButton;
    private FrameLayout atButton;
    private FrameLayout emojiButton;
    private FrameLayout stickerButton;
    private FrameLayout giftButton;
    private FrameLayout voiceButton;

    private ImageView sendButton;

    private ImageView albumIcon;

    private ImageView atIcon;

    private ImageView giftIcon;

    private ImageView emojiIcon;

    private ImageView stickerIcon;

    private ImageView voiceIcon;

    /**
     * When true, the album, @, emoji, sticker, gift and voice buttons show the friends-only toast
     * and do nothing else. It is set only through setSession.
     */
    private boolean restricted;

    /**
     * Host activity used for keyboard detection, permission requests and the AitManager. It stays
     * null until setSession runs, so calling setListener or tapping the emoji button before then
     * passes or dereferences null.
     */
    private BaseActivity session;

    private String teamId;

    private long accountId;

    /**
     * Gates both the AitManager creation in setSession and the text watcher's mention hooks and
     * length trimming.
     */
    private boolean aitEnabled;

    private AitManager aitManager;

    /**
     * Decides whether the keyboard listener swaps the bar colour and icons as the keyboard shows
     * and hides.
     */
    private boolean nightTheme;

    /**
     * Shared handler for the bar buttons. Each restricted case returns right after its toast, so
     * no icon or panel state changes.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_voice:
                    if (restricted) {
                        ToastUtils.show("只有成为好友才可以使用更多功能哦");
                        return;
                    }
                    onVoiceClick();
                    break;
                case R.id.btn_sticker:
                    if (restricted) {
                        ToastUtils.show("只有成为好友才可以使用更多功能哦");
                        return;
                    }
                    onStickerClick();
                    break;
                case R.id.btn_gift:
                    if (restricted) {
                        ToastUtils.show("只有成为好友才可以使用更多功能哦");
                        return;
                    }
                    onGiftClick();
                    break;
                case R.id.btn_emoji:
                    if (restricted) {
                        ToastUtils.show("只有成为好友才可以使用更多功能哦");
                        return;
                    }
                    onEmojiButtonClick();
                    break;
                case R.id.btn_album:
                    if (restricted) {
                        ToastUtils.show("只有成为好友才可以使用更多功能哦");
                        return;
                    }
                    onAlbumClick();
                    break;
                // This case sends without any restriction check.
                case 2131299558:
                    sendMessage();
                    break;
                case R.id.btn_at:
                    if (restricted) {
                        ToastUtils.show("只有成为好友才可以使用更多功能哦");
                        return;
                    }
                    onAtClick();
                    break;
                default:
                    break;
            }
        }
    };

    public InputComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // layout; an id missing from it leaves a null field and the listener setup below throws.
        inflate(context, R.layout.component_session_input, this);

        bottomBar = findViewById(R.id.ll_bottom_bar);

        albumButton = findViewById(R.id.btn_album);
        atButton = findViewById(R.id.btn_at);
        atIcon = findViewById(R.id.icon_at);
        emojiButton = findViewById(R.id.btn_emoji);
        emojiIcon = findViewById(R.id.icon_emoji);
        stickerButton = findViewById(R.id.btn_sticker);
        stickerIcon = findViewById(R.id.icon_sticker);
        giftButton = findViewById(R.id.btn_gift);
        voiceButton = findViewById(R.id.btn_voice);
        voiceIcon = findViewById(R.id.icon_voice);

        sendButton = findViewById(R.id.btn_send);

        albumIcon = findViewById(R.id.icon_album);
        giftIcon = findViewById(R.id.icon_gift);

        editText = findViewById(R.id.et_input);
        emoticonPicker = findViewById(R.id.picker_emoticon);
        audioInputView = findViewById(R.id.audio_input);

        albumButton.setOnClickListener(clickListener);
        atButton.setOnClickListener(clickListener);
        emojiButton.setOnClickListener(clickListener);
        stickerButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
        voiceButton.setOnClickListener(clickListener);

        // The text watcher and editor actions are attached once here; the keyboard listener waits
        // for setListener.
        initTextWatcher();
        initEditorListeners();
    }

    /**
     * Returns the mention list from AitManager, or null when mentions were never enabled, so
     * callers must handle null.
     */
    public List<String> getAtList() {
        if (aitManager != null) {
            return aitManager.getAitTeamMember();
        }
        return null;
    }

    /**
     * Every call also registers a new keyboard detector bound to the current session, so calling
     * it twice registers two detectors.
     */
    public void setListener(InputActionListener listener) {
        this.listener = listener;
        registerKeyboardListener();
    }

    private void initTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            // Start and count of the latest change, saved in onTextChanged so afterTextChanged can
            // limit emoticon replacement to the edited span.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (aitEnabled && aitManager != null) {
                    aitManager.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                if (aitEnabled && aitManager != null) {
                    aitManager.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Converts emoticon text only inside the changed span; for example, pasting 6
                // characters at index 10 scans indices 10 to 15.
                MoonUtil.replaceEmoticons(getContext(), s, start, count);

                if (aitEnabled) {
                    int editSelEnd = editText.getSelectionEnd();
                    // The watcher is detached while deleting; otherwise each s.delete would
                    // re-enter afterTextChanged.
                    editText.removeTextChangedListener(this);
                    // trim characters before the cursor until the text fits in 5000 chars
                    while (StringUtil.counterChars(s.toString()) > 5000 && editSelEnd > 0) {
                        // Removes one character just left of the cursor per pass; once the cursor
                        // reaches 0 the loop stops, even if the text is still over the limit.
                        s.delete(editSelEnd - 1, editSelEnd);
                        editSelEnd--;
                    }
                    // Puts the cursor back at its shifted position; for example, a cursor at 5003
                    // after three deletions lands at 5000.
                    editText.setSelection(editSelEnd);
                    editText.addTextChangedListener(this);
                    if (aitManager != null) {
                        // Mention tracking runs after trimming, so it sees the final text.
                        aitManager.afterTextChanged(s);
                    }
                }
            }

        });
    }

    private void registerKeyboardListener() {
        KeyboardStatusDetector detector = new KeyboardStatusDetector();
        // Each keyboard visibility change can re-theme the bar, and showing the keyboard also
        // notifies the listener and closes both panels.
        detector.registerView(session, editText).setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
                if (keyboardVisible) {
                    notifyKeyboardShown();
                    setEmoticonPanelVisible(false);
                    setAudioPanelVisible(false);

                    // Only the night theme switches here: a dark bar and night icons while typing,
                    // then a light bar and day icons once the keyboard hides. Other themes keep
                    // the icons set in setSession.
                    if (nightTheme) {
                        bottomBar.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.color_191919));
                        albumIcon.setImageResource(R.drawable.night_live_camera);
                        atIcon.setImageResource(R.drawable.night_live_message_at);
                        emojiIcon.setImageResource(R.drawable.night_live_emoji);
                        stickerIcon.setImageResource(R.drawable.night_live_sticker);
                        giftIcon.setImageResource(R.drawable.night_live_gift);
                        voiceIcon.setImageResource(R.drawable.night_live_message_voice);
                    }
                } else {
                    if (nightTheme) {
                        bottomBar.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.color_E5E5E5));
                        albumIcon.setImageResource(R.drawable.day_live_camera);
                        atIcon.setImageResource(R.drawable.day_live_message_at);
                        emojiIcon.setImageResource(R.drawable.day_live_emoji);
                        stickerIcon.setImageResource(R.drawable.day_live_sticker);
                        giftIcon.setImageResource(R.drawable.day_live_gift);
                        voiceIcon.setImageResource(R.drawable.day_live_message_voice);
                    }
                }
            }
        });
    }

    private void notifyKeyboardShown() {
        if (listener != null) {
            listener.onKeyboardShown();
        }
    }

    /**
     * Builds the mention manager for the team and account stored by setSession. Its callbacks edit
     * the text directly and report the input panel as shown.
     */
    private void initAitManager() {
        aitManager = new AitManager(session, teamId, accountId, false);
        aitManager.setTextChangeListener(new AitTextChangeListener() {
            @Override
            public void onTextAdd(String content, int start, int length) {
                notifyInputPanelChanged(true);
                // Inserting into the Editable fires the text watcher again, so the AitManager
                // hooks also see this edit.
                editText.getEditableText().insert(start, content);
            }

            @Override
            public void onTextDelete(int start, int end) {
                notifyInputPanelChanged(true);
                end = end + start - 1;
                // A negative start skips the removal entirely.
                if (start >= 0) {
                    editText.getEditableText().replace(start, end, "");
                }
            }
        });
    }

    private void initEditorListeners() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action behaves like the send button; other actions return
                // false so the default IME handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    /**
     * Toggles the emoji icon and deselects the @, sticker and voice icons; the panel changes run
     * only once the activity's permission callback fires.
     */
    private void onEmojiButtonClick() {
        emojiIcon.setSelected(!emojiIcon.isSelected());
        atIcon.setSelected(false);
        stickerIcon.setSelected(false);
        voiceIcon.setSelected(false);

        session.acquirePermissions3(new PermissionCallback() {
            @Override
            public void run() {
                notifyKeyboardShown();
                notifyInputPanelChanged(!emojiIcon.isSelected());
                setEmoticonPanelVisible(false);
                setAudioPanelVisible(emojiIcon.isSelected());
            }
        });
    }

    private void onAlbumClick() {
        if (listener != null) {
            listener.onAlbumClick();
        }
    }

    /**
     * When the sticker icon becomes selected, the picker opens and the input panel is reported as
     * hidden; when it is deselected, the picker closes and the panel is reported as shown. The
     * audio panel is closed either way.
     */
    private void onStickerClick() {
        stickerIcon.setSelected(!stickerIcon.isSelected());
        atIcon.setSelected(false);
        emojiIcon.setSelected(false);
        voiceIcon.setSelected(false);

        notifyKeyboardShown();
        notifyInputPanelChanged(!stickerIcon.isSelected());
        setAudioPanelVisible(false);
        setEmoticonPanelVisible(stickerIcon.isSelected());
    }

    private void onGiftClick() {
        if (listener != null) {
            listener.onGiftClick();
        }
    }

    /**
     * Closes both panels and hands recording control to the listener; the panel-changed flag is
     * the inverse of the voice icon's new selection.
     */
    private void onVoiceClick() {
        voiceIcon.setSelected(!voiceIcon.isSelected());
        atIcon.setSelected(false);
        emojiIcon.setSelected(false);
        stickerIcon.setSelected(false);

        notifyInputPanelChanged(!voiceIcon.isSelected());
        setEmoticonPanelVisible(false);
        setAudioPanelVisible(false);

        if (listener != null) {
            listener.onVoiceClick();
        }
    }

    /**
     * Only updates icon states and defers to the listener; no panel changes here.
     */
    private void onAtClick() {
        atIcon.setSelected(!atIcon.isSelected());
        emojiIcon.setSelected(false);
        stickerIcon.setSelected(false);
        voiceIcon.setSelected(false);

        if (listener != null) {
            listener.onAtClick();
        }
    }

    /**
     * Empty input shows a toast and returns. Otherwise the listener gets the text first, then the
     * AitManager is reset, and only then is the field cleared.
     */
    private void sendMessage() {
        String text = editText.getText().toString();

        if (StringUtils.isEmpty(text)) {
            ToastUtils.show("你不说点什么吗");
            return;
        }

        if (listener != null) {
            listener.onSend(text);
        }
        // reset editText
        if (aitManager != null) {
            aitManager.reset();
        }
        editText.setText(null);
    }

    /**
     * Showing the picker registers a new selection callback each time; hiding only sets it to
     * GONE.
     */
    private void setEmoticonPanelVisible(boolean visible) {
        emoticonPicker.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            emoticonPicker.setWithSticker(true);
            emoticonPicker.show(new IEmoticonSelectedListener() {
                @Override
                public void onEmojiSelected(String key) {
                    Editable mEditable = editText.getText();
                    // The picker's delete key becomes a real DEL key event, so the EditText
                    // removes a character or the selection the way backspace does.
                    if (key.equals("/DEL")) {
                        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        // Other keys replace the current selection, or insert at the cursor when
                        // nothing is selected; a negative start is clamped to 0.
                        int start = editText.getSelectionStart();
                        int end = editText.getSelectionEnd();
                        start = (start < 0 ? 0 : start);
                        end = (start < 0 ? 0 : end);
                        mEditable.replace(start, end, key);
                    }
                }

                @Override
                public void onStickerSelected(String categoryName, String stickerName, String url, int width, int height) {
                    if (listener != null) {
                        listener.onStickerSelected(categoryName, stickerName, url, width, height);
                    }
                }

                @Override
                public void onSend() {
                    sendMessage();
                }
            });
        }
    }

    private void notifyInputPanelChanged(boolean visible) {
        if (listener != null) {
            listener.onInputPanelChanged(visible, editText);
        }
    }

    /**
     * Stores the session configuration and sets the initial icons: sessions that are neither
     * restricted nor night-themed get the night_live icons, all others get the day_live icons. It
     * also wires recorded audio to the listener and builds a new AitManager when mentions are
     * enabled.
     */
    public void setSession(BaseActivity session, boolean aitEnabled, String teamId, long accountId, boolean restricted, boolean nightTheme) {
        this.session = session;
        this.aitEnabled = aitEnabled;
        this.teamId = teamId;
        this.accountId = accountId;
        this.restricted = restricted;
        this.nightTheme = nightTheme;

        if (!restricted && !nightTheme) {
            albumIcon.setImageResource(R.drawable.night_live_camera);
            atIcon.setImageResource(R.drawable.night_live_message_at);
            emojiIcon.setImageResource(R.drawable.night_live_emoji);
            stickerIcon.setImageResource(R.drawable.night_live_sticker);
            giftIcon.setImageResource(R.drawable.night_live_gift);
            voiceIcon.setImageResource(R.drawable.night_live_message_voice);
        } else {
            albumIcon.setImageResource(R.drawable.day_live_camera);
            atIcon.setImageResource(R.drawable.day_live_message_at);
            emojiIcon.setImageResource(R.drawable.day_live_emoji);
            stickerIcon.setImageResource(R.drawable.day_live_sticker);
            giftIcon.setImageResource(R.drawable.day_live_gift);
            voiceIcon.setImageResource(R.drawable.day_live_message_voice);
        }


        audioInputView.setCallback(new AudioInputView.AudioInputCallback() {
            @Override
            public void onRecordFinished(File file, int time) {
                if (listener != null) {
                    listener.onAudioRecorded(file, time);
                }
            }
        });

        if (aitEnabled) {
            initAitManager();
        }
    }

    /**
     * Closes the audio panel first, otherwise the picker, and returns true when one was closed so
     * the caller can consume the back press. With neither open it returns false.
     */
    public boolean handleBackPress() {
        if (audioInputView != null && audioInputView.getVisibility() == View.VISIBLE) {
            setAudioPanelVisible(false);
            return true;
        }

        if (emoticonPicker != null && emoticonPicker.getVisibility() == View.VISIBLE) {
            setEmoticonPanelVisible(false);
            return true;
        }

        return false;
    }

    /**
     * Same checks as handleBackPress, but it closes both panels and reports nothing.
     */
    public void hideAllPanels() {
        if (audioInputView != null && audioInputView.getVisibility() == View.VISIBLE) {
            setAudioPanelVisible(false);
        }

        if (emoticonPicker != null && emoticonPicker.getVisibility() == View.VISIBLE) {
            setEmoticonPanelVisible(false);
        }
    }

    private void setAudioPanelVisible(boolean visible) {
        audioInputView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void removeAtSymbol() {
        String content = editText.getText().toString();
        if (!StringUtils.isEmpty(content)) {
            if (content.contains("@")) {
                content = content.replace("@", "");
                editText.setText(content);
                editText.setSelection(content.length());
            }
        }
    }

    public void insertAt(String content) {
        if (!StringUtils.isEmpty(content)) {
            // Appends rather than inserting at the cursor: "hi" plus "Ann" gives "hi@Ann ", with a
            // trailing space so typing continues after the name. Empty names are ignored.
            editText.setText(editText.getText() + "@" + content + " ");
            notifyInputPanelChanged(true);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Results reach the AitManager only when mentions were enabled; otherwise they are dropped.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (aitManager != null) {
            aitManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callbacks the host implements. Every call site checks for a null listener first, so leaving
     * it unset is allowed.
     */
    public interface InputActionListener {
        void onSend(String content);

        /**
         * show is true when the text input should be shown; editText is this view's field.
         */
        void onInputPanelChanged(boolean show, EditText editText);

        void onVoiceClick();

        void onKeyboardShown();

        void onGiftClick();

        void onAlbumClick();

        void onAtClick();

        void onAudioRecorded(File recordFile, int recordTime);

        void onStickerSelected(String categoryName, String stickerName, String url, int width, int height);
    }
}
