/*
 * Carries an int type that has two named values.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class ChooseErrorPracticeEvent extends BaseEvent {

        public int type;

        /**
         * The constructor stores any int as type without checking it against CHOOSED or
         * CANCLE_CHOOSE.
         */
        public final static int CHOOSED=1;
        public final static int CANCLE_CHOOSE=2;
        public ChooseErrorPracticeEvent(int type) {
                this.type = type;
        }
}
