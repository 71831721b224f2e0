/*
 * Gathers the constants the app reads by name: preference files and keys, database and asset
 * names, launch-state codes, request and result codes, menu and typeface indices, column and field
 * keys, and the learning outcome labels for each profession. An interface's fields are implicitly
 * public, static and final, so a class that implements it, as GOCApplication does, uses every name
 * unqualified. Most string values are compared exactly against stored or parsed data, so editing
 * one breaks lookups of data written under the old value.
 */
package com.seltezo.jnj;

import android.os.Build;

import com.seltezo.jnj.http.parser.ParserConstants;
import com.draledor.cet.R;

import java.util.Locale;

/**
 * Extends ParserConstants, so those constants are also reachable through this interface and
 * through any class implementing it.
 */
public interface AppConstants extends ParserConstants {

	String GOC_PREF = "goc_jnj_pref.pref";
	String GOC_LAUNCH_PREF = "goc_jnj_launch_pref.pref";
	
	/**
	 * Key for an int launch state. GOCApplication reads it with APP_FIRST_LAUNCH_ERROR as the
	 * default, so a missing key counts as an error and triggers database setup.
	 */
	String APP_LAUNCH_INFO = "APP_LAUNCH_INFO";
	String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";
	String ASSIGNED_COURSE = "ASSIGNED_COURSE";
	/**
	 * GOCApplication compares each asset name in the plists folder with this value exactly and
	 * loads only the matching file into the database.
	 */
	String PLIST_STATIC_COURSES = "StaticCourses.plist";
	String TABLE_COURSE = "STATIC_COURSE";
	/**
	 * GOCApplication deletes an existing file with this name while the stored launch state is
	 * APP_FIRST_LAUNCH_ERROR or absent.
	 */
	String CET_DB = "cet_goc_jnj_database.db";
	
	/**
	 * GOCApplication rebuilds the database only while the stored state equals
	 * APP_FIRST_LAUNCH_ERROR, and writes APP_FIRST_LAUNCH_COMPLETED once setup succeeds.
	 */
	int APP_FIRST_LAUNCH = 0;
	int APP_FIRST_LAUNCH_COMPLETED = 1;
	int APP_FIRST_LAUNCH_ERROR = 2;
	
	/**
	 * Broadcast action that LaunchingActivity registers its course receiver for in onResume.
	 */
	String courseUpdateIntentId = "course.update.broadcast";
	
	/**
	 * Both are computed once, when the interface is initialised; sdk holds the running device's
	 * API level.
	 */
	Locale APP_LOCALE = new Locale("en", "GB");
	int sdk = Build.VERSION.SDK_INT;
	String QUAL_FOR_POINT = "true";
	/**
	 * These request codes use the 2001–2004 range and the received-course codes below use
	 * 1001–1003, so a code from one group never equals one from the other.
	 */
	int WEBSERVICE_COURSE_TAB = 2001;
	int WEBSERVICE_MY_ACCOUNT = 2002;
	int WEBSERVICE_MESSAGES = 2003;
	int WEBSERVICE_RESOURCES = 2004;

	String URL_JNJ_HOME = "www.brand-home.example";
	String URL_JNJ_INSTITUTE = "www.learning-centre.example";
	String URL_COOKIES_POLICY = "https://www.brand-home.example/cookie-policy";
	String URL_FORGOT_YOUR_DETAILS = "https://www.brand-home.example/forgotten-details";

	String ABOUT_US = "AboutUsCET.html";
	String CONTACT_US = "ContactUsCET.html";
	String TERMS_AND_COND = "TermsAndConditionsCET.html";
	
	/**
	 * Preference keys: the stored string, not the constant name, identifies the saved value, so
	 * renaming a constant is harmless but editing its string loses earlier entries.
	 */
	String USER_ACCESS_TOKEN = "usertoken_pref";
	String USER_ID = "usderId_pref";
	
	/**
	 * These continue the numbering after APP_FIRST_LAUNCH_ERROR, so they are distinct from the
	 * three launch-state codes.
	 */
	int APP_FIRST_SPLASH_COMPLETED = 3;
	int APP_FIRST_SREGISTRATION_COMPLETED = 4;
	String APP_OVERLAY_DIALOG = "appOverlayDialogPref";
	int APP_CONTENT_VIEW = R.id.content_frame;
	
	int RESULT_MAIL_SENT = 100;
	
	int FRAGMENT_MESSAGE = 1;
	int FRAGMENT_RESOURCE = 2;
	String WEBSERVICE_IDENTITY = "WEBSERVICE_NAME";
	
	int RECEIVED_ALL_COURSE = 1001;
	int RECEIVED_IN_PROGRESS_COURSE = 1002;
	int RECEIVED_COMPLETE_COURSE = 1003;
	
	int GOTHAM_BOOK = 0;
	int HELVETICA_BOLD = 1;
	int HELVETICA_LIGHT = 2;
	int GOTHAM_MEDIUM = 3;
	int HELVETICA_ULTRA_BOLD = 4;
	int GOTHAM_ROUND_BOLD = 5;
	int GOTHAM_ROUND_MEDIUM = 6;
	
	/**
	 * "Status" is also the value of COL_COURSE_STATUS and COL_INNER_COURSE_STATUS, and
	 * "Occupation" that of COL_COURSE_OCCUPATION, so those constants are interchangeable wherever
	 * the key string is compared.
	 */
	String USER_REGISTER_NO = "RegistrationNumber";
	String USER_LAST_NAME = "LastName";
	String USER_FIRST_NAME = "FirstName";
	String USER_CONTACT_DETAIL = "UserContactDetail";
	String USER_COUNTRY = "UserCountry";
	String USER_OCCUPATION = "Occupation";
	String USER_EMAIL = "UserEmail";
	String USER_PWD = "UserPwd";
	String USER_SALUTATION = "UserSalutation";
	String USER_NAME = "UserName";
	String USER_SECRET_QUESTION = "SecretQuestion";
	String USER_SECRET_ANSWER = "SecretAnswer";
	String RESP_STATUS = "Status";
	
	/**
	 * Settings menu positions run zero-based and contiguous from 0 to 11, so each can serve as an
	 * index into a twelve-entry list.
	 */
	int SETTING_LOGOUT = 0;
	int SETTING_MY_ACCOUNT = 1;
	int SETTING_MY_HISTORY = 2;
	int SETTING_SEARCH = 3;
	int SETTING_MESSAGES = 4;
	int SETTING_RESOURCES = 5;
	int SETTING_ABOUT_THIS_APP = 6;
	int SETTING_CONTACT_US = 7;
	int SETTING_TERM_COND = 8;
	int SETTING_PRIVACY_POLICY = 9;
	int SETTING_LEGAL_NOTICE = 10;
	int SETTING_COOKIE_POLICY = 11;
	
	String STATUS_COMPLETED = "Completed";
	String COURSE_TITLE = "COURSE_TITLE";
	String COURSE_COMPLETED_DATE = "COURSE_COMPLETED_DATE";
	
	String CREF = "CREF";
	String CET_POINTS = "CET_POINTS";
	String EMP_NUM = "EmployeeNumber";
	String GOC_TARGET_GROUP = "GOC_TARGET_GROUP";
	String ALL_PROFESSIONS_STR = "ALL PROFESSIONS";
	String CONTACT_LENS_STR = "Contact Lenses";
	String OPTOMETRISTS_STR = "Optometrist";
	String CONTACT_LENS_OPTICIANS_STR = "Contact Lens Optician";
	String DISPENSING_OPTICIANS_STR = "Dispensing Optician";
	String THERAPEUTIC_OPTOMETRISTS_STR = "Therapeutics";
	
	String COL_COURSE_ID = "courseId";
	String COL_COURSE_REF = "CRef";
	String COL_COURSE_NAME = "Name";
	String COL_COURSE_DESC = "Description";
	String COL_COURSE_CODE = "Code";
	String COL_COURSE_OCCUPATION = "Occupation";
	String COL_COURSE_COMPETENCIES = "Competencies";
	String COL_COURSE_TOTAL_POITNTS = "NumberOfPoints";
	String COL_COURSE_STATUS = "Status";
	String COL_COURSE_COMPLETE_DATE = "CompletedDate";
	
	String COMPETENCIES = "COMPETENCIES";
	String COURSE_STATUS_COMPLETED = "Completed";
	String COURSE_STATUS_PROGRESS = "In Progress";
	String COURSE_STATUS_NOTSTARTED = "Not Started";
	
	String COL_INNER_COURSES = "courses";
	String COL_INNER_COURSE_TITLE = "Title";
	String COL_INNER_COURSE_STATUS = "Status";
	
	/**
	 * Each int_to_ value is the zero-based position of the matching to_ label below; for example
	 * int_to_safe = 7 pairs with "Safe", the eighth of nine entries.
	 */
	int int_to_always_improving = 0;
	int int_to_decision_making = 1;
	int int_to_healthcare = 2;
	int int_to_information = 3;
	int int_to_knowledge = 4;
	int int_to_options = 5;
	int int_to_professional = 6;
	int int_to_safe = 7;
	int int_to_self = 8;
	
	String to_always_improving = "Always improving";
	String to_decision_making = "Share";
	String to_healthcare = "The healthcare system";
	String to_information = "Information";
	String to_knowledge = "Knowledge";
	String to_options = "Options";
	String to_professional = "Professional";
	String to_safe = "Safe";
	String to_self = "Self and others";
	
	/**
	 * Positions 0 to 7 for the eight oo_ labels; int_oo_contact_lenses = 3 matches "Contact
	 * Lenses".
	 */
	int int_oo_assessment = 0;
	int int_oo_binocular_vision = 1;
	int int_oo_communication = 2;
	int int_oo_contact_lenses = 3;
	int int_oo_ocular_abnormalities = 4;
	int int_oo_ocular_examination = 5;
	int int_oo_optical_appliances = 6;
	int int_oo_standards_of_practice = 7;
	
	String oo_assessment = "Visual Function";
	String oo_binocular_vision = "Binocular Vision";
	String oo_communication = "Communication";
	String oo_contact_lenses = "Contact Lenses";
	String oo_ocular_abnormalities = "Ocular Disease";
	String oo_ocular_examination = "Ocular Examination";
	String oo_optical_appliances = "Optical Appliances";
	String oo_standards_of_practice = "Standards of Practice";
	
	/**
	 * Positions 0 to 4 for the five clo_ labels; each list restarts at 0, so an index means
	 * nothing without its prefix group.
	 */
	int int_clo_communication = 0;
	int int_clo_contact_lenses = 1;
	int int_clo_ocular_examination = 2;
	int int_clo_standards_of_practice = 3;
	int int_clo_verification = 4;
	
	String clo_communication = "Communication";
	String clo_contact_lenses = "Contact Lenses";
	String clo_ocular_examination = "Ocular Examination";
	String clo_standards_of_practice = "Standards of Practice";
	String clo_verification = "Verification and Identification";
	
	/**
	 * Positions 0 to 8 for the nine do_ labels; refractive management sits last at 8, after
	 * standards of practice at 7, so the order is not alphabetical throughout.
	 */
	int int_do_communication = 0;
	int int_do_contact_lenses = 1;
	int int_do_low_vision = 2;
	int int_do_ocular_abnormalities = 3;
	int int_do_ocular_examination = 4;
	int int_do_optical_appliances = 5;
	int int_do_paediatric_dispensing = 6;
	int int_do_standards_of_practice = 7;
	int int_do_refractive_management = 8;
	
	String do_communication = "Communication";
	String do_contact_lenses = "Contact Lenses";
	String do_low_vision = "Low Vision";
	String do_ocular_abnormalities = "Ocular Abnormalities";
	String do_ocular_examination = "Ocular Examination";
	String do_optical_appliances = "Optical Appliances";
	String do_paediatric_dispensing = "Paediatric Dispensing";
	String do_standards_of_practice = "Standards of Practice";
	String do_refractive_management = "Refractive Management";
	
	// End of Learning Outcome List
	
	String MODULE_COMPLIANCE = "Compliance";
	/**
	 * Module names use underscores for spaces, one uses hyphens; close pairs such as MODULE_UV and
	 * MODULE_UV_ED_APP are distinct strings and never equal each other.
	 */
	String MODULE_ASTIGMATISM = "Astigmatism";
	String MODULE_PRESBYOPIA = "Presbyopia";
	String MODULE_SOFT_CL_FITTING = "Soft_CL_Fitting";
	String MODULE_VISION_AND_CONTACT_LENSE = "Vision_and_Contact_Lenses_For_Life";
	String MODULE_UV_ED_APP = "UV_Ed_App";
	String MODULE_UV = "UV";
	String MODULE_SLIT_LAMP_TECHNIQUES = "Slit-Lamp_Techniques";
	String MODULE_COMFORTABLE_PATIENTS = "Comfortable_Patients";
	String MODULE_COMMUNICATIONS = "Communications";
	String MODULE_ELECTIVE = "Elective";
	String BINOCULAR_VISION = "Binocular_Vision";
	String MODULE_KIDS_AND_TEENS = "Kids_and_Teens";
	String MODULE_COMFORT_BY_DESIGN_PART = "Comfort_by_Design_Part";
	String MODULE_SLIT_LAMP = "Slit_Lamp";
	String MODULE_COMFORT_BY_DESIGN = "Comfort_by_Design";
	String MODULE_SOFT_CONTACT_LENS_FITTING = "Soft_Contact_Lens_Fitting";
	String MODULE_UV_RADIATION_AND_THE_EYE = "UV_Radiation_and_The_Eye";
	
	String INTENT_ACTION_LAUNCHER = "com.cet.launchactivity";
	
}
