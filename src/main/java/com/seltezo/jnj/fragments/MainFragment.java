/*
 * Base fragment for screens such as MyAccountFragment: it starts every web request, receives every
 * reply on one Handler, and turns each reply into preference writes, toasts, dialogs and fragment
 * navigation. Request methods such as loginSalesForce, getAllCourseInfo and upadteUserInfo hand an
 * HttpResponseDownloader the shared httpResponseHandler, which picks a response manager by the
 * class of the parsed model. Private flags (isSessionExpired, isHomeLaunch, isLoginOnly,
 * isPullToRefreshAssignCourse, isManageCompletionService, isCompletionCompleted) carry state from
 * a request to its reply and across chained requests, such as a silent re-login followed by a
 * repeated call. Static fields hold the course list, the list view and the host activity's
 * listeners, so every instance shares them. The class also maps competency names to images, builds
 * a certificate PDF from a captured view and starts email, call and browser intents.
 */
package com.seltezo.jnj.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.adapters.CourseListAdapter;
import com.seltezo.jnj.db.CetStaticCourseHelper;
import com.seltezo.jnj.http.Downloader;
import com.seltezo.jnj.http.HttpResponseDownloader;
import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.http.models.LaunchURLModel;
import com.seltezo.jnj.http.models.LoginResponseModel;
import com.seltezo.jnj.http.models.MessageModel;
import com.seltezo.jnj.http.models.ResourceModel;
import com.seltezo.jnj.http.models.ResponseStringModel;
import com.seltezo.jnj.http.models.UserEditUpdateModel;
import com.seltezo.jnj.http.models.UserRegisterModel;
import com.seltezo.jnj.http.util.AppData;
import com.seltezo.jnj.interfaces.AddFragmentListener;
import com.seltezo.jnj.interfaces.AddFragmentStackListener;
import com.seltezo.jnj.interfaces.AppGeneralPropListener;
import com.seltezo.jnj.interfaces.OnReceivedCourseListener;
import com.seltezo.jnj.utils.CETDaysComparator;
import com.seltezo.jnj.utils.MCryptoUtil;
import com.seltezo.jnj.views.CustomEditTextView;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.draledor.cet.R;

import eu.erikw.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment implements AppConstants, AddFragmentListener,
        PullToRefreshListView.OnRefreshListener {
    /**
     * Set from the host activity in onAttach; being static, every instance of every subclass uses
     * the listener of the activity attached most recently.
     */
    public static AddFragmentStackListener addFragmentStackListener;
    /**
     * Supplies the context, activity, dialog texts and animations that nearly every method here
     * uses, so none of those methods may run before onAttach has set it.
     */
    public static AppGeneralPropListener appGeneralPropListener;
    /**
     * True while a spinner or the pull-to-refresh indicator is already showing, so
     * getAllCourseInfo and delayProcess skip opening a second spinner; onRefresh sets it, and
     * updateAllCourseManger and the refresh-complete paths clear it.
     */
    public static boolean                 isSpinnerAvail   = false;
    /**
     * Course list shared by all instances; courseReceiver replaces it from a broadcast or the
     * static-course database, and updateCourseListAdapter reads it and, for completed courses,
     * sorts it in place.
     */
    protected static ArrayList<AllCourseModel> allCourseArrayList;
    protected static ArrayList<ResourceModel>  resourceArrayList;
    /**
     * Replaced on every MessageModel reply, with an empty list when that reply carries an error.
     */
    protected static ArrayList<MessageModel>   messagesArrayList;
    /**
     * Launch preference file opened in onCreate; updateResponseManager copies the signed-in user
     * name into it after a login or registration.
     */
    public static SharedPreferences            gocAppPref;
    /**
     * Filled by getCompletedCompetencies with the name array and two image arrays of the last
     * target group it handled; each call overwrites them for all instances.
     */
    public static String[]               competenciesStrArray;
    public static TypedArray             competenciesCompletedImgArray;
    public static TypedArray             competenciesUnCompletedImgArray;
    /**
     * Pull-to-refresh list that the refresh-complete calls act on; because it is static, those
     * calls reach the view assigned last, even when updateCourseListAdapter receives a different
     * view.
     */
    public static PullToRefreshListView  courseListView;

    /**
     * Selectors for getCompletedCompetencies: 2 returns the drawable list, 1 the Boolean list, and
     * any other value, such as 3, the list of competency names.
     */
    public static int RETURNASBOOLEAN = 1;
    public static int RETURNASIMAGE   = 2;
    public static int RETURNASNAME    = 3;

    /**
     * Target-group codes taken by getCompletedCompetencies, where Dispensing Opticians is 1 and
     * Therapeutic Optometrists is 2.
     */
    public static final int OPTOMETRISTS_INT                 = 0;
    public static final int DISPENSING_OPTICIANS_INT         = 1;
    public static final int THERAPEUTIC_OPTOMETRISTS_INT     = 2;
    public static final int CONTACT_LENS_OPTICIANS_INT       = 3;
    /**
     * Codes taken by getCompetencies use another order, with Therapeutic Optometrists at 1 and
     * Dispensing Opticians at 2, so a code from one set gives the wrong group when passed to the
     * other method.
     */
    public static final int OPTOMETRISTS_INT_CINFO           = 0;
    public static final int THERAPEUTIC_OPTOMETRISTS_INT_CINFO = 1;
    public static final int DISPENSING_OPTICIANS_INT_CINFO   = 2;
    public static final int CONTACT_LENS_OPTICIANS_INT_CINFO = 3;

    /**
     * Display names compared, ignoring case, by getAllCompetencies; the two _WEBSERVICE labels are
     * alternative spellings, and only the therapeutic one is checked there.
     */
    public static String OPTOMETRISTS                 = "Optometrist";
    public static String THERAPEUTIC_OPTOMETRISTS     = "Therapeutic Optometrist";
    public static String DISPENSING_OPTICIANS         = "Dispensing Optician";
    public static String CONTACT_LENS_OPTICIANS       = "Contact Lens Optician";
    public static String CONTACT_LENS_OPTICIANS_WEBSERVICE        = "Contact Lenses";
    public static String THERAPEUTIC_OPTOMETRISTS_WEBSERVICE     = "Therapeutics";

    /**
     * mPref holds the session and profile values (user id, token, user name, encrypted password,
     * registration number and so on); prefEditor writes to it, appPrefEditor to gocAppPref, and
     * every write in this class commits at once.
     */
    protected SharedPreferences        mPref;
    protected SharedPreferences.Editor prefEditor;
    protected SharedPreferences.Editor appPrefEditor;

    /**
     * Host activity cast in onAttach; course replies reach it through OnReceiveCourseInfo.
     */
    protected OnReceivedCourseListener onReceivedCourseListener;

    /**
     * Set by loginResponseManager and registerResponseManager and consumed by
     * updateResponseManager, which then navigates to the home tab instead of showing an update
     * toast.
     */
    protected boolean isHomeLaunch = false;
    /**
     * True for a plain login, which fetches the profile after signing in; registerResponseManager
     * clears it so the login that follows a registration uploads the profile kept in mPref
     * instead.
     */
    protected boolean isLoginOnly = true;

    /**
     * Search parameters kept statically and already URL-encoded by getSearchedCourses, so
     * updateAllCourseManger can hand them to SearchCourseFragment when the reply arrives.
     */
    public static boolean _isSearchResult;
    static String _targetGrp, _competencies, _keyword;

    /**
     * Set by onRefresh so a ResponseStringModel reply reloads the course list instead of taking
     * the other branches of successStatusResponseManager.
     */
    protected boolean isPullToRefreshAssignCourse = false;
    /**
     * Set through completeCurriculamCourse; when its status reply arrives the completion dialog is
     * shown and the flag is cleared.
     */
    private boolean isManageCompletionService = false;
    /**
     * Changes only when the completion dialog's OK is pressed; while true, a status reply reloads
     * courses and a course reply restarts the home tab.
     */
    private boolean isCompletionCompleted = false;
    /**
     * Marks that a web call failed with an expired session and a fresh login is in flight, so the
     * next login reply is treated as a renewal rather than a user sign-in.
     */
    private boolean isSessionExpired = false;

    /**
     * Platform API level read once per instance, compared in setBackground and
     * getStringfromBundle.
     */
    int sdk = android.os.Build.VERSION.SDK_INT;

    protected ArrayList<String>         searchCodeDataList = null;

    /**
     * The first entry of each registration spinner array is the prompt shown before a choice is
     * made.
     */
    protected String[] spinnerTitleData      = { "Title", "Dr.", "Miss.",
            "Mr.", "Ms.", "Mrs." }; // Spinner data for Title

    protected String[] spinnerGocData        = { "GOC", "01", "D", "U" }; // Spinner
                                                                          // data
                                                                          // for
                                                                          // GOC

    protected String[] spinnerOccupationData = { "Occupation", "Optometrist",
            "Therapeutic Optometrist", "Dispensing Optician", "Technician",
            "Ophthalmologist", "Contact Lens Optician", "Student", "Other" }; // Spinner
                                                                               // data
                                                                               // for
                                                                               // Occupation

    protected String[] spinnerSecurityData   = { "Secret question",
            "What is the month of your birth? ",
            "What is the name of the town where you were born?",
            "What is your mother's maiden name?" }; // Spinner data for
                                                    // Secret question

    protected String[] myAccSpinnerGocData = { "01", "D", "U" };
    /**
     * Occupation choices for the account screen; unlike the registration list they have no prompt
     * entry and use different wording.
     */
    String[] myAccSpinnerOccupationData = { "Optometrist", "Optician",
            "Technician", "Ophthalmologist", "Contact Lens Fitter", "Student", "Other" };

    /**
     * Course code and curriculum id kept by the three-argument getCourseLaunchUrl;
     * launchUrlResponseManager passes them on to PolicyLoaderFragment, and they stay empty until
     * that method runs.
     */
    public String COURSE_CODE = "";
    public String CURRICULUM_ID = "";

    /**
     * Single receiver for every HttpResponseDownloader started here: msg.what gives the outcome,
     * either a Downloader constant or an HTTP status code, and on success the class of msg.obj
     * picks the response manager. Failure codes show a dialog or toast and dismiss the spinner;
     * unknown codes only dismiss it.
     */
    @SuppressLint("HandlerLeak")
    protected Handler httpResponseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Downloader.MSG_DOWNLOAD_SUCCEEDED:
                    // Only a LoginResponseModel can take this branch; any other model arriving
                    // while the flag is set falls through to the normal dispatch below and leaves
                    // the flag set.
                    if (isSessionExpired && msg.obj != null && msg.obj instanceof LoginResponseModel) {
                        // Logged in again after an expired session: repeat the last web service call
                        isSessionExpired = false;
                        // A reply with no user id skips straight to the else branch below.
                        LoginResponseModel loginModel = (LoginResponseModel) msg.obj;
                        if (loginModel.getUserId() != null) {
                            String userID = loginModel.getUserId();
                            String userSessionID = loginModel.getSessionId();
                            showLog("USER ID: " + userID);
                            // Same keys that loginResponseManager writes, so every later request
                            // reads the renewed id and token.
                            prefEditor.putString("usderId_pref", userID).commit();
                            prefEditor.putString("usertoken_pref", userSessionID).commit();
                            AppData.dismisssSpinnerDialog();
                            // WEBSERVICE_NAME is written by getAllCourseInfo and onRefresh before
                            // a course request; it reads 0 when nothing was recorded.
                            int lastLaunchFragment = mPref.getInt("WEBSERVICE_NAME", 0);
                            switch (lastLaunchFragment) {
                                case WEBSERVICE_COURSE_TAB:
                                    // kept set until updateResponseManager, which keeps a renewal quiet
                                    isSessionExpired = true;
                                    // For the course tab the renewal goes through
                                    // loginResponseManager, which then fetches the profile as in a
                                    // normal sign-in.
                                    loginResponseManager(loginModel);
                                    break;
                                case WEBSERVICE_MY_ACCOUNT:
                                    ((MyAccountFragment) MainFragment.this).updateMyAccount();
                                    break;
                                case WEBSERVICE_MESSAGES:
                                    // Messages are fetched again with the renewed session.
                                    getCETNotificationMessages();
                                    break;
                                // Nothing is repeated for resources; the spinner was already
                                // dismissed above.
                                case WEBSERVICE_RESOURCES:
                                    break;
                                default:
                                    AppData.dismisssSpinnerDialog();
                                    break;
                            }
                        } else {
                            // the stored credentials were refused: show the fault and dismiss the spinner
                            loginResponseManager(loginModel);
                        }
                        break;
                    }
                    // A normal sign-in reply; loginResponseManager stores the session and chooses
                    // between fetching and uploading the profile.
                    if (msg.obj != null && msg.obj instanceof LoginResponseModel && !isSessionExpired) {
                        LoginResponseModel loginModel = (LoginResponseModel) msg.obj;
                        loginResponseManager(loginModel);
                        break;
                    }
                    // Registration reply to registerHttpUser.
                    if (msg.obj != null && msg.obj instanceof UserRegisterModel) {
                        UserRegisterModel registerLeadsModel = (UserRegisterModel) msg.obj;
                        registerResponseManager(registerLeadsModel);
                        break;
                    }
                    // Profile replies go to updateResponseManager, which stores the fields and
                    // also finishes a pending login or registration.
                    if (msg.obj != null && msg.obj instanceof UserEditUpdateModel) {
                        UserEditUpdateModel editUpdateModel = (UserEditUpdateModel) msg.obj;
                        updateResponseManager(editUpdateModel);
                        break;
                    }
                    // Course-list and search replies, told apart inside updateAllCourseManger by
                    // isSearchCourses.
                    if (msg.obj != null && msg.obj instanceof AllCourseModel) {
                        AllCourseModel allCourseModel = (AllCourseModel) msg.obj;
                        updateAllCourseManger(allCourseModel);
                        break;
                    }
                    // Plain status reply, such as the one to completeCurriculamCourse; what
                    // follows depends on the pull-to-refresh and completion flags.
                    if (msg.obj != null && msg.obj instanceof ResponseStringModel) {
                        ResponseStringModel responseStringModel = (ResponseStringModel) msg.obj;
                        successStatusResponseManager(responseStringModel);
                        break;
                    }
                    // Launch reply; the page opens with COURSE_CODE and CURRICULUM_ID as they
                    // currently stand.
                    if (msg.obj != null && msg.obj instanceof LaunchURLModel) {
                        AppData.dismisssSpinnerDialog();
                        LaunchURLModel launchURLModel = (LaunchURLModel) msg.obj;
                        launchUrlResponseManager(launchURLModel);
                        break;
                    }
                    // Notification messages, the reply to getCETNotificationMessages.
                    if (msg.obj != null && msg.obj instanceof MessageModel) {
                        MessageModel messageModel = (MessageModel) msg.obj;
                        updateMessageResponseManager(messageModel);
                    }
                    break;
                // Each failure shows an alert built from the listener's texts and then dismisses
                // the spinner.
                case Downloader.MSG_DOWNLOAD_FAILED:
                    AppData.alertDialogCredentials(appGeneralPropListener.getNetworkErrorInfo(),
                            appGeneralPropListener.getNetworkCommunicationFailedInfo(),
                            appGeneralPropListener.getSelfContext());
                    AppData.dismisssSpinnerDialog();
                    break;
                case Downloader.MSG_NO_CONNECTIVITY:
                    AppData.alertDialogCredentials(appGeneralPropListener.getNetworkErrorInfo(),
                            appGeneralPropListener.getNoNetworkInfo(),
                            appGeneralPropListener.getSelfContext());
                    AppData.dismisssSpinnerDialog();
                    break;
                case Downloader.MSG_DOWNLOAD_SUCCEES_WITH_ERROR:
                    AppData.alertDialogCredentials(appGeneralPropListener.getNetworkErrorInfo(),
                            appGeneralPropListener.getNetworkDataDownloadFailedInfo(),
                            appGeneralPropListener.getSelfContext());
                    AppData.dismisssSpinnerDialog();
                    break;
                // msg.what may also be an HTTP status code; these must differ from the Downloader
                // constants because duplicate case labels do not compile.
                case HttpURLConnection.HTTP_NOT_FOUND:
                    AppData.alertDialogCredentials(appGeneralPropListener.getNetworkErrorInfo(),
                            appGeneralPropListener.getNetworkCommunicationFailedInfo(),
                            appGeneralPropListener.getSelfContext());
                    AppData.dismisssSpinnerDialog();
                    break;
                // The only failure reported with a toast rather than a dialog.
                case Downloader.FAILURE_TOAST:
                    AppData.dismisssSpinnerDialog();
                    AppData.showFailedToast(appGeneralPropListener.getSelfContext());
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    AppData.alertDialogCredentials(appGeneralPropListener.getNetworkErrorInfo(),
                            appGeneralPropListener.getNetworkDataDownloadFailedInfo(),
                            appGeneralPropListener.getSelfContext());
                    AppData.dismisssSpinnerDialog();
                    break;
                // A gateway timeout pairs the no-network title with the try-again text.
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    AppData.alertDialogCredentials(appGeneralPropListener.getNoNetworkInfo(),
                            appGeneralPropListener.getNetworkTryAgainInfo(),
                            appGeneralPropListener.getSelfContext());
                    AppData.dismisssSpinnerDialog();
                    break;
                // Any other code only removes the spinner.
                default:
                    AppData.dismisssSpinnerDialog();
                    break;
            }
        }
    };

    /**
     * Runs before onCreate, so onCreate can rely on appGeneralPropListener; each cast throws
     * ClassCastException if the host activity does not implement that interface.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        addFragmentStackListener = (AddFragmentStackListener) activity;
        onReceivedCourseListener = (OnReceivedCourseListener) activity;
        appGeneralPropListener = (AppGeneralPropListener) activity;
    }

    /**
     * Retaining the instance keeps the handler, flags and editors across configuration changes, so
     * a reply that arrives after a rotation still finds its state.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Two preference files are opened: the session and profile file behind mPref and the
        // launch file behind gocAppPref.
        mPref = appGeneralPropListener.getSelfContext().getSharedPreferences("goc_jnj_pref.pref",
                Context.MODE_PRIVATE);
        gocAppPref =
                appGeneralPropListener.getSelfContext().getSharedPreferences("goc_jnj_launch_pref.pref",
                        Context.MODE_PRIVATE);
        prefEditor = mPref.edit();
        appPrefEditor = gocAppPref.edit();
    }

    // Check All EditText Non-Empty and Validate - START
    public boolean CheckNullValue(String valueToCheck) {
        // Only the empty string fails; a value of spaces passes, and a null argument throws
        // NullPointerException from isEmpty.
        boolean isValid = true;
        if (valueToCheck.isEmpty())
            isValid = false;
        return isValid;
    }

    /**
     * Any space or @ anywhere fails, so john doe and a@b are rejected, while an empty string
     * passes because neither check applies.
     */
    public boolean checkValidUsername(String valueToCheck) {
        boolean isValid = true;
        if (valueToCheck.contains(" ") || valueToCheck.contains("@"))
            isValid = false;
        return isValid;
    }

    // Check All EditText Non-Empty and Validate - END

    protected void navigateToNextScreen(Class<?> classObj) {
        // The shorter overloads pass null for whatever they omit and end in the three-argument
        // version.
        navigateToNextScreen(classObj, null, null);
    }

    protected void navigateToNextScreen(Class<?> classObj, int[] flags) {
        navigateToNextScreen(classObj, flags, null);
    }

    protected void navigateToNextScreen(Class<?> classObj, Bundle bundle) {
        navigateToNextScreen(classObj, null, bundle);
    }

    /**
     * Extras are copied in, each flag is added with addFlags, which ORs it into the intent, and
     * the activity starts with the listener's right-in and left-out slide.
     */
    protected void navigateToNextScreen(Class<?> classObj, int[] flags, Bundle bundle) {
        Intent intent =
                new Intent(appGeneralPropListener.getSelfContext(), classObj);

        if (bundle != null)
            intent.putExtras(bundle);

        if (flags != null) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        startActivity(intent);
        appGeneralPropListener
                .screenSlideAnim(appGeneralPropListener.getRightIn(),
                        appGeneralPropListener.getLeftOut());
    }

    /**
     * These overloads take the transition animations from the caller and carry no extras.
     */
    protected void navigateToNextScreen(Class<?> classObj, int animIdOne, int animIdTwo) {
        navigateToNextScreen(classObj, null, animIdOne, animIdTwo);
    }

    protected void navigateToNextScreen(Class<?> classObj, int[] flags, int animIdOne,
                                        int animIdTwo) {
        Intent intent =
                new Intent(appGeneralPropListener.getSelfContext(), classObj);
        if (flags != null) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to apply to that
        // transition.
        appGeneralPropListener.getSelfActivity().overridePendingTransition(animIdOne, animIdTwo);
    }

    /**
     * Clearing the back stack first leaves the new HomeTabFragment as the only entry, so Back
     * cannot return to screens stacked before it.
     */
    protected void startHomeTabWithClear() {
        // The stack is cleared before the slider menu is refreshed and the home tab is added.
        addFragmentStackListener.clearFragmentStack();
        addFragmentStackListener.refreshSliderMenu();
        HomeTabFragment homeTabFragment = new HomeTabFragment();
        addFragmentStackListener.addFragmentToScreen(homeTabFragment);
    }

    /**
     * Shows the spinner unless one is already up, then loads the full course list after the delay.
     * The seconds are multiplied in int before widening, so 3 gives 3000 ms and values above
     * 2147483 wrap around.
     */
    protected void delayProcess(int delayTimeInSec) {
        if(!isSpinnerAvail)
            AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
        final long milliseconds = delayTimeInSec * 1000;
        showLog("START TIME:" + System.currentTimeMillis());
        // Creating the Handler inside runOnUiThread binds it to the main looper, so the delayed
        // fetch runs on the UI thread.
        appGeneralPropListener.getSelfActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLog("STOP TIME:" + System.currentTimeMillis());
                        getAllCourseInfo("HTTP_GET_SALES_FORCE");
                    }
                }, milliseconds);
            }
        });
    }

    protected void updateMessageResponseManager(MessageModel messageModel) {
        // The list is reset before the check, so an error reply leaves an empty list rather than
        // the previous messages.
        messagesArrayList = new ArrayList<MessageModel>();
        if (messageModel.getErrorMessage() != null) {
            showLog("STATUS IS: " + messageModel.getErrorMessage());
            showLongToast("" + messageModel.getErrorMessage());
            AppData.dismisssSpinnerDialog();
        } else {
            messagesArrayList = messageModel.getMessageList();
            // On success the static adapter in MessageAndResourceFragment is refreshed from
            // messagesArrayList.
            MessageAndResourceFragment.updateCETMessageAdapter();
        }
    }

    /**
     * An error shows a long toast; otherwise the returned URL opens in PolicyLoaderFragment with
     * COURSE_CODE and CURRICULUM_ID, which this request path does not set itself.
     */
    protected void launchUrlResponseManager(LaunchURLModel launchURLModel) {
        AppData.dismisssSpinnerDialog();
        if (launchURLModel.getErrorMessage() != null) {
            showLog("STATUS IS: " + launchURLModel.getErrorMessage());
            showLongToast("" + launchURLModel.getErrorMessage());
            AppData.dismisssSpinnerDialog();
        } else {
            String launchURL = launchURLModel.getLaunchUrl();
            PolicyLoaderFragment courseLoaderFragment =
                    PolicyLoaderFragment.newInstance(launchURL, null, COURSE_CODE, CURRICULUM_ID);
            addFragmentStackListener.addFragmentToScreen(courseLoaderFragment);
        }
    }

    /**
     * Exactly one branch runs, in this order of priority: pull-to-refresh reload,
     * course-completion dialog, reload after a completion, then the normal case.
     */
    protected void successStatusResponseManager(
            ResponseStringModel responseStringModel) {
        String resp = responseStringModel.getResponseString();
        AppData.dismisssSpinnerDialog();
        if (isPullToRefreshAssignCourse) {
            showLog("*** PULL TO REFRESH IS CALLED ****");
            // getAllCourseInfo reads resources, so the reload is skipped when the fragment is no
            // longer attached.
            if (isAdded())
                getAllCourseInfo("HTTP_GET_SALES_FORCE");
        }
        else if(isManageCompletionService) {
            // Cleared before the dialog so a later status reply does not show it again.
            isManageCompletionService = false;
            showLog("*** UpdateCurriculumCourse IS CALLED ****");
            alertDialogForLaunchUrl("", getString(R.string.http_module_completed_successfully),
                    appGeneralPropListener.getSelfContext(), true);
        }
        else if(isCompletionCompleted){
            // After the completion dialog the course list is loaded again; its reply then restarts
            // the home tab in updateAllCourseManger.
            getAllCourseInfo("HTTP_GET_SALES_FORCE");
        }
        else {
            showLog("*** NORMAL HOME IS CALLED ****");
                // The normal path goes home only when the status text is 200, compared as text
                // ignoring case; any other value leaves the screen as it is.
                if (resp.equalsIgnoreCase(String.valueOf(200))) {
                    startHomeTabWithClear();
                }
        }
    }

    protected void registerResponseManager(UserRegisterModel registerLeadsModel) {
        // On success the stored user name and decrypted password sign in straight away; when
        // neither a user id nor an error message is present, nothing is shown and the spinner
        // stays as it is.
        if (registerLeadsModel.getUserId() != null) {
            String _userName = mPref.getString("UserName", null);
            String _userPwd = decryptPassword(mPref.getString("UserPwd", null));
            showLog("USER ID: " + registerLeadsModel.getUserId());
            showLog("STATUS IS: " + registerLeadsModel.getStatus());
            // isLoginOnly false makes that login upload the stored profile; isHomeLaunch makes the
            // following profile reply navigate home.
            isLoginOnly = false;
            isHomeLaunch = true;
            // Sets the overlay request that showAppOverlayDialog later clears.
            AppData.isAppOverlay = true;
            loginSalesForce(_userName, _userPwd);
        } else if (registerLeadsModel.getErrorMessage() != null) {
            showLog("STATUS IS: " + registerLeadsModel.getErrorMessage());
            showLongToast("" + registerLeadsModel.getErrorMessage());

            AppData.dismisssSpinnerDialog();
        }
    }

    /**
     * Handles course and search replies: an expired session starts a silent re-login, Courses not
     * available hands an empty model on, and other errors show a toast. Successful searches open
     * SearchCourseFragment, a reply after a completed course restarts the home tab, and anything
     * else goes to the activity's OnReceiveCourseInfo.
     */
    protected void updateAllCourseManger(AllCourseModel allCourseModel) {
        try {
            // Cleared first so later fetches may show a spinner again.
            isSpinnerAvail = false;
            if (allCourseModel.getErrorMessage() != null) {

                // The server text is matched ignoring case; on a match the stored credentials log
                // in again, and the handler then repeats the call recorded under WEBSERVICE_NAME.
                if(allCourseModel.getErrorMessage().equalsIgnoreCase("Session expired or invalid")) {
                    isSessionExpired = true;
                    String _userName = mPref.getString("UserName", null);
                    String _userPwd = decryptPassword(mPref.getString("UserPwd", null));
                    loginSalesForce(_userName, _userPwd);
                }
                else {
                    showLog("STATUS IS: " + allCourseModel.getErrorMessage());
                    if(allCourseModel.getErrorMessage().equalsIgnoreCase("Courses not available")) {
                        // An empty AllCourseModel is passed on so the activity still receives a
                        // result when there are no courses.
                        AllCourseModel staticAllCourseModel = new AllCourseModel();
                        // getResources needs an attached fragment, so the toast is skipped
                        // otherwise.
                        if (isAdded())
                            showLongToast(getResources().getString(R.string.courses_not_available));
                        onReceivedCourseListener.OnReceiveCourseInfo(staticAllCourseModel);
                    }
                    else
                        showLongToast("" + allCourseModel.getErrorMessage());

                    // Stops the pull-to-refresh animation started by onRefresh, if one is running.
                    if(courseListView.isRefreshing()) {
                        courseListView.onRefreshComplete();
                        isSpinnerAvail = false;
                    }
                }
            } else {
                if (allCourseModel.isSearchCourses()) {
                    ArrayList<AllCourseModel> allCourseModelsArrayList = allCourseModel
                            .getAllCourseList();
                    // An empty result shows a short toast and keeps the current screen; otherwise
                    // the static search parameters travel to the new fragment.
                    if (!allCourseModelsArrayList.isEmpty()) {
                        SearchCourseFragment searchCourseFragment = SearchCourseFragment
                                .getInstance(allCourseModelsArrayList, _targetGrp,
                                        _competencies, _keyword, _isSearchResult);
                        addFragmentStackListener
                                .addFragmentToScreen(searchCourseFragment);
                    } else
                        showShortToast(getString(R.string.search_data_not_available));
                }
                else if(isCompletionCompleted){
                    startHomeTabWithClear();
                }
                else
                    onReceivedCourseListener.OnReceiveCourseInfo(allCourseModel);
            }
            // Reached on every path that does not throw, including right after the re-login above.
            AppData.dismisssSpinnerDialog();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    protected void updateResponseManager(UserEditUpdateModel editUpdateModel) {
        // The spinner is dismissed first, whatever the outcome.
        AppData.dismisssSpinnerDialog();
        if (editUpdateModel.getErrorMessage() != null) {
            // An expired session sets the flag and logs in again with the stored credentials; the
            // return below skips the home-launch logic, so isHomeLaunch keeps its value.
            if(editUpdateModel.getErrorMessage().equalsIgnoreCase("Session expired or invalid")) {
                isSessionExpired = true;
                String _userName = mPref.getString("UserName", null);
                String _userPwd = decryptPassword(mPref.getString("UserPwd", null));
                loginSalesForce(_userName, _userPwd);
            }
            else {
                showLog("STATUS IS: " + editUpdateModel.getErrorMessage());
                showLongToast("" + editUpdateModel.getErrorMessage());
            }
            return;
        } else {
            // A reply with a first name is taken as a full profile and every field is committed to
            // mPref.
            if (editUpdateModel.getFirstName() != null) {
                prefEditor.putString("EmployeeNumber",
                        editUpdateModel.getEmployeeNumber()).commit();
                prefEditor.putString("FirstName",
                        editUpdateModel.getFirstName()).commit();
                prefEditor.putString("LastName",
                        editUpdateModel.getLastName()).commit();
                prefEditor.putString("Occupation",
                        editUpdateModel.getOccupation()).commit();
                prefEditor.putString("RegistrationNumber",
                        editUpdateModel.getRegistrationNumber()).commit();
                prefEditor.putString("SecretQuestion",
                        editUpdateModel.getSecretQuestion()).commit();
                prefEditor.putString("SecretAnswer",
                        editUpdateModel.getSecretAnswer()).commit();
                prefEditor.putString("UserEmail",
                        editUpdateModel.getUserEmail()).commit();
                prefEditor.putString("UserCountry",
                        editUpdateModel.getUserCountry()).commit();
                prefEditor.putString("UserSalutation",
                        editUpdateModel.getUserSalutation()).commit();
                // Parsed from text, so only true in any letter case gives true, and null gives
                // false.
                prefEditor.putBoolean("UserContactDetail",
                        Boolean.parseBoolean(editUpdateModel.getUserContactDetail())).commit();
            }
        }
        // isHomeLaunch is consumed here, so only the first profile reply after a login or
        // registration navigates home; later ones show the update toasts below.
        if (isHomeLaunch) {
            isHomeLaunch = false;
            if(isLoginOnly) {
                // During a silent renewal the welcome toast and dialog are skipped.
                if(!isSessionExpired) {
                    String gocNumber = mPref.getString("RegistrationNumber", null);
                    showLog("$$$$$$$ USER_REGISTER_NO: " + gocNumber);
                    // The registration number counts as missing when absent or stored as the text
                    // null; then a dialog with login_success_without_goc_no replaces the toast.
                    if (gocNumber != null && !gocNumber.equalsIgnoreCase("null"))
                        showLongToast(getResources().getString(R.string.login_success));
                    else
                        AppData.alertDialog("", getString(R.string.login_success_without_goc_no),
                                appGeneralPropListener.getSelfActivity());
                }
            }
            else
                showLongToast(getResources().getString(R.string.register_success));
            // The renewal ends here, whichever branch ran.
            isSessionExpired = false;

            // The signed-in user name is copied into the launch preferences.
            appPrefEditor.putString("UserName",
                    mPref.getString("UserName", null)).commit();

            // Cleared so a status reply after this login does not take the reload path.
            isPullToRefreshAssignCourse = false;
            startHomeTabWithClear();
        } else {
            if (editUpdateModel.getFirstName() != null)
                showLongToast(getResources().getString(R.string.update_success));
            else
                showLongToast(getResources().getString(
                        R.string.http_err_user_updation_empty_response));
        }
        // Not reached for error replies, which return earlier.
        showLog("STATUS IS: " + editUpdateModel.getStatus());
    }

    protected void loginResponseManager(LoginResponseModel loginModel) {
        // A reply with a user id stores id and session token, then fetches the profile for a plain
        // login or uploads the stored profile after a registration; isHomeLaunch is set so that
        // the next updateResponseManager call navigates home.
        if (loginModel.getUserId() != null) {
            String userID = loginModel.getUserId();
            String userSessionID = loginModel.getSessionId();
            showLog("USER ID: " + userID);
            // Every request method here reads the user id back under this exact key.
            prefEditor.putString("usderId_pref", userID).commit();
            prefEditor.putString("usertoken_pref", userSessionID).commit();
            isHomeLaunch = true;
            AppData.dismisssSpinnerDialog();
            if(isLoginOnly) {
                getUserProfileInfo();
            }
            else {
                AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(),
                        false);
                // Values read from mPref; a missing entry becomes the text null inside the JSON
                // built by upadteUserInfo.
                String _userSalutation = mPref.getString("UserSalutation",
                        null);
                String _firstName = mPref.getString("FirstName", null);
                String _lastName = mPref.getString("LastName", null);
                String _gocNum = mPref.getString("RegistrationNumber", null);
                String _userEmail = mPref.getString("UserEmail", null);
                String _userOccup = mPref.getString("Occupation", null);
                boolean _userContactDetail = mPref.getBoolean("UserContactDetail", false);
                String _userSecretQuest = mPref.getString("SecretQuestion",
                        null);
                String _userSecretAnswer = mPref.getString("SecretAnswer",
                        null);

                upadteUserInfo(_userSalutation, _firstName, _lastName, _gocNum,
                        _userOccup, _userEmail, _userSecretQuest,
                        _userSecretAnswer, _userContactDetail);
            }
        } else if (loginModel.getFaultString() != null) {
            showLog("LOGIN ERROR STATUS IS: " + "FAULT CODE:"
                    + loginModel.getFaultCode() + "\nFAULT ERROR CODE:"
                    + loginModel.getFaultErrCode() + "\nFAULT STRING:"
                    + loginModel.getFaultString());

            if (loginModel.getFaultString().trim()
                    .contains(getString(R.string.http_login_invalid_err_full)))
                showLongToast("" + getString(R.string.http_login_invalid_username_or_pwd));
            else
                showLongToast("" + loginModel.getFaultString());
            // When the reply has neither a user id nor a fault string, no branch runs and the
            // spinner is left up.
            AppData.dismisssSpinnerDialog();
        }
    }

    protected void showLog(String logInfo) {
        // Prefixing an empty string turns a null message into the text null before it reaches
        // Log.d.
        Log.d("$$$$$$$$$$$$$$$$$$$$$$", "" + logInfo);
    }

    protected void showLog(String className, String logInfo) {
        Log.d("********" + className + "********", "@@@@@@@" + logInfo);
    }

    protected void showShortToast(String toastMsg) {
        // The same empty-string prefix keeps a null message from reaching Toast.makeText.
        Toast.makeText(appGeneralPropListener.getSelfContext(), "" + toastMsg,
                Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String toastMsg) {
        Toast.makeText(appGeneralPropListener.getSelfContext(), "" + toastMsg,
                Toast.LENGTH_LONG).show();
    }

    protected String encryptPassword(String _regPassword) {
        // Passwords are kept in mPref in encrypted form; decryptPassword is applied to the stored
        // value before each login built from it.
        return MCryptoUtil.getInstance().encrypt(_regPassword);
    }

    protected String decryptPassword(String _decryptedPwd) {
        return MCryptoUtil.getInstance().decrypt(_decryptedPwd);
    }

    // Escapes a value for use inside XML text; null stays null
    private static String escapeXml(String value) {
        // htmlEncode replaces ampersands, angle brackets, quotes and apostrophes, so a password
        // a&b is sent as a&amp;b and the envelope stays well formed.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    protected void loginSalesForce(String _userName, String _userPwd) {
        // Builds the SOAP login envelope with the escaped credentials and posts it; the XML reply
        // is parsed as GOC_REGISTER_SALESFORCE and reaches httpResponseHandler, where
        // isSessionExpired decides between renewal and sign-in. A null user name or password
        // appears in the body as the text null.
        AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
        String REGISTER_SOAP_PARAM = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:enterprise.soap.sforce.com\">"
                + "    <soapenv:Header>"
                + "       <urn:LoginScopeHeader>"
                + "          <urn:organizationId>YOUR_ORGANIZATION_ID</urn:organizationId>"
                + "          <!--Optional:-->"
                + "          <urn:portalId>YOUR_PORTAL_ID</urn:portalId>"
                + "       </urn:LoginScopeHeader>"
                + "    </soapenv:Header>"
                + "    <soapenv:Body>"
                + "       <urn:login>"
                + "          <urn:username>"
                + escapeXml(_userName)
                + "</urn:username>"
                + "          <urn:password>"
                + escapeXml(_userPwd)
                + "</urn:password>"
                + "       </urn:login>"
                + "    </soapenv:Body> </soapenv:Envelope> ";

        HttpResponseDownloader mDownloader = new HttpResponseDownloader(
                appGeneralPropListener.getSelfContext(),
                getString(R.string.url_login), httpResponseHandler,
                REGISTER_SOAP_PARAM, GOC_REGISTER_SALESFORCE,
                "HTTP_POST_SALESFORCE", EXPECTED_OUTPUT_XML);
        mDownloader.execute((Void) null);
    }

    protected void registerHttpUser(JSONObject regJsonInfObj) {
        // Posts the registration JSON unchanged; the reply reaches registerResponseManager.
        AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
        HttpResponseDownloader mDownloader = new HttpResponseDownloader(
                appGeneralPropListener.getSelfContext(),
                getString(R.string.url_registration), httpResponseHandler,
                regJsonInfObj, GOC_REGISTER,
                "HTTP_POST", EXPECTED_OUTPUT_JSON);
        mDownloader.execute((Void) null);
    }

    protected void completeCurriculamCourse(JSONObject regJsonInfObj, boolean isManageCompletion) {
        // The user id is formatted into the PUT URL, as the text null when none is stored.
        String userID = mPref.getString("usderId_pref", null);
        // Stored before the request so the later status reply knows whether to show the completion
        // dialog.
        isManageCompletionService = isManageCompletion;
        AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
        HttpResponseDownloader mDownloader = new HttpResponseDownloader(
                appGeneralPropListener.getSelfContext(),
                getString(R.string.url_get_completed_courses, userID), httpResponseHandler,
                regJsonInfObj, GOC_COMPLETE_COURSES,
                "HTTP_PUT", EXPECTED_OUTPUT_JSON);
        mDownloader.execute((Void) null);
    }

    protected void getUserProfileInfo() {
        // Fetches the stored user's profile with an empty parameter list; the user id goes into
        // the URL.
        AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
        String _userID = mPref.getString("usderId_pref", null);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        HttpResponseDownloader mDownloader = new HttpResponseDownloader(
                appGeneralPropListener.getSelfContext(),
                getString(R.string.url_get_myAccount, _userID),
                httpResponseHandler, nameValuePairs, GOC_GET_PROFILE,
                "HTTP_GET_SALES_FORCE", EXPECTED_OUTPUT_JSON);
        mDownloader.execute((Void) null);
    }

    // Escapes a value for use inside a JSON string; null becomes "null" as with plain concatenation
    private static String escapeJson(String value) {
        // JSONObject.quote escapes the text and wraps it in double quotes, which substring strips,
        // so say "hi" becomes say \"hi\" and a newline becomes \n.
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    protected void upadteUserInfo(String _userSalutation, String _firstName,
                                  String _lastName, String _gocNum, String _userOccup,
                                  String _userEmail, String _userSecretQuest,
                                  String _userSecretAnswer, boolean contactDetails) {
        // Builds the profile JSON by hand with every value escaped, adds fixed values
        // (registration body 12, the country, the three contact flags false, one empty Practices
        // and one empty Ordering entry) plus contactDetails as CommunicationAgreement, and posts
        // it with authorisation to the update URL. Nothing is sent when no user id is stored.
        AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
        String _userID = mPref.getString("usderId_pref", null);
        if (_userID != null) {
            String jsonRequest = "{\"UserId\":\"" + escapeJson(_userID)
                    + "\",\"Salutation\":\"" + escapeJson(_userSalutation)
                    + "\",\"Firstname\":\"" + escapeJson(_firstName) + "\",\"Lastname\":\""
                    + escapeJson(_lastName) + "\",\"Email\":\"" + escapeJson(_userEmail)
                    + "\",\"Occupation\":\"" + escapeJson(_userOccup)
                    + "\",\"RegistrationNumber\": \"" + escapeJson(_gocNum)
                    + "\",\"SecretQuestion\":\"" + escapeJson(_userSecretQuest)
                    + "\",\"SecretAnswer\":\"" + escapeJson(_userSecretAnswer)
                    + "\",\"RegistrationBody\": \"12\""
                    + ",\"Country\":\"UNITED KINGDOM\""
                    + ",\"ContactSMS\":false"
                    + ",\"ContactEmail\":false"
                    + ",\"ContactPost\":false"
                    + ", \"CommunicationAgreement\":"+contactDetails
                    + ",\"Practices\":[{\"Action\":\"\",\"PostCode\":\"\",\"PracticeName\":\"\",\"PracticeNumber\":\"\"}]"
                    + ",\"Ordering\":[{\"OrderingAccountID\":\"\",\"DisplayName\":\"\",\"OrdeingUsername\":\"\",\"OrderingPassword\":\"\",\"action\":\"\"}]}";

            try {
                // Parsing the text first turns a malformed body into a JSONException, which is
                // only printed, and no request is sent.
                JSONObject updateProfileParam = new JSONObject(jsonRequest);

                HttpResponseDownloader mDownloader = new HttpResponseDownloader(
                        appGeneralPropListener.getSelfContext(),
                        getString(R.string.url_update_myAccount, _userID),
                        httpResponseHandler, updateProfileParam,
                        GOC_UPDATE_PROFILE, "HTTP_POST_AUTH",
                        EXPECTED_OUTPUT_JSON);
                mDownloader.execute((Void) null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean validateEmail(String email) {
        // Uses the platform's email pattern against the whole string, so leading or trailing
        // spaces make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected boolean validatePassword(CustomEditTextView textContent) {
        boolean isPerfectPwd = true;
        // The text is trimmed before counting, so abc1234 with spaces around it has 7 characters
        // and fails; on failure the error text is set on the field.
        String pwdContent = textContent.getText().toString().trim();
        if (pwdContent.length() < 8) {
            isPerfectPwd = false;
            setErrorTextForView(textContent,getResources().getString(R.string.reg_password_invalid_err));
        }
        return isPerfectPwd;
    }

    protected void setErrorTextForView(final CustomEditTextView textContent,
                                       String errMsg) {
        textContent.setError(errMsg);
    }

    protected void onSelectorListner(ImageView view, int rid, int transparentcy,
                                     int color) {
        // Builds a pressed-state copy of the drawable, which must be a BitmapDrawable or the cast
        // throws ClassCastException.
        Drawable d = getResources().getDrawable(rid);
        Bitmap enabledBitmap = ((BitmapDrawable) d).getBitmap();

        Bitmap disabledBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
                d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(disabledBitmap);

        Paint paint = new Paint();
        // Alpha transparentcy ranges 0 to 255; the filter scales each channel by the matching
        // channel of color over 255, and the add value 1 only reaches blue. With color 0xFF808080
        // a red of 200 becomes 200*128/255, about 100.
        paint.setAlpha(transparentcy);
        paint.setColorFilter(new LightingColorFilter(color, 1));
        canvas.drawBitmap(enabledBitmap, 0, 0, paint);
        BitmapDrawable disabled = new BitmapDrawable(getResources(),
                disabledBitmap);

        // StateListDrawable uses the first matching entry, so pressed and focused come first and
        // the empty state set, which matches everything, must stay last.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, disabled);
        states.addState(new int[] { android.R.attr.state_focused },
                getResources().getDrawable(rid));
        states.addState(new int[] {}, getResources().getDrawable(rid));
        view.setImageDrawable(states);
    }

    protected void onSelectorListner(Button view, int rid, int transparentcy,
                                     int color) {
        // Same pressed-state copy as the ImageView version, set as the button background through
        // setBackground so older API levels are handled.
        Drawable d = getResources().getDrawable(rid);
        Bitmap enabledBitmap = ((BitmapDrawable) d).getBitmap();

        Bitmap disabledBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
                d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(disabledBitmap);

        Paint paint = new Paint();
        paint.setAlpha(transparentcy);
        paint.setColorFilter(new LightingColorFilter(color, 1));
        canvas.drawBitmap(enabledBitmap, 0, 0, paint);
        BitmapDrawable disabled = new BitmapDrawable(getResources(),
                disabledBitmap);

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, disabled);
        states.addState(new int[] { android.R.attr.state_focused },
                getResources().getDrawable(rid));
        states.addState(new int[] {}, getResources().getDrawable(rid));
        setBackground(view, states);
    }

    protected void getAllCourseInfo(String httpGetAssignCourses) {
        // The string picks the request: HTTP_GET_SALES_FORCE in any case loads all courses as
        // JSON, any other value loads assigned courses as a plain string. The same string is also
        // passed to the downloader as the request kind. Without a stored user id nothing is sent.
        String _userID = mPref.getString("usderId_pref", null);
        if (_userID != null) {
            // Skipped while pull-to-refresh or a delayed fetch already shows progress.
            if(!isSpinnerAvail)
                AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
            int parsingMethod;
            int parsingType;
            String url;

            if (httpGetAssignCourses
                        .equalsIgnoreCase("HTTP_GET_SALES_FORCE")) {
                url = getResources().getString(
                        R.string.url_get_all_my_course_info, _userID);
                // Recording the course tab lets a session renewal repeat this request.
                mPref.edit().putInt("WEBSERVICE_NAME", WEBSERVICE_COURSE_TAB).commit();
                parsingType = EXPECTED_OUTPUT_JSON;
                parsingMethod = GOC_ALL_COURSES;
            } else {
                url = getString(R.string.url_get_all_assign_course_info,
                        _userID);
                parsingType = EXPECTED_OUTPUT_STRING;
                parsingMethod = GOC_ASSIGN_COURSES;
            }

            HttpResponseDownloader mDownloader = new HttpResponseDownloader(
                    appGeneralPropListener.getSelfContext(), url,
                    httpResponseHandler, parsingMethod, httpGetAssignCourses, parsingType);
            mDownloader.execute((Void) null);
        }
    }

    protected void getSearchedCourses(String _targetGrpValue, String _competenciesValue, String _keywordValue,
                                      boolean isSearchResultValue) {

        // Search terms are encoded and kept in the static fields before the request, because
        // updateAllCourseManger reads them when the search reply arrives; a null competency
        // becomes empty.
        _isSearchResult = isSearchResultValue;
        try {
            if(_competenciesValue!=null) {
                _competencies = encodededStr(_competenciesValue);
            } else {
                _competencies = "";
            }
            _targetGrp = encodededStr(_targetGrpValue);
            _keyword = encodededStr(_keywordValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
        HttpResponseDownloader mDownloader = new HttpResponseDownloader(
                appGeneralPropListener.getSelfContext(),
                getString(R.string.url_search, _targetGrp, _competencies, _keyword),
                httpResponseHandler, GOC_SEARCH_COURSES, "HTTP_GET",
                EXPECTED_OUTPUT_JSON);
        mDownloader.execute((Void) null);
    }

    protected String encodededStr(String _keyStr) throws UnsupportedEncodingException {
        String _keyStr1;
        // Null or the select-competency prompt become empty, so no filter is sent; other text is
        // URL-encoded and the plus signs turned to %20, so Low Vision becomes Low%20Vision. A
        // literal plus is already %2B after encoding, so only spaces are affected.
        if (_keyStr == null
                || _keyStr.equalsIgnoreCase(getString(R.string.search_select_competency)))
            _keyStr1 = "";
        else
            _keyStr1 = URLEncoder.encode(_keyStr, "UTF-8").replace("+", "%20");
        return _keyStr1;
    }

    public void getCETNotificationMessages() {
        // Requested only when a user id is stored, though the URL carries no id; the handler also
        // calls this after a renewal when WEBSERVICE_NAME holds WEBSERVICE_MESSAGES.
        String _userID = mPref.getString("usderId_pref", null);
        if (_userID != null) {
            AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
            HttpResponseDownloader mDownloader = new HttpResponseDownloader(
                    appGeneralPropListener.getSelfContext(),
                    getString(R.string.url_notofication_mesages),
                    httpResponseHandler, GOC_MESSAGES,
                    "HTTP_GET", EXPECTED_OUTPUT_JSON);
            mDownloader.execute((Void) null);
        }
    }

    @Override
    public void attachFragmentToView(int frameId, Fragment fragment) {
        // Replaces the content of frameId, with slide animations for both the forward change and
        // popping it.
        try {
            FragmentTransaction transaction = appGeneralPropListener
                    .getSelfActivity().getSupportFragmentManager()
                    .beginTransaction();

            transaction.setCustomAnimations(R.anim.slide_in_right,
                    R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right);
            transaction.replace(frameId, fragment);
            // commitAllowingStateLoss does not throw after the activity has saved its state, but a
            // change committed then can be lost when the activity is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            showLog("Exception : attachFragmentToView");
            e.printStackTrace();
        }
    }

    public void showURLInBrowser(String urlToShow) {
        // Throws ActivityNotFoundException when no installed app can view the URL.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlToShow)));
    }

    protected static void updateCourseListAdapter(Context _context,
                                                  ListView _courseListView, int _frgType,
                                                  ArrayList<AllCourseModel> _allCourseArrayList, boolean isSearchResultValue) {
        // A null or empty list leaves the current adapter in place; otherwise a new
        // CourseListAdapter replaces it.
        if (_allCourseArrayList != null && !_allCourseArrayList.isEmpty()) {
            CourseListAdapter courseListAdapter = new CourseListAdapter(
                    _context,
                    R.layout.view_course_horizontal,
                    _allCourseArrayList, _frgType, isSearchResultValue);
            _courseListView.setAdapter(courseListAdapter);
            courseListAdapter.notifyDataSetChanged();
        }
    }

    protected static void updateCourseListAdapter(Context _context,
                                                  PullToRefreshListView _courseListView, int _frgType,boolean isSearchResultValue) {
        // Works on the static allCourseArrayList; for completed courses that same list is sorted
        // in place with CETDaysComparator, so every other reader sees the new order.
        if (allCourseArrayList != null) {
            if(_frgType==RECEIVED_COMPLETE_COURSE) {
                ArrayList<AllCourseModel> completedAllCourseList = allCourseArrayList;
                Collections.sort(completedAllCourseList, new CETDaysComparator());
            }
            CourseListAdapter courseListAdapter = new CourseListAdapter(
                    _context,
                    R.layout.view_course_horizontal,
                    allCourseArrayList, _frgType, isSearchResultValue);
            _courseListView.setAdapter(courseListAdapter);
            courseListAdapter.notifyDataSetChanged();
        }
        // The refresh animation stopped here belongs to the static courseListView, not necessarily
        // the view passed in.
        if(courseListView.isRefreshing()) {
            courseListView.onRefreshComplete();
            isSpinnerAvail = false;
        }
    }

    protected static void updateCourseListAdapter(ArrayList<AllCourseModel> allCourseArrayList, Context _context,
                                                  PullToRefreshListView _courseListView, int _frgType,boolean isSearchResultValue) {
        // Same as above for a list given by the caller, which is never sorted here.
        if (allCourseArrayList != null) {
            CourseListAdapter courseListAdapter = new CourseListAdapter(
                    _context,
                    R.layout.view_course_horizontal,
                    allCourseArrayList, _frgType, isSearchResultValue);
            _courseListView.setAdapter(courseListAdapter);
            courseListAdapter.notifyDataSetChanged();
        }
        if(courseListView.isRefreshing()) {
            courseListView.onRefreshComplete();
            isSpinnerAvail = false;
        }
    }

    @Override
    public void getCourseLaunchUrl(String curriculamName,
                                   int sequencePosition) {
        // Only spaces in the curriculum name are escaped, to %20; the reply is parsed as
        // GOC_LAUNCH_URL and reaches the handler.
        AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(), false);
        String _userID = mPref.getString("usderId_pref", null);
        HttpResponseDownloader responseDownloader = new HttpResponseDownloader(
                appGeneralPropListener.getSelfContext(),
                getString(R.string.url_launch_course_all, _userID,
                        curriculamName.replace(" ", "%20"), sequencePosition),
                httpResponseHandler, GOC_LAUNCH_URL,
                "HTTP_GET_SALES_FORCE", EXPECTED_OUTPUT_JSON);
        responseDownloader.execute((Void) null);
    }

    public void sendEmail(String mailID, String subject, String message) {
        // The message/rfc822 type asks the chooser for apps that send email; address, subject and
        // body are filled in.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailID});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent, "Choose an Email App:"));
    }

    public void makeCall(String phoneNumber) {

        // ACTION_CALL dials at once instead of showing the dialler, so the app needs the
        // CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);

    }

    public void sendEmailCertificate(String mailId, String subject, String path) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "This is the certificate for completion of CET courses successfully!");
        emailIntent.setType("application/pdf");
        Uri myUri = Uri.parse("file://" + path);
        emailIntent.putExtra(Intent.EXTRA_STREAM, myUri);
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for RESULT_MAIL_SENT other than cancelled shows the sent message.
        if (requestCode == RESULT_MAIL_SENT) {
            if (resultCode != Activity.RESULT_CANCELED)
                AppData.alertDialog("Email", "Sending Successfully", appGeneralPropListener.getSelfContext());

        }
        // The spinner is dismissed for every request code.
        AppData.dismisssSpinnerDialog();
    }

    public ArrayList<Object> getCompetencies(String[] competenciesValue, TypedArray IMAGE_ARRAY,
                                             int targetGroup ) {
        // Maps each competency name, trimmed and compared ignoring case, to its drawable for the
        // group, in input order; unknown names are skipped, so Communication plus an unknown name
        // with DISPENSING_OPTICIANS_INT_CINFO yields one drawable. An unknown group returns an
        // empty list without reading either array.
        ArrayList<Object> competenciesImageList = new ArrayList<Object>();

        switch (targetGroup) {
            case OPTOMETRISTS_INT_CINFO: {
                for (int i = 0; i < competenciesValue.length; i++) {
                    // For optometrists, Ocular Disease and Ocular Abnormalities share one image
                    // index, and the Occular spellings are accepted too.
                    if (competenciesValue[i].trim().equalsIgnoreCase("Visual Function"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_oo_assessment));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Binocular Vision"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_oo_binocular_vision));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Communication"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_oo_communication));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Contact Lenses"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_oo_contact_lenses));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Ocular Disease")
                            || competenciesValue[i].trim().equalsIgnoreCase("Occular Disease")
                            || competenciesValue[i].trim().equalsIgnoreCase("Ocular Abnormalities")
                            || competenciesValue[i].trim().equalsIgnoreCase("Occular Abnormalities"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_oo_ocular_abnormalities));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Ocular Examination")
                            || competenciesValue[i].trim().equalsIgnoreCase("Occular Examination"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_oo_ocular_examination));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Optical Appliances"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_oo_optical_appliances));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Standards of Practice"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_oo_standards_of_practice));
                }
                break;
            }
            case THERAPEUTIC_OPTOMETRISTS_INT_CINFO: {
                for (int i = 0; i < competenciesValue.length; i++) {
                    // Share maps to the decision-making image index.
                    if (competenciesValue[i].trim().equalsIgnoreCase("Always improving"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_always_improving));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Share"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_decision_making));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("The healthcare system"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_healthcare));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Information"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_information));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Knowledge"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_knowledge));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Options"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_options));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Professional"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_professional));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Safe"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_safe));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Self and others"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_to_self));
                }
                break;
            }
            case DISPENSING_OPTICIANS_INT_CINFO: {
                for (int i = 0; i < competenciesValue.length; i++) {
                    if (competenciesValue[i].trim().equalsIgnoreCase("Communication"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_communication));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Contact Lenses"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_contact_lenses));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Low Vision"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_low_vision));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Ocular Abnormalities")
                            || competenciesValue[i].trim().equalsIgnoreCase("Occular Abnormalities"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_ocular_abnormalities));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Ocular Examination")
                            || competenciesValue[i].trim().equalsIgnoreCase("Occular Examination"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_ocular_examination));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Optical Appliances"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_optical_appliances));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Paediatric Dispensing"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_paediatric_dispensing));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Standards of Practice"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_standards_of_practice));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Refractive Management"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_do_refractive_management));
                }
            break;
            }
            case CONTACT_LENS_OPTICIANS_INT_CINFO: {
                for (int i = 0; i < competenciesValue.length; i++) {
                    if (competenciesValue[i].trim().equalsIgnoreCase("Communication"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_clo_communication));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Contact Lenses"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_clo_contact_lenses));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Ocular Examination")
                            || competenciesValue[i].trim().equalsIgnoreCase("Occular Examination"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_clo_ocular_examination));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Standards of Practice"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_clo_standards_of_practice));
                    else if (competenciesValue[i].trim().equalsIgnoreCase("Verification and Identification"))
                        competenciesImageList.add(IMAGE_ARRAY.getDrawable(int_clo_verification));
                }
                break;
            }
            default:
                break;
        }
        return competenciesImageList;
    }

    @SuppressLint("Recycle") public ArrayList<Object> getCompletedCompetencies(int targetGroup, String curriculamStatus,
            String[] competencies, ArrayList<Object> compImgList,
            ArrayList<Object> completedCourses, int returnType, boolean isHistory) {
        // Returns, for one target group, the list chosen by returnType: drawables, Boolean flags
        // or competency names. With status Completed it updates compImgList and completedCourses
        // in place for each listed competency, so the caller's lists change; with any other status
        // it builds fresh full lists. An unknown group returns null for images or flags and an
        // empty name list.
        ArrayList<Object> competenciesNamesList = new ArrayList<Object>();
        ArrayList<Object> courseList = null;
        ArrayList<Object> compCourses = null;
        switch (targetGroup) {
            case OPTOMETRISTS_INT :
                // The name array and both image arrays are loaded into the static fields on every
                // call for this group.
                competenciesStrArray = getResources().getStringArray(R.array.str_array_optometrists);
                competenciesCompletedImgArray = getResources().obtainTypedArray(R.array.array_optometrists_off);
                competenciesUnCompletedImgArray = getResources().obtainTypedArray(R.array.array_optometrists);

                if (curriculamStatus != null) {
                    if (curriculamStatus.equalsIgnoreCase("Completed")) {
                        // The incoming lists must already hold an entry at every index set below,
                        // such as lists from an earlier call with an empty status; set on a
                        // shorter list throws IndexOutOfBoundsException.
                        courseList = compImgList;
                        compCourses = completedCourses;
                        for (int i = 0; i < competencies.length; i++) {
                            // Example: Binocular Vision outside history puts the _off image at
                            // int_oo_binocular_vision with false in the flags; in history it puts
                            // the plain image with true and adds the name.
                            if(competencies[i].trim().equalsIgnoreCase("Visual Function")) {
                                if(!isHistory){
                                    courseList.set(int_oo_assessment,competenciesCompletedImgArray.getDrawable(int_oo_assessment));
                                    compCourses.set(int_oo_assessment, false);
                                }
                                else{
                                    courseList.set(int_oo_assessment,competenciesUnCompletedImgArray.getDrawable(int_oo_assessment));
                                    compCourses.set(int_oo_assessment, true);
                                    competenciesNamesList.add("Visual Function");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Binocular Vision")) {
                                if(!isHistory){
                                    courseList.set(int_oo_binocular_vision,competenciesCompletedImgArray.getDrawable(int_oo_binocular_vision));
                                    compCourses.set(int_oo_binocular_vision, false);
                                }
                                else{
                                    courseList.set(int_oo_binocular_vision,competenciesUnCompletedImgArray.getDrawable(int_oo_binocular_vision));
                                    compCourses.set(int_oo_binocular_vision, true);
                                    competenciesNamesList.add("Binocular Vision");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Communication")) {
                                if(!isHistory){
                                    courseList.set(int_oo_communication,competenciesCompletedImgArray.getDrawable(int_oo_communication));
                                    compCourses.set(int_oo_communication, false);
                                }
                                else{
                                    courseList.set(int_oo_communication,competenciesUnCompletedImgArray.getDrawable(int_oo_communication));
                                    compCourses.set(int_oo_communication, true);
                                    competenciesNamesList.add("Communication");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Contact Lenses")) {
                                if(!isHistory){
                                    courseList.set(int_oo_contact_lenses,competenciesCompletedImgArray.getDrawable(int_oo_contact_lenses));
                                    compCourses.set(int_oo_contact_lenses, false);
                                }
                                else{
                                    courseList.set(int_oo_contact_lenses,competenciesUnCompletedImgArray.getDrawable(int_oo_contact_lenses));
                                    compCourses.set(int_oo_contact_lenses, true);
                                    competenciesNamesList.add("Contact Lenses");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Ocular Disease")
                                    || competencies[i].trim().equalsIgnoreCase("Occular Disease")
                                    || competencies[i].trim().equalsIgnoreCase("Ocular Abnormalities")
                                    || competencies[i].trim().equalsIgnoreCase("Occular Abnormalities")) {
                                if(!isHistory) {
                                    courseList.set(int_oo_ocular_abnormalities,competenciesCompletedImgArray.getDrawable(int_oo_ocular_abnormalities));
                                    compCourses.set(int_oo_ocular_abnormalities, false);
                                }
                                else{
                                    courseList.set(int_oo_ocular_abnormalities,competenciesUnCompletedImgArray.getDrawable(int_oo_ocular_abnormalities));
                                    compCourses.set(int_oo_ocular_abnormalities, true);
                                    // In history the name recorded is Ocular Disease even when the
                                    // match was on Abnormalities.
                                    competenciesNamesList.add("Ocular Disease");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Ocular Examination")
                                    || competencies[i].trim().equalsIgnoreCase("Occular Examination")) {
                                if(!isHistory) {
                                    courseList.set(int_oo_ocular_examination,competenciesCompletedImgArray.getDrawable(int_oo_ocular_examination));
                                    compCourses.set(int_oo_ocular_examination, false);
                                }
                                else{
                                    courseList.set(int_oo_ocular_examination,competenciesUnCompletedImgArray.getDrawable(int_oo_ocular_examination));
                                    compCourses.set(int_oo_ocular_examination, true);
                                    competenciesNamesList.add("Ocular Examination");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Optical Appliances")) {
                                if(!isHistory) {
                                    courseList.set(int_oo_optical_appliances,competenciesCompletedImgArray.getDrawable(int_oo_optical_appliances));
                                    compCourses.set(int_oo_optical_appliances, false);
                                }
                                else{
                                    courseList.set(int_oo_optical_appliances,competenciesUnCompletedImgArray.getDrawable(int_oo_optical_appliances));
                                    compCourses.set(int_oo_optical_appliances, true);
                                    competenciesNamesList.add("Optical Appliances");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Standards of Practice")) {
                                if(!isHistory) {
                                    courseList.set(int_oo_standards_of_practice,competenciesCompletedImgArray.getDrawable(int_oo_standards_of_practice));
                                    compCourses.set(int_oo_standards_of_practice, false);
                                }
                                else{
                                    courseList.set(int_oo_standards_of_practice,competenciesUnCompletedImgArray.getDrawable(int_oo_standards_of_practice));
                                    compCourses.set(int_oo_standards_of_practice, true);
                                    competenciesNamesList.add("Standards of Practice");
                                }
                            }
                        }
                    }
                    else {
                        // Any status other than Completed, including the empty one from
                        // getAllCompetencies, replaces the lists: outside history every plain
                        // image with true, in history every _off image with its name and true.
                        courseList = new ArrayList<Object>();
                        compCourses = new ArrayList<Object>();
                        if(!isHistory){
                            for (int j = 0; j <competenciesUnCompletedImgArray.length(); j++){
                                courseList.add(competenciesUnCompletedImgArray.getDrawable(j));
                                compCourses.add(true);
                            }
                        }
                        else{
                            for (int j = 0; j <competenciesCompletedImgArray.length(); j++) {
                                courseList.add(competenciesCompletedImgArray.getDrawable(j));
                                competenciesNamesList.add(competenciesStrArray[j]);
                                compCourses.add(true);
                            }
                        }
                    }
                }
                else {
                    // A null status gives every plain image with true and no names, whatever
                    // isHistory says.
                    courseList = new ArrayList<Object>();
                    compCourses = new ArrayList<Object>();
                    for (int j = 0; j <competenciesUnCompletedImgArray.length(); j++){
                        courseList.add(competenciesUnCompletedImgArray.getDrawable(j));
                        compCourses.add(true);
                    }
                }
                break;

            case THERAPEUTIC_OPTOMETRISTS_INT :
                // Therapeutic optometrists follow the same three paths with their own arrays and
                // indices.
                competenciesStrArray = getResources().getStringArray(R.array.str_array_therapeutic_optometrists);
                competenciesCompletedImgArray = getResources().obtainTypedArray(R.array.array_therapeutic_optometrists_off);
                competenciesUnCompletedImgArray = getResources().obtainTypedArray(R.array.array_therapeutic_optometrists);

                if (curriculamStatus != null) {
                    if (curriculamStatus.equalsIgnoreCase("Completed")) {
                        courseList = compImgList;
                        compCourses = completedCourses;
                        for (int i = 0; i < competencies.length; i++) {
                            if(competencies[i].trim().equalsIgnoreCase("Always improving")) {
                                if(!isHistory){
                                    courseList.set(int_to_always_improving,competenciesCompletedImgArray.getDrawable(int_to_always_improving));
                                    compCourses.set(int_to_always_improving, false);
                                }
                                else{
                                    courseList.set(int_to_always_improving,competenciesUnCompletedImgArray.getDrawable(int_to_always_improving));
                                    compCourses.set(int_to_always_improving, true);
                                    competenciesNamesList.add("Always improving");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Share")) {
                                if(!isHistory){
                                    courseList.set(int_to_decision_making,competenciesCompletedImgArray.getDrawable(int_to_decision_making));
                                    compCourses.set(int_to_decision_making, false);
                                }
                                else{
                                    courseList.set(int_to_decision_making,competenciesUnCompletedImgArray.getDrawable(int_to_decision_making));
                                    compCourses.set(int_to_decision_making, true);
                                    competenciesNamesList.add("Share");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("The healthcare system")) {
                                if(!isHistory){
                                    courseList.set(int_to_healthcare,competenciesCompletedImgArray.getDrawable(int_to_healthcare));
                                    compCourses.set(int_to_healthcare, false);
                                }
                                else{
                                    courseList.set(int_to_healthcare,competenciesUnCompletedImgArray.getDrawable(int_to_healthcare));
                                    compCourses.set(int_to_healthcare, true);
                                    competenciesNamesList.add("The healthcare system");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Information")) {
                                if(!isHistory){
                                    courseList.set(int_to_information,competenciesCompletedImgArray.getDrawable(int_to_information));
                                    compCourses.set(int_to_information, false);
                                }
                                else{
                                    courseList.set(int_to_information,competenciesUnCompletedImgArray.getDrawable(int_to_information));
                                    compCourses.set(int_to_information, true);
                                    competenciesNamesList.add("Information");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Knowledge")) {
                                if(!isHistory) {
                                    courseList.set(int_to_knowledge,competenciesCompletedImgArray.getDrawable(int_to_knowledge));
                                    compCourses.set(int_to_knowledge, false);
                                }
                                else{
                                    courseList.set(int_to_knowledge,competenciesUnCompletedImgArray.getDrawable(int_to_knowledge));
                                    compCourses.set(int_to_knowledge, true);
                                    competenciesNamesList.add("Knowledge");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Options")) {
                                if(!isHistory) {
                                    courseList.set(int_to_options,competenciesCompletedImgArray.getDrawable(int_to_options));
                                    compCourses.set(int_to_options, false);
                                }
                                else{
                                    courseList.set(int_to_options,competenciesUnCompletedImgArray.getDrawable(int_to_options));
                                    compCourses.set(int_to_options, true);
                                    competenciesNamesList.add("Options");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Professional")) {
                                if(!isHistory) {
                                    courseList.set(int_to_professional,competenciesCompletedImgArray.getDrawable(int_to_professional));
                                    compCourses.set(int_to_professional, false);
                                }
                                else{
                                    courseList.set(int_to_professional,competenciesUnCompletedImgArray.getDrawable(int_to_professional));
                                    compCourses.set(int_to_professional, true);
                                    competenciesNamesList.add("Professional");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Safe")) {
                                if(!isHistory) {
                                    courseList.set(int_to_safe,competenciesCompletedImgArray.getDrawable(int_to_safe));
                                    compCourses.set(int_to_safe, false);
                                }
                                else{
                                    courseList.set(int_to_safe,competenciesUnCompletedImgArray.getDrawable(int_to_safe));
                                    compCourses.set(int_to_safe, true);
                                    competenciesNamesList.add("Safe");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Self and others")) {
                                if(!isHistory) {
                                    courseList.set(int_to_self,competenciesCompletedImgArray.getDrawable(int_to_self));
                                    compCourses.set(int_to_self, false);
                                }
                                else{
                                    courseList.set(int_to_self,competenciesUnCompletedImgArray.getDrawable(int_to_self));
                                    compCourses.set(int_to_self, true);
                                    competenciesNamesList.add("Self and others");
                                }
                            }
                        }
                    }
                    else {
                        courseList = new ArrayList<Object>();
                        compCourses = new ArrayList<Object>();
                        if(!isHistory){
                            for (int j = 0; j <competenciesUnCompletedImgArray.length(); j++) {
                                courseList.add(competenciesUnCompletedImgArray.getDrawable(j));
                                compCourses.add(true);
                            }
                        }
                        else{
                            for (int j = 0; j <competenciesCompletedImgArray.length(); j++) {
                                courseList.add(competenciesCompletedImgArray.getDrawable(j));
                                competenciesNamesList.add(competenciesStrArray[j]);
                                compCourses.add(true);
                            }
                        }
                    }
                }
                else {
                    courseList = new ArrayList<Object>();
                    compCourses = new ArrayList<Object>();
                    for (int j = 0; j <competenciesUnCompletedImgArray.length(); j++){
                        courseList.add(competenciesUnCompletedImgArray.getDrawable(j));
                        compCourses.add(true);
                    }
                }
                break;

            case DISPENSING_OPTICIANS_INT :
                // Dispensing opticians follow the same three paths with their own arrays and
                // indices.
                competenciesStrArray = getResources().getStringArray(R.array.str_array_dispensing_opticians);
                competenciesCompletedImgArray = getResources().obtainTypedArray(R.array.array_dispensing_opticians_off);
                competenciesUnCompletedImgArray = getResources().obtainTypedArray(R.array.array_dispensing_opticians);

                if (curriculamStatus != null) {
                    if (curriculamStatus.equalsIgnoreCase("Completed")) {
                        courseList = compImgList;
                        compCourses = completedCourses;
                        for (int i = 0; i < competencies.length; i++) {
                            if(competencies[i].trim().equalsIgnoreCase("Communication")) {
                                if(!isHistory){
                                    courseList.set(int_do_communication,competenciesCompletedImgArray.getDrawable(int_do_communication));
                                    compCourses.set(int_do_communication, false);
                                }
                                else{
                                    courseList.set(int_do_communication,competenciesUnCompletedImgArray.getDrawable(int_do_communication));
                                    compCourses.set(int_do_communication, true);
                                    competenciesNamesList.add("Communication");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Contact Lenses")) {
                                if(!isHistory){
                                    courseList.set(int_do_contact_lenses,competenciesCompletedImgArray.getDrawable(int_do_contact_lenses));
                                    compCourses.set(int_do_contact_lenses, false);
                                }
                                else{
                                    courseList.set(int_do_contact_lenses,competenciesUnCompletedImgArray.getDrawable(int_do_contact_lenses));
                                    compCourses.set(int_do_contact_lenses, true);
                                    competenciesNamesList.add("Contact Lenses");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Low Vision")) {
                                if(!isHistory){
                                    courseList.set(int_do_low_vision,competenciesCompletedImgArray.getDrawable(int_do_low_vision));
                                    compCourses.set(int_do_low_vision, false);
                                }
                                else{
                                    courseList.set(int_do_low_vision,competenciesUnCompletedImgArray.getDrawable(int_do_low_vision));
                                    compCourses.set(int_do_low_vision, true);
                                    competenciesNamesList.add("Low Vision");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Ocular Abnormalities")
                                    || competencies[i].trim().equalsIgnoreCase("Occular Abnormalities")) {
                                if(!isHistory) {
                                    courseList.set(int_do_ocular_abnormalities,competenciesCompletedImgArray.getDrawable(int_do_ocular_abnormalities));
                                    compCourses.set(int_do_ocular_abnormalities, false);
                                }
                                else{
                                    courseList.set(int_do_ocular_abnormalities,competenciesUnCompletedImgArray.getDrawable(int_do_ocular_abnormalities));
                                    compCourses.set(int_do_ocular_abnormalities, true);
                                    competenciesNamesList.add("Ocular Abnormalities");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Ocular Examination")
                                    || competencies[i].trim().equalsIgnoreCase("Occular Examination")) {
                                if(!isHistory) {
                                    courseList.set(int_do_ocular_examination,competenciesCompletedImgArray.getDrawable(int_do_ocular_examination));
                                    compCourses.set(int_do_ocular_examination, false);
                                }
                                else{
                                    courseList.set(int_do_ocular_examination,competenciesUnCompletedImgArray.getDrawable(int_do_ocular_examination));
                                    compCourses.set(int_do_ocular_examination, true);
                                    competenciesNamesList.add("Ocular Examination");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Optical Appliances")) {
                                if(!isHistory) {
                                    courseList.set(int_do_optical_appliances,competenciesCompletedImgArray.getDrawable(int_do_optical_appliances));
                                    compCourses.set(int_do_optical_appliances, false);
                                }
                                else{
                                    courseList.set(int_do_optical_appliances,competenciesUnCompletedImgArray.getDrawable(int_do_optical_appliances));
                                    compCourses.set(int_do_optical_appliances, true);
                                    competenciesNamesList.add("Optical Appliances");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Paediatric Dispensing")) {
                                if(!isHistory) {
                                    courseList.set(int_do_paediatric_dispensing,competenciesCompletedImgArray.getDrawable(int_do_paediatric_dispensing));
                                    compCourses.set(int_do_paediatric_dispensing, false);
                                }
                                else{
                                    courseList.set(int_do_paediatric_dispensing,competenciesUnCompletedImgArray.getDrawable(int_do_paediatric_dispensing));
                                    compCourses.set(int_do_paediatric_dispensing, true);
                                    competenciesNamesList.add("Paediatric Dispensing");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Standards of Practice")) {
                                if(!isHistory) {
                                    courseList.set(int_do_standards_of_practice,competenciesCompletedImgArray.getDrawable(int_do_standards_of_practice));
                                    compCourses.set(int_do_standards_of_practice, false);
                                }
                                else{
                                    courseList.set(int_do_standards_of_practice,competenciesUnCompletedImgArray.getDrawable(int_do_standards_of_practice));
                                    compCourses.set(int_do_standards_of_practice, true);
                                    competenciesNamesList.add("Standards of Practice");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Refractive Management")) {
                                if(!isHistory) {
                                    courseList.set(int_do_refractive_management,competenciesCompletedImgArray.getDrawable(int_do_refractive_management));
                                    compCourses.set(int_do_refractive_management, false);
                                }
                                else{
                                    courseList.set(int_do_refractive_management,competenciesUnCompletedImgArray.getDrawable(int_do_refractive_management));
                                    compCourses.set(int_do_refractive_management, true);
                                    competenciesNamesList.add("Refractive Management");
                                }
                            }
                        }
                    }
                    else {
                        courseList = new ArrayList<Object>();
                        compCourses = new ArrayList<Object>();
                        if(!isHistory){
                            for (int j = 0; j <competenciesUnCompletedImgArray.length(); j++) {
                                courseList.add(competenciesUnCompletedImgArray.getDrawable(j));
                                compCourses.add(true);
                            }
                        }
                        else{
                            for (int j = 0; j <competenciesCompletedImgArray.length(); j++) {
                                courseList.add(competenciesCompletedImgArray.getDrawable(j));
                                competenciesNamesList.add(competenciesStrArray[j]);
                                compCourses.add(true);
                            }
                        }
                    }
                }
                else {
                    courseList = new ArrayList<Object>();
                    compCourses = new ArrayList<Object>();
                    for (int j = 0; j <competenciesUnCompletedImgArray.length(); j++) {
                        courseList.add(competenciesUnCompletedImgArray.getDrawable(j));
                        compCourses.add(true);
                    }
                }
                break;

            case CONTACT_LENS_OPTICIANS_INT :
                // Contact lens opticians follow the same three paths with their own arrays and
                // indices.
                competenciesStrArray = getResources().getStringArray(R.array.str_array_contact_lens);
                competenciesCompletedImgArray = getResources().obtainTypedArray(R.array.array_contact_lens_opticians_off);
                competenciesUnCompletedImgArray = getResources().obtainTypedArray(R.array.array_contact_lens_opticians);

                if (curriculamStatus != null) {
                    if (curriculamStatus.equalsIgnoreCase("Completed")) {
                        courseList = compImgList;
                        compCourses = completedCourses;
                        for (int i = 0; i < competencies.length; i++) {
                            if(competencies[i].trim().equalsIgnoreCase("Communication")) {
                                if(!isHistory){
                                    courseList.set(int_clo_communication,competenciesCompletedImgArray.getDrawable(int_clo_communication));
                                    compCourses.set(int_clo_communication, false);
                                }
                                else{
                                    courseList.set(int_clo_communication,competenciesUnCompletedImgArray.getDrawable(int_clo_communication));
                                    compCourses.set(int_clo_communication, true);
                                    competenciesNamesList.add("Communication");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Contact Lenses")) {
                                if(!isHistory){
                                    courseList.set(int_clo_contact_lenses,competenciesCompletedImgArray.getDrawable(int_clo_contact_lenses));
                                    compCourses.set(int_clo_contact_lenses, false);
                                }
                                else{
                                    courseList.set(int_clo_contact_lenses,competenciesUnCompletedImgArray.getDrawable(int_clo_contact_lenses));
                                    compCourses.set(int_clo_contact_lenses, true);
                                    competenciesNamesList.add("Contact Lenses");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Ocular Examination")
                                    || competencies[i].trim().equalsIgnoreCase("Occular Examination")) {
                                if(!isHistory) {
                                    courseList.set(int_clo_ocular_examination,competenciesCompletedImgArray.getDrawable(int_clo_ocular_examination));
                                    compCourses.set(int_clo_ocular_examination, false);
                                }
                                else{
                                    courseList.set(int_clo_ocular_examination,competenciesUnCompletedImgArray.getDrawable(int_clo_ocular_examination));
                                    compCourses.set(int_clo_ocular_examination, true);
                                    competenciesNamesList.add("Ocular Examination");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Standards of Practice")) {
                                if(!isHistory) {
                                    courseList.set(int_clo_standards_of_practice,competenciesCompletedImgArray.getDrawable(int_clo_standards_of_practice));
                                    compCourses.set(int_clo_standards_of_practice, false);
                                }
                                else{
                                    courseList.set(int_clo_standards_of_practice,competenciesUnCompletedImgArray.getDrawable(int_clo_standards_of_practice));
                                    compCourses.set(int_clo_standards_of_practice, true);
                                    competenciesNamesList.add("Standards of Practice");
                                }
                            }
                            else if(competencies[i].trim().equalsIgnoreCase("Verification and Identification")) {
                                if(!isHistory) {
                                    courseList.set(int_clo_verification,competenciesCompletedImgArray.getDrawable(int_clo_verification));
                                    compCourses.set(int_clo_verification, false);
                                }
                                else{
                                    courseList.set(int_clo_verification,competenciesUnCompletedImgArray.getDrawable(int_clo_verification));
                                    compCourses.set(int_clo_verification, true);
                                    competenciesNamesList.add("Verification and Identification");
                                }
                            }
                        }
                    }
                    else {
                        courseList = new ArrayList<Object>();
                        compCourses = new ArrayList<Object>();
                        if(!isHistory){
                            for (int j = 0; j <competenciesUnCompletedImgArray.length(); j++) {
                                courseList.add(competenciesUnCompletedImgArray.getDrawable(j));
                                compCourses.add(true);
                            }
                        }
                        else{
                            for (int j = 0; j <competenciesCompletedImgArray.length(); j++) {
                                courseList.add(competenciesCompletedImgArray.getDrawable(j));
                                competenciesNamesList.add(competenciesStrArray[j]);
                                compCourses.add(true);
                            }
                        }
                    }
                }
                else {
                    courseList = new ArrayList<Object>();
                    compCourses = new ArrayList<Object>();
                    for (int j = 0; j <competenciesUnCompletedImgArray.length(); j++) {
                        courseList.add(competenciesUnCompletedImgArray.getDrawable(j));
                        compCourses.add(true);
                    }
                }
                break;
        }

        // The image selector returns courseList itself; 1 returns the flags, and any other value
        // the names, which are filled only in history mode.
        if(returnType!=RETURNASIMAGE){
            if(returnType==RETURNASBOOLEAN)
                courseList = compCourses;
            else
                courseList = competenciesNamesList;
        }
        return courseList;
    }

    public ArrayList<Object> getAllCompetencies(String targetGroup, ArrayList<Object> allImagesList,
                                            ArrayList<Object> completedCourses, int returnType, boolean isHistory) {

        // Translates a display name into the group code and asks for the full lists with an empty
        // status, so the incoming lists are not read and fresh ones come back; Therapeutics is
        // accepted beside Therapeutic Optometrist. Any other name returns allImagesList unchanged.
        if (targetGroup.equalsIgnoreCase(OPTOMETRISTS)) {
            allImagesList = getCompletedCompetencies(OPTOMETRISTS_INT, "",
                    new String[0], allImagesList, completedCourses, returnType, isHistory);
        } else if (targetGroup.equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS) || targetGroup.equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS_WEBSERVICE)) {
            allImagesList = getCompletedCompetencies(THERAPEUTIC_OPTOMETRISTS_INT, "",
                    new String[0], allImagesList, completedCourses, returnType, isHistory);
        } else if (targetGroup.equalsIgnoreCase(DISPENSING_OPTICIANS)) {
            allImagesList = getCompletedCompetencies(DISPENSING_OPTICIANS_INT, "",
                    new String[0], allImagesList, completedCourses, returnType, isHistory);
        } else if (targetGroup.equalsIgnoreCase(CONTACT_LENS_OPTICIANS)) {
            allImagesList = getCompletedCompetencies(CONTACT_LENS_OPTICIANS_INT, "",
                    new String[0], allImagesList, completedCourses, returnType, isHistory);
        }
        return allImagesList;
    }

    private void updateAllCourseStatus() {
        // Refreshes the adapter of the tab currently shown, chosen by its tag text; any other tag
        // refreshes nothing.
        if (HomeTabFragment.mTabHost.getCurrentTabTag().equalsIgnoreCase("Home"))
            HomeFragment.updateAdapter();
        else if (HomeTabFragment.mTabHost.getCurrentTabTag().equalsIgnoreCase("Courses to do"))
            CourseFragment.updateAdapter();
        else if (HomeTabFragment.mTabHost.getCurrentTabTag().equalsIgnoreCase("Completed Courses"))
            CompletedCourseFragment.updateAdapter();
        showLog("AllCourseArrayList Size:" + allCourseArrayList.size());
    }

    @Override public void onRefresh() {
        // The pull indicator stands in for the spinner, the course call is recorded for session
        // renewal, and the flag sends a status reply back to a reload.
        isSpinnerAvail = true;
        String _userID = mPref.getString("usderId_pref", null);
        if (_userID != null) {
            mPref.edit().putInt("WEBSERVICE_NAME", WEBSERVICE_COURSE_TAB).commit();
            isPullToRefreshAssignCourse = true;
            System.out.println("********** PULL to Refresh is Called");
            getAllCourseInfo("HTTP_GET_SALES_FORCE");
        }
        else{
            // With no stored user id the indicator is simply stopped.
            if(courseListView.isRefreshing()) {
                courseListView.onRefreshComplete();
                isSpinnerAvail = false;
            }

        }
    }

    public static String formateDate(String _msgDate) {
        // Parses yyyy-MM-dd HH:mm:ss and returns dd.MM.yyyy, dropping the time; null or
        // unparseable input gives an empty string. Both formats use APP_LOCALE.
        String formattedDate = "";
        if (_msgDate != null) {
            Date msgDate;
            try {
                msgDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", APP_LOCALE)
                        .parse(_msgDate);
                formattedDate = new SimpleDateFormat("dd.MM.yyyy", APP_LOCALE).format(msgDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return formattedDate;
    }

    @Override
    public void getCourseLaunchUrl(String launchUrl, String courseCode, String curriculumID) {
        // Opens a launch URL already known without any request, keeping the course code and
        // curriculum id in the fields for later launch replies.
        COURSE_CODE = courseCode;
        CURRICULUM_ID =curriculumID;
        PolicyLoaderFragment courseLoaderFragment =
                PolicyLoaderFragment.newInstance(launchUrl, null, COURSE_CODE,CURRICULUM_ID);
        System.out.println("COURSE_CODE: "+COURSE_CODE+"CURRICULUM_ID: "+CURRICULUM_ID);
        addFragmentStackListener.addFragmentToScreen(courseLoaderFragment);
    }

    protected void captureImage(View captureLinearView) {
        // Enabling the cache makes getDrawingCache return the view as drawn.
        captureLinearView.setDrawingCacheEnabled(true);
        // a copy: saving recycles the bitmap, and the view keeps its own cache
        Bitmap capturedBitmap = Bitmap.createBitmap(captureLinearView.getDrawingCache());
        saveImageOnExternelDisk(capturedBitmap);
    }

    public void saveImageOnExternelDisk(Bitmap bitmap) {
        // Create imageDir
        File directory=appGeneralPropListener.getSelfContext().getDir("CET_IMAGE", Context.MODE_PRIVATE);
        if(!directory.exists()){
            directory.mkdirs();
        }
        int imageNum;
        // The name counts the existing files: two files give CET_03.png, an empty directory
        // CET_01.png, and 0 is used only when the listing fails.
        if(directory.list()==null)
            imageNum = 0;
        else
            imageNum = directory.list().length+1;

        String fileName = "CET_0"+String.valueOf(imageNum)+".png";
        File mypath = new File(directory, fileName);

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(mypath);
            // PNG is lossless, so the quality value 60 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            fos.close();
            System.out.println("IMAGE_PATH: "+mypath.getAbsolutePath());
            // Recycled only after a successful write; on an exception the bitmap is left to the
            // garbage collector and no PDF is made.
            bitmap.recycle();
            convertImageToPDF(mypath.getAbsolutePath());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void convertImageToPDF(String filePath) {
        // Written to the root of external storage under a fixed name, so each certificate
        // overwrites the previous one.
        String certificatePath = Environment.getExternalStorageDirectory() + "/cet_certificate.pdf";
        try {
            Image image = Image.getInstance(filePath);
            float imgHeight = image.getHeight();
            float imgWidth = image.getWidth();

            // The page is the image size plus 30 units each way with 10-unit margins, so a 600 by
            // 400 image gets a 630 by 430 page.
            Rectangle rect = new Rectangle(imgWidth + 30, imgHeight + 30);
            Document document = new Document(rect, 10, 10, 10, 10);

            PdfWriter.getInstance(document, new FileOutputStream(certificatePath));
            document.open();
            // Html.fromHtml(...).toString() keeps only the text, so the heading is written as
            // plain text before the image.
            document.add(new Phrase(Html.fromHtml("<Html><b><u> Eye Education Certificate </u></b></Html>").toString()));
            document.add(image);
            document.close();
            showLog("**********************CONVERTED TO PDF***********************");
            sendEmailCertificate("", getString(R.string.app_name), certificatePath);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (Error e) {
            e.printStackTrace();
        }
    }

    public void alertDialogForLaunchUrl(String title,String message,Context context, final boolean isCompletion){
        // The dialog can only be closed with OK, which clears the reload and completion-service
        // flags, stores isCompletion for the next course or status reply, and returns to a cleared
        // home tab.
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context);
        dlgAlert.setMessage(message);
        dlgAlert.setTitle(title);
        dlgAlert.setPositiveButton(context.getString(R.string.dialog_ok),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isPullToRefreshAssignCourse = false;
                isManageCompletionService = false;
                isCompletionCompleted = isCompletion;
                showLog("@#@#@# HOME IS CALLED AFTER course completion #$#$#$");
                startHomeTabWithClear();
            }
        });
        dlgAlert.setCancelable(false);
        dlgAlert.create().show();
    }

    public void setPropertiesforLinks(TextView footerPrvPlcy, TextView footerLglNtc, TextView footerCkePlcy) {
        // setPaintFlags replaces the whole flag set with underline only; each link opens its page
        // in PolicyLoaderFragment with the matching title.
        footerPrvPlcy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        footerLglNtc.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        footerCkePlcy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        footerPrvPlcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPolicyWebviewFragment(getString(R.string.url_privacy_policy),
                        getString(R.string.setting_title_privacy_policy));
            }
        });
        footerLglNtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPolicyWebviewFragment(getString(R.string.url_legal_notice),
                        getString(R.string.setting_title_legal_notice));
            }
        });
        footerCkePlcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPolicyWebviewFragment(getString(R.string.url_cookie_policy),
                        getString(R.string.setting_title_cookie_policy));
            }
        });
    }

    public void launchPolicyWebviewFragment(String _webUrl , String pageTitle) {
        // Policy pages carry an empty course code and curriculum id.
        PolicyLoaderFragment policyLoaderFragment =
                PolicyLoaderFragment.newInstance(_webUrl, pageTitle, "", "");
        addFragmentStackListener.addFragmentToScreen(policyLoaderFragment);
    }

    protected void showAppOverlayDialog() {
        try {
            // Cleared before showing so the overlay appears once per request; failures, including
            // a missing activity, are only printed.
            AppData.isAppOverlay = false;
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            DialogFragment appOverlayDialog = AppOverlayDialog.getInstance();
            // Not cancelable, so it closes only from its own controls.
            appOverlayDialog.setCancelable(false);
            appOverlayDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.InfoDialog);
            appOverlayDialog
                    .show(fragmentManager, "AppOverlayDialog");
        }
        catch(Exception e){
            e.printStackTrace();
        }
        catch(Error e){
            e.printStackTrace();
        }
    }

    // For all Course
    protected BroadcastReceiver courseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the course list sent with the broadcast; when it is missing, empty, or its
            // first entry has no curriculum name (null or the text null), the static courses from
            // the local database are used instead. Only the first entry is checked.
            showLog("onReceive IS CALLED!!!!!!!");
            allCourseArrayList = (ArrayList<AllCourseModel>) intent
                    .getSerializableExtra("AllCourseModel");
            if (allCourseArrayList == null || allCourseArrayList.isEmpty() || allCourseArrayList.get(0).getCurriculumName()==null
                    || allCourseArrayList.get(0).getCurriculumName().equalsIgnoreCase("null")) {
                CetStaticCourseHelper categoryDBHelper = new CetStaticCourseHelper(context);
                try {
                    allCourseArrayList = categoryDBHelper.getAllStaticCourses();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closed after a JSONException too.
                categoryDBHelper.closeDB();
            }
            // The visible tab is then refreshed from the new list.
            updateAllCourseStatus();
        }
    };


    /******** Use setBackgroundDrawable below Jelly Bean (API 16) ********/
    @SuppressLint("NewApi")
    protected void setBackground(View bgView, Drawable drawable) {
        // Below API 16 only setBackgroundDrawable exists; setBackground is used from 16 on.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN)
            bgView.setBackgroundDrawable(drawable);
        else
            bgView.setBackground(drawable);
    }

    /*** Split competency with (;) start ***/
    protected String[] splitCompetencies(String competencies) {
        // Null gives null and text without a semicolon a one-element array; split drops trailing
        // empty pieces, so A;B; gives A and B. Pieces keep their spaces; the matching methods trim
        // them.
        String[] competenciesValue = null;
        if (competencies != null) {
            if (competencies.contains(";"))
                competenciesValue = competencies.split(";");
            else
                competenciesValue = new String[] {competencies};
        }
        return competenciesValue;
    }

    /*** Split competency with (;) end ***/

    public static ArrayList<AllCourseModel> reOrderList(ArrayList<AllCourseModel> list){
        // Stable partition: entries with a completed date (neither null nor the text null) come
        // first, then the rest, each group in its original order, so A undated, B dated, C dated
        // becomes B, C, A.
        int listSize = list.size();
        ArrayList<AllCourseModel> orderedList = new ArrayList<AllCourseModel>();
        ArrayList<AllCourseModel> nullList = new ArrayList<AllCourseModel>();
        ArrayList<AllCourseModel> compList = new ArrayList<AllCourseModel>();
        for(int i =0;i<listSize;i++){
            if(list.get(i).getCurriculumCompletedDate()!=null && !list.get(i).getCurriculumCompletedDate().equalsIgnoreCase("null"))
                compList.add(list.get(i));
            else
                nullList.add(list.get(i));
        }
        orderedList.addAll(compList);
        orderedList.addAll(nullList);
        return orderedList;
    }

    /***** To get String value from bundle for Android Below versions and Above versions start *******/
    protected String getStringfromBundle(Bundle bundleName,String keyName){
        // Below API 12 the one-argument getString is used because the overload with a default does
        // not exist there; both give null for a missing key.
        String keyValue = "";
        if(sdk < Build.VERSION_CODES.HONEYCOMB_MR1)
            keyValue = bundleName.getString(keyName);
        else
            keyValue = bundleName.getString(keyName, null);

        return keyValue;
    }
    /***** To get String value from bundle for Android Below versions and Above versions end *******/

    @Override
    public void getCourseLaunchUrl(String url) {}
}
