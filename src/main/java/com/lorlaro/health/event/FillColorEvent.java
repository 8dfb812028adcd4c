/*
 * Carries a color string and up to four int coordinates. Three constructors fill in more and more
 * of these fields, and any field a constructor skips keeps Java's default 0.
 */
package com.lorlaro.health.event;

import com.lorlaro.health.base.BaseEvent;

public class FillColorEvent extends BaseEvent {
        public int test_index;
        public int index;
        public int answer_index;
        public int size;
        public String color;

        /**
         * Sets only index and color, so test_index, answer_index and size stay 0.
         */
        public FillColorEvent(int index, String color) {
                this.index = index;
                this.color = color;
        }

        /**
         * Adds test_index to the two-argument form, while answer_index and size still stay 0.
         */
        public FillColorEvent(int test_index, int index, String color) {
                this.test_index = test_index;
                this.index = index;
                this.color = color;
        }

      public FillColorEvent(int test_index, int index, int answer_index,int size, String color) {
                this.test_index = test_index;
                this.index = index;
                this.answer_index = answer_index;
                this.size = size;
                this.color = color;
        }
}
