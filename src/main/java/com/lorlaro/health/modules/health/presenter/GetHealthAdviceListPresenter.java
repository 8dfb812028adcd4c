/*
 * Fetches health advice through GetHealthModel and flattens the server's category → project →
 * advice tree into one list of HealthExaminationAdviseBean rows. Each row carries its category
 * name, its project name and a line-drawing status. getHealthInfo uses the model that initModel
 * creates, so initModel has to have run first. Results and failures go back to the
 * GetHealthAdviceView given to the constructor.
 */
package com.lorlaro.health.modules.health.presenter;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.health.bean.HealthExaminationAdviseBean;
import com.lorlaro.health.modules.health.iview.GetHealthAdviceView;
import com.lorlaro.health.modules.health.model.GetHealthModel;
import com.lorlaro.health.modules.health.request.GetHealthAdviseRequest;
import com.lorlaro.health.modules.health.response.GetHealthAdviseResponse;
import com.lorlaro.health.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class GetHealthAdviceListPresenter extends BasePresenter<GetHealthAdviceView> {

    GetHealthModel getHealthModel;
    public GetHealthAdviceListPresenter(GetHealthAdviceView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getHealthModel = new GetHealthModel();
    }

    /**
     * Builds one row per advice entry, in server order. Categories or projects whose list is null
     * add no rows.
     */
    public void getHealthInfo(GetHealthAdviseRequest request){
        getHealthModel.getHealthAdviceList(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                GetHealthAdviseResponse response = JsonUtils.deserialize(result, GetHealthAdviseResponse.class);
                List<HealthExaminationAdviseBean> list = new ArrayList<>();
                if(response.getData()!= null){
                    for(GetHealthAdviseResponse.CateBean cateBean: response.getData()){
                        String cate_name = cateBean.getCate_name();
                        // index restarts at 0 for every category and counts the advice rows
                        // already emitted in it. So status 1 marks the first row of each category,
                        // not only the first row of the whole list.
                        int index = 0;
                        if(cateBean.getList() != null){

                            for(GetHealthAdviseResponse.CateBean.ProjectBean projectBean: cateBean.getList()){
                                String project_name = projectBean.getProject_name();
                                // index2 restarts for each project. Both counters rise together,
                                // so index is never below index2, and the case index == 0 with
                                // index2 > 0 cannot occur. Example: a category with project A (2
                                // advices) and then project B (1 advice) yields statuses 1, 3, 2.
                                // A project with an empty list leaves index at 0, so the next
                                // project's first row still gets 1.
                                int index2 = 0;
                                if(projectBean.getList() != null ){

                                    for(GetHealthAdviseResponse.CateBean.ProjectBean.AdviseBean itemBean: projectBean.getList()){
                                        HealthExaminationAdviseBean bean = new HealthExaminationAdviseBean();
                                        //item_status 1:最上面一条不画线； 2：划上线； 3：中间画上下线
                                        if(index == 0 && index2 == 0){
                                            bean.item_status = 1;
                                        }else if(index > 0 && index2 == 0){
                                            bean.item_status = 2;
                                        }else if(index > 0 && index2 > 0){
                                            bean.item_status = 3;
                                        }

                                        bean.advice = itemBean.getAdvice();
                                        bean.result = itemBean.getAnalysis_desc();
                                        bean.unit = itemBean.getUnit();
                                        bean.init_result = itemBean.getInit_result();

                                        bean.cate_name = cate_name;

                                        bean.project_name = project_name;
                                        list.add(bean);
                                        index++;
                                        index2++;
                                    }
                                }
                            }
                        }
                    }
                }

                // When data is null the view still gets an empty list, along with the server's
                // code and msg, so it can report the message.
                mView.getHealthAdviceCallBack(list, response.code, response.msg);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The view's error hook runs after the base listener's own onFailure handling.
                mView.getHealthAdviceError();
            }
        });
    }
}
