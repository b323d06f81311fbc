/*
 * Holds one page of market reward tasks: the task list, the page size and a string cursor for the
 * next page. Each task carries its author, pricing, timing and status fields plus a list of
 * attachments. Data is read through getters. The only task fields that can be changed are the task
 * finish time and the task status. Two methods turn continueType into display data, and isMineTask
 * compares the task's uid with the uid held by UserConfig.
 */
package com.brisavex.market.entity;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;

import java.util.List;

public class MarketEntity implements IEntity{

    private List<RewardTask> results;
    private int pageSize;
    /**
     * Paging cursor, returned unchanged by getNextStart; it is a string, while MarketTipEntity
     * keeps its cursor as an int.
     */
    private String nextSearchStart;

    public String getNextStart() {
        return nextSearchStart;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RewardTask> getResults() {
        return results;
    }

    /**
     * Inner (non-static) class, so every instance is tied to an enclosing MarketEntity instance;
     * AttachEntity is nested the same way inside RewardTask.
     */
    public class RewardTask implements IEntity{

        private int amount;
        private UserInfoEntity author;
        private String content;
        private int continueType;
        private long finishTime;
        private int hotFlag;
        private int identify;
        /**
         * isMineTask() does not read this field; it recomputes ownership from uid on each call.
         */
        private boolean isMineTask;
        private int needTime;
        private int office;
        private int price;
        private int priceType;  //价格类型
        private long publishTime; //发布时间
        private int status;
        private int taskId;
        private int taskStatus;
        private int taskType;
        private long uid;
        private List<AttachEntity> attaches;

        private String taskFinishTime;  //任务完成时间
        private String voiceFile;
        private int voiceLength;

        public int getAmount() {
            return amount;
        }

        public List<AttachEntity> getAttaches() {
            return attaches;
        }

        public UserInfoEntity getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public int getContinueType() {
            return continueType;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public int getHotFlag() {
            return hotFlag;
        }

        public int getIdentify() {
            return identify;
        }

        public int getNeedTime() {
            return needTime;
        }

        public int getOffice() {
            return office;
        }

        public int getPrice() {
            return price;
        }

        public int getPriceType() {
            return priceType;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTaskFinishTime() {
            return taskFinishTime;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public int getTaskType() {
            return taskType;
        }

        public long getUid() {
            return uid;
        }

        public String getVoiceFile() {
            return voiceFile;
        }

        public int getVoiceLength() {
            return voiceLength;
        }

        /**
         * 是否是自己发布的任务
         */
        public boolean isMineTask() {
            // Reads the uid from the UserConfig singleton at call time, so the result follows
            // whatever uid UserConfig holds at that moment, not the one present when the task was
            // loaded.
            return uid == UserConfig.getInstance().getUid();
        }  

        /**
         * 任务是否展示时间
         */
        public boolean isShowTime() {
            // True only for continueType 2 and 3, the same two values for which showTaskTime
            // returns non-empty text.
            return continueType == 2 || continueType == 3;
        }

        /**
         * This setter and setTaskStatus are the only mutators on a task, so status and finish-time
         * changes are applied to the existing object in place.
         */
        public void setTaskFinishTime(String taskFinishTime) {
            this.taskFinishTime = taskFinishTime;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        /**
         * Maps continueType to a refresh label: 2 gives the daily 24:00 update text, 3 the Sunday
         * 24:00 update text, and any other value (including 0) an empty string.
         */
        public String showTaskTime() {
            if(continueType == 2) {
                return "每日24:00更新";
            }else if(continueType == 3) {
                return "每周日24:00更新";
            }
            return "";
        }

        /**
         * Each attachment carries its own taskId and index; nothing here checks that taskId
         * matches the owning RewardTask or that the indices are unique or ordered.
         */
        public class AttachEntity implements IEntity{

            private String attach;
            private int index;
            private int taskId;
            private int type;

            public String getAttach() {
                return attach;
            }

            public int getIndex() {
                return index;
            }

            public int getTaskId() {
                return taskId;
            }

            public int getType() {
                return type;
            }
        }
    }
}
