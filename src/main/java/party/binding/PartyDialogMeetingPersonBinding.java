/*
 * Holds typed references to the children of the party_dialog_meeting_person layout, whose root is
 * a RelativeLayout. inflate builds the view tree and passes it to bind, which looks up each
 * required child by ID and only then calls the private constructor, so every public field of a
 * returned binding is non-null. If any required child is absent, bind throws a
 * NullPointerException naming that ID instead of returning a partial binding.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperView;

/**
 * Instances come only from bind, called either directly on an existing view or through inflate.
 */
public final class PartyDialogMeetingPersonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout idArea;

  @NonNull
  public final PersonAvatarView avatarView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView masterIcon;

  @NonNull
  public final ImageView observerIcon;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final TextView kickOutText;

  @NonNull
  public final TextView muteMikeText;

  @NonNull
  public final LinearLayout emojiArea;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final LinearLayout operateArea;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final SuperView bgView;

  @NonNull
  public final View splitKickView;

  @NonNull
  public final View topView;

  /**
   * Only stores the views that bind already found; it does no lookup or checking of its own.
   */
  private PartyDialogMeetingPersonBinding(@NonNull RelativeLayout root, @NonNull LinearLayout idArea,
      @NonNull PersonAvatarView avatarView, @NonNull TextView ageText,
      @NonNull ImageView masterIcon, @NonNull ImageView observerIcon, @NonNull ImageView sexIcon,
      @NonNull LinearLayout contentArea, @NonNull TextView kickOutText,
      @NonNull TextView muteMikeText, @NonNull LinearLayout emojiArea,
      @NonNull TextView nicknameText, @NonNull LinearLayout operateArea,
      @NonNull TextView numberText, @NonNull TextView reportText, @NonNull SuperView bgView,
      @NonNull View splitKickView, @NonNull View topView) {
    this.root = root;
    this.idArea = idArea;
    this.avatarView = avatarView;
    this.ageText = ageText;
    this.masterIcon = masterIcon;
    this.observerIcon = observerIcon;
    this.sexIcon = sexIcon;
    this.contentArea = contentArea;
    this.kickOutText = kickOutText;
    this.muteMikeText = muteMikeText;
    this.emojiArea = emojiArea;
    this.nicknameText = nicknameText;
    this.operateArea = operateArea;
    this.numberText = numberText;
    this.reportText = reportText;
    this.bgView = bgView;
    this.splitKickView = splitKickView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PartyDialogMeetingPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDialogMeetingPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added
    // with addView instead, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.party_dialog_meeting_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDialogMeetingPersonBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; reaching the code
    // after the block means a view was missing.
    missingId: {
      id = R.id.idArea;
      LinearLayout idArea = ViewBindings.findChildViewById(rootView, id);
      if (idArea == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      PersonAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivMaster;
      ImageView masterIcon = ViewBindings.findChildViewById(rootView, id);
      if (masterIcon == null) {
        break missingId;
      }

      id = R.id.ivObserver;
      ImageView observerIcon = ViewBindings.findChildViewById(rootView, id);
      if (observerIcon == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.llEmojiArea;
      LinearLayout emojiArea = ViewBindings.findChildViewById(rootView, id);
      if (emojiArea == null) {
        break missingId;
      }

      id = R.id.llOperateArea;
      LinearLayout operateArea = ViewBindings.findChildViewById(rootView, id);
      if (operateArea == null) {
        break missingId;
      }

      // tvAge is checked after the LinearLayouts, not in field order; if both tvAge and vTop are
      // missing, the error names tvAge because it is checked first.
      id = R.id.tvAge;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tvKickOut;
      TextView kickOutText = ViewBindings.findChildViewById(rootView, id);
      if (kickOutText == null) {
        break missingId;
      }

      id = R.id.tvMuteMike;
      TextView muteMikeText = ViewBindings.findChildViewById(rootView, id);
      if (muteMikeText == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.vBgFirst;
      // findChildViewById casts to the declared type, so a view of another type under this ID
      // fails here with a ClassCastException rather than being reported as missing.
      SuperView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.vSplitKick;
      View splitKickView = ViewBindings.findChildViewById(rootView, id);
      if (splitKickView == null) {
        break missingId;
      }

      id = R.id.vTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of any other type makes bind throw a
      // ClassCastException.
      return new PartyDialogMeetingPersonBinding((RelativeLayout) rootView, idArea, avatarView,
          ageText, masterIcon, observerIcon, sexIcon, contentArea, kickOutText, muteMikeText,
          emojiArea, nicknameText, operateArea, numberText, reportText, bgView, splitKickView,
          topView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never get a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
