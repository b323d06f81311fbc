package com.brisavex.loveparty.netimpl;

import com.brisavex.base.UserConfig;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.BaseApi;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.base.model.entity.Result;

import java.util.Collections;
import java.util.Map;

/**
 * The older screens' mentor (师徒) requests: getMentorDetail loads the signed-in user's own
 * relationship (his apprentices, /service/mentor/mentor-detail.htm) and keeps the last answer,
 * which getMentorDetail() and isMaster() read; requestMentors loads the relationship of the user's
 * mentor (/service/mentor/user-mentor-retrieve.htm), whose apprentices are the user's fellows.
 */
public class MentorApi extends BaseApi {

    private static final MentorApi INSTANCE = new MentorApi();

    private MentorDetailEntity mentorDetail;

    public static MentorApi getInstance() {
        return INSTANCE;
    }

    /** The last loaded relationship of the signed-in user, or null before the first load. */
    public MentorDetailEntity getMentorDetail() {
        return mentorDetail;
    }

    /** Whether the last loaded relationship is a valid one in which the user is the mentor. */
    public boolean isMaster() {
        return mentorDetail != null && !mentorDetail.isInvalid() && mentorDetail.isSelf();
    }

    public void getMentorDetail(final ResultCallback<MentorDetailEntity> callback) {
        post("/service/mentor/mentor-detail.htm", selfParams(), new BaseResultObserver<Result<MentorDetailEntity>>() {
            @Override
            public void onResult2(Result<MentorDetailEntity> result) {
                mentorDetail = result.getData();
                callback.onResult(result.getData());
            }
        });
    }

    public void requestMentors(final ResultCallback<MentorDetailEntity> callback) {
        post("/service/mentor/user-mentor-retrieve.htm", selfParams(), new BaseResultObserver<Result<MentorDetailEntity>>() {
            @Override
            public void onResult2(Result<MentorDetailEntity> result) {
                callback.onResult(result.getData());
            }
        });
    }

    private Map<String, String> selfParams() {
        return Collections.singletonMap("friend_uid", Long.toString(UserConfig.getInstance().getUid()));
    }
}
