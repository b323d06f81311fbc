/*
 * Wraps the nim_activity_group_move layout in an object with one final field per required view:
 * sixteen RadioButtons and a TitleView under a LinearLayout root. Both inflate overloads build the
 * tree and pass it to bind. bind looks up every child by id and only then calls the private
 * constructor, so a returned binding never holds a null view. If the layout lacks any of those
 * ids, bind throws a NullPointerException naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;

public final class GroupMoveBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each RadioButton field holds the view whose id has the same name and stays non-null for the
   * binding's life.
   */
  @NonNull
  public final RadioButton btn1;

  @NonNull
  public final RadioButton btn10;

  @NonNull
  public final RadioButton btn11;

  @NonNull
  public final RadioButton btn12;

  @NonNull
  public final RadioButton btn13;

  @NonNull
  public final RadioButton btn14;

  @NonNull
  public final RadioButton btn15;

  @NonNull
  public final RadioButton btn16;

  @NonNull
  public final RadioButton btn2;

  @NonNull
  public final RadioButton btn3;

  @NonNull
  public final RadioButton btn4;

  @NonNull
  public final RadioButton btn5;

  @NonNull
  public final RadioButton btn6;

  @NonNull
  public final RadioButton btn7;

  @NonNull
  public final RadioButton btn8;

  @NonNull
  public final RadioButton btn9;

  /**
   * titleView is looked up last, so it is reported missing only when all sixteen buttons were
   * found.
   */
  @NonNull
  public final TitleView titleView;

  private GroupMoveBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btn1,
      @NonNull RadioButton btn10, @NonNull RadioButton btn11, @NonNull RadioButton btn12,
      @NonNull RadioButton btn13, @NonNull RadioButton btn14, @NonNull RadioButton btn15,
      @NonNull RadioButton btn16, @NonNull RadioButton btn2, @NonNull RadioButton btn3,
      @NonNull RadioButton btn4, @NonNull RadioButton btn5, @NonNull RadioButton btn6,
      @NonNull RadioButton btn7, @NonNull RadioButton btn8, @NonNull RadioButton btn9,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btn12 = btn12;
    this.btn13 = btn13;
    this.btn14 = btn14;
    this.btn15 = btn15;
    this.btn16 = btn16;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller places getRoot() itself.
   */
  @NonNull
  public static GroupMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build LayoutParams for the root from
    // it without attaching; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.nim_activity_group_move, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; bind sees the same root
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMoveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the id of the view
    // just found missing. Lookups run in string-sorted name order: if btn2 and btn10 are both
    // absent, the error names btn10 because it is checked first.
    missingId: {
      id = R.id.btn1;
      RadioButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn10;
      RadioButton btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn11;
      RadioButton btn11 = ViewBindings.findChildViewById(rootView, id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn12;
      RadioButton btn12 = ViewBindings.findChildViewById(rootView, id);
      if (btn12 == null) {
        break missingId;
      }

      id = R.id.btn13;
      RadioButton btn13 = ViewBindings.findChildViewById(rootView, id);
      if (btn13 == null) {
        break missingId;
      }

      id = R.id.btn14;
      RadioButton btn14 = ViewBindings.findChildViewById(rootView, id);
      if (btn14 == null) {
        break missingId;
      }

      id = R.id.btn15;
      RadioButton btn15 = ViewBindings.findChildViewById(rootView, id);
      if (btn15 == null) {
        break missingId;
      }

      id = R.id.btn16;
      RadioButton btn16 = ViewBindings.findChildViewById(rootView, id);
      if (btn16 == null) {
        break missingId;
      }

      id = R.id.btn2;
      RadioButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      RadioButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      RadioButton btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      RadioButton btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      RadioButton btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      RadioButton btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      RadioButton btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      RadioButton btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown here, after every child was found.
      return new GroupMoveBinding((LinearLayout) rootView, btn1, btn10, btn11, btn12, btn13, btn14,
          btn15, btn16, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, titleView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
