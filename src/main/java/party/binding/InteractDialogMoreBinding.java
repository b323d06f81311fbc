/*
 * Gives typed access to the views of the interact_dialog_more layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order and passes them all to the private
 * constructor. If a child is absent, bind throws instead, naming the first missing id. Every
 * reference is final and set once, so a binding always describes the one tree it was built from;
 * binding another tree makes a new instance.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * getRoot is the one method ViewBinding requires; every other view is reached through the public
 * final fields, which bind has already checked for null.
 */
public final class InteractDialogMoreBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the view it receives to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * llDialogMore, llGameTopic and llSetting are three FlowLayout containers, and bind treats each
   * as required. Removing one from the layout makes bind throw rather than leave its field null.
   */
  @NonNull
  public final FlowLayout llDialogMore;

  @NonNull
  public final FlowLayout llGameTopic;

  @NonNull
  public final FlowLayout llSetting;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEarBack;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvManagerList;

  /**
   * The three title TextViews (tvMoreTitle, tvSettingTitle, tvTopicTitle) are looked up like any
   * other child, so each must exist in the layout even if it only shows fixed text.
   */
  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final TextView tvRoomBgSetting;

  @NonNull
  public final TextView tvRoomData;

  @NonNull
  public final TextView tvRoomFeedback;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomRefresh;

  @NonNull
  public final TextView tvRoomReport;

  @NonNull
  public final TextView tvRoomSetting;

  @NonNull
  public final TextView tvRoomShare;

  @NonNull
  public final TextView tvScreenRecord;

  @NonNull
  public final TextView tvSettingTitle;

  /**
   * tvTopicAct through tvTopicTitle are ten TextViews, declared and looked up in the same
   * alphabetical order as every other field in this class.
   */
  @NonNull
  public final TextView tvTopicAct;

  @NonNull
  public final TextView tvTopicBoy;

  @NonNull
  public final TextView tvTopicChat;

  @NonNull
  public final TextView tvTopicDraw;

  @NonNull
  public final TextView tvTopicGirl;

  @NonNull
  public final TextView tvTopicInference;

  @NonNull
  public final TextView tvTopicKtv;

  @NonNull
  public final TextView tvTopicRadio;

  @NonNull
  public final TextView tvTopicSolo;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Private, so bind is the only way in, and bind passes only non-null views; the constructor
   * itself does no checks. The parameter order must match the argument list in bind exactly. Most
   * parameters share the TextView type, so a swap would compile but wire the wrong view to a
   * field.
   */
  private InteractDialogMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull FlowLayout llDialogMore, @NonNull FlowLayout llGameTopic,
      @NonNull FlowLayout llSetting, @NonNull TextView tvClose, @NonNull TextView tvEarBack,
      @NonNull TextView tvLock, @NonNull TextView tvManagerList, @NonNull TextView tvMoreTitle,
      @NonNull TextView tvRoomBgSetting, @NonNull TextView tvRoomData,
      @NonNull TextView tvRoomFeedback, @NonNull TextView tvRoomNotice,
      @NonNull TextView tvRoomRefresh, @NonNull TextView tvRoomReport,
      @NonNull TextView tvRoomSetting, @NonNull TextView tvRoomShare,
      @NonNull TextView tvScreenRecord, @NonNull TextView tvSettingTitle,
      @NonNull TextView tvTopicAct, @NonNull TextView tvTopicBoy, @NonNull TextView tvTopicChat,
      @NonNull TextView tvTopicDraw, @NonNull TextView tvTopicGirl,
      @NonNull TextView tvTopicInference, @NonNull TextView tvTopicKtv,
      @NonNull TextView tvTopicRadio, @NonNull TextView tvTopicSolo, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llDialogMore = llDialogMore;
    this.llGameTopic = llGameTopic;
    this.llSetting = llSetting;
    this.tvClose = tvClose;
    this.tvEarBack = tvEarBack;
    this.tvLock = tvLock;
    this.tvManagerList = tvManagerList;
    this.tvMoreTitle = tvMoreTitle;
    this.tvRoomBgSetting = tvRoomBgSetting;
    this.tvRoomData = tvRoomData;
    this.tvRoomFeedback = tvRoomFeedback;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomRefresh = tvRoomRefresh;
    this.tvRoomReport = tvRoomReport;
    this.tvRoomSetting = tvRoomSetting;
    this.tvRoomShare = tvRoomShare;
    this.tvScreenRecord = tvScreenRecord;
    this.tvSettingTitle = tvSettingTitle;
    this.tvTopicAct = tvTopicAct;
    this.tvTopicBoy = tvTopicBoy;
    this.tvTopicChat = tvTopicChat;
    this.tvTopicDraw = tvTopicDraw;
    this.tvTopicGirl = tvTopicGirl;
    this.tvTopicInference = tvTopicInference;
    this.tvTopicKtv = tvTopicKtv;
    this.tvTopicRadio = tvTopicRadio;
    this.tvTopicSolo = tvTopicSolo;
    this.tvTopicTitle = tvTopicTitle;
  }

  /**
   * Returns the narrower LinearLayout type as a covariant override of ViewBinding's View return,
   * so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build layout params for the root.
   * The tree comes back detached.
   */
  @NonNull
  public static InteractDialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can create layout params for the root that
   * suit that parent type. attachToRoot stays false, so the inflater returns the inflated root
   * itself rather than the parent, which is what bind needs.
   */
  @NonNull
  public static InteractDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interact_dialog_more, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so the binding wraps the same root instance that now sits inside
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree with a LinearLayout root and these ids; inflate also ends
   * here.
   */
  @NonNull
  public static InteractDialogMoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Each step sets id, looks the view up and breaks out on null, so control reaches the return
    // only when every lookup succeeds. For example, if btnClose and llDialogMore are found but
    // llGameTopic is not, the break leaves id equal to R.id.llGameTopic, and the exception names
    // that id.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById returns null when no child of rootView has this id. Its generic result
      // is cast to the variable's type, so a view with this id but of another class fails with
      // ClassCastException instead.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.llDialogMore;
      FlowLayout llDialogMore = ViewBindings.findChildViewById(rootView, id);
      if (llDialogMore == null) {
        break missingId;
      }

      id = R.id.llGameTopic;
      FlowLayout llGameTopic = ViewBindings.findChildViewById(rootView, id);
      if (llGameTopic == null) {
        break missingId;
      }

      id = R.id.llSetting;
      FlowLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      // Only the first missing id in this order is reported. If tvClose and tvLock are both
      // absent, the message names tvClose, and tvLock surfaces only after tvClose is restored.
      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvEarBack;
      TextView tvEarBack = ViewBindings.findChildViewById(rootView, id);
      if (tvEarBack == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tvManagerList;
      TextView tvManagerList = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerList == null) {
        break missingId;
      }

      id = R.id.tvMoreTitle;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomBgSetting;
      TextView tvRoomBgSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomBgSetting == null) {
        break missingId;
      }

      id = R.id.tvRoomData;
      TextView tvRoomData = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomData == null) {
        break missingId;
      }

      id = R.id.tvRoomFeedback;
      TextView tvRoomFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFeedback == null) {
        break missingId;
      }

      id = R.id.tvRoomNotice;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.tvRoomRefresh;
      TextView tvRoomRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomRefresh == null) {
        break missingId;
      }

      id = R.id.tvRoomReport;
      TextView tvRoomReport = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomReport == null) {
        break missingId;
      }

      id = R.id.tvRoomSetting;
      TextView tvRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSetting == null) {
        break missingId;
      }

      id = R.id.tvRoomShare;
      TextView tvRoomShare = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomShare == null) {
        break missingId;
      }

      id = R.id.tvScreenRecord;
      TextView tvScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenRecord == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The topic TextViews are checked after all the room and setting views, so a missing topic
      // view is reported only when every earlier lookup passed.
      id = R.id.tvTopicAct;
      TextView tvTopicAct = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicAct == null) {
        break missingId;
      }

      id = R.id.tvTopicBoy;
      TextView tvTopicBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicBoy == null) {
        break missingId;
      }

      id = R.id.tvTopicChat;
      TextView tvTopicChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicChat == null) {
        break missingId;
      }

      id = R.id.tvTopicDraw;
      TextView tvTopicDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDraw == null) {
        break missingId;
      }

      id = R.id.tvTopicGirl;
      TextView tvTopicGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicGirl == null) {
        break missingId;
      }

      id = R.id.tvTopicInference;
      TextView tvTopicInference = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicInference == null) {
        break missingId;
      }

      id = R.id.tvTopicKtv;
      TextView tvTopicKtv = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicKtv == null) {
        break missingId;
      }

      id = R.id.tvTopicRadio;
      TextView tvTopicRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicRadio == null) {
        break missingId;
      }

      id = R.id.tvTopicSolo;
      TextView tvTopicSolo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicSolo == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast assumes rootView itself is a LinearLayout; any other root class fails here with
      // ClassCastException even though every child was found.
      return new InteractDialogMoreBinding((LinearLayout) rootView, btnClose, llDialogMore,
          llGameTopic, llSetting, tvClose, tvEarBack, tvLock, tvManagerList, tvMoreTitle,
          tvRoomBgSetting, tvRoomData, tvRoomFeedback, tvRoomNotice, tvRoomRefresh, tvRoomReport,
          tvRoomSetting, tvRoomShare, tvScreenRecord, tvSettingTitle, tvTopicAct, tvTopicBoy,
          tvTopicChat, tvTopicDraw, tvTopicGirl, tvTopicInference, tvTopicKtv, tvTopicRadio,
          tvTopicSolo, tvTopicTitle);
    }
    // getResourceName gives the package:type/name form of the id, such as
    // "com.brisavex.party:id/tvLock", which is more useful in a crash report than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a field declared @NonNull could not be filled; this line
    // is reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
