/*
 * Holds an exam paper as loaded or graded: its id, score, rank and finish state, and its
 * questions, each with a list of options. Integer flags are exposed as booleans. Only the option's
 * selected flag can be written, so the answer screen records choices directly on the loaded paper.
 */
package com.brisavex.party.model.entity;

import com.brisavex.base.model.entity.IEntity;

import java.util.List;

public class PaperEntity implements IEntity {
    private long uid;
    private String finishTime;
    private int isFinish;
    private long paperId;
    private int rank;
    private int score;
    private List<Question> questions;

    public long getUid() {
        return uid;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public long getPaperId() {
        return paperId;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * A paper passes only at a score of exactly 100; 99 or any other value fails.
     */
    public boolean isPass() {
        return score == 100;
    }

    public static class Question implements IEntity {
        private String title;
        private long questionId;
        private int status;
        private int isMulti;
        private List<Option> options;

        public String getTitle() {
            return title;
        }

        public long getQuestionId() {
            return questionId;
        }

        public int getStatus() {
            return status;
        }

        public int getIsMulti() {
            return isMulti;
        }

        public List<Option> getOptions() {
            return options;
        }

        /**
         * The raw isMulti value is 1 for multiple choice; any other value, including 0, reads as
         * single choice.
         */
        public boolean isMulti() {
            return isMulti == 1;
        }
    }

    public static class Option implements IEntity {
        private String optionName;
        private long optionId;
        private long questionId;
        private int index;
        private int isAnswer;
        private int selected;

        public String getOptionName() {
            return optionName;
        }

        public long getOptionId() {
            return optionId;
        }

        public long getQuestionId() {
            return questionId;
        }

        public int getIndex() {
            return index;
        }

        public boolean isSelected() {
            return selected == 1;
        }

        /**
         * Stores true as 1 and false as 0, the same encoding that isSelected reads back.
         */
        public void setSelected(boolean select) {
            selected = select ? 1 : 0;
        }
    }
}
