package com.seltezo.jnj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.seltezo.jnj.adapters.CustomSlideListAdapter;
import com.seltezo.jnj.fragments.HomeTabFragment;
import com.seltezo.jnj.fragments.LoginFragment;
import com.seltezo.jnj.fragments.MessageAndResourceFragment;
import com.seltezo.jnj.fragments.MyAccountFragment;
import com.seltezo.jnj.fragments.MyHistoryFragment;
import com.seltezo.jnj.fragments.PolicyLoaderFragment;
import com.seltezo.jnj.fragments.ResourceFragment;
import com.seltezo.jnj.fragments.SearchFragment;
import com.seltezo.jnj.http.Downloader;
import com.seltezo.jnj.http.HttpResponseDownloader;
import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.http.models.LaunchURLModel;
import com.seltezo.jnj.http.util.AppData;
import com.seltezo.jnj.interfaces.AddFragmentListener;
import com.seltezo.jnj.interfaces.AddFragmentStackListener;
import com.seltezo.jnj.interfaces.AppGeneralPropListener;
import com.seltezo.jnj.interfaces.OnReceivedCourseListener;
import com.draledor.cet.R;

import java.net.HttpURLConnection;
import java.util.Stack;

/**
 * The class <CODE>MainFragmentActivity</CODE> is serve as activity to load initilly and
 * replace other fragment on it, Also main navigator of our application.
 */
public class MainFragmentActivity extends FragmentActivity implements AppConstants, View.OnClickListener,
		AddFragmentStackListener, AddFragmentListener,
        OnReceivedCourseListener, AppGeneralPropListener{

	protected int ADD_FRAGMENT_TO_STACK = 0;

	protected int ADD_FRAGMENT_TO_STACK_BY_CLEARTOP = 1;

	protected int ADD_FRAGMENT_TO_STACK_BY_CLEARSTACK = 2;

    protected ImageView titleBarAppLogo, titleBarNotificationBtn;

	protected static ImageView titleBarBackBtn;

    protected ImageView titleBarMenuBtn;

	protected View titleBarView;

	/**
	 *  Shared preference is used to store some string data.
     */
	protected static SharedPreferences mPref;

	protected SharedPreferences.Editor prefEditor;

	private DrawerLayout mDrawerLayout;

	private ListView mDrawerList;

	private String userID = null;

	protected Stack<Fragment> allstack = null;
    /**
     * These hold the course and curriculum of the last launch made through
     * getCourseLaunchUrl(String, String, String).
     */
    public String COURSE_CODE,CURRICULUM_ID;

	/**
	 * Show or hide back button programmatically.
	 *
	 * @param isVisible
	 *            true for show icon else false for back button gone.
	 */
	public static void setHiddenBackBtn(boolean isVisible) {
		// titleBarBackBtn is static and only assigned in setTitlebar, so this must not run before
		// setTitlebar has been called.
		if (isVisible) {
			titleBarBackBtn.setVisibility(View.VISIBLE);
		} else {
			titleBarBackBtn.setVisibility(View.GONE);
		}

	}

	/**
	 * Open Url in browser.
	 *
	 * @param urlToShow
	 *            to show in browser.
	 */
	protected void showURLInBrowser(String urlToShow) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlToShow)));
	}

	/**
	 *  Called when the activity is first created. This is where you
	 *  should do all of your normal static
	 *  set up: create views, bind data to lists, and so on. This method
	 *  is passed a Bundle object containing the activity's previous state,
	 *  if that state was captured.
	 *
	 * @param savedInstanceState
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** Storing active screen Stack in stack data-structure.*/
		allstack = new Stack<Fragment>();
		/** Settingup Shared-Preference.*/
		mPref = getSharedPreferences("goc_jnj_pref.pref", Context.MODE_PRIVATE);
		prefEditor = mPref.edit();
	}
	
	public Context getSelfContext() {
		return MainFragmentActivity.this;
	}
	
	public FragmentActivity getSelfActivity() {
		return this;
	}

	@Override
	public void onBackPressed() {
		// mDrawerLayout stays null until setNavigationDrawer runs. An open drawer takes the first
		// back press and only closes.
		if (mDrawerLayout != null) {
			if (mDrawerLayout.isDrawerVisible(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else {
				backMethod();
			}
		} else {
			backMethod();
		}
	}

	/**
	 * Use to perform some task when user hit backkey.
	 */
	protected void backMethod() {
		if (allstack.isEmpty()) {
			super.onBackPressed();
		} else {
			// The top of allstack is the fragment on screen. When it is visible it is dropped and
			// the one below is popped, pushed back and shown, so the new top again matches the
			// screen. With one or no entry the default back action runs.
			Fragment fragment = allstack.pop();
			if (fragment.isVisible()) {
				if (allstack.isEmpty()) {
					super.onBackPressed();
				} else {
					Fragment frg = allstack.pop();
					// These are the reverse of the forward animations in attachFragmentToView, so
					// going back slides the other way.
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,
                            R.anim.slide_in_right, R.anim.slide_out_left);
					addToStack(frg);
					transaction.replace(R.id.content_frame, frg).commit();
				}
			} else {
				// When the top is not visible (for example, its replace has not yet run), it is
				// pushed back and shown again instead of being skipped.
				addToStack(fragment);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, fragment).commit();
			}
		}
	}

	/**
	 * Get Intent of {@link Activity} on the basis of IntentAction which is use to launch Activity.
	 *
	 * @param _intentAction
	 *            use to launch Activity
	 * @return
	 */
	protected Intent getActivityIntent(String _intentAction) {
		// The target is resolved from the action string alone. CLEAR_TOP removes activities above
		// an existing instance of it.
		return new Intent().setAction(_intentAction).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	protected void getIntoApp() {
		startActivity(getActivityIntent(getResources().getString(
				R.string.intent_action_launch)));
		/** Screen slide animation for moving forward.*/
		screenSlideAnim(getRightIn(), getLeftOut());
	}

	protected void getIntoPop() {
		startActivity(getActivityIntent(getResources().getString(
				R.string.intent_action_pop)));

		/** Screen slide animation for moving forward.*/
		screenSlideAnim(getRightIn(), getLeftOut());
	}

	/**
	 * use to perform Screen Transitaion on the basis of calling activity,
	 * then finish the calling activity.
	 *
	 * @param context
	 * @return
	 */
	protected Runnable getIntoAppRunnable(final Activity context) {
		return new Runnable() {
			public void run() {
				// The match ignores case, so any activity whose simple name is
				// SplashScreenActivity in any casing goes to the pop screen.
				if (context.getClass().getSimpleName()
						.equalsIgnoreCase("splashscreenactivity"))
					getIntoPop();
				else
					getIntoApp();
				/** To close privious activity.*/
				context.finish();
			}
		};
	}

    /**
     * Start the given activity with the forward slide animation.
     *
     * @param classObj
     */
	protected void navigateToNextScreen(Class<?> classObj) {
		navigateToNextScreen(classObj, null, null);
	}

	protected void navigateToNextScreen(Class<?> classObj, int[] flags) {
		navigateToNextScreen(classObj, flags, null);
	}

	protected void navigateToNextScreen(Class<?> classObj, Bundle bundle) {
		navigateToNextScreen(classObj, null, bundle);
	}

	/**
     * Start the given activity with the forward slide animation.
     *
	 * @param classObj ,name of the activity to start
	 * @param flags
	 * @param bundle
	 */
	protected void navigateToNextScreen(Class<?> classObj, int[] flags,
			Bundle bundle) {
		Intent intent = new Intent(this, classObj);

		if (bundle != null) {
			intent.putExtras(bundle);
		}

		if (flags != null) {
			// Flags are OR-ed together, so duplicates have no extra effect.
			for (int i : flags) {
				intent.addFlags(i);
			}
		}
		startActivity(intent);
		/** Screen slide animation for moving forward.*/
		screenSlideAnim(getRightIn(), getLeftOut());
	}

	protected void navigateToNextScreen(Class<?> classObj, int inAnim,
			int outAnim) {
		navigateToNextScreen(classObj, null, inAnim, outAnim);
	}

    /**
     * Start the given activity with the given transition animations.
     *
     * @param classObj ,name of the activity to start
     * @param inAnim animation for the incoming activity.
     * @param outAnim animation for the outgoing activity.
     */
	protected void navigateToNextScreen(Class<?> classObj, int[] flags,
			int inAnim, int outAnim) {
		Intent intent = new Intent(this, classObj);
		if (flags != null) {
			for (int i : flags) {
				intent.addFlags(i);
			}
		}
		startActivity(intent);

		/** Screen slide animation with the given animations.*/
		screenSlideAnim(inAnim, outAnim);
	}

	/**
	 * Set configuration of title-bar actionitems on the basis of condition.
	 * consist of logo and two action items icons like back and menu item iocn.
	 *
	 * @param isBackVisible
	 *            true will make back button visible(back-icon)
	 * @param isNotificationVisible
	 *            not used
	 * @param isNavigationAvail
	 *            true will set up the navigation drawer
	 */
	public void setTitlebar(boolean isBackVisible, boolean isNotificationVisible,
                            boolean isNavigationAvail) {

		/** Initilizing title-bar container.*/
		titleBarView = findViewById(R.id.titleBarApp);

		/** Initilizing tile-bar elements.*/
		titleBarBackBtn = (ImageView) titleBarView
				.findViewById(R.id.backmenu);
		titleBarBackBtn.setOnClickListener(this);

		titleBarMenuBtn = (ImageView) titleBarView
				.findViewById(R.id.appmenu);
		titleBarMenuBtn.setOnClickListener(this);

		titleBarAppLogo = (ImageView) titleBarView
				.findViewById(R.id.applogo);
		titleBarAppLogo.setOnClickListener(this);

		// Only the back and menu buttons get the pressed-state image; the logo keeps its own
		// drawable.
		onSelectorListner(titleBarBackBtn, R.drawable.ic_back, 250, Color.GRAY);
		onSelectorListner(titleBarMenuBtn, R.drawable.ic_menu, 250, Color.GRAY);

		if (isBackVisible) {
			titleBarBackBtn.setVisibility(View.VISIBLE);
		} else {
			titleBarBackBtn.setVisibility(View.GONE);
		}

		if (isNavigationAvail){
			setNavigationDrawer();

		}
	}

	/**
	 * Configuration of navigation side-menu bar. Show app menu.
	 */
	public void setNavigationDrawer() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		CustomSlideListAdapter slideListAdapter = new CustomSlideListAdapter(this);
		mDrawerList.setAdapter(slideListAdapter);

		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

					public void onDrawerClosed(View drawerView) {
						super.onDrawerClosed(drawerView);
					}
				});
				mDrawerLayout.closeDrawer(mDrawerList);
				// The user id is read at click time, so a login or logout since the drawer was
				// built is seen by selectItem.
				userID = mPref.getString("usderId_pref", null);
				selectItem(position);
			}
		});

	}

	/**
	 * Add fragment to display and in Stack data-structure.
	 */
	public void addFragmentToScreen(Fragment fragment) {
        addToStack(fragment);
		attachFragmentToView(R.id.content_frame, fragment);
	}

	/**
	 * Positions must match the row order of CustomSlideListAdapter. A null userID counts as logged
	 * out: row 0 then opens login instead of logging out, and rows 1 to 5 only show a toast.
	 */
	private void selectItem(int position) {
		switch (position) {
		case SETTING_LOGOUT:
			if (userID != null) {
				sessionLogout(getResources().getString(R.string.toast_logout_msg));
			} else {
				LoginFragment loginFragment = new LoginFragment();
                addFragmentToScreen(loginFragment);
			}
			break;
		case SETTING_MY_ACCOUNT:
            if (userID != null) {
                MyAccountFragment myAccountFragment = new MyAccountFragment();
                addFragmentToScreen(myAccountFragment);
            } else {
				showLongToast(getResources().getString(R.string.toast_login_without_myAcc),
                        getApplicationContext());
            }
			break;
		case SETTING_MY_HISTORY:
            if (userID != null) {
                MyHistoryFragment myHisFragment = new MyHistoryFragment();
                addFragmentToScreen(myHisFragment);
            } else {
				showLongToast(getResources().getString(R.string.toast_login_without_myHis), getApplicationContext());
            }
			break;
		case SETTING_SEARCH:
            if (userID != null) {
                SearchFragment searchFragment = new SearchFragment();
                addFragmentToScreen(searchFragment);
            } else {
                showLongToast(getResources().getString(R.string.toast_login_without_search), getApplicationContext());
            }
			break;
        case SETTING_MESSAGES:
            if (userID != null) {
                MessageAndResourceFragment msgFragment = MessageAndResourceFragment.
                        getInstance(getString(R.string.setting_title_message), FRAGMENT_MESSAGE);
                addFragmentToScreen(msgFragment);
            } else {
                showLongToast(getResources().getString(R.string.toast_login_without_messages), getApplicationContext());
            }
            break;
        case SETTING_RESOURCES:
            if (userID != null) {
                ResourceFragment resourceFragment = ResourceFragment.
                        getInstance(getString(R.string.setting_title_resources));
                addFragmentToScreen(resourceFragment);
            } else {
                showLongToast(getResources().getString(R.string.toast_login_without_resources), getApplicationContext());
            }
            break;
		case SETTING_ABOUT_THIS_APP:
			launchPolicyWebviewFragment("AboutUsCET.html", getString(R.string.setting_title_abt_app));
			break;
		case SETTING_CONTACT_US:
			launchPolicyWebviewFragment("ContactUsCET.html", getString(R.string.setting_title_contact_us));
			break;
		case SETTING_TERM_COND:
			launchPolicyWebviewFragment(getString(R.string.url_terms_and_conditions),
                    getString(R.string.setting_title_term_cond));
			break;
		case SETTING_PRIVACY_POLICY:
			launchPolicyWebviewFragment(getString(R.string.url_privacy_policy),
                    getString(R.string.setting_title_privacy_policy));
			break;
		case SETTING_LEGAL_NOTICE:
			launchPolicyWebviewFragment(getString(R.string.url_legal_notice),
                    getString(R.string.setting_title_legal_notice));
			break;
		case SETTING_COOKIE_POLICY:
			launchPolicyWebviewFragment(getString(R.string.url_cookie_policy),
                    getString(R.string.setting_title_cookie_policy));
			break;
		default:
			break;
		}
		// This runs for every position, including unmatched ones, so the row never stays checked.
		mDrawerList.setItemChecked(position, false);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	/**
	 * Policy Loader for some web based links inside main fragment.
	 *
	 * @param _webUrl		: go for the links of web
	 * @param pageTitle : to show title of the specific end page
	 */
	private void launchPolicyWebviewFragment(String _webUrl, String pageTitle){
        // The two empty strings stand in for the course code and curriculum id, which policy pages
        // do not have.
        PolicyLoaderFragment policyLoaderFragment = PolicyLoaderFragment.newInstance(_webUrl, pageTitle, "","");
		addFragmentToScreen(policyLoaderFragment);
	}

	/**
	 * Click listener for Title bar.
	 */
	public void onClick(View v) {
		if (v == titleBarMenuBtn) {
			// This assumes setNavigationDrawer has run; before that mDrawerLayout is null.
			if (mDrawerLayout.isDrawerVisible(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		} else if (v == titleBarBackBtn) {
			// onBackPressed may only close the drawer, but the back-slide transition is still
			// applied.
			onBackPressed();
            /** Screen slide animation for moving back.*/
			screenSlideAnim(getLeftIn(), getRightOut());
		} else if (v == titleBarAppLogo) {
			/** Reset the stored web service name before going home.*/
			mPref.edit().putInt("WEBSERVICE_NAME", WEBSERVICE_COURSE_TAB).commit();
			closeMenuSlider();
			clearFragmentStack();
			HomeTabFragment homeTabFragment = new HomeTabFragment();
            addFragmentToScreen(homeTabFragment);
		}
	}

	/**
	 * Close Menu-Slider if it is open.
	 */
	protected void closeMenuSlider() {
		if (mDrawerLayout != null && mDrawerLayout.isDrawerVisible(mDrawerList)) {
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	/**
	 * Open Menu-Slider if it is closed.
	 */
	protected void openMenuSlider() {
		if (!mDrawerLayout.isDrawerVisible(mDrawerList)) {
			mDrawerLayout.openDrawer(mDrawerList);
		}
	}

	/**
	 * Every fragment shown through addFragmentToScreen goes here; backMethod relies on the top
	 * entry being the one on screen.
	 */
	public void addToStack(Fragment fragment) {
		allstack.push(fragment);
	}

	/**
	 * Perform fragment transaction with animation.
	 *
	 * @param frameId
	 *            to attach fragment on view.
	 * @param fragment
	 *            which to replace.
	 */
	public void attachFragmentToView(int frameId, Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right,
				R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
		// replace without addToBackStack leaves the support back stack empty, so back navigation
		// depends only on allstack.
		transaction.replace(frameId, fragment);
		transaction.commit();
	}

	/**
	 * Set a state drawable on the view that shows a tinted, translucent
	 * image while pressed.
	 *
	 * @param view
	 *            on which the drawable will be set.
	 * @param rid
	 * @param transparentcy
	 * @param color
	 */
	void onSelectorListner(ImageView view, int rid, int transparentcy, int color) {

		Drawable d = (getResources().getDrawable(rid));
		Bitmap enabledBitmap = ((BitmapDrawable) d).getBitmap();

		// The cast above needs rid to be a bitmap resource; any other drawable type throws
		// ClassCastException.
		Bitmap disabledBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
				d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(disabledBitmap);
		Paint paint = new Paint();
		// Alpha runs 0 to 255, so the 250 passed from setTitlebar gives a nearly opaque pressed
		// image.
		paint.setAlpha(transparentcy);
		// Each channel is scaled by the matching channel of color. With Color.GRAY (0x88 per
		// channel) a white pixel becomes about 136 per channel.
		paint.setColorFilter(new LightingColorFilter(color, 1));
		canvas.drawBitmap(enabledBitmap, 0, 0, paint);

		BitmapDrawable disabled = new BitmapDrawable(getResources(),
				disabledBitmap);
		StateListDrawable states = new StateListDrawable();

		// StateListDrawable uses the first state that matches, so pressed comes first and the
		// empty state set goes last as the default.
		states.addState(new int[] { android.R.attr.state_pressed }, disabled);
		states.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(rid));
		states.addState(new int[] {}, getResources().getDrawable(rid));
		view.setImageDrawable(states);
	}

	/**
	 * Display toast message
	 *
	 * @param toastMsg
	 *            to show message.
	 */
	protected void showShortToast(String toastMsg) {
		// Concatenating with an empty string turns a null message into the text "null" rather than
		// throwing.
		Toast.makeText(this, "" + toastMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Display toast message
	 *
	 * @param toastMsg
	 *            to show message.
	 */
	protected void showLongToast(String toastMsg, Context context) {
		Toast.makeText(context, "" + toastMsg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void OnReceiveCourseInfo(AllCourseModel allCourseModel) {
		Intent courseBroadcastIntent = new Intent();
		courseBroadcastIntent.setAction("course.update.broadcast");
		// Receivers must register for exactly "course.update.broadcast" and read the
		// "AllCourseModel" extra.
		courseBroadcastIntent.putExtra("AllCourseModel", allCourseModel.getAllCourseList());
		sendBroadcast(courseBroadcastIntent);
	}

	@Override
	public void clearFragmentStack() {
		if (!allstack.isEmpty()){
			allstack.clear();
		}
	}

	@Override
	public void clearPreferences() {
		if (mPref != null){
			// This clears the whole preference file, not just the session keys.
			mPref.edit().clear().commit();
		}
	}

	@Override
	public void refreshSliderMenu() {
		// This repeats the full drawer setup: a new adapter and a new item listener replace the
		// old ones.
		setNavigationDrawer();
	}
	
	/**
	 * Showing LogCat message
	 * @param logInfo
	 */
	protected void showLog(String logInfo) {
		Log.d("*************", ""+logInfo);
	}
	
	/**
	 * Showing LogCat message
	 * @param logInfo
	 */
	protected void showLog(String className, String logInfo) {
		Log.d("********"+className+"********", "@@@@@@@"+logInfo);
	}
	
	/**
	 * Display long toast message
	 *
	 * @param toastMsg
	 *            to show message.
	 */
	protected void showLongToast(String toastMsg) {
		Toast.makeText(this, "" + toastMsg, Toast.LENGTH_LONG).show();
	}

    @Override
    public void getCourseLaunchUrl(String launchUrl) {
        PolicyLoaderFragment courseLoaderFragment = PolicyLoaderFragment.newInstance(launchUrl,
                null,"","");
        addFragmentToScreen(courseLoaderFragment);
    }

    @Override
    public void sessionLogout(String tstMsg) {
        // Clearing preferences removes the stored user id as well, so later drawer clicks treat
        // the user as logged out. The stack is cleared before home is pushed so home is its only
        // entry.
        clearPreferences();
		clearFragmentStack();
		refreshSliderMenu();
        showLongToast(tstMsg, this);//show toast message on screen of unauthorized.
        HomeTabFragment homeTabFragment = new HomeTabFragment();
        addFragmentToScreen(homeTabFragment);
	}

	@Override
	public void getCourseLaunchUrl(String curriculamName, int sequencePosition) {
		/** Showing Progress-bar.*/
		AppData.showSpinnerDialog(getSelfContext(), false);

		// This is the same key the drawer click reads for the logged-in user.
		String _userID = mPref.getString("usderId_pref", null);
		/** Downloading course's launch url with Asynk-callback.*/
		HttpResponseDownloader responseDownloader = new HttpResponseDownloader(
				getSelfContext(), getString(R.string.url_launch_course_all, _userID,
				curriculamName.replace(" ", "%20"), sequencePosition), httpResponseHandler,
				GOC_LAUNCH_URL, "HTTP_GET_SALES_FORCE", EXPECTED_OUTPUT_JSON);

		// The call is asynchronous; its result returns through httpResponseHandler.
		responseDownloader.execute((Void)null);
	}

	public void screenSlideAnim(int inAnim, int outAnim) {
		overridePendingTransition(inAnim, outAnim);
	}

	public int getRightIn() {
		return R.anim.push_right_in;
	}

	public int getLeftOut() {
		return R.anim.push_left_out;
	}

	public int getLeftIn() {
		return R.anim.push_left_in;
	}

	public int getRightOut() {
		return R.anim.push_right_out;
	}

	@SuppressLint("HandlerLeak")
	protected Handler httpResponseHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Downloader.MSG_DOWNLOAD_SUCCEEDED:
					// The spinner is dismissed only when the result is a LaunchURLModel.
					// COURSE_CODE and CURRICULUM_ID are whatever the three-argument
					// getCourseLaunchUrl last stored, or null if it never ran.
					if (msg.obj != null
							&& msg.obj instanceof LaunchURLModel) {
						LaunchURLModel launchURLModel = (LaunchURLModel) msg.obj;
						AppData.dismisssSpinnerDialog();
						if (launchURLModel.getErrorMessage() != null) {
							showLog("STATUS IS: "+launchURLModel.getErrorMessage());
							showLongToast(launchURLModel.getErrorMessage()+"");
						} else {
							final String launchURL = launchURLModel.getLaunchUrl();
							PolicyLoaderFragment courseLoaderFragment = PolicyLoaderFragment.newInstance(launchURL,
									null,COURSE_CODE,CURRICULUM_ID);
							addFragmentToScreen(courseLoaderFragment);
						}
					}
					break;
				case Downloader.MSG_DOWNLOAD_FAILED:
					AppData.alertDialogCredentials(getNetworkErrorInfo(),
							getNetworkCommunicationFailedInfo(), getSelfContext());
					AppData.dismisssSpinnerDialog();
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					AppData.alertDialogCredentials(getNetworkErrorInfo(),
							getNetworkDataDownloadFailedInfo(), getSelfContext());
					AppData.dismisssSpinnerDialog();
					break;
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
					AppData.alertDialogCredentials(getNoNetworkInfo(),
							getNetworkTryAgainInfo(), getSelfContext());
					AppData.dismisssSpinnerDialog();
					break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    AppData.alertDialogCredentials(getNetworkErrorInfo(),
                            getNetworkCommunicationFailedInfo(),
                            getSelfContext());
                    AppData.dismisssSpinnerDialog();
                    break;
                case Downloader.FAILURE_TOAST:
                    AppData.dismisssSpinnerDialog();
                    AppData.showFailedToast(getSelfContext());
                    break;
				case Downloader.MSG_NO_CONNECTIVITY:
					AppData.alertDialogCredentials(getNetworkErrorInfo(),
							getNoNetworkInfo(), getSelfContext());
					AppData.dismisssSpinnerDialog();
					break;
				case Downloader.MSG_DOWNLOAD_SUCCEES_WITH_ERROR:
					AppData.alertDialogCredentials(getNetworkErrorInfo(),
							getNetworkDataDownloadFailedInfo(), getSelfContext());
					AppData.dismisssSpinnerDialog();
					break;
			}
		};
	};

	public String getNetworkErrorInfo() {
		return getString(R.string.http_network_error);
	}

	public String getNoNetworkInfo() {
		return getString(R.string.http_no_network_error);
	}

	public String getNetworkDataDownloadFailedInfo() {
		return getString(R.string.http_data_dwnld_failed_try_again);
	}

	public String getNetworkCommunicationFailedInfo() {
		return getString(R.string.http_communication_failed_try_again);
	}

	public String getNetworkTryAgainInfo() {
		return getString(R.string.http_try_again);
	}

	@Override
	public void getCourseLaunchUrl(String launchUrl, String courseCode, String curriculumID) {
		// These are stored in fields because the asynchronous launch path in httpResponseHandler
		// reads them later.
		COURSE_CODE = courseCode;
		CURRICULUM_ID = curriculumID;
        PolicyLoaderFragment courseLoaderFragment = PolicyLoaderFragment.newInstance(launchUrl,
                null,COURSE_CODE,CURRICULUM_ID);
				System.out.println("COURSE_CODE: "+COURSE_CODE + "CURRICULUM_ID: "+CURRICULUM_ID);
        addFragmentToScreen(courseLoaderFragment);
		
	}
}
