/*
 * Binds the view_ranking_header layout, whose RelativeLayout root holds three parallel sets of
 * views named first, second and third. Each set has an avatar, a party image, a content
 * LinearLayout, a name, a number and a pillar image, and only the first set has a crown image. The
 * private constructor takes the root and all nineteen children, and bind is its only caller, so an
 * instance exists only once every child has been found. Either inflate overload ends in bind,
 * which looks up the children in a fixed order and throws a NullPointerException naming the first
 * one missing.
 */
package app.ui.binding2;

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

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;

public final class RankingHeaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind must cast the given root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView firstAvatar;

  @NonNull
  public final ImageView firstCrown;

  @NonNull
  public final ImageView firstParty;

  @NonNull
  public final RCImageView secondAvatar;

  @NonNull
  public final ImageView secondParty;

  @NonNull
  public final RCImageView thirdAvatar;

  @NonNull
  public final ImageView thirdParty;

  @NonNull
  public final LinearLayout firstContent;

  @NonNull
  public final LinearLayout secondContent;

  @NonNull
  public final LinearLayout thirdContent;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstNum;

  /**
   * Found under an id with the same tv prefix as the text fields but typed ImageView. The
   * assignment in bind throws ClassCastException if the view under that id is not an ImageView,
   * and the same holds for the other two pillars.
   */
  @NonNull
  public final ImageView firstPillar;

  @NonNull
  public final TextView secondName;

  @NonNull
  public final TextView secondNum;

  @NonNull
  public final ImageView secondPillar;

  @NonNull
  public final TextView thirdName;

  @NonNull
  public final TextView thirdNum;

  @NonNull
  public final ImageView thirdPillar;

  /**
   * Parameters are grouped by kind rather than by rank: avatars, crown and party images first,
   * then the three content layouts, then name, number and pillar for each rank. bind passes them
   * in exactly this order, and because many neighbours share a type, reordering either side would
   * swap views without any compile error.
   */
  private RankingHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView firstAvatar,
      @NonNull ImageView firstCrown, @NonNull ImageView firstParty,
      @NonNull RCImageView secondAvatar, @NonNull ImageView secondParty,
      @NonNull RCImageView thirdAvatar, @NonNull ImageView thirdParty,
      @NonNull LinearLayout firstContent, @NonNull LinearLayout secondContent,
      @NonNull LinearLayout thirdContent, @NonNull TextView firstName, @NonNull TextView firstNum,
      @NonNull ImageView firstPillar, @NonNull TextView secondName, @NonNull TextView secondNum,
      @NonNull ImageView secondPillar, @NonNull TextView thirdName, @NonNull TextView thirdNum,
      @NonNull ImageView thirdPillar) {
    this.rootView = rootView;
    this.firstAvatar = firstAvatar;
    this.firstCrown = firstCrown;
    this.firstParty = firstParty;
    this.secondAvatar = secondAvatar;
    this.secondParty = secondParty;
    this.thirdAvatar = thirdAvatar;
    this.thirdParty = thirdParty;
    this.firstContent = firstContent;
    this.secondContent = secondContent;
    this.thirdContent = thirdContent;
    this.firstName = firstName;
    this.firstNum = firstNum;
    this.firstPillar = firstPillar;
    this.secondName = secondName;
    this.secondNum = secondNum;
    this.secondPillar = secondPillar;
    this.thirdName = thirdName;
    this.thirdNum = thirdNum;
    this.thirdPillar = thirdPillar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the caller must add the returned
   * root to a view tree itself.
   */
  @NonNull
  public static RankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater can derive layout params from the parent, then
   * attaches the root only on request; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static RankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ranking_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, reporting its id.
    int id;
    // Lookup order matches the constructor's grouping. With nineteen checks, id holds the earliest
    // missing one when the block exits. For example, if both tvSecondNum and tvThirdName are
    // absent, the message reports tvSecondNum only and the five lookups after it never run.
    missingId: {
      id = R.id.ivFirstAvatar;
      RCImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.ivFirstCrown;
      ImageView firstCrown = ViewBindings.findChildViewById(rootView, id);
      if (firstCrown == null) {
        break missingId;
      }

      id = R.id.ivFirstParty;
      ImageView firstParty = ViewBindings.findChildViewById(rootView, id);
      if (firstParty == null) {
        break missingId;
      }

      id = R.id.ivSecondAvatar;
      RCImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.ivSecondParty;
      ImageView secondParty = ViewBindings.findChildViewById(rootView, id);
      if (secondParty == null) {
        break missingId;
      }

      id = R.id.ivThirdAvatar;
      RCImageView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = R.id.ivThirdParty;
      ImageView thirdParty = ViewBindings.findChildViewById(rootView, id);
      if (thirdParty == null) {
        break missingId;
      }

      id = R.id.llFirstContent;
      LinearLayout firstContent = ViewBindings.findChildViewById(rootView, id);
      if (firstContent == null) {
        break missingId;
      }

      id = R.id.llSecondContent;
      LinearLayout secondContent = ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }

      id = R.id.llThirdContent;
      LinearLayout thirdContent = ViewBindings.findChildViewById(rootView, id);
      if (thirdContent == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.tvFirstNum;
      TextView firstNum = ViewBindings.findChildViewById(rootView, id);
      if (firstNum == null) {
        break missingId;
      }

      id = R.id.tvFirstPillar;
      ImageView firstPillar = ViewBindings.findChildViewById(rootView, id);
      if (firstPillar == null) {
        break missingId;
      }

      id = R.id.tvSecondName;
      TextView secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.tvSecondNum;
      TextView secondNum = ViewBindings.findChildViewById(rootView, id);
      if (secondNum == null) {
        break missingId;
      }

      id = R.id.tvSecondPillar;
      ImageView secondPillar = ViewBindings.findChildViewById(rootView, id);
      if (secondPillar == null) {
        break missingId;
      }

      id = R.id.tvThirdName;
      TextView thirdName = ViewBindings.findChildViewById(rootView, id);
      if (thirdName == null) {
        break missingId;
      }

      id = R.id.tvThirdNum;
      TextView thirdNum = ViewBindings.findChildViewById(rootView, id);
      if (thirdNum == null) {
        break missingId;
      }

      id = R.id.tvThirdPillar;
      ImageView thirdPillar = ViewBindings.findChildViewById(rootView, id);
      if (thirdPillar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new RankingHeaderBinding((RelativeLayout) rootView, firstAvatar, firstCrown,
          firstParty, secondAvatar, secondParty, thirdAvatar, thirdParty, firstContent,
          secondContent, thirdContent, firstName, firstNum, firstPillar, secondName, secondNum,
          secondPillar, thirdName, thirdNum, thirdPillar);
    }
    // Resolves the id of the first missing view into its resource name, so the
    // NullPointerException message identifies the layout child instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
