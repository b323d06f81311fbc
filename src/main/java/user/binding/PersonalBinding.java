/*
 * Binds the views of the user_fragment_personal layout to typed fields, so callers can reach each
 * child without repeated lookups. A caller either inflates the layout through inflate, which hands
 * the inflated root to bind, or passes an already inflated root straight to bind. bind looks up
 * each required child by id in a fixed order. When all 54 lookups succeed, it builds an instance
 * through the private constructor. The resulting object holds no state beyond those final view
 * references, and getRoot exposes the layout's root RelativeLayout.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.KVCombinationView;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.user.UserExpertView;
import com.brisavex.user.R;
import com.brisavex.user.view.UserDefineScrollView;
import com.brisavex.view.ss.SuperTextView;

/**
 * Instances exist only for a fully resolved layout. The constructor is private, and bind calls it
 * only after every lookup returned non-null, so no public field is null on an object created here.
 * Fields are final and set once, so a binding keeps pointing at the views it was built from even
 * if the hierarchy is changed later.
 */
public final class PersonalBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot. bind obtains it by casting the view it was given,
     * so it is the same object the caller passed in.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public fields below are direct references into the inflated hierarchy, and callers read
     * and change the views through them. A field's declared type must match the view class used
     * for that id in the layout. Otherwise bind fails with a ClassCastException when it assigns
     * the lookup result to the typed local.
     */
    @NonNull
    public final ImageButton btnEditInfo;

    @NonNull
    public final RelativeLayout btnPersonShop;

    @NonNull
    public final TextView btnPersonSign;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final FrameLayout flTask;

    @NonNull
    public final FrameLayout flTaskEnd;

    @NonNull
    public final RCImageView ivDressBg;

    @NonNull
    public final ImageView ivEditUnread;

    @NonNull
    public final ImageView ivNewSuit;

    @NonNull
    public final ImageView ivNoVip;

    @NonNull
    public final RCImageView ivPersonSex;

    @NonNull
    public final ImageView ivPersonSignUnread;

    @NonNull
    public final ImageView ivSettingUnread;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final KVCombinationView kvBusiness;

    @NonNull
    public final KVCombinationView kvFavor;

    @NonNull
    public final KVCombinationView kvLikeSign;

    @NonNull
    public final KVCombinationView kvMusic;

    @NonNull
    public final KVCombinationView kvPersonPack;

    /**
     * Declared as a RelativeLayout even though its name shares the kv prefix with the
     * KVCombinationView fields, so code that handles the kv fields together cannot treat this one
     * as a KVCombinationView.
     */
    @NonNull
    public final RelativeLayout kvPersonRecharge;

    @NonNull
    public final KVCombinationView kvPersonRelation;

    /**
     * Declared as an ImageButton rather than a KVCombinationView, despite the shared kv prefix.
     */
    @NonNull
    public final ImageButton kvPersonSetting;

    @NonNull
    public final KVCombinationView kvPersonVip;

    @NonNull
    public final KVCombinationView kvUs;

    @NonNull
    public final KVCombinationView kvWithdraw;

    @NonNull
    public final LinearLayout llCopy;

    @NonNull
    public final LinearLayout llEra;

    @NonNull
    public final LinearLayout llHasTaskDone;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final LinearLayout llPersonInfo;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final PersonAvatarView personAvatarView;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Declared as ProgressBar, so any ProgressBar subclass carrying this id in the layout, SeekBar
     * included, satisfies the lookup in bind.
     */
    @NonNull
    public final ProgressBar sbEar;

    @NonNull
    public final UserDefineScrollView scrool;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvEarExperience;

    @NonNull
    public final TextView tvEraLevel;

    @NonNull
    public final TextView tvPersonAge;

    @NonNull
    public final TextView tvPersonLevel;

    @NonNull
    public final TextView tvPersonLocation;

    @NonNull
    public final TextView tvPersonName;

    @NonNull
    public final SuperTextView tvPersonPrettyNo;

    @NonNull
    public final TextView tvPersonSolar;

    @NonNull
    public final TextView tvPersonTaskUnread;

    @NonNull
    public final TextView tvPersonUid;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvVip;

    @NonNull
    public final UserExpertView userExpertView;

    @NonNull
    public final ImageView v1;

    @NonNull
    public final ImageView vDress;

    /**
     * Typed only as View, so callers get no subclass methods without a cast.
     */
    @NonNull
    public final View vPersonEmpty;

    @NonNull
    public final DressPhotoView viDress;

    /**
     * Only stores the references and performs no lookups or null checks of its own, relying on
     * bind to pass values it has already checked. The parameter order must match the argument list
     * in bind exactly. Many neighbouring parameters share a type, so a swapped pair would still
     * compile and silently bind the wrong view.
     */
    private PersonalBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnEditInfo,
            @NonNull RelativeLayout btnPersonShop, @NonNull TextView btnPersonSign,
            @NonNull FrameLayout flAvatar, @NonNull FrameLayout flTask,
            @NonNull FrameLayout flTaskEnd, @NonNull RCImageView ivDressBg,
            @NonNull ImageView ivEditUnread, @NonNull ImageView ivNewSuit,
            @NonNull ImageView ivNoVip, @NonNull RCImageView ivPersonSex,
            @NonNull ImageView ivPersonSignUnread, @NonNull ImageView ivSettingUnread,
            @NonNull ImageView ivSign, @NonNull ImageView ivTitle,
            @NonNull KVCombinationView kvBusiness, @NonNull KVCombinationView kvFavor,
            @NonNull KVCombinationView kvLikeSign, @NonNull KVCombinationView kvMusic,
            @NonNull KVCombinationView kvPersonPack, @NonNull RelativeLayout kvPersonRecharge,
            @NonNull KVCombinationView kvPersonRelation, @NonNull ImageButton kvPersonSetting,
            @NonNull KVCombinationView kvPersonVip, @NonNull KVCombinationView kvUs,
            @NonNull KVCombinationView kvWithdraw, @NonNull LinearLayout llCopy,
            @NonNull LinearLayout llEra, @NonNull LinearLayout llHasTaskDone,
            @NonNull LinearLayout llMenu, @NonNull LinearLayout llPersonInfo,
            @NonNull LinearLayout llProgress, @NonNull PersonAvatarView personAvatarView,
            @NonNull RelativeLayout rlTitle, @NonNull ProgressBar sbEar,
            @NonNull UserDefineScrollView scrool, @NonNull TextView tvCopy,
            @NonNull TextView tvEarExperience, @NonNull TextView tvEraLevel,
            @NonNull TextView tvPersonAge, @NonNull TextView tvPersonLevel,
            @NonNull TextView tvPersonLocation, @NonNull TextView tvPersonName,
            @NonNull SuperTextView tvPersonPrettyNo, @NonNull TextView tvPersonSolar,
            @NonNull TextView tvPersonTaskUnread, @NonNull TextView tvPersonUid,
            @NonNull TextView tvProgress, @NonNull TextView tvVip,
            @NonNull UserExpertView userExpertView, @NonNull ImageView v1, @NonNull ImageView vDress,
            @NonNull View vPersonEmpty, @NonNull DressPhotoView viDress) {
        // Assignments mirror the parameters one to one. Adding a view means adding a field, a
        // parameter, an assignment here, a lookup in bind and an argument in bind's return, all in
        // matching position.
        this.rootView = rootView;
        this.btnEditInfo = btnEditInfo;
        this.btnPersonShop = btnPersonShop;
        this.btnPersonSign = btnPersonSign;
        this.flAvatar = flAvatar;
        this.flTask = flTask;
        this.flTaskEnd = flTaskEnd;
        this.ivDressBg = ivDressBg;
        this.ivEditUnread = ivEditUnread;
        this.ivNewSuit = ivNewSuit;
        this.ivNoVip = ivNoVip;
        this.ivPersonSex = ivPersonSex;
        this.ivPersonSignUnread = ivPersonSignUnread;
        this.ivSettingUnread = ivSettingUnread;
        this.ivSign = ivSign;
        this.ivTitle = ivTitle;
        this.kvBusiness = kvBusiness;
        this.kvFavor = kvFavor;
        this.kvLikeSign = kvLikeSign;
        this.kvMusic = kvMusic;
        this.kvPersonPack = kvPersonPack;
        this.kvPersonRecharge = kvPersonRecharge;
        this.kvPersonRelation = kvPersonRelation;
        this.kvPersonSetting = kvPersonSetting;
        this.kvPersonVip = kvPersonVip;
        this.kvUs = kvUs;
        this.kvWithdraw = kvWithdraw;
        this.llCopy = llCopy;
        this.llEra = llEra;
        this.llHasTaskDone = llHasTaskDone;
        this.llMenu = llMenu;
        this.llPersonInfo = llPersonInfo;
        this.llProgress = llProgress;
        this.personAvatarView = personAvatarView;
        this.rlTitle = rlTitle;
        this.sbEar = sbEar;
        this.scrool = scrool;
        this.tvCopy = tvCopy;
        this.tvEarExperience = tvEarExperience;
        this.tvEraLevel = tvEraLevel;
        this.tvPersonAge = tvPersonAge;
        this.tvPersonLevel = tvPersonLevel;
        this.tvPersonLocation = tvPersonLocation;
        this.tvPersonName = tvPersonName;
        this.tvPersonPrettyNo = tvPersonPrettyNo;
        this.tvPersonSolar = tvPersonSolar;
        this.tvPersonTaskUnread = tvPersonTaskUnread;
        this.tvPersonUid = tvPersonUid;
        this.tvProgress = tvProgress;
        this.tvVip = tvVip;
        this.userExpertView = userExpertView;
        this.v1 = v1;
        this.vDress = vDress;
        this.vPersonEmpty = vPersonEmpty;
        this.viDress = viDress;
    }

    /**
     * Returns the narrower RelativeLayout type, which the ViewBinding contract allows because it
     * only requires a View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates user_fragment_personal and binds it in one step, returning the same kind of object
     * bind would.
     */
    @NonNull
    public static PersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. parent is still used to build the
        // root's layout parameters, but inflate then returns the layout's own root rather than
        // parent. That root is the view bind needs to search and cast to RelativeLayout; passing
        // true would return parent instead.
        View root = inflater.inflate(R.layout.user_fragment_personal, parent, false);
        // The root is added only afterwards and only when requested. attachToParent true requires
        // a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any failure in bind propagates from here. When attachToParent was true, the root has
        // already been added to parent by then.
        return bind(root);
    }

    /**
     * Turns an already inflated root into a binding. rootView must contain every required id with
     * a compatible view class and must itself be a RelativeLayout; otherwise this throws instead
     * of returning.
     */
    @NonNull
    public static PersonalBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // and its resource name is reported.
        int id;
        // id is declared outside the labelled block so its last value survives the break. Each
        // step assigns id before searching, so after a break id names exactly the lookup that
        // failed. For example, if the first five lookups succeed and the sixth returns null, id
        // holds R.id.flTaskEnd.
        missingId: {
            // Lookup order follows the constructor's parameter order. Later ids are never searched
            // after a failure, so a layout lacking several of them reports them one run at a time.
            id = R.id.btnEditInfo;
            // findChildViewById returns null rather than throwing when no view with the id is
            // found under rootView. Its generic result is cast to the declared local type on
            // assignment.
            ImageButton btnEditInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnEditInfo == null) {
                break missingId;
            }

            id = R.id.btnPersonShop;
            RelativeLayout btnPersonShop = ViewBindings.findChildViewById(rootView, id);
            if (btnPersonShop == null) {
                break missingId;
            }

            id = R.id.btnPersonSign;
            TextView btnPersonSign = ViewBindings.findChildViewById(rootView, id);
            if (btnPersonSign == null) {
                break missingId;
            }

            id = R.id.flAvatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.flTask;
            FrameLayout flTask = ViewBindings.findChildViewById(rootView, id);
            if (flTask == null) {
                break missingId;
            }

            id = R.id.flTaskEnd;
            FrameLayout flTaskEnd = ViewBindings.findChildViewById(rootView, id);
            if (flTaskEnd == null) {
                break missingId;
            }

            id = R.id.ivDressBg;
            RCImageView ivDressBg = ViewBindings.findChildViewById(rootView, id);
            if (ivDressBg == null) {
                break missingId;
            }

            id = R.id.ivEditUnread;
            ImageView ivEditUnread = ViewBindings.findChildViewById(rootView, id);
            if (ivEditUnread == null) {
                break missingId;
            }

            id = R.id.ivNewSuit;
            ImageView ivNewSuit = ViewBindings.findChildViewById(rootView, id);
            if (ivNewSuit == null) {
                break missingId;
            }

            id = R.id.ivNoVip;
            ImageView ivNoVip = ViewBindings.findChildViewById(rootView, id);
            if (ivNoVip == null) {
                break missingId;
            }

            id = R.id.ivPersonSex;
            RCImageView ivPersonSex = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonSex == null) {
                break missingId;
            }

            id = R.id.ivPersonSignUnread;
            ImageView ivPersonSignUnread = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonSignUnread == null) {
                break missingId;
            }

            id = R.id.ivSettingUnread;
            ImageView ivSettingUnread = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingUnread == null) {
                break missingId;
            }

            id = R.id.ivSign;
            ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.kvBusiness;
            KVCombinationView kvBusiness = ViewBindings.findChildViewById(rootView, id);
            if (kvBusiness == null) {
                break missingId;
            }

            id = R.id.kvFavor;
            KVCombinationView kvFavor = ViewBindings.findChildViewById(rootView, id);
            if (kvFavor == null) {
                break missingId;
            }

            id = R.id.kvLikeSign;
            KVCombinationView kvLikeSign = ViewBindings.findChildViewById(rootView, id);
            if (kvLikeSign == null) {
                break missingId;
            }

            id = R.id.kvMusic;
            KVCombinationView kvMusic = ViewBindings.findChildViewById(rootView, id);
            if (kvMusic == null) {
                break missingId;
            }

            id = R.id.kvPersonPack;
            KVCombinationView kvPersonPack = ViewBindings.findChildViewById(rootView, id);
            if (kvPersonPack == null) {
                break missingId;
            }

            // Looked up as a RelativeLayout to match its field, so the layout must give this id to
            // a RelativeLayout or a subclass of it.
            id = R.id.kvPersonRecharge;
            RelativeLayout kvPersonRecharge = ViewBindings.findChildViewById(rootView, id);
            if (kvPersonRecharge == null) {
                break missingId;
            }

            id = R.id.kvPersonRelation;
            KVCombinationView kvPersonRelation = ViewBindings.findChildViewById(rootView, id);
            if (kvPersonRelation == null) {
                break missingId;
            }

            // Looked up as an ImageButton, so a plain ImageView with this id would fail the
            // assignment with ClassCastException rather than the missing-view error.
            id = R.id.kvPersonSetting;
            ImageButton kvPersonSetting = ViewBindings.findChildViewById(rootView, id);
            if (kvPersonSetting == null) {
                break missingId;
            }

            id = R.id.kvPersonVip;
            KVCombinationView kvPersonVip = ViewBindings.findChildViewById(rootView, id);
            if (kvPersonVip == null) {
                break missingId;
            }

            id = R.id.kvUs;
            KVCombinationView kvUs = ViewBindings.findChildViewById(rootView, id);
            if (kvUs == null) {
                break missingId;
            }

            id = R.id.kvWithdraw;
            KVCombinationView kvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (kvWithdraw == null) {
                break missingId;
            }

            id = R.id.llCopy;
            LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
            if (llCopy == null) {
                break missingId;
            }

            id = R.id.llEra;
            LinearLayout llEra = ViewBindings.findChildViewById(rootView, id);
            if (llEra == null) {
                break missingId;
            }

            id = R.id.llHasTaskDone;
            LinearLayout llHasTaskDone = ViewBindings.findChildViewById(rootView, id);
            if (llHasTaskDone == null) {
                break missingId;
            }

            id = R.id.llMenu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.llPersonInfo;
            LinearLayout llPersonInfo = ViewBindings.findChildViewById(rootView, id);
            if (llPersonInfo == null) {
                break missingId;
            }

            id = R.id.llProgress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.personAvatarView;
            PersonAvatarView personAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (personAvatarView == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.sbEar;
            ProgressBar sbEar = ViewBindings.findChildViewById(rootView, id);
            if (sbEar == null) {
                break missingId;
            }

            // The element with this id must be a UserDefineScrollView or a subclass of it, from
            // the user module's view package, for the assignment to succeed.
            id = R.id.scrool;
            UserDefineScrollView scrool = ViewBindings.findChildViewById(rootView, id);
            if (scrool == null) {
                break missingId;
            }

            id = R.id.tvCopy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tvEarExperience;
            TextView tvEarExperience = ViewBindings.findChildViewById(rootView, id);
            if (tvEarExperience == null) {
                break missingId;
            }

            id = R.id.tvEraLevel;
            TextView tvEraLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvEraLevel == null) {
                break missingId;
            }

            id = R.id.tvPersonAge;
            TextView tvPersonAge = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonAge == null) {
                break missingId;
            }

            id = R.id.tvPersonLevel;
            TextView tvPersonLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonLevel == null) {
                break missingId;
            }

            id = R.id.tvPersonLocation;
            TextView tvPersonLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonLocation == null) {
                break missingId;
            }

            id = R.id.tvPersonName;
            TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonName == null) {
                break missingId;
            }

            // The only lookup typed as SuperTextView. A plain TextView with this id would fail the
            // assignment even though the neighbouring text fields accept one.
            id = R.id.tvPersonPrettyNo;
            SuperTextView tvPersonPrettyNo = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonPrettyNo == null) {
                break missingId;
            }

            id = R.id.tvPersonSolar;
            TextView tvPersonSolar = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonSolar == null) {
                break missingId;
            }

            id = R.id.tvPersonTaskUnread;
            TextView tvPersonTaskUnread = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonTaskUnread == null) {
                break missingId;
            }

            id = R.id.tvPersonUid;
            TextView tvPersonUid = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonUid == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvVip;
            TextView tvVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.userExpertView;
            UserExpertView userExpertView = ViewBindings.findChildViewById(rootView, id);
            if (userExpertView == null) {
                break missingId;
            }

            id = R.id.v1;
            ImageView v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.vDress;
            ImageView vDress = ViewBindings.findChildViewById(rootView, id);
            if (vDress == null) {
                break missingId;
            }

            // Declared as plain View, so any widget carrying this id satisfies the lookup, and
            // this step can fail only when the id is absent.
            id = R.id.vPersonEmpty;
            View vPersonEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vPersonEmpty == null) {
                break missingId;
            }

            // Last lookup. Getting past this check means all 54 required views were found.
            id = R.id.viDress;
            DressPhotoView viDress = ViewBindings.findChildViewById(rootView, id);
            if (viDress == null) {
                break missingId;
            }

            // The root is cast only here, after every child lookup. A root that is not a
            // RelativeLayout therefore has every child looked up first and then fails with
            // ClassCastException, not a missing-view error.
            return new PersonalBinding((RelativeLayout) rootView, btnEditInfo, btnPersonShop,
                    btnPersonSign, flAvatar, flTask, flTaskEnd, ivDressBg, ivEditUnread, ivNewSuit,
                    ivNoVip, ivPersonSex, ivPersonSignUnread, ivSettingUnread, ivSign, ivTitle,
                    kvBusiness, kvFavor, kvLikeSign, kvMusic, kvPersonPack, kvPersonRecharge,
                    kvPersonRelation, kvPersonSetting, kvPersonVip, kvUs, kvWithdraw, llCopy, llEra,
                    llHasTaskDone, llMenu, llPersonInfo, llProgress, personAvatarView, rlTitle,
                    sbEar, scrool, tvCopy, tvEarExperience, tvEraLevel, tvPersonAge, tvPersonLevel,
                    tvPersonLocation, tvPersonName, tvPersonPrettyNo, tvPersonSolar,
                    tvPersonTaskUnread, tvPersonUid, tvProgress, tvVip, userExpertView, v1, vDress,
                    vPersonEmpty, viDress);
        }
        // Reached only through a break. getResourceName returns the package:type/entry form, so
        // the flTaskEnd example above yields a message ending in id/flTaskEnd, preceded by the
        // resource package.
        String missingId = rootView.getResources().getResourceName(id);
        // The absent view is signalled with a NullPointerException. Callers guarding bind should
        // catch that type, because no resource-specific exception is raised here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
