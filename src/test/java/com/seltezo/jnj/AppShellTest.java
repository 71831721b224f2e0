/*
 * Drives the logged-out app under Robolectric. Each test starts a fresh LaunchingActivity with
 * launch() and checks the first-run cookie dialog, the home tab list, the title bar and drawer, a
 * course tile, and the drawer rows that need a login. Assertions look at the fragment currently
 * shown, as reported by the Screens helpers. The cookie test needs two launches in order, because
 * the second launch must find the notice already seen.
 */
package com.seltezo.jnj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draledor.cet.R;
import com.seltezo.jnj.fragments.CourseInfoFragment;
import com.seltezo.jnj.fragments.HomeTabFragment;
import com.seltezo.jnj.fragments.PolicyLoaderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.seltezo.jnj.support.Screens.drawerRow;
import static com.seltezo.jnj.support.Screens.launch;
import static com.seltezo.jnj.support.Screens.listed;
import static com.seltezo.jnj.support.Screens.settleDrawer;
import static com.seltezo.jnj.support.Screens.shown;
import static org.robolectric.Shadows.shadowOf;

/** The app started logged out: first launch, the title bar and drawer, the static home list. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void firstLaunchFillsCatalogueAndShowsCookieNoticeOnce() {
        LaunchingActivity activity = launch();
        AlertDialog cookies = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(cookies.isShowing());
        assertEquals(activity.getString(R.string.cookies_policy_desc), shadowOf(cookies).getMessage().toString());
        // The negative button is expected to open the cookie policy in a browser; idling the main
        // looper lets the click's posted work run before the started intent is read.
        cookies.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppConstants.URL_COOKIES_POLICY, browser.getDataString());

        // Clearing Robolectric's dialog record makes the null check below mean that the second
        // launch showed no dialog at all.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loggedOutHomeListsTheStaticCurricula() {
        LaunchingActivity activity = launch();
        assertTrue(shown(activity) instanceof HomeTabFragment);
        List<String> names = listed(activity);
        assertTrue(names.toString(), names.contains("Astigmatism") && names.contains("Presbyopia")
                && names.contains("Soft contact lens fitting"));
        // mTabHost is a static field on HomeTabFragment; while logged out only the Home tab is
        // expected to exist.
        assertEquals("Home", HomeTabFragment.mTabHost.getCurrentTabTag());
        assertEquals(1, HomeTabFragment.mTabHost.getTabWidget().getTabCount());
    }

    @Test
    public void titleBarAndDrawerWalkTheApp() {
        LaunchingActivity activity = launch();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View drawer = activity.findViewById(R.id.left_drawer);
        // The drawer is expected to hold 12 rows, and the row indexes used across these tests rely
        // on their order, e.g. 6 for About and 11 for the cookie page.
        assertEquals(12, ((ListView) drawer).getAdapter().getCount());

        activity.findViewById(R.id.appmenu).performClick();
        // The drawer animates open, so it is settled before isDrawerVisible reads its final state.
        settleDrawer(activity);
        assertTrue(drawerLayout.isDrawerVisible(drawer));

        drawerRow(activity, 6);
        Fragment about = shown(activity);
        assertTrue(about instanceof PolicyLoaderFragment);
        assertEquals(activity.getString(R.string.setting_title_abt_app),
                ((TextView) about.getView().findViewById(R.id.titleTxtview)).getText().toString());

        // Back pops the About page and returns to the home tabs.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeTabFragment);

        // Another page is opened first, so the logo click below proves it returns home from a
        // screen other than home.
        drawerRow(activity, 11);
        activity.findViewById(R.id.applogo).performClick();
        assertTrue(shown(activity) instanceof HomeTabFragment);
    }

    @Test
    public void loggedOutTileOpensCourseInformation() {
        LaunchingActivity activity = launch();
        ListView list = (ListView) activity.findViewById(R.id.courseListId);
        // Passing no recycled view builds row 0 straight from the adapter, so the click works
        // without laying the list out.
        View row = list.getAdapter().getView(0, null, list);
        String title = ((TextView) row.findViewById(R.id.courseTitleID)).getText().toString();
        row.findViewById(R.id.courseLL1).performClick();

        Fragment info = shown(activity);
        assertTrue(info instanceof CourseInfoFragment);
        assertEquals(title.toUpperCase(), ((TextView) info.getView().findViewById(R.id.compendensiesTitleID))
                .getText().toString().toUpperCase());
        // The login/register button stays visible only while logged out; CourseJobsTest expects it
        // GONE after login.
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.loginRegBtn).getVisibility());
    }

    @Test
    public void loggedOutDrawerRowsAskForLogin() {
        LaunchingActivity activity = launch();
        int[] toasts = {R.string.toast_login_without_myAcc, R.string.toast_login_without_myHis,
                R.string.toast_login_without_search, R.string.toast_login_without_messages,
                R.string.toast_login_without_resources};
        // Rows 1 to 5 map in order onto toasts[0] to toasts[4], e.g. row 3 must show the search
        // toast, and none of these rows may open a page.
        for (int row = 1; row <= 5; row++) {
            drawerRow(activity, row);
            assertEquals(activity.getString(toasts[row - 1]), ShadowToast.getTextOfLatestToast());
            assertFalse(shown(activity) instanceof PolicyLoaderFragment);
        }
    }
}
