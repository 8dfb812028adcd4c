package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Practice questions loaded by type: data.practice_id and the questions by question type.
 */
public class LoadSpecifiedPracticeResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data {
        public String practice_id;
        public LinkedHashMap<Integer, ArrayList<ArtPracticeBean>> questions;
    }
}
