/*
 * Callbacks that report a loaded review list or a failed load to the screen.
 */
package com.lorlaro.health.modules.performance.view;

import com.lorlaro.health.base.IBaseView;
import com.lorlaro.health.modules.performance.vo.response.ReviewListResponse;

public interface IReviewListView extends IBaseView {

    void loadReviewListCallback(ReviewListResponse response);

    void loadReviewListErrorCallback();
}
