/*
 * Holds typed references to the views of one inflated dialog layout, including three
 * SuperImageView controls, an EditText, several image and animation views, a container and three
 * text views, each found once by id. The inflate overloads inflate the layout and hand the tree to
 * bind, which looks up fifteen required children in a fixed order and builds the binding only if
 * all of them exist. The root LinearLayout is reachable twice, through getRoot and through the
 * public rootContainer field, and both refer to the same object. Callers read the public fields
 * after construction; nothing here changes them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class MagicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperImageView btnBuyAdd;

  @NonNull
  public final SuperImageView btnBuyMinus;

  @NonNull
  public final SuperImageView btnDraw;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final EditText etBuyInput;

  @NonNull
  public final SVGAImageView ivAnimation;

  @NonNull
  public final RCImageView ivBackground;

  @NonNull
  public final ImageView ivBallBuy;

  @NonNull
  public final RCImageView ivBallNormal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SuperImageView ivSound;

  @NonNull
  public final LinearLayout llBackpack;

  /**
   * Not a separate child: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvBallNum;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRanking;

  /**
   * Private, so every instance comes from bind with all sixteen view references already checked or
   * derived from the root.
   */
  private MagicDialogBinding(@NonNull LinearLayout rootView, @NonNull SuperImageView btnBuyAdd,
      @NonNull SuperImageView btnBuyMinus, @NonNull SuperImageView btnDraw,
      @NonNull RelativeLayout contentArea, @NonNull EditText etBuyInput,
      @NonNull SVGAImageView ivAnimation, @NonNull RCImageView ivBackground,
      @NonNull ImageView ivBallBuy, @NonNull RCImageView ivBallNormal, @NonNull ImageView ivClose,
      @NonNull SuperImageView ivSound, @NonNull LinearLayout llBackpack,
      @NonNull LinearLayout rootContainer, @NonNull TextView tvBallNum, @NonNull TextView tvMore,
      @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.btnBuyAdd = btnBuyAdd;
    this.btnBuyMinus = btnBuyMinus;
    this.btnDraw = btnDraw;
    this.contentArea = contentArea;
    this.etBuyInput = etBuyInput;
    this.ivAnimation = ivAnimation;
    this.ivBackground = ivBackground;
    this.ivBallBuy = ivBallBuy;
    this.ivBallNormal = ivBallNormal;
    this.ivClose = ivClose;
    this.ivSound = ivSound;
    this.llBackpack = llBackpack;
    this.rootContainer = rootContainer;
    this.tvBallNum = tvBallNum;
    this.tvMore = tvMore;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout attributes on the root are not applied as layout params until
    // the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent generate layout params; the
    // manual addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fund_dialog_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicDialogBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the first child found missing;
    // later children are not checked once one fails.
    missingId: {
      id = R.id.btnBuyAdd;
      // The generic lookup casts without checking, so a view of another class under this id fails
      // with ClassCastException at this assignment instead of yielding null.
      SuperImageView btnBuyAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAdd == null) {
        break missingId;
      }

      id = R.id.btnBuyMinus;
      SuperImageView btnBuyMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyMinus == null) {
        break missingId;
      }

      id = R.id.btnDraw;
      SuperImageView btnDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnDraw == null) {
        break missingId;
      }

      id = R.id.contentArea;
      RelativeLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.etBuyInput;
      EditText etBuyInput = ViewBindings.findChildViewById(rootView, id);
      if (etBuyInput == null) {
        break missingId;
      }

      id = R.id.ivAnimation;
      SVGAImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      RCImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBallBuy;
      ImageView ivBallBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBallBuy == null) {
        break missingId;
      }

      id = R.id.ivBallNormal;
      RCImageView ivBallNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivBallNormal == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSound;
      SuperImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.llBackpack;
      LinearLayout llBackpack = ViewBindings.findChildViewById(rootView, id);
      if (llBackpack == null) {
        break missingId;
      }

      // The root is reused instead of searched for, because the child lookup only searches below
      // the root and would not match its own id; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvBallNum;
      TextView tvBallNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBallNum == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // This cast and the one above apply to the same view, so both hold or fail together.
      return new MagicDialogBinding((LinearLayout) rootView, btnBuyAdd, btnBuyMinus, btnDraw,
          contentArea, etBuyInput, ivAnimation, ivBackground, ivBallBuy, ivBallNormal, ivClose,
          ivSound, llBackpack, rootContainer, tvBallNum, tvMore, tvRanking);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tvMore, so the
    // message names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
