/*
 * Binds the views of a layout whose root is a FrameLayout to typed, non-null fields. The static
 * bind method looks up each required child by its R.id in a fixed order. If all are present, it
 * passes them by position to the private constructor, which only stores them. The first id that
 * cannot be found stops the lookups and is reported by resource name in a NullPointerException, so
 * a successful bind means every field is set. getRoot returns the same FrameLayout that was passed
 * to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

/**
 * Instances come only from bind, because the constructor is private. All fields are final and set
 * once, so a binding stays tied to the view tree it was made from.
 */
public final class MatchAnswerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout and handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root view and stores it under both fields, so this
   * field needs no R.id lookup.
   */
  @NonNull
  public final FrameLayout containerLayout;

  /**
   * 答案1_1图片
   */
  @NonNull
  public final ImageView matchAnswer1aImage;

  /**
   * 答案1_2图片
   */
  @NonNull
  public final ImageView matchAnswer1bImage;

  /**
   * 答案2_1图片
   */
  @NonNull
  public final ImageView matchAnswer2aImage;

  /**
   * 答案2_2图片
   */
  @NonNull
  public final ImageView matchAnswer2bImage;

  /**
   * 答案3_1图片
   */
  @NonNull
  public final ImageView matchAnswer3aImage;

  /**
   * 答案3_2图片
   */
  @NonNull
  public final ImageView matchAnswer3bImage;

  /**
   * 问题1图片
   */
  @NonNull
  public final ImageView matchQuestion1Image;

  /**
   * 问题2图片
   */
  @NonNull
  public final ImageView matchQuestion2Image;

  /**
   * 问题3图片
   */
  @NonNull
  public final ImageView matchQuestion3Image;

  /**
   * First of the three topic images, ids ivMatchTopic1 to ivMatchTopic3, which bind looks up after
   * the three question images.
   */
  @NonNull
  public final ImageView matchTopic1Image;

  @NonNull
  public final ImageView matchTopic2Image;

  @NonNull
  public final ImageView matchTopic3Image;

  /**
   * 答案1_1图片容器
   */
  @NonNull
  public final LinearLayout matchAnswer1aLayout;

  /**
   * 答案1_2图片容器
   */
  @NonNull
  public final LinearLayout matchAnswer1bLayout;

  /**
   * 答案2_1图片容器
   */
  @NonNull
  public final LinearLayout matchAnswer2aLayout;

  /**
   * 答案2_2图片容器
   */
  @NonNull
  public final LinearLayout matchAnswer2bLayout;

  /**
   * 答案3_1图片容器
   */
  @NonNull
  public final LinearLayout matchAnswer3aLayout;

  /**
   * 答案3_2图片容器
   */
  @NonNull
  public final LinearLayout matchAnswer3bLayout;

  /**
   * 整体容器
   */
  @NonNull
  public final LinearLayout matchContentLayout;

  /**
   * 问题1
   */
  @NonNull
  public final LinearLayout matchQuestion1Layout;

  /**
   * 问题2容器
   */
  @NonNull
  public final LinearLayout matchQuestion2Layout;

  /**
   * 问题3容器
   */
  @NonNull
  public final LinearLayout matchQuestion3Layout;

  /**
   * Found under R.id.llMatchAnswer. It is looked up before the six per-answer containers and comes
   * before them in the constructor's parameter list, although its field is declared after them.
   */
  @NonNull
  public final LinearLayout matchAnswerLayout;

  /**
   * Text views for the six answer slots, ids tvMatchAnswer1a to tvMatchAnswer3b. Each shares its
   * 1a to 3b suffix with the image and container fields of the same slot.
   */
  @NonNull
  public final TextView matchAnswer1aText;

  @NonNull
  public final TextView matchAnswer1bText;

  @NonNull
  public final TextView matchAnswer2aText;

  @NonNull
  public final TextView matchAnswer2bText;

  @NonNull
  public final TextView matchAnswer3aText;

  @NonNull
  public final TextView matchAnswer3bText;

  /**
   * Looked up under R.id.tvMatchGift, right after the six answer texts.
   */
  @NonNull
  public final TextView matchGiftText;

  /**
   * Looked up under R.id.tvMatchMore, between the gift text and the question texts.
   */
  @NonNull
  public final TextView matchMoreText;

  /**
   * Question texts, ids tvMatchQuestion1 to tvMatchQuestion3, matched by number with the question
   * images and containers.
   */
  @NonNull
  public final TextView matchQuestion1Text;

  @NonNull
  public final TextView matchQuestion2Text;

  @NonNull
  public final TextView matchQuestion3Text;

  /**
   * Title texts, ids tvMatchTitle1 to tvMatchTitle3; tvMatchTitle3 is the last lookup bind
   * performs.
   */
  @NonNull
  public final TextView matchTitle1Text;

  @NonNull
  public final TextView matchTitle2Text;

  @NonNull
  public final TextView matchTitle3Text;

  /**
   * Parameters are positional and many share a type. Swapping two of the same type still compiles
   * but binds the wrong views, so this order must match the argument list in bind exactly. Nothing
   * is checked here, because bind only calls this after every lookup returned non-null.
   */
  private MatchAnswerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerLayout,
      @NonNull ImageView matchAnswer1aImage, @NonNull ImageView matchAnswer1bImage,
      @NonNull ImageView matchAnswer2aImage, @NonNull ImageView matchAnswer2bImage,
      @NonNull ImageView matchAnswer3aImage, @NonNull ImageView matchAnswer3bImage,
      @NonNull ImageView matchQuestion1Image, @NonNull ImageView matchQuestion2Image,
      @NonNull ImageView matchQuestion3Image, @NonNull ImageView matchTopic1Image,
      @NonNull ImageView matchTopic2Image, @NonNull ImageView matchTopic3Image,
      @NonNull LinearLayout matchAnswerLayout,
      @NonNull LinearLayout matchAnswer1aLayout, @NonNull LinearLayout matchAnswer1bLayout,
      @NonNull LinearLayout matchAnswer2aLayout, @NonNull LinearLayout matchAnswer2bLayout,
      @NonNull LinearLayout matchAnswer3aLayout, @NonNull LinearLayout matchAnswer3bLayout,
      @NonNull LinearLayout matchContentLayout, @NonNull LinearLayout matchQuestion1Layout,
      @NonNull LinearLayout matchQuestion2Layout, @NonNull LinearLayout matchQuestion3Layout,
      @NonNull TextView matchAnswer1aText,
      @NonNull TextView matchAnswer1bText, @NonNull TextView matchAnswer2aText,
      @NonNull TextView matchAnswer2bText, @NonNull TextView matchAnswer3aText,
      @NonNull TextView matchAnswer3bText, @NonNull TextView matchGiftText,
      @NonNull TextView matchMoreText, @NonNull TextView matchQuestion1Text,
      @NonNull TextView matchQuestion2Text, @NonNull TextView matchQuestion3Text,
      @NonNull TextView matchTitle1Text, @NonNull TextView matchTitle2Text,
      @NonNull TextView matchTitle3Text) {
    // rootView and containerLayout receive the same reference from bind.
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.matchAnswer1aImage = matchAnswer1aImage;
    this.matchAnswer1bImage = matchAnswer1bImage;
    this.matchAnswer2aImage = matchAnswer2aImage;
    this.matchAnswer2bImage = matchAnswer2bImage;
    this.matchAnswer3aImage = matchAnswer3aImage;
    this.matchAnswer3bImage = matchAnswer3bImage;
    this.matchQuestion1Image = matchQuestion1Image;
    this.matchQuestion2Image = matchQuestion2Image;
    this.matchQuestion3Image = matchQuestion3Image;
    this.matchTopic1Image = matchTopic1Image;
    this.matchTopic2Image = matchTopic2Image;
    this.matchTopic3Image = matchTopic3Image;
    this.matchAnswer1aLayout = matchAnswer1aLayout;
    this.matchAnswer1bLayout = matchAnswer1bLayout;
    this.matchAnswer2aLayout = matchAnswer2aLayout;
    this.matchAnswer2bLayout = matchAnswer2bLayout;
    this.matchAnswer3aLayout = matchAnswer3aLayout;
    this.matchAnswer3bLayout = matchAnswer3bLayout;
    this.matchContentLayout = matchContentLayout;
    this.matchQuestion1Layout = matchQuestion1Layout;
    this.matchQuestion2Layout = matchQuestion2Layout;
    this.matchQuestion3Layout = matchQuestion3Layout;
    // Assigned last although passed fifteenth; the order of these assignments does not matter,
    // since each field is written exactly once.
    this.matchAnswerLayout = matchAnswerLayout;
    this.matchAnswer1aText = matchAnswer1aText;
    this.matchAnswer1bText = matchAnswer1bText;
    this.matchAnswer2aText = matchAnswer2aText;
    this.matchAnswer2bText = matchAnswer2bText;
    this.matchAnswer3aText = matchAnswer3aText;
    this.matchAnswer3bText = matchAnswer3bText;
    this.matchGiftText = matchGiftText;
    this.matchMoreText = matchMoreText;
    this.matchQuestion1Text = matchQuestion1Text;
    this.matchQuestion2Text = matchQuestion2Text;
    this.matchQuestion3Text = matchQuestion3Text;
    this.matchTitle1Text = matchTitle1Text;
    this.matchTitle2Text = matchTitle2Text;
    this.matchTitle3Text = matchTitle3Text;
  }

  /**
   * Meets the ViewBinding contract with the narrower FrameLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the matching layout and neither inflates nor attaches
   * anything. A root that is not a FrameLayout throws ClassCastException before any lookup. A root
   * that lacks any required id throws NullPointerException instead of returning a partial binding.
   */
  @NonNull
  public static MatchAnswerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Every lookup leaves this block on null, and only the return inside it avoids the exception
    // below. Example: if ivMatchAnswer1a and ivMatchAnswer1b are found but ivMatchAnswer2a is not,
    // id equals R.id.ivMatchAnswer2a at the break and no later id is tried.
    missingId: {
      // This cast is the point where a non-FrameLayout root fails. The same root is cast again for
      // the constructor's first argument.
      FrameLayout containerLayout = (FrameLayout) rootView;
      // id is set before each lookup so the failure message can name that lookup. Within each view
      // type the ids run in alphabetical order: images, then layouts, then texts.
      id = R.id.ivMatchAnswer1a;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so none of these ids may sit on the root view.
      ImageView matchAnswer1aImage = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer1aImage == null) {
        break missingId;
      }

      id = R.id.ivMatchAnswer1b;
      ImageView matchAnswer1bImage = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer1bImage == null) {
        break missingId;
      }

      id = R.id.ivMatchAnswer2a;
      ImageView matchAnswer2aImage = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer2aImage == null) {
        break missingId;
      }

      id = R.id.ivMatchAnswer2b;
      ImageView matchAnswer2bImage = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer2bImage == null) {
        break missingId;
      }

      id = R.id.ivMatchAnswer3a;
      ImageView matchAnswer3aImage = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer3aImage == null) {
        break missingId;
      }

      id = R.id.ivMatchAnswer3b;
      ImageView matchAnswer3bImage = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer3bImage == null) {
        break missingId;
      }

      id = R.id.ivMatchQuestion1;
      ImageView matchQuestion1Image = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion1Image == null) {
        break missingId;
      }

      id = R.id.ivMatchQuestion2;
      ImageView matchQuestion2Image = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion2Image == null) {
        break missingId;
      }

      id = R.id.ivMatchQuestion3;
      ImageView matchQuestion3Image = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion3Image == null) {
        break missingId;
      }

      id = R.id.ivMatchTopic1;
      ImageView matchTopic1Image = ViewBindings.findChildViewById(rootView, id);
      if (matchTopic1Image == null) {
        break missingId;
      }

      id = R.id.ivMatchTopic2;
      ImageView matchTopic2Image = ViewBindings.findChildViewById(rootView, id);
      if (matchTopic2Image == null) {
        break missingId;
      }

      id = R.id.ivMatchTopic3;
      ImageView matchTopic3Image = ViewBindings.findChildViewById(rootView, id);
      if (matchTopic3Image == null) {
        break missingId;
      }

      // The outer answer container is fetched before its six child containers, matching the
      // constructor's parameter order.
      id = R.id.llMatchAnswer;
      LinearLayout matchAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswerLayout == null) {
        break missingId;
      }

      id = R.id.llMatchAnswer1a;
      LinearLayout matchAnswer1aLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer1aLayout == null) {
        break missingId;
      }

      id = R.id.llMatchAnswer1b;
      LinearLayout matchAnswer1bLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer1bLayout == null) {
        break missingId;
      }

      id = R.id.llMatchAnswer2a;
      LinearLayout matchAnswer2aLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer2aLayout == null) {
        break missingId;
      }

      id = R.id.llMatchAnswer2b;
      LinearLayout matchAnswer2bLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer2bLayout == null) {
        break missingId;
      }

      id = R.id.llMatchAnswer3a;
      LinearLayout matchAnswer3aLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer3aLayout == null) {
        break missingId;
      }

      id = R.id.llMatchAnswer3b;
      LinearLayout matchAnswer3bLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer3bLayout == null) {
        break missingId;
      }

      id = R.id.llMatchContent;
      LinearLayout matchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchContentLayout == null) {
        break missingId;
      }

      id = R.id.llMatchQuestion1;
      LinearLayout matchQuestion1Layout = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion1Layout == null) {
        break missingId;
      }

      id = R.id.llMatchQuestion2;
      LinearLayout matchQuestion2Layout = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion2Layout == null) {
        break missingId;
      }

      id = R.id.llMatchQuestion3;
      LinearLayout matchQuestion3Layout = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion3Layout == null) {
        break missingId;
      }

      // From here on the text views are looked up; all images and layouts have already been found
      // at this point.
      id = R.id.tvMatchAnswer1a;
      TextView matchAnswer1aText = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer1aText == null) {
        break missingId;
      }

      id = R.id.tvMatchAnswer1b;
      TextView matchAnswer1bText = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer1bText == null) {
        break missingId;
      }

      id = R.id.tvMatchAnswer2a;
      TextView matchAnswer2aText = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer2aText == null) {
        break missingId;
      }

      id = R.id.tvMatchAnswer2b;
      TextView matchAnswer2bText = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer2bText == null) {
        break missingId;
      }

      id = R.id.tvMatchAnswer3a;
      TextView matchAnswer3aText = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer3aText == null) {
        break missingId;
      }

      id = R.id.tvMatchAnswer3b;
      TextView matchAnswer3bText = ViewBindings.findChildViewById(rootView, id);
      if (matchAnswer3bText == null) {
        break missingId;
      }

      id = R.id.tvMatchGift;
      TextView matchGiftText = ViewBindings.findChildViewById(rootView, id);
      if (matchGiftText == null) {
        break missingId;
      }

      id = R.id.tvMatchMore;
      TextView matchMoreText = ViewBindings.findChildViewById(rootView, id);
      if (matchMoreText == null) {
        break missingId;
      }

      id = R.id.tvMatchQuestion1;
      TextView matchQuestion1Text = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion1Text == null) {
        break missingId;
      }

      id = R.id.tvMatchQuestion2;
      TextView matchQuestion2Text = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion2Text == null) {
        break missingId;
      }

      id = R.id.tvMatchQuestion3;
      TextView matchQuestion3Text = ViewBindings.findChildViewById(rootView, id);
      if (matchQuestion3Text == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle1;
      TextView matchTitle1Text = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle1Text == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle2;
      TextView matchTitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle2Text == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle3;
      TextView matchTitle3Text = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle3Text == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order mirrors the constructor's.
      return new MatchAnswerBinding((FrameLayout) rootView, containerLayout, matchAnswer1aImage,
          matchAnswer1bImage, matchAnswer2aImage, matchAnswer2bImage, matchAnswer3aImage,
          matchAnswer3bImage, matchQuestion1Image, matchQuestion2Image, matchQuestion3Image,
          matchTopic1Image, matchTopic2Image, matchTopic3Image, matchAnswerLayout,
          matchAnswer1aLayout, matchAnswer1bLayout, matchAnswer2aLayout, matchAnswer2bLayout,
          matchAnswer3aLayout, matchAnswer3bLayout, matchContentLayout, matchQuestion1Layout,
          matchQuestion2Layout, matchQuestion3Layout, matchAnswer1aText, matchAnswer1bText,
          matchAnswer2aText, matchAnswer2bText, matchAnswer3aText, matchAnswer3bText, matchGiftText,
          matchMoreText, matchQuestion1Text, matchQuestion2Text, matchQuestion3Text, matchTitle1Text,
          matchTitle2Text, matchTitle3Text);
    }
    // getResourceName turns the numeric id into its package:type/entry name, ending for example in
    // id/ivMatchAnswer2a, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; callers never receive a half-filled
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
