/*
 * Turns an already inflated view tree into one object whose final fields point at its child views,
 * so callers reach them without repeated lookups. The static bind method searches below the given
 * root for each required id in a fixed order and wraps four of the found views in nested binding
 * objects. It then passes everything to the private constructor. If any id is absent, the search
 * stops at the first gap and throws a NullPointerException naming that resource, so a returned
 * instance never holds a null reference. getRoot hands back the same root view that was given to
 * bind, typed as RelativeLayout.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.FakeProgressBar;
import com.brisavex.base.view.StatusBarHolderView;
import com.brisavex.base.view.image.FrameImageView;
import com.brisavex.base.view.sky.PlanetRotateView;
import com.brisavex.base.view.text.CurveAnimTextView;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.main.R;
import com.brisavex.view.ss.SuperTextView;
import com.lihang.ShadowLayout;

/**
 * Holds references into an existing hierarchy rather than building views, and it changes no view
 * itself. All fields are final, so each keeps pointing at the same object for the binding's whole
 * lifetime. Instances come only from bind, because the constructor is private.
 */
public final class MatchLayoutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the exact view passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view fields from here on are public and final. Each is set once in the constructor and
   * points at the child found under the id of the same name, and bind guarantees that none of them
   * is null.
   */
  @NonNull
  public final FrameImageView btnFamily;

  @NonNull
  public final FrameImageView btnLove;

  @NonNull
  public final FrameImageView btnMasque;

  @NonNull
  public final FrameImageView btnPaperPlane;

  @NonNull
  public final FrameImageView btnParty;

  @NonNull
  public final ImageView btnRank;

  @NonNull
  public final FrameLayout cardArea1;

  @NonNull
  public final FrameLayout cardArea10;

  @NonNull
  public final FrameLayout cardArea2;

  /**
   * Unlike the surrounding fields, this one and the next three hold binding objects built over an
   * included view rather than the view itself, so the views inside that card are reached as fields
   * of the nested binding.
   */
  @NonNull
  public final TrendCardBinding cardArea5;

  /**
   * A second TrendCardBinding bound over a different id than cardArea5; it shares the type but is
   * built independently from its own root view.
   */
  @NonNull
  public final TrendCardBinding cardArea5Copy;

  @NonNull
  public final Card8Binding cardArea8;

  /**
   * Bound over its own id, separately from cardArea8, just as cardArea5Copy is from cardArea5.
   */
  @NonNull
  public final Card8Binding cardArea8Copy;

  @NonNull
  public final FrameLayout cardArea9;

  @NonNull
  public final FrameLayout cardMainArea;

  @NonNull
  public final HorizontalScrollView entranceArea;

  @NonNull
  public final FrameLayout flMatchBtnArea;

  @NonNull
  public final FrameLayout flMatchMine;

  @NonNull
  public final FrameLayout flPerfect;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final ImageView ivBallDash;

  @NonNull
  public final ImageView ivBubble1;

  @NonNull
  public final ImageView ivBubble2;

  @NonNull
  public final ImageView ivBubble3;

  @NonNull
  public final ImageView ivCard3;

  @NonNull
  public final ImageView ivCard4;

  @NonNull
  public final ImageView ivCard6;

  @NonNull
  public final ImageView ivCard7;

  @NonNull
  public final ImageView ivCard9Heart;

  @NonNull
  public final RCImageView ivCardBg;

  @NonNull
  public final DressPhotoView ivCardDress;

  /**
   * A separate DressPhotoView found under its own id, distinct from the view held in ivCardDress.
   */
  @NonNull
  public final DressPhotoView ivCardDressCopy;

  @NonNull
  public final ImageView ivClosePerfect;

  @NonNull
  public final ImageView ivMatchClose;

  @NonNull
  public final FrameImageView ivMatchGuJiEye;

  @NonNull
  public final FrameImageView ivMatchGuJiHand;

  @NonNull
  public final ImageView ivMatchLike;

  @NonNull
  public final ImageView ivMatchSetting;

  @NonNull
  public final RCImageView ivMyAvatar;

  @NonNull
  public final RCImageView ivRecommend;

  @NonNull
  public final FrameLayout llMarket;

  @NonNull
  public final LinearLayout llMatchGuji;

  @NonNull
  public final LinearLayout llMatchGujiNum;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llSlogen;

  @NonNull
  public final FrameLayout loveArea;

  @NonNull
  public final PlanetRotateView planetView;

  @NonNull
  public final FakeProgressBar progressBar;

  @NonNull
  public final ShadowLayout slMatchClose;

  @NonNull
  public final ShadowLayout slMatchLike;

  @NonNull
  public final CurveAnimTextView tvCardCurveTip;

  @NonNull
  public final TextView tvCardTip;

  @NonNull
  public final SuperTextView tvLoveUnread;

  @NonNull
  public final TextView tvMatchNumber;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvPerfect;

  @NonNull
  public final TextView tvProgress;

  /**
   * Declared only as View, so callers get just the base View API through this field.
   */
  @NonNull
  public final View vBall;

  @NonNull
  public final View vCard;

  @NonNull
  public final View vCard10Shadow1;

  @NonNull
  public final View vCard10Shadow2;

  @NonNull
  public final View vCard1Shadow1;

  @NonNull
  public final View vCard1Shadow2;

  @NonNull
  public final View vCard2Shadow1;

  @NonNull
  public final View vCard2Shadow2;

  @NonNull
  public final View vCard2Shadow3;

  /**
   * The declared type matters to bind: a view under this id that is not a StatusBarHolderView
   * makes the lookup fail with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final StatusBarHolderView vEmpty;

  @NonNull
  public final View vProgressLeft;

  @NonNull
  public final View vProgressRight;

  /**
   * Only stores its arguments and checks nothing itself, relying on bind to have proven each one
   * non-null. The parameter order must match the call in bind exactly: many parameters share a
   * type, so a swap would still compile but wire fields to the wrong views.
   */
  private MatchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameImageView btnFamily,
      @NonNull FrameImageView btnLove, @NonNull FrameImageView btnMasque,
      @NonNull FrameImageView btnPaperPlane, @NonNull FrameImageView btnParty,
      @NonNull ImageView btnRank, @NonNull FrameLayout cardArea1, @NonNull FrameLayout cardArea10,
      @NonNull FrameLayout cardArea2, @NonNull TrendCardBinding cardArea5,
      @NonNull TrendCardBinding cardArea5Copy, @NonNull Card8Binding cardArea8,
      @NonNull Card8Binding cardArea8Copy, @NonNull FrameLayout cardArea9,
      @NonNull FrameLayout cardMainArea, @NonNull HorizontalScrollView entranceArea,
      @NonNull FrameLayout flMatchBtnArea, @NonNull FrameLayout flMatchMine,
      @NonNull FrameLayout flPerfect, @NonNull FrameLayout flTitle, @NonNull ImageView ivBall,
      @NonNull ImageView ivBallDash, @NonNull ImageView ivBubble1, @NonNull ImageView ivBubble2,
      @NonNull ImageView ivBubble3, @NonNull ImageView ivCard3, @NonNull ImageView ivCard4,
      @NonNull ImageView ivCard6, @NonNull ImageView ivCard7, @NonNull ImageView ivCard9Heart,
      @NonNull RCImageView ivCardBg, @NonNull DressPhotoView ivCardDress,
      @NonNull DressPhotoView ivCardDressCopy, @NonNull ImageView ivClosePerfect,
      @NonNull ImageView ivMatchClose, @NonNull FrameImageView ivMatchGuJiEye,
      @NonNull FrameImageView ivMatchGuJiHand, @NonNull ImageView ivMatchLike,
      @NonNull ImageView ivMatchSetting, @NonNull RCImageView ivMyAvatar,
      @NonNull RCImageView ivRecommend, @NonNull FrameLayout llMarket,
      @NonNull LinearLayout llMatchGuji, @NonNull LinearLayout llMatchGujiNum,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llSlogen,
      @NonNull FrameLayout loveArea, @NonNull PlanetRotateView planetView,
      @NonNull FakeProgressBar progressBar, @NonNull ShadowLayout slMatchClose,
      @NonNull ShadowLayout slMatchLike, @NonNull CurveAnimTextView tvCardCurveTip,
      @NonNull TextView tvCardTip, @NonNull SuperTextView tvLoveUnread,
      @NonNull TextView tvMatchNumber, @NonNull TextView tvMatchTitle, @NonNull TextView tvPerfect,
      @NonNull TextView tvProgress, @NonNull View vBall, @NonNull View vCard,
      @NonNull View vCard10Shadow1, @NonNull View vCard10Shadow2, @NonNull View vCard1Shadow1,
      @NonNull View vCard1Shadow2, @NonNull View vCard2Shadow1, @NonNull View vCard2Shadow2,
      @NonNull View vCard2Shadow3, @NonNull StatusBarHolderView vEmpty,
      @NonNull View vProgressLeft, @NonNull View vProgressRight) {
    // The order of these assignments carries no meaning, but every final field must be assigned
    // exactly once here or the class will not compile.
    this.rootView = rootView;
    this.btnFamily = btnFamily;
    this.btnLove = btnLove;
    this.btnMasque = btnMasque;
    this.btnPaperPlane = btnPaperPlane;
    this.btnParty = btnParty;
    this.btnRank = btnRank;
    this.cardArea1 = cardArea1;
    this.cardArea10 = cardArea10;
    this.cardArea2 = cardArea2;
    // The nested bindings are stored as given; bind has already run their own setup before
    // reaching the constructor.
    this.cardArea5 = cardArea5;
    this.cardArea5Copy = cardArea5Copy;
    this.cardArea8 = cardArea8;
    this.cardArea8Copy = cardArea8Copy;
    this.cardArea9 = cardArea9;
    this.cardMainArea = cardMainArea;
    this.entranceArea = entranceArea;
    this.flMatchBtnArea = flMatchBtnArea;
    this.flMatchMine = flMatchMine;
    this.flPerfect = flPerfect;
    this.flTitle = flTitle;
    this.ivBall = ivBall;
    this.ivBallDash = ivBallDash;
    this.ivBubble1 = ivBubble1;
    this.ivBubble2 = ivBubble2;
    this.ivBubble3 = ivBubble3;
    this.ivCard3 = ivCard3;
    this.ivCard4 = ivCard4;
    this.ivCard6 = ivCard6;
    this.ivCard7 = ivCard7;
    this.ivCard9Heart = ivCard9Heart;
    this.ivCardBg = ivCardBg;
    this.ivCardDress = ivCardDress;
    this.ivCardDressCopy = ivCardDressCopy;
    this.ivClosePerfect = ivClosePerfect;
    this.ivMatchClose = ivMatchClose;
    this.ivMatchGuJiEye = ivMatchGuJiEye;
    this.ivMatchGuJiHand = ivMatchGuJiHand;
    this.ivMatchLike = ivMatchLike;
    this.ivMatchSetting = ivMatchSetting;
    this.ivMyAvatar = ivMyAvatar;
    this.ivRecommend = ivRecommend;
    this.llMarket = llMarket;
    this.llMatchGuji = llMatchGuji;
    this.llMatchGujiNum = llMatchGujiNum;
    this.llProgress = llProgress;
    this.llSlogen = llSlogen;
    this.loveArea = loveArea;
    this.planetView = planetView;
    this.progressBar = progressBar;
    this.slMatchClose = slMatchClose;
    this.slMatchLike = slMatchLike;
    this.tvCardCurveTip = tvCardCurveTip;
    this.tvCardTip = tvCardTip;
    this.tvLoveUnread = tvLoveUnread;
    this.tvMatchNumber = tvMatchNumber;
    this.tvMatchTitle = tvMatchTitle;
    this.tvPerfect = tvPerfect;
    this.tvProgress = tvProgress;
    this.vBall = vBall;
    this.vCard = vCard;
    this.vCard10Shadow1 = vCard10Shadow1;
    this.vCard10Shadow2 = vCard10Shadow2;
    this.vCard1Shadow1 = vCard1Shadow1;
    this.vCard1Shadow2 = vCard1Shadow2;
    this.vCard2Shadow1 = vCard2Shadow1;
    this.vCard2Shadow2 = vCard2Shadow2;
    this.vCard2Shadow3 = vCard2Shadow3;
    this.vEmpty = vEmpty;
    this.vProgressLeft = vProgressLeft;
    this.vProgressRight = vProgressRight;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored reference, which is the same object that was passed to bind.
    return rootView;
  }

  /**
   * Expects rootView to be a RelativeLayout with every id below somewhere under it. Does one
   * lookup per id in the order written, and for the four cards also runs that card's own bind. It
   * either returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static MatchLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup a single exit. break missingId jumps past the
    // return to the code after the block, while success returns from inside it, so the code after
    // the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup, not after, so when a break fires it still holds the id that
      // failed; swapping the two lines would make the error name the previous view instead.
      id = R.id.btnFamily;
      // findChildViewById looks below rootView. The result's type comes from the assigned
      // variable, so a view under this id of another class makes this line throw
      // ClassCastException instead of yielding null.
      FrameImageView btnFamily = ViewBindings.findChildViewById(rootView, id);
      // On null nothing found so far is kept; the earlier results are local variables, dropped
      // when control leaves the block.
      if (btnFamily == null) {
        break missingId;
      }

      // Every later lookup follows the same three steps, and this sequence decides which id gets
      // reported. For example, with both btnLove and vEmpty absent, the error names btnLove,
      // because the block is left there before vEmpty is ever looked up.
      id = R.id.btnLove;
      FrameImageView btnLove = ViewBindings.findChildViewById(rootView, id);
      if (btnLove == null) {
        break missingId;
      }

      id = R.id.btnMasque;
      FrameImageView btnMasque = ViewBindings.findChildViewById(rootView, id);
      if (btnMasque == null) {
        break missingId;
      }

      id = R.id.btnPaperPlane;
      FrameImageView btnPaperPlane = ViewBindings.findChildViewById(rootView, id);
      if (btnPaperPlane == null) {
        break missingId;
      }

      id = R.id.btnParty;
      FrameImageView btnParty = ViewBindings.findChildViewById(rootView, id);
      if (btnParty == null) {
        break missingId;
      }

      id = R.id.btnRank;
      ImageView btnRank = ViewBindings.findChildViewById(rootView, id);
      if (btnRank == null) {
        break missingId;
      }

      id = R.id.cardArea1;
      FrameLayout cardArea1 = ViewBindings.findChildViewById(rootView, id);
      if (cardArea1 == null) {
        break missingId;
      }

      id = R.id.cardArea10;
      FrameLayout cardArea10 = ViewBindings.findChildViewById(rootView, id);
      if (cardArea10 == null) {
        break missingId;
      }

      id = R.id.cardArea2;
      FrameLayout cardArea2 = ViewBindings.findChildViewById(rootView, id);
      if (cardArea2 == null) {
        break missingId;
      }

      // Included cards are fetched as plain View, because the nested bind takes a View and does
      // its own typing.
      id = R.id.cardArea5;
      View cardArea5 = ViewBindings.findChildViewById(rootView, id);
      if (cardArea5 == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups. Any exception it throws is not
      // caught here and leaves this method directly, skipping the missingId path.
      TrendCardBinding binding_cardArea5 = TrendCardBinding.bind(cardArea5);

      id = R.id.cardArea5Copy;
      View cardArea5Copy = ViewBindings.findChildViewById(rootView, id);
      // Checked for null before the nested bind, so a missing copy card is reported here by its
      // own resource name instead of handing null on to TrendCardBinding.bind.
      if (cardArea5Copy == null) {
        break missingId;
      }
      // Bound independently of cardArea5, over the different view found under cardArea5Copy.
      TrendCardBinding binding_cardArea5Copy = TrendCardBinding.bind(cardArea5Copy);

      id = R.id.cardArea8;
      View cardArea8 = ViewBindings.findChildViewById(rootView, id);
      if (cardArea8 == null) {
        break missingId;
      }
      // Same pattern with Card8Binding: the null check comes first, so a missing card reports
      // cardArea8 by name instead of reaching the nested bind with null.
      Card8Binding binding_cardArea8 = Card8Binding.bind(cardArea8);

      id = R.id.cardArea8Copy;
      View cardArea8Copy = ViewBindings.findChildViewById(rootView, id);
      if (cardArea8Copy == null) {
        break missingId;
      }
      // A second Card8Binding over the copy's own view, built the same way as the one for
      // cardArea8.
      Card8Binding binding_cardArea8Copy = Card8Binding.bind(cardArea8Copy);

      id = R.id.cardArea9;
      FrameLayout cardArea9 = ViewBindings.findChildViewById(rootView, id);
      if (cardArea9 == null) {
        break missingId;
      }

      id = R.id.cardMainArea;
      FrameLayout cardMainArea = ViewBindings.findChildViewById(rootView, id);
      if (cardMainArea == null) {
        break missingId;
      }

      id = R.id.entranceArea;
      HorizontalScrollView entranceArea = ViewBindings.findChildViewById(rootView, id);
      if (entranceArea == null) {
        break missingId;
      }

      id = R.id.flMatchBtnArea;
      FrameLayout flMatchBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (flMatchBtnArea == null) {
        break missingId;
      }

      id = R.id.flMatchMine;
      FrameLayout flMatchMine = ViewBindings.findChildViewById(rootView, id);
      if (flMatchMine == null) {
        break missingId;
      }

      id = R.id.flPerfect;
      FrameLayout flPerfect = ViewBindings.findChildViewById(rootView, id);
      if (flPerfect == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBall;
      ImageView ivBall = ViewBindings.findChildViewById(rootView, id);
      if (ivBall == null) {
        break missingId;
      }

      id = R.id.ivBallDash;
      ImageView ivBallDash = ViewBindings.findChildViewById(rootView, id);
      if (ivBallDash == null) {
        break missingId;
      }

      id = R.id.ivBubble1;
      ImageView ivBubble1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble1 == null) {
        break missingId;
      }

      id = R.id.ivBubble2;
      ImageView ivBubble2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble2 == null) {
        break missingId;
      }

      id = R.id.ivBubble3;
      ImageView ivBubble3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble3 == null) {
        break missingId;
      }

      id = R.id.ivCard3;
      ImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
        break missingId;
      }

      id = R.id.ivCard4;
      ImageView ivCard4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard4 == null) {
        break missingId;
      }

      id = R.id.ivCard6;
      ImageView ivCard6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard6 == null) {
        break missingId;
      }

      id = R.id.ivCard7;
      ImageView ivCard7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard7 == null) {
        break missingId;
      }

      id = R.id.ivCard9Heart;
      ImageView ivCard9Heart = ViewBindings.findChildViewById(rootView, id);
      if (ivCard9Heart == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      // The same three steps apply to views from other libraries; only the declared type changes
      // what a mismatched view triggers.
      RCImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.ivCardDress;
      DressPhotoView ivCardDress = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDress == null) {
        break missingId;
      }

      id = R.id.ivCardDressCopy;
      DressPhotoView ivCardDressCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDressCopy == null) {
        break missingId;
      }

      id = R.id.ivClosePerfect;
      ImageView ivClosePerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePerfect == null) {
        break missingId;
      }

      id = R.id.ivMatchClose;
      ImageView ivMatchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchClose == null) {
        break missingId;
      }

      id = R.id.ivMatchGuJiEye;
      FrameImageView ivMatchGuJiEye = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchGuJiEye == null) {
        break missingId;
      }

      id = R.id.ivMatchGuJiHand;
      FrameImageView ivMatchGuJiHand = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchGuJiHand == null) {
        break missingId;
      }

      id = R.id.ivMatchLike;
      ImageView ivMatchLike = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchLike == null) {
        break missingId;
      }

      id = R.id.ivMatchSetting;
      ImageView ivMatchSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchSetting == null) {
        break missingId;
      }

      id = R.id.ivMyAvatar;
      RCImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      RCImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.llMarket;
      FrameLayout llMarket = ViewBindings.findChildViewById(rootView, id);
      if (llMarket == null) {
        break missingId;
      }

      id = R.id.llMatchGuji;
      LinearLayout llMatchGuji = ViewBindings.findChildViewById(rootView, id);
      if (llMatchGuji == null) {
        break missingId;
      }

      id = R.id.llMatchGujiNum;
      LinearLayout llMatchGujiNum = ViewBindings.findChildViewById(rootView, id);
      if (llMatchGujiNum == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llSlogen;
      LinearLayout llSlogen = ViewBindings.findChildViewById(rootView, id);
      if (llSlogen == null) {
        break missingId;
      }

      id = R.id.loveArea;
      FrameLayout loveArea = ViewBindings.findChildViewById(rootView, id);
      if (loveArea == null) {
        break missingId;
      }

      id = R.id.planetView;
      PlanetRotateView planetView = ViewBindings.findChildViewById(rootView, id);
      if (planetView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FakeProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.slMatchClose;
      ShadowLayout slMatchClose = ViewBindings.findChildViewById(rootView, id);
      if (slMatchClose == null) {
        break missingId;
      }

      id = R.id.slMatchLike;
      ShadowLayout slMatchLike = ViewBindings.findChildViewById(rootView, id);
      if (slMatchLike == null) {
        break missingId;
      }

      id = R.id.tvCardCurveTip;
      CurveAnimTextView tvCardCurveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCurveTip == null) {
        break missingId;
      }

      id = R.id.tvCardTip;
      TextView tvCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTip == null) {
        break missingId;
      }

      id = R.id.tvLoveUnread;
      SuperTextView tvLoveUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveUnread == null) {
        break missingId;
      }

      id = R.id.tvMatchNumber;
      TextView tvMatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchNumber == null) {
        break missingId;
      }

      id = R.id.tvMatchTitle;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tvPerfect;
      TextView tvPerfect = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfect == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vBall;
      View vBall = ViewBindings.findChildViewById(rootView, id);
      if (vBall == null) {
        break missingId;
      }

      id = R.id.vCard;
      View vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      id = R.id.vCard10Shadow1;
      View vCard10Shadow1 = ViewBindings.findChildViewById(rootView, id);
      if (vCard10Shadow1 == null) {
        break missingId;
      }

      id = R.id.vCard10Shadow2;
      View vCard10Shadow2 = ViewBindings.findChildViewById(rootView, id);
      if (vCard10Shadow2 == null) {
        break missingId;
      }

      id = R.id.vCard1Shadow1;
      View vCard1Shadow1 = ViewBindings.findChildViewById(rootView, id);
      if (vCard1Shadow1 == null) {
        break missingId;
      }

      id = R.id.vCard1Shadow2;
      View vCard1Shadow2 = ViewBindings.findChildViewById(rootView, id);
      if (vCard1Shadow2 == null) {
        break missingId;
      }

      id = R.id.vCard2Shadow1;
      View vCard2Shadow1 = ViewBindings.findChildViewById(rootView, id);
      if (vCard2Shadow1 == null) {
        break missingId;
      }

      id = R.id.vCard2Shadow2;
      View vCard2Shadow2 = ViewBindings.findChildViewById(rootView, id);
      if (vCard2Shadow2 == null) {
        break missingId;
      }

      id = R.id.vCard2Shadow3;
      View vCard2Shadow3 = ViewBindings.findChildViewById(rootView, id);
      if (vCard2Shadow3 == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // The assignment to StatusBarHolderView is where a wrongly typed view under this id would
      // throw ClassCastException.
      StatusBarHolderView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vProgressLeft;
      View vProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (vProgressLeft == null) {
        break missingId;
      }

      // This is the last lookup. Getting past this check proves that all 70 child references are
      // non-null.
      id = R.id.vProgressRight;
      View vProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (vProgressRight == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup succeeds, so a root of another
      // type fails with ClassCastException here rather than with the missing-view message.
      return new MatchLayoutBinding((RelativeLayout) rootView, btnFamily, btnLove, btnMasque,
          btnPaperPlane, btnParty, btnRank, cardArea1, cardArea10, cardArea2, binding_cardArea5,
          binding_cardArea5Copy, binding_cardArea8, binding_cardArea8Copy, cardArea9, cardMainArea,
          entranceArea, flMatchBtnArea, flMatchMine, flPerfect, flTitle, ivBall, ivBallDash,
          ivBubble1, ivBubble2, ivBubble3, ivCard3, ivCard4, ivCard6, ivCard7, ivCard9Heart,
          ivCardBg, ivCardDress, ivCardDressCopy, ivClosePerfect, ivMatchClose, ivMatchGuJiEye,
          ivMatchGuJiHand, ivMatchLike, ivMatchSetting, ivMyAvatar, ivRecommend, llMarket,
          llMatchGuji, llMatchGujiNum, llProgress, llSlogen, loveArea, planetView, progressBar,
          slMatchClose, slMatchLike, tvCardCurveTip, tvCardTip, tvLoveUnread, tvMatchNumber,
          tvMatchTitle, tvPerfect, tvProgress, vBall, vCard, vCard10Shadow1, vCard10Shadow2,
          vCard1Shadow1, vCard1Shadow2, vCard2Shadow1, vCard2Shadow2, vCard2Shadow3, vEmpty,
          vProgressLeft, vProgressRight);
    }
    // Reached only through a break. getResourceName turns the stored int into a readable name of
    // the form package:type/entry; for example, a missing ivBall gives a name ending in id/ivBall.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name with concat, and nothing is returned on
    // this path, so a caller receives either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
