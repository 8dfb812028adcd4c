/*
 * Numbers database operations: insert 0, delete 1, update 2 and load 4, with 3 unused.
 */
package com.lorlaro.health.common.constants;

public class DBHandlerCode {
    /**
     * 插入
     */
    public static final int INSERT = 0;
    /**
     * 删除
     */
    public static final int DELETE = 1;
    /**
     * 更新
     */
    public static final int UPDATE = 2;

    /**
     * 加载
     */
    public static final int LOAD = 4;
}
