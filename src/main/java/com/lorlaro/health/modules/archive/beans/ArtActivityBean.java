package com.lorlaro.health.modules.archive.beans;

import java.util.List;

/**
 * An art activity (data of artStudentActivityDetail). Times are in seconds;
 * evaluation_upload_etime closes the upload of works. stype 1 music, otherwise art; otype 1 lists
 * the joining classes in one column. grades holds, per grade, the label path of the activity.
 */
public class ArtActivityBean {
    public String title;
    public String content;
    public String img_url;
    public String organizer;
    public String address;
    public int stype;
    public int otype;
    public int stage;
    public long create_time;
    public long stime;
    public long etime;
    public long evaluation_upload_etime;
    public List<String> room_names;
    public List<GradesBean> grades;

    public static class GradesBean {
        private String grade;
        private List<TagsBean> tags;

        public String getGrade() {
            return grade;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            private String tag_id;
            private String tag_name;

            public String getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
