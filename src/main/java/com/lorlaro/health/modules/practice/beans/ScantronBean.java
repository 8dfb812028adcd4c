/*
 * Pairs a question_type code with a map from Integer to Integer, and prints both through toString.
 */
package com.lorlaro.health.modules.practice.beans;

import java.util.HashMap;

public class ScantronBean {
    public int question_type;
    public HashMap<Integer, Integer> hashMap;

    /**
     * Keeps the given map reference, so later changes by the caller show here.
     */
    public ScantronBean(int question_type, HashMap<Integer, Integer> hashMap) {
        this.question_type = question_type;
        this.hashMap = hashMap;
    }

    /**
     * Leaves question_type at 0 and hashMap null.
     */
    public ScantronBean() {
    }

    @Override
    public String toString() {
        return "ScantronBean{" +
                "question_type=" + question_type +
                ", hashMap=" + hashMap +
                '}';
    }
}
