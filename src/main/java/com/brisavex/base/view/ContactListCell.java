/*
 * A collapsible contact section. It has a header row with a title, a count and an arrow, and below
 * it either a plain RecyclerView list or, for view type 4, an alphabetical IndexableLayout.
 * setViewType must be called first, because it stores the activity that the list setup, click
 * handlers and dialogs use. Tapping an item opens that user's profile. In type 4, a long press
 * asks for confirmation and then removes the friend through UserInfoProxy, updating the cell's own
 * friends list that backs the indexed adapter.
 */
package com.brisavex.base.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.ui.BaseActivity;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.loveparty.ui.friend.adapter.FriendListAdapter;
import com.brisavex.loveparty.ui.friend.adapter.IndexedFriendAdapter;
import com.brisavex.user.PersonInfoActivity.PersonInfoLauncher2;

import com.brisavex.base.dialog.ConfirmDialog;
import com.brisavex.base.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class ContactListCell extends LinearLayout {

    @BindView(R.id.cell_arrow)
    ImageView mCellArrow;
    @BindView(R.id.cell_list)
    RecyclerView mCellList;
    @BindView(R.id.cell_root)
    LinearLayout mCellRoot;
    @BindView(R.id.cell_title)
    TextView mCellTitle;
    @BindView(R.id.index_view)
    IndexableLayout mIndexView;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    private List<UserInfoEntity> friends = new ArrayList<>();
    private ConfirmDialog confirmDialog;
    private FriendListAdapter friendAdapter;

    /**
     * Toggles the arrow's selected state and uses it as the expanded flag. It shows or hides the
     * index view for type 4 and the plain list for every other type.
     */
    @OnClick(R.id.cell_root)
    void tabClick() {
        mCellArrow.setSelected(!mCellArrow.isSelected());
        if (viewType == 4) {
            mIndexView.setVisibility(mCellArrow.isSelected() ?
                    VISIBLE : GONE);
        } else {
            mCellList.setVisibility(mCellArrow.isSelected() ?
                    VISIBLE : GONE);
        }
    }

    private IndexedFriendAdapter indexAdapter;
    private int viewType;

    public ContactListCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_contact_list, this);
        ButterKnife.bind(this);
    }

    /**
     * Creates the layout manager, adapter and touch listener only on the first call. Later calls
     * do nothing, so updates go through refreshFriendList.
     */
    public void setupFriendList(List<UserInfoEntity> friends) {
        if (friendAdapter == null) {
            mCellList.setLayoutManager(new LinearLayoutManager(activity));
            friendAdapter = new FriendListAdapter(activity,
                    mCellList, friends);
            mCellList.setAdapter(friendAdapter);

            mCellList.addOnItemTouchListener(new ItemChildClickListener<FriendListAdapter>() {
                @Override
                public void onItemChildClick(FriendListAdapter adapter,
                                             View view, int position) {
                    PersonInfoLauncher2.start(activity, adapter.getItem(position).getUid());
                }

                @Override
                public void onItemChildLongClick(FriendListAdapter adapter,
                                                 View view, int position) {
                    // Removal on long press is offered only for view type 4.
                    if (viewType == 4) {
                        UserInfoEntity user = adapter.getItem(position);
                        confirmRemove(user, position);
                    }
                }
            });
        }
    }

    /**
     * Replaces the adapter's contents by clearing and then adding. It does nothing until
     * setupFriendList has created the adapter.
     */
    public void refreshFriendList(List<UserInfoEntity> friends) {
        if (friendAdapter != null) {
            friendAdapter.clearData();
            friendAdapter.addData(friends);
        }
    }

    /**
     * Types 1 to 4 set the header title, and any other value keeps the existing title. Type 5
     * shows the list directly and hides the header row, so it cannot be collapsed; every other
     * type hides the list until the header is tapped.
     */
    public void setViewType(int viewType, BaseActivity activity) {
        this.viewType = viewType;
        this.activity = activity;

        switch (viewType) {
            case 1:
                mCellTitle.setText("师傅");
                break;
            case 2:
                mCellTitle.setText("徒弟");
                break;
            case 3:
                mCellTitle.setText("同门");
                break;
            case 4:
                mCellTitle.setText("朋友");
                break;
            default:
                break;
        }
        mCellList.setVisibility(viewType == 5 ? VISIBLE : GONE);
        mCellRoot.setVisibility(viewType == 5 ? GONE : VISIBLE);
    }

    public void setNumber(int num) {
        // Appending an empty string selects the CharSequence overload of setText; passing the int
        // alone would be taken as a string resource id.
        mTvNumber.setText(num + "");
    }

    /**
     * Returns early when the views are unbound or the activity is destroyed, and activity must
     * already have been set by setViewType. The adapter and listeners are built only once. Each
     * call then copies the given list into the cell's own friends list, hands that list to the
     * adapter, and opens the section by selecting the arrow.
     */
    public void showIndexList(List<UserInfoEntity> friends) {
        if (mIndexView == null || activity.isDestroyed()) {
            return;
        }
        if (indexAdapter == null) {
            mIndexView.setIndexBarVisibility(false);
            mIndexView.setOverlayStyle_MaterialDesign(ResourceHelper.getInstance()
                    .getColor(R.color.color_0091FF));
            mIndexView.setLayoutManager(new LinearLayoutManager(activity));
            mIndexView.setCompareMode(0);
            indexAdapter = new IndexedFriendAdapter(activity,viewType);

            mIndexView.setAdapter(indexAdapter);
            indexAdapter.setOnItemContentLongClickListener(new IndexableAdapter.OnItemContentLongClickListener<UserInfoEntity>() {
                @Override
                public boolean onItemLongClick(View longClickView, int longClickSectionIndex, int longClickItemIndex, UserInfoEntity entity) {
                    // Only type 4 offers removal, and returning true consumes the long press in
                    // every case.
                    if (viewType == 4) {
                        confirmRemove(entity, longClickItemIndex);
                    }
                    return true;
                }
            });
            indexAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserInfoEntity>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, UserInfoEntity entity) {
                    PersonInfoLauncher2.start(activity, entity.getUid());
                }
            });
        }
        this.friends.clear();
        this.friends.addAll(friends);
        indexAdapter.setDatas(this.friends);
        mCellArrow.setSelected(true);
        mIndexView.setVisibility(VISIBLE);
    }
    private BaseActivity activity;

    /**
     * Does nothing without an activity. The dialog is created once and reused, and each show
     * registers a fresh listener that removes this particular user.
     */
    private void confirmRemove(UserInfoEntity user, int position) {
        if (activity == null) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity, "确定删除好友？",null);
        }

        confirmDialog.show(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onOkClick() {
                removeFriend(user);
            }
        });
    }

    /**
     * UserInfoProxy removes the relation on the server and then its local friend data; only on
     * success is the user removed from the local copy, before the indexed list refreshes.
     */
    private void removeFriend(UserInfoEntity user) {
        // The loading dialog is closed whatever the outcome. Boolean.TRUE.equals treats a null
        // result as failure, which leaves the list unchanged.
        LoadingDialog.Companion.show(activity);
        UserInfoProxy.INSTANCE.fetchFriendState(user.getUid(), false, removed -> {
            LoadingDialog.Companion.dismiss();
            if (Boolean.TRUE.equals(removed)) {
                // The user is removed from the cell's own list, and then the index adapter is told
                // to redraw.
                friends.remove(user);
                indexAdapter.notifyDataSetChanged();
            }
        });
    }
}
