package com.lorlaro.health.modules.performance.vo.request;

import com.lorlaro.health.base.BaseRequest;
import com.lorlaro.health.common.enums.PracticeType;

public class PracticeErrorQuestionAnalyzeRequest extends BaseRequest {

    public int m_student_id;
    public PracticeType reqType;
    public String id;
    public int student_id;
    public int type;
    /**
     * The default -1 is the value for the first display of sub-questions, per the notes below;
     * otherwise set the main question id.
     */
    public int qid = -1;
//m_student_id	int	学生ID	否
//    reqType	object	练习类型	否
//    id	string	1)文章id
    // 2)篇章id
//    3)分类id
//    4)试卷id
//    5)模考id
//    student_id	int	学生ID	否
//    type	int	1)文章练习
//    2)篇章练习
//    3)分类练习
//    4)小考练习
//    5)模考练习（自招）
//    6)模考练习（校园）
//    qid	int	大题id
//    如果是第一次小题内的显示，传-1
//    其他传大题id
}
