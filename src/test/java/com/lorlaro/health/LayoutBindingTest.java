/*
 * Inflates the largest layouts under Robolectric and checks that every view their code binds is
 * there, of the right type. A ButterKnife bind throws when a required view is missing or cannot be
 * cast, so a bind call that returns is the assertion. For the data-binding classes, reflection
 * walks every public view or nested binding field and asserts that none is null.
 */
package com.lorlaro.health;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lorlaro.health.databinding.ActivityLoginBinding;
import com.lorlaro.health.databinding.FragmentHomeRevisionBinding;
import com.lorlaro.health.modules.archive.widget.PublishGrawRecordActivity;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.widget.PersonalFragment;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import butterknife.ButterKnife;

/**
 * The busiest layouts hold every view their screens look up: ButterKnife's binders and the
 * data-binding classes find each one, of the type the code casts it to, or throw.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * The throwaway FrameLayout only supplies layout params for the root's layout attributes;
     * attachToRoot false keeps the root unattached, so it is returned as is.
     */
    private static View inflate(Activity activity, int layout) {
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    /**
     * buildActivity(...).get() makes the instance without running onCreate, so the screen's own
     * setContentView never happens; the activity is only the context and the bind target for the
     * separately inflated layout.
     */
    private static void bindsEveryView(Class<? extends Activity> screen, int layout) {
        Activity activity = Robolectric.buildActivity(screen).get();
        ButterKnife.bind(activity, inflate(activity, layout));
    }

    @Test
    public void butterKnifeScreensFindTheirViews() {
        bindsEveryView(ArtTestActivity.class, R.layout.activity_testing);
        bindsEveryView(RevisionMainActivity.class, R.layout.activity_revision);
        bindsEveryView(PublishGrawRecordActivity.class, R.layout.activity_publish_graw_record);
        bindsEveryView(AnalysisActicity.class, R.layout.activity_analysis_acticity);
        // The fragment is never attached: a plain Activity gives the inflation context, and only
        // the fragment's fields are bound.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ButterKnife.bind(new PersonalFragment(), inflate(host, R.layout.fragment_personal));
    }

    @Test
    public void dataBindingLayoutsFillEveryField() throws IllegalAccessException {
        // LoginActivity is only a context here; it is never created.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(LoginActivity.class).get());
        for (Object binding : new Object[]{
                DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false),
                DataBindingUtil.inflate(inflater, R.layout.fragment_home_revision, null, false)}) {
            // Only two binding classes are inflated, so anything that is not the login binding is
            // taken as the home-revision one; adding a layout to the array means widening this
            // choice.
            Class<?> type = binding instanceof ActivityLoginBinding ? ActivityLoginBinding.class : FragmentHomeRevisionBinding.class;
            for (Field field : type.getFields()) {
                // Only views and nested binding objects, recognised by a class name ending in
                // Binding, are checked; other public fields may be null.
                if (View.class.isAssignableFrom(field.getType()) || field.getType().getName().endsWith("Binding")) {
                    // A failure names the field, as ActivityLoginBinding followed by a dot and the
                    // field name.
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
