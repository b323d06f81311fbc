/*
 * Holds typed references to the views of the home_activity_main layout: a RelativeLayout root, a
 * content container, five tab views, a floating button, two ViewStubs and two plain views. inflate
 * builds the layout and hands it to bind. bind looks up each required child by id and either
 * returns a binding or throws, naming the first id it could not find. Every field is final, so
 * callers reach the views through these fields and the root through getRoot.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.main.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnFloatWelfare;
    @NonNull
    public final ImageView bubbleView;
    @NonNull
    public final FrameLayout homeAreaLayout;
    @NonNull
    public final FrameLayout mainContainer;

    /**
     * The Home, Mine, Msg and Trend tabs each bind three views: a container, a CheckedTextView
     * icon and an unread ImageView.
     */
    @NonNull
    public final RelativeLayout mainTabHome;
    @NonNull
    public final CheckedTextView mainTabHomeIcon;
    @NonNull
    public final ImageView mainTabHomeUnread;

    @NonNull
    public final RelativeLayout mainTabMine;
    @NonNull
    public final CheckedTextView mainTabMineIcon;
    @NonNull
    public final ImageView mainTabMineUnread;
    @NonNull
    public final RelativeLayout mainTabMsg;
    @NonNull
    public final CheckedTextView mainTabMsgIcon;
    @NonNull
    public final ImageView mainTabMsgUnread;
    /**
     * The Party tab is the odd one: its container is a FrameLayout, and it has an icon but no
     * unread marker.
     */
    @NonNull
    public final FrameLayout mainTabParty;
    @NonNull
    public final CheckedTextView mainTabPartyIcon;
    @NonNull
    public final RelativeLayout mainTabTrend;
    @NonNull
    public final CheckedTextView mainTabTrendIcon;
    @NonNull
    public final ImageView mainTabTrendUnread;
    /**
     * Held as a ViewStub. Once a stub is inflated it removes itself from the hierarchy, so this
     * reference no longer points at the visible view.
     */
    @NonNull
    public final ViewStub tipMatchStub;
    @NonNull
    public final ViewStub tipViewStub;

    @NonNull
    public final View vEmpty;

    @NonNull
    public final View vWhite;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * bind fills this from the same object as rootLayout, so it is a public alias of the root and
     * not a separate child.
     */
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final LinearLayout mainBottomLayout;

    /**
     * Private, so instances come only from bind, and only after every view was found. Many
     * neighbouring parameters share a type, so a swap in the call inside bind would still compile;
     * the argument order there must match this list.
     */
    private ActivityMainBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageButton btnFloatWelfare,
            @NonNull ImageView bubbleView,
            @NonNull FrameLayout homeAreaLayout,
            @NonNull FrameLayout mainContainer,
            @NonNull RelativeLayout mainLayout,
            @NonNull LinearLayout mainBottomLayout,
            @NonNull RelativeLayout mainTabHome,
            @NonNull CheckedTextView mainTabHomeIcon,
            @NonNull ImageView mainTabHomeUnread,
            @NonNull RelativeLayout mainTabMine,
            @NonNull CheckedTextView mainTabMineIcon,
            @NonNull ImageView mainTabMineUnread,
            @NonNull RelativeLayout mainTabMsg,
            @NonNull CheckedTextView mainTabMsgIcon,
            @NonNull ImageView mainTabMsgUnread,
            @NonNull FrameLayout mainTabParty,
            @NonNull CheckedTextView mainTabPartyIcon,
            @NonNull RelativeLayout mainTabTrend,
            @NonNull CheckedTextView mainTabTrendIcon,
            @NonNull ImageView mainTabTrendUnread,
            @NonNull ViewStub tipMatchStub,
            @NonNull ViewStub tipViewStub,
            @NonNull View vEmpty,
            @NonNull View vWhite) {
        this.rootLayout = rootLayout;
        this.btnFloatWelfare = btnFloatWelfare;
        this.bubbleView = bubbleView;
        this.homeAreaLayout = homeAreaLayout;
        this.mainContainer = mainContainer;
        this.mainLayout = mainLayout;
        this.mainBottomLayout=mainBottomLayout;
        this.mainTabHome = mainTabHome;
        this.mainTabHomeIcon = mainTabHomeIcon;
        this.mainTabHomeUnread = mainTabHomeUnread;
        this.mainTabMine = mainTabMine;
        this.mainTabMineIcon = mainTabMineIcon;
        this.mainTabMineUnread = mainTabMineUnread;
        this.mainTabMsg = mainTabMsg;
        this.mainTabMsgIcon = mainTabMsgIcon;
        this.mainTabMsgUnread = mainTabMsgUnread;
        this.mainTabParty = mainTabParty;
        this.mainTabPartyIcon = mainTabPartyIcon;
        this.mainTabTrend = mainTabTrend;
        this.mainTabTrendIcon = mainTabTrendIcon;
        this.mainTabTrendUnread = mainTabTrendUnread;
        this.tipMatchStub = tipMatchStub;
        this.tipViewStub = tipViewStub;
        this.vEmpty = vEmpty;
        this.vWhite = vWhite;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater only for building layout params, with attachToRoot
        // false. Attaching, when asked for, is done by addView below, so bind always receives the
        // layout root itself.
        View root = inflater.inflate(R.layout.home_activity_main, parent, false);
        // With attachToParent true, the parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails and the block is left,
        // the error message names exactly that view.
        int id = R.id.btnFloatWelfare;
        // Each missing view breaks out of this labelled block. Only a full set of successful
        // lookups reaches the return inside it.
        missingId: {
            // findChildViewById searches below rootView and returns null when no view has the id.
            // The result is cast to the declared type, so a view of the wrong class fails with a
            // ClassCastException instead of taking the missing-id path.
            ImageButton btnFloatWelfare = ViewBindings.findChildViewById(rootView, id);
            if (btnFloatWelfare == null) {
                break missingId;
            }

            id = R.id.bubbleView;
            ImageView bubbleView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleView == null) {
                break missingId;
            }

            // The field names do not follow the ids here: homeAreaLayout comes from flHomeArea,
            // and mainContainer, two steps on, comes from flMainContainer.
            id = R.id.flHomeArea;
            FrameLayout homeAreaLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeAreaLayout == null) {
                break missingId;
            }

            id = R.id.flMainContainer;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            // The root is cast after the first four lookups. A root that is not a RelativeLayout
            // throws a ClassCastException here, but a view missing among those first four is
            // reported before that.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // Stored as mainBottomLayout.
            id = R.id.llMainBottom;
            LinearLayout mainBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainBottomLayout == null) {
                break missingId;
            }
            id = R.id.mainTabHome;
            RelativeLayout mainTabHome = ViewBindings.findChildViewById(rootView, id);
            if (mainTabHome == null) {
                break missingId;
            }

            id = R.id.mainTabHomeIcon;
            CheckedTextView mainTabHomeIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabHomeIcon == null) {
                break missingId;
            }

            id = R.id.mainTabHomeUnread;
            ImageView mainTabHomeUnread = ViewBindings.findChildViewById(rootView, id);
            if (mainTabHomeUnread == null) {
                break missingId;
            }

            id = R.id.mainTabMine;
            RelativeLayout mainTabMine = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMine == null) {
                break missingId;
            }

            id = R.id.mainTabMineIcon;
            CheckedTextView mainTabMineIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMineIcon == null) {
                break missingId;
            }

            id = R.id.mainTabMineUnread;
            ImageView mainTabMineUnread = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMineUnread == null) {
                break missingId;
            }

            id = R.id.mainTabMsg;
            RelativeLayout mainTabMsg = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMsg == null) {
                break missingId;
            }

            id = R.id.mainTabMsgIcon;
            CheckedTextView mainTabMsgIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMsgIcon == null) {
                break missingId;
            }

            id = R.id.mainTabMsgUnread;
            ImageView mainTabMsgUnread = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMsgUnread == null) {
                break missingId;
            }

            // Looked up as a FrameLayout, unlike the RelativeLayout containers of the other tabs,
            // so the layout's view must have this class.
            id = R.id.mainTabParty;
            FrameLayout mainTabParty = ViewBindings.findChildViewById(rootView, id);
            if (mainTabParty == null) {
                break missingId;
            }

            // No unread lookup follows for Party, so bind does not require such a view.
            id = R.id.mainTabPartyIcon;
            CheckedTextView mainTabPartyIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabPartyIcon == null) {
                break missingId;
            }

            id = R.id.mainTabTrend;
            RelativeLayout mainTabTrend = ViewBindings.findChildViewById(rootView, id);
            if (mainTabTrend == null) {
                break missingId;
            }

            id = R.id.mainTabTrendIcon;
            CheckedTextView mainTabTrendIcon = ViewBindings.findChildViewById(rootView, id);
            if (mainTabTrendIcon == null) {
                break missingId;
            }

            id = R.id.mainTabTrendUnread;
            ImageView mainTabTrendUnread = ViewBindings.findChildViewById(rootView, id);
            if (mainTabTrendUnread == null) {
                break missingId;
            }

            // The stubs are found but not inflated, so their content stays out of the hierarchy
            // until a caller inflates them.
            id = R.id.tipMatchStub;
            ViewStub tipMatchStub = ViewBindings.findChildViewById(rootView, id);
            if (tipMatchStub == null) {
                break missingId;
            }

            id = R.id.tipViewStub;
            ViewStub tipViewStub = ViewBindings.findChildViewById(rootView, id);
            if (tipViewStub == null) {
                break missingId;
            }

            // vEmpty and vWhite are typed as plain View, so any view class at these ids passes.
            id = R.id.vEmpty;
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            id = R.id.vWhite;
            View vWhite = ViewBindings.findChildViewById(rootView, id);
            if (vWhite == null) {
                break missingId;
            }

            // rootLayout is passed twice, first as the root and then as mainLayout. The argument
            // order follows the constructor's parameter list.
            return new ActivityMainBinding(rootLayout, btnFloatWelfare, bubbleView, homeAreaLayout, mainContainer, rootLayout, mainBottomLayout, mainTabHome, mainTabHomeIcon, mainTabHomeUnread,
                    mainTabMine, mainTabMineIcon, mainTabMineUnread, mainTabMsg, mainTabMsgIcon, mainTabMsgUnread, mainTabParty, mainTabPartyIcon, mainTabTrend,
                    mainTabTrendIcon, mainTabTrendUnread, tipMatchStub, tipViewStub, vEmpty, vWhite);
        }
        // Reached only through a break, while id still holds the failed lookup. getResourceName
        // turns that id into the package:type/entry name used in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying that name, so a layout change that drops or renames one
        // of these ids fails at bind time and not later, at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
