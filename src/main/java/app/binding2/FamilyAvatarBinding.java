/*
 * Wraps a family avatar layout that has already been inflated, with a FrameLayout as its root, and
 * resolves its six child views by id once in bind, so callers read final fields instead of
 * repeating lookups. No inflate method exists here, so the caller must supply the view tree and
 * pass its root to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;
import com.brisavex.nim.view.TeamAvatarView;

public final class FamilyAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the private root, because bind casts rootView once and passes the
   * result to both slots.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView familyBg;

  @NonNull
  public final ImageView familyBgShadow;

  @NonNull
  public final ImageView reception;

  @NonNull
  public final TeamAvatarView teamAvatar;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView name;

  private FamilyAvatarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView familyBg, @NonNull ImageView familyBgShadow, @NonNull ImageView reception,
      @NonNull TeamAvatarView teamAvatar, @NonNull TextView invite, @NonNull TextView name) {
    this.rootView = rootView;
    this.container = container;
    this.familyBg = familyBg;
    this.familyBgShadow = familyBgShadow;
    this.reception = reception;
    this.teamAvatar = teamAvatar;
    this.invite = invite;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast first, so a root that is not a FrameLayout fails with ClassCastException
   * before any child is searched. Each child id is written to id just before its lookup, so a null
   * result breaks out with id still naming that view.
   */
  @NonNull
  public static FamilyAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivFamilyBg;
      ImageView familyBg = ViewBindings.findChildViewById(rootView, id);
      if (familyBg == null) {
        break missingId;
      }

      id = R.id.ivFamilyBgShadow;
      ImageView familyBgShadow = ViewBindings.findChildViewById(rootView, id);
      if (familyBgShadow == null) {
        break missingId;
      }

      id = R.id.ivReception;
      ImageView reception = ViewBindings.findChildViewById(rootView, id);
      if (reception == null) {
        break missingId;
      }

      id = R.id.tmAvatar;
      TeamAvatarView teamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FamilyAvatarBinding((FrameLayout) rootView, container, familyBg, familyBgShadow,
          reception, teamAvatar, invite, name);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The
    // failure is a plain NullPointerException, so callers that want to handle a broken layout must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
