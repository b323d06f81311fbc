/*
 * Binds a ring-note layout that the caller has already inflated; there is no inflate method. bind
 * looks up seven required children under a LinearLayout root: three TextViews, an ImageView, a
 * LinearLayout and two SuperTextViews. It returns them in final fields, or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the root passed to
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class RingNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so code using this field sees only TextView methods unless it casts.
   */
  @NonNull
  public final TextView etNote;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final LinearLayout llChooseRing;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvReceived;

  @NonNull
  public final SuperTextView tvUnReceive;

  private RingNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView etNote,
      @NonNull ImageView ivRing, @NonNull LinearLayout llChooseRing, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull SuperTextView tvReceived,
      @NonNull SuperTextView tvUnReceive) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.ivRing = ivRing;
    this.llChooseRing = llChooseRing;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReceived = tvReceived;
    this.tvUnReceive = tvUnReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingNoteBinding bind(@NonNull View rootView) {
    // id of the first required view that is missing
    int id;
    // A break from this block skips the return, so the throw below runs only after a failed lookup
    // has set id.
    missingId: {
      TextView etNote = ViewBindings.findChildViewById(rootView, R.id.etNote);
      if (etNote == null) {
        id = R.id.etNote;
        break missingId;
      }

      ImageView ivRing = ViewBindings.findChildViewById(rootView, R.id.ivRing);
      if (ivRing == null) {
        id = R.id.ivRing;
        break missingId;
      }

      LinearLayout llChooseRing = ViewBindings.findChildViewById(rootView, R.id.llChooseRing);
      if (llChooseRing == null) {
        id = R.id.llChooseRing;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
      if (tvContent == null) {
        id = R.id.tvContent;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      // The result is assigned to SuperTextView. A view with this id but of another class throws
      // ClassCastException instead of producing the missing-view message.
      SuperTextView tvReceived = ViewBindings.findChildViewById(rootView, R.id.tvReceived);
      if (tvReceived == null) {
        id = R.id.tvReceived;
        break missingId;
      }

      SuperTextView tvUnReceive = ViewBindings.findChildViewById(rootView, R.id.tvUnReceive);
      if (tvUnReceive == null) {
        id = R.id.tvUnReceive;
        break missingId;
      }

      // The checks run from etNote to tvUnReceive. If tvName and tvReceived are both absent, only
      // tvName is reported. A root that is not a LinearLayout throws ClassCastException here,
      // after every lookup has succeeded.
      return new RingNoteBinding((LinearLayout) rootView, etNote, ivRing, llChooseRing, tvContent,
          tvName, tvReceived, tvUnReceive);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing id by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
