/*
 * Serializable pair of a question id and the answer given for it, built either empty or with both
 * values.
 */
package com.taldedor.ri.routinginspection.bean;

import java.io.Serializable;

public class AnswerSubmit implements Serializable {

    private String QuestionId;
    private String RealAnswer;

    public AnswerSubmit() {
    }

    /**
     * The parameters differ from the fields only in case, so the unqualified names on the left
     * assign the fields.
     */
    public AnswerSubmit(String questionId, String realAnswer) {
        QuestionId = questionId;
        RealAnswer = realAnswer;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String QuestionId) {
        this.QuestionId = QuestionId;
    }

    public String getRealAnswer() {
        return RealAnswer;
    }

    public void setRealAnswer(String RealAnswer) {
        this.RealAnswer = RealAnswer;
    }
}
