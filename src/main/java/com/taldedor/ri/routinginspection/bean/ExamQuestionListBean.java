/*
 * Models a list of exam questions: the bean's data field holds a DataInfo with time values, a
 * count and a list of QuestionInfo entries, and each QuestionInfo carries its title, type, scores,
 * answers and answer options. Options come in two forms: the raw Ideas value, typed Object, and
 * ideaInfoList, a list of IdeaInfo key/value entries with a selection flag. Nothing in this file
 * converts one into the other, so whoever fills ideaInfoList must build it from Ideas. IdeaInfo is
 * a static nested class and can be built on its own, while DataInfo and QuestionInfo are inner
 * classes that need an enclosing ExamQuestionListBean.
 */
package com.taldedor.ri.routinginspection.bean;

import com.calrira.bean.BaseBean;

import java.util.List;

public class ExamQuestionListBean extends BaseBean {
    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    /**
     * Static, so new ExamQuestionListBean.IdeaInfo() works without an outer instance; key and
     * value start as empty strings rather than null, and isSelect starts false.
     */
    public static class IdeaInfo {
        private String key = "";
        private String value = "";
        /**
         * An int here, while QuestionInfo keeps its TrueFlag as a String; it reads 0 when never
         * set.
         */
        private int IsTrueFlag ;
        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Selection is a mutable flag kept on each option; setting one IdeaInfo does not clear the
         * others, so single-choice behaviour, if needed, has to be enforced by the caller.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        private boolean isSelect = false;

        public int getIsTrueFlag() {
            return IsTrueFlag;
        }

        public void setIsTrueFlag(int isTrueFlag) {
            IsTrueFlag = isTrueFlag;
        }

    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    public class DataInfo {

        private String datetime;
        private String time;
        /**
         * timestamp is a long, while datetime and time are separate Strings; none of the three is
         * derived from another here.
         */
        private long timestamp;
        /**
         * count is stored independently of list and is not kept equal to list.size().
         */
        private int count;
        private List<QuestionInfo> list;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<QuestionInfo> getList() {
            return list;
        }

        public void setList(List<QuestionInfo> list) {
            this.list = list;
        }


    }

    public class QuestionInfo {
        /**
         * QuestionId : 111
         * QuestionType : 单选题
         * WillScore : 8.00
         * QuestionTitle : 计数器是多功能数字表，其功能包括计数、计时、频率测量及自检等，但不能直接测量()。
         * Ideas : {"0":"频率","1":"周期","3":"脉冲宽度"}
         */

        private String QuestionId;
        private String QuestionType;
        /**
         * Scores are Strings, as in the sample value 8.00, so they must be parsed before summing:
         * two questions at 8.00 each reach 16.0 only after Double.parseDouble on each, while
         * string concatenation would give 8.008.00.
         */
        private String WillScore;
        private String RealScore;
        private String QuestionTitle;
        /**
         * Typed Object so it can hold whatever structure was assigned, such as the key-to-text
         * mapping in the sample above whose keys need not be consecutive (0, 1, 3); callers must
         * check its runtime type before casting.
         */
        private Object Ideas;
        /**
         * WillAnswer and RealAnswer are separate strings; whether an answer is right is carried in
         * TrueFlag and is not computed here by comparing them.
         */
        private String WillAnswer;
        private String RealAnswer;
        private String TrueFlag;
        private String Remark;
        /**
         * Null until setIdeaInfoList is called; the getter returns the stored reference, so adding
         * or selecting options through it changes this QuestionInfo.
         */
        private List<IdeaInfo> ideaInfoList;

        public String getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(String questionId) {
            QuestionId = questionId;
        }

        public String getQuestionType() {
            return QuestionType;
        }

        public void setQuestionType(String questionType) {
            QuestionType = questionType;
        }

        public String getWillScore() {
            return WillScore;
        }

        public void setWillScore(String willScore) {
            WillScore = willScore;
        }

        public String getQuestionTitle() {
            return QuestionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            QuestionTitle = questionTitle;
        }

        public Object getIdeas() {
            return Ideas;
        }

        public void setIdeas(Object ideas) {
            Ideas = ideas;
        }

        public List<IdeaInfo> getIdeaInfoList() {
            return ideaInfoList;
        }

        public void setIdeaInfoList(List<IdeaInfo> ideaInfoList) {
            this.ideaInfoList = ideaInfoList;
        }

        public int getWeida() {
            return weida;
        }

        public void setWeida(int weida) {
            this.weida = weida;
        }
        /**
         * weida, dadui and dacuo are plain int counters defaulting to 0; nothing in this class
         * increments them, so their values come only from the setters.
         */
        private int weida;

        public int getDadui() {
            return dadui;
        }

        public void setDadui(int dadui) {
            this.dadui = dadui;
        }

        public int getDacuo() {
            return dacuo;
        }

        public void setDacuo(int dacuo) {
            this.dacuo = dacuo;
        }

        private int dadui;
        private int dacuo;

        public String getRealScore() {
            return RealScore;
        }

        public void setRealScore(String realScore) {
            RealScore = realScore;
        }

        public String getRealAnswer() {
            return RealAnswer;
        }

        public void setRealAnswer(String realAnswer) {
            RealAnswer = realAnswer;
        }

        public String getTrueFlag() {
            return TrueFlag;
        }

        public void setTrueFlag(String trueFlag) {
            TrueFlag = trueFlag;
        }

        public String getWillAnswer() {
            return WillAnswer;
        }

        public void setWillAnswer(String willAnswer) {
            WillAnswer = willAnswer;
        }
        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

    }
}
