/*
 * Hosts the home tab bar and keeps one fragment stack per tab. onCreate builds customBackStack
 * keyed by tab tag, with a HomeFragment at the bottom of the Home stack and the Courses and
 * Completed stacks seeded only when a user id is stored. onCreateView creates the TabHost and
 * TabManager and adds tabs under the same tags and condition, so both methods must agree on them.
 * The stacks, tab host and manager are static, and each onCreate or onCreateView replaces them.
 */
package com.seltezo.jnj.fragments;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.http.util.AppData;
import com.seltezo.jnj.managers.TabManager;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.HashMap;
import java.util.Stack;

public class HomeTabFragment extends MainFragment implements AppConstants {

	/**
	 * The keys are the TAB_* tags below, and each value is that tab's fragment stack.
	 */
	public static HashMap<String, Stack<Fragment>> customBackStack;
	private static Stack<Fragment> homeStack, courseStack, completeCourseStack;
	private String _userID = null;
	public static TabHost mTabHost;
	public static TabManager mTabManager;
	private static final String LAST_LAUNCH = "LAST_LAUNCH";
	private static final int NO_TAB_ICON = -1;

	/**
	 * Each tag also serves as the tab's visible label, since addTab receives the same string for
	 * both.
	 */
	public static final String TAB_HOME = "Home";
	public static final String TAB_COURSE = "Courses to do";
	public static final String TAB_COMPLETED = "Completed Courses";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		customBackStack = new HashMap<String, Stack<Fragment>>();
		homeStack = new Stack<Fragment>();
		courseStack = new Stack<Fragment>();
		completeCourseStack = new Stack<Fragment>();
		customBackStack.put(TAB_HOME, homeStack);
		customBackStack.put(TAB_COURSE, courseStack);
		customBackStack.put(TAB_COMPLETED, completeCourseStack);
		customBackStack.get(TAB_HOME).push(new HomeFragment());

		_userID = mPref.getString("usderId_pref", null);
		if (_userID != null) {
			customBackStack.get(TAB_COURSE).push(new CourseFragment());
			customBackStack.get(TAB_COMPLETED)
					.push(new CompletedCourseFragment());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View homeFragView = inflater.inflate(R.layout.fragment_home, container,
				false);
		// Listens for "course.update.broadcast" while the view exists; onDestroyView unregisters it.
		appGeneralPropListener.getSelfActivity().registerReceiver(
				courseReceiver, new IntentFilter("course.update.broadcast"));
		MainFragmentActivity.setHiddenBackBtn(false);
		mTabHost = (TabHost) homeFragView.findViewById(android.R.id.tabhost);
		// setup() has to run before any tab is added, because this TabHost was found by id rather
		// than provided by a TabActivity.
		mTabHost.setup();
		mTabManager = new TabManager(appGeneralPropListener.getSelfActivity(),
				mTabHost, R.id.realtabcontent);

		addTab(R.drawable.tab_selctor, TAB_HOME, TAB_HOME, null);
		if (_userID != null) {
			addTab(R.drawable.tab_selctor, TAB_COURSE, TAB_COURSE, null);
			addTab(R.drawable.tab_selctor, TAB_COMPLETED, TAB_COMPLETED, null);
		}
		// Restores the tab tag that onSaveInstanceState stored, and otherwise opens the Home tab.
		if (savedInstanceState != null) {
			mTabHost.setCurrentTabByTag(savedInstanceState.getString(
					LAST_LAUNCH));
		} else {
			mTabHost.setCurrentTabByTag(TAB_HOME);
		}

		return homeFragView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Inflates tab_view as the tab indicator. NO_TAB_ICON (-1) skips the background, and a null
	 * indicatorText hides the label. The TabManager is passed no arguments Bundle.
	 */
	private void addTab(int tabbg, String indicatorText, String tag,
			Class<?> cls) {
		View view = LayoutInflater.from(
				appGeneralPropListener.getSelfActivity()).inflate(
				R.layout.tab_view, null, false);
		if (tabbg != NO_TAB_ICON) {
			view.setBackgroundResource(tabbg);
		}
		CustomTextView tabText = (CustomTextView) view.findViewById(R.id.tabText);
		if(indicatorText != null){
			tabText.setText(indicatorText);
		}else{
			tabText.setVisibility(View.GONE);
		}
		mTabManager.addTab(
				mTabHost.newTabSpec(tag).setIndicator(view), null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String userID = mPref.getString("usderId_pref", null);
		// Only a logged-in user triggers the course fetch.
		if (userID != null) {
			getAllCourseInfo("HTTP_GET_SALES_FORCE");
		}
		// set after a registration: the first home afterwards shows the first-use overlay
		if (AppData.isAppOverlay) {
			showAppOverlayDialog();
		}
	}

	@Override
	public void onDestroyView() {
		// unregisterReceiver throws if the receiver is not registered. The catch only logs, so
		// super.onDestroyView still runs.
		try {
			if (courseReceiver != null) {
				appGeneralPropListener.getSelfActivity().unregisterReceiver(
						courseReceiver);
			}
		}		
		catch (Exception e) {
			showLog("onDestroyView " + this.getClass().getSimpleName());
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The stored tag lets the next onCreateView reselect the same tab.
		outState.putString(LAST_LAUNCH, mTabManager.tabLaunchTag);
	}

}
