/*
 * Shows six values on a polygon chart and, optionally, as six numeric labels around it.
 * setEnergyData reorders the values for the chart and passes them on with two theme colors, which
 * the constructor reads once. It then either fills and shows the labels or hides them.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PartyHexagonView extends RelativeLayout {

    @BindView(R.id.face_num)
    TextView mFaceNum;
    @BindView(R.id.sound_num)
    TextView mSoundNum;
    @BindView(R.id.mind_num)
    TextView mMindNum;
    @BindView(R.id.force_num)
    TextView mForceNum;
    @BindView(R.id.amuse_num)
    TextView mAmuseNum;
    @BindView(R.id.tease_num)
    TextView mTeaseNum;
    @BindView(R.id.iv_hexagon)
    ImageView mHexagonBg;
    @BindView(R.id.system_view)
    PartyPolygonView mSystemEnergy;

    private int primaryColor, secondaryColor;

    public PartyHexagonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fragment_party_hexagon, this);
        ButterKnife.bind(this);

        primaryColor = getResources().getColor(R.color.color_system_primary);
        secondaryColor = getResources().getColor(R.color.color_system_secondary);
    }

    public void setEnergyData(boolean isLevelUp, final List<Integer> data) {
        List<Integer> newData = new ArrayList<>();
        // Lists that are null or have fewer than six entries are ignored, and the chart and labels
        // keep what they showed before.
        if(data != null && data.size() >= 6) {
            // first value stays, the rest are reversed
            newData.add(0, data.get(0));
            // Each slot i from 1 takes the entry i places from the end, so [a, b, c, d, e, f]
            // becomes [a, f, e, d, c, b]. Longer lists keep every entry and are reversed the same
            // way.
            for(int i = 1; i < data.size(); i++) {
                newData.add(i, data.get(data.size() - i));
            }
            mSystemEnergy.setData(primaryColor, secondaryColor, newData);

            // Labels use the original order and show tenths: a stored 75 appears as "7.5" and 100
            // as "10.0".
            if(isLevelUp) {
                mFaceNum.setText(String.valueOf(data.get(0) / 10.0f));
                mFaceNum.setVisibility(VISIBLE);

                mSoundNum.setText(String.valueOf(data.get(1) / 10.0f));
                mSoundNum.setVisibility(VISIBLE);

                mMindNum.setText(String.valueOf(data.get(2) / 10.0f));
                mMindNum.setVisibility(VISIBLE);

                mForceNum.setText(String.valueOf(data.get(3) / 10.0f));
                mForceNum.setVisibility(VISIBLE);

                mAmuseNum.setText(String.valueOf(data.get(4) / 10.0f));
                mAmuseNum.setVisibility(VISIBLE);

                mTeaseNum.setText(String.valueOf(data.get(5) / 10.0f));
                mTeaseNum.setVisibility(VISIBLE);
            } else {
                mFaceNum.setVisibility(GONE);
                mSoundNum.setVisibility(GONE);
                mMindNum.setVisibility(GONE);
                mForceNum.setVisibility(GONE);
                mAmuseNum.setVisibility(GONE);
                mTeaseNum.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
