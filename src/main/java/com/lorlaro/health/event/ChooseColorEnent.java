/*
 * Carries five ints describing a color pick: test, image and color indexes, plus the color value
 * and a size.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

//选择颜色事件
public class ChooseColorEnent extends BaseEvent {
        public int color_index;
        public int test_index;
        public int image_index;
        public int color;
        public int size;

        /**
         * The arguments come in the order test_index, image_index, color_index, color, size, which
         * differs from the field declaration order.
         */
        public ChooseColorEnent(int test_index,int image_index,int color_index, int color,int size) {
                this.test_index = test_index;
                this.image_index = image_index;
                this.color_index = color_index;
                this.color = color;
                this.size = size;
        }
}
