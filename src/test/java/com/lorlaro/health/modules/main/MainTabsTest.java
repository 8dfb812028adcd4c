/*
 * Logs in, then clicks each of the four bottom tabs of RevisionMainActivity in turn. For each tab
 * it checks that the matching page becomes the added, unhidden fragment of its class, with its
 * view placed directly in fl_content and laid out at a nonzero size rather than shown as a dialog.
 * The tabs, pages and labels arrays are parallel, so index i of each must describe the same tab.
 * Last, it taps a row on the Me page that shows a BaseFragment through show(), to confirm that
 * such a fragment still reports itself as a dialog.
 */
package com.lorlaro.health.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseFragment;
import com.lorlaro.health.modules.archive.widget.ExploreViewPagerFragment;
import com.lorlaro.health.modules.archive.widget.GrowUpViewPagerFragment;
import com.lorlaro.health.modules.main.widget.HomeRevisionFragment;
import com.lorlaro.health.modules.main.widget.PersonalFragment;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Each bottom tab of the main screen shows its page inside fl_content, not as a dialog. */
@RunWith(AppTestRunner.class)
public class MainTabsTest {

    @Test
    public void eachTabShowsItsPageInTheMainScreen() {
        AppDriver app = new AppDriver(null);
        app.logIn(app.toLogin(), "20230501", "123456");
        RevisionMainActivity main = (RevisionMainActivity) app.next(15000);
        ViewGroup content = main.findViewById(R.id.fl_content);
        // The arrays are matched by index, so reordering one without the others pairs a tab with
        // the wrong page and label.
        int[] tabs = {R.id.ll_personal, R.id.ll_health, R.id.ll_communication, R.id.ll_home};
        Class<?>[] pages = {GrowUpViewPagerFragment.class, ExploreViewPagerFragment.class, PersonalFragment.class,
                HomeRevisionFragment.class};
        String[] labels = {"圈子", "健康", "我的", "学习"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<?> expected = pages[i];
            // shown is called again on each poll because the fragment may not be added yet when
            // the click returns; the condition holds only once the fragment's view also exists.
            assertTrue(app.waitFor(() -> shown(main, expected) != null && shown(main, expected).getView() != null, 5000));
            // The label is read from the tab's second child, so this check depends on each tab
            // layout keeping its TextView at index 1.
            assertEquals(labels[i], ((TextView) ((ViewGroup) main.findViewById(tabs[i])).getChildAt(1)).getText().toString());
            Fragment page = shown(main, expected);
            assertFalse(expected.getSimpleName() + " shows a dialog", ((BaseFragment) page).getShowsDialog());
            // The page's root view must be a direct child of fl_content; a fragment shown as a
            // dialog would have its view inside the dialog's window instead.
            assertSame(content, page.getView().getParent());
            assertTrue(page.isVisible());
            assertNull(((BaseFragment) page).getDialog());
            View root = page.getView();
            assertTrue(expected.getSimpleName() + " is not laid out",
                    app.waitFor(() -> root.getWidth() > 0 && root.getHeight() > 0, 5000));
        }
        // A BaseFragment that the code shows with show() is still a dialog: Me's teacher row.
        main.findViewById(R.id.ll_communication).performClick();
        // A condition that never holds turns this call into a pause of about 300 ms before the
        // teacher row is tapped.
        app.waitFor(() -> false, 300);
        main.findViewById(R.id.rl_teacher).performClick();
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("王老师"), 5000));
        // Takes the fragment added most recently to the manager, which the tap on rl_teacher is
        // expected to have added.
        Fragment teachers = main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(((BaseFragment) teachers).getShowsDialog());
    }

    /** The fragment of the given class that is added and not hidden. */
    private static Fragment shown(RevisionMainActivity main, Class<?> type) {
        // Returns the first match in the manager's order, or null when none is both added and
        // unhidden; the waitFor condition above treats null as not ready yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
