/*
 * Loads home-page data from the network and reads or writes a local copy, feeding results to an
 * IGetHomePageDataView. Network replies arrive through a TransactionListener and are parsed into
 * GetHomePageDataResponse. Database calls are handed to the model together with this presenter's
 * Handler, which receives the loaded bean as a message. initModel must run before the three
 * request methods that use the model field.
 */
package com.lorlaro.health.modules.main.presenter;

import android.os.Handler;
import android.os.Message;

import com.lorlaro.health.base.BasePresenter;
import com.lorlaro.health.common.exception.NetWorkException;
import com.lorlaro.health.common.net.TransactionListener;
import com.lorlaro.health.modules.main.beans.HomePageBean;
import com.lorlaro.health.modules.main.model.GetHomePageDataModelImpl;
import com.lorlaro.health.modules.main.model.IGetHomePageDataModel;
import com.lorlaro.health.modules.main.view.IGetHomePageDataView;
import com.lorlaro.health.modules.main.vo.request.HomePageBeanRequest;
import com.lorlaro.health.modules.main.vo.response.GetHomePageDataResponse;
import com.lorlaro.health.utils.JsonUtils;

public class GetHomePageDataPresenterImpl extends BasePresenter<IGetHomePageDataView> implements IGetHomePageDataPresenter {

    private IGetHomePageDataModel iGetHomePageDataModel;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the presenter, and handleMessage runs on that thread.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 4: home page loaded from the database
            if(msg.what==4){
                HomePageBean bean=(HomePageBean)msg.obj;
                // A null payload is replaced by an empty HomePageBean, so the view never receives
                // null; messages with any other code are ignored.
                if(bean==null)bean=new HomePageBean();
                mView.loadHomePageFromDBCallback(bean);
            }
        }
    };

    public GetHomePageDataPresenterImpl(IGetHomePageDataView view) {
        super(view);
    }


    @Override
    public void getHomePageData() {
        iGetHomePageDataModel.getHomePageData(new TransactionListener(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetHomePageDataResponse response= JsonUtils.deserialize(result,GetHomePageDataResponse.class);
                mView.getHomePageDataCallback(response);

            }
            @Override
            public void onFailure(NetWorkException error) {
                // The error object itself is handed to the view here.
                mView.getHomePageDataError(error);
            }
        });
    }

    @Override
    public void loadHomePageFromDB(HomePageBeanRequest vo) {
        iGetHomePageDataModel.loadHomePageFromDB(vo,handler);
    }

    @Override
    public void insertHomePageIntoDB(HomePageBeanRequest vo) {
        // Uses the same handler as loadHomePageFromDB, so any message with code 4 that the model
        // posts during an insert would also reach loadHomePageFromDBCallback.
        iGetHomePageDataModel.insertHomePageIntoDB(vo,handler);
    }

    @Override
    public void updateHomePageBean(HomePageBeanRequest vo) {

    }

    @Override
    public void initModel() {
        iGetHomePageDataModel =new GetHomePageDataModelImpl();
    }
}
