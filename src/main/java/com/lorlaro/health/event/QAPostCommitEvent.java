/*
 * Carries an int position, a content String, a to_user_name String and an int type.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class QAPostCommitEvent extends BaseEvent {

    public int position;
    public String content;
    public String to_user_name;
    public int type;

    /**
     * Leaves both Strings null and both ints at 0 until the public fields are assigned.
     */
    public QAPostCommitEvent() {
    }

    public QAPostCommitEvent(int position, String content, String to_user_name,int type) {
        this.position = position;
        this.content = content;
        this.to_user_name = to_user_name;
        this.type = type;
    }
}
