/*
 * Groups the model, presenter and view contracts for the TestBean sample screen. The model answers
 * queries through DBCallBack, and the presenter drives it through methods that take no arguments.
 * The view shows lists, messages and loading state.
 */
package com.lorlaro.health.common.greendao;

import java.util.List;

public interface SqlTestContract {

    interface ISqlModle<T>extends IDBModle<T> {
        void insertUser(Long id,String name,String age,String sex,String extra1,String extra2);
        void queryUserByName(String name, DBCallBack<List<T>> back);
        void queryAllUser(DBCallBack<List<T>> back);
        void updataUser(Long id,String name,String age,String sex,String extra1);
        void deleteUser(Long id);
    }

    interface ISqlPresenter{
        void insterUser();
        void queryUser();
        void queryUserByName();
        void updataUser();
        void deleteUser();
    }

    interface ISqlView extends IDBView {
        void showData(List<TestBean> list);
        void showInfo(String msg);
    }

}
