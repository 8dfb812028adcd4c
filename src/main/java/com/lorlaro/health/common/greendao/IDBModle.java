package com.lorlaro.health.common.greendao;

/**
 * Generic model contract for inserting, deleting and updating a single entity.
 */
public interface IDBModle<T> {
    void insert(T test);
    void delete(T test);
    void update(T test);
}
