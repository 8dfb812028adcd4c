/*
 * A plain holder for one name and content text pair, as shown by GrowGridBillAdapter.
 */
package com.lorlaro.health.modules.myHomeWork.bean;

public class GrowBillGridBean {

    public String name;
    public String content;

}
