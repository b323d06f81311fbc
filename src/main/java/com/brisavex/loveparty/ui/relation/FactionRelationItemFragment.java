/*
 * One tab of the mentor relationship screen, listing people in a RecyclerView whose adapter shares
 * the persons list. The list type comes from the "intValue" argument. Only type 2 loads its own
 * data; other types are filled when showMentors is called from outside. showMentors replaces the
 * rows with graduates followed by undergraduates and switches between list and empty view.
 */
package com.brisavex.loveparty.ui.relation;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.base.AppFragment;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.netimpl.MentorApi;
import com.brisavex.loveparty.ui.relation.adapter.MentorListAdapter;
import com.brisavex.user.PersonInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 师门关系界面，FragmentItem<br>
 */

public class FactionRelationItemFragment extends AppFragment {
    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.mViewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter receives this same list instance when created.
     */
    private List<MentorDetailEntity.PersonInfo> persons = new ArrayList<>();
    /**
     * The value read from the arguments, or -1 when absent; only 2 triggers a request.
     */
    private int listType;
    private MentorListAdapter adapter;

    public static FactionRelationItemFragment newInstance(int type) {
        FactionRelationItemFragment fragment = new FactionRelationItemFragment();
        Bundle bundle = new Bundle();
        // The type is stored in the arguments so it can be read again when the fragment is
        // recreated.
        bundle.putInt("intValue", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppActivity()));
        adapter = new MentorListAdapter(this, mRecyclerView, persons);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<MentorListAdapter>() {
            @Override public void onItemChildClick(MentorListAdapter mentorListAdapter, View view, int position) {
                MentorDetailEntity.PersonInfo item = mentorListAdapter.getItem(position);
                // Opens the tapped person's profile by uid, with -1 as the extra argument.
                PersonInfoActivity.Companion.startByUid(getAppActivity(), item.getUid(), -1);
            }
        });
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is read without a null check, so the fragment should be created through
        // newInstance.
        listType = getArguments().getInt("intValue", -1);
        return inflater.inflate(R.layout.fragment_faction_relation_item, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The recycler must be set up before any showMentors call, since that call uses the
        // adapter.
        setupRecycler();
        if (listType == 2) {
            MentorApi.getInstance().requestMentors(new ResultCallback<MentorDetailEntity>() {
                @Override public void onResult(MentorDetailEntity data) {
                    showMentors(data);
                }
            });
        }
    }

    public void showMentors(MentorDetailEntity mentors) {
        // Null or invalid data only makes the list visible. Existing rows and the empty view are
        // left as they were.
        if (mentors == null || mentors.isInvalid()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            return;
        }
        adapter.clearData();
        // Graduates are added before undergraduates, so 2 graduates and 3 undergraduates give 5
        // rows with the graduates on top.
        if (mentors.getGraduates() != null && mentors.getGraduates().size() > 0) {
            adapter.addData(mentors.getGraduates());
        }
        if (mentors.getUndergraduates() != null && mentors.getUndergraduates().size() > 0) {
            adapter.addData(mentors.getUndergraduates());
        }
        // An empty result hides the list and shows the empty view; otherwise the reverse.
        mRecyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
