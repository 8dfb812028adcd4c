package com.lorlaro.health.common.greendao;

/**
 * Describe: 数据库的抽象类  用于创建各个业务逻辑层的基类
 */
public abstract class BaseDBModel<T> {

}
