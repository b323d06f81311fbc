/*
 * Loads the online members of one chat room for SoundWaveRoomMemberListActivity, either a page per
 * loadMembers call or all at once through loadAllMembers. Paging keeps a cursor made of a query
 * type and the last enter time. Regular members are fetched first in pages of PAGE_SIZE, and a
 * short page switches the cursor to guests from time 0. Each result goes to addMembers with a flag
 * saying whether more may follow. Every failure goes through onError, and results that arrive
 * while the activity is finishing are dropped.
 */
package app.common.wave.core.member;

import com.brisavex.sound.wave.ui.SoundWaveRoomMemberListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the online members of a chat room (chat SDK stand-in) for the sound-wave room's member
 * list: the room's managers and regular members first, then its guests, page by page.
 */
public class MemberListPresenter {

    private static final int PAGE_SIZE = 100;

    private final SoundWaveRoomMemberListActivity activity;
    private final String roomId;
    /**
     * Regular members come first; once they are all read, the guests.
     */
    private MemberQueryType queryType = MemberQueryType.ONLINE_NORMAL;
    /**
     * Enter time of the last member of the previous page, passed as the cursor for the next fetch;
     * 0 starts a query type from its beginning.
     */
    private long lastEnterTime;
    /**
     * Set while a page request is in flight, so repeated loadMembers calls do not fetch the same
     * page twice.
     */
    private boolean loading;

    public MemberListPresenter(SoundWaveRoomMemberListActivity activity, String roomId) {
        this.activity = activity;
        this.roomId = roomId;
    }

    /**
     * The next page.
     */
    public void loadMembers() {
        if (loading) {
            return;
        }
        loading = true;
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, queryType, lastEnterTime, PAGE_SIZE)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> result) {
                        loading = false;
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.dismissLoading();
                        // Example with PAGE_SIZE 100: a page of 100 regular members keeps the type
                        // and reports more. A page of 37 switches to GUEST with lastEnterTime 0
                        // and still reports more, since the guests are not read yet. A short guest
                        // page reports none.
                        boolean full = result.size() >= PAGE_SIZE;
                        if (!result.isEmpty()) {
                            lastEnterTime = result.get(result.size() - 1).getEnterTime();
                        }
                        boolean hasMore = full || queryType == MemberQueryType.ONLINE_NORMAL;
                        if (!full && queryType == MemberQueryType.ONLINE_NORMAL) {
                            queryType = MemberQueryType.GUEST;
                            lastEnterTime = 0;
                        }
                        activity.addMembers(result, hasMore);
                    }

                    @Override
                    public void onFailed(int code) {
                        onError();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        onError();
                    }
                });
    }

    /**
     * Every online member at once (regular members, then guests).
     */
    public void loadAllMembers() {
        // The two queries run one after the other, each from time 0 with no size limit, so the
        // list holds regular members before guests. It is shown only when both succeed; a failure
        // of either shows the error and adds nothing.
        final List<ChatRoomMember> all = new ArrayList<>();
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, Integer.MAX_VALUE)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> result) {
                        all.addAll(result);
                        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, Integer.MAX_VALUE)
                                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                                    @Override
                                    public void onSuccess(List<ChatRoomMember> result) {
                                        all.addAll(result);
                                        if (!activity.isFinishing()) {
                                            activity.dismissLoading();
                                            activity.addMembers(all, false);
                                        }
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        onError();
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        onError();
                                    }
                                });
                    }

                    @Override
                    public void onFailed(int code) {
                        onError();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        onError();
                    }
                });
    }

    private void onError() {
        // Clearing the flag lets the next loadMembers retry the same page, because a failure
        // leaves the cursor unchanged.
        loading = false;
        if (!activity.isFinishing()) {
            activity.dismissLoading();
            activity.showLoadMembersError();
        }
    }
}
