/*
 * Dialog whose only behavior is binding its layout with ButterKnife and mapping one icon click to
 * onIconClick.
 */
package com.brisavex.loveparty.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.dialog.BaseDialog;

public class PlanetMatchGuideDialog extends BaseDialog {
    @OnClick(2131297176)
    void onIconClick() {
        // no handler: a click always fails with a NullPointerException
        throw null;
    }

    protected PlanetMatchGuideDialog() {
        super(null);
    }

    @Override
    public void bindView(View view) {
        // Binding creates PlanetMatchGuideDialog_ViewBinding, which installs the icon's click
        // listener.
        ButterKnife.bind(this, view);
    }
}
