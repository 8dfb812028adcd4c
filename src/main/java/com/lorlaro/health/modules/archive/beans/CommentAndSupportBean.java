/*
 * Pairs an int result code with a string number, both set by the single constructor.
 */
package com.lorlaro.health.modules.archive.beans;

public class CommentAndSupportBean {
    public String num;
    public int res;
    public CommentAndSupportBean(int res, String num) {
        this.res = res;
        this.num = num;
    }
}
