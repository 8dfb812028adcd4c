package com.lorlaro.health.modules.practice.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Creates a self-made exam paper (artStudentCreateSelfExamPaper): subject, grade, semester,
 * textbook edition, difficulty, package source, the music and art units ("" for all), and
 * paper_conf, the JSON of the chosen question types.
 */
public class CreatExamRequest extends BaseRequest {
    public int stype;
    public int grade;
    public int semester;
    public int paper_range;
    public int difficult;
    public int expert_package_id;
    public String unit;
    public String art_unit;
    public String paper_conf;
}
