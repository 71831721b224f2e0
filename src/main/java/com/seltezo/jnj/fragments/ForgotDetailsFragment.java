/*
 * Shows a screen with one dark-blue, underlined text link, and a tap on the link opens the
 * url_forgot_details string through showURLInBrowser.
 */
package com.seltezo.jnj.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class ForgotDetailsFragment extends MainFragment{
	
	@InjectView(R.id.forgotDtlURL)
	CustomTextView forgotDetailsTxt;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View loginView = inflater.inflate(R.layout.fragment_forgot_details, container, false);
		MainFragmentActivity.setHiddenBackBtn(true);
		// Binding must come before the styling below, because forgotDetailsTxt is null until this
		// call.
		ButterKnife.inject(this, loginView);
		forgotDetailsTxt.setTextColor(getResources().getColor(R.color.DarkBlue));
		// OR-ing adds the underline while keeping the paint flags the view already has.
		forgotDetailsTxt.setPaintFlags(forgotDetailsTxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		return loginView;
	}
	
	@OnClick(R.id.forgotDtlURL)
	void forgotDetailsClick(){
		showURLInBrowser(getString(R.string.url_forgot_details));
	}
}
