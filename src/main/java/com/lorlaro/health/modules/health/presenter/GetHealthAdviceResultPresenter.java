/*
 * Fetches examination records and turns the category → project → item tree into a flat list for a
 * multi-type adapter. Each category becomes a header row (item_type 0), then one row per project
 * (item_type 1), then an end row (item_type 2). Project rows carry the item details and two
 * prebuilt display strings. getHealthInfo needs the model created in initModel. Results and
 * failures go to the GetHealthResultView given to the constructor.
 */
package com.lorlaro.health.modules.health.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.health.bean.HealthExaminationResultBean;
import com.lorlaro.health.modules.health.bean.NormalData;
import com.lorlaro.health.modules.health.bean.ProjectData;
import com.lorlaro.health.modules.health.iview.GetHealthResultView;
import com.lorlaro.health.modules.health.model.GetHealthModel;
import com.lorlaro.health.modules.health.request.GetHealthAdviseRequest;
import com.lorlaro.health.modules.health.response.GetHealthRecordResultInfoResponse;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GetHealthAdviceResultPresenter extends BasePresenter<GetHealthResultView> {

    GetHealthModel getHealthModel;
    public GetHealthAdviceResultPresenter(GetHealthResultView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getHealthModel = new GetHealthModel();
    }

    /**
     * Example: one category holding two projects produces four rows: a header, two project rows
     * and an end row.
     */
    public void getHealthInfo(GetHealthAdviseRequest request){
        getHealthModel.getHealthResultList(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetHealthRecordResultInfoResponse response = JsonUtils.deserialize(result, GetHealthRecordResultInfoResponse.class);
                List<HealthExaminationResultBean> list = new ArrayList<>();
                // If data is null the view receives an empty list, along with the response code
                // and message.
                if(response.getData() != null){
                    for(GetHealthRecordResultInfoResponse.CateBean cateBean: response.getData()){
                        String cate_name = cateBean.getCate_name();

                        //体检分类
                        HealthExaminationResultBean healthExaminationResultBean0 = new HealthExaminationResultBean();
                        // The header row carries only the category name.
                        healthExaminationResultBean0.item_type = 0;
                        healthExaminationResultBean0.cate_name = cate_name;
                        list.add(healthExaminationResultBean0);
                        if(cateBean.getList() != null) {

                            for(GetHealthRecordResultInfoResponse.CateBean.ProjectBean projectBean: cateBean.getList()){
                                //体检项目
                                HealthExaminationResultBean resultBean = new HealthExaminationResultBean();
                                resultBean.cate_name = cate_name;
                                resultBean.project_name = projectBean.getProject_name();
                                // Every project gets a row, even one with no items. In that case
                                // project_list stays empty, and result_no_normal and normal_ranger
                                // are never assigned.
                                resultBean.item_type = 1;
                                StringBuilder normal_range = new StringBuilder();
                                StringBuilder no_normal = new StringBuilder();

                                resultBean.project_list = new ArrayList<>();

                                if(projectBean.getList()!= null && projectBean.getList().size() > 0){

                                    for(GetHealthRecordResultInfoResponse.CateBean.ProjectBean.ListBean listBean: projectBean.getList()){
                                        ProjectData data = new ProjectData();
                                        data.analysis_result = listBean.getAnalysis_result();
                                        data.analysis_desc = listBean.getAnalysis_desc();
                                        // A null unit or initial result becomes "", which keeps
                                        // the later concatenation and the isEmpty check free of a
                                        // literal "null".
                                        data.unit = (listBean.getUnit() == null ? "" : listBean.getUnit());
                                        data.init_result = (listBean.getInit_result() == null ? "" : listBean.getInit_result());
                                        data.normal_data = listBean.getNormal_data();
                                        data.normalMinMax = listBean.getNormal_min_max();
                                        resultBean.project_list.add(data);

                                        // Each item adds its initial result (when present)
                                        // followed by its description and two spaces. Example:
                                        // init_result "5.6" and description "high" append "5.6high
                                        // ", while an empty init_result appends only "high  ".
                                        if(StringUtils.isEmpty(data.init_result)){
                                            no_normal.append(listBean.getAnalysis_desc()+"  ");
                                        }else {
                                            no_normal.append(data.init_result +listBean.getAnalysis_desc()+"  ");
                                        }

                                    }
                                    resultBean.result_no_normal = no_normal.toString();


                                    // The range text comes from the first item's normal data only.
                                    // Later items keep their own normal_data in ProjectData, but
                                    // that data never enters normal_ranger.
                                    if(projectBean.getList().get(0).getNormal_data() != null && projectBean.getList().get(0).getNormal_data().size() > 0) {
                                        for (NormalData normalData : projectBean.getList().get(0).getNormal_data()) {
                                            // One line per NormalData, in the form "condition
                                            // (normal_name)" followed by a newline, so the string
                                            // ends with a trailing newline.
                                            normal_range.append(normalData.condition + " (" + normalData.normal_name + ")" + "\n");
                                        }
                                        // normal_ranger is left unassigned when the first item has
                                        // no normal data.
                                        resultBean.normal_ranger = normal_range.toString();
                                    }
                                }

                                list.add(resultBean);

                            }
                        }


                        //分类结束项
                        HealthExaminationResultBean healthExaminationResultBean2 = new HealthExaminationResultBean();
                        // The end row is added even when the category's project list is null. It
                        // closes every header and carries no category name.
                        healthExaminationResultBean2.item_type = 2;
                        list.add(healthExaminationResultBean2);
                    }
                }
                // The list is built in full before the view is called, so the view always receives
                // every category in one callback.
                mView.getHealthResultCallBack(list, response.code, response.msg);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The view's error hook runs after the base listener's onFailure.
                mView.getHealthResultError();
            }
        });
    }
}
