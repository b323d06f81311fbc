/*
 * Quiz paper as delivered to the client: its questions, each with options the user can mark, plus
 * the score, rank and finish time once it is submitted. Option.selected records the user's choice
 * as 1 or 0 through setSelected. isPass counts only a full score of 100 as passing.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import java.util.List;

public class PaperEntity implements IEntity {

    private long paperId;

    private int isFinish; //0-未提交，1-已提交

    private List<Question> questions;

    private int score; //交卷后才有

    private int rank; //评分 交卷后才有

    private long uid;

    private String finishTime; //完成时间

    public long getPaperId() {
        return paperId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public long getUid() {
        return uid;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public boolean isPass() {
        // Only exactly 100 passes: 99 fails, and so does an unsubmitted paper whose score is still
        // the int default 0.
        return score == 100;
    }

    public static class Question implements IEntity{
        private long questionId;

        private int isMulti; //是否是多选

        private String title;

        private int status;

        private List<Option> options;

        public boolean isMulti() {
            // Only the value 1 means multiple choice; any other value is treated as single choice.
            return isMulti == 1;
        }

        public long getQuestionId() {
            return questionId;
        }

        public String getTitle() {
            return title;
        }

        public List<Option> getOptions() {
            return options;
        }

        public int getStatus() {
            return status;
        }

        public int getIsMulti() {
            return isMulti;
        }
    }

    public static class Option implements IEntity {

        private long optionId;

        private long questionId;

        private String optionName;

        private int index; //选项顺序

        private int isAnswer; //是否是正确答案

        private int selected; //是否被选中 1-被选中，0-没被选

        public boolean isSelected() {
            return selected == 1;
        }

        public void setSelected(boolean selected) {
            // Converts the boolean back to the 1/0 encoding that isSelected reads.
            this.selected = selected ? 1 : 0;
        }

        public long getOptionId() {
            return optionId;
        }

        public long getQuestionId() {
            return questionId;
        }

        public String getOptionName() {
            return optionName;
        }

        public int getIndex() {
            return index;
        }

    }

}
