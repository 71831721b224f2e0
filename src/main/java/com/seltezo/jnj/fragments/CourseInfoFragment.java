/*
 * Shows one course's title, CET points, description, target professions and a grid of competency
 * images. getInstance stores the inputs in public fields, and onCreate loads the four profession
 * image arrays. onCreateView fills the text views and collects drawables into
 * competenciesImageListAll, by one of two paths chosen by whether a user id is stored in
 * preferences. onActivityCreated then gives that list to the grid adapter, so it relies on
 * onCreateView having run first. onDestroy recycles the four arrays obtained in onCreate.
 */
package com.seltezo.jnj.fragments;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.adapters.CustomGridViewAdapter;
import com.seltezo.jnj.http.models.AloneQualificationModel;
import com.seltezo.jnj.views.CustomButtonView;
import com.seltezo.jnj.views.CustomTextView;
import com.seltezo.jnj.views.ExpandableGridView;
import com.draledor.cet.R;

import java.util.ArrayList;

public class CourseInfoFragment extends MainFragment {
	@InjectView(R.id.courseCompetenciesGrid)
	ExpandableGridView courceCompetenciesGrid;
	@InjectView(R.id.compendensiesTitleID)
	CustomTextView compendensiesTitleView;
	@InjectView(R.id.courseTargetValue)
	CustomTextView targetGrpValue;
	@InjectView(R.id.loginRegBtn)
	CustomButtonView loginRegBtn;
	@InjectView(R.id.courseUvContent)
	CustomTextView competenciesCourseDesc;
	@InjectView(R.id.courseCETValue)
	CustomTextView cetPointsValue;
	@InjectView(R.id.horizonLineId)
	View horizontalLine;

	/**
	 * These are set by getInstance. For the title, description and points, the literal string
	 * "null" is treated the same as a missing value.
	 */
	public String compendensiesTitle, compendensiesTargetGrpName,
			compendensiesDesc,totalPoints;
	
	public ArrayList<AloneQualificationModel> qualificationModel;
	public String[] competenciesValue;
	String userId;
	private TypedArray imageArray;
	/**
	 * This is the result list of the latest getQualificationCompetencies call, replaced with a new
	 * list on each call that gets competencies.
	 */
	private ArrayList<Object> competenciesImageList = null;
	/**
	 * Competency images from every profession are appended here, and this list becomes the grid
	 * adapter's data in onActivityCreated.
	 */
	private ArrayList<Object> competenciesImageListAll = null;
	private CustomGridViewAdapter customGridadapter;
	/**
	 * Each of these is loaded once in onCreate, passed to getCompetencies for its profession, and
	 * recycled in onDestroy.
	 */
	private TypedArray CONTACT_LENS_OPTICIANS_ARRAY;
	private TypedArray DISPENSING_OPTICIANS_ARRAY;
	private TypedArray THERAPEUTIC_OPTOMETRISTS_ARRAY;
	private TypedArray OPTOMETRISTS_ARRAY;

	/**
	 * The values are kept only in fields, because no arguments Bundle is set.
	 */
	public static CourseInfoFragment getInstance(String _title,
			String _compendensiesTargetGrpName,
			ArrayList<AloneQualificationModel> qualificationModel,
			String[] _competenciesValues, String _courseDesc,String totalPoints) {
		CourseInfoFragment courseFragment = new CourseInfoFragment();
		courseFragment.compendensiesTitle = _title;
		courseFragment.compendensiesTargetGrpName = _compendensiesTargetGrpName;
		courseFragment.competenciesValue = _competenciesValues;
		courseFragment.compendensiesDesc = _courseDesc;
		courseFragment.qualificationModel = qualificationModel;
		courseFragment.totalPoints = totalPoints;
		return courseFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		competenciesImageListAll = new ArrayList<Object>();
		OPTOMETRISTS_ARRAY = appGeneralPropListener.getSelfContext()
				.getResources().obtainTypedArray(R.array.array_optometrists);
		THERAPEUTIC_OPTOMETRISTS_ARRAY = appGeneralPropListener
				.getSelfContext().getResources()
				.obtainTypedArray(R.array.array_therapeutic_optometrists);
		DISPENSING_OPTICIANS_ARRAY = appGeneralPropListener.getSelfContext()
				.getResources().obtainTypedArray(R.array.array_dispensing_opticians);
		CONTACT_LENS_OPTICIANS_ARRAY = appGeneralPropListener.getSelfContext()
				.getResources().obtainTypedArray(
						R.array.array_contact_lens_opticians);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		String[] professionList;
		View courseInfoView = inflater.inflate(
				R.layout.fragment_course_information, container, false);
		MainFragmentActivity.setHiddenBackBtn(true);
		ButterKnife.inject(CourseInfoFragment.this, courseInfoView);
		// A stored "usderId_pref" value marks a logged-in user, whose screen hides the
		// login/register button and the line beside it.
		userId = mPref.getString("usderId_pref", null);
		if (userId != null) {
			loginRegBtn.setVisibility(View.GONE);
			horizontalLine.setVisibility(View.GONE);
		}

		// Display Title
		if (compendensiesTitle != null
				&& !compendensiesTitle.equalsIgnoreCase("null")) {
			compendensiesTitleView.setText(compendensiesTitle);
		}
		// Missing points become "", so the logged-out format string gets an empty value. For
		// example, "NULL" or null becomes "".
		if(totalPoints == null || totalPoints.equalsIgnoreCase("null")){
			totalPoints = "";
		}
		// Display CET points
		if(userId == null){
			cetPointsValue.setText(getString(R.string.course_cet_pts_value, totalPoints));	
		}else{
			cetPointsValue.setText(totalPoints);
		}
		

		// Display Description
		if (compendensiesDesc != null
				&& !compendensiesDesc.equalsIgnoreCase("null")) {
			competenciesCourseDesc.setText(compendensiesDesc);
		}

		// Competencies
		userId = mPref.getString("usderId_pref", null);
		if (userId != null) {
			// In the logged-in path each qualification supplies one profession and its
			// competencies string. The professions are appended comma-separated onto the view's
			// existing text, so ["Optometrist", "Dispensing Optician"] appends "Optometrist,
			// Dispensing Optician".
			if (qualificationModel != null && !qualificationModel.isEmpty()) {
				int qualifyListSize = qualificationModel.size();
				for (int i = 0; i < qualifyListSize; i++) {
					String profession = qualificationModel.get(i)
							.getProfession();
					String competencies = qualificationModel.get(i)
							.getPrimaryCompetencies();
					targetGrpValue.append("" + profession);
					if ((i + 1) < qualifyListSize) {
						targetGrpValue.append(", ");
					}
					String[] splittedComp = splitCompetencies(competencies);
					competenciesImageListAll.addAll(getQualificationCompetencies(profession, splittedComp));
				}
				String allProfession = targetGrpValue.getText().toString();
				if (allProfession != null && !allProfession.equalsIgnoreCase("")) {
					targetGrpValue.setText(allProfession);
				}
				// This returns early. A null or empty qualification list falls through to the
				// final return, leaving the target group blank and no images added.
				return courseInfoView;
			}
		} else {
			professionList = (String[]) null; 
			if (compendensiesTargetGrpName != null
					&& !compendensiesTargetGrpName.equalsIgnoreCase("null")) {
				// A single profession stands alone; otherwise the string is split on ";" or ",";
				// if both occur, the comma split wins because it runs second. Only ";" is turned
				// into ", " for display.
				professionList = new String[] { compendensiesTargetGrpName };
				if(compendensiesTargetGrpName.contains(";")){
					professionList = compendensiesTargetGrpName.split(";");	
				}
				if(compendensiesTargetGrpName.contains(",")){
					professionList = compendensiesTargetGrpName.split(",");
				}
				compendensiesTargetGrpName = compendensiesTargetGrpName.replace(";", ", ");
				targetGrpValue.setText(compendensiesTargetGrpName);
			}
			// Each competenciesValue entry is a ";"-separated list belonging to the profession at
			// the same index. For example, target "Optometrist;Dispensing Optician" with {"A;B",
			// "C"} gives Optometrist {"A", "B"} and Dispensing Optician {"C"}. A space left by a
			// ", " separator is removed by the trim in getQualificationCompetencies.
			if(competenciesValue!=null){
				for (int i =0;i<competenciesValue.length;i++) {
					String[] singleProfessionComp = competenciesValue[i].split(";");
						// When the target group name is missing or "null", professionList stays
						// null and no competencies are added.
						if(professionList != null && professionList.length > 0){
							competenciesImageListAll.addAll(getQualificationCompetencies(professionList[i], singleProfessionComp));
						}
				}
			}
		} 
		return courseInfoView;
	}
	
	/**
	 * Compares the trimmed profession, ignoring case, with the profession constants and passes the
	 * matching image array and code to getCompetencies. "ALL PROFESSIONS" fills the new list
	 * through getAllProfessionsImages, and an unmatched profession yields an empty list. With null
	 * competencies, the field is returned unchanged, holding whatever the previous call left
	 * there.
	 */
	private ArrayList<Object> getQualificationCompetencies(String profession ,String[] competenciesToSplit) {
		if(competenciesToSplit != null ){
			competenciesImageList = new ArrayList<Object>();
			if (profession.trim().equalsIgnoreCase(OPTOMETRISTS)) {
				competenciesImageList = getCompetencies(competenciesToSplit,OPTOMETRISTS_ARRAY,OPTOMETRISTS_INT_CINFO);
			} else if (profession.trim().equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS) || profession.trim().equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS_WEBSERVICE)) {
				competenciesImageList = getCompetencies(competenciesToSplit,THERAPEUTIC_OPTOMETRISTS_ARRAY,THERAPEUTIC_OPTOMETRISTS_INT_CINFO);
			} else if (profession.trim().equalsIgnoreCase(DISPENSING_OPTICIANS)) {
				competenciesImageList = getCompetencies(competenciesToSplit,DISPENSING_OPTICIANS_ARRAY,DISPENSING_OPTICIANS_INT_CINFO);
			} else if (profession.trim().equalsIgnoreCase(CONTACT_LENS_OPTICIANS) || profession.trim().equalsIgnoreCase(CONTACT_LENS_OPTICIANS_WEBSERVICE)) {
				competenciesImageList = getCompetencies(competenciesToSplit,CONTACT_LENS_OPTICIANS_ARRAY,CONTACT_LENS_OPTICIANS_INT_CINFO);
			} else if (profession.trim().equalsIgnoreCase("ALL PROFESSIONS")){
				getAllProfessionsImages();
			} 
		}
		return competenciesImageList;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// competenciesImageListAll was filled during onCreateView, and this adapter is the grid's
		// only data source.
		customGridadapter = new CustomGridViewAdapter(getActivity(),
				R.layout.course_competencies_item_layout,
				competenciesImageListAll);
		courceCompetenciesGrid.setAdapter(customGridadapter);
		courceCompetenciesGrid.setExpanded(true);
		customGridadapter.notifyDataSetChanged();
		onSelectorListner(loginRegBtn, R.drawable.ic_reg_login, 125, Color.GRAY);
	}
	
	/**
	 * Here competenciesValue is read as a list of profession names, not competencies. Each entry
	 * matching "Optometrist", "Therapeutics", "Dispensing Optician" or "Contact Lens Optician"
	 * (trimmed, ignoring case) appends every drawable of that profession's array. Each branch
	 * obtains its own TypedArray and recycles it straight after reading, apart from the four
	 * arrays kept until onDestroy.
	 */
	private void getAllProfessionsImages() {	
			competenciesImageList.clear();
			for (int i = 0; i < competenciesValue.length; i++) {
				if (competenciesValue[i].trim().equalsIgnoreCase("Optometrist")) {
					imageArray = appGeneralPropListener
							.getSelfContext().getResources()
							.obtainTypedArray(R.array.array_optometrists);
					for (int j = 0; j < imageArray.length(); j++) {
						competenciesImageList.add(imageArray
								.getDrawable(j));
					}
					imageArray.recycle();
				} else if (competenciesValue[i].trim().equalsIgnoreCase(
						"Therapeutics")) {
					imageArray = appGeneralPropListener
							.getSelfContext()
							.getResources()
							.obtainTypedArray(
									R.array.array_therapeutic_optometrists);
					for (int j = 0; j < imageArray.length(); j++) {
						competenciesImageList.add(imageArray
								.getDrawable(j));
					}
					imageArray.recycle();
				}

				else if (competenciesValue[i].trim().equalsIgnoreCase(
						"Dispensing Optician")) {
					imageArray = appGeneralPropListener
							.getSelfContext()
							.getResources()
							.obtainTypedArray(
									R.array.array_dispensing_opticians);
					for (int j = 0; j < imageArray.length(); j++) {
						competenciesImageList.add(imageArray
								.getDrawable(j));
					}
					imageArray.recycle();
				}

				else if (competenciesValue[i].trim().equalsIgnoreCase(
						"Contact Lens Optician")) {
					imageArray = appGeneralPropListener
							.getSelfContext()
							.getResources()
							.obtainTypedArray(
									R.array.array_contact_lens_opticians);
					for (int j = 0; j < imageArray.length(); j++) {
						competenciesImageList.add(imageArray
								.getDrawable(j));
					}
					imageArray.recycle();
				}

			}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These are the arrays obtained in onCreate, and none of them may be read after being
		// recycled.
		OPTOMETRISTS_ARRAY.recycle();
		THERAPEUTIC_OPTOMETRISTS_ARRAY.recycle();
		DISPENSING_OPTICIANS_ARRAY.recycle();
		CONTACT_LENS_OPTICIANS_ARRAY.recycle();
	}

	@OnClick(R.id.loginRegBtn)
	public void loginRegisterClick() {
		LoginFragment loginFragment = new LoginFragment();
		addFragmentStackListener.addToStack(loginFragment);
		attachFragmentToView(R.id.content_frame, loginFragment);
	}

}
