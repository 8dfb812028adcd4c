/*
 * View callbacks that receive collected questions as a GetQuestionCollectionResponse, or a
 * no-argument signal that loading failed.
 */
package com.lorlaro.health.modules.myLibrary.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.myLibrary.vo.GetQuestionCollectionResponse;

public interface ICollectionView extends IBaseView{
    void getQuestionCollectionCallBack(GetQuestionCollectionResponse data);
    void getQuestionCollectionCallBackError();
}
