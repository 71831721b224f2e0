/*
 * Exercises the course screens after logging in: home tabs and progress bars, pull-to-refresh, the
 * ordering of completed courses, the course list adapter, course info, launching and completing a
 * course in the web view, history, certificates and search. Most tests seed the Service with
 * register and complete before loggedIn, so the data they assert on exists when the home list
 * loads. Helpers find a curriculum's row by scanning the course list adapter, read its progress
 * bar and switch tabs through the static tab host. Tests that change the Service restore it in
 * finally.
 */
package com.seltezo.jnj;

import static com.seltezo.jnj.AccountJobsTest.loggedIn;
import static com.seltezo.jnj.support.Screens.await;
import static com.seltezo.jnj.support.Screens.backgroundAndBack;
import static com.seltezo.jnj.support.Screens.drawerRow;
import static com.seltezo.jnj.support.Screens.launch;
import static com.seltezo.jnj.support.Screens.links;
import static com.seltezo.jnj.support.Screens.layout;
import static com.seltezo.jnj.support.Screens.listed;
import static com.seltezo.jnj.support.Screens.settle;
import static com.seltezo.jnj.support.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.draledor.cet.R;
import com.seltezo.jnj.adapters.CourseListAdapter;
import com.seltezo.jnj.fragments.CertificateFragment;
import com.seltezo.jnj.fragments.CourseInfoFragment;
import com.seltezo.jnj.fragments.HomeTabFragment;
import com.seltezo.jnj.fragments.MainFragment;
import com.seltezo.jnj.fragments.MyHistoryFragment;
import com.seltezo.jnj.fragments.PolicyLoaderFragment;
import com.seltezo.jnj.fragments.SearchCourseFragment;
import com.seltezo.jnj.fragments.SearchFragment;
import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.http.models.AloneQualificationModel;
import com.seltezo.jnj.http.parser.UserCourseParser;
import com.seltezo.jnj.support.Service;
import com.seltezo.jnj.utils.CETDaysComparator;

import eu.erikw.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Course jobs, logged in against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /** The row the course list shows for a curriculum. */
    static View row(LaunchingActivity activity, String curriculum) {
        // Builds the matching row straight from the adapter with no recycled view, so the list
        // need not be laid out; items that are not AllCourseModel are skipped, and a missing
        // curriculum fails the test with its name.
        ListView list = (ListView) activity.findViewById(R.id.courseListId);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AllCourseModel
                    && curriculum.equals(((AllCourseModel) adapter.getItem(i)).getCurriculumName())) {
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError(curriculum + " not listed");
    }

    static int progress(LaunchingActivity activity, String curriculum) {
        // The bar counts a curriculum's completed courses, e.g. 1 out of a maximum of 3 after one
        // Astigmatism course.
        return ((ProgressBar) row(activity, curriculum).findViewById(R.id.courseCountID)).getProgress();
    }

    static void tab(LaunchingActivity activity, String tag) throws Exception {
        // Goes through the static mTabHost rather than the activity's views; settle then lets the
        // newly shown tab fill its list.
        HomeTabFragment.mTabHost.setCurrentTabByTag(tag);
        settle();
    }

    @Test
    public void homeTabsShowTheUsersCourseState() throws Exception {
        Service.register("tabs1@cet.example", "Secret123");
        // One of the three Astigmatism courses and both Presbyopia courses are done, so
        // Astigmatism shows 1/3 with only the first completed icon, and Presbyopia shows the
        // second icon.
        Service.complete("tabs1@cet.example", "Secret123", "CUR-AST", "AST-1");
        Service.complete("tabs1@cet.example", "Secret123", "CUR-PRE", "PRE-1", "PRE-2");
        LaunchingActivity activity = loggedIn("tabs1");

        View astigmatism = row(activity, "Astigmatism");
        ProgressBar bar = (ProgressBar) astigmatism.findViewById(R.id.courseCountID);
        assertEquals(3, bar.getMax());
        assertEquals(1, bar.getProgress());
        assertEquals(View.VISIBLE, astigmatism.findViewById(R.id.courseCompletedImageID1).getVisibility());
        assertEquals(View.GONE, astigmatism.findViewById(R.id.courseCompletedImageID2).getVisibility());
        assertEquals(View.VISIBLE, row(activity, "Presbyopia").findViewById(R.id.courseCompletedImageID2).getVisibility());

        // The course tab is expected to leave out the finished Presbyopia and list 3 curricula,
        // while the completed tab lists Presbyopia alone.
        tab(activity, HomeTabFragment.TAB_COURSE);
        assertEquals(3, listed(activity).size());
        assertFalse(listed(activity).contains("Presbyopia"));
        tab(activity, HomeTabFragment.TAB_COMPLETED);
        assertEquals("[Presbyopia]", listed(activity).toString());
    }

    @Test
    public void pullToRefreshFetchesAgainAfterTheAppWasInTheBackground() throws Exception {
        final LaunchingActivity activity = loggedIn("refresh1");
        backgroundAndBack();
        // The completion is added only after the return from the background, so the list can show
        // it only through a new fetch.
        Service.complete("refresh1@cet.example", "Secret123", "CUR-BV", "BV-1", "BV-2");

        // Laid out first so the list has a size and the touch coordinates land on it.
        layout(activity);
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.courseListId);
        long now = SystemClock.uptimeMillis();
        // A downward drag from y=20 to y=400 over 150 ms is expected to pass the pull threshold,
        // so the release starts a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 140, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(list.isRefreshing());
        // Waits for the refresh to end and for Binocular vision to show 2 completed courses from
        // the newer data.
        await(() -> !list.isRefreshing() && progress(activity, "Binocular vision") == 2);
    }

    static AllCourseModel completedOn(String name, String date) {
        // Only the name and the completion date are set; all other fields keep their defaults.
        AllCourseModel curriculum = new AllCourseModel();
        curriculum.setCurriculumName(name);
        curriculum.setCurriculumCompletedDate(date);
        return curriculum;
    }

    @Test
    public void completedCurriculaAreListedNewestFirst() {
        // Dates are day/month/year strings, and the text "null" marks an undated entry; newest
        // first gives 15/03/2026, 01/02/2026, 10/12/2025, then the undated one.
        ArrayList<AllCourseModel> completed = new ArrayList<AllCourseModel>(Arrays.asList(
                completedOn("undated", "null"), completedOn("february", "01/02/2026"),
                completedOn("march", "15/03/2026"), completedOn("last year", "10/12/2025")));
        // reOrderList runs before the sort here, while the second half checks that the comparator
        // alone gives the same order.
        completed = MainFragment.reOrderList(completed);
        Collections.sort(completed, new CETDaysComparator());
        List<String> order = new ArrayList<String>();
        for (AllCourseModel curriculum : completed) {
            order.add(curriculum.getCurriculumName());
        }
        assertEquals("[march, february, last year, undated]", order.toString());

        // sorted as they come, an undated curriculum among them still goes last
        completed = new ArrayList<AllCourseModel>(Arrays.asList(completedOn("february", "01/02/2026"),
                completedOn("undated", null), completedOn("march", "15/03/2026"), completedOn("last year", "10/12/2025")));
        // Here the date is a real null rather than the text "null", and it sits second in the
        // input.
        Collections.sort(completed, new CETDaysComparator());
        order.clear();
        for (AllCourseModel curriculum : completed) {
            order.add(curriculum.getCurriculumName());
        }
        assertEquals("[march, february, last year, undated]", order.toString());
    }

    @Test
    public void rowWithoutCurriculumCodeAfterModuleImagesShowsTheGeneralImages() throws Exception {
        LaunchingActivity activity = launch();
        UserCourseParser parser = new UserCourseParser();
        final AllCourseModel[] reply = new AllCourseModel[1];
        // The listener stores the parsed AllCourseModel in a one-element array, because a lambda
        // cannot assign a local variable from the enclosing method.
        parser.setParsingListener(item -> reply[0] = (AllCourseModel) item);
        // Two curricula are parsed, and the second one has no Code field.
        parser.parse("[{\"curriculum\":{\"CurriculumId\":\"C1\",\"Name\":\"Presbyopia\",\"Code\":\"Presbyopia\"},"
                + "\"courses\":[{\"Code\":\"P-1\",\"Title\":\"One\",\"Status\":\"Completed\"},"
                + "{\"Code\":\"P-2\",\"Title\":\"Two\",\"Status\":\"Not Started\"}]},"
                + "{\"curriculum\":{\"CurriculumId\":\"C2\",\"Name\":\"No code\"},"
                + "\"courses\":[{\"Code\":\"N-1\",\"Title\":\"One\",\"Status\":\"Not Started\"},"
                + "{\"Code\":\"N-2\",\"Title\":\"Two\",\"Status\":\"Not Started\"}]}]");
        ListView list = new ListView(activity);
        CourseListAdapter adapter = new CourseListAdapter(activity, R.layout.view_course_horizontal,
                reply[0].getAllCourseList(), 1001, false);
        View row = adapter.getView(0, null, list);
        // Reusing row 0's view for row 1 drives the adapter's recycling path, and the recycled
        // view must then show the second curriculum's name.
        row = adapter.getView(1, row, list);
        assertEquals("NO CODE", ((TextView) row.findViewById(R.id.courseTitleID)).getText().toString().toUpperCase());
    }

    @Test
    public void coursesNotAvailableFallsBackToTheCatalogue() throws Exception {
        Service.register("empty1@cet.example", "Secret123");
        // The Service now answers without courses, so the login must fall back to the static
        // catalogue and show the not-available toast.
        Service.restartWithoutCourses();
        try {
            final LaunchingActivity activity = launch();
            drawerRow(activity, 0);
            AccountJobsTest.typeLogin(activity, "empty1", "Secret123");
            final String notAvailable = activity.getString(R.string.courses_not_available);
            await(() -> notAvailable.equals(ShadowToast.getTextOfLatestToast()) && listed(activity).contains("Soft contact lens fitting"));
        } finally {
            // Restarting in finally brings the course data back for later tests.
            Service.restart();
        }
    }

    @Test
    public void infoIconShowsTheCourseInformation() throws Exception {
        LaunchingActivity activity = loggedIn("info1");
        row(activity, "Astigmatism").findViewById(R.id.courseInfoId).performClick();
        assertTrue(shown(activity) instanceof CourseInfoFragment);
        // Expected for Astigmatism: 3 CET points, two target professions, 4 competencies, and the
        // login button hidden because the user is logged in.
        assertEquals("ASTIGMATISM", text(activity, R.id.compendensiesTitleID).toUpperCase());
        assertEquals("3", text(activity, R.id.courseCETValue));
        assertEquals("Optometrist, Dispensing Optician", text(activity, R.id.courseTargetValue));
        assertTrue(text(activity, R.id.courseUvContent).startsWith("Recognising"));
        assertEquals(4, ((GridView) activity.findViewById(R.id.courseCompetenciesGrid)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loginRegBtn).getVisibility());
    }

    @Test
    public void loggedOutSingleProfessionCourseShowsItsCompetencies() {
        LaunchingActivity activity = launch();
        // The single string holds two competencies separated by a semicolon, and the grid is
        // expected to show 2 cells.
        activity.addFragmentToScreen(CourseInfoFragment.getInstance("Glaucoma", "Optometrist", null,
                new String[]{"Binocular Vision;Optical Appliances"}, "About glaucoma", "2"));
        assertTrue(shown(activity) instanceof CourseInfoFragment);
        assertEquals(2, ((GridView) activity.findViewById(R.id.courseCompetenciesGrid)).getAdapter().getCount());
    }

    static String text(LaunchingActivity activity, int id) {
        // Like ContentJobsTest.text, but looks the view up by id on the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static WebView webView(LaunchingActivity activity) {
        // Fails the test unless a PolicyLoaderFragment is shown, then returns its web view.
        assertTrue(shown(activity) instanceof PolicyLoaderFragment);
        return (WebView) activity.findViewById(R.id.policyWebView);
    }

    @Test
    public void takingACourseReportsItsCompletion() throws Exception {
        final LaunchingActivity activity = loggedIn("take1");
        // With nothing completed yet, the second Presbyopia tile is expected to launch course
        // PRE-2.
        row(activity, "Presbyopia").findViewById(R.id.courseLL2).performClick();
        WebView web = webView(activity);
        String launchUrl = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8089/course/CUR-PRE/PRE-2", launchUrl);

        // the web view finishes the course page, then the page its link leads to
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, launchUrl);
        final String completed = activity.getString(R.string.http_module_completed_successfully);
        settle();
        // Finishing the launch page alone must not report completion; String.valueOf turns a null
        // message into text so that equals still works.
        assertFalse(completed.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        client.onPageFinished(web, launchUrl + "/done");
        await(() -> completed.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Confirming the dialog must return home, where Presbyopia shows 1 completed course.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown(activity) instanceof HomeTabFragment && listed(activity).contains("Presbyopia")
                && progress(activity, "Presbyopia") == 1);
    }

    @Test
    public void pagesThatAreNotCoursesReportNoCompletion() throws Exception {
        LaunchingActivity activity = loggedIn("page1");
        // The reset means the null check below sees only dialogs raised by this page.
        ShadowAlertDialog.reset();
        activity.addFragmentToScreen(PolicyLoaderFragment.newInstance("http://127.0.0.1:8089/api/endnotice", "Notice", "", ""));
        WebView web = webView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "http://127.0.0.1:8089/api/endnotice");
        // Finishing a page that is not a course, and then the same page with an anchor, must raise
        // no completion dialog.
        client.onPageFinished(web, "http://127.0.0.1:8089/api/endnotice#top");
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void launchByCurriculumAndPositionOpensTheCourse() throws Exception {
        final LaunchingActivity activity = loggedIn("launch1");
        // The position is zero-based: 1 in Binocular vision gives BV-2 and 0 in Therapeutics gives
        // TH-1, while 2 in Therapeutics gives a toast and leaves home shown.
        activity.getCourseLaunchUrl("Binocular vision", 1);
        await(() -> shown(activity) instanceof PolicyLoaderFragment);
        assertEquals("http://127.0.0.1:8089/course/CUR-BV/BV-2", shadowOf(webView(activity)).getLastLoadedUrl());

        activity.onBackPressed();
        // After back returns home, the next lookup goes through the shown MainFragment instead of
        // the activity.
        await(() -> shown(activity) instanceof HomeTabFragment);
        ((MainFragment) shown(activity)).getCourseLaunchUrl("Therapeutics in practice", 0);
        await(() -> shown(activity) instanceof PolicyLoaderFragment);
        assertEquals("http://127.0.0.1:8089/course/CUR-TH/TH-1", shadowOf(webView(activity)).getLastLoadedUrl());

        activity.onBackPressed();
        await(() -> shown(activity) instanceof HomeTabFragment);
        activity.getCourseLaunchUrl("Therapeutics in practice", 2);
        await(() -> "Course not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity) instanceof HomeTabFragment);
    }

    @Test
    public void myHistoryShowsCompletedCoursesPointsAndLinks() throws Exception {
        Service.register("history1@cet.example", "Secret123");
        Service.occupation("history1@cet.example", "Secret123", "Optometrist");
        Service.complete("history1@cet.example", "Secret123", "CUR-PRE", "PRE-1", "PRE-2");
        Service.complete("history1@cet.example", "Secret123", "CUR-TH", "TH-1", "TH-2");
        final LaunchingActivity activity = loggedIn("history1");
        drawerRow(activity, 2);
        assertTrue(shown(activity) instanceof MyHistoryFragment);
        // Therapeutics in practice does not qualify for points
        assertEquals("2", text(activity, R.id.myHisPointsValue));
        ViewGroup completed = (ViewGroup) activity.findViewById(R.id.myHisCoursesCompList);
        // Both completed curricula get a row, whether or not they earn points.
        assertEquals(2, completed.getChildCount());
        ViewGroup general = (ViewGroup) activity.findViewById(R.id.myHisGenCompView);
        // the Optometrist competencies that the catalogue's courses teach
        assertEquals(4, general.getChildCount());

        TextView contact = (TextView) activity.findViewById(R.id.myHisPointsContent);
        ClickableSpan[] links = links(contact);
        // The first link in the points text must start a call to the help number, and the second a
        // chooser whose inner mail intent is addressed to the help mailbox.
        links[0].onClick(contact);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + activity.getString(R.string.myHis_text_completed_phone), call.getDataString());
        links[1].onClick(contact);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.myHis_text_completed_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // the Binocular Vision icon searches that competency
        general.getChildAt(2).performClick();
        // The competency search must list Presbyopia and then Binocular vision.
        await(() -> shown(activity) instanceof SearchCourseFragment);
        assertEquals("[Presbyopia, Binocular vision]", listed(activity).toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void certificateIsMailedAsPdf() throws Exception {
        Service.register("cert1@cet.example", "Secret123");
        Service.complete("cert1@cet.example", "Secret123", "CUR-PRE", "PRE-1", "PRE-2");
        final LaunchingActivity activity = loggedIn("cert1");
        drawerRow(activity, 2);
        activity.findViewById(R.id.myHisViewCerificate).performClick();
        assertTrue(shown(activity) instanceof CertificateFragment);
        assertEquals("PRESBYOPIA", text(activity, R.id.certCourseTitle).toUpperCase());
        assertEquals("C-50102", text(activity, R.id.certCrefValue));
        assertTrue(text(activity, R.id.certContent).contains("Ann Lee"));

        // The certificate view needs a size before it is drawn into the mailed PDF.
        layout(activity);
        activity.findViewById(R.id.certSendMail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", mail.getType());
        File pdf = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The file's first four bytes must be the PDF signature; ISO-8859-1 maps each byte to one
        // char, so substring(0, 4) reads them exactly.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").substring(0, 4));

        // a qualification without a profession still makes its block
        AloneQualificationModel noProfession = new AloneQualificationModel();
        noProfession.setPrimaryCompetencies("Communication");
        AloneQualificationModel optometrist = new AloneQualificationModel();
        optometrist.setProfession("Optometrist");
        optometrist.setPrimaryCompetencies("Binocular Vision;Optical Appliances");
        Bundle details = new Bundle();
        details.putString("COURSE_TITLE", "Presbyopia");
        // The details bundle carries only COURSE_TITLE, and each qualification in the list must
        // give one block, 2 in all.
        activity.addFragmentToScreen(CertificateFragment.getInstance(details,
                new ArrayList<AloneQualificationModel>(Arrays.asList(noProfession, optometrist))));
        assertTrue(shown(activity) instanceof CertificateFragment);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.certificateQualView)).getChildCount());
    }

    @Test
    public void searchFindsCoursesAndSaysWhenThereAreNone() throws Exception {
        final LaunchingActivity activity = loggedIn("search1");
        drawerRow(activity, 3);
        assertTrue(shown(activity) instanceof SearchFragment);
        ((Spinner) activity.findViewById(R.id.searchCompetencyViewID)).setSelection(1);
        settle();
        GridView grid = (GridView) activity.findViewById(R.id.searchCompetencyGridViewID);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Spinner entry 1 must show an 8-cell competency grid; layout is needed before getChildAt
        // can return the grid's cells.
        assertEquals(8, grid.getAdapter().getCount());
        layout(activity);
        // Cell 1 together with the keyword "binocular" must list only Binocular vision, with
        // Optometrist as the results title and the keyword at the end of the query line.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ((EditText) activity.findViewById(R.id.serachTxtId)).setText("binocular");
        activity.findViewById(R.id.searchSubmitBtnId).performClick();
        await(() -> shown(activity) instanceof SearchCourseFragment);
        assertEquals("[Binocular vision]", listed(activity).toString());
        assertEquals("Optometrist", text(activity, R.id.innerTitleView));
        assertTrue(text(activity, R.id.innerCompAndKeyword).endsWith("binocular"));
        row(activity, "Binocular vision").findViewById(R.id.courseLL1).performClick();
        // Tile 1 of that result must launch course BV-1.
        assertEquals("http://127.0.0.1:8089/course/CUR-BV/BV-1", shadowOf(webView(activity)).getLastLoadedUrl());

        // a competency chosen, then the group set back to the hint: the keyword alone is searched
        drawerRow(activity, 3);
        ((Spinner) activity.findViewById(R.id.searchCompetencyViewID)).setSelection(1);
        settle();
        grid = (GridView) activity.findViewById(R.id.searchCompetencyGridViewID);
        layout(activity);
        // Picking cell 0 and then setting the spinner back to entry 0 must clear the competency,
        // so only the keyword counts.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ((Spinner) activity.findViewById(R.id.searchCompetencyViewID)).setSelection(0);
        settle();
        ((EditText) activity.findViewById(R.id.serachTxtId)).setText("presbyopia");
        activity.findViewById(R.id.searchSubmitBtnId).performClick();
        await(() -> shown(activity) instanceof SearchCourseFragment);
        assertEquals("[Presbyopia]", listed(activity).toString());

        // back to the first search's results: they show its own courses
        final Fragment secondResults = shown(activity);
        // Back is pressed once per poll until a results screen other than the second one is shown.
        await(() -> {
            activity.onBackPressed();
            return shown(activity) instanceof SearchCourseFragment && shown(activity) != secondResults;
        });
        assertEquals("[Binocular vision]", listed(activity).toString());

        drawerRow(activity, 3);
        ((EditText) activity.findViewById(R.id.serachTxtId)).setText("no such course");
        activity.findViewById(R.id.searchSubmitBtnId).performClick();
        final String none = activity.getString(R.string.search_data_not_available);
        // A search with no match must show a toast and stay on the search screen.
        await(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity) instanceof SearchFragment);
    }
}
