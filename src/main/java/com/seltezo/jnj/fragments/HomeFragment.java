/*
 * Shows the course list with a footer of policy links. onCreateView inflates the list into the
 * shared, inherited courseListView, adds the footer, binds its three links and registers this
 * fragment for pull-to-refresh. onActivityCreated then fills the list. For a stored user id it
 * refreshes the adapter directly, and otherwise it first loads static courses from the local
 * database into allCourseArrayList. setRetainInstance keeps this instance across configuration
 * changes.
 */
package com.seltezo.jnj.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.db.CetStaticCourseHelper;
import com.draledor.cet.R;

import eu.erikw.PullToRefreshListView;

import org.json.JSONException;

public class HomeFragment extends MainFragment {

	private String userID = null;
	@InjectView(R.id.linkPrivacyPolicy)
	TextView footerPrvPlcy;
	@InjectView(R.id.linkLegalNotice)
	TextView footerLglNtc;
	@InjectView(R.id.linkCookiePolicy)
	TextView footerCkePlcy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MainFragmentActivity.setHiddenBackBtn(false);
		View homeView = inflater.inflate(R.layout.fragment_course_list,
				container, false);
		courseListView = (PullToRefreshListView) homeView
				.findViewById(R.id.courseListId);
		View footerView = View.inflate(getActivity(),
				R.layout.view_footer_layout, null);
		courseListView.addFooterView(footerView);
		courseListView.setOnRefreshListener(this);

		// The links live in the footer layout, so the footer, not homeView, is the binding source.
		ButterKnife.inject(this, footerView);
		setPropertiesforLinks(footerPrvPlcy, footerLglNtc, footerCkePlcy);

		return homeView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userID = mPref.getString("usderId_pref", null);
		if (userID != null) {
			updateAdapter();
		} else {
			// This is the logged-out path. The helper is closed after reading, and a JSONException
			// is only printed, leaving allCourseArrayList as it was.
			CetStaticCourseHelper categoryDBHelper = new CetStaticCourseHelper(appGeneralPropListener.getSelfContext());
			try {
				allCourseArrayList = categoryDBHelper.getAllStaticCourses();
		    } catch (JSONException e) {
			    e.printStackTrace();
		    }
			categoryDBHelper.closeDB();
			Log.d("@#@#@@#@#@#@#@#@#", "" + allCourseArrayList.size());
			MainFragment.updateCourseListAdapter(
			appGeneralPropListener.getSelfContext(), courseListView,
					RECEIVED_ALL_COURSE, false);
		}
	}

	/**
	 * Being static, it works on the shared courseListView and needs no HomeFragment instance.
	 */
	public static void updateAdapter(){
		MainFragment.updateCourseListAdapter(
				appGeneralPropListener.getSelfContext(), courseListView,
				RECEIVED_ALL_COURSE, false);
	}
}
