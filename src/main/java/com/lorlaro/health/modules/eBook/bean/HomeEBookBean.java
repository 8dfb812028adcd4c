/*
 * Holds the home e-book screen's data: appreciation task items, the user's books, other books, and
 * two chart lists. chart_date_arr holds strings and chart_data_arr holds floats. Unlike the three
 * book and task lists, neither chart list has accessors, so callers read those public fields
 * directly.
 */
package com.lorlaro.health.modules.eBook.bean;

import java.util.List;

public class HomeEBookBean {
    public List<AppreciationBean> appreciation_list;
    public List<EBookBean> my_list;
    public List<EBookBean> other_list;

    public List<String> chart_date_arr;

    public List<Float> chart_data_arr;

    public List<AppreciationBean> getAppreciation_list() {
        return appreciation_list;
    }

    public void setAppreciation_list(List<AppreciationBean> appreciation_list) {
        this.appreciation_list = appreciation_list;
    }

    public List<EBookBean> getMy_list() {
        return my_list;
    }

    public void setMy_list(List<EBookBean> my_list) {
        this.my_list = my_list;
    }

    public List<EBookBean> getOther_list() {
        return other_list;
    }

    public void setOther_list(List<EBookBean> other_list) {
        this.other_list = other_list;
    }
}
