/*
 * Holds a room id and name together with a student number, all three set by the constructor.
 */
package com.lorlaro.health.modules.personal.beans;

public class RoomBean {
    public int student_no;
    public int room_id;
    public String room_name;

    public RoomBean(int student_no, int room_id, String room_name) {
        this.student_no = student_no;
        this.room_id = room_id;
        this.room_name = room_name;
    }
}
