package com.seltezo.jnj.http.models;

import java.io.Serializable;

public class AloneCourseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String courseTitle;
	private String courseStatus;
	private String courseLaunchURL;
	private String courseImageURL;
	private String courseDescription;
	private String courseCode;
	private int courseSequencePosition;

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public String getCourseStatus() {
		return courseStatus;
	}

	public void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}

	public String getCourseLaunchURL() {
		return courseLaunchURL;
	}

	public void setCourseLaunchURL(String courseLaunchURL) {
		this.courseLaunchURL = courseLaunchURL;
	}

	public String getCourseImageURL() {
		return courseImageURL;
	}

	public void setCourseImageURL(String courseImageURL) {
		this.courseImageURL = courseImageURL;
	}

	public void setCourseDescription(String courseDescription) {
		this.courseDescription = courseDescription;
	}

	public String getCourseCode() {
		return courseCode;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public void setCourseSequencePosition(int courseSequencePosition) {
		this.courseSequencePosition = courseSequencePosition;
	}
}
