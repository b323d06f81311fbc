/*
 * Binds a LinearLayout containing two ImageButtons found under btnQQ and btnWechat. It has no
 * inflate method: PasswordLoginBinding.bind passes it the thirdLoginArea child, so a failure here
 * surfaces through that outer bind.
 */
package account.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;

public final class ThirdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton qqButton;

  @NonNull
  public final ImageButton wechatButton;

  private ThirdLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton qqButton,
      @NonNull ImageButton wechatButton) {
    this.rootView = rootView;
    this.qqButton = qqButton;
    this.wechatButton = wechatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnQQ;
      ImageButton qqButton = ViewBindings.findChildViewById(rootView, id);
      if (qqButton == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      ImageButton wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }

      // The cast requires the thirdLoginArea view to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ThirdLoginBinding((LinearLayout) rootView, qqButton, wechatButton);
    }
    // getResourceName yields the package:id/name form, so a missing btnWechat gives a message
    // ending in id/btnWechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
