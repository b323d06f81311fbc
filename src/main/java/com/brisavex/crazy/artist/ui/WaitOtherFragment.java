/*
 * Shows a waiting screen with a numeric ticker countdown. Callers push values through setCountdown
 * and can hide the ticker with hideCountdown. Both calls do nothing while the field is null, which
 * is the case before onViewCreated and after onDestroyView unbinds.
 */
package com.brisavex.crazy.artist.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.R2;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import shared.core.feature.artist.helper.TypefaceManager;

public class WaitOtherFragment extends BaseArtistFragment {

    @BindView(R2.id.tv_countdown)
    TickerView mCountDown;

    private Unbinder mUnbinder;

    public static WaitOtherFragment newInstance() {
        return new WaitOtherFragment();
    }

    public void hideCountdown() {
        if (mCountDown == null) {
            return;
        }
        mCountDown.setVisibility(View.GONE);
    }

    public void setCountdown(int countdown) {
        if (mCountDown == null) {
            return;
        }
        mCountDown.setText(Integer.toString(countdown));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist_wait_other, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);

        // The digit-only character list lets the ticker scroll digit by digit between values. It
        // starts at "0" in the shared typeface.
        mCountDown.setCharacterLists(TickerUtils.provideNumberList());
        mCountDown.setTypeface(TypefaceManager.getInstance().getTypeface());
        mCountDown.setText("0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set to null after use, so a repeated onDestroyView does not unbind twice,
        // which would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
