/*
 * Gives typed access to the ten child views of the match_activity_session_record_voice layout. The
 * two inflate methods create the layout and funnel its root into bind, while bind can also wrap a
 * root that was inflated elsewhere. bind resolves each id in turn and, only if all ten are found,
 * calls the private constructor, so a returned binding never holds a null view. getRoot hands back
 * the RelativeLayout root that bind received.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.base.view.voice.VoiceRecordingView;
import com.brisavex.match.R;
import com.brisavex.view.ss.SuperLinearLayout;

public final class ActivitySessionRecordVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout areaContent;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final SuperLinearLayout resultArea;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final VoiceRecordingView towerRecordView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final TrendVoiceView voiceSoundView;

  private ActivitySessionRecordVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaContent, @NonNull TextView btnDelete, @NonNull TextView btnSave,
      @NonNull SuperLinearLayout resultArea, @NonNull TitleView titleView,
      @NonNull VoiceRecordingView towerRecordView, @NonNull TextView tvContent,
      @NonNull TextView tvTypeTitle, @NonNull View vEmpty, @NonNull TrendVoiceView voiceSoundView) {
    this.rootView = rootView;
    this.areaContent = areaContent;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.resultArea = resultArea;
    this.titleView = titleView;
    this.towerRecordView = towerRecordView;
    this.tvContent = tvContent;
    this.tvTypeTitle = tvTypeTitle;
    this.vEmpty = vEmpty;
    this.voiceSoundView = voiceSoundView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach step; the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent, which bind needs. Passing the parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.match_activity_session_record_voice, parent, false);
    if (attachToParent) {
      // Calling addView on the parent fails when attachToParent is true but no parent was
      // supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionRecordVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path without nesting the
    // checks.
    missingId: {
      // Order matters only for reporting: if both areaContent and vEmpty are missing, the break
      // happens at areaContent and that id is the one named.
      id = R.id.areaContent;
      LinearLayout areaContent = ViewBindings.findChildViewById(rootView, id);
      if (areaContent == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.resultArea;
      SuperLinearLayout resultArea = ViewBindings.findChildViewById(rootView, id);
      if (resultArea == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.towerRecordView;
      VoiceRecordingView towerRecordView = ViewBindings.findChildViewById(rootView, id);
      if (towerRecordView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.voiceSoundView;
      TrendVoiceView voiceSoundView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSoundView == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the root of whatever view was passed in is one;
      // otherwise a ClassCastException is thrown here.
      return new ActivitySessionRecordVoiceBinding((RelativeLayout) rootView, areaContent, btnDelete,
          btnSave, resultArea, titleView, towerRecordView, tvContent, tvTypeTitle, vEmpty,
          voiceSoundView);
    }
    // Only reached by a break, so id is the first id that was not found. It is resolved to its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
