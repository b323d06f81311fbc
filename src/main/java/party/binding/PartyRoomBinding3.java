/*
 * Holds typed references to the views of the union room layout, taken from a root that is already
 * inflated. bind looks up each required id in field order, and wraps the llPlayContent view in its
 * own PartyRoomInfoBinding. The constructor is private, so bind is the only way to get an
 * instance. Every field is therefore non-null once bind returns. getRoot and getRootLayout both
 * return the same ConstraintLayout.
 */
package party.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperLinearLayout;

/**
 * Binds the union room (the party_room layout inflated from PlayingFragment's union stub): the
 * room header (llPlayContent, the party_room_info include), the chat list and input, the quick
 * phrases and the visitor area.
 */
public final class PartyRoomBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  public final ImageButton btnGift;
  @NonNull
  public final SuperImageView btnMicrophone;
  @NonNull
  public final ImageButton btnReplyEnsure;
  @NonNull
  public final RecyclerView chatRecyclerview;
  @NonNull
  public final EditText etReplyInput;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final ImageView ivMore;
  @NonNull
  public final PartyRoomInfoBinding llPlayContent;
  @NonNull
  public final RecyclerView rvQuick;
  @NonNull
  public final TextView tvVisitorCount;
  @NonNull
  public final SuperLinearLayout visitorArea;
  /**
   * Only stores the views bind has already found and checked.
   */
  private PartyRoomBinding3(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton btnGift,
      @NonNull SuperImageView btnMicrophone,
      @NonNull ImageButton btnReplyEnsure,
      @NonNull RecyclerView chatRecyclerview,
      @NonNull EditText etReplyInput,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivMore,
      @NonNull PartyRoomInfoBinding llPlayContent,
      @NonNull RecyclerView rvQuick,
      @NonNull TextView tvVisitorCount,
      @NonNull SuperLinearLayout visitorArea) {
    this.rootLayout = rootLayout;
    this.btnGift = btnGift;
    this.btnMicrophone = btnMicrophone;
    this.btnReplyEnsure = btnReplyEnsure;
    this.chatRecyclerview = chatRecyclerview;
    this.etReplyInput = etReplyInput;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.llPlayContent = llPlayContent;
    this.rvQuick = rvQuick;
    this.tvVisitorCount = tvVisitorCount;
    this.visitorArea = visitorArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /** The root of the room; floating gift views are added to it. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PartyRoomBinding3 bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break it names the view that is
    // missing.
    int id;
    // Any missing view breaks out of this labeled block. The code after the block runs only in
    // that case, and the first missing id in field order is the one reported.
    missingId: {
      id = R.id.btnGift;
      ImageButton btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnMicrophone;
      SuperImageView btnMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnMicrophone == null) {
        break missingId;
      }

      id = R.id.btnReplyEnsure;
      ImageButton btnReplyEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyEnsure == null) {
        break missingId;
      }

      id = R.id.chatRecyclerview;
      RecyclerView chatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerview == null) {
        break missingId;
      }

      id = R.id.etReplyInput;
      EditText etReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (etReplyInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llPlayContent;
      // The include's root is found as a plain View and then bound into its nested binding, which
      // gives access to the header's own child views.
      View llPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlayContent == null) {
        break missingId;
      }
      PartyRoomInfoBinding binding_llPlayContent = PartyRoomInfoBinding.bind(llPlayContent);

      id = R.id.rvQuick;
      RecyclerView rvQuick = ViewBindings.findChildViewById(rootView, id);
      if (rvQuick == null) {
        break missingId;
      }

      id = R.id.tvVisitorCount;
      TextView tvVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      id = R.id.visitorArea;
      SuperLinearLayout visitorArea = ViewBindings.findChildViewById(rootView, id);
      if (visitorArea == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new PartyRoomBinding3((ConstraintLayout) rootView, btnGift, btnMicrophone, btnReplyEnsure, chatRecyclerview, etReplyInput, ivClose, ivMore, binding_llPlayContent, rvQuick, tvVisitorCount, visitorArea);
    }
    // getResourceName turns the numeric id into its package, type and entry name, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
