package com.seltezo.jnj;

import static com.seltezo.jnj.support.Screens.await;
import static com.seltezo.jnj.support.Screens.drawerRow;
import static com.seltezo.jnj.support.Screens.launch;
import static com.seltezo.jnj.support.Screens.listed;
import static com.seltezo.jnj.support.Screens.settle;
import static com.seltezo.jnj.support.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draledor.cet.R;
import com.seltezo.jnj.fragments.AppOverlayDialog;
import com.seltezo.jnj.fragments.HomeTabFragment;
import com.seltezo.jnj.fragments.LoginFragment;
import com.seltezo.jnj.fragments.MessageAndResourceFragment;
import com.seltezo.jnj.fragments.MyAccountFragment;
import com.seltezo.jnj.fragments.RegisterFragment;
import com.seltezo.jnj.support.Service;
import com.seltezo.jnj.utils.MCryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Account jobs against the stand-in service: log in, register, forgot details, my account, log out, renewal. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static SharedPreferences prefs(LaunchingActivity activity) {
        return activity.getSharedPreferences("goc_jnj_pref.pref", Context.MODE_PRIVATE);
    }

    /** The label the drawer shows in a row. */
    static String drawerLabel(LaunchingActivity activity, int row) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        drawer.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 600, 1200);
        return ((TextView) drawer.getChildAt(row).findViewById(R.id.slideTitle)).getText().toString();
    }

    static void type(LaunchingActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void typeLogin(LaunchingActivity activity, String user, String password) {
        type(activity, R.id.userNameId, user);
        type(activity, R.id.userPwdId, password);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    static boolean homeWithTabs(LaunchingActivity activity, int tabs) {
        return shown(activity) instanceof HomeTabFragment && HomeTabFragment.mTabHost.getTabWidget().getTabCount() == tabs;
    }

    /** Logs in from the drawer's login screen and waits for the logged-in home. */
    static LaunchingActivity loggedIn(String user) throws Exception {
        Service.register(user + "@cet.example", "Secret123");
        final LaunchingActivity activity = launch();
        drawerRow(activity, 0);
        typeLogin(activity, user, "Secret123");
        await(() -> prefs(activity).getString("usderId_pref", null) != null && homeWithTabs(activity, 3)
                && listed(activity).contains("Binocular vision"));
        return activity;
    }

    @Test
    public void logInOpensTheThreeTabHome() throws Exception {
        LaunchingActivity activity = loggedIn("login1");
        assertEquals("Log out", drawerLabel(activity, 0));
        assertEquals(activity.getString(R.string.login_success_without_goc_no),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(4, listed(activity).size());
        // the password is kept only in its encrypted form
        String stored = prefs(activity).getString("UserPwd", null);
        assertFalse(stored.contains("Secret123"));
        assertEquals("Secret123", MCryptoUtil.getInstance().decrypt(stored));
    }

    @Test
    public void loginChecksItsFieldsAndTheService() throws Exception {
        Service.start();
        LaunchingActivity activity = launch();
        drawerRow(activity, 0);
        String[][] cases = {
                {"", "Secret123", activity.getString(R.string.reg_username_null_err)},
                {"ann@example.org", "Secret123", activity.getString(R.string.reg_username_invalid_err)},
                {"ann lee", "Secret123", activity.getString(R.string.reg_username_invalid_err)},
                {"ann", "", activity.getString(R.string.reg_password_null_err)},
                {"ann", "secret123", activity.getString(R.string.reg_password_invalid_err)},
        };
        for (String[] c : cases) {
            typeLogin(activity, c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        final String invalid = activity.getString(R.string.http_login_invalid_username_or_pwd);
        typeLogin(activity, "nobody", "Secret123");
        await(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(prefs(activity).getString("usderId_pref", null));
        assertTrue(shown(activity) instanceof LoginFragment);

        // a password beyond Latin-1 reaches the service as typed
        Service.register("login2@cet.example", "Sécret123€");
        typeLogin(activity, "login2", "Sécret123€");
        await(() -> prefs(activity).getString("usderId_pref", null) != null);
    }

    static void select(LaunchingActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    static void fillRegistration(LaunchingActivity activity, String user, String gocNumber) {
        type(activity, R.id.regUserNameId, user);
        select(activity, R.id.regUserGenID, 1);
        type(activity, R.id.regFirstNameId, "Ann");
        type(activity, R.id.regLastNameId, "Lee");
        select(activity, R.id.regOccupationId, 1);
        select(activity, R.id.regGOCnumId1, 1);
        type(activity, R.id.regGOCnumId2, gocNumber);
        type(activity, R.id.regEmailId, "ann@example.org");
        type(activity, R.id.regConfirmEmailId, "ann@example.org");
        type(activity, R.id.regPasswordId, "Secret123");
        type(activity, R.id.regConfirmPasswordId, "Secret123");
        select(activity, R.id.regSecretQuestionId, 3);
        type(activity, R.id.regAnswerId, "Smith");
    }

    static LaunchingActivity registerScreen() {
        LaunchingActivity activity = launch();
        drawerRow(activity, 0);
        activity.findViewById(R.id.registerBtn).performClick();
        assertTrue(shown(activity) instanceof RegisterFragment);
        return activity;
    }

    @Test
    public void registerLogsInSendsProfileAndShowsOverlayOnce() throws Exception {
        Service.start();
        final LaunchingActivity activity = registerScreen();
        fillRegistration(activity, "register1", "12345");
        activity.findViewById(R.id.regSubmitBtn).performClick();
        final String success = activity.getString(R.string.register_success);
        await(() -> success.equals(ShadowToast.getTextOfLatestToast()) && homeWithTabs(activity, 3));
        assertEquals("01 - 12345", prefs(activity).getString("RegistrationNumber", null));
        assertEquals("Optometrist", prefs(activity).getString("Occupation", null));
        assertEquals("Secret123", MCryptoUtil.getInstance().decrypt(prefs(activity).getString("UserPwd", null)));
        assertFalse(prefs(activity).getString("UserPwd", null).contains("Secret123"));
        Fragment overlay = activity.getSupportFragmentManager().findFragmentByTag("AppOverlayDialog");
        assertTrue(overlay instanceof AppOverlayDialog);
        overlay.getView().findViewById(R.id.overlayCloseBtn).performClick();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppOverlayDialog"));

        // the profile fields went to the service: a fresh log-in reads them back
        activity.findViewById(R.id.applogo).performClick();
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppOverlayDialog"));
        LaunchingActivity again = launch();
        prefs(again).edit().clear().commit();
        drawerRow(again, 0);
        typeLogin(again, "register1", "Secret123");
        final String welcome = again.getString(R.string.login_success);
        await(() -> welcome.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("01 - 12345", prefs(again).getString("RegistrationNumber", null));
    }

    @Test
    public void registrationChecksItsFieldsInOrderAndTheService() throws Exception {
        Service.start();
        LaunchingActivity activity = registerScreen();
        fillRegistration(activity, "register2", "12");
        activity.findViewById(R.id.regSubmitBtn).performClick();
        assertEquals(activity.getString(R.string.reg_gocno_invalid_err), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.regGOCnumId2, "123");
        type(activity, R.id.regConfirmEmailId, "other@example.org");
        activity.findViewById(R.id.regSubmitBtn).performClick();
        assertEquals(activity.getString(R.string.reg_email_unmatch_err), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.regConfirmEmailId, "ann@example.org");
        type(activity, R.id.regConfirmPasswordId, "Secret124");
        activity.findViewById(R.id.regSubmitBtn).performClick();
        assertEquals(activity.getString(R.string.reg_pwd_unmatch_err), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.regConfirmPasswordId, "Secret123");
        select(activity, R.id.regOccupationId, 0);
        activity.findViewById(R.id.regSubmitBtn).performClick();
        assertEquals(activity.getString(R.string.reg_occ_invalid_err), ShadowToast.getTextOfLatestToast());

        Service.register("register2@cet.example", "Secret123");
        select(activity, R.id.regOccupationId, 1);
        activity.findViewById(R.id.regSubmitBtn).performClick();
        await(() -> "Username already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity) instanceof RegisterFragment);
    }

    @Test
    public void forgotDetailsOpensTheBrowser() {
        LaunchingActivity activity = launch();
        drawerRow(activity, 0);
        activity.findViewById(R.id.forgetDetailId).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.forgotDtlURL).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(activity.getString(R.string.url_forgot_details), browser.getDataString());
    }

    @Test
    public void myAccountShowsEditsAndSavesTheProfile() throws Exception {
        final LaunchingActivity activity = loggedIn("account1");
        drawerRow(activity, 1);
        assertTrue(shown(activity) instanceof MyAccountFragment);
        assertEquals("account1", ((TextView) activity.findViewById(R.id.accEditUserNameTxtID)).getText().toString());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.accEditFirstNameTxtID)).getText().toString());
        assertFalse(activity.findViewById(R.id.accEditFirstNameTxtID).isEnabled());

        activity.findViewById(R.id.editDetailBtn).performClick();
        assertTrue(activity.findViewById(R.id.accEditFirstNameTxtID).isEnabled());
        type(activity, R.id.accEditFirstNameTxtID, "");
        activity.findViewById(R.id.editDetailBtn).performClick();
        assertEquals(activity.getString(R.string.reg_firstname_null_err), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.accEditFirstNameTxtID, "Anne");
        type(activity, R.id.accEditGocNumTxtID, "54321");
        select(activity, R.id.accOccupationTxtID, 3);
        select(activity, R.id.regGOCId, 2);
        activity.findViewById(R.id.editDetailBtn).performClick();
        final String updated = activity.getString(R.string.update_success);
        await(() -> updated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Anne", prefs(activity).getString("FirstName", null));
        assertEquals("D - 54321", prefs(activity).getString("RegistrationNumber", null));
        assertEquals("Dispensing Optician", prefs(activity).getString("Occupation", null));
        assertFalse(activity.findViewById(R.id.accEditFirstNameTxtID).isEnabled());
    }

    @Test
    public void logOutReturnsToTheLoggedOutHome() throws Exception {
        LaunchingActivity activity = loggedIn("logout1");
        assertEquals("Log out", drawerLabel(activity, 0));
        drawerRow(activity, 0);
        settle();
        assertEquals(activity.getString(R.string.toast_logout_msg), ShadowToast.getTextOfLatestToast());
        assertNull(prefs(activity).getString("usderId_pref", null));
        assertTrue(homeWithTabs(activity, 1));
        assertEquals("Login", drawerLabel(activity, 0));
        drawerRow(activity, 1);
        assertEquals(activity.getString(R.string.toast_login_without_myAcc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionLogsInAgainQuietly() throws Exception {
        final LaunchingActivity activity = loggedIn("renew1");
        final Fragment home = shown(activity);
        final String firstToken = prefs(activity).getString("usertoken_pref", null);
        drawerRow(activity, 4);
        assertTrue(shown(activity) instanceof MessageAndResourceFragment);
        settle();
        Service.restart();
        ShadowToast.reset();
        ShadowAlertDialog.reset();

        // back to home: its course list meets the expired session
        activity.onBackPressed();
        // logged in again, the app opens a fresh home that fetches the course list
        await(() -> !firstToken.equals(prefs(activity).getString("usertoken_pref", firstToken))
                && shown(activity) != home && homeWithTabs(activity, 3) && listed(activity).contains("Binocular vision"));
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // my account's Update meets an expired session: logged in again, the update is repeated
        drawerRow(activity, 1);
        activity.findViewById(R.id.editDetailBtn).performClick();
        type(activity, R.id.accEditGocNumTxtID, "54321");
        select(activity, R.id.accOccupationTxtID, 3);
        select(activity, R.id.regGOCId, 2);
        final String secondToken = prefs(activity).getString("usertoken_pref", null);
        Service.restart();
        activity.findViewById(R.id.editDetailBtn).performClick();
        final String updated = activity.getString(R.string.update_success);
        await(() -> updated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(secondToken.equals(prefs(activity).getString("usertoken_pref", null)));
        assertEquals("D - 54321", prefs(activity).getString("RegistrationNumber", null));
        String profile = Service.profile("renew1@cet.example", "Secret123");
        assertTrue(profile, profile.contains("\"Occupation\":\"Dispensing Optician\"")
                && profile.contains("\"RegistrationNumber\":\"D - 54321\""));

        // the stored credentials are refused: the fault is shown and the spinner goes
        prefs(activity).edit().putString("UserPwd", MCryptoUtil.getInstance().encrypt("Changed123")).commit();
        Service.restart();
        activity.findViewById(R.id.editDetailBtn).performClick();
        activity.findViewById(R.id.editDetailBtn).performClick();
        final String invalid = activity.getString(R.string.http_login_invalid_username_or_pwd);
        await(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
