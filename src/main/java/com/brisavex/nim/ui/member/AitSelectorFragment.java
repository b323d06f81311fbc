/*
 * Lets the user pick one member of a team and returns that member to the host activity, with a
 * search box that filters the list. onCreateView reads a ContactSelectorFragment.Box from the
 * arguments. onViewCreated binds the views, builds the list and the search listener, then loads
 * the team given by the box's tid. loadTeam and loadMembers fill allMembers with every member
 * except the current account. Each search edit runs filterMembers through an RxJava Single
 * composed with SchedulerTransformer, and its result goes to showResults. A tap on a row finishes
 * the activity with the chosen member.
 */
package com.brisavex.nim.ui.member;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.base.AppFragment;
import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.model.entity.IEntity;
import com.brisavex.view.richtext.SimpleTextWatcher;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.ait.selector.AitContactDecoration;
import com.netease.nim.uikit.business.ait.selector.adapter.AitContactAdapter;
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import com.brisavex.util.StringUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AitSelectorFragment extends AppFragment {

    /**
     * ButterKnife fills these three fields in onViewCreated, so they are null until then.
     */
    @BindView(R2.id.viewflipper)
    ViewFlipper mViewFlipper;
    @BindView(R2.id.search)
    EditText mSearch;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Full member list built by loadMembers and cleared by loadTeam; filterMembers always reads a
     * copy of it, never this list directly.
     */
    private List<AitContactItem<TeamMember>> allMembers = new ArrayList<>();
    /**
     * This is the list object given to the adapter in setupRecyclerView.
     */
    private List<AitContactItem<TeamMember>> displayedMembers = new ArrayList<>();
    private AitContactAdapter adapter;
    /**
     * tid selects the team, type is sent back in the result Intent, and tag is passed to the
     * adapter.
     */
    private ContactSelectorFragment.Box box;
    /**
     * Holds the pending filter subscription so a newer query, or onDestroyView, can cancel it
     * before its result reaches showResults.
     */
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must hold a ContactSelectorFragment.Box under "objValue", as
        // ContactSelectorFragment.newInstance stores one; without arguments this throws
        // NullPointerException.
        box = (ContactSelectorFragment.Box) getArguments().getSerializable("objValue");
        return inflater.inflate(R.layout.app_base_view_flipper_layout, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        attachViewFlipper(mViewFlipper);
        // The views must be bound before these setup calls use them, and box must already be set
        // by onCreateView because both setup and loadTeam read it.
        setupRecyclerView();
        setupSearch();
        loadTeam(box.tid);
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AitContactAdapter(mRecyclerView, displayedMembers, box.tag);
        mRecyclerView.setAdapter(adapter);
        List<Integer> headerList = new ArrayList<>(1);
        headerList.add(0);
        mRecyclerView.addItemDecoration(new AitContactDecoration(getAppActivity(), 1, headerList));
        mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<AitContactAdapter>() {
            @Override
            public void onItemChildClick(AitContactAdapter adapter, View view, int position) {
                // getModel gives back the TeamMember that loadMembers wrapped in this item.
                AitContactItem<TeamMember> item = adapter.getItem(position);
                Intent intent = new Intent();
                TeamMember member = item.getModel();
                // The caller receives box.type under "intValue" and the member under "objValue",
                // with result code 2042, and the activity then closes.
                intent.putExtra("intValue", box.type);
                intent.putExtra("objValue", member);
                getAppActivity().setResult(2042, intent);
                getAppActivity().finish();
            }
        });
    }

    private void setupSearch() {
        mSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                filterMembers(s.toString());
            }
        });
    }

    /**
     * Filters the loaded members by query and shows the matches. Any earlier search still running
     * is disposed first, so only the latest query's result calls showResults.
     */
    public void filterMembers(final String query) {
        if (disposable != null) {
            disposable.dispose();
        }

        final List<AitContactItem<TeamMember>> snapshot = new ArrayList<>(allMembers);
        disposable = Single.create(new SingleOnSubscribe<List<AitContactItem<TeamMember>>>() {
            @Override
            public void subscribe(SingleEmitter<List<AitContactItem<TeamMember>>> emitter) throws Exception {
                // An empty query shows every loaded member, from a copy taken on the calling
                // thread.
                if (StringUtils.isEmpty(query)) {
                    emitter.onSuccess(snapshot);
                    return;
                }

                List<AitContactItem<TeamMember>> filtered = new ArrayList<>();

                for (AitContactItem<TeamMember> memberItem : snapshot) {
                    // Null items and items without a TeamMember are skipped, so they never appear
                    // in filtered results.
                    if (memberItem == null || memberItem.getModel() == null) {
                        continue;
                    }
                    TeamMember teamMember = memberItem.getModel();
                    // The display name is checked first. The converted account id is checked only
                    // when the name is empty or does not contain the query, so each member is
                    // added at most once. For example, query "12" matches a member named "Amy"
                    // whose converted id contains "12". Both checks are case-sensitive substring
                    // tests.
                    String nickName = TeamHelper.getTeamMemberDisplayName(teamMember.getTid(), teamMember.getAccount());
                    String accId = teamMember.getAccount();
                    if (!StringUtils.isEmpty(nickName) && nickName.contains(query)) {
                        filtered.add(memberItem);
                    } else if (!StringUtils.isEmpty(accId)) {
                        accId = AccountIdUtils.toUidString(accId);
                        if (!StringUtils.isEmpty(accId) && accId.contains(query)) {
                            filtered.add(memberItem);
                        }
                    }
                }
                emitter.onSuccess(filtered);
            }
        })
                .compose(new SchedulerTransformer())
                .subscribe(new Consumer<List<AitContactItem<TeamMember>>>() {
                    @Override
                    public void accept(List<AitContactItem<TeamMember>> aitContactItems) throws Exception {
                        showResults(aitContactItems);
                    }
                });

    }

    /**
     * Clears allMembers, then loads members at once if the team is already known locally, or
     * fetches the team first. If that fetch fails, displayedMembers is pointed at the now-empty
     * allMembers.
     */
    public void loadTeam(final String teamId) {
        allMembers.clear();
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team != null) {
            loadMembers(teamId);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        loadMembers(teamId);
                    } else {
                        displayedMembers = allMembers;
                    }
                }
            });
        }
    }

    /**
     * Fetches the member list, drops the current account, and wraps each remaining member in an
     * AitContactItem with the value 2. Success, failure and empty results all end with
     * displayedMembers pointing at allMembers.
     */
    private void loadMembers(String teamId) {
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> members, int code) {
                if (success && members != null && !members.isEmpty()) {
                    // 排除自己
                    for (TeamMember member : members) {
                        // The break right after remove stops the for-each loop before it advances
                        // over the changed list, so at most one entry is removed. getAccount must
                        // be non-null here, or equals throws.
                        if (member.getAccount().equals(NimUIKit.getAccount())) {
                            members.remove(member);
                            break;
                        }
                    }
                    if (!members.isEmpty()) {
                        for (TeamMember member : members) {
                            allMembers.add(new AitContactItem(2, member));
                        }
                    }
                }

                displayedMembers = allMembers;
            }
        });
    }

    /**
     * Replaces the adapter's contents with list and switches the flipper to child 1; an empty list
     * still switches.
     */
    public void showResults(List<AitContactItem<TeamMember>> list) {
        adapter.clearData();
        adapter.addData(list);
        switchLayout(1);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending filter so its consumer cannot call showResults after the view is gone.
        // It is set to null so a later check sees nothing pending.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    public static class Box implements IEntity{
        public String tid;
        public int type;
        public long tag;
    }
}
