package com.seltezo.jnj.support;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draledor.cet.R;
import com.seltezo.jnj.LaunchingActivity;
import com.seltezo.jnj.http.models.AllCourseModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Drives the app's screens as a user would, under Robolectric. */
public final class Screens {

    private Screens() {
    }

    /** The controller of the activity last launched, to pause and resume it. */
    public static ActivityController<LaunchingActivity> controller;

    public static LaunchingActivity launch() {
        controller = Robolectric.buildActivity(LaunchingActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Sends the app to the background and brings it back. */
    public static void backgroundAndBack() {
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the screen out at a phone's size, as a frame would. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The fragment in the content frame once pending work has run. */
    public static Fragment shown(LaunchingActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    public static void drawerRow(LaunchingActivity activity, int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, position, position);
        settleDrawer(activity);
    }

    /** Lets the drawer's slide run to its end, as frames would. */
    public static void settleDrawer(LaunchingActivity activity) {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawerLayout.computeScroll();
        }
    }

    /** The curricula named in the course list on screen. */
    public static List<String> listed(Activity activity) {
        List<String> names = new ArrayList<String>();
        ListView list = (ListView) activity.findViewById(R.id.courseListId);
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AllCourseModel) {
                names.add(((AllCourseModel) adapter.getItem(i)).getCurriculumName());
            }
        }
        return names;
    }

    /** The tappable links in a text view. */
    public static ClickableSpan[] links(View view) {
        CharSequence text = ((TextView) view).getText();
        return ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
    }

    /** Runs the main looper while requests go to the service, until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** Runs the main looper for a while to let requests finish. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
