/*
 * Binds the person dialog layout, union_dialog_person, and keeps a final, typed reference to its
 * RelativeLayout root and twenty-seven child views. The inflate overloads inflate the layout and
 * pass the result to bind. bind resolves every id in declaration order and either constructs the
 * binding or throws naming the first id it could not find. A caller holding an instance can use
 * each public field without a null check, because bind rejects any layout where a lookup returns
 * null.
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
import com.brisavex.view.ss.SuperTextView;
import com.brisavex.view.ss.SuperView;

/**
 * Implements ViewBinding so generic code can ask for the root. Its fields are all final and are
 * set only by the private constructor that bind calls.
 */
public final class PersonDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PersonAvatarView ivAvatar;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final ImageView ivMaster;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmojiArea;

  @NonNull
  public final LinearLayout llOperateArea;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvDownSeat;

  @NonNull
  public final TextView tvInviteSeat;

  @NonNull
  public final TextView tvKickOut;

  @NonNull
  public final TextView tvLockMike;

  @NonNull
  public final TextView tvMuteMike;

  @NonNull
  public final SuperTextView tvNiceNo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final SuperTextView tvSeatIndex;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvSetManager;

  @NonNull
  public final SuperView vBgFirst;

  /**
   * Declared as a plain View, so any view class the layout uses for this id is accepted. The same
   * holds for vSplitManger, vSplitMute and vTop, while the typed fields fail with
   * ClassCastException on a class mismatch.
   */
  @NonNull
  public final View vSplitKick;

  @NonNull
  public final View vSplitManger;

  @NonNull
  public final View vSplitMute;

  @NonNull
  public final View vTop;

  /**
   * Only bind calls this, after checking that each of the twenty-seven children plus the root
   * exist. The constructor stores the references without checks of its own.
   */
  private PersonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull PersonAvatarView ivAvatar, @NonNull ImageView ivHolder,
      @NonNull ImageView ivManager, @NonNull ImageView ivMaster, @NonNull ImageView ivSex,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEmojiArea,
      @NonNull LinearLayout llOperateArea, @NonNull TextView tvAddFriend, @NonNull TextView tvAge,
      @NonNull TextView tvChat, @NonNull TextView tvDownSeat, @NonNull TextView tvInviteSeat,
      @NonNull TextView tvKickOut, @NonNull TextView tvLockMike, @NonNull TextView tvMuteMike,
      @NonNull SuperTextView tvNiceNo, @NonNull TextView tvNickname, @NonNull TextView tvNumber,
      @NonNull SuperTextView tvSeatIndex, @NonNull TextView tvSendGift,
      @NonNull TextView tvSetManager, @NonNull SuperView vBgFirst, @NonNull View vSplitKick,
      @NonNull View vSplitManger, @NonNull View vSplitMute, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivHolder = ivHolder;
    this.ivManager = ivManager;
    this.ivMaster = ivMaster;
    this.ivSex = ivSex;
    this.llContent = llContent;
    this.llEmojiArea = llEmojiArea;
    this.llOperateArea = llOperateArea;
    this.tvAddFriend = tvAddFriend;
    this.tvAge = tvAge;
    this.tvChat = tvChat;
    this.tvDownSeat = tvDownSeat;
    this.tvInviteSeat = tvInviteSeat;
    this.tvKickOut = tvKickOut;
    this.tvLockMike = tvLockMike;
    this.tvMuteMike = tvMuteMike;
    this.tvNiceNo = tvNiceNo;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
    this.tvSeatIndex = tvSeatIndex;
    this.tvSendGift = tvSendGift;
    this.tvSetManager = tvSetManager;
    this.vBgFirst = vBgFirst;
    this.vSplitKick = vSplitKick;
    this.vSplitManger = vSplitManger;
    this.vSplitMute = vSplitMute;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets the inflater create fitting layout params while attachment stays
    // false. Attaching, when requested, is done by the addView below.
    View root = inflater.inflate(R.layout.union_dialog_person, parent, false);
    // With attachToParent true, parent has to be non-null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast to succeed. Otherwise ClassCastException
   * is thrown after all lookups have passed.
   */
  @NonNull
  public static PersonDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves id at the failing lookup. For
      // example, if ivAvatar and ivHolder are found but ivManager is absent, the loop breaks with
      // id equal to R.id.ivManager, and later ids are never looked up.
      id = R.id.ivAvatar;
      // The lookup result is cast to PersonAvatarView when assigned. A view with this id but a
      // different class throws ClassCastException rather than taking the break.
      PersonAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHolder;
      ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.ivManager;
      ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.ivMaster;
      ImageView ivMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llEmojiArea;
      LinearLayout llEmojiArea = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiArea == null) {
        break missingId;
      }

      id = R.id.llOperateArea;
      LinearLayout llOperateArea = ViewBindings.findChildViewById(rootView, id);
      if (llOperateArea == null) {
        break missingId;
      }

      id = R.id.tvAddFriend;
      TextView tvAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvDownSeat;
      TextView tvDownSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSeat == null) {
        break missingId;
      }

      id = R.id.tvInviteSeat;
      TextView tvInviteSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteSeat == null) {
        break missingId;
      }

      id = R.id.tvKickOut;
      TextView tvKickOut = ViewBindings.findChildViewById(rootView, id);
      if (tvKickOut == null) {
        break missingId;
      }

      id = R.id.tvLockMike;
      TextView tvLockMike = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMike == null) {
        break missingId;
      }

      id = R.id.tvMuteMike;
      TextView tvMuteMike = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteMike == null) {
        break missingId;
      }

      id = R.id.tvNiceNo;
      // Like tvSeatIndex below, this must be a SuperTextView in the layout, or the assignment cast
      // fails instead of reporting a missing view.
      SuperTextView tvNiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNiceNo == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSeatIndex;
      SuperTextView tvSeatIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatIndex == null) {
        break missingId;
      }

      id = R.id.tvSendGift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tvSetManager;
      TextView tvSetManager = ViewBindings.findChildViewById(rootView, id);
      if (tvSetManager == null) {
        break missingId;
      }

      id = R.id.vBgFirst;
      // Typed as SuperView, so the layout's view with this id must be that class or a subclass.
      SuperView vBgFirst = ViewBindings.findChildViewById(rootView, id);
      if (vBgFirst == null) {
        break missingId;
      }

      id = R.id.vSplitKick;
      View vSplitKick = ViewBindings.findChildViewById(rootView, id);
      if (vSplitKick == null) {
        break missingId;
      }

      id = R.id.vSplitManger;
      View vSplitManger = ViewBindings.findChildViewById(rootView, id);
      if (vSplitManger == null) {
        break missingId;
      }

      id = R.id.vSplitMute;
      View vSplitMute = ViewBindings.findChildViewById(rootView, id);
      if (vSplitMute == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order here must match the
      // constructor's parameter order, since several parameters share the TextView and View types
      // and a swap would still compile.
      return new PersonDialogBinding((RelativeLayout) rootView, ivAvatar, ivHolder, ivManager,
          ivMaster, ivSex, llContent, llEmojiArea, llOperateArea, tvAddFriend, tvAge, tvChat,
          tvDownSeat, tvInviteSeat, tvKickOut, tvLockMike, tvMuteMike, tvNiceNo, tvNickname,
          tvNumber, tvSeatIndex, tvSendGift, tvSetManager, vBgFirst, vSplitKick, vSplitManger,
          vSplitMute, vTop);
    }
    // Reached only by a break. It turns the stored numeric id into its full resource name, so the
    // message identifies the view without an id lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first missing id in lookup order. A layout missing several views needs
    // repeated runs to reveal each one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
