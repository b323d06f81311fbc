/*
 * Holds typed, non-null references to the views of the mask_activity_create layout, so callers can
 * reach them without repeated id lookups. Callers get an instance in one of two ways: an inflate
 * overload inflates the layout and hands its root to bind, or they call bind directly on a root
 * view inflated elsewhere. bind looks up all 49 child views by id in a fixed order and builds the
 * binding only when every one is found; otherwise it throws, naming the first missing id. The
 * instance keeps no state beyond these final references to the view tree it was built from.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.recyclerview.SlideRecyclerView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implements ViewBinding so generic code can reach the layout's root through getRoot. The
 * constructor is private, so the static factories are the only way to build an instance.
 */
public final class MaskCreateBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the view it receives to that
   * type. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view whose layout id has the same name. All are final and
   * assigned once in the constructor, and bind never passes null for any of them.
   */
  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView btnBoyVoice;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnDetective;

  @NonNull
  public final TextView btnDraw;

  @NonNull
  public final TextView btnGirlVoice;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnRadio;

  @NonNull
  public final TextView btnSolo;

  @NonNull
  public final TextView btnSong;

  @NonNull
  public final CheckBox cbBoyRoom;

  @NonNull
  public final CheckBox cbGirlRoom;

  @NonNull
  public final CheckBox cbPush;

  @NonNull
  public final LinearLayout coverArea;

  @NonNull
  public final LinearLayout customTaskArea;

  @NonNull
  public final EditText etNotice;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final GridLayout glMoreAction;

  @NonNull
  public final ImageView ivBoyRoom;

  @NonNull
  public final ImageView ivBoyRoomBg;

  @NonNull
  public final ImageView ivChange;

  /**
   * The declared type is what bind's lookup result is cast to, so the layout element with this id
   * must be an RCImageView or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final ImageView ivGirlRoom;

  @NonNull
  public final ImageView ivGirlRoomBg;

  @NonNull
  public final ImageView ivNoticePen;

  /**
   * The same type rule applies here: the element with id llNotice must be a FrameLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final FrameLayout llNotice;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llSex2;

  @NonNull
  public final LinearLayout llTaskTitle;

  @NonNull
  public final LinearLayout noticeArea;

  /**
   * Typed as the library's SlideRecyclerView, so a plain RecyclerView under this id would fail the
   * cast in bind.
   */
  @NonNull
  public final SlideRecyclerView rcSelf;

  @NonNull
  public final RelativeLayout rlSelf;

  @NonNull
  public final LinearLayout roomTypeArea;

  @NonNull
  public final LinearLayout seatNumArea;

  /**
   * Typed as the third-party IndicatorSeekBar widget, so the layout must use that class for this
   * id.
   */
  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final LinearLayout sexArea;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvNoticeTip;

  @NonNull
  public final SuperTextView tvOpen;

  @NonNull
  public final TextView tvPhotoTip;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final TextView tvSetSelf;

  @NonNull
  public final TextView tvSexTip;

  @NonNull
  public final TextView tvTasks;

  @NonNull
  public final TextView tvUpLoad;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null. The
   * parameter order must match the argument order in bind's return statement: most parameters
   * share a type such as TextView, so a swap would still compile but wire the wrong view to a
   * field.
   */
  private MaskCreateBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomArea,
      @NonNull TextView btnBoyVoice, @NonNull TextView btnChat, @NonNull TextView btnDetective,
      @NonNull TextView btnDraw, @NonNull TextView btnGirlVoice, @NonNull TextView btnPlay,
      @NonNull TextView btnRadio, @NonNull TextView btnSolo, @NonNull TextView btnSong,
      @NonNull CheckBox cbBoyRoom, @NonNull CheckBox cbGirlRoom, @NonNull CheckBox cbPush,
      @NonNull LinearLayout coverArea, @NonNull LinearLayout customTaskArea,
      @NonNull EditText etNotice, @NonNull EditText etRoomName, @NonNull FrameLayout flCover,
      @NonNull GridLayout glMoreAction, @NonNull ImageView ivBoyRoom, @NonNull ImageView ivBoyRoomBg,
      @NonNull ImageView ivChange, @NonNull RCImageView ivCover, @NonNull ImageView ivGirlRoom,
      @NonNull ImageView ivGirlRoomBg, @NonNull ImageView ivNoticePen, @NonNull FrameLayout llNotice,
      @NonNull LinearLayout llSex, @NonNull LinearLayout llSex2, @NonNull LinearLayout llTaskTitle,
      @NonNull LinearLayout noticeArea, @NonNull SlideRecyclerView rcSelf,
      @NonNull RelativeLayout rlSelf, @NonNull LinearLayout roomTypeArea,
      @NonNull LinearLayout seatNumArea, @NonNull IndicatorSeekBar seekBar,
      @NonNull LinearLayout sexArea, @NonNull TitleView titleView, @NonNull TextView tvInvite,
      @NonNull TextView tvNameTip, @NonNull TextView tvNoticeTip, @NonNull SuperTextView tvOpen,
      @NonNull TextView tvPhotoTip, @NonNull TextView tvRandom, @NonNull TextView tvRoomType,
      @NonNull TextView tvSetSelf, @NonNull TextView tvSexTip, @NonNull TextView tvTasks,
      @NonNull TextView tvUpLoad) {
    // Plain assignments with no further lookups or listener setup; the binding does no work beyond
    // holding references.
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.btnBoyVoice = btnBoyVoice;
    this.btnChat = btnChat;
    this.btnDetective = btnDetective;
    this.btnDraw = btnDraw;
    this.btnGirlVoice = btnGirlVoice;
    this.btnPlay = btnPlay;
    this.btnRadio = btnRadio;
    this.btnSolo = btnSolo;
    this.btnSong = btnSong;
    this.cbBoyRoom = cbBoyRoom;
    this.cbGirlRoom = cbGirlRoom;
    this.cbPush = cbPush;
    this.coverArea = coverArea;
    this.customTaskArea = customTaskArea;
    this.etNotice = etNotice;
    this.etRoomName = etRoomName;
    this.flCover = flCover;
    this.glMoreAction = glMoreAction;
    this.ivBoyRoom = ivBoyRoom;
    this.ivBoyRoomBg = ivBoyRoomBg;
    this.ivChange = ivChange;
    this.ivCover = ivCover;
    this.ivGirlRoom = ivGirlRoom;
    this.ivGirlRoomBg = ivGirlRoomBg;
    this.ivNoticePen = ivNoticePen;
    this.llNotice = llNotice;
    this.llSex = llSex;
    this.llSex2 = llSex2;
    this.llTaskTitle = llTaskTitle;
    this.noticeArea = noticeArea;
    this.rcSelf = rcSelf;
    this.rlSelf = rlSelf;
    this.roomTypeArea = roomTypeArea;
    this.seatNumArea = seatNumArea;
    this.seekBar = seekBar;
    this.sexArea = sexArea;
    this.titleView = titleView;
    this.tvInvite = tvInvite;
    this.tvNameTip = tvNameTip;
    this.tvNoticeTip = tvNoticeTip;
    this.tvOpen = tvOpen;
    this.tvPhotoTip = tvPhotoTip;
    this.tvRandom = tvRandom;
    this.tvRoomType = tvRoomType;
    this.tvSetSelf = tvSetSelf;
    this.tvSexTip = tvSexTip;
    this.tvTasks = tvTasks;
    this.tvUpLoad = tvUpLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns exactly the view bind received. After inflate, this is the layout's own root whether
    // or not it was attached to a parent.
    return rootView;
  }

  /**
   * Overload for callers with no parent: it passes null and false. Without a parent,
   * LayoutInflater cannot build LayoutParams, so the root's layout_ attributes from the XML are
   * not applied.
   */
  @NonNull
  public static MaskCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot set to false and attaches by hand afterwards, so the result
   * is the layout's root rather than the parent. With attachToRoot true, LayoutInflater would
   * return the parent, which bind could not use as this layout's root.
   */
  @NonNull
  public static MaskCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build LayoutParams of the
    // parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.mask_activity_create, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a lookup fails and bind throws, the new root is already in
    // the parent's hierarchy.
    return bind(root);
  }

  /**
   * Accepts any root view, but for a binding to be returned the view must be a RelativeLayout that
   * contains all 49 ids beneath it; otherwise this method throws instead of returning.
   */
  @NonNull
  public static MaskCreateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return. Control therefore
    // reaches the throw below only with id holding the view that was not found.
    missingId: {
      // Lookups run in alphabetical id order and stop at the first miss. Example: if bottomArea
      // and btnBoyVoice are found but btnChat is not, the break happens with id equal to
      // R.id.btnChat, and the exception names btnChat even if later views are also missing.
      id = R.id.bottomArea;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none has the id, which is what each null check relies on. If rootView is not a ViewGroup,
      // it finds nothing, so the first check already breaks.
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btnBoyVoice;
      TextView btnBoyVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnBoyVoice == null) {
        break missingId;
      }

      id = R.id.btnChat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnDetective;
      TextView btnDetective = ViewBindings.findChildViewById(rootView, id);
      if (btnDetective == null) {
        break missingId;
      }

      id = R.id.btnDraw;
      TextView btnDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnDraw == null) {
        break missingId;
      }

      id = R.id.btnGirlVoice;
      TextView btnGirlVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnGirlVoice == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRadio;
      TextView btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.btnSolo;
      TextView btnSolo = ViewBindings.findChildViewById(rootView, id);
      if (btnSolo == null) {
        break missingId;
      }

      id = R.id.btnSong;
      TextView btnSong = ViewBindings.findChildViewById(rootView, id);
      if (btnSong == null) {
        break missingId;
      }

      id = R.id.cbBoyRoom;
      CheckBox cbBoyRoom = ViewBindings.findChildViewById(rootView, id);
      if (cbBoyRoom == null) {
        break missingId;
      }

      id = R.id.cbGirlRoom;
      CheckBox cbGirlRoom = ViewBindings.findChildViewById(rootView, id);
      if (cbGirlRoom == null) {
        break missingId;
      }

      id = R.id.cbPush;
      CheckBox cbPush = ViewBindings.findChildViewById(rootView, id);
      if (cbPush == null) {
        break missingId;
      }

      id = R.id.coverArea;
      LinearLayout coverArea = ViewBindings.findChildViewById(rootView, id);
      if (coverArea == null) {
        break missingId;
      }

      id = R.id.customTaskArea;
      LinearLayout customTaskArea = ViewBindings.findChildViewById(rootView, id);
      if (customTaskArea == null) {
        break missingId;
      }

      id = R.id.etNotice;
      EditText etNotice = ViewBindings.findChildViewById(rootView, id);
      if (etNotice == null) {
        break missingId;
      }

      id = R.id.etRoomName;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.flCover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.glMoreAction;
      GridLayout glMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (glMoreAction == null) {
        break missingId;
      }

      id = R.id.ivBoyRoom;
      ImageView ivBoyRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivBoyRoom == null) {
        break missingId;
      }

      id = R.id.ivBoyRoomBg;
      ImageView ivBoyRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBoyRoomBg == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      // The assignment to an RCImageView local is where a type mismatch in the layout would
      // surface, as a ClassCastException rather than the missing-view exception.
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGirlRoom;
      ImageView ivGirlRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlRoom == null) {
        break missingId;
      }

      id = R.id.ivGirlRoomBg;
      ImageView ivGirlRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlRoomBg == null) {
        break missingId;
      }

      id = R.id.ivNoticePen;
      ImageView ivNoticePen = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticePen == null) {
        break missingId;
      }

      id = R.id.llNotice;
      FrameLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.llSex2;
      LinearLayout llSex2 = ViewBindings.findChildViewById(rootView, id);
      if (llSex2 == null) {
        break missingId;
      }

      id = R.id.llTaskTitle;
      LinearLayout llTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTaskTitle == null) {
        break missingId;
      }

      id = R.id.noticeArea;
      LinearLayout noticeArea = ViewBindings.findChildViewById(rootView, id);
      if (noticeArea == null) {
        break missingId;
      }

      id = R.id.rcSelf;
      SlideRecyclerView rcSelf = ViewBindings.findChildViewById(rootView, id);
      if (rcSelf == null) {
        break missingId;
      }

      id = R.id.rlSelf;
      RelativeLayout rlSelf = ViewBindings.findChildViewById(rootView, id);
      if (rlSelf == null) {
        break missingId;
      }

      id = R.id.roomTypeArea;
      LinearLayout roomTypeArea = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeArea == null) {
        break missingId;
      }

      id = R.id.seatNumArea;
      LinearLayout seatNumArea = ViewBindings.findChildViewById(rootView, id);
      if (seatNumArea == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sexArea;
      LinearLayout sexArea = ViewBindings.findChildViewById(rootView, id);
      if (sexArea == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvNameTip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tvNoticeTip;
      TextView tvNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTip == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      SuperTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvPhotoTip;
      TextView tvPhotoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTip == null) {
        break missingId;
      }

      id = R.id.tvRandom;
      TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvRandom == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tvSetSelf;
      TextView tvSetSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSelf == null) {
        break missingId;
      }

      id = R.id.tvSexTip;
      TextView tvSexTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTip == null) {
        break missingId;
      }

      id = R.id.tvTasks;
      TextView tvTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvTasks == null) {
        break missingId;
      }

      // Final lookup; once this check passes, every local holds a non-null view of its declared
      // type.
      id = R.id.tvUpLoad;
      TextView tvUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvUpLoad == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups. A root of another
      // ViewGroup type that does contain every id fails with ClassCastException, not with the
      // missing-view message.
      return new MaskCreateBinding((RelativeLayout) rootView, bottomArea, btnBoyVoice, btnChat,
          btnDetective, btnDraw, btnGirlVoice, btnPlay, btnRadio, btnSolo, btnSong, cbBoyRoom,
          cbGirlRoom, cbPush, coverArea, customTaskArea, etNotice, etRoomName, flCover,
          glMoreAction, ivBoyRoom, ivBoyRoomBg, ivChange, ivCover, ivGirlRoom, ivGirlRoomBg,
          ivNoticePen, llNotice, llSex, llSex2, llTaskTitle, noticeArea, rcSelf, rlSelf,
          roomTypeArea, seatNumArea, seekBar, sexArea, titleView, tvInvite, tvNameTip, tvNoticeTip,
          tvOpen, tvPhotoTip, tvRandom, tvRoomType, tvSetSelf, tvSexTip, tvTasks, tvUpLoad);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance. The
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
