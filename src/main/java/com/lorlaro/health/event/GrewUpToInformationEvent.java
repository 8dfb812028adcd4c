/*
 * Carries an int type, four profile strings and an fid string, all stored unchanged.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class GrewUpToInformationEvent extends BaseEvent {
        public int type;//类型
        public String schoolName;//学校名
        public String name;//学生名字
        public String gender;//性别
        public String headUrl;//头像
        public String fid;


        /**
         * The argument order is type, name, fid, schoolName, gender, headUrl, which differs from
         * the field order, so callers must follow this signature.
         */
        public GrewUpToInformationEvent(int type, String name,String fid, String schoolName, String gender, String headUrl) {
                this.type = type;
                this.name = name;
                this.fid = fid;
                this.schoolName = schoolName;
                this.gender = gender;
                this.headUrl = headUrl;
        }
}
