package com.lorlaro.health.modules.simulation.vo.request;

import com.lorlaro.health.base.BaseRequest;

/**
 * Filter of the exam paper list (artStudentPackagePaper): subject, difficulty, textbook edition,
 * grade, semester and the exam package's source.
 */
public class GetExamRequest extends BaseRequest {
    public int stype;
    public int difficult;
    public int paper_range;
    public int grade;
    public int semester;
    public int expert_package_id;
}
