package com.lorlaro.health.modules.practice.beans;

/**
 * One answer of the score_result JSON that a submission uploads: question id, sub-question id
 * ("-1" when none), question type, subjective/objective type (sType), time used, whether it was
 * answered, and the answer itself: "-1" when unanswered, otherwise a string or, by question type,
 * an UploadDragBean, a list of UploadFillInBean or a list of UploadSingBean.
 */
public class UploadNewAnswerBean {

    private String qid;
    private String subId;
    private int type;
    private int sType;
    private String usedtime;
    private boolean hasAns;
    private Object answer;

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setsType(int sType) {
        this.sType = sType;
    }

    public void setUsedtime(String usedtime) {
        this.usedtime = usedtime;
    }

    public void setHasAns(boolean hasAns) {
        this.hasAns = hasAns;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }
}
