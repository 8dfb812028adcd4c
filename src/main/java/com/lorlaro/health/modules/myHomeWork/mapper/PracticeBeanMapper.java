/*
 * Converts a two-level map of homework questions into the same shape holding ArtPracticeBean
 * objects, so homework items can be given to the practice screens. The outer keys, inner keys and
 * list order are kept, because each new map is a LinkedHashMap filled in the source's iteration
 * order. Each question is copied field by field into a fresh bean.
 */
package com.lorlaro.health.modules.myHomeWork.mapper;

import com.lorlaro.health.modules.myHomeWork.bean.HomeWorkQuestions;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PracticeBeanMapper {

    /**
     * 将原有的bean转为ArtPracticeBean
     */
    public static LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<ArtPracticeBean>>> mapperLinkedHashMapPracticeBean(LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<HomeWorkQuestions>>> ols) {

        // The result is built anew and the input is only read. An empty outer map gives an empty
        // result, and an empty inner list gives an empty list under the same key.
        LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<ArtPracticeBean>>> nls = new LinkedHashMap<>();

        for (Integer k1 : ols.keySet()) {

            LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> subMap = new LinkedHashMap<>();

            for (Integer k2 : ols.get(k1).keySet()) {

                ArrayList<ArtPracticeBean> l1 = new ArrayList<>();

                ArrayList<HomeWorkQuestions> ls = ols.get(k1).get(k2);

                int size = ls.size();

                for (int i = 0; i < size; i++) {

                    HomeWorkQuestions ol = ls.get(i);

                    ArtPracticeBean nl = new ArtPracticeBean();

                    // question_type is turned from text into an int through StringUtils.parseInt,
                    // while the copied fields below are assigned as they are.
                    nl.question_type = StringUtils.parseInt(ol.question_type);
                    nl.answer_parse = ol.answer_parse;
                    nl.answer = ol.answer;
                    nl.answer_range = ol.answer_range;
                    nl.content = ol.content;
                    nl.create_account = ol.create_account;
                    nl.create_time = ol.create_time;
                    nl.creator = ol.creator;
                    nl.grade = ol.grade;
                    nl.id = ol.id;
                    nl.is_favorite = ol.is_favorite;
                    nl.paper_range = ol.paper_range;
                    nl.qid = ol.qid;
                    nl.semester = ol.semester;
                    nl.serial_number = ol.serial_number;
                    nl.question_score = ol.question_score;
                    // stype comes from the outer map key, not from the question, so every question
                    // found under key 3 gets stype 3.
                    nl.stype = k1;
                    nl.custom_select = ol.custom_select;

                    l1.add(nl);
                }

                subMap.put(k2, l1);
            }

            nls.put(k1, subMap);
        }

        return nls;
    }
}
