/*
 * Holder for an error-question analysis request. Unlike the other requests here, it does not
 * extend BaseRequest and takes both homework ids as strings. It can be filled through the
 * constructor, or built empty and set field by field.
 */
package com.lorlaro.health.modules.myHomeWork.vo.request;

public class HomeworkErrorQuestionAnalyzeRequest {
    
    public int type;//错题分析 3
    public int id;//题库ID
    public int qid;//原题ID（没处理的ID）

    public String homework_id;//作业ID
    public String homework_record_id;//作业交卷记录ID

    public HomeworkErrorQuestionAnalyzeRequest(int type, int id, int qid, String homework_id, String homework_record_id) {
        this.type = type;
        this.id = id;
        this.qid = qid;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
    }

    public HomeworkErrorQuestionAnalyzeRequest() {
    }
}
