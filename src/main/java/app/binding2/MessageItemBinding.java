/*
 * Binds a message row whose root is a RelativeLayout to typed fields for its content frame, left
 * and right avatars, level and identity images, title and content containers, a progress bar and
 * several text views. There is no inflate method, so callers inflate the row themselves and pass
 * its root to bind. bind checks eighteen child ids in a fixed order and throws naming the first
 * missing one. The root is exposed twice, through getRoot and through the public selfLayout field.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.loveparty.view.FamilyLvView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperTextView;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout msgContent;

  @NonNull
  public final ImageView familyIdentity1;

  @NonNull
  public final ImageView familyIdentity2;

  @NonNull
  public final ImageView familyIdentity3;

  @NonNull
  public final ImageView highMaster;

  @NonNull
  public final PersonAvatarView msgAvatarLeft;

  @NonNull
  public final PersonAvatarView msgAvatarRight;

  @NonNull
  public final FamilyLvView msgLevel;

  @NonNull
  public final SuperImageView msgRzLevel;

  @NonNull
  public final ImageView msgWarning;

  @NonNull
  public final LinearLayout familyIdentity;

  @NonNull
  public final LinearLayout msgContentRoot;

  @NonNull
  public final LinearLayout msgTitle;

  @NonNull
  public final ProgressBar msgProgressBar;

  @NonNull
  public final SuperTextView maskFlag;

  @NonNull
  public final TextView msgNickname;

  @NonNull
  public final TextView msgReadFlag;

  @NonNull
  public final TextView msgTime;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both; it gives the
   * row root as a public field.
   */
  @NonNull
  public final RelativeLayout selfLayout;

  /**
   * selfLayout is the third parameter even though its field is declared last; the call in bind
   * depends on this positional order.
   */
  private MessageItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout msgContent,
      @NonNull RelativeLayout selfLayout,
      @NonNull ImageView familyIdentity1, @NonNull ImageView familyIdentity2,
      @NonNull ImageView familyIdentity3, @NonNull ImageView highMaster,
      @NonNull PersonAvatarView msgAvatarLeft, @NonNull PersonAvatarView msgAvatarRight,
      @NonNull FamilyLvView msgLevel, @NonNull SuperImageView msgRzLevel,
      @NonNull ImageView msgWarning, @NonNull LinearLayout familyIdentity,
      @NonNull LinearLayout msgContentRoot, @NonNull LinearLayout msgTitle,
      @NonNull ProgressBar msgProgressBar, @NonNull SuperTextView maskFlag,
      @NonNull TextView msgNickname, @NonNull TextView msgReadFlag, @NonNull TextView msgTime) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.selfLayout = selfLayout;
    this.familyIdentity1 = familyIdentity1;
    this.familyIdentity2 = familyIdentity2;
    this.familyIdentity3 = familyIdentity3;
    this.highMaster = highMaster;
    this.msgAvatarLeft = msgAvatarLeft;
    this.msgAvatarRight = msgAvatarRight;
    this.msgLevel = msgLevel;
    this.msgRzLevel = msgRzLevel;
    this.msgWarning = msgWarning;
    this.familyIdentity = familyIdentity;
    this.msgContentRoot = msgContentRoot;
    this.msgTitle = msgTitle;
    this.msgProgressBar = msgProgressBar;
    this.maskFlag = maskFlag;
    this.msgNickname = msgNickname;
    this.msgReadFlag = msgReadFlag;
    this.msgTime = msgTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; e.g. with
    // flMsgContent present and ivFamilyIdentity1 absent, the exception reports ivFamilyIdentity1
    // and no later id is searched.
    missingId: {
      id = R.id.flMsgContent;
      FrameLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      // The root is cast after only flMsgContent has been found, so a root that is not a
      // RelativeLayout throws ClassCastException before the remaining lookups and is never
      // reported as a missing id.
      RelativeLayout selfLayout = (RelativeLayout) rootView;
      id = R.id.ivFamilyIdentity1;
      ImageView familyIdentity1 = ViewBindings.findChildViewById(rootView, id);
      if (familyIdentity1 == null) {
        break missingId;
      }

      id = R.id.ivFamilyIdentity2;
      ImageView familyIdentity2 = ViewBindings.findChildViewById(rootView, id);
      if (familyIdentity2 == null) {
        break missingId;
      }

      id = R.id.ivFamilyIdentity3;
      ImageView familyIdentity3 = ViewBindings.findChildViewById(rootView, id);
      if (familyIdentity3 == null) {
        break missingId;
      }

      id = R.id.ivHighMaster;
      ImageView highMaster = ViewBindings.findChildViewById(rootView, id);
      if (highMaster == null) {
        break missingId;
      }

      // Left and right avatars are looked up separately and both must exist; bind itself does not
      // choose which side is shown.
      id = R.id.ivMsgAvatarLeft;
      PersonAvatarView msgAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (msgAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivMsgAvatarRight;
      PersonAvatarView msgAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (msgAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivMsgLevel;
      FamilyLvView msgLevel = ViewBindings.findChildViewById(rootView, id);
      if (msgLevel == null) {
        break missingId;
      }

      id = R.id.ivMsgRzLevel;
      SuperImageView msgRzLevel = ViewBindings.findChildViewById(rootView, id);
      if (msgRzLevel == null) {
        break missingId;
      }

      id = R.id.ivMsgWarning;
      ImageView msgWarning = ViewBindings.findChildViewById(rootView, id);
      if (msgWarning == null) {
        break missingId;
      }

      // The llFamilyIdentity container and the three ivFamilyIdentity images are each found by id
      // across the whole tree, so bind does not check that the images sit inside that container.
      id = R.id.llFamilyIdentity;
      LinearLayout familyIdentity = ViewBindings.findChildViewById(rootView, id);
      if (familyIdentity == null) {
        break missingId;
      }

      id = R.id.llMsgContentRoot;
      LinearLayout msgContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (msgContentRoot == null) {
        break missingId;
      }

      id = R.id.llMsgTitle;
      LinearLayout msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.msgProgressBar;
      ProgressBar msgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (msgProgressBar == null) {
        break missingId;
      }

      id = R.id.tvMaskFlag;
      SuperTextView maskFlag = ViewBindings.findChildViewById(rootView, id);
      if (maskFlag == null) {
        break missingId;
      }

      id = R.id.tvMsgNickname;
      TextView msgNickname = ViewBindings.findChildViewById(rootView, id);
      if (msgNickname == null) {
        break missingId;
      }

      id = R.id.tvMsgReadFlag;
      TextView msgReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (msgReadFlag == null) {
        break missingId;
      }

      id = R.id.tvMsgTime;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not field order; swapping two of the same type,
      // such as the three family identity images or the two avatars, would still compile but bind
      // the wrong views.
      return new MessageItemBinding(selfLayout, msgContent, selfLayout, familyIdentity1,
          familyIdentity2, familyIdentity3, highMaster, msgAvatarLeft, msgAvatarRight, msgLevel,
          msgRzLevel, msgWarning, familyIdentity, msgContentRoot, msgTitle, msgProgressBar,
          maskFlag, msgNickname, msgReadFlag, msgTime);
    }
    // getResourceName returns the package:type/entry form, so the message ends with a full id name
    // such as the one for tvMsgTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
