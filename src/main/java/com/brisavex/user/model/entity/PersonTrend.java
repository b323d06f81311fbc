/*
 * Holds one feed post and its related data: author, text, attachments, vote questions, recorded
 * tasks, family and report comments. Most getters return fields as stored; the rest derive answers
 * from them, reading integer flags where 1 means true, classifying attachments by their type code,
 * and caching two task results in fields that start at -1. like and setTop change only local
 * state. The inner Attach and Question classes are non-static, so each instance belongs to an
 * enclosing PersonTrend.
 */
package com.brisavex.user.model.entity;

import android.view.View;

import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.library.ResourceHelper;
import app.trend.action.MentionHelper;
import com.brisavex.model.entity.IEntity;
import com.brisavex.party.model.entity.PartyTask;
import com.brisavex.util.CollectionUtils;
import com.brisavex.util.StringUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PersonTrend implements IEntity {

    private long actionId;
    private String actionName;
    private int actionType;
    private UserInfoEntity actor;
    private int attachSize;
    private List<Attach> attaches;
    private UserInfoEntity author;
    private int check;
    private PersonTrend circle;
    private long circleId;
    private long commentCircleId;
    private long commentId;
    private int commentNum;
    private String content;
    private PartyTask danceStep;
    private UserInfoEntity.ExtendCard extendCard;
    private FamilyEntity family;
    private long familyId;
    private int hot;
    private int isAction;
    private int isEssence;
    private int isTop;
    private int isVote;
    private int likeFlag;
    private int likeNum;
    private String location;
    private long pick;
    private long pickStatus;
    private String publishTime;
    private long publishTimestamp;
    private int quesNum;
    private List<Question> questions;
    private int status;
    private int subActionId;
    private String title;
    private long uid;
    private long voteDeadLine;
    private int voteStatus;
    private int voteType;
    private boolean isShowTime;
    private String showTime;
    private String timeInfo;
    private List<TrendTaskItem> tasks;
    private int _type;

    /**
     * -1 marks a value not yet computed by getTaskFirstItem or isTaskComplete; after the first
     * call each keeps its value even if tasks is replaced.
     */
    private int taskFirstItem = -1;
    private int taskCompleteFlag = -1;

    private long sourceId;
    private List<PersonTrend> relatedCircles;

    private List<TrendTag> tags;

    // 举报评论相关
    private PersonTrend reportComment;

    private List<PersonTrend> rootReportComments;

    private UserInfoEntity reportCommenter;

    private long shareAmount;

    private List<Long> voteQuesIds;//投票选项Id

    public boolean playing;

    /**
     * The author may always delete; anyone else needs the post's familyId to be their own family
     * and a self member whose hasLv6Permission is true.
     */
    public boolean canDelete(){
        if(isMySelf()){
            return true;
        }
        FamilyEntity.Member selfMember = FamilyManager.Companion.getInstance().getSelfMember();
        if(!FamilyManager.Companion.getInstance().isMyFamily(familyId)){
            return false;
        }
        return selfMember != null && selfMember.hasLv6Permission();
    }

    public String extractContent(View contentView, ResultCallback<Void> onClick) {
        // The regex strips every <...> tag whose text holds no "alt_name" and keeps those that do,
        // so "<b>hi</b> <at alt_name=x>" becomes "hi <at alt_name=x>"; null or empty content gives
        // "".
        String tempContent = StringUtils.Companion.isNotEmpty(content) ? Pattern.compile("<((?!alt_name)[^>])+>",Pattern.CASE_INSENSITIVE).matcher(content).replaceAll(""):"";
        // The same trimmed text is shown through MentionHelper with the tags and click callback,
        // then returned.
        MentionHelper.display(contentView, tempContent.trim(), false, true, null, onClick, tags);
        return tempContent.trim();
    }

    public long getActionId() {
        return actionId;
    }

    public String getActionName() {
        // Wraps the name in 《 》 unless it already starts with 《 or ends with 》: "Song" becomes
        // "《Song》", while "《Song" comes back unchanged; null or empty is returned as is.
        if(StringUtils.Companion.isNotEmpty(actionName) && !actionName.startsWith("《") && !actionName.endsWith("》")){
            return "《"+actionName+"》";
        }
        return actionName;
    }

    public int getActionType() {
        return actionType;
    }

    public UserInfoEntity getActor() {
        return actor;
    }

    public int getAllVoteNum(){
        int allVoteNum = 0;
        // Sums every option's votes; a null or empty list gives 0.
        if(questions != null && questions.size() > 0){
            for(Question question : questions){
                allVoteNum += question.getVoteNum();
            }
        }
        return allVoteNum;
    }

    public int getAttachSize() {
        return attachSize;
    }

    public List<Attach> getAttaches() {
        return attaches;
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public int getCheck() {
        return check;
    }

    public PersonTrend getCircle() {
        return circle;
    }

    public long getCircleId() {
        return circleId;
    }

    public long getCommentId() {
        return commentId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public PartyTask getDanceStep() {
        return danceStep;
    }

    public UserInfoEntity.ExtendCard getExtendCard() {
        return extendCard;
    }

    public FamilyEntity getFamily() {
        return family;
    }

    public long getFamilyId(){
        // Non-positive ids read as -1, so 0 becomes -1; canDelete reads the raw field instead.
        return familyId > 0? familyId:-1;
    }

    public Attach getFirstAttach(){
        // Requires a non-empty attaches list; an empty one throws IndexOutOfBoundsException.
        return attaches.get(0);
    }

    public List<Attach> getImageAttachs() {
        // Types 1 and 5 count as images, as in Attach.isImage; each call builds a new list, empty
        // when nothing matches, and attaches must be non-null here as in the music, video and
        // voice lookups.
        List<Attach> attachesTemp = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.isImage()) {
                attachesTemp.add(attach);
            }
        }
        return attachesTemp;
    }

    public int getIsAction() {
        return isAction;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getLocation() {
        return location;
    }

    public Attach getMusicAttach() {
        // Returns the first music attachment in list order, or null when there is none.
        for (Attach attach: attaches) {
            if(attach.isMusic()){
                return attach;
            }
        }
        return null;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getPublishTimestamp() {
        return publishTimestamp;
    }

    public int getQuesNum() {
        return quesNum;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public List<PersonTrend> getRelatedCircles() {
        return relatedCircles;
    }

    public PersonTrend getReportComment() {
        return reportComment;
    }

    public UserInfoEntity getReportCommenter() {
        return reportCommenter;
    }

    public List<PersonTrend> getRootReportComments() {
        return rootReportComments;
    }

    public long getShareAmount() {
        return shareAmount;
    }

    public String getShowTime() {
        return showTime;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getStatus() {
        return status;
    }

    public List<TrendTag> getTags() {
        return tags;
    }

    public int getTaskFirstItem(){
        // Index of the first recorded task, or 0 when none is recorded; tasks must be non-null on
        // the first call.
        if(taskFirstItem == -1){
            taskFirstItem = 0;
            for(int i=0;i<tasks.size();i++){
                if(tasks.get(i).isRecorded()){
                    taskFirstItem = i;
                    break;
                }
            }
        }
        return taskFirstItem;
    }

    public List<TrendTaskItem> getTasks() {
        return tasks;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeInfo() {
        return "";
    }

    public String getTopContent(){
        // The label flips with isTop: one text while pinned, another while not.
        return isTop() ? "取消置顶":"置顶";
    }

    public int getType() {
        return _type;
    }

    public long getUid() {
        return uid;
    }

    public Attach getVideoAttach() {
        for (Attach attach : attaches) {
            if (attach.isVideo()) {
                return attach;
            }
        }
        return null;
    }

    public Attach getVoiceAttach() {
        for (Attach attach : attaches) {
            if (attach.isVoice()) {
                return attach;
            }
        }
        return null;
    }

    public List<Long> getVoteQuesIds() {
        return voteQuesIds;
    }

    public String getVoteTime() {
        return TimeUtil.getFormatDatetime(voteDeadLine);
    }

    public int getVoteType() {
        return voteType;
    }

    public boolean hasAudio(){
        return getVoiceAttach() != null;
    }

    public boolean hasImgs(){
        return getImageAttachs() != null && getImageAttachs().size() > 0;
    }

    public boolean hasReply(){
        return rootReportComments != null && rootReportComments.size() > 0;
    }

    public boolean isFamilyTrend(){
        return family != null;
    }

    public boolean isHot() {
        return isEssence == 1;
    }

    public boolean isLike() {
        return likeFlag == 1;
    }

    public boolean isMySelf(){
        return author != null && author.isMySelf();
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public boolean isStick() {
        return isTop == 1;
    }

    public boolean isTask(){
        return isAction == 4;
    }

    public int isTaskComplete(){
        // Codes: 1 when every recorded item has isBoy true, 2 when none does, 0 when both kinds
        // appear, nothing is recorded or tasks is null. Recorded boy, boy gives 1; boy, girl gives
        // 0.
        if(taskCompleteFlag == -1){
            if(tasks == null) {
                taskCompleteFlag = 0;
            }else{
                boolean hasBoy = false;
                boolean hasGirl = false;
                for(TrendTaskItem item : tasks){
                    if(item.isRecorded()){
                        if(!hasBoy && item.isBoy()){
                            hasBoy = true;
                        }else if(!hasGirl && !item.isBoy()){
                            hasGirl = true;
                        }
                    }
                }
                if(hasBoy && !hasGirl){
                    taskCompleteFlag = 1;
                }else if(!hasBoy && hasGirl){
                    taskCompleteFlag = 2;
                }else {
                    taskCompleteFlag = 0;
                }
            }
        }
        return taskCompleteFlag;
    }

    public boolean isTaskSing(){
        return isAction == 4 && actionType == 2;
    }

    public boolean isTop() {
        return isTop == 1;
    }

    public boolean isTopicSound(){
        // True only for isAction 3 with a danceStep whose answer type is anything but 1.
        if(isAction == 3 && danceStep != null && danceStep.getAnswerType() != 1){
            return true;
        }
        return false;
    }

    public boolean isTopicTruth(){
        return isAction == 3 && danceStep != null && danceStep.getType() == 1;
    }

    public boolean isTxtOnly(){
        // Text-only means not a vote, and no attachments, extend card or tasks.
        if(!isVote() && (attaches == null || attaches.size() == 0) && extendCard == null && !CollectionUtils.Companion.isNotEmpty(tasks)){
            return true;
        }
        return false;
    }

    public boolean isValidForCircleId() {
        return circleId > 0;
    }

    public boolean isVote() {
        return isVote == 1;
    }

    /**
     * Each call moves likeNum by one, so like(true) twice adds 2; callers should call it only when
     * the like state actually changes.
     */
    public void like(boolean shouldLike) {
        if(shouldLike){
            likeFlag = 1;
            likeNum += 1;
        }else {
            likeFlag = 0;
            likeNum -= 1;
        }
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAttaches(List<Attach> attaches) {
        this.attaches = attaches;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setDanceStep(PartyTask danceStep) {
        this.danceStep = danceStep;
    }

    public void setRelatedCircles(List<PersonTrend> relatedCircles) {
        this.relatedCircles = relatedCircles;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * This overload sets the flag read by isShowTime; the String overload sets the displayed text.
     */
    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setTasks(List<TrendTaskItem> tasks) {
        this.tasks = tasks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean shouldTop){
        this.isTop = shouldTop ? 1:0;
    }

    public void setType(int type) {
        this._type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVoteQuesIds(List<Long> voteQuesIds) {
        this.voteQuesIds = voteQuesIds;
    }

    /**
     * One media attachment; by the checks below, types 1 and 5 are images (5 also a GIF), 2 video,
     * 3 voice and 4 music.
     */
    public class Attach implements IEntity {

        private String address;
        private long attachId;
        private long circleId;
        private int index;
        private int length;
        private String musicName;
        private UserInfoEntity publisher;
        private String ratio;
        private int size;
        private String musicSize;
        private int status;
        private int type;

        public String getAddress() {
            return address;
        }

        public long getCircleId() {
            return circleId;
        }

        public int getIndex() {
            return index;
        }

        public int getLength() {
            return length;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getMusicSize() {
            // A null or empty size reads as "0.0".
            return StringUtils.Companion.isNotEmpty(musicSize) ? musicSize : "0.0";
        }

        public UserInfoEntity getPublisher() {
            return publisher;
        }

        public double getRatio() {
            // Null, unparseable or values of 0.01 and below all become 1: "1.78" gives 1.78,
            // "0.005" gives 1.
            double result;
            try {
                double value = Double.parseDouble(ratio);
                result = value > 0.01 ? value : 1;
            } catch (Exception e) {
                result = 1;
            }
            return result;
        }

        public int getSize() {
            return size;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public boolean isGif() {
            return type == 5 || StringUtils.Companion.isGifUrl(address);
        }

        public boolean isImage() {
            return type == 1 || type == 5 ;
        }

        public boolean isLoogPic() {
            // True when the ratio is below 90% of the screen's width over height: 1080 by 2160
            // gives 0.45, so a ratio of 0.4 qualifies. Multiplying by 0.9 first makes the division
            // floating point.
            return this.getRatio() < (0.9 * ResourceHelper.getInstance().getScreenWidth() / ResourceHelper.getInstance().getScreenHeight());
        }

        public boolean isMusic() {
            return type == 4;
        }

        public boolean isVideo() {
            return type == 2;
        }

        public boolean isVoice() {
            return type == 3;
        }
    }

    /**
     * One vote option with its count; setVoteNum lets the count change locally, and getAllVoteNum
     * sums these counts.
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
}
