/*
 * Binds the views of the union_dialog_more layout to typed fields, so callers can reach each child
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind; a caller that already has an inflated tree can call bind directly. bind looks up
 * thirty-four children by id in a fixed order, stops at the first one that is absent and throws an
 * error naming it. Only when every child is found does it run the private constructor, so a
 * returned binding never holds a null field. The root must be a LinearLayout, and getRoot returns
 * it.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Immutable holder: every field is final and is set exactly once in the private constructor, which
 * only bind calls, so instances come only from bind or from inflate through bind.
 */
public final class DialogMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface expects; it is the same
   * object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id btnClose; like every public field below, it is a descendant of the root and
   * is confirmed non-null by bind before construction.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * Found under llDialogMore, while roomSettingLayout comes from llRoomSetting; field names differ
   * from their ids throughout, so search by id, not by field name, when matching the layout XML.
   */
  @NonNull
  public final FlowLayout dialogMoreLayout;

  @NonNull
  public final LinearLayout gameTopicLayout;

  @NonNull
  public final FlowLayout roomSettingLayout;

  @NonNull
  public final HorizontalScrollView topicArea;

  @NonNull
  public final TextView clearChatText;

  @NonNull
  public final TextView earBackText;

  @NonNull
  public final TextView effectText;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final TextView managerListText;

  @NonNull
  public final TextView moreTitleText;

  @NonNull
  public final TextView musicText;

  @NonNull
  public final TextView muteChatText;

  @NonNull
  public final TextView muteVoiceText;

  @NonNull
  public final TextView roomBgSettingText;

  /**
   * Bound from the id tvRoomClose but typed LinearLayout, so the element with that id must be a
   * LinearLayout or a subclass; any other type makes its assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout roomCloseLayout;

  @NonNull
  public final TextView roomDataText;

  @NonNull
  public final TextView roomFeedbackText;

  @NonNull
  public final TextView roomRefreshText;

  @NonNull
  public final TextView roomReportText;

  @NonNull
  public final TextView roomSettingText;

  @NonNull
  public final TextView roomShareText;

  @NonNull
  public final TextView screenRecordText;

  @NonNull
  public final TextView settingTitleText;

  @NonNull
  public final TextView topicActText;

  @NonNull
  public final TextView topicBoyText;

  @NonNull
  public final TextView topicChatText;

  @NonNull
  public final TextView topicDrawText;

  @NonNull
  public final TextView topicGirlText;

  @NonNull
  public final TextView topicInferenceText;

  @NonNull
  public final TextView topicKtvText;

  @NonNull
  public final TextView topicRadioText;

  @NonNull
  public final TextView topicSoloText;

  @NonNull
  public final TextView topicTitleText;

  /**
   * Private so that bind's null checks cannot be bypassed. The argument order must match the call
   * in bind exactly: most parameters share the TextView type, so a swap would still compile but
   * would wire fields to the wrong views.
   */
  private DialogMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
      @NonNull FlowLayout dialogMoreLayout, @NonNull LinearLayout gameTopicLayout,
      @NonNull FlowLayout roomSettingLayout, @NonNull HorizontalScrollView topicArea,
      @NonNull TextView clearChatText, @NonNull TextView earBackText, @NonNull TextView effectText,
      @NonNull TextView lockText, @NonNull TextView managerListText,
      @NonNull TextView moreTitleText, @NonNull TextView musicText, @NonNull TextView muteChatText,
      @NonNull TextView muteVoiceText, @NonNull TextView roomBgSettingText,
      @NonNull LinearLayout roomCloseLayout, @NonNull TextView roomDataText,
      @NonNull TextView roomFeedbackText, @NonNull TextView roomRefreshText,
      @NonNull TextView roomReportText, @NonNull TextView roomSettingText,
      @NonNull TextView roomShareText, @NonNull TextView screenRecordText,
      @NonNull TextView settingTitleText, @NonNull TextView topicActText,
      @NonNull TextView topicBoyText, @NonNull TextView topicChatText,
      @NonNull TextView topicDrawText, @NonNull TextView topicGirlText,
      @NonNull TextView topicInferenceText, @NonNull TextView topicKtvText,
      @NonNull TextView topicRadioText, @NonNull TextView topicSoloText,
      @NonNull TextView topicTitleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogMoreLayout = dialogMoreLayout;
    this.gameTopicLayout = gameTopicLayout;
    this.roomSettingLayout = roomSettingLayout;
    this.topicArea = topicArea;
    this.clearChatText = clearChatText;
    this.earBackText = earBackText;
    this.effectText = effectText;
    this.lockText = lockText;
    this.managerListText = managerListText;
    this.moreTitleText = moreTitleText;
    this.musicText = musicText;
    this.muteChatText = muteChatText;
    this.muteVoiceText = muteVoiceText;
    this.roomBgSettingText = roomBgSettingText;
    this.roomCloseLayout = roomCloseLayout;
    this.roomDataText = roomDataText;
    this.roomFeedbackText = roomFeedbackText;
    this.roomRefreshText = roomRefreshText;
    this.roomReportText = roomReportText;
    this.roomSettingText = roomSettingText;
    this.roomShareText = roomShareText;
    this.screenRecordText = screenRecordText;
    this.settingTitleText = settingTitleText;
    this.topicActText = topicActText;
    this.topicBoyText = topicBoyText;
    this.topicChatText = topicChatText;
    this.topicDrawText = topicDrawText;
    this.topicGirlText = topicGirlText;
    this.topicInferenceText = topicInferenceText;
    this.topicKtvText = topicKtvText;
    this.topicRadioText = topicRadioText;
    this.topicSoloText = topicSoloText;
    this.topicTitleText = topicTitleText;
  }

  /**
   * Returns the root captured in bind; no lookup or inflation happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied layout params and stays detached;
   * the caller must add it to a container itself.
   */
  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root. attachToParent set to
   * true requires a non-null parent, because the root is then added to it with addView.
   */
  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that the inflater returns the inflated root itself
    // rather than the parent, which is what bind needs; attachment is done separately below.
    View root = inflater.inflate(R.layout.union_dialog_more, parent, false);
    // Attaching happens before bind, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    // The label lets each failed check jump past the constructor call straight to the throw, so
    // the code after this block runs only when some lookup returned null; the successful path
    // leaves through the return inside.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the message names the
      // earliest. For example, if btnClose and llDialogMore are present but llGameTopic is absent,
      // id holds R.id.llGameTopic at the break and the message ends in id/llGameTopic.
      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llDialogMore;
      FlowLayout dialogMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreLayout == null) {
        break missingId;
      }

      id = R.id.llGameTopic;
      LinearLayout gameTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameTopicLayout == null) {
        break missingId;
      }

      id = R.id.llRoomSetting;
      FlowLayout roomSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomSettingLayout == null) {
        break missingId;
      }

      id = R.id.topicArea;
      HorizontalScrollView topicArea = ViewBindings.findChildViewById(rootView, id);
      if (topicArea == null) {
        break missingId;
      }

      id = R.id.tvClearChat;
      TextView clearChatText = ViewBindings.findChildViewById(rootView, id);
      if (clearChatText == null) {
        break missingId;
      }

      id = R.id.tvEarBack;
      TextView earBackText = ViewBindings.findChildViewById(rootView, id);
      if (earBackText == null) {
        break missingId;
      }

      id = R.id.tvEffect;
      TextView effectText = ViewBindings.findChildViewById(rootView, id);
      if (effectText == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView lockText = ViewBindings.findChildViewById(rootView, id);
      if (lockText == null) {
        break missingId;
      }

      id = R.id.tvManagerList;
      TextView managerListText = ViewBindings.findChildViewById(rootView, id);
      if (managerListText == null) {
        break missingId;
      }

      id = R.id.tvMoreTitle;
      TextView moreTitleText = ViewBindings.findChildViewById(rootView, id);
      if (moreTitleText == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView musicText = ViewBindings.findChildViewById(rootView, id);
      if (musicText == null) {
        break missingId;
      }

      id = R.id.tvMuteChat;
      TextView muteChatText = ViewBindings.findChildViewById(rootView, id);
      if (muteChatText == null) {
        break missingId;
      }

      id = R.id.tvMuteVoice;
      TextView muteVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (muteVoiceText == null) {
        break missingId;
      }

      id = R.id.tvRoomBgSetting;
      TextView roomBgSettingText = ViewBindings.findChildViewById(rootView, id);
      if (roomBgSettingText == null) {
        break missingId;
      }

      id = R.id.tvRoomClose;
      LinearLayout roomCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomCloseLayout == null) {
        break missingId;
      }

      id = R.id.tvRoomData;
      TextView roomDataText = ViewBindings.findChildViewById(rootView, id);
      if (roomDataText == null) {
        break missingId;
      }

      id = R.id.tvRoomFeedback;
      TextView roomFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (roomFeedbackText == null) {
        break missingId;
      }

      id = R.id.tvRoomRefresh;
      TextView roomRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (roomRefreshText == null) {
        break missingId;
      }

      id = R.id.tvRoomReport;
      TextView roomReportText = ViewBindings.findChildViewById(rootView, id);
      if (roomReportText == null) {
        break missingId;
      }

      id = R.id.tvRoomSetting;
      TextView roomSettingText = ViewBindings.findChildViewById(rootView, id);
      if (roomSettingText == null) {
        break missingId;
      }

      id = R.id.tvRoomShare;
      TextView roomShareText = ViewBindings.findChildViewById(rootView, id);
      if (roomShareText == null) {
        break missingId;
      }

      id = R.id.tvScreenRecord;
      TextView screenRecordText = ViewBindings.findChildViewById(rootView, id);
      if (screenRecordText == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView settingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleText == null) {
        break missingId;
      }

      id = R.id.tvTopicAct;
      TextView topicActText = ViewBindings.findChildViewById(rootView, id);
      if (topicActText == null) {
        break missingId;
      }

      id = R.id.tvTopicBoy;
      TextView topicBoyText = ViewBindings.findChildViewById(rootView, id);
      if (topicBoyText == null) {
        break missingId;
      }

      id = R.id.tvTopicChat;
      TextView topicChatText = ViewBindings.findChildViewById(rootView, id);
      if (topicChatText == null) {
        break missingId;
      }

      id = R.id.tvTopicDraw;
      TextView topicDrawText = ViewBindings.findChildViewById(rootView, id);
      if (topicDrawText == null) {
        break missingId;
      }

      id = R.id.tvTopicGirl;
      TextView topicGirlText = ViewBindings.findChildViewById(rootView, id);
      if (topicGirlText == null) {
        break missingId;
      }

      id = R.id.tvTopicInference;
      TextView topicInferenceText = ViewBindings.findChildViewById(rootView, id);
      if (topicInferenceText == null) {
        break missingId;
      }

      id = R.id.tvTopicKtv;
      TextView topicKtvText = ViewBindings.findChildViewById(rootView, id);
      if (topicKtvText == null) {
        break missingId;
      }

      id = R.id.tvTopicRadio;
      TextView topicRadioText = ViewBindings.findChildViewById(rootView, id);
      if (topicRadioText == null) {
        break missingId;
      }

      id = R.id.tvTopicSolo;
      TextView topicSoloText = ViewBindings.findChildViewById(rootView, id);
      if (topicSoloText == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView topicTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleText == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups succeeded; the root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogMoreBinding((LinearLayout) rootView, closeButton, dialogMoreLayout,
          gameTopicLayout, roomSettingLayout, topicArea, clearChatText, earBackText, effectText,
          lockText, managerListText, moreTitleText, musicText, muteChatText, muteVoiceText,
          roomBgSettingText, roomCloseLayout, roomDataText, roomFeedbackText, roomRefreshText,
          roomReportText, roomSettingText, roomShareText, screenRecordText, settingTitleText,
          topicActText, topicBoyText, topicChatText, topicDrawText, topicGirlText,
          topicInferenceText, topicKtvText, topicRadioText, topicSoloText, topicTitleText);
    }
    // getResourceName returns the full package:type/entry form, so the message reads as the
    // package name followed by :id/llGameTopic in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it is raised only when the
    // view tree lacks one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
