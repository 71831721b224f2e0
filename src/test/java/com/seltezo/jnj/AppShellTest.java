package com.seltezo.jnj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.draledor.cet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void launchShowsStaticCourses() {
        ActivityController<LaunchingActivity> controller = Robolectric.buildActivity(LaunchingActivity.class).setup();
        LaunchingActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) activity.findViewById(R.id.courseListId);
        assertNotNull(list);
        assertTrue(list.getAdapter().getCount() >= 3);
    }
}
