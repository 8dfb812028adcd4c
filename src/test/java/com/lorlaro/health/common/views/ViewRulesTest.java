/*
 * Robolectric tests for two views, each built on a bare activity: TimeButton's countdown, moved
 * forward by idling the main looper, and SelectPopupWindow1's wheels, read back through getValues
 * keyed by each wheel's title.
 */
package com.lorlaro.health.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** Rules of views that jobs rest on: the code button's countdown and the exam's wheel picker. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    @Test
    public void theCodeButtonCountsDownASecondAtATimeThenFreesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeButton button = new TimeButton(activity);
        // A one-element array lets the anonymous callback record timeEnd, since a local boolean
        // can't be assigned from inside it.
        final boolean[] ended = new boolean[1];
        button.setTimeCallback(new TimeButton.TimeCallback() {
            @Override public void timeStart() { }
            @Override public void timeGo(long remaining) { }
            @Override public void timeEnd() { ended[0] = true; }
        });
        // as the registration screen sets it up
        button.setClickbefore("获取验证码");
        button.setTimebefore("剩余");
        button.setTimeafter("s");
        button.initText();
        assertEquals("获取验证码", button.getText().toString());
        button.initTimer();
        assertFalse(button.isEnabled());
        assertEquals("剩余60s", button.getText().toString());
        // Idling the main looper moves the clock forward: one second takes the text from 60 to 59,
        // and the remaining 59 seconds bring the countdown to its end.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("剩余59s", button.getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(button.isEnabled());
        assertTrue(ended[0]);
    }

    @Test
    public void theWheelPickerReportsEachWheelsChoiceByTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPopupWindow1 picker = new SelectPopupWindow1(activity);
        picker.addWheelView("类型", new String[]{"全部", "音乐", "美术"}, 2);
        // The start index 5 is past this wheel's two items, yet the wheel is expected to report 1,
        // its last index.
        picker.addWheelView("难度", new String[]{"简单", "中等"}, 5);
        assertEquals(Integer.valueOf(2), picker.getValues().get("类型"));
        assertEquals(Integer.valueOf(1), picker.getValues().get("难度"));
    }
}
