/*
 * Gathers typed references to the nineteen child views of the chat input area: text and image
 * buttons, the emoticon picker, the text field, a scroll panel and several layouts. inflate adds
 * the layout's content straight into the caller's parent and binds against that parent, so getRoot
 * returns the caller's container rather than a view created here. bind checks every ID in field
 * order and stops at the first one not found with a NullPointerException naming it. The private
 * constructor runs only after all nineteen lookups succeed, so no instance holds a partial set of
 * views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;
import com.brisavex.nim.emoticon.EmoticonPickerView;

import java.util.Objects;

/**
 * View binding for the nim_view_chat_input layout; the root is the parent the layout is inflated into.
 */
public final class ChatInputBinding implements ViewBinding {

    /**
     * Typed as plain View because it is whatever view bind was given; after inflate it is the
     * parent ViewGroup itself.
     */
    @NonNull
    private final View root;

    @NonNull
    public final TextView bombButton;

    @NonNull
    public final ImageButton emojiButton;

    @NonNull
    public final ImageButton giftButton;

    @NonNull
    public final TextView hongbaoButton;

    @NonNull
    public final ImageButton magicButton;

    /**
     * Although it is named as a button, this is an RCImageView. If the layout puts another class
     * at btnMore, the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final RCImageView moreButton;

    @NonNull
    public final TextView personCardButton;

    @NonNull
    public final ImageButton photoButton;

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final TextView truthButton;

    @NonNull
    public final ImageButton voiceButton;

    @NonNull
    public final TextView waveButton;

    @NonNull
    public final EmoticonPickerView emojiView;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final ScrollView moreActionView;

    @NonNull
    public final LinearLayout choiceLayout;

    /**
     * recordingView and keyboardView are bound only as View, so any view class with those IDs is
     * accepted, and callers get no subtype API on them.
     */
    @NonNull
    public final View recordingView;

    @NonNull
    public final RelativeLayout inputLayout;

    @NonNull
    public final View keyboardView;

    /**
     * Private, so instances come only from bind. The parameter order must match the argument order
     * in bind's return statement, because many neighbouring parameters share a type and a swap
     * would still compile.
     */
    private ChatInputBinding(
            @NonNull View root,
            @NonNull TextView bombButton,
            @NonNull ImageButton emojiButton,
            @NonNull ImageButton giftButton,
            @NonNull TextView hongbaoButton,
            @NonNull ImageButton magicButton,
            @NonNull RCImageView moreButton,
            @NonNull TextView personCardButton,
            @NonNull ImageButton photoButton,
            @NonNull ImageView sendButton,
            @NonNull TextView truthButton,
            @NonNull ImageButton voiceButton,
            @NonNull TextView waveButton,
            @NonNull EmoticonPickerView emojiView,
            @NonNull EditText inputText,
            @NonNull ScrollView moreActionView,
            @NonNull LinearLayout choiceLayout,
            @NonNull View recordingView,
            @NonNull RelativeLayout inputLayout,
            @NonNull View keyboardView
    ) {
        this.root = root;
        this.bombButton = bombButton;
        this.emojiButton = emojiButton;
        this.giftButton = giftButton;
        this.hongbaoButton = hongbaoButton;
        this.magicButton = magicButton;
        this.moreButton = moreButton;
        this.personCardButton = personCardButton;
        this.photoButton = photoButton;
        this.sendButton = sendButton;
        this.truthButton = truthButton;
        this.voiceButton = voiceButton;
        this.waveButton = waveButton;
        this.emojiView = emojiView;
        this.inputText = inputText;
        this.moreActionView = moreActionView;
        this.choiceLayout = choiceLayout;
        this.recordingView = recordingView;
        this.inputLayout = inputLayout;
        this.keyboardView = keyboardView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        // Fails early with the message "parent". With a null parent, the two-argument inflate
        // would attach nothing, and bind would then be handed null.
        Objects.requireNonNull(parent, "parent");
        // The two-argument overload attaches the inflated content to the non-null parent, so the
        // new views become descendants of parent and are found by searching it.
        inflater.inflate(R.layout.nim_view_chat_input, parent);
        // Binding against parent means lookups cover everything already in that container. If it
        // already holds views with these IDs, for instance from an earlier inflate into the same
        // parent, the first match in child order is bound, which may not be the new view.
        return bind(parent);
    }

    @NonNull
    public static ChatInputBinding bind(@NonNull View view) {
        int id;

        // Lookups run in field order. If the layout lacked btnGift, the third check would throw
        // naming that ID, and the remaining sixteen lookups would never run.
        id = R.id.btnBomb;
        TextView bombButton = ViewBindings.findChildViewById(view, id);
        if (bombButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnEmoji;
        ImageButton emojiButton = ViewBindings.findChildViewById(view, id);
        if (emojiButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnGift;
        ImageButton giftButton = ViewBindings.findChildViewById(view, id);
        if (giftButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnHongbao;
        TextView hongbaoButton = ViewBindings.findChildViewById(view, id);
        if (hongbaoButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnMagic;
        ImageButton magicButton = ViewBindings.findChildViewById(view, id);
        if (magicButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnMore;
        RCImageView moreButton = ViewBindings.findChildViewById(view, id);
        if (moreButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnPersonCard;
        TextView personCardButton = ViewBindings.findChildViewById(view, id);
        if (personCardButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnPhoto;
        ImageButton photoButton = ViewBindings.findChildViewById(view, id);
        if (photoButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnSend;
        ImageView sendButton = ViewBindings.findChildViewById(view, id);
        if (sendButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnTruth;
        TextView truthButton = ViewBindings.findChildViewById(view, id);
        if (truthButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnVoice;
        ImageButton voiceButton = ViewBindings.findChildViewById(view, id);
        if (voiceButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.btnWave;
        TextView waveButton = ViewBindings.findChildViewById(view, id);
        if (waveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The picker is found like the other views; the lookup only requires that the view with
        // this ID is an EmoticonPickerView or a subclass of it.
        id = R.id.emojiView;
        EmoticonPickerView emojiView = ViewBindings.findChildViewById(view, id);
        if (emojiView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.etInput;
        EditText inputText = ViewBindings.findChildViewById(view, id);
        if (inputText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The ID here does not match the field name; the layout must hold a ScrollView or a
        // subclass at glMoreAction.
        id = R.id.glMoreAction;
        ScrollView moreActionView = ViewBindings.findChildViewById(view, id);
        if (moreActionView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.llChoice;
        LinearLayout choiceLayout = ViewBindings.findChildViewById(view, id);
        if (choiceLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.recordingView;
        View recordingView = ViewBindings.findChildViewById(view, id);
        if (recordingView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.rlInput;
        RelativeLayout inputLayout = ViewBindings.findChildViewById(view, id);
        if (inputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.vKeyboard;
        View keyboardView = ViewBindings.findChildViewById(view, id);
        if (keyboardView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The view passed in becomes the root without a cast, so this bind accepts any View type
        // as its root, unlike the other bindings here, which cast theirs.
        return new ChatInputBinding(
                view,
                bombButton,
                emojiButton,
                giftButton,
                hongbaoButton,
                magicButton,
                moreButton,
                personCardButton,
                photoButton,
                sendButton,
                truthButton,
                voiceButton,
                waveButton,
                emojiView,
                inputText,
                moreActionView,
                choiceLayout,
                recordingView,
                inputLayout,
                keyboardView
        );
    }
}
