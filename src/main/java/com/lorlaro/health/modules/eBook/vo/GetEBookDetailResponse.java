/*
 * Holds a textbook's questions, reached through data, list and questions in turn. Any of the three
 * getters returns null when its level was never filled.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.google.gson.annotations.SerializedName;
import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.List;

/**
 * The content of a textbook (artStudentTextbookContent): data.list.questions."1" holds one list
 * of questions per unit.
 */
public class GetEBookDetailResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private QuestionsBean questions;

            public QuestionsBean getQuestions() {
                return questions;
            }

            public static class QuestionsBean {
                /**
                 * The JSON key "1" cannot be a Java field name, so the annotation maps it to _$1.
                 * The outer list is per unit and the inner one holds that unit's questions.
                 */
                @SerializedName("1")
                private List<List<ArtPracticeBean>> _$1;

                public List<List<ArtPracticeBean>> get_$1() {
                    return _$1;
                }
            }
        }
    }
}
