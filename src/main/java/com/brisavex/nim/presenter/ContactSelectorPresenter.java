/*
 * Keeps a team's members as mention-list items and gives the fragment both the full list and
 * query-filtered lists. loadTeam must run first. It clears allMembers, fetches the team when the
 * provider has none cached, then fills allMembers from the member fetch and shows it. On any
 * failed fetch, the fragment gets whatever allMembers holds at that moment. filterMembers scans a
 * copy of allMembers on the schedulers SchedulerTransformer applies, and dispose cancels a pending
 * filter.
 */
package com.brisavex.nim.presenter;

import com.brisavex.base.AccountIdUtils;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.nim.ui.member.ContactSelectorFragment;
import com.brisavex.util.StringUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Loads and filters the team members ContactSelectorFragment lists, as AitSelectorFragment does it
 * itself: members come from the UI kit's team provider, a query matches the display name or the
 * uid, and each result goes to the fragment's showResults. The own account stays in the list (the
 * fragment refuses it by box type).
 */
public class ContactSelectorPresenter {

    private final ContactSelectorFragment fragment;
    /**
     * Filled only by loadMembers and emptied at each loadTeam; the load paths pass this list
     * itself to showResults, not a copy.
     */
    private final List<AitContactItem<TeamMember>> allMembers = new ArrayList<>();
    private Disposable disposable;

    public ContactSelectorPresenter(ContactSelectorFragment fragment) {
        this.fragment = fragment;
    }

    public void loadTeam(final String teamId) {
        // Cleared before the lookup, so a failed fetch shows an empty list rather than a previous
        // team's members.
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
                        fragment.showResults(allMembers);
                    }
                }
            });
        }
    }

    private void loadMembers(String teamId) {
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> members, int code) {
                if (success && members != null) {
                    for (TeamMember member : members) {
                        allMembers.add(new AitContactItem<>(2, member));
                    }
                }
                // Reached on success and failure alike, so the fragment gets a result either way,
                // empty when the fetch failed.
                fragment.showResults(allMembers);
            }
        });
    }

    /** Only the newest query's result reaches the fragment. */
    public void filterMembers(final String query) {
        // Disposing the previous subscription drops its pending result, so a slower earlier query
        // cannot overwrite a newer one.
        if (disposable != null) {
            disposable.dispose();
        }
        // The filter reads this copy, so a later clear or load of allMembers does not change the
        // list being scanned.
        final List<AitContactItem<TeamMember>> snapshot = new ArrayList<>(allMembers);
        disposable = Single.create(new SingleOnSubscribe<List<AitContactItem<TeamMember>>>() {
            @Override
            public void subscribe(SingleEmitter<List<AitContactItem<TeamMember>>> emitter) throws Exception {
                // An empty query returns every loaded member unfiltered.
                if (StringUtils.isEmpty(query)) {
                    emitter.onSuccess(snapshot);
                    return;
                }
                List<AitContactItem<TeamMember>> filtered = new ArrayList<>();
                for (AitContactItem<TeamMember> memberItem : snapshot) {
                    if (memberItem == null || memberItem.getModel() == null) {
                        continue;
                    }
                    TeamMember teamMember = memberItem.getModel();
                    String nickName = TeamHelper.getTeamMemberDisplayName(teamMember.getTid(), teamMember.getAccount());
                    String accId = teamMember.getAccount();
                    // The display name is checked first with a case-sensitive substring match. The
                    // uid form of the account is checked only when the name is empty or does not
                    // match. Example: query "12" skips the name "Amy" but matches when the
                    // account's uid string is "51234".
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
                    public void accept(List<AitContactItem<TeamMember>> items) throws Exception {
                        fragment.showResults(items);
                    }
                });
    }

    /** Stops a running filter, so no result reaches a fragment whose view is gone. */
    public void dispose() {
        // Setting it to null lets the next filterMembers start without disposing an
        // already-disposed subscription.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
