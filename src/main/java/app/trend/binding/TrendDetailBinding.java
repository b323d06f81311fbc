/*
 * Binds the trend_activity_trend_detail layout, whose root must be a FrameLayout, to twenty-three
 * typed view fields. Both inflate methods inflate the layout and delegate to bind. bind searches
 * for each id in a fixed order and either builds the instance with every view found or throws a
 * NullPointerException naming the first id it could not find. The fields are public and final, so
 * callers read the views directly, and getRoot returns the root.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.base.view.voice.CommentVoiceView;
import com.brisavex.trend.R;
import com.brisavex.trend.view.PublishToolbar;

public final class TrendDetailBinding implements ViewBinding {
  /**
   * bind casts the supplied view to FrameLayout, so a tree with another root type fails with a
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final UserTagView baseUserTagView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Typed as DeletableEditText, so the view with this id must be that class or a subclass of it,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final DeletableEditText etInput;

  @NonNull
  public final FrameLayout flReply;

  @NonNull
  public final LinearLayout inputAudioArea;

  @NonNull
  public final FrameLayout inputImageArea;

  @NonNull
  public final RCImageView inputIvImage;

  @NonNull
  public final ImageView ivAudioDelete;

  @NonNull
  public final PersonAvatarView ivBaseAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageDelete;

  @NonNull
  public final LinearLayout llTrendInput;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds the ViewStub object itself. Once the stub is inflated, it removes itself from its
   * parent, so the view it produces must be taken from ViewStub.inflate's return value rather than
   * from this field.
   */
  @NonNull
  public final ViewStub tipClickViewStub;

  /**
   * Typed as ImageView, so the view with id tvActive must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView tvActive;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommentVoiceView voiceView;

  /**
   * Private, so the only way to get an instance is through bind, which passes a view here only
   * after its lookup returned non-null.
   */
  private TrendDetailBinding(@NonNull FrameLayout root, @NonNull UserTagView baseUserTagView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnMore, @NonNull ImageButton btnSend,
      @NonNull EmptyView emptyView, @NonNull DeletableEditText etInput,
      @NonNull FrameLayout flReply, @NonNull LinearLayout inputAudioArea,
      @NonNull FrameLayout inputImageArea, @NonNull RCImageView inputIvImage,
      @NonNull ImageView ivAudioDelete, @NonNull PersonAvatarView ivBaseAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivImageDelete,
      @NonNull LinearLayout llTrendInput, @NonNull PublishToolbar publishToolbar,
      @NonNull RecyclerView rvContent, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ViewStub tipClickViewStub, @NonNull ImageView tvActive, @NonNull TextView tvReply,
      @NonNull TextView tvTitle, @NonNull CommentVoiceView voiceView) {
    this.root = root;
    this.baseUserTagView = baseUserTagView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.emptyView = emptyView;
    this.etInput = etInput;
    this.flReply = flReply;
    this.inputAudioArea = inputAudioArea;
    this.inputImageArea = inputImageArea;
    this.inputIvImage = inputIvImage;
    this.ivAudioDelete = ivAudioDelete;
    this.ivBaseAvatar = ivBaseAvatar;
    this.ivClose = ivClose;
    this.ivImageDelete = ivImageDelete;
    this.llTrendInput = llTrendInput;
    this.publishToolbar = publishToolbar;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
    this.tipClickViewStub = tipClickViewStub;
    this.tvActive = tvActive;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container.
   */
  @NonNull
  public static TrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's layout parameters, because the inflater is always
   * passed false. When attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static TrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trend_activity_trend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static TrendDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id set to the one that failed.
    // Because the checks follow this order, a layout lacking both btnBack and voiceView reports
    // btnBack.
    missingId: {
      id = R.id.baseUserTagView;
      UserTagView baseUserTagView = ViewBindings.findChildViewById(rootView, id);
      if (baseUserTagView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // findChildViewById casts its result to the declared type. A view with this id that is not
      // an EmptyView causes a ClassCastException instead of the missing-view message.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etInput;
      DeletableEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flReply;
      FrameLayout flReply = ViewBindings.findChildViewById(rootView, id);
      if (flReply == null) {
        break missingId;
      }

      id = R.id.inputAudioArea;
      LinearLayout inputAudioArea = ViewBindings.findChildViewById(rootView, id);
      if (inputAudioArea == null) {
        break missingId;
      }

      id = R.id.inputImageArea;
      FrameLayout inputImageArea = ViewBindings.findChildViewById(rootView, id);
      if (inputImageArea == null) {
        break missingId;
      }

      id = R.id.inputIvImage;
      RCImageView inputIvImage = ViewBindings.findChildViewById(rootView, id);
      if (inputIvImage == null) {
        break missingId;
      }

      id = R.id.ivAudioDelete;
      ImageView ivAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDelete == null) {
        break missingId;
      }

      id = R.id.ivBaseAvatar;
      PersonAvatarView ivBaseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImageDelete;
      ImageView ivImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDelete == null) {
        break missingId;
      }

      id = R.id.llTrendInput;
      LinearLayout llTrendInput = ViewBindings.findChildViewById(rootView, id);
      if (llTrendInput == null) {
        break missingId;
      }

      id = R.id.publishToolbar;
      PublishToolbar publishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publishToolbar == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tipClickViewStub;
      // Like every other entry, the stub is required, so bind fails if the stub is no longer in
      // the tree.
      ViewStub tipClickViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tipClickViewStub == null) {
        break missingId;
      }

      id = R.id.tvActive;
      ImageView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voiceView;
      CommentVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null.
      return new TrendDetailBinding((FrameLayout) rootView, baseUserTagView, btnBack, btnMore,
          btnSend, emptyView, etInput, flReply, inputAudioArea, inputImageArea, inputIvImage,
          ivAudioDelete, ivBaseAvatar, ivClose, ivImageDelete, llTrendInput, publishToolbar,
          rvContent, swipeRefresh, tipClickViewStub, tvActive, tvReply, tvTitle, voiceView);
    }
    // getResourceName yields the id's full package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
