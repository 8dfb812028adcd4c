/*
 * Holds the pieces of one auxiliary book as data.list. Each piece has an id, a name, its text as
 * content and full_content, and a type, all kept as strings.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseResponse;

import java.util.List;

/**
 * The pieces of an auxiliary book (artStudentMaterialContent): data.list.
 */
public class GetAuxiliaryBookDetailResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every field stays null when the reply leaves it out. ttype is text, so compare it as a
         * string, not a number.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String content;
            private String full_content;
            private String ttype;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getFull_content() {
                return full_content;
            }

            public String getTtype() {
                return ttype;
            }
        }
    }
}
