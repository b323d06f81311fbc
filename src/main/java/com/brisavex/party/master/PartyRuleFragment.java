/*
 * Shows one of two fixed rule texts in a single text view. The text is chosen by the "position"
 * integer that newInstance stores in the fragment arguments and that onViewCreated reads back
 * after the layout is inflated.
 */
package com.brisavex.party.master;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brisavex.base.app.BaseFragment;
import com.brisavex.party.R;

public class PartyRuleFragment extends BaseFragment {
    /**
     * Keeps the position in the arguments bundle rather than in a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static PartyRuleFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        PartyRuleFragment fragment = new PartyRuleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.party_fragment_rule, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int position = getArguments().getInt("position");
        TextView tvRuleContent = view.findViewById(R.id.tvRuleContent);
        // Position 0 shows party_rule_normal and position 1 shows party_rule_v2. Any other value
        // leaves the text as the layout sets it.
        switch (position){
            case 0:
                tvRuleContent.setText(R.string.party_rule_normal);
                break;
            case 1:
                tvRuleContent.setText(R.string.party_rule_v2);
                break;
        }
    }
}
