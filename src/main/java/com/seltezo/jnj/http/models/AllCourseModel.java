/*
 * Holds one curriculum's data as plain strings, plus its course and qualification models, a
 * string-to-count map, a list of strings and a list of further AllCourseModel objects, so one
 * instance can carry several curricula. Every accessor reads or writes its field directly, with no
 * checks or conversion. All fields start null except the search flag, which starts false. The list
 * and map setters keep the caller's object and the getters return that same object, so a change
 * made through either side is seen by both.
 */
package com.seltezo.jnj.http.models;

import java.util.ArrayList;
import java.util.HashMap;

public class AllCourseModel extends ResponseItem {

	/**
	 * Fixed serialization version, which Java serialization checks when an instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	private String curriculumRefernce;
	private String curriculumCompletedDate;
	private String curriculumCompetencies;
	private String curriculumCode;
	/**
	 * Courses of this curriculum; null until setCourseList is called, so readers must check before
	 * iterating.
	 */
	private ArrayList<AloneCourseModel> courseList;
	private ArrayList<AloneQualificationModel> qualificationList;

	/**
	 * Counts are stored as boxed Integer, and get on a missing key yields null rather than zero,
	 * so unboxing that result directly throws.
	 */
	private HashMap<String, Integer> innerCourseCompleteCount;
	private ArrayList<String> innerCourses;
	/**
	 * Lets one instance act as the container for a list of curriculum models of its own type.
	 */
	private ArrayList<AllCourseModel> allCourseList;

	private String curriculumName;
	private String curriculumDescription;
	private String curriculumID;
	/**
	 * Points are kept as text exactly as given; any arithmetic needs a parse, which can fail on
	 * empty or non-numeric values.
	 */
	private String curriculumTotalPoints;
	private String curriculumQualifyForPoints;
	private String curriculumUserOccupation;
	private String curriculumStatus;
     /**
      * The only boolean field; it defaults to false and is reached through isSearchCourses and
      * setSearchCourses.
      */
     private boolean isSearchCourses = false;
	public String getCurriculumStatus() {
		return curriculumStatus;
	}

	public void setCurriculumStatus(String curriculumStatus) {
		this.curriculumStatus = curriculumStatus;
	}

	public boolean isSearchCourses() {
		return isSearchCourses;
	}

	public void setSearchCourses(boolean isSearchCourses) {
		this.isSearchCourses = isSearchCourses;
	}

	public String getCurriculumUserOccupation() {
		return curriculumUserOccupation;


	}

	public void setCurriculumUserOccupation(String curriculumUserOccupation) {
		this.curriculumUserOccupation = curriculumUserOccupation;
	}

	public String getCurriculumTotalPoints() {
		return curriculumTotalPoints;
	}

	public void setCurriculumTotalPoints(String curriculumTotalPoints) {
		this.curriculumTotalPoints = curriculumTotalPoints;
	}

	public String getCurriculumQualifyForPoints() {
		return curriculumQualifyForPoints;
	}

	public void setCurriculumQualifyForPoints(String curriculumQualifyForPoints) {
		this.curriculumQualifyForPoints = curriculumQualifyForPoints;
	}

	public String getCurriculumName() {
		return curriculumName;
	}

	public void setCurriculumName(String curriculumName) {
		this.curriculumName = curriculumName;
	}

	public String getCurriculumDescription() {
		return curriculumDescription;
	}

	public void setCurriculumDescription(String curriculumDescription) {
		this.curriculumDescription = curriculumDescription;
	}

	public String getCurriculumID() {
		return curriculumID;
	}

	public void setCurriculumID(String curriculumID) {
		this.curriculumID = curriculumID;
	}

	public String getCurriculumRefernce() {
		return curriculumRefernce;
	}

	public void setCurriculumRefernce(String curriculumRefernce) {
		this.curriculumRefernce = curriculumRefernce;
	}

	public String getCurriculumCompletedDate() {
		return curriculumCompletedDate;
	}

	public void setCurriculumCompletedDate(String curriculumCompletedDate) {
		this.curriculumCompletedDate = curriculumCompletedDate;
	}

	public String getCurriculumCompetencies() {
		return curriculumCompetencies;
	}

	public void setCurriculumCompetencies(String curriculumCompetencies) {
		this.curriculumCompetencies = curriculumCompetencies;
	}

	public String getCurriculumCode() {
		return curriculumCode;
	}

	public void setCurriculumCode(String curriculumCode) {
		this.curriculumCode = curriculumCode;
	}

	public ArrayList<AloneCourseModel> getCourseList() {
		return courseList;
	}

	public void setCourseList(ArrayList<AloneCourseModel> courseList) {
		this.courseList = courseList;
	}

	public HashMap<String, Integer> getInnerCourseCompleteCount() {
		return innerCourseCompleteCount;
	}

	public void setInnerCourseCompleteCount(
			HashMap<String, Integer> innerCourseCompleteCount) {
		this.innerCourseCompleteCount = innerCourseCompleteCount;
	}

	public ArrayList<String> getInnerCourses() {
		return innerCourses;
	}

	public void setInnerCourses(ArrayList<String> innerCourses) {
		this.innerCourses = innerCourses;
	}

	public ArrayList<AllCourseModel> getAllCourseList() {
		return allCourseList;
	}

	public void setAllCourseList(ArrayList<AllCourseModel> allCourseList) {
		this.allCourseList = allCourseList;
	}

	public ArrayList<AloneQualificationModel> getQualificationList() {
		return qualificationList;
	}

	public void setQualificationList(
			ArrayList<AloneQualificationModel> qualificationList) {
		this.qualificationList = qualificationList;
	}
}
