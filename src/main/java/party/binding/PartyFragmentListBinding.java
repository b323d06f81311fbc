/*
 * Gives typed access to the views of the party_fragment_list layout, whose root is a
 * RelativeLayout. inflate builds the view tree from that layout and hands it to bind, which looks
 * up each required child by id and keeps it in a final field. bind can also be called directly on
 * a tree inflated elsewhere. Callers then read fields such as rcRoomList or partySwipeRefresh
 * instead of searching the tree themselves. If any child is absent, no binding is built and bind
 * throws instead.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.party.R;

public final class PartyFragmentListBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. bind casts the passed view to RelativeLayout, so a
   * root of any other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout createRoomArea;

  @NonNull
  public final FrameLayout flRoomCreate;

  @NonNull
  public final LinearLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMasterHome;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final ImageView ivRoomBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final GujiRefreshLayout partySwipeRefresh;

  @NonNull
  public final RecyclerView rcRoomList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPartyEmpty;

  private PartyFragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout createRoomArea, @NonNull FrameLayout flRoomCreate,
      @NonNull LinearLayout flTitle, @NonNull ImageView ivBack, @NonNull ImageView ivInfo,
      @NonNull ImageView ivMasterHome, @NonNull ImageView ivRanking, @NonNull ImageView ivRoomBack,
      @NonNull ImageView ivSearch, @NonNull GujiRefreshLayout partySwipeRefresh,
      @NonNull RecyclerView rcRoomList, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull View vPartyEmpty) {
    this.rootView = rootView;
    this.createRoomArea = createRoomArea;
    this.flRoomCreate = flRoomCreate;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivMasterHome = ivMasterHome;
    this.ivRanking = ivRanking;
    this.ivRoomBack = ivRoomBack;
    this.ivSearch = ivSearch;
    this.partySwipeRefresh = partySwipeRefresh;
    this.rcRoomList = rcRoomList;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.vPartyEmpty = vPartyEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from
    // parent without being added yet. Attaching is done separately below, so one path serves both
    // cases.
    View root = inflater.inflate(R.layout.party_fragment_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyFragmentListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in a fixed order and the first null breaks out of this block, so only the first
    // missing id is reported even if several are absent. Reaching the return means all fourteen
    // children were found.
    missingId: {
      id = R.id.createRoomArea;
      FrameLayout createRoomArea = ViewBindings.findChildViewById(rootView, id);
      if (createRoomArea == null) {
        break missingId;
      }

      id = R.id.flRoomCreate;
      FrameLayout flRoomCreate = ViewBindings.findChildViewById(rootView, id);
      if (flRoomCreate == null) {
        break missingId;
      }

      id = R.id.flTitle;
      LinearLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivMasterHome;
      ImageView ivMasterHome = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterHome == null) {
        break missingId;
      }

      id = R.id.ivRanking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.ivRoomBack;
      ImageView ivRoomBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.partySwipeRefresh;
      GujiRefreshLayout partySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (partySwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rcRoomList;
      RecyclerView rcRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rcRoomList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPartyEmpty;
      View vPartyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vPartyEmpty == null) {
        break missingId;
      }

      // The root itself is not looked up by id; the passed view is cast and stored as the root.
      return new PartyFragmentListBinding((RelativeLayout) rootView, createRoomArea, flRoomCreate,
          flTitle, ivBack, ivInfo, ivMasterHome, ivRanking, ivRoomBack, ivSearch,
          partySwipeRefresh, rcRoomList, tvEmpty, tvTitle, vPartyEmpty);
    }
    // Reached only through a break, so id still holds the value set just before the failed lookup.
    // For example, if ivRanking is null, id is R.id.ivRanking and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
