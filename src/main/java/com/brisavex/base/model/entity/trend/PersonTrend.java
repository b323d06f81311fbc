/*
 * Models one feed post ("trend") together with view state, and answers display questions from it.
 * Most classification methods map integer flags to booleans. isAction picks the post kind (task,
 * love, CP show, or a room step checked with danceStep.getType()), while the public currentPage
 * tells which list is showing the post. Attachment helpers scan attaches in list order and filter
 * by Attach.type. taskFirstItem and taskCompleteFlag start at -1, are filled on first read from
 * tasks, and are then reused. Question and Attach are inner classes, so each instance is tied to
 * an enclosing PersonTrend.
 */
package com.brisavex.base.model.entity.trend;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.ExtendCard;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.model.entity.room.PartyTask;
import com.brisavex.base.model.entity.user.LoveEntity;
import com.brisavex.base.model.entity.user.ProductEntity;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.DateUtil;
import com.brisavex.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonTrend implements IEntity {
    /**
     * Page codes for currentPage. Some values repeat the CP_SHOW codes below (8 and 9), but those
     * are compared with isAction and never with currentPage, so the two groups do not collide.
     */
    public static final int pageSquareHot = 1;
    public static final int pageSquareFriend = 2;
    public static final int pageTopicHot = 3;
    public static final int pageTopicNewest = 4;
    public static final int pagePersonal = 5;
    public static final int pageFamily = 7;
    public static final int pageTaskMore = 6;
    public static final int pageExtend = 9;
    public static final int pageComment = 8;
    public static final int CP_SHOW_ACTION = 8;
    public static final int CP_SHOW_GUEST_ACTION = 9;
    public static final int pageCpShow = 13;
    public static final int pageTaskLove = 12;
    public static final int pageFavor = 11;
    public static final int pageTrendDetail = 10;
    private static final long serialVersionUID = -4475535919621779616L;

    private long uid;
    private ProductEntity frameBag;

    private UserInfoEntity author;

    private int status;
    private String title;

    private String content;
    private String publishTime;

    private String location;
    private int commentNum;

    /**
     * 分享数
     */
    private long shareAmount;
    private int likeFlag;
    private int likeNum;
    private long pick;
    private int reward;
    private long pickStatus;
    private long circleId;
    private int quesNum;
    private int voteType;
    private List<Question> questions;
    private long voteDeadLine;
    private int voteStatus;
    private List<TrendTaskItem> tasks;

    private List<Long> selectedQuestions;
    //0. 自己是否（点赞/pick）过，1.全员完成,2. 男生全部完成,3.女生全部完成
    private int check;

    private long familyId;

    private FamilyEntity family;
    private int actionType;
    private long actionId;
    private String actionName;

    /**
     * Wraps the name in 《》 only when it is non-blank and has neither mark. "Party" becomes
     * "《Party》", while "《Party" or "Party》" is returned unchanged, as are null and blank names.
     */
    public String getActionName() {
        if (StringUtil.INSTANCE.isNotBlank(actionName) && !actionName.startsWith("《") && !actionName.endsWith("》")) {
            return "《" + actionName + "》";
        }
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * isAction 3 with danceStep type 1. isTopicSound and isTaskDraw use the same isAction value
     * with types 2 or 3 and with type 4. A null danceStep makes all three false.
     */
    public boolean isTopicTruth() {
        return isAction == 3 && danceStep != null && danceStep.getType() == 1;
    }

    public boolean isTopicTop() {
        return topicTop == 1;
    }

    public boolean isTopicSound() {
        return isAction == 3 && danceStep != null && (danceStep.getType() == 2 || danceStep.getType() == 3);
    }

    public boolean isHotTop() {
        return isTop == 1;
    }

    /**
     * Index of the first task whose isRecorded() is true, or 0 when none is. It is computed on the
     * first call and cached in taskFirstItem, and later setTasks calls do not reset the cache.
     * tasks must be non-null on that first call.
     */
    public int getTaskFirstItem() {
        if (taskFirstItem == -1) {
            taskFirstItem = 0;
            for (int i = 0; i < tasks.size(); i++) {
                TrendTaskItem taskItem = tasks.get(i);
                if (taskItem.isRecorded()) {
                    taskFirstItem = i;
                    break;
                }
            }
        }
        return taskFirstItem;
    }

    /**
     * 任务是否完成标记
     * 1：仅男生完成，2：仅女生完成，0：其他
     */
    private int taskCompleteFlag = -1;

    /**
     * Looks only at recorded tasks. Returns 1 when every recorded one is a boy's, 2 when every one
     * is a girl's, and 0 when both appear, when none are recorded or when tasks is null. Example:
     * a recorded boy task plus an unrecorded girl task gives 1. The result is cached in
     * taskCompleteFlag, so it reflects the task list present at the first call.
     */
    public int isTaskComplete() {
        if (taskCompleteFlag == -1) {
            if (tasks == null) {
                taskCompleteFlag = 0;
            } else {
                boolean hasBoy = false;
                boolean hasGirl = false;
                for (TrendTaskItem taskItem : tasks) {
                    if (taskItem.isRecorded()) {
                        if (!hasBoy && taskItem.isBoy()) {
                            hasBoy = true;
                        } else if (!hasGirl && !taskItem.isBoy()) {
                            hasGirl = true;
                        }
                    }
                }
                if (hasBoy && !hasGirl) {
                    taskCompleteFlag = 1;
                } else if (!hasBoy && hasGirl) {
                    taskCompleteFlag = 2;
                } else {
                    taskCompleteFlag = 0;
                }
            }
        }
        return taskCompleteFlag;
    }

    /**
     * voteDeadLine is handed to DateUtil.formatMillisDateTime, so it is read as a millisecond
     * value.
     */
    public String getVoteTime() {
        return DateUtil.formatMillisDateTime(voteDeadLine);
    }

    /**
     * -1 means not yet computed; getTaskFirstItem replaces it with a real index of 0 or more.
     */
    private int taskFirstItem = -1;
    private int isTop;
    private int topicTop;
    private int subActionId;

    private List<Attach> attaches;
    private List<TrendTag> tags;
    private int isEssence;
    private int isCpTop;
    private int isAction;
    private long friendUid;
    //分享圈子
    private PersonTrend circle;
    //cp专属动态-是否显示幕后花
    private int circleShowFlag;
    //是否设置私密不展现
    private int circleHide;

    private List<PersonTrend> relatedCircles;
    private ExtendCard extendCard;
    private PartyTask danceStep;
    //自己已经是否投过票，1：是 0：否
    private int isVote;
    private long commentId;
    private long rootReportCommentCircleId;
    private long commentCircleId;
    private UserInfoEntity reportCommenter;

    private Long reportId;

    private List<PersonTrend> rootReportComments;

    private PersonTrend reportComment;
    private int isOnline;
    private boolean isCoin;
    //动态来源id
    private long sourceId;
    private long updateTimestamp;

    public List<Long> getVoteQuesIds() {
        return voteQuesIds;
    }

    public void setVoteQuesIds(List<Long> voteQuesIds) {
        this.voteQuesIds = voteQuesIds;
    }

    private List<Long> voteQuesIds;
    //请自动忽略客户端-----
    public int currentPage;
    public boolean isShowTime;
    public String showTime;
    public boolean playing;
    public boolean isPaused;

    /**
     * On the personal, family, extend and love-task pages (5, 7, 9, 12), prefers a non-blank
     * timeInfo and otherwise falls back to a relative time from publishTimestamp. On every other
     * page it returns an empty string, so no time shows.
     */
    public String getTimeInfo() {
        if (currentPage == pagePersonal
                || currentPage == pageFamily
                || currentPage == pageExtend
                || currentPage == pageTaskLove) {
            return StringUtil.INSTANCE.isNotBlank(timeInfo) ? timeInfo : DateUtil.formatTimeAgo(publishTimestamp);
        } else {
            return "";
        }
    }

    private String timeInfo;

    public String getTrendTitle() {
        return "动态";
    }

    /**
     * Strips, case-insensitively, every <...> tag whose body does not contain alt_name.
     * "<b>Hi</b>" becomes "Hi", while "<alt_name id=3>" survives because the lookahead fails where
     * alt_name starts. The pattern is compiled again on each call, and content must be non-null.
     */
    public String getText() {
        Pattern pattern = Pattern.compile("<((?!alt_name)[^>])+>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(getContent());
        return matcher.replaceAll("");
    }

    public Attach getFirstAttach() {
        if (attaches == null || attaches.size() == 0) {
            return null;
        } else {
            return attaches.get(0);
        }
    }

    public boolean isVote() {
        return isVote == 1;
    }

    public List<Attach> getAttaches() {
        return attaches;
    }

    public boolean isFamilyTrend() {
        return family != null;
    }

    /**
     * True only when the shared circle was posted by the current user, compared by uid against
     * UserManager.getUid2().
     */
    public boolean isCircleMySelf() {
        return circle != null && circle.getUid() == UserManager.INSTANCE.getUid2();
    }

    public boolean isGuestShowAction() {
        return isAction == CP_SHOW_GUEST_ACTION;
    }

    public boolean isMasterShowAction() {
        return isAction == CP_SHOW_ACTION;
    }

    public boolean isCpShowTop() {
        return isCpTop == 1;
    }

    /**
     * The CP-show page (13) forces true regardless of the post. Elsewhere the post itself must be
     * a master (8) or guest (9) CP-show action.
     */
    public boolean isCpShow() {
        if (currentPage == pageCpShow) {
            return true;
        }
        return isAction == CP_SHOW_ACTION || isAction == CP_SHOW_GUEST_ACTION;
    }

    public boolean isCpShowHide() {
        return circleHide == 1;
    }

    public boolean isLove() {
        return isAction == 5;
    }

    public boolean isTaskDraw() {
        return isAction == 3 && danceStep != null && danceStep.getType() == 4;
    }

    public boolean isTask() {
        return isAction == 4 && actionType > 0;
    }

    public boolean isTaskSing() {
        return isAction == 4 && actionType == 2;
    }

    /**
     * True on the hot and friend square pages (1, 2) and on any page code above 1000.
     */
    public boolean isFind() {

        return currentPage == pageSquareHot
                || currentPage == pageSquareFriend
                || currentPage > 1000;
    }

    public boolean isValidForCircleId() {
        return circleId > 0;
    }

    /**
     * A post counts as text-only when the current user has not voted on it and it has no
     * attachments, no extend card and no tasks. A single attachment of any type makes it false.
     */
    public boolean isTxtOnly() {
        return !isVote() && ((attaches == null || attaches.size() == 0)
                && extendCard == null
                && !CommUtil.INSTANCE.isNotEmptyCollection(tasks));
    }

    public boolean canTop() {
        return currentPage == pagePersonal && isMySelf();
    }

    public boolean hasAudio() {
        return getVoiceAttach() != null;
    }

    /**
     * getImageAttaches builds a new list on each call, so this scans attaches twice, and both
     * scans need attaches to be non-null.
     */
    public boolean hasImgs() {
        return getImageAttaches() != null && getImageAttaches().size() > 0;
    }

    public boolean hasReply() {
        return rootReportComments != null && rootReportComments.size() > 0;
    }

    /**
     * This and the other type finders return the first matching attachment in list order, or null.
     * Unlike getFirstAttach, they iterate attaches directly and so need it to be non-null.
     */
    public Attach getVoiceAttach() {
        for (Attach attach : attaches) {
            if (attach.isVoice()) {
                return attach;
            }
        }
        return null;
    }

    public Attach getVideoAttach() {
        for (Attach attach : attaches) {
            if (attach.isVideo()) {
                return attach;
            }
        }
        return null;
    }

    public Attach getMusicAttach() {
        for (Attach attach : attaches) {
            if (attach.isMusic()) {
                return attach;
            }
        }
        return null;
    }

    /**
     * Treats videos as images here, so a video placed before any picture is returned as the cover
     * source.
     */
    public Attach getFirstImageAttach() {
        for (Attach attach : attaches) {
            if (attach.isImage() || attach.isVideo()) {
                return attach;
            }
        }
        return null;
    }

    /**
     * Collects types 1 and 5 into a fresh list that callers may modify without touching attaches.
     * Videos are excluded, unlike in getFirstImageAttach.
     */
    public List<Attach> getImageAttaches() {
        List<Attach> images = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.isImage()) {
                images.add(attach);
            }
        }
        return images;
    }

    public boolean isLike() {
        return likeFlag == 1;
    }

    /**
     * Updates the local like state without checking the current one. Calling like(true) twice adds
     * 2 to likeNum, and like(false) on a post with likeNum 0 leaves it at -1.
     */
    public void like(boolean add) {
        if (add) {
            likeFlag = 1;
            likeNum++;
        } else {
            likeFlag = 0;
            likeNum--;
        }
    }

    public boolean isMySelf() {
        return author != null && author.isMySelf();
    }

    public boolean isUserTop() {
        return userTop == 1;
    }

    public ProductEntity getFrameBag() {
        return frameBag;
    }

    public Long getReportId() {
        return reportId;
    }

    public int getQuesNum() {
        return quesNum;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Long> getSelectedQuestions() {
        return selectedQuestions;
    }

    public UserInfoEntity getReportCommenter() {
        return reportCommenter;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isActive() {
        return isOnline == 1;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public PersonTrend getReportComment() {
        return reportComment;
    }

    public List<PersonTrend> getRootReportComments() {
        return rootReportComments;
    }

    public long getRootReportCommentCircleId() {
        return rootReportCommentCircleId;
    }

    public int getVoteType() {
        return voteType;
    }

    /**
     * Sums voteNum across all options, and null or empty questions gives 0. With votes 3, 5 and 0
     * the result is 8.
     */
    public int getAllVoteNum() {
        int sum = 0;
        if (questions != null && questions.size() > 0) {
            for (Question item : questions) {
                sum += item.getVoteNum();
            }
        }
        return sum;
    }

    /**
     * Non-static inner class, so a Question can only be created through an existing PersonTrend
     * instance.
     */
    public class Question implements IEntity {
        private long circleId;
        private long quesId;
        private String text;
        private int voteNum;

        public long getCircleId() {
            return circleId;
        }

        public long getQuesId() {
            return quesId;
        }

        public String getText() {
            return text;
        }

        public int getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(int voteNum) {
            this.voteNum = voteNum;
        }
    }

    /**
     * 动态的附件
     */
    public class Attach implements IEntity {
        private long attachId;
        private long circleId;
        /**
         * Kind codes read by the is* methods: 1 and 5 count as images (5 also as GIF), 2 is video,
         * 3 voice and 4 music. getCoverUrl returns null for types other than 1, 2 and 5.
         */
        private int type;
        private String address;
        private String ratio;
        private int length;
        private int index;
        private UserInfoEntity publisher;
        private int size;
        private int status;
        private String musicSize;
        private String musicName;

        public long getCircleId() {
            return circleId;
        }

        public int getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        public int getIndex() {
            return index;
        }

        public UserInfoEntity getPublisher() {
            return publisher;
        }

        public int getStatus() {
            return status;
        }

        public boolean isVideo() {
            return type == 2;
        }

        public boolean isImage() {
            return type == 1 || type == 5;
        }

        public boolean isGif() {
            return type == 5 || StringUtil.INSTANCE.isGifUrl(address);
        }

        public boolean isVoice() {
            return type == 3;
        }

        public boolean isMusic() {
            return type == 4;
        }

        /**
         * Parses ratio as a double and falls back to 1 for null, for unparseable text and for
         * values at or below 0.01. "1.5" gives 1.5, "0.005" gives 1 and "abc" gives 1. The sizing
         * methods below rely on this never being zero or negative.
         */
        public double getRatio() {
            try {
                double parsed = Double.parseDouble(ratio);
                return parsed > 0.01 ? parsed : 1;
            } catch (Exception e) {
                return 1;
            }
        }

        /**
         * For videos, appends a fixed query suffix to the address. Images go through
         * StringUtil.resizeImageUrl with the requested width and height and 80 as the last
         * argument. Other types yield null.
         */
        public String getCoverUrl(int width, int height) {
            if (isVideo()) {
                return address + "?vframe/jpg/offset/0";
            } else if (isImage()) {
                return StringUtil.INSTANCE.resizeImageUrl(address, width, height, 80);
            }
            return null;
        }

        /**
         * Compares the ratio with the screen's width-to-height ratio minus 0.05. On a 1080x1920
         * screen the cutoff is 0.5625 - 0.05 = 0.5125, so a ratio of 0.4 is long and 0.55 is not.
         */
        public boolean isLongPic() {
            return getRatio() < (AppHelper.INSTANCE.getScreenWidth() / (float) AppHelper.INSTANCE.getScreenHeight()) - 0.05F;
        }

        public int getLength() {
            return length;
        }

        public String getMusicName() {
            return musicName;
        }

        /**
         * Formats the parsed size with two decimals, passing 0 to toFloat as the fallback, so
         * "3.456" becomes "3.46". String.format uses the default locale, so the decimal separator
         * can vary by device.
         */
        public String getMusicSize() {
            return String.format("%.2f", CommUtil.INSTANCE.toFloat(musicSize, 0));
        }

        public int getSize() {
            return size;
        }

        /**
         * The base size is 140 dp. Ratios above 1 widen the box, with the ratio capped at 1.71. A
         * ratio of 2.0 gives the pixels for 140 dp times 1.71, about 239 dp, while 0.8 keeps 140
         * dp.
         */
        public int getWidth() {
            double clampedRatio = Math.min(getRatio(), 1.71d);
            return clampedRatio > 1 ? (int) (AppHelper.INSTANCE.dp2px(140) * clampedRatio) : AppHelper.INSTANCE.dp2px(140);
        }

        /**
         * Works like getWidth for the other side: ratios below 1 make the box taller, with the
         * ratio floored at 0.63. A ratio of 0.5 gives 140 dp divided by 0.63, about 222 dp, and
         * 1.5 keeps 140 dp.
         */
        public int getHeight() {
            double clampedRatio = Math.max(getRatio(), 0.63d);
            return clampedRatio < 1 ? (int) (AppHelper.INSTANCE.dp2px(140) * (1 / clampedRatio)) : AppHelper.INSTANCE.dp2px(140);
        }
    }

    public long getUid() {
        return uid;
    }

    public void setUid(final long uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public long getShareAmount() {
        return shareAmount;
    }

    private int userTop;

    public int getLikeNum() {
        return likeNum;
    }

    public String getLocation() {
        return location;
    }

    public List<TrendTaskItem> getTasks() {
        return tasks;
    }

    public List<TrendTag> getTags() {
        return tags;
    }

    public int getCircleShowFlag() {
        return circleShowFlag;
    }

    public PersonTrend getCircle() {
        return circle;
    }

    public long getCircleId() {
        return circleId;
    }

    public ExtendCard getExtendCard() {
        return extendCard;
    }

    /**
     * When frameBag is an avatar decoration, copies it onto the author before returning, so that
     * call changes the author object. Both branches return the same reference.
     */
    public UserInfoEntity getAuthor() {
        if (author != null && frameBag != null
                && frameBag.isAvatarDecorate()) {
            author.setFrameBag(frameBag);
            return author;
        } else {
            return author;
        }
    }

    public long getPublishTimestamp() {
        return publishTimestamp;
    }

    private long publishTimestamp;

    /**
     * Zero or negative ids are normalized to -1, so callers can test a single sentinel.
     */
    public long getFamilyId() {
        return familyId <= 0 ? -1 : familyId;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsAction() {
        return isAction;
    }

    public int getAttachSize() {
        return attachSize;
    }

    private int attachSize;

    public List<PersonTrend> getRelatedCircles() {
        return relatedCircles;
    }

    public boolean isHot() {
        return isEssence == 1;
    }

    public PartyTask getDanceStep() {
        return danceStep;
    }

    public FamilyEntity getFamily() {
        return family;
    }

    public int getReward() {
        return reward;
    }

    public long getFriendUid() {
        return friendUid;
    }

    public boolean isCoin() {
        return isCoin;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getActionId() {
        return actionId;
    }

    public int getActionType() {
        return actionType;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public UserInfoEntity getActor() {
        return actor;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop ? 1 : 0;
    }

    private LoveEntity data;

    public LoveEntity getData() {
        return data;
    }

    public void setData(LoveEntity data) {
        this.data = data;
    }

    private UserInfoEntity actor;

    public long getCommentId() {
        return commentId;
    }

    public int getCheck() {
        return check;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCircleShowFlag(int circleShowFlag) {
        this.circleShowFlag = circleShowFlag;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public void setSelectedQuestions(List<Long> selectedQuestions) {
        this.selectedQuestions = selectedQuestions;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setDanceStep(PartyTask danceStep) {
        this.danceStep = danceStep;
    }

    public void setCoin(boolean coin) {
        isCoin = coin;
    }

    public void setRelatedCircles(List<PersonTrend> relatedCircles) {
        this.relatedCircles = relatedCircles;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setAttaches(List<Attach> attaches) {
        this.attaches = attaches;
    }

    public void setTasks(List<TrendTaskItem> tasks) {
        this.tasks = tasks;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    /**
     * Unboxes the Boolean, so passing null throws NullPointerException. true stores 1, which
     * isCpShowHide reads back as true.
     */
    public void setCpShowHide(Boolean cpShowHide) {
        circleHide = cpShowHide ? 1 : 0;
    }

}
