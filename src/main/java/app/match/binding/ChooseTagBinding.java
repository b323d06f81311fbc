/*
 * Wraps the views of the match_activity_choose_tag layout in typed fields so callers avoid
 * repeated id lookups. Either inflate overload inflates that layout and hands its root to bind,
 * and bind can also be called directly on an existing view. bind looks up eleven children by id in
 * a fixed order: four FlowLayouts, one TitleView and six TextViews. It builds the object only when
 * every lookup succeeds and otherwise throws, so a constructed instance never holds a null view.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.match.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Choose tag page binding accessor.
 */
public final class ChooseTagBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each public view field holds the child that bind found under its matching id, and none is
     * null because the constructor is reached only after all eleven lookups succeed.
     */
    @NonNull
    public final FlowLayout liverTags;
    @NonNull
    public final FlowLayout loveTags;
    @NonNull
    public final FlowLayout realityTags;
    @NonNull
    public final FlowLayout wantTags;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView liverCount;
    @NonNull
    public final TextView liverCustom;
    @NonNull
    public final TextView loveCount;
    @NonNull
    public final TextView realityCount;
    @NonNull
    public final TextView realityCustom;
    @NonNull
    public final TextView wantCount;

    /**
     * Private, so bind is the only path in, and that path keeps the non-null guarantee of every
     * field.
     */
    private ChooseTagBinding(@NonNull LinearLayout rootLayout,
                             @NonNull FlowLayout liverTags,
                             @NonNull FlowLayout loveTags,
                             @NonNull FlowLayout realityTags,
                             @NonNull FlowLayout wantTags,
                             @NonNull TitleView titleView,
                             @NonNull TextView liverCount,
                             @NonNull TextView liverCustom,
                             @NonNull TextView loveCount,
                             @NonNull TextView realityCount,
                             @NonNull TextView realityCustom,
                             @NonNull TextView wantCount) {
        this.rootLayout = rootLayout;
        this.liverTags = liverTags;
        this.loveTags = loveTags;
        this.realityTags = realityTags;
        this.wantTags = wantTags;
        this.titleView = titleView;
        this.liverCount = liverCount;
        this.liverCustom = liverCustom;
        this.loveCount = loveCount;
        this.realityCount = realityCount;
        this.realityCustom = realityCustom;
        this.wantCount = wantCount;
    }

    @NonNull
    public static ChooseTagBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls out
        // of the nested ifs, id still names the view that was missing; for example, if flLiverTags
        // is found but flLoveTags is not, id equals R.id.flLoveTags at the throw.
        int id;
        id = R.id.flLiverTags;
        FlowLayout liverTags = ViewBindings.findChildViewById(rootView, id);
        if (liverTags != null) {
            id = R.id.flLoveTags;
            FlowLayout loveTags = ViewBindings.findChildViewById(rootView, id);
            if (loveTags != null) {
                id = R.id.flRealityTags;
                FlowLayout realityTags = ViewBindings.findChildViewById(rootView, id);
                if (realityTags != null) {
                    id = R.id.flWantTags;
                    FlowLayout wantTags = ViewBindings.findChildViewById(rootView, id);
                    if (wantTags != null) {
                        id = R.id.titleView;
                        TitleView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.tvLiverCount;
                            TextView liverCount = ViewBindings.findChildViewById(rootView, id);
                            if (liverCount != null) {
                                id = R.id.tvLiverCustom;
                                TextView liverCustom = ViewBindings.findChildViewById(rootView, id);
                                if (liverCustom != null) {
                                    id = R.id.tvLoveCount;
                                    TextView loveCount = ViewBindings.findChildViewById(rootView, id);
                                    if (loveCount != null) {
                                        id = R.id.tvRealityCount;
                                        TextView realityCount = ViewBindings.findChildViewById(rootView, id);
                                        if (realityCount != null) {
                                            id = R.id.tvRealityCustom;
                                            TextView realityCustom = ViewBindings.findChildViewById(rootView, id);
                                            if (realityCustom != null) {
                                                id = R.id.tvWantCount;
                                                TextView wantCount = ViewBindings.findChildViewById(rootView, id);
                                                if (wantCount != null) {
                                                    // The cast assumes the root of the layout is a
                                                    // LinearLayout; none of the lookups above checks the
                                                    // root's type, so a different root type would fail
                                                    // here with a ClassCastException rather than the
                                                    // missing-view error.
                                                    return new ChooseTagBinding(
                                                            (LinearLayout) rootView,
                                                            liverTags,
                                                            loveTags,
                                                            realityTags,
                                                            wantTags,
                                                            titleView,
                                                            liverCount,
                                                            liverCustom,
                                                            loveCount,
                                                            realityCount,
                                                            realityCustom,
                                                            wantCount
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id of the first missing view into its resource name, so the exception
        // message says which view is missing instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChooseTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseTagBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Always passes false and attaches by hand, so inflate returns the root of this layout
        // rather than the parent; when a parent is given, the root's layout params are still
        // generated from it even if it is not attached.
        View root = inflater.inflate(R.layout.match_activity_choose_tag, parent, false);
        // A true attachToParent requires a non-null parent, because the view is added to parent
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, not a copy.
        return rootLayout;
    }
}
