/*
 * greenDAO model for TestBean rows that takes its DAO from GreenDBUtil.daoSession at construction,
 * so setupDatabase must have run first. Queries report back through DBCallBack synchronously on
 * the caller's thread, and an empty result is treated as a failure.
 */
package com.lorlaro.health.common.greendao;

import java.util.List;

public class SqlTestModle extends BaseDBModel<TestBean> implements SqlTestContract.ISqlModle<TestBean> {
    TestBeanDao testBeanDao= GreenDBUtil.daoSession.getTestBeanDao();
    @Override
    public void insert(TestBean test) {

    }

    @Override
    public void delete(TestBean test) {

    }

    @Override
    public void update(TestBean test) {

    }

    @Override
    public void insertUser(Long id, String name, String age, String sex, String extra1, String extra2) {
        TestBean testBean=new TestBean(id,name,age,sex,extra1,extra2);
        testBeanDao.insert(testBean);
    }

    @Override
    public void queryUserByName(String name,DBCallBack<List<TestBean>> back) {
        // Filters on equality with the Name property and returns every matching row.
        List<TestBean> testBeans =testBeanDao.queryBuilder().where(TestBeanDao.Properties.Name.eq(name)).build().list();
        // An empty list goes to onDBFaild with the no-data message, so onDBSuccessful only ever
        // receives a non-empty list.
        if (testBeans==null || testBeans.size()<=0) {
            back.onDBFaild("无数据");
        }else {
            back.onDBSuccessful(testBeans);
        }
    }

    @Override
    public void queryAllUser(DBCallBack<List<TestBean>> back) {
        List<TestBean> testBeans=testBeanDao.loadAll();
        if (testBeans==null || testBeans.size()<=0) {
            back.onDBFaild("无数据");
        }else {
            back.onDBSuccessful(testBeans);
        }
    }

    @Override
    public void updataUser(Long id, String name, String age, String sex, String extra1) {
        // unique() returns null when no row has this id, and then nothing is updated; extra2 is
        // never changed here.
        TestBean testBean=testBeanDao.queryBuilder().where(TestBeanDao.Properties.Id.eq(id)).build().unique();
        if (testBean!=null) {
            testBean.setName(name);
            testBean.setAge(age);
            testBean.setSex(sex);
            testBean.setExtra1(extra1);
            testBeanDao.update(testBean);
        }
    }

    @Override
    public void deleteUser(Long id) {
        // Deletes only when a row with this id exists; a missing id is ignored.
        TestBean testBean=testBeanDao.queryBuilder().where(TestBeanDao.Properties.Id.eq(id)).build().unique();
        if (testBean!=null) {
            testBeanDao.delete(testBean);
        }
    }
}
