/*
 * Paged book list request that filters by type, grade, paper_range, stype and ttype, with page
 * starting at 1.
 */
package com.lorlaro.health.modules.eBook.vo;

import com.lorlaro.health.base.BaseRequest;

public class GetBookRequest extends BaseRequest {
    public int type;
    public int grade;
    public int paper_range;
    public int page = 1;
    public int stype;   //阶段
    public int ttype;   //第一行的类型（教材分类，教材）

}
