/*
 * Holds a type name, a count and three index values, with a toString that prints all five.
 */
package com.lorlaro.health.modules.practice.beans;

public class PracticeTypeBean {
    public String name;
    public int count;
    public int gradeIndex;
    public int typeIndex;
    public int termIndex;

    /**
     * Starts name as an empty string rather than null, so toString prints name='' and every int
     * starts at zero.
     */
    public PracticeTypeBean() {
        name = "";
    }

    /**
     * Stores the arguments as given; name may be null here.
     */
    public PracticeTypeBean(String name, int count, int gradeIndex, int typeIndex, int termIndex) {
        this.name = name;
        this.count = count;
        this.gradeIndex = gradeIndex;
        this.typeIndex = typeIndex;
        this.termIndex = termIndex;
    }

    @Override
    public String toString() {
        return "PracticeTypeBean{" +
                "name='" + name + '\'' +
                ", count=" + count +
                ", gradeIndex=" + gradeIndex +
                ", typeIndex=" + typeIndex +
                ", termIndex=" + termIndex +
                '}';
    }
}
