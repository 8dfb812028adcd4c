/*
 * Holds one award row as two public strings, type and content; the no-arg constructor leaves both
 * null.
 */
package com.lorlaro.health.modules.breakThrough.bean;

public class AwardBean {
    public String awardType;
    public String awardContent;

    public AwardBean() {
    }

    public AwardBean(String awardType, String awardContent) {
        this.awardType = awardType;
        this.awardContent = awardContent;
    }
}
