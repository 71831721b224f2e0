/*
 * Shows the in-progress course list, with the same list and footer setup as the completed-course
 * screen. Its updateAdapter passes no list of its own, only the context, the shared courseListView
 * and RECEIVED_IN_PROGRESS_COURSE.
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
import com.draledor.cet.R;

import eu.erikw.PullToRefreshListView;

public class CourseFragment extends MainFragment implements View.OnClickListener{
	
	@InjectView(R.id.linkPrivacyPolicy) TextView footerPrvPlcy;
	@InjectView(R.id.linkCookiePolicy) TextView footerCkePlcy;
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
		// Passes false here, while the certificate and contact screens pass true.
		MainFragmentActivity.setHiddenBackBtn(false);
		View homeView = inflater.inflate(R.layout.fragment_course_list, container, false);
		courseListView = (PullToRefreshListView) homeView.findViewById(R.id.courseListId);
		View footerView = View.inflate(getActivity(), R.layout.view_footer_layout, null);		
		courseListView.addFooterView(footerView);
		courseListView.setOnRefreshListener(this);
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
	
	@Override
	public void onClick(View v) 
	{
		// A click and onActivityCreated both rebuild the list through the same static
		// updateAdapter.
		updateAdapter();
	}
	
	public static void updateAdapter()
	{
		// Because this method is static, it uses the static courseListView, which is the one set
		// by the last fragment to run onCreateView.
		updateCourseListAdapter(appGeneralPropListener.getSelfContext(), courseListView, RECEIVED_IN_PROGRESS_COURSE, false);
	}
	
}
