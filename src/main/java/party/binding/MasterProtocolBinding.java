/*
 * Binds the protocol screen layout and holds its agree button, title bar and web view as typed
 * fields. Callers either use an inflate overload or call bind on an existing view. bind checks the
 * three children in order and stops at the first one that is absent, putting its resource name in
 * a NullPointerException. getRoot returns the RelativeLayout root stored at construction.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.FixedWebView;
import com.brisavex.base.view.TitleView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;

public final class MasterProtocolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView agreeButton;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FixedWebView webView;

  private MasterProtocolBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView agreeButton, @NonNull TitleView titleView,
      @NonNull FixedWebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done separately below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.party_activity_master_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterProtocolBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that could not be found.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both btnAgree and webView are missing, the exception
      // names only btnAgree.
      id = R.id.btnAgree;
      SuperTextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      FixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new MasterProtocolBinding((RelativeLayout) rootView, agreeButton, titleView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
