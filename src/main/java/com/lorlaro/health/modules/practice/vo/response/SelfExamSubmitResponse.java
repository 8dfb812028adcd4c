/*
 * Wraps a data object whose only value, record_id, is private and can be reached only through
 * SelfExam's getter and setter.
 */
package com.lorlaro.health.modules.practice.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

/**
 * 自考考试提交答案
 */
public class SelfExamSubmitResponse extends CallbackBaseResponse{
    /**
     * data : {"record_id":"..."}
     */

    public SelfExam data;

    /**
     * Non-static, so each instance is tied to an enclosing reply.
     */
    public class SelfExam
    {
        private String record_id;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }
    }

}
