/*
 * Binds the views of the home_activity_splash layout, whose root is a FrameLayout. The views are
 * an advertising frame and image with their own countdown text, an avatar, two background images,
 * an anniversary ConstraintLayout, a second countdown and tvThankful. inflate builds the layout
 * and passes it to bind. bind looks up each child by id in a fixed order and either returns the
 * binding or throws, naming the first id it did not find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.main.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flAdvertising;
    @NonNull
    public final RCImageView ivAdvertising;
    @NonNull
    public final RCImageView ivAvatar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivBgAnniversary;
    @NonNull
    public final ConstraintLayout oneYearLayout;
    @NonNull
    public final TextView tvAdvertisingCountDown;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final TextView tvThankful;
    /**
     * Returned by getRoot. It is the inflated layout's root itself, not a child that was looked
     * up.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Private, so only bind constructs it, after every lookup has succeeded. Most neighbouring
     * parameters share a type, so the argument order in bind must match this list.
     */
    private ActivitySplashBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull FrameLayout flAdvertising,
            @NonNull RCImageView ivAdvertising,
            @NonNull RCImageView ivAvatar,
            @NonNull ImageView ivBg,
            @NonNull ImageView ivBgAnniversary,
            @NonNull ConstraintLayout oneYearLayout,
            @NonNull TextView tvAdvertisingCountDown,
            @NonNull TextView tvCountDown,
            @NonNull TextView tvThankful) {
        this.rootLayout = rootLayout;
        this.flAdvertising = flAdvertising;
        this.ivAdvertising = ivAdvertising;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivBgAnniversary = ivBgAnniversary;
        this.oneYearLayout = oneYearLayout;
        this.tvAdvertisingCountDown = tvAdvertisingCountDown;
        this.tvCountDown = tvCountDown;
        this.tvThankful = tvThankful;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, which bind needs.
        // Attaching is done separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.home_activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id is set again before each lookup, so after a break it names the view that was missing.
        int id = R.id.flAdvertising;
        missingId: {
            FrameLayout flAdvertising = ViewBindings.findChildViewById(rootView, id);
            if (flAdvertising == null) {
                break missingId;
            }

            id = R.id.ivAdvertising;
            // RCImageView is found through the same generic lookup, so a view of another class at
            // this id throws a ClassCastException on assignment.
            RCImageView ivAdvertising = ViewBindings.findChildViewById(rootView, id);
            if (ivAdvertising == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivBgAnniversary;
            ImageView ivBgAnniversary = ViewBindings.findChildViewById(rootView, id);
            if (ivBgAnniversary == null) {
                break missingId;
            }

            // The field oneYearLayout is filled from this lookup, so the layout id and the field
            // name differ.
            id = R.id.oneYearAnniversary;
            ConstraintLayout oneYearAnniversary = ViewBindings.findChildViewById(rootView, id);
            if (oneYearAnniversary == null) {
                break missingId;
            }

            id = R.id.tvAdvertisingCountDown;
            TextView tvAdvertisingCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvertisingCountDown == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvThankful;
            TextView tvThankful = ViewBindings.findChildViewById(rootView, id);
            if (tvThankful == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a missing child is reported before a root of
            // the wrong class can throw a ClassCastException.
            FrameLayout rootLayout = (FrameLayout) rootView;

            return new ActivitySplashBinding(rootLayout, flAdvertising, ivAdvertising, ivAvatar, ivBg, ivBgAnniversary,
                    oneYearAnniversary, tvAdvertisingCountDown, tvCountDown, tvThankful);
        }
        // Reached only through a break. The resource name of the failed id goes into the
        // NullPointerException message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
