/*
 * Carries the three strings that one BreakThroughHonorTipAdapter row displays; all three start
 * null.
 */
package com.lorlaro.health.modules.breakThrough.bean;

public class BreakThroughHonorTipBean {
    //名称  升级信息   降步信息
    public String dropHonor;
    public String honhrName;
    public String upHonor;

}
