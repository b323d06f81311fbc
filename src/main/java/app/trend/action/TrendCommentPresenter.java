/*
 * Loads the paged comment list of a trend and posts new comments or replies to it, reporting
 * results back to the comment detail activity. submitComment stores the trend, the reply target
 * and the params in fields, uploads at most one attachment first, and the upload callback then
 * calls sendComment, which reads those fields. The list cursor nextSearchStart is kept between
 * loadCommentList calls, so paging depends on calling with refresh first and without it
 * afterwards. familyMode picks which TrendApi call each request uses.
 */
package app.trend.action;

import com.brisavex.base.components.ImageUploader;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.entity.PageResult;
import com.brisavex.base.model.entity.Result;
import com.brisavex.base.model.entity.trend.PersonTrend;
import com.brisavex.base.util.CommUtil;
import com.brisavex.trend.CommentDetailActivity;
import com.brisavex.trend.model.entity.TrendParams;
import app.trend.api.TrendApi;

import java.util.List;

/**
 * 动态评论相关
 */
public class TrendCommentPresenter {

    /**
     * Read by sendComment and loadCommentList to choose between the two TrendApi endpoints;
     * setFamilyMode sets the same field.
     */
    public boolean familyMode;

    private final CommentDetailActivity activity;
    private PersonTrend trend;
    /**
     * 被回复的动态
     */
    private PersonTrend replyTrend;
    /**
     * Paging cursor taken from the last list response and sent with the next request; it is reset
     * when loadCommentList is called with refresh.
     */
    private String nextSearchStart;
    private TrendParams params;
    /**
     * 群组id
     */
    public long familyCircleId = 0;


    public TrendCommentPresenter(CommentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs trend and params already set by submitComment. The comment goes under replyTrend's
     * comment id when replying, else under the trend's own id. Loading is dismissed in the result
     * callback, and a returned comment is inserted into the activity's list.
     */
    private void sendComment() {
        activity.hideKeyboard(null, 0L);
        long commentId = replyTrend != null ? replyTrend.getCommentId() : trend.getCommentId();
        BaseResultObserver<Result<PersonTrend>> observer = new BaseResultObserver<Result<PersonTrend>>() {
            @Override
            public void onResult2(Result<PersonTrend> result) {
                activity.dismissLoading();
                PersonTrend newTrend = result.getData();
                if (newTrend != null) {
                    activity.insertComment(newTrend);
                }
            }
        };
        // The familyMode branch posts with familyCircleId; the other branch takes the circle and
        // family ids from the trend.
        if(familyMode){
            TrendApi.INSTANCE.insertMarketComment(familyCircleId,params,commentId,observer);
        }else {
            TrendApi.INSTANCE.insertFamilyCircleComment(trend.getCircleId(), trend.getFamilyId(), params, commentId, observer);
        }
    }

    /**
     * A null path counts as a failed upload: nothing is sent and only the loading state is
     * cleared. On success the attach address is replaced with the returned path before sendComment
     * builds the request from params.
     */
    private void onAudioUploaded(TrendParams.Attach attach, String path) {
        if (path != null) {
            attach.setAddress(path);
            sendComment();
        } else {
            activity.dismissLoading();
        }
    }

    /**
     * Works like the audio case, but only the first image attach is rewritten, matching the single
     * image that submitComment uploads.
     */
    private void onImageUploaded(List<TrendParams.Attach> imageAttach, String path) {
        if (path != null) {
            imageAttach.get(0).setAddress(path);
            sendComment();
        } else {
            activity.dismissLoading();
        }
    }

    /**
     * 评论列表
     */
    public void loadCommentList(PersonTrend trend, final boolean refresh) {
        this.trend = trend;
        if(refresh) nextSearchStart = "";
        BaseResultObserver<PageResult<PersonTrend>> pageObserver = new BaseResultObserver<PageResult<PersonTrend>>() {
            @Override
            public void onResult2(PageResult<PersonTrend> result) {
                // The cursor is saved before the content check, so it advances even when a page
                // comes back empty.
                nextSearchStart = result.getData().getNextSearchStart();
                if(result.getHasContent()) {
                    activity.showComments(result.getContent(), refresh);
                }else {
                    activity.updateEmptyState();
                }
            }
        };
        if(familyMode){
            TrendApi.INSTANCE.retrieveMarketCircleComments(trend.getCommentId(),nextSearchStart,pageObserver);
        }else {
            TrendApi.INSTANCE.retrieveMoreComments(trend.getCommentId(), trend.getFamilyId(), nextSearchStart, pageObserver);
        }
    }

    /**
     * Loading is shown first, so each early return below must dismiss it. The fields are set
     * before any check because the async upload callbacks reach sendComment later and read them.
     */
    public void submitComment(PersonTrend trend, PersonTrend replyTrend, TrendParams params) {
        this.trend = trend;
        this.replyTrend = replyTrend;
        this.params = params;
        activity.showLoading();
        if (params.isInvalid()) {
            activity.dismissLoading();
            return;
        }
        // A sensitive-word match also clears the input box, while the invalid case leaves it as
        // typed.
        if (params.matchSensitiveWord()) {
            activity.dismissLoading();
            activity.clearInput();
            return;
        }
        if (params.onlyContent()) {
            sendComment();
        } else {
            final TrendParams.Attach attach = params.getAudioAttach();
            final List<TrendParams.Attach> imageAttach = params.getImageAttach();
            // Audio takes precedence: when an audio attach exists, no image is uploaded in this
            // call. Only the first image is uploaded, and with neither kind of attachment nothing
            // is sent.
            if (attach != null) {
                ImageUploader.INSTANCE.uploadImage(attach.getAddress(), path -> onAudioUploaded(attach, path), true);
            } else if (CommUtil.INSTANCE.isNotEmptyCollection(imageAttach)) {
                ImageUploader.INSTANCE.uploadFileAuto(imageAttach.get(0).getAddress(), path -> onImageUploaded(imageAttach, path), true);
            } else {
                activity.dismissLoading();
            }

        }
    }

    public void setFamilyMode(boolean familyMode) {
        this.familyMode = familyMode;
    }
}
