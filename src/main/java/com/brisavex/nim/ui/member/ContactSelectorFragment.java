/*
 * Lets the user pick one member of a team and returns that member to the host activity. Loading
 * and filtering are handed to a ContactSelectorPresenter, which passes matches back through
 * showResults. newInstance stores a Box under "objValue", and onCreateView reads it back.
 * onViewCreated binds the views, sets up the list and search, then creates the presenter and asks
 * it to load box.tid. A tap on a row passes self and party checks before the activity finishes
 * with the member, and onDestroyView disposes the presenter.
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
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.model.entity.IEntity;
import com.brisavex.nim.helper.SessionChecker;
import com.brisavex.nim.presenter.ContactSelectorPresenter;
import com.brisavex.party.manager.PartyDataCenter;
import com.brisavex.view.richtext.SimpleTextWatcher;
import com.netease.nim.uikit.business.ait.selector.AitContactDecoration;
import com.netease.nim.uikit.business.ait.selector.adapter.AitContactAdapter;
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem;
import com.netease.nimlib.sdk.team.model.TeamMember;

import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectorFragment extends AppFragment {

    @BindView(R2.id.viewflipper)
    ViewFlipper mViewFlipper;
    @BindView(R2.id.search)
    EditText mSearch;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The list object given to the adapter; showResults changes what is shown through clearData
     * and addData, not through this field.
     */
    private List<AitContactItem<TeamMember>> members = new ArrayList<>();
    private AitContactAdapter adapter;
    private Box box;
    private ContactSelectorPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        box = (Box) getArguments().getSerializable("objValue");
        return inflater.inflate(R.layout.app_base_view_flipper_layout, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        attachViewFlipper(mViewFlipper);
        setupRecyclerView();
        setupSearch();
        // The search watcher calls presenter on every edit, so presenter must be assigned here in
        // onViewCreated.
        presenter = new ContactSelectorPresenter(this);
        presenter.loadTeam(box.tid);
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AitContactAdapter(mRecyclerView, members, box.tag);
        mRecyclerView.setAdapter(adapter);
        List<Integer> headerList = new ArrayList<>(1);
        headerList.add(0);
        mRecyclerView.addItemDecoration(new AitContactDecoration(getAppActivity(), 1, headerList));
        mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<AitContactAdapter>() {
            @Override
            public void onItemChildClick(AitContactAdapter adapter, View view, int position) {
                AitContactItem<TeamMember> item = adapter.getItem(position);
                Intent intent = new Intent();
                TeamMember member = item.getModel();
                // Choosing oneself is refused unless box.type is 1. The account is converted with
                // AccountIdUtils.toUid and compared with the logged-in user id. For example, with
                // type 3 and one's own row, a toast appears and the screen stays open.
                if (box.type != 1 && AccountIdUtils.toUid(member.getAccount()) == UserConfig.getInstance().getUserId()) {
                    ToastUtils.show("不能选择自己");
                    return;
                }
                // These checks run only when tag is a party room. For a member found in
                // PartyDataCenter who is not master while not unmasked, type 3 is refused and any
                // other type adds "boolValue" true.
                if (SessionChecker.isPartyRoom(box.tag)) {
                    // 派对中的非主持人成员
                    PartyMemberListEntity partyMember = PartyDataCenter.getInstance().getMember(member.getAccount());
                    if (partyMember != null && !partyMember.isMaster() && !PartyDataCenter.getInstance().isUnmasked()) {
                        if (box.type == 3) {
                            ToastUtils.show("假面状态下，不能送星星哟");
                            return;
                        }
                        intent.putExtra("boolValue", true);
                    }
                }
                // Same result as AitSelectorFragment: box.type under "intValue", the member under
                // "objValue", code 2042, then the activity finishes.
                intent.putExtra("intValue", box.type);
                intent.putExtra("objValue", member);
                getAppActivity().setResult(2042, intent);
                getAppActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // presenter is null if the view is destroyed before onViewCreated created it.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroyView();
    }

    private void setupSearch() {
        mSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.filterMembers(s.toString());
            }
        });
    }

    /**
     * Stores box under "objValue", the key onCreateView reads; a fragment made without these
     * arguments throws NullPointerException in onCreateView.
     */
    public static ContactSelectorFragment newInstance(Box box) {
        ContactSelectorFragment fragment = new ContactSelectorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("objValue", box);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter calls this with its results; the adapter's contents are replaced and the
     * flipper switches to child 1, even for an empty list.
     */
    public void showResults(List<AitContactItem<TeamMember>> list) {
        adapter.clearData();
        adapter.addData(list);
        switchLayout(1);
    }

    /**
     * tid is passed to presenter.loadTeam, type picks the checks in the tap handler and is
     * returned to the caller, and tag goes to the adapter and to SessionChecker.isPartyRoom.
     */
    public static class Box implements IEntity{
        public String tid;
        public int type;
        public long tag;
    }
}
