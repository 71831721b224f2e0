/*
 * Shows the completed-course list in a pull-to-refresh list with a footer of policy links.
 * onCreateView builds the list and the footer, and onActivityCreated calls the static
 * updateAdapter. That method reorders and sorts the shared course list, then passes it on with
 * RECEIVED_COMPLETE_COURSE.
 */
package com.seltezo.jnj.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.utils.CETDaysComparator;
import com.draledor.cet.R;

import eu.erikw.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;

public class CompletedCourseFragment extends MainFragment {
	

	@InjectView(R.id.linkCookiePolicy) TextView footerCkePlcy;
	@InjectView(R.id.linkPrivacyPolicy) TextView footerPrvPlcy;
	@InjectView(R.id.linkLegalNotice) TextView footerLglNtc;
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	
		MainFragmentActivity.setHiddenBackBtn(false);
		
		View homeView = inflater.inflate(R.layout.fragment_course_list, container, false);
		// courseListView is read by the static updateAdapter, so it is a static field shared with
		// CourseFragment; whichever fragment built its view last owns it.
		courseListView = (PullToRefreshListView) homeView.findViewById(R.id.courseListId);
		View footerView = View.inflate(getActivity(), R.layout.view_footer_layout, null);
		courseListView.addFooterView(footerView);
		courseListView.setOnRefreshListener(this);
		// Injection targets footerView rather than homeView because the three links are looked up
		// in the footer layout.
		ButterKnife.inject(this, footerView);
		setPropertiesforLinks(footerPrvPlcy, footerLglNtc, footerCkePlcy);
		return homeView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		updateAdapter();
	}
	
	public static void updateAdapter()
	{
		ArrayList<AllCourseModel> completedAllCourseList = allCourseArrayList;
		
		if(completedAllCourseList != null && !completedAllCourseList.isEmpty())
		{
			// A null or empty list skips reordering and sorting and is passed on unchanged.
			// Sorting runs after reOrderList, so CETDaysComparator decides the final order of the
			// list that reOrderList returns.
			completedAllCourseList = reOrderList(completedAllCourseList);
			Collections.sort(completedAllCourseList, new CETDaysComparator());
		}
		updateCourseListAdapter(completedAllCourseList, appGeneralPropListener.getSelfContext(),
				courseListView, RECEIVED_COMPLETE_COURSE, false);
	}
	
}
