/*
 * Binds a gift record row whose root is a LinearLayout holding a show-more button, a container for
 * gift entries and record name and time texts. Unlike the other bindings here it has no inflate
 * methods, so the caller must obtain the row view itself and pass it to bind. bind finds the four
 * children in order and throws on the first one missing; otherwise it casts the root and builds
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

/**
 * {@link ViewBinding} that is only created through {@link #bind(View)}.
 */
public final class GiftRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageButton btnShowMore;

    @NonNull
    public final LinearLayout llGiftsContainer;

    @NonNull
    public final TextView tvRecordName;

    @NonNull
    public final TextView tvRecordTime;

    /**
     * Private; bind is the only way in, and it passes each argument only after checking it for
     * null.
     */
    private GiftRecordBinding(@NonNull LinearLayout root, @NonNull ImageButton btnShowMore,
                              @NonNull LinearLayout llGiftsContainer, @NonNull TextView tvRecordName,
                              @NonNull TextView tvRecordTime) {
      this.root = root;
      this.btnShowMore = btnShowMore;
      this.llGiftsContainer = llGiftsContainer;
      this.tvRecordName = tvRecordName;
      this.tvRecordTime = tvRecordTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return root;
    }

    @NonNull
    public static GiftRecordBinding bind(@NonNull View rootView) {
      // A failed lookup breaks out with the id of the missing view.
      int id;
      // For example, if only tvRecordTime is missing, the first three lookups succeed and the
      // exception names tvRecordTime.
      missingId: {
        id = R.id.btnShowMore;
        ImageButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
        if (btnShowMore == null) {
          break missingId;
        }

        id = R.id.llGiftsContainer;
        LinearLayout llGiftsContainer = ViewBindings.findChildViewById(rootView, id);
        if (llGiftsContainer == null) {
          break missingId;
        }

        id = R.id.tvRecordName;
        TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
        if (tvRecordName == null) {
          break missingId;
        }

        id = R.id.tvRecordTime;
        TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
        if (tvRecordTime == null) {
          break missingId;
        }

        // The passed view must itself be a LinearLayout, otherwise this cast throws
        // ClassCastException.
        return new GiftRecordBinding((LinearLayout) rootView, btnShowMore, llGiftsContainer,
            tvRecordName, tvRecordTime);
      }
      // Runs only after a break; the resource name makes the message readable instead of a raw
      // integer id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
