/*
 * Bundles a student number, a room id and room name, a name and a teacher name, which one
 * constructor sets together.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ModifyStudentNoEvent extends BaseEvent {

    public ModifyStudentNoEvent(String student_no, int room_id, String room_name, String name, String teacher_name) {
        this.student_no = student_no;
        this.room_id = room_id;
        this.room_name = room_name;
        this.name = name;
        this.teacher_name = teacher_name;
    }

    /**
     * Leaves every String null and room_id at 0, the int default.
     */
    public ModifyStudentNoEvent() {
    }

    public String student_no;
    public int room_id;
    public String room_name;
    public String name;
    public String teacher_name;
}
