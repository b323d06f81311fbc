/*
 * Wraps the acc_activity_bind_third layout: inflate builds the view tree and hands it to bind,
 * which looks up four child views by id and stores them, with the root, in final fields of a new
 * instance. Instances exist only through bind, so every field is non-null once construction
 * returns, and a missing child makes bind throw instead.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;

public final class BindThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindQqNum;

  @NonNull
  public final LinearLayout bindQqRoot;

  @NonNull
  public final TextView bindWechatNum;

  @NonNull
  public final LinearLayout bindWechatRoot;

  private BindThirdBinding(@NonNull LinearLayout rootView, @NonNull TextView bindQqNum,
      @NonNull LinearLayout bindQqRoot, @NonNull TextView bindWechatNum,
      @NonNull LinearLayout bindWechatRoot) {
    this.rootView = rootView;
    this.bindQqNum = bindQqNum;
    this.bindQqRoot = bindQqRoot;
    this.bindWechatNum = bindWechatNum;
    this.bindWechatRoot = bindWechatRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it for layout params without attaching;
    // attaching is left to addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.acc_activity_bind_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindThirdBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, which reports the last looked-up id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name: if bind_qq_root and bind_wechat_num were
      // both absent, the break would happen at bind_qq_root and the message would name it.
      id = R.id.bind_qq_num;
      TextView bindQqNum = ViewBindings.findChildViewById(rootView, id);
      if (bindQqNum == null) {
        break missingId;
      }

      id = R.id.bind_qq_root;
      LinearLayout bindQqRoot = ViewBindings.findChildViewById(rootView, id);
      if (bindQqRoot == null) {
        break missingId;
      }

      id = R.id.bind_wechat_num;
      TextView bindWechatNum = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatNum == null) {
        break missingId;
      }

      id = R.id.bind_wechat_root;
      LinearLayout bindWechatRoot = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatRoot == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new BindThirdBinding((LinearLayout) rootView, bindQqNum, bindQqRoot, bindWechatNum,
          bindWechatRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
