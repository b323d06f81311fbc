/*
 * Holds a post being composed: its text, an ordered list of attachments, tags, location, action
 * and task fields, and vote fields. The nested Attach type describes one media file by its path,
 * type code, clip length, position and aspect ratio. Editing code adds and removes attachments
 * through the list helpers, and flatAttach then prunes, reorders and renumbers them in place.
 * isInvalid and matchSensitiveWord each show a toast as a side effect whenever they return true.
 * Gson and Java serialization skip editDataList because it is transient.
 */
package com.brisavex.user.model.entity;

import android.graphics.BitmapFactory;

import com.google.gson.annotations.Expose;
import com.brisavex.library.ResourceHelper;
import com.brisavex.base.module.DataModule;
import com.brisavex.model.entity.IEntity;
import com.brisavex.util.CollectionUtils;
import com.brisavex.util.StringUtils;
import com.brisavex.view.richtext.RichTextEditor;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TrendEntity implements IEntity {
    private String content;
    private List<Attach> attaches = new ArrayList<>();

    private boolean upFamily;  // 是否显示在族邦
    @Expose(deserialize = false, serialize = false)
    private String mTitle;     // 帖子的标题
    private double lat;
    private double lnt;
    private String location;

    private int actionType;
    private String actionName;

    private long taskId;
    private long sourceId;
    private List<TrendTaskItem> tasks;
    private int isAction;

    //编辑器
    private transient List<RichTextEditor.EditData> editDataList;
    /**
     * Separate from mTitle, with its own getter and setter; only mTitle carries the Expose marks.
     */
    private String title;

    /**
     * Builds an entity for an action post. isAction is fixed to 4, and actionType is 2 when
     * isApply is true and 3 otherwise. A sourceId or taskId of zero or below is stored as -1, so a
     * taskId of 0 becomes -1 while 15 stays 15. The tasks list is kept by reference, so later
     * changes the caller makes to it show up here.
     */
    public static TrendEntity createActionEntity(long sourceId, boolean isApply, String actionName,long taskId,List<TrendTaskItem> tasks) {
        TrendEntity trendEntity= new TrendEntity();
        trendEntity.isAction=4;
        trendEntity.sourceId=sourceId<=0?-1:sourceId;
        trendEntity.actionType=isApply?2:3;
        trendEntity.actionName=actionName;
        trendEntity.taskId=taskId<=0?-1:taskId;
        trendEntity.tasks=tasks;
        return trendEntity;
    }

    /**
     * One attachment. type holds one of the PUBLISH_ codes, which the factory methods set and the
     * isImage, isVoice and isGif checks read. length is set for voice clips, index is the 1-based
     * position assigned by flatAttach, and ratio is width divided by height for images.
     */
    public static class Attach implements IEntity {

        public static final int UPLOAD_PHOTO = 1;
        public static final int UPLOAD_VEDIO = 6;
        public static final int UPLOAD_AUDIO = 2;
        public static final int UPLOAD_GIF = 5;


        public static final int PUBLISH_PHOTO = 1;
        public static final int PUBLISH_VEDIO = 2;
        public static final int PUBLISH_VOICE = 3;
        public static final int PUBLISH_MUSIC = 4;
        public static final int PUBLISH_GIF = 5;


        private String address;
        private int length;
        private int index;
        private int type;
        private double ratio;    //图片宽高比
        private long musicId;

        public Attach(String address, int type, double ratio) {
            this.address = address;
            this.type = type;
            this.ratio = ratio;
        }


        /**
         * Leaves ratio at 0.0 and length at 0; getVoiceAttach uses this constructor and sets the
         * length afterwards.
         */
        public Attach(String address, int type) {
            this.address = address;
            this.type = type;
        }

        /**
         * With inJustDecodeBounds set, decodeFile reads only the image header into outWidth and
         * outHeight and allocates no pixels, so a large photo costs no bitmap memory here.
         */
        public static Attach getImageAttach(String address) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(address, options);
            double width;
            // The aspect ratio keeps its fraction, e.g. 1080x720 gives 1.5. A file
            // that cannot be decoded leaves outHeight at 0, so the ratio falls back to 1 instead
            // of dividing by zero.
            if (options.outHeight == 0) {
                width = 1;
            } else {
                width = (double) options.outWidth / options.outHeight;
            }

            // The stored ratio is rounded to two decimals, such as 1.5 or 0.75.
            BigDecimal bd = new BigDecimal((double) width);
            // ROUND_HALF_UP to two places turns a 16:9 ratio of 1.777... into 1.78 and a 4:3 ratio
            // of 1.333... into 1.33.
            BigDecimal setScale = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            double num = setScale.doubleValue();

            return new Attach(address, Attach.PUBLISH_PHOTO, num);
        }

        /**
         * Uses the same measuring and rounding as getImageAttach but tags the result PUBLISH_GIF,
         * so isGif is true for it and isImage is false.
         */
        public static Attach getGifAttach(String address) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(address, options);
            double width;
            // As in getImageAttach, an undecodable file leaves outHeight at 0, so the ratio falls
            // back to 1 instead of dividing by zero.
            if (options.outHeight == 0) {
                width = 1;
            } else {
                width = (double) options.outWidth / options.outHeight;
            }


            BigDecimal bd = new BigDecimal((double) width);
            BigDecimal setScale = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            double num = setScale.doubleValue();

            return new Attach(address, Attach.PUBLISH_GIF, num);
        }

        /**
         * Voice attachments keep a ratio of 0. The length is stored as given, and no unit is
         * checked here.
         */
        public static Attach getVoiceAttach(String address, int length) {
            Attach attach = new Attach(address, Attach.PUBLISH_VOICE);
            attach.setLength(length);
            return attach;
        }

        /**
         * Checks the disk on every call rather than caching the result; flatAttach uses it to drop
         * attachments whose files are gone.
         */
        public boolean exists() {
            File f = new File(address);
            return f.exists();
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPhotoScale(float ratio) {
            this.ratio = ratio;
        }

        public double getPhotoScale() {
            return ratio;
        }

        /**
         * A GIF is not counted as an image by this check, so callers who want both kinds use the
         * entity's getImageAttach.
         */
        public boolean isImage() {
            return type == PUBLISH_PHOTO;
        }

        public boolean isVoice() {
            return type == PUBLISH_VOICE;
        }

        public boolean isGif() {
            return type == PUBLISH_GIF;
        }

        public long getMusicId() {
            return musicId;
        }

        public void setMusicId(long musicId) {
            this.musicId = musicId;
        }
    }

    private List<TrendTag> tags = new ArrayList<>();
    @Expose(deserialize = false, serialize = false)
    private long mFamilyId;    // 族邦Id
    @Expose(deserialize = false, serialize = false)
    private List<Long> atUids = new ArrayList<>();
    @Expose(deserialize = false, serialize = false)
    private List<Long> atFamilys = new ArrayList<>();
    @Expose(deserialize = false, serialize = false)
    private List<String> voteQuestions = new ArrayList<>();
    @Expose(deserialize = false, serialize = false)
    private String voteDeadLine;
    @Expose(deserialize = false, serialize = false)
    private int voteType;

    private int isVote;

    public TrendEntity() {
        super();
    }

    /**
     * True only when there are no attachments and the text is non-empty, so text plus one photo
     * gives false.
     */
    public boolean onlyContent() {
        return attaches.isEmpty() && StringUtils.StringUtilsHelper.isNotEmpty(content);
    }

    public boolean isInvalid() {
        // A post counts as empty only when both the text is empty and there are no attachments;
        // either one alone is enough. The toast is shown on every call that finds it empty, so
        // calling twice shows it twice.
        boolean invalid = StringUtils.StringUtilsHelper.isEmpty(content) && attaches.isEmpty();
        if (invalid) {
            CollectionUtils.ActivityChecker.showToast("没有检测到可发布的内容");
        }
        return invalid;
    }
    /**
     * 匹配敏感词
     */
    public boolean matchSensitiveWord() {
        // Checks the content through the shared DataModule with the fixed arguments 5, false and
        // -1L. On a match it shows a toast taken from a string resource and returns true.
        boolean b = DataModule.INSTANCE.checkSensitiveWord(content, 5, false, -1L);
        if (b) {
            CollectionUtils.ActivityChecker.showToast(ResourceHelper.getInstance().getString(2131820708));
        }
        return b;
    }

    public void clearAttach() {
        // The null guard covers a list replaced with null through setAttaches.
        if (attaches != null)
            attaches.clear();
    }

    public void addAttach(Attach attach) {
        attaches.add(attach);
    }

    public void addAttach(int pos, Attach attach) {
        attaches.add(pos, attach);
    }

    /**
     * Matches addresses by exact string, so two different paths to the same file do not match.
     * Only the first match is removed, and any later duplicates stay. The removal happens after
     * the loop because removing inside the for-each would throw ConcurrentModificationException.
     */
    public void removeAttach(String address) {
        Attach removeAttach = null;
        for (Attach attach : attaches) {
            if (attach.address.equals(address)) {
                removeAttach = attach;
                break;
            }
        }

        if (removeAttach != null) {
            attaches.remove(removeAttach);
        }
    }

    /**
     * Collects the images first and removes them in one call, which avoids changing the list while
     * iterating it. GIFs stay. removeAll matches by identity, since Attach does not override
     * equals.
     */
    public void removeImageAttach() {
        List<Attach> imageAttaches = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.isImage()) {
                imageAttaches.add(attach);
            }

        }

        attaches.removeAll(imageAttaches);
    }

    public void removeAudioAttach() {
        List<Attach> removeAttaches = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.isVoice()) {
                removeAttaches.add(attach);
            }
        }

        attaches.removeAll(removeAttaches);
    }

    /**
     * Keeps at most one voice attachment: any existing ones are removed first, and the new one
     * goes to index 0, ahead of every image.
     */
    public void addAudioAttach(Attach attach) {
        removeAudioAttach();

        addAttach(0, attach);
    }

    /**
     * Returns the first voice attachment in list order, or null if there is none; null entries are
     * skipped.
     */
    public Attach getAudioAttach() {
        for (Attach attach : attaches) {
            if (attach != null && attach.isVoice()) {
                return attach;
            }
        }
        return null;
    }

    /**
     * 返回（图片/动图）列表
     */
    public List<Attach> getImageAttach() {
        // The returned list is newly built, so adding to or removing from it leaves the entity's
        // list unchanged. The Attach objects themselves are shared.
        List<Attach> imageAttaches = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.isImage() || attach.isGif()) {
                imageAttaches.add(attach);
            }
        }

        return imageAttaches;
    }

    /**
     * 返回扁平化的附件列表
     * 主要是语音音频放在了第一顺位（如果有的话）
     * 音频/图片/动图 扁平化的个数
     */
    public int[] flatAttach() {
        // Holds the counts of voice, image and GIF attachments kept, in that order. Attachments
        // whose files are missing, or whose type matches none of the three checks, are dropped.
        // Only the first voice clip is kept. For example, voice, photo, gif, photo, voice becomes
        // voice, photo, photo, gif with indexes 1 to 4 and counts {1, 2, 1}.
        int[] counts = {0, 0, 0};
        List<Attach> audioAttaches = new ArrayList<>();
        List<Attach> imageAttaches = new ArrayList<>();
        List<Attach> gifAttaches = new ArrayList<>();
        for (Attach attach : attaches) {
            if (!attach.exists()) {
                continue;
            }

            if (attach.isVoice()) {
                audioAttaches.add(attach);
            } else if (attach.isImage()) {
                imageAttaches.add(attach);
            } else if(attach.isGif()){
                gifAttaches.add(attach);
            }
        }

        // Clearing loses nothing, because every attachment being kept is already held in the three
        // local lists.
        attaches.clear();

        if (audioAttaches.size() > 0) {
            attaches.add(audioAttaches.get(0));
            counts[0] = 1;
        }
        attaches.addAll(imageAttaches);
        counts[1] = imageAttaches.size();

        attaches.addAll(gifAttaches);
        counts[2] = gifAttaches.size();

        // Indexes start at 1 and follow the new order, overwriting any index set earlier.
        for (int i = 0; i < attaches.size(); i++) {
            attaches.get(i).setIndex(i + 1);
        }
        return counts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Long> getAtUids() {
        return atUids;
    }

    public void setAtUids(List<Long> atUids) {
        this.atUids = atUids;
    }

    public List<Attach> getAttaches() {
        return attaches;
    }

    /**
     * Stores the caller's list itself, so the entity and the caller share later edits to it.
     */
    public void setAttaches(List<Attach> attaches) {
        this.attaches = attaches;
    }


    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public long getmFamilyId() {
        return mFamilyId;
    }

    public void setmFamilyId(long mFamilyId) {
        this.mFamilyId = mFamilyId;
    }

    public boolean isUpFamily() {
        return upFamily;
    }

    public void setUpFamily(boolean upFamily) {
        this.upFamily = upFamily;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLnt(double lnt) {
        this.lnt = lnt;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
    public String getVoteDeadLine() {
        return voteDeadLine;
    }

    public void setVoteDeadLine(String voteDeadLine) {
        this.voteDeadLine = voteDeadLine;
    }

    public List<String> getVoteQuestions() {
        return voteQuestions;
    }

    public void setVoteQuestions(List<String> voteQuestions) {
        this.voteQuestions = voteQuestions;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public int getActionType() {
        return actionType;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public int getIsAction() {
        return isAction;
    }

    public void setIsAction(int isAction) {
        this.isAction = isAction;
    }

    public List<TrendTaskItem> getTasks() {
        return tasks;
    }

    public void setTasks(List<TrendTaskItem> tasks) {
        this.tasks = tasks;
    }

    public List<TrendTag> getTags() {
        return tags;
    }

    public void setTags(List<TrendTag> tags) {
        this.tags = tags;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<Long> getAtFamilys() {
        return atFamilys;
    }

    public void setAtFamilys(List<Long> atFamilys) {
        this.atFamilys = atFamilys;
    }

    /**
     * Held only in memory: because the field is transient, Gson and Java serialization leave it
     * out.
     */
    public List<RichTextEditor.EditData> getEditDataList() {
        return editDataList;
    }

    public void setEditDataList(List<RichTextEditor.EditData> editDataList) {
        this.editDataList = editDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
