/*
 * Presenter for the TestBean sample that calls the model with fixed sample values and routes query
 * results to the attached view. Each query method first shows a loading message, and its callback
 * hides it again after showing either the data or the failure message. A view must be attached
 * before queryUser or queryUserByName, because both call sqlView directly.
 */
package com.lorlaro.health.common.greendao;

import java.util.List;

public class SqlTestPresenter extends BaseDBPresenter<SqlTestContract.ISqlView> implements SqlTestContract.ISqlPresenter {

    private SqlTestModle sqlTestModle;
    public SqlTestPresenter(SqlTestModle sqlTestModle) {
        this.sqlTestModle=sqlTestModle;
    }

    @Override
    public void insterUser() {
        checkViewAttach();
        // The current time in milliseconds becomes the new row's id.
        sqlTestModle.insertUser(System.currentTimeMillis(),"testuser","2017","男"
        ,"1000","2014");
    }

    @Override
    public void queryUser() {
        sqlView.showLoding("正在查询.....");
        sqlTestModle.queryAllUser(new TestDbCallBack(sqlView) {
            @Override
            public void onDBSuccessful(List<TestBean> list) {
                sqlView.showData(list);
                sqlView.hideLoding();
            }
            @Override
            public void onDBFaild(String msg) {
                sqlView.showInfo(msg);
                sqlView.hideLoding();
            }
        });
    }

    @Override
    public void queryUserByName() {
        sqlView.showLoding("正在查询.....");
        sqlTestModle.queryUserByName("testuser", new TestDbCallBack() {
            @Override
            public void onDBSuccessful(List<TestBean> list) {
                sqlView.showData(list);
                sqlView.hideLoding();
            }
            @Override
            public void onDBFaild(String msg) {
                sqlView.showInfo(msg);
                sqlView.hideLoding();
            }
        });
    }

    @Override
    public void updataUser() {
        sqlTestModle.updataUser(System.currentTimeMillis(),"testuser","2017","男","1000");
    }

    @Override
    public void deleteUser() {
        sqlTestModle.deleteUser(System.currentTimeMillis());
    }
}
