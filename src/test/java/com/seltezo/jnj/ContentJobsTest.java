/*
 * Checks the content screens: the notice screen that loads its text from the Service, the events
 * and resources lists, the info and legal pages, and the contact-us placeholder. Tests that need
 * user data log in through AccountJobsTest.loggedIn, pick a drawer row and use await until the
 * loaded state appears; the page tests need only a logged-out launch. Page checks go through
 * assertPage, which compares the shown fragment's title with the asset URL its web view last
 * loaded. The failure test stops the Service and starts it again in finally, so later tests still
 * find it running.
 */
package com.seltezo.jnj;

import static com.seltezo.jnj.AccountJobsTest.loggedIn;
import static com.seltezo.jnj.support.Screens.await;
import static com.seltezo.jnj.support.Screens.drawerRow;
import static com.seltezo.jnj.support.Screens.launch;
import static com.seltezo.jnj.support.Screens.links;
import static com.seltezo.jnj.support.Screens.settle;
import static com.seltezo.jnj.support.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.draledor.cet.R;
import com.seltezo.jnj.fragments.ContactUsFragment;
import com.seltezo.jnj.fragments.MessageAndResourceFragment;
import com.seltezo.jnj.fragments.PolicyLoaderFragment;
import com.seltezo.jnj.fragments.RegisterFragment;
import com.seltezo.jnj.fragments.ResourceFragment;
import com.seltezo.jnj.support.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Content jobs: end notice, events, resources, info and legal pages, contact-us screen. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Casts without a check, so a view that is not a TextView throws ClassCastException.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Builds PopupScreen directly rather than from an intent, then settles so its start-up work
     * can run before callers inspect it.
     */
    static PopupScreen endNotice() throws InterruptedException {
        PopupScreen popup = Robolectric.buildActivity(PopupScreen.class).setup().get();
        settle();
        return popup;
    }

    @Test
    public void endNoticeShowsTheServiceNoticeAndContinues() throws Exception {
        Service.start();
        final PopupScreen popup = endNotice();
        final TextView notice = (TextView) popup.findViewById(R.id.content_TextView);
        // The notice text arrives asynchronously, so the test waits for it; it must then hold
        // exactly one link span.
        await(() -> text(notice).contains("Welcome to CET courses"));
        assertEquals(1, links(notice).length);

        // The title image is expected to start a view intent for the site checked below.
        popup.findViewById(R.id.title_imageView).performClick();
        assertEquals("https://www.lenscompany.example", shadowOf(popup).getNextStartedActivity().getDataString());

        popup.findViewById(R.id.continue_imageView_Button).performClick();
        // Continue posts its work, and idling 100 ms of looper time lets it run before the started
        // intent is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(popup).getNextStartedActivity();
        assertEquals(popup.getString(R.string.intent_action_launch), next.getAction());
        // The intent carries a custom action, so the package manager resolves it to confirm
        // LaunchingActivity as the target; the notice screen must also finish itself.
        assertEquals(LaunchingActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void endNoticeFailuresShowTheFallbackText() throws Exception {
        // With the Service down the load fails, which must give the fallback text and a retry
        // toast.
        Service.stop();
        try {
            PopupScreen popup = endNotice();
            final TextView notice = (TextView) popup.findViewById(R.id.content_TextView);
            final String fallback = popup.getString(R.string.change_content);
            await(() -> text(notice).equals(fallback));
            assertEquals(popup.getString(R.string.http_data_dwnld_failed_try_again), ShadowToast.getTextOfLatestToast());

            ConnectivityManager connectivity = (ConnectivityManager) popup.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Clearing the active network sends the next notice screen down the no-network path,
            // which reports through a dialog instead of a toast.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            popup = endNotice();
            final TextView offline = (TextView) popup.findViewById(R.id.content_TextView);
            await(() -> text(offline).equals(fallback));
            assertEquals(popup.getString(R.string.http_no_network_error),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // Starting it in finally keeps a failed assertion from leaving the Service down for
            // other tests.
            Service.start();
        }
    }

    @Test
    public void eventsListTheServiceEvents() throws Exception {
        final LaunchingActivity activity = loggedIn("events1");
        drawerRow(activity, 4);
        assertTrue(shown(activity) instanceof MessageAndResourceFragment);
        assertEquals(activity.getString(R.string.setting_title_message), text(activity.findViewById(R.id.msgTitleView)));
        ClickableSpan[] intro = links(activity.findViewById(R.id.msgTitleContentView));
        // The intro text holds two links; the second one is clicked and must start a view intent
        // for its site.
        assertEquals(2, intro.length);
        intro[1].onClick(activity.findViewById(R.id.msgTitleContentView));
        assertEquals("https://www.opticstraining.example", shadowOf(activity).getNextStartedActivity().getDataString());

        final ListView list = (ListView) activity.findViewById(R.id.msgListId);
        // The adapter is set only once the events arrive, so both the null check and the count of
        // 2 are awaited.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Contact lens workshop", text(first.findViewById(R.id.msgTitleTxtID)));
        // Event dates are expected in day.month.year form.
        assertEquals("11.02.2027", text(first.findViewById(R.id.msgDateTxtID)));
        assertTrue(text(first.findViewById(R.id.msgContentTxtID)).startsWith("Hands-on fitting"));
    }

    @Test
    public void resourcesOpenTheirPdfInTheWebView() throws Exception {
        LaunchingActivity activity = loggedIn("resources1");
        drawerRow(activity, 5);
        assertTrue(shown(activity) instanceof ResourceFragment);
        ListView list = (ListView) activity.findViewById(R.id.msgListId);
        // The resources list is expected to be filled on arrival, with no await, and to hold 7
        // entries.
        assertEquals(7, list.getAdapter().getCount());
        String title = text(list.getAdapter().getView(0, null, list).findViewById(R.id.resContentTxtID));
        list.performItemClick(null, 0, 0);
        assertTrue(shown(activity) instanceof PolicyLoaderFragment);
        assertEquals(title, text(activity.findViewById(R.id.titleTxtview)));
        String loaded = shadowOf((WebView) activity.findViewById(R.id.policyWebView)).getLastLoadedUrl();
        // A PDF is shown through a Google Docs viewer address with the file URL appended, so only
        // the prefix and the .pdf ending are checked.
        assertTrue(loaded, loaded.startsWith("https://docs.google.com/gview?embedded=true&url=") && loaded.endsWith(".pdf"));
    }

    /**
     * Fails unless a PolicyLoaderFragment is shown whose title equals the given string and whose
     * web view last loaded the named page from the app's html assets.
     */
    static void assertPage(LaunchingActivity activity, int title, String page) {
        Fragment shown = shown(activity);
        assertTrue(shown instanceof PolicyLoaderFragment);
        assertEquals(activity.getString(title), text(activity.findViewById(R.id.titleTxtview)));
        assertEquals("file:///android_asset/html/" + page,
                shadowOf((WebView) activity.findViewById(R.id.policyWebView)).getLastLoadedUrl());
    }

    @Test
    public void infoAndLegalPagesOpenWithTheirTitles() {
        LaunchingActivity activity = launch();
        int[] titles = {R.string.setting_title_abt_app, R.string.setting_title_contact_us, R.string.setting_title_term_cond,
                R.string.setting_title_privacy_policy, R.string.setting_title_legal_notice, R.string.setting_title_cookie_policy};
        String[] pages = {"AboutUsCET.html", "ContactUsCET.html", "TermsAndConditionsCET.html", "PrivacyPolicyCET.html",
                "LegalNoticeCET.html", "CookiePolicyCET.html"};
        // Rows 6 to 11 map onto index row - 6 of both arrays, e.g. row 9 gives the privacy policy
        // title and PrivacyPolicyCET.html.
        for (int row = 6; row <= 11; row++) {
            drawerRow(activity, row);
            assertPage(activity, titles[row - 6], pages[row - 6]);
        }

        activity.findViewById(R.id.applogo).performClick();
        shown(activity);
        // From home, the legal notice link must open the same page as drawer row 10.
        activity.findViewById(R.id.linkLegalNotice).performClick();
        assertPage(activity, R.string.setting_title_legal_notice, "LegalNoticeCET.html");

        // Logged out, row 0 leads to a screen with a register button, and the first link in the
        // register intro must open the privacy policy.
        drawerRow(activity, 0);
        activity.findViewById(R.id.registerBtn).performClick();
        assertTrue(shown(activity) instanceof RegisterFragment);
        View intro = activity.findViewById(R.id.regContentTxtview1);
        links(intro)[0].onClick(intro);
        assertPage(activity, R.string.setting_title_privacy_policy, "PrivacyPolicyCET.html");
    }

    @Test
    public void contactUsScreenShowsItsTitleAndPlaceholder() {
        LaunchingActivity activity = launch();
        // The fragment is added directly with its title, without going through a drawer row.
        activity.addFragmentToScreen(ContactUsFragment.getInstance("Contact us"));
        assertTrue(shown(activity) instanceof ContactUsFragment);
        assertEquals("Contact us", text(activity.findViewById(R.id.contactUsTitle)));
        assertEquals("Yet to update content for this page.", text(activity.findViewById(R.id.contactEmail)));
        // INVISIBLE rather than GONE, so the phone field keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.contactPhone).getVisibility());
    }
}
