/*
 * Builds one AllCourseModel, flagged as a search result, from a JSON array whose entries each
 * describe a curriculum. Each entry becomes a child AllCourseModel holding optional qualification
 * records, curriculum details read from a nested object, and a list of its courses kept in array
 * order. Each value is copied as a string, and only when its key exists. Error or session messages
 * from any entry are set on the outer model, which goes to onComplete after the loop or after a
 * caught failure.
 */
package com.seltezo.jnj.http.parser;

import android.util.Log;

import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.http.models.AloneCourseModel;
import com.seltezo.jnj.http.models.AloneQualificationModel;
import com.seltezo.jnj.utils.AppUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCourseParser extends JsonParser {

	private final String QUALIFICATION = "Qualifications";
	private final String QUALIFICATION_PROFESSION = "Occupation";
	private final String QUALIFICATION_PRIMARY_COMPETENCIES = "Competencies";
	private final String QUALIFICATION_PARENT_QUALIFICATION = "ParentQualification";
	private final String QUALIFICATION_PARENT_COMPETENCIES = "ParentCompetencies";
	private final String QUALIFICATION_NAME = "Name";
	private final String QUALIFICATION_CURRICULAM = "Curriculum";
	/**
	 * Keys are case-sensitive in org.json, so this lowercase "curriculum" names the nested
	 * curriculum object, while QUALIFICATION_CURRICULAM's "Curriculum" is a field inside a
	 * qualification record.
	 */
	private final String CURRICULAM = "curriculum";
	private final String CURRICULAM_COURSES = "courses";
	private final String CURRICULAM_NUM_OF_POINT = "NumberOfPoints";
	private final String CURRICULAM_QUAL_FOR_POINTS = "QualifyForPoints";
	private final String CURRICULAM_NAME = "Name";
	private final String CURRICULAM_DESC = "Description";
	private final String CURRICULAM_ID = "CurriculumId";
	private final String CURRICULAM_REF = "CRef";
	private final String CURRICULAM_COMPLETE_DATE = "CompletedDate";
	private final String CURRICULAM_CODE = "Code";
	private final String COURSE_TITLE = "Title";
	private final String COURSE_LAUNCH_URL = "LaunchURL";
	private final String COURSE_DESC = "Description";
	private final String COURSE_CODE = "Code";
	private final String COURSE_IMAGE_URL = "ImageURL";

	private JSONObject courseJsonObject;
	private ArrayList<AllCourseModel> allCourseModelsArrayList;

	@Override
	public void parse(String e) throws JSONException {
		// Formatting runs before the try, so its exceptions reach the caller and skip onComplete.
		String string = formattingResponceJson(e);
		allCourseModelsArrayList = new ArrayList<AllCourseModel>();
		try {
			super.parseArray(string);
			// The outer model carries the search flag, the error fields and, at the end, the list
			// of children; each child is a separate AllCourseModel built inside the loop.
			responseItem = new AllCourseModel();
			((AllCourseModel) responseItem).setSearchCourses(true);
			for (int i = 0; i < jsonArray.length(); i++) {
				courseJsonObject = jsonArray.getJSONObject(i);
				AllCourseModel allCourseModel = new AllCourseModel();
				JSONArray jsonCourseArray;
				// When "Qualifications" is absent, the child's qualification list is never set;
				// when it is present but not an array, getJSONArray throws and the catch abandons
				// the whole parse, so no list reaches the outer model.
				if (courseJsonObject.has(QUALIFICATION)) {
					jsonCourseArray = courseJsonObject
							.getJSONArray(QUALIFICATION);
					Log.d("$$$$$$$$$$$$$$$$$$", "QUALIFICATION:"
							+ jsonCourseArray.toString());
					ArrayList<String> qualificationList = new ArrayList<String>();
					ArrayList<AloneQualificationModel> aloneQualificationList = new ArrayList<AloneQualificationModel>();
					for (int j = 0; j < jsonCourseArray.length(); j++) {
						JSONObject courseObj = jsonCourseArray.getJSONObject(j);
						qualificationList.add(courseObj.toString());
						// Each qualification record yields one model, even if it has none of the
						// six keys.
						AloneQualificationModel aloneQualificationModel = new AloneQualificationModel();
						if (courseObj.has(QUALIFICATION_PROFESSION)) {
							aloneQualificationModel
									.setProfession(courseObj
											.getString(QUALIFICATION_PROFESSION));
						}
						if (courseObj
								.has(QUALIFICATION_PRIMARY_COMPETENCIES)) {
							aloneQualificationModel
									.setPrimaryCompetencies(courseObj
											.getString(QUALIFICATION_PRIMARY_COMPETENCIES));
						}
						if (courseObj
								.has(QUALIFICATION_PARENT_QUALIFICATION)) {
							aloneQualificationModel
									.setParentQualification(courseObj
											.getString(QUALIFICATION_PARENT_QUALIFICATION));
						}
						if (courseObj
								.has(QUALIFICATION_PARENT_COMPETENCIES)) {
							aloneQualificationModel
									.setParentCompetencies(courseObj
											.getString(QUALIFICATION_PARENT_COMPETENCIES));
						}
						if (courseObj.has(QUALIFICATION_NAME)) {
							aloneQualificationModel
									.setName(courseObj
											.getString(QUALIFICATION_NAME));
						}
						if (courseObj.has(QUALIFICATION_CURRICULAM)) {
							aloneQualificationModel
									.setCurriculum(courseObj
											.getString(QUALIFICATION_CURRICULAM));
						}
						aloneQualificationList.add(aloneQualificationModel);
					}

					allCourseModel
							.setQualificationList(aloneQualificationList);
				}
				// Curriculum fields come from a nested object rather than from the entry itself;
				// if the value is present but not an object, getJSONObject throws and parsing ends
				// in the catch.
				if (courseJsonObject.has(CURRICULAM)) {
					JSONObject jsonCurrObject = courseJsonObject
							.getJSONObject(CURRICULAM);

					if (jsonCurrObject.has(CURRICULAM_NUM_OF_POINT)) {
						allCourseModel.setCurriculumTotalPoints(jsonCurrObject
								.getString(CURRICULAM_NUM_OF_POINT));
					}
					if (jsonCurrObject.has(CURRICULAM_QUAL_FOR_POINTS)) {
						allCourseModel
								.setCurriculumQualifyForPoints(jsonCurrObject
										.getString(CURRICULAM_QUAL_FOR_POINTS));
					}
					if (jsonCurrObject.has(CURRICULAM_NAME)) {
						allCourseModel.setCurriculumName(jsonCurrObject
								.getString(CURRICULAM_NAME));
					}
					if (jsonCurrObject.has(CURRICULAM_DESC)) {
						allCourseModel.setCurriculumDescription(jsonCurrObject
								.getString(CURRICULAM_DESC));
					}
					if (jsonCurrObject.has(CURRICULAM_ID)) {
						allCourseModel.setCurriculumID(jsonCurrObject
								.getString(CURRICULAM_ID));
					}
					if (jsonCurrObject.has(CURRICULAM_REF)) {
						allCourseModel.setCurriculumRefernce(jsonCurrObject
								.getString(CURRICULAM_REF));
					}
					if (jsonCurrObject.has(CURRICULAM_COMPLETE_DATE)) {
						allCourseModel
								.setCurriculumCompletedDate(jsonCurrObject
										.getString(CURRICULAM_COMPLETE_DATE));
					}
					if (jsonCurrObject.has(CURRICULAM_CODE)) {
						allCourseModel.setCurriculumCode(jsonCurrObject
								.getString(CURRICULAM_CODE));
					}

				}
				if (courseJsonObject.has(CURRICULAM_COURSES)) {
					jsonCourseArray = courseJsonObject
							.getJSONArray(CURRICULAM_COURSES);
					Log.d("$$$$$$$$$$$$$$$$$$", "CURRICULAM_COURSES:"
							+ jsonCourseArray.toString());
					// courseList keeps the JSON text of each course so
					// AppUtility.courseCountFromJson can derive the child's inner course complete
					// count from the raw course objects.
					ArrayList<String> courseList = new ArrayList<String>();
					ArrayList<AloneCourseModel> aloneCourseList = new ArrayList<AloneCourseModel>();
					for (int j = 0; j < jsonCourseArray.length(); j++) {
						JSONObject courseObj = jsonCourseArray.getJSONObject(j);
						courseList.add(courseObj.toString());
						AloneCourseModel aloneCourseModel = new AloneCourseModel();
						if (courseObj.has(COURSE_TITLE)) {
							aloneCourseModel.setCourseTitle(courseObj
									.getString(COURSE_TITLE));
						}
						if (courseObj.has(COURSE_LAUNCH_URL)) {
							aloneCourseModel.setCourseLaunchURL(courseObj
									.getString(COURSE_LAUNCH_URL));
						}
						if (courseObj.has(COURSE_IMAGE_URL)) {
							aloneCourseModel.setCourseImageURL(courseObj
									.getString(COURSE_IMAGE_URL));
						}
						if (courseObj.has(COURSE_DESC)) {
							aloneCourseModel.setCourseDescription(courseObj
									.getString(COURSE_DESC));
						}

						if (courseObj.has(COURSE_CODE)) {
							aloneCourseModel.setCourseCode(courseObj
									.getString(COURSE_CODE));
						}
						// The index records where the course sat in the array, so three courses
						// get positions 0, 1 and 2; the list is then stored in that same order,
						// unsorted.
						aloneCourseModel.setCourseSequencePosition(j);
						aloneCourseList.add(aloneCourseModel);
					}
					allCourseModel
							.setInnerCourseCompleteCount(AppUtility
									.courseCountFromJson(courseList));

					allCourseModel.setCourseList(aloneCourseList);
				}
				// An additional message sets the error only if it reads "Session expired or
				// invalid" in any case, and when that key exists ERR_MSG is not consulted; either
				// path marks the outer model with error "error" and code "100".
				if (courseJsonObject.has(ERR_MSG_ADDITIONAL)) {
					if (courseJsonObject.getString(ERR_MSG_ADDITIONAL)
							.equalsIgnoreCase("Session expired or invalid")) {
						((AllCourseModel) responseItem).setErrorMessage(courseJsonObject
								.getString(ERR_MSG_ADDITIONAL));
						((AllCourseModel) responseItem).setError("error");
						((AllCourseModel) responseItem).setErrorCode("100");

					}
				} else if (courseJsonObject.has(ERR_MSG)) {
					((AllCourseModel) responseItem)
							.setErrorMessage(courseJsonObject.getString(ERR_MSG));
					((AllCourseModel) responseItem).setError("error");
					((AllCourseModel) responseItem).setErrorCode("100");
				}
				// Each entry is appended, including one that only carried an error, so when no
				// exception occurs the list is as long as the response array.
				allCourseModelsArrayList.add(allCourseModel);
			}
			((AllCourseModel) responseItem)
					.setAllCourseList(allCourseModelsArrayList);
			responseItem = (AllCourseModel) responseItem;

		} catch (Exception exception) {
			// A caught exception skips setAllCourseList, and onComplete still reports responseItem
			// without the child list; if the failure came before the new model was assigned,
			// responseItem keeps its earlier value.
			exception.printStackTrace();
			System.out.print("AllCourseModel Exception : "
					+ exception.toString());
		}
		onComplete();
	}

}
