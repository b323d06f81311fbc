/*
 * Collects everything needed to publish a post: text, title, attachments, tags, action and task
 * data, vote data, family sharing, location, visibility and mention ids. Attach describes one file
 * whose type code marks it as image (1), voice (3) or gif (5); PhotoFile pairs an original path
 * with a compressed copy. While editing, attachments are added and removed. flatAttach then drops
 * missing files, keeps one voice clip first, and numbers the rest, while isInvalid and
 * matchSensitiveWord check the content. editDataList is transient, so Gson and Java serialization
 * skip it.
 */
package com.brisavex.trend.model.entity;

import android.graphics.BitmapFactory;

import com.google.gson.annotations.Expose;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.trend.TrendTag;
import com.brisavex.base.model.entity.trend.TrendTaskItem;
import com.brisavex.base.module.DataModule;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.file.FileUtil;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.view.text.rich.RichTextEditor;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数据组合类
 */
public class TrendParams implements IEntity {

    /**
     * Type is 1 for image, 3 for voice, 5 for gif; the is* checks below rely on these codes, and
     * any other code matches none of them.
     */
    public static class Attach implements IEntity {
        public Attach(String address, int type, double i) {
            this.address = address;
            this.type = type;
            this.ratio = i;
        }

        /**
         * Leaves ratio at 0, as with voice attachments.
         */
        public Attach(String address, int type) {
            this.address = address;
            this.type = type;
        }

        private String address;// 链接/地址
        private int type;// 类型 1是图片 3是音频 5是动图

        private float musicSize;
        private int length;
        private int index;// 附件序号

        private double ratio;// 宽/高比

        private long musicId;

        /**
         * 是否存在
         */
        public boolean exists() {
            // Checks a local file path; an address that is not an existing file reports false, and
            // flatAttach then drops it.
            return new File(address).exists();
        }

        /**
         * @return 判断是否是图片
         */
        public boolean isImage() {
            return this.type == 1;
        }

        /**
         * @return 判断是否是动图
         */
        public boolean isGif() {
            return this.type == 5;
        }

        /**
         * @return 判断是否是音频
         */
        public boolean isVoice() {
            return this.type == 3;
        }

        /**
         * @return 获取宽/高比
         */
        public double getRatio() {
            return ratio;
        }

        /**
         * @param ratio 设置宽/高比
         */
        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        /**
         * 获取静态图宽高的比例
         */
        public static Attach getImageAttach(String path) {
            // inJustDecodeBounds reads only the dimensions into options, without loading pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Defaults to 1 when the height reads 0, which avoids dividing by zero.
            double ratio = 1;
            if (options.outHeight != 0) {
                ratio = (double) options.outWidth / options.outHeight;
            }
            BigDecimal db = new BigDecimal(ratio);
            // The ratio is rounded half up to two decimals: for example, 1080 by 1920 gives
            // 0.5625, then 0.56; 4 by 3 gives 1.333…, then 1.33.
            ratio = db.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return new Attach(path, 1, ratio);
        }

        /**
         * 获取动图宽高的比例
         */
        public static Attach getGifAttach(String path) {
            // Measures the file the same way as getImageAttach, but tags the result as type 5.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            double ratio = 1;
            if (options.outHeight != 0) {
                ratio = (double) options.outWidth / options.outHeight;
            }
            BigDecimal db = new BigDecimal(ratio);
            ratio = db.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return new Attach(path, 5, ratio);
        }


        /**
         * Voice attachments store a length and leave ratio at 0.
         */
        public static Attach getVoiceAttach(String path, int length) {
            Attach attach = new Attach(path, 3);
            attach.setLength(length);
            return attach;
        }

        // Getter/Setter

        /**
         * @return 获取当前音乐的id
         */
        public long getMusicId() {
            return musicId;
        }

        /**
         * @param musicId 设置当前音乐的id
         */
        public void setMusicId(long musicId) {
            this.musicId = musicId;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public float getMusicSize() {
            return musicSize;
        }

        public void setMusicSize(float musicSize) {
            this.musicSize = musicSize;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Another view of ratio; setPhotoScale widens its float argument into the same field.
         */
        public double getPhotoScale() {
            return this.ratio;
        }

        public void setPhotoScale(float scale) {
            this.ratio = scale;
        }
    }

    /**
     * 自定义图片类
     */
    public static class PhotoFile implements IEntity {
        /**
         * ratio stays 0 until a caller sets it.
         */
        public String originPath;
        public String compressPath;
        public double ratio = 0;// 长宽比

        /**
         * 获取最终地址
         */
        public String getFinalPath() {
            // The compressed copy is used only when its path is non-blank and the file exists;
            // otherwise originPath is returned, even if it is null.
            if (StringUtil.INSTANCE.isNotBlank(compressPath) && new File(compressPath).exists()) {
                return compressPath;
            }
            return originPath;
        }

        /**
         * 删除数据
         */
        public void delete() {
            // Deletes only the compressed copy; the original file is never touched.
            if (StringUtil.INSTANCE.isNotBlank(compressPath)) {
                FileUtil.INSTANCE.deleteFileAt(compressPath);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Field
    //////////////////////////////////////////////////////////////////////////////////////////

    // 动态内容
    private String content;// 内容
    private String title;// 动态标题
    /**
     * getAttaches returns this list itself, so changes made by a caller apply here too.
     */
    private List<Attach> attaches = new ArrayList<>();// 图片和录音的附件
    private List<TrendTag> tags = new ArrayList<>();// 标签

    // 动态类型
    private int isAction = 0;
    private int actionType;// 活动类型
    private String actionName;// 活动名称
    private long taskId;// 任务对应id
    private List<TrendTaskItem> tasks;// 任务内容

    // 话题数据
    private long sourceId;// 动态来源id
    private long friendUid;// 好友的uid


    // 投票数据
    @Expose(serialize = false, deserialize = false)
    private int voteType;// 投票 类型
    @Expose(serialize = false, deserialize = false)
    private int isVote = 0;// 是否投票动态
    @Expose(serialize = false, deserialize = false)
    private List<String> voteQuestions = new ArrayList<>();// 投票 问题
    @Expose(serialize = false, deserialize = false)
    private String voteDeadLine;// 投票 截止日期


    // 是否共享到家族
    private boolean upFamily;
    @Expose(serialize = false, deserialize = false)
    private long mFamilyId;// 家族id
    @Expose(serialize = false, deserialize = false)
    private String mTitle;// 家族名字


    // 位置信息
    private double lat;
    private double lnt;
    private String location;

    /**
     * Visibility setting, stored as given.
     */
    private int checkAuthority; // 可见权限
    @Expose(serialize = false, deserialize = false)
    private List<Long> atUids = new ArrayList<>();
    @Expose(serialize = false, deserialize = false)
    private List<Long> atFamilys = new ArrayList<>();

    // 持有其他数据
    private transient List<RichTextEditor.EditData> editDataList;// 原生的数据

    //////////////////////////////////////////////////////////////////////////////////////////
    // Other Method
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 创建活动动态参数，非正数的 id 记为 -1
     */
    public static TrendParams createActionEntity(long sourceId, boolean isTypeTwo, String actionName, long taskId,
                                                 List<TrendTaskItem> tasks) {
        TrendParams params = new TrendParams();
        // Action posts use isAction 4, while the field starts at 0 for other posts. actionType is
        // 2 when isTypeTwo is true and 3 otherwise.
        params.isAction = 4;
        // For example, a sourceId of 0 becomes -1, while a taskId of 25 stays 25.
        params.sourceId = sourceId <= 0L ? -1L : sourceId;
        params.actionType = isTypeTwo ? 2 : 3;
        params.actionName = actionName;
        params.taskId = taskId <= 0L ? -1L : taskId;
        params.tasks = tasks;
        return params;
    }

    // 内容编辑相关

    public void addAttach(Attach attach) {
        this.attaches.add(attach);
    }

    /**
     * Removing every voice clip before inserting at index 0 keeps at most one clip, always first.
     */
    public void addAudioAttach(Attach audioAttach) {
        removeAudioAttach();
        addAttach(0, audioAttach);
    }

    /**
     * 整理附件：去掉不存在的文件，按音频、图片、Gif 排序并编号
     *
     * @return [音频数量, 图片数量, Gif数量]
     */
    public int[] flatAttach() {
        // For example, [image A, voice V1, gif G, voice V2, image B whose file is missing] becomes
        // [V1, A, G] with indexes 1, 2 and 3, and the result is [1, 1, 1]. Attachments with any
        // other type code are dropped as well.
        List<Attach> audioAttach = new ArrayList<>();
        List<Attach> imageAttach = new ArrayList<>();
        List<Attach> gifAttach = new ArrayList<>();
        for (Attach attach : attaches) {
            if (!attach.exists()) {
                continue;
            }
            if (attach.isVoice()) {
                audioAttach.add(attach);
            } else if (attach.isImage()) {
                imageAttach.add(attach);
            } else if (attach.isGif()) {
                gifAttach.add(attach);
            }
        }
        // The list can be cleared safely here because the three buckets already hold the kept
        // references.
        this.attaches.clear();
        int[] res = new int[]{0, 0, 0};
        if (audioAttach.size() > 0) {// 只保留一个语音
            this.attaches.add(audioAttach.get(0));
            res[0] = 1;
        }
        this.attaches.addAll(imageAttach);
        res[1] = imageAttach.size();
        this.attaches.addAll(gifAttach);
        res[2] = gifAttach.size();

        // 给附件编号
        for (int i = 0, size = this.attaches.size(); i < size; i++) {
            // Indexes are 1-based and follow the final order.
            Attach attach = this.attaches.get(i);
            attach.setIndex(i + 1);
        }
        return res;
    }

    /**
     * Returns the first voice attachment, or null if there is none; null entries are skipped here,
     * unlike in the other loops.
     */
    public Attach getAudioAttach() {
        for (Attach attach : attaches) {
            if (attach != null) {
                if (attach.isVoice()) {
                    return attach;
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list of the images and gifs in current order, so editing it does not change
     * attachments.
     */
    public List<Attach> getImageAttach() {
        List<Attach> imageAttachs = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.isImage() || attach.isGif()) {
                imageAttachs.add(attach);
            }
        }
        return imageAttachs;
    }

    public boolean isInvalid() {
        // Attachments count even if their files are missing, since only flatAttach drops those.
        // When the post is invalid, a toast is shown as a side effect.
        if (StringUtil.INSTANCE.isBlank(content) && !(attaches.size() > 0)) {
            CommUtil.INSTANCE.showToast("没有检测到可发布的内容");
            return true;
        }
        return false;
    }

    public void removeAttach(String addr) {
        Attach removeAddr = null;
        // Only the first attachment with an equal address is removed; duplicates stay.
        for (Attach item : attaches) {
            if (item.address.equals(addr)) {
                removeAddr = item;
                break;
            }
        }
        if (removeAddr != null) {
            attaches.remove(removeAddr);
        }
    }

    /**
     * Matches are collected first and removed afterwards, because removing during the for-each
     * loop would throw ConcurrentModificationException.
     */
    public void removeAudioAttach() {
        List<Attach> removeList = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.isVoice()) {
                removeList.add(attach);
            }
        }
        attaches.removeAll(removeList);
    }

    /**
     * Removes type 1 only; gifs stay.
     */
    public void removeImageAttach() {
        List<Attach> removeList = new ArrayList<>();
        for (Attach attach : attaches) {
            if (attach.isImage()) {
                removeList.add(attach);
            }
        }
        attaches.removeAll(removeList);
    }

    /**
     * Index 0 is always valid; an index beyond the list size throws IndexOutOfBoundsException.
     */
    public void addAttach(int index, Attach attach) {
        this.attaches.add(index, attach);
    }


    /**
     * The null check covers a list cleared to null through setAttaches.
     */
    public void clearAttach() {
        if (this.attaches != null) {
            this.attaches.clear();
        }
    }

    // Getter/Setter

    public String getActionName() {
        return actionName;
    }

    public int getActionType() {
        return actionType;
    }

    public List<Long> getAtFamilys() {
        return atFamilys;
    }

    public List<Long> getAtUids() {
        return atUids;
    }

    public List<Attach> getAttaches() {
        return attaches;
    }

    public int getCheckAuthority() {
        return checkAuthority;
    }

    public String getContent() {
        return content;
    }

    public List<RichTextEditor.EditData> getEditDataList() {
        return editDataList;
    }

    public long getFriendUid() {
        return friendUid;
    }

    public int getIsAction() {
        return isAction;
    }

    public int getIsVote() {
        return isVote;
    }

    public String getLocation() {
        return location;
    }

    public long getSourceId() {
        return sourceId;
    }

    public List<TrendTag> getTags() {
        return tags;
    }

    public long getTaskId() {
        return taskId;
    }

    public List<TrendTaskItem> getTasks() {
        return tasks;
    }

    public String getTitle() {
        return title;
    }

    public String getVoteDeadLine() {
        return voteDeadLine;
    }

    public List<String> getVoteQuestions() {
        return voteQuestions;
    }

    public int getVoteType() {
        return voteType;
    }

    public long getmFamilyId() {
        return mFamilyId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public boolean isUpFamily() {
        return upFamily;
    }

    /**
     * True only for text with no attachments at all.
     */
    public boolean onlyContent() {
        return attaches.size() == 0 && StringUtil.INSTANCE.isNotBlank(content);
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAtFamilys(List<Long> atFamilys) {
        this.atFamilys = atFamilys;
    }

    public void setAtUids(List<Long> atUids) {
        this.atUids = atUids;

    }

    /**
     * Replaces the list reference; later add, remove and flatAttach calls act on this list.
     */
    public void setAttaches(List<Attach> attaches) {
        this.attaches = attaches;
    }

    public void setCheckAuthority(int checkAuthority) {
        this.checkAuthority = checkAuthority;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditDataList(List<RichTextEditor.EditData> editDataList) {
        this.editDataList = editDataList;
    }


    /**
     * The Long argument is unboxed, so a null throws NullPointerException.
     */
    public void setFriendUid(Long friendUid) {
        this.friendUid = friendUid;
    }

    public void setIsAction(int isAction) {
        this.isAction = isAction;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLnt(double lnt) {
        this.lnt = lnt;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setTags(List<TrendTag> tags) {
        this.tags = tags;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTasks(List<TrendTaskItem> tasks) {
        this.tasks = tasks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpFamily(boolean upFamily) {
        this.upFamily = upFamily;
    }

    public void setVoteDeadLine(String voteDeadLine) {
        this.voteDeadLine = voteDeadLine;
    }

    public void setVoteQuestions(List<String> voteQuestions) {
        this.voteQuestions = voteQuestions;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public void setmFamilyId(long mFamilyId) {
        this.mFamilyId = mFamilyId;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    // 检查内容是否包含敏感词
    public boolean matchSensitiveWord() {
        // Returns whatever DataModule's check reports for the content, with the arguments shown.
        boolean isSensitive = DataModule.INSTANCE.checkSensitiveWord(content, 5, true, -1L);
        if (isSensitive) {
            return true;
        }
        return false;
    }
}
