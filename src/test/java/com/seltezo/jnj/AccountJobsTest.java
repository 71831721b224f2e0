package com.seltezo.jnj;

import static com.seltezo.jnj.support.Screens.await;
import static com.seltezo.jnj.support.Screens.drawerRow;
import static com.seltezo.jnj.support.Screens.launch;
import static com.seltezo.jnj.support.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draledor.cet.R;
import com.seltezo.jnj.fragments.HomeTabFragment;
import com.seltezo.jnj.fragments.LoginFragment;
import com.seltezo.jnj.support.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs against the stand-in service: log in, register, my account, log out, renewal. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static String drawerLabel(LaunchingActivity activity, int row) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        return ((TextView) drawer.getAdapter().getView(row, null, drawer).findViewById(R.id.slideTitle)).getText().toString();
    }

    static void typeLogin(LaunchingActivity activity, String user, String password) {
        drawerRow(activity, 0);
        assertTrue(shown(activity) instanceof LoginFragment);
        ((EditText) activity.findViewById(R.id.userNameId)).setText(user);
        ((EditText) activity.findViewById(R.id.userPwdId)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    /** Logs in from the drawer's login screen and waits for the logged-in home. */
    static LaunchingActivity loggedIn(String user) throws Exception {
        Service.register(user + "@cet.example", "Secret123");
        final LaunchingActivity activity = launch();
        typeLogin(activity, user, "Secret123");
        await(() -> activity.getSharedPreferences("goc_jnj_pref.pref", Context.MODE_PRIVATE)
                .getString("usderId_pref", null) != null && shown(activity) instanceof HomeTabFragment
                && HomeTabFragment.mTabHost.getTabWidget().getTabCount() == 3);
        return activity;
    }

    @Test
    public void logInOpensTheThreeTabHome() throws Exception {
        LaunchingActivity activity = loggedIn("login1");
        assertEquals("Log out", drawerLabel(activity, 0));
        assertEquals(activity.getString(R.string.login_success_without_goc_no),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
