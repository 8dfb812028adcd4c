/*
 * Has no fields, and the constructor takes no arguments.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//下载微课-背景集合完成
public class DownCollectionSuccessEvent extends BaseEvent {

        public DownCollectionSuccessEvent() {
        }

}
