package com.lorlaro.health.modules.simulation.vo.response;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The questions of a started exam paper, at the top level of the reply: paper_id and the
 * questions by subject, then by question type.
 */
public class LoadPracticeBeanResponse extends BaseResponse {
    public String paper_id;
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> questions;
}
