/*
 * Holds typed references to the eight child views of the user_dialog_edit_love_stuff layout, under
 * a LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up every child by id and throws as soon as one is absent, so a returned instance always has
 * every field set. getRoot returns the root for use as a dialog or container content view.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.text.ClearEditText;
import com.brisavex.user.R;

/**
 * 恋爱小事弹窗
 */
public final class EditLoveStuffBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received and cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etDesc;

  @NonNull
  public final ClearEditText etLocation;

  @NonNull
  public final RCImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTime;

  private EditLoveStuffBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etDesc,
      @NonNull ClearEditText etLocation, @NonNull RCImageView ivPhoto, @NonNull ImageView ivPlay,
      @NonNull TextView tvAdd, @NonNull TextView tvEnsure, @NonNull TextView tvTaskTitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etLocation = etLocation;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.tvAdd = tvAdd;
    this.tvEnsure = tvEnsure;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLoveStuffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLoveStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, and attaching happens on the next line
    // instead. A non-null parent still lets the inflater create layout params for the root. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_dialog_edit_love_stuff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLoveStuffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves the id of the first missing
    // view. For example, if etDesc and etLocation are found but ivPhoto is not, the block exits
    // with id equal to R.id.ivPhoto.
    missingId: {
      id = R.id.etDesc;
      ClearEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etLocation;
      ClearEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RCImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all eight
      // children were found.
      return new EditLoveStuffBinding((LinearLayout) rootView, etDesc, etLocation, ivPhoto, ivPlay,
          tvAdd, tvEnsure, tvTaskTitle, tvTime);
    }
    // Reached only through a break. It turns the recorded numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
