/*
 * Shows a course completion certificate and turns it into an image on request. getInstance puts
 * the certificate bundle and the qualification list into the arguments, and onCreate reads them
 * back along with one resource array per profession. onCreateView adds one block per
 * qualification, and onActivityCreated fills the header and body text from the bundle and the
 * stored first and last names. addElement splits a qualification's competency ids into
 * competenciesImages, and getCompetencies then reads that field to build the block's list and
 * appends the profession icon to certificateList, which the top grid shows. sendEmail draws the
 * scroll view's content into a bitmap and hands it to saveImageOnExternelDisk.
 */
package com.seltezo.jnj.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.adapters.CustomGridViewAdapter;
import com.seltezo.jnj.http.models.AloneQualificationModel;
import com.seltezo.jnj.views.CustomTextView;
import com.seltezo.jnj.views.ExpandableGridView;
import com.draledor.cet.R;

import java.util.ArrayList;

public class CertificateFragment extends MainFragment {

	@InjectView(R.id.layoutToCapture)
	ScrollView captureScroll;

	@InjectView(R.id.certificateQualView)
	LinearLayout certificateQualView;

	@InjectView(R.id.certificateGrid)
	ExpandableGridView courseCompetenciesGrid;

	@InjectView(R.id.certCourseTitle)
	CustomTextView courseTitle;

	@InjectView(R.id.certDateCompValue)
	CustomTextView compDate;

	@InjectView(R.id.certContent)
	CustomTextView certContent;	

	@InjectView(R.id.certCrefValue)
	CustomTextView crefValue;
	
	@InjectView(R.id.certCETValue)
	CustomTextView cetPoints;
	
	TypedArray compImageArray;

	/**
	 * customGridadapter drives the top grid over certificateList. competenciesAdapter is replaced
	 * for each qualification block, so after the loop it holds the adapter of the last block.
	 */
	CustomGridViewAdapter customGridadapter;	
	CustomGridViewAdapter competenciesAdapter;

	String firstName;
	String lastName;

	ArrayList<AloneQualificationModel> qualificationList;
	/**
	 * Profession icons for all qualifications, appended by getCompetencies and shown by
	 * courseCompetenciesGrid.
	 */
	ArrayList<Object> certificateList;
	/**
	 * Competency items of the block being built; each getCompetencies call replaces it.
	 */
	ArrayList<Object> competenciesList;

	/**
	 * Competency ids of the qualification being built, written by addElement just before
	 * getCompetencies reads them.
	 */
	String[] competenciesImages;
	String[] professionList;

	Bundle certificateDetails;
	String courseTitleValue;
	String compDateValue;
	String crefValueStr;
	String cetPointsValue;
	
	/**
	 * One resource array per profession, obtained in onCreate and passed with the competency ids
	 * to the inherited getCompetencies overload.
	 */
	private TypedArray OPTOMETRISTS_ARRAY;
	private TypedArray THERAPEUTIC_OPTOMETRISTS_ARRAY;
	private TypedArray DISPENSING_OPTICIANS_ARRAY;
	private TypedArray CONTACT_LENS_OPTICIANS_ARRAY;
	
	@InjectView(R.id.certSendMail)
	ImageView sendMailImg;
	
	/**
	 * The bundle and list are stored on the instance and in the fragment arguments, so that a
	 * fragment the system recreates keeps them.
	 */
	public static CertificateFragment getInstance(Bundle certificateDetails,ArrayList<AloneQualificationModel> qualificationList)
	{

		CertificateFragment myHisFragment = new CertificateFragment();

		myHisFragment.certificateDetails = certificateDetails;
		myHisFragment.qualificationList = qualificationList;
		Bundle certificateArgs = new Bundle();
		certificateArgs.putBundle("certificate_details", certificateDetails);
		certificateArgs.putSerializable("qualification_list", qualificationList);
		myHisFragment.setArguments(certificateArgs);
		return myHisFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is non-null only when the fragment was built through getInstance. These
		// reads replace the fields with the argument values, which also works after the system
		// recreates the fragment.
		certificateDetails = getArguments().getBundle("certificate_details");
		qualificationList = (ArrayList<AloneQualificationModel>) getArguments().getSerializable("qualification_list");
		
		OPTOMETRISTS_ARRAY = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_optometrists);	
		THERAPEUTIC_OPTOMETRISTS_ARRAY = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_therapeutic_optometrists);
		DISPENSING_OPTICIANS_ARRAY = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_dispensing_opticians);
		CONTACT_LENS_OPTICIANS_ARRAY = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_contact_lens_opticians);	
		
		// The retained instance keeps certificateDetails and the other fields across activity
		// recreation, while the view is rebuilt.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View certView = inflater.inflate(
				R.layout.fragment_certificate_layout, container, false);

		MainFragmentActivity.setHiddenBackBtn(true);
		ButterKnife.inject(this, certView);

		// Emptied before the loop so that each new view starts with no profession icons; a rebuilt
		// view would otherwise repeat them.
		certificateList = new ArrayList<Object>();
		
		if (qualificationList != null && !qualificationList.isEmpty()) {
			int qualListSize = qualificationList.size();

			// Each qualification becomes one block, appended in list order. A null or empty list
			// leaves certificateQualView with no blocks.
			for (int i = 0; i < qualListSize; i++) {

				View viewToAdd = addElement(qualificationList.get(i).getProfession(), qualificationList.get(i).getPrimaryCompetencies());
				certificateQualView.addView(viewToAdd);
			}		

		}

		return certView;
	}

	/**
	 * Sizes the scroll view to its first child so the drawing cache covers the whole content and
	 * not only the visible part, then returns that cache bitmap.
	 */
	protected Bitmap getBitmap(ScrollView rootview)
	{
		Bitmap   bmp=null;   
		rootview.setDrawingCacheEnabled(true);
		int height =  rootview.getChildAt(0).getHeight();
		int width  =  rootview.getChildAt(0).getWidth();
		rootview.layout(0, 0, width, height);
		rootview.buildDrawingCache(true);
		bmp = rootview.getDrawingCache();
		return  bmp;
	}
	
	@OnClick(R.id.certSendMail)
	public void sendEmail()
	{
		Bitmap capturedBitmap	= null;
		// Uses the first child's full size, so the bitmap holds the entire certificate even when
		// part of it is scrolled off screen.
		capturedBitmap = captureView(captureScroll,captureScroll.getChildAt(0).getWidth(),captureScroll.getChildAt(0).getHeight());
		
		// captureView returns null only when it caught an Error, for example when there was not
		// enough memory for the bitmap.
		if(capturedBitmap != null)
		{
			saveImageOnExternelDisk(capturedBitmap);
		}else
		{
			showLongToast("Not Enough Memory");
		}
		
				
	}
	
	// method to capture certificate as Bitmap Image
	protected Bitmap captureView(ScrollView view, int width, int height) {
		Bitmap bitMap=null;
	    try {
			// ARGB_8888 takes four bytes per pixel, so a 1080 by 4000 child needs 17,280,000
			// bytes. An OutOfMemoryError is an Error, which the catch below turns into a null
			// result.
			bitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitMap);
			view.invalidate();
			view.draw(c);
	    }catch(Error e)
	    {
	    	e.printStackTrace();
	    }		
	    return bitMap;
	}
	

	private View addElement(String profession, String primaryCompetencies) {

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the caller attaches it to certificateQualView.
		View view = inflater.inflate(R.layout.view_certificate_repeat_view,null);
		
		CustomTextView certCompTitle = (CustomTextView) view.findViewById(R.id.certCompTitle);		
		ExpandableGridView certCompetenciesGrid = (ExpandableGridView) view.findViewById(R.id.certCompetenciesGrid);
			
		// The literal text null, in any letter case, counts as missing just like a null reference,
		// and the title is left unset.
		if (profession != null && !(profession.equalsIgnoreCase("null"))) {
			certCompTitle.setText(profession);
		}

		if (primaryCompetencies != null) {
			primaryCompetencies.toString().concat(";");
			// "1;3" gives ["1","3"], and a value without ';' becomes one entry. When
			// primaryCompetencies is null, the block shows no competency.
			if (primaryCompetencies.contains(";")) {
				// split drops trailing empty strings, so "1;3;" also gives ["1","3"].
				competenciesImages = primaryCompetencies.toString().split(";");
			}
			else {
				competenciesImages = new String[1];
				competenciesImages[0] = primaryCompetencies.toString();
			}
		} else {
			competenciesImages = new String[0];
		}
		
		// Must run after competenciesImages is set above, because it reads that field.
		getCompetencies(profession);
				
		// Each block gets its own adapter over the competenciesList that getCompetencies has just
		// built.
		competenciesAdapter = new CustomGridViewAdapter(getActivity(),R.layout.course_competencies_item_layout, competenciesList);
		certCompetenciesGrid.setAdapter(competenciesAdapter);
		certCompetenciesGrid.setExpanded(true);
		competenciesAdapter.notifyDataSetChanged();

		//Adding Grid Values according to the Target Audience
		customGridadapter = new CustomGridViewAdapter(getActivity(),R.layout.course_competencies_item_layout, certificateList);

		// Attached Adapter
		courseCompetenciesGrid.setAdapter(customGridadapter);

		// this helps to layout the grid in a scrollview
		courseCompetenciesGrid.setExpanded(true);
		// The top grid gets a new adapter over the whole certificateList on every call. After the
		// loop it therefore shows the icons of all matched qualifications, so an optometrist plus
		// a dispensing optician gives two icons.
		customGridadapter.notifyDataSetChanged();
				
		return view;
	}
		
	/**
	 * A null or unmatched profession adds no icon and leaves competenciesList empty.
	 */
	private void getCompetencies(String profession) {		
		// A fresh list on each call keeps one block's competencies out of the next block.
		competenciesList = new ArrayList<Object>();		
		if (profession == null) {
			return;
		}
		// Matching trims the text and ignores case. The therapeutic optometrist and contact lens
		// optician branches also accept their _WEBSERVICE constant.
		if(profession.trim().equalsIgnoreCase(OPTOMETRISTS))
		{
			// Each matched qualification appends one icon, so two qualifications of the same
			// profession add two icons.
			certificateList.add(getResources().getDrawable(R.drawable.ic_target_audience_oo));
			competenciesList = getCompetencies(competenciesImages, OPTOMETRISTS_ARRAY, OPTOMETRISTS_INT_CINFO);
		}		
		else if((profession.trim().equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS)) || (profession.trim().equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS_WEBSERVICE)))
		{
			certificateList.add(getResources().getDrawable(R.drawable.ic_target_audience_to));
			competenciesList = getCompetencies(competenciesImages, THERAPEUTIC_OPTOMETRISTS_ARRAY, THERAPEUTIC_OPTOMETRISTS_INT_CINFO);
		}		
		else if(profession.trim().equalsIgnoreCase(DISPENSING_OPTICIANS))
		{
			certificateList.add(getResources().getDrawable(R.drawable.ic_target_audience_do));
			competenciesList = getCompetencies(competenciesImages, DISPENSING_OPTICIANS_ARRAY, DISPENSING_OPTICIANS_INT_CINFO);
		}		
		else if((profession.trim().equalsIgnoreCase(CONTACT_LENS_OPTICIANS)) || (profession.trim().equalsIgnoreCase(CONTACT_LENS_OPTICIANS_WEBSERVICE)))
		{
			certificateList.add(getResources().getDrawable(R.drawable.ic_target_audience_clo));
			competenciesList = getCompetencies(competenciesImages, CONTACT_LENS_OPTICIANS_ARRAY, CONTACT_LENS_OPTICIANS_INT_CINFO);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Names come from the inherited preferences and are null when not stored.
		firstName = mPref.getString("FirstName", null);
		lastName = mPref.getString("LastName", null);		

		// Without a bundle the four values are not read, and the checks below then skip the views
		// that depend on them.
		if (certificateDetails != null) {
			courseTitleValue = getStringfromBundle(certificateDetails, "COURSE_TITLE");
			compDateValue = getStringfromBundle(certificateDetails, "COURSE_COMPLETED_DATE");
			crefValueStr = getStringfromBundle(certificateDetails, "CREF");
			cetPointsValue = getStringfromBundle(certificateDetails, "CET_POINTS");
		}

		if (courseTitleValue != null && !(courseTitleValue.equalsIgnoreCase("null"))) {
			// Uppercased with the inherited APP_LOCALE, so the case mapping does not depend on the
			// device's default locale.
			courseTitle.setText(courseTitleValue.toUpperCase(APP_LOCALE));
		}

		if (compDateValue != null && !(compDateValue.equalsIgnoreCase("null"))) {
			compDate.setText(compDateValue);
		}

		// The body is built in this order: part1 with the full name, part2, the course title,
		// part3, then the completion date. The title and the date are left out when missing.
		certContent.setText(getString(R.string.certificate_content_part1,firstName + " " + lastName + " "));
		certContent.append(getString(R.string.certificate_content_part2, " "));
		if (courseTitleValue != null && !(courseTitleValue.equalsIgnoreCase("null"))) {
			certContent.append(courseTitleValue + " ");			
		}
		certContent.append(getString(R.string.certificate_content_part3, " "));
		if (compDateValue != null && !(compDateValue.equalsIgnoreCase("null"))) {
			certContent.append(compDateValue);
		}

		if (crefValueStr != null && !(crefValueStr.equalsIgnoreCase("null"))) {
			crefValue.setText(crefValueStr);			
		}		

		if (cetPointsValue != null && !(cetPointsValue.equalsIgnoreCase("null"))) {
			cetPoints.setText(cetPointsValue);
		}else
		{
			// Missing points show as 0 instead of leaving the view empty.
			cetPoints.setText("0");
		}	
		
		onSelectorListner(sendMailImg, R.drawable.ic_mail, 125, Color.GRAY);
	}
}
