/*
 * Shows a contact page whose heading is the title passed to getInstance. It hides the separator
 * line, hides the subtitle, phone and hours views, and puts fixed text in the email view.
 */
package com.seltezo.jnj.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class ContactUsFragment extends MainFragment {

	public String title;
	
	public static ContactUsFragment getInstance(String title) {
		ContactUsFragment contactUsFragment = new ContactUsFragment();
    	// The title lives only in this field. setRetainInstance in onCreate keeps the same
    	// instance across activity recreation, so the heading survives a configuration change.
    	contactUsFragment.title = title;
    	return contactUsFragment;
    }	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
		MainFragmentActivity.setHiddenBackBtn(true);
		// GONE removes the line from the layout, while the three views below are set to INVISIBLE
		// and still take up their space.
		view.findViewById(R.id.horizonLine).setVisibility(View.GONE);
		CustomTextView contactUsTitle = (CustomTextView) view.findViewById(R.id.contactUsTitle);
		contactUsTitle.setText(title);
		CustomTextView contactUsTitleSub = (CustomTextView) view.findViewById(R.id.contactUsTitleSub);
		contactUsTitleSub.setVisibility(View.INVISIBLE);
		CustomTextView contactPhone = (CustomTextView) view.findViewById(R.id.contactPhone);
		contactPhone.setVisibility(View.INVISIBLE);
		CustomTextView titleBusinessHours = (CustomTextView) view.findViewById(R.id.titleBusinessHours);
		titleBusinessHours.setVisibility(View.INVISIBLE);
		CustomTextView contactEmail = (CustomTextView) view.findViewById(R.id.contactEmail);
		contactEmail.setTextColorBlack();
		contactEmail.setText("Yet to update content for this page.");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
}
