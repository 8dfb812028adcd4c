/*
 * Response whose data maps an integer key to an inner map of integer keys to ArtPracticeBean
 * lists, with insertion order kept at both levels.
 */
package com.lorlaro.health.modules.performance.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SimulationAllQuestionAnalyzeResponse extends CallbackBaseResponse {

    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<ArtPracticeBean>>> data;
}
