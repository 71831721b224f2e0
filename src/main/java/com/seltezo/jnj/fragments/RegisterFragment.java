/*
 * Runs the new-user registration screen: it reads details from text fields and four spinners,
 * validates them in a fixed order, stores them in preferences and passes a JSON request to the
 * superclass's registerHttpUser. onCreateView inflates and binds the views, caps input lengths and
 * compiles the password pattern; onActivityCreated then attaches hint-showing adapters and
 * listeners to the spinners and builds the clickable privacy link. Spinner choices reach the _reg
 * fields through itemSelectedListener, while text fields are copied only when submit is pressed. A
 * single selected flag, shared by all four adapters, switches them from hints to real items after
 * the first touch on any spinner.
 */
package com.seltezo.jnj.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.http.parser.ParserConstants;
import com.seltezo.jnj.views.CustomButtonView;
import com.seltezo.jnj.views.CustomEditTextView;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * This Fragment is New User Registration screen
 * 
 * 
 */

public class RegisterFragment extends MainFragment implements ParserConstants {

	/**
	 * Filled by ButterKnife.inject in onCreateView; these fields must not be used before that
	 * call.
	 */
	@InjectView(R.id.regConfirmPasswordId) CustomEditTextView regConfirmPasswordId;
	@InjectView(R.id.regAnswerId) CustomEditTextView regAnswerId;
	@InjectView(R.id.regFirstNameId) CustomEditTextView regFirstNameId;
	@InjectView(R.id.regPasswordId) CustomEditTextView regPasswordId;
	@InjectView(R.id.regUserNameId) CustomEditTextView regUserNameId;
	@InjectView(R.id.regEmailId) CustomEditTextView regEmailId;
	@InjectView(R.id.regLastNameId) CustomEditTextView regLastNameId;
	@InjectView(R.id.regContentTxtview1) CustomTextView regContentTxt;
	@InjectView(R.id.regSubmitBtn) CustomButtonView submitBtn;
	@InjectView(R.id.registerAgreementId) CheckedTextView checkedTextView;

	@InjectView(R.id.linkLegalNotice) TextView footerLglNtc;
	@InjectView(R.id.linkPrivacyPolicy) TextView footerPrvPlcy;
	@InjectView(R.id.linkCookiePolicy) TextView footerCkePlcy;	
	@InjectView(R.id.regConfirmEmailId) CustomEditTextView regConfirmEmailId;
	@InjectView(R.id.regGOCnumId2) CustomEditTextView regGOCnumId2;

	@InjectView(R.id.regGOCnumId1) Spinner regGOCnumId1;
	@InjectView(R.id.regOccupationId) Spinner regOccupationId;
	@InjectView(R.id.regUserGenID) Spinner regUserGenID;

	@InjectView(R.id.regSecretQuestionId)  Spinner regSecretQuestionId;

	/**
	 * One adapter per spinner, each pairing a data array with the hint shown before the first
	 * touch.
	 */
	CustomSpinnerAdapter titleSpinnerAdapter;
	CustomSpinnerAdapter gocIdSpinnerAdapter;
	CustomSpinnerAdapter occupationSpinnerAdapter;
	CustomSpinnerAdapter secretSpinnerAdapter;

	String errorMsg;
	/**
	 * Compiled once in onCreateView and reused by checkUpperCase, which therefore works only after
	 * the view has been created.
	 */
	Pattern pattern;
	Matcher matcher;

	/**
	 * The salutation, occupation, GOC and secret question values are set only by
	 * itemSelectedListener; the rest are refreshed from the fields on every submit.
	 * _regEncryptPassword keeps its earlier value if encryption throws.
	 */
	String _regFirstName, _regLastName, _regEmail, _regCompanyName, _regCountry, _regPassword, 
	_regUserName, _regPostalCode, _regCompanyNumber, _regEncryptPassword=null, 
	_regConfirmEmail, _regSecretQuestion, _regSecretAnswer, _regConfirmPassword, 
	_regOccupation, _regGOCnum, _regSalutation;
	private boolean _regContactDetails;

	/**
	 * The three lookaheads require at least one digit, one lowercase and one uppercase ASCII
	 * letter, and .{8,} requires at least eight characters; for example "Passw0rd" matches, while
	 * "password1" fails because it has no uppercase letter.
	 */
	String regExpPwd="((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,})";

	/**
	 * Each hint string is shown before the first touch and also acts as a sentinel in validation,
	 * where a choice equal to it, ignoring case, counts as nothing chosen.
	 */
	String spnrSalTle="Title"; 
	String spnrOccTle="Occupation";
	String spnrGocTle="GOC";
	String spnrSecTle="Secret question";

	/**
	 * selected starts true as a field default but is set false in onActivityCreated, so the
	 * spinners open on their hints.
	 */
	boolean first1=true,first2=true,first3=true,first4=true,selected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps the _reg fields across configuration changes, but the views
		// and adapters are still rebuilt in onCreateView and onActivityCreated.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View registerView= inflater.inflate(R.layout.activity_register_page,
				container, false);

		// Must run before any line below, since every view field is null until injection.
		ButterKnife.inject(this, registerView);

		setPropertiesforLinks(footerPrvPlcy,footerLglNtc,footerCkePlcy);

		// Caps entry at 30 characters for the username, 40 and 80 for the first and last names,
		// and 5 for the GOC number; validation then also requires at least 3 GOC characters.
		regUserNameId.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		regFirstNameId.setFilters(new InputFilter[] { new InputFilter.LengthFilter(40) });
		regLastNameId.setFilters(new InputFilter[] { new InputFilter.LengthFilter(80) });
		regGOCnumId2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });


		errorMsg = getActivity().getResources().getString(R.string.error_msg);
		pattern = Pattern.compile(regExpPwd);

		MainFragmentActivity.setHiddenBackBtn(true);
		
		return registerView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Built here rather than in onCreateView because each adapter needs getActivity() as its
		// context.
		titleSpinnerAdapter= new CustomSpinnerAdapter(getActivity(),
				R.layout.custom_spinner_row, spinnerTitleData, spnrSalTle);

		occupationSpinnerAdapter = new CustomSpinnerAdapter(getActivity(),
				R.layout.custom_spinner_row, spinnerOccupationData, spnrOccTle);

		secretSpinnerAdapter = new CustomSpinnerAdapter(getActivity(),
				R.layout.custom_spinner_row, spinnerSecurityData, spnrSecTle);

		gocIdSpinnerAdapter = new CustomSpinnerAdapter(getActivity(),
				R.layout.custom_spinner_row, spinnerGocData, spnrGocTle);

		// Resetting the flag makes rebuilt spinners show their hints again, even when a retained
		// instance had already seen a touch.
		selected=false;

		// All four spinners share one selection listener, which tells them apart by view id, and
		// one touch listener. A Spinner normally reports its initial selection, so the matching
		// _reg field holds the first data item before any touch.
		regUserGenID.setAdapter(titleSpinnerAdapter);
		regUserGenID.setOnItemSelectedListener(itemSelectedListener);
		regUserGenID.setOnTouchListener(typeSpinnerTouchListener);

		regOccupationId.setAdapter(occupationSpinnerAdapter);
		regOccupationId.setOnItemSelectedListener(itemSelectedListener);
		regOccupationId.setOnTouchListener(typeSpinnerTouchListener);

		regGOCnumId1.setAdapter(gocIdSpinnerAdapter);
		regGOCnumId1.setOnItemSelectedListener(itemSelectedListener);
		regGOCnumId1.setOnTouchListener(typeSpinnerTouchListener);

		regSecretQuestionId.setAdapter(secretSpinnerAdapter);
		regSecretQuestionId.setOnItemSelectedListener(itemSelectedListener);
		regSecretQuestionId.setOnTouchListener(typeSpinnerTouchListener);

		// The text is the content string, one space, then the hyperlink string; the offsets below
		// rely on that layout.
		Spannable spanStr = Spannable.Factory.getInstance().newSpannable(
				getString(R.string.register_content)+" "+getString(R.string.register_content_hyperlink));

		ClickableSpan clickableSpan = new ClickableSpan() {
			public void onClick(View widget) {
				launchPolicyWebviewFragment(getString(R.string.url_privacy_policy),
						getString(R.string.setting_title_privacy_policy));
			}
		};

		// start skips the content and the space, and end adds the hyperlink length. For example,
		// with content of length 20 and a link of length 14, start is 21 and end is 35.
		int start = getString(R.string.register_content).length()+1,
				end = getString(R.string.register_content).length()+getString(R.string.register_content_hyperlink).length()+1;

		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge, such as the period appended
		// next, outside the link.
		spanStr.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		regContentTxt.setText(spanStr);
		regContentTxt.append(".");
		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		regContentTxt.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 
	 * This method sets all string value to the variables which will send to
	 * server to register user
	 * 
	 */
	@OnClick(R.id.regSubmitBtn)
	public void registerUserService() {

		// Trimmed copies are taken on every press, so a blank field becomes an empty string rather
		// than null.
		_regFirstName = regFirstNameId.getText().toString().trim();
		_regLastName = regLastNameId.getText().toString().trim();
		_regEmail = regEmailId.getText().toString().trim();
		_regConfirmEmail = regConfirmEmailId.getText().toString().trim();
		// These four values are fixed and are sent only in the JSON body.
		_regCompanyName = "";
		_regPostalCode = "";
		_regCompanyNumber = "";
		_regCountry="UNITED KINGDOM";
		_regUserName = regUserNameId.getText().toString().trim();
		_regPassword = regPasswordId.getText().toString().trim();
		_regConfirmPassword = regConfirmPasswordId.getText().toString().trim();
		_regSecretAnswer = regAnswerId.getText().toString().trim();
		_regContactDetails = checkedTextView.isChecked();

		try {
			// If encryption throws, only the stack trace is printed and validation still runs with
			// whatever _regEncryptPassword already held, which is null on the first attempt.
			_regEncryptPassword = encryptPassword(_regPassword);

		} catch (Exception e) {
			e.printStackTrace();
		}

		validateAllValues();
	}

	/**
	 * Toggles the user's consent to be contacted
	 */
	@OnClick(R.id.registerAgreementId)
	public void getRegisterAgreementInfo() {
		// Flips the checked state by hand on every click; registerUserService reads the result as
		// the contact consent.
		if (checkedTextView.isChecked()) {
			checkedTextView.setChecked(false);
		} else {
			checkedTextView.setChecked(true);
		}
	}

	/**
	 * 
	 * All entered values are validated here - User name, Title, First name,
	 * Last name, Occupation, GOC number, Email, Confirm email, Password,
	 * Confirm password, Secret question and Secret answer
	 * 
	 */
	private void validateAllValues() {

		// A single pass over every rule that registers right away when all of them hold. The
		// CheckNullValue calls come before the equalsIgnoreCase calls on the same spinner values,
		// so short-circuiting stops before a null value is dereferenced. The username must not
		// look like an email address.
		if(CheckNullValue(_regUserName)&& !validateMailFormat(_regUserName) && checkValidUsername(_regUserName)
				&& CheckNullValue(_regSalutation) && CheckNullValue(_regOccupation)&& CheckNullValue(_regGOCnum) 
				&& CheckNullValue(_regSecretQuestion)
				&& !_regSalutation.equalsIgnoreCase(spnrSalTle) && !_regOccupation.equalsIgnoreCase(spnrOccTle) 
				&& !_regGOCnum.equalsIgnoreCase(spnrGocTle) && !_regSecretQuestion.equalsIgnoreCase(spnrSecTle)
				&& CheckNullValue(_regEmail) && validateMailFormat(_regEmail) && CheckNullValue(_regFirstName) 
				&& CheckNullValue(_regLastName) && CheckNullValue(_regConfirmEmail) && CheckNullValue(_regEmail) 
				&& compareValues(_regEmail, _regConfirmEmail) && CheckNullValue(_regPassword) 
				&& CheckNullValue(_regConfirmPassword) && _regPassword.equals(_regConfirmPassword) 
				&& !_regUserName.equalsIgnoreCase(_regPassword) && checkUpperCase(_regPassword) 
				&& CheckNullValue(regGOCnumId2.getText().toString().trim())  
				&& regGOCnumId2.getText().toString().trim().length()>=3
				&& CheckNullValue(_regSecretAnswer) && _regSecretAnswer.length()<=255){
			Register();
		}else{
			// Reached only when some rule failed. It re-tests in screen order so the toast names
			// the first field to fix; for example, a valid username with Title still on its hint
			// shows reg_sal_invalid_err.
			if (CheckNullValue(_regUserName)) { //Username check
				if (!validateMailFormat(_regUserName) && checkValidUsername(_regUserName)) {
					if (CheckNullValue(_regSalutation) && CheckNullValue(_regOccupation)&& CheckNullValue(_regGOCnum) 
							&& CheckNullValue(_regSecretQuestion)) {
						if(!_regSalutation.equalsIgnoreCase(spnrSalTle)){ //Sal check
							if(CheckNullValue(_regFirstName)){ //First Name check
								if(CheckNullValue(_regLastName)){ //Last Name check
									if(!_regOccupation.equalsIgnoreCase(spnrOccTle)){ //Occu check
										if(!_regGOCnum.equalsIgnoreCase(spnrGocTle)){ //Goc check 1
											if(CheckNullValue(regGOCnumId2.getText().toString().trim())){ //GOC check val *
												// Accepts 3 to 5 characters; the input filter
												// already prevents more than 5.
												if(regGOCnumId2.getText().toString().trim().length()>=3 && regGOCnumId2.getText().toString().trim().length()<=5){
													if(CheckNullValue(_regEmail)){ //Email check
														// Email format here goes through validateEmail,
														// while the combined check above uses
														// validateMailFormat.
														if(validateEmail(_regEmail)){ //Validate email
															if(CheckNullValue(_regConfirmEmail)){ //Confirm Email check
																if(compareValues(_regEmail, _regConfirmEmail)){ //Compare Email
																	if(CheckNullValue(_regPassword)){ //Password check
																		// Applies the regExpPwd rules to the whole password.
																		if(checkUpperCase(_regPassword)){ //Validating passoword for the format
																			if(CheckNullValue(_regConfirmPassword)){ //Confirm Password check
																				// A password equal to the username, ignoring case,
																				// is rejected before the two passwords are compared
																				// exactly.
																				if(!_regUserName.equalsIgnoreCase(_regPassword)){ //Checking username and password
																					if(_regPassword.equals(_regConfirmPassword)){ //Compare password and confirm password
																						if(!_regSecretQuestion.equalsIgnoreCase(spnrSecTle)){ //Checking secret question
																							if(CheckNullValue(_regSecretAnswer)){ //Secret answer
																								// Caps the secret answer at 255 characters, since no
																								// input filter limits this field.
																								if(_regSecretAnswer.length()<=255){//Validating secretanswer
																									Register(); //Service Call
																								}else{
																									//show shorttoast
																									showShortToast(getResources().getString(R.string.reg_secans_invalid_err));
																								}
																							}else{
																								//show shorttoast
																								showShortToast(getResources().getString(R.string.reg_secans_null_err));
																							}
																						}else{
																							//show shorttoast
																							showShortToast(getResources().getString(R.string.reg_sec_invalid_err));
																						}
																					}else{
																						// Show toast
																						showShortToast(getResources().getString(R.string.reg_pwd_unmatch_err));
																					}
																				}else{
																					//show shorttoast,username and password both are same
																					showShortToast(getResources().getString(R.string.reg_uname_pwd_match_err));
																				}
																			}else{
																				//show shorttoast
																				showShortToast(getResources().getString(R.string.reg_conpwd_null_err));
																			}
																		}else{
																			//password format invalid
																			showShortToast(getResources().getString(R.string.reg_password_invalid_err));
																		}
																	}else{
																		// show shorttoast
																		showShortToast(getResources().getString(R.string.reg_password_null_err));
																	}
																}else{
																	//show shorttoast
																	showShortToast(getResources().getString(R.string.reg_email_unmatch_err));
																}
															}else{
																//show shorttoast
																showShortToast(getResources().getString(R.string.reg_conemail_null_err));
															}
														}else{
															//show shorttoast
															showShortToast(getResources().getString(R.string.reg_email_invalid_err));
														}
													}else{
														//show toast 
														showShortToast(getResources().getString(R.string.reg_email_null_err));
													}
												}else{
													//show shorttoast
													showShortToast(getResources().getString(R.string.reg_gocno_invalid_err));
												}
											}else{
												//show shorttoast
												showShortToast(getResources().getString(R.string.reg_gocno_null_err));
											}
										}else{
											//show shorttoast
											showShortToast(getResources().getString(R.string.reg_goc_invalid_err));
										}
									}else{
										//show shorttoast
										showShortToast(getResources().getString(R.string.reg_occ_invalid_err));
									}
								}else{
									//show shorttoast
									showShortToast(getResources().getString(R.string.reg_lastname_null_err));
								}
							}else{
								//show shorttoast
								showShortToast(getResources().getString(R.string.reg_firstname_null_err));
							}
						}else{
							//show shorttoast
							showShortToast(getResources().getString(R.string.reg_sal_invalid_err));
						}
					}
				} else {
					// Invalid username
					showShortToast(getResources().getString(R.string.reg_username_invalid_err));
				}
			} else {
				// Show toast
				showShortToast(getResources().getString(R.string.reg_username_null_err));
			}
		}
	}

	/**
	 * 
	 * Stores the user details and sends the registration request
	 * 
	 */
	private void Register() {
		// The extension is added on every call, but _regUserName is re-read from the field on each
		// submit, so it is appended only once per attempt.
		_regUserName=_regUserName.concat(getString(R.string.username_extension_format));
		// put command to store user details
		prefEditor.putString("UserName", _regUserName).commit();
		prefEditor.putString("FirstName", _regFirstName).commit();
		prefEditor.putString("LastName", _regLastName).commit();
		prefEditor.putString("UserEmail", _regEmail).commit();
		prefEditor.putString("Occupation", _regOccupation).commit();
		prefEditor.putString("UserPwd", _regEncryptPassword).commit();
		// Joins the spinner prefix and the typed number with " - "; for example, a prefix "01" and
		// number "12345" are stored as "01 - 12345".
		prefEditor.putString("RegistrationNumber",_regGOCnum+" - "+regGOCnumId2.getText().toString().trim()).commit();
		prefEditor.putString("UserSalutation", _regSalutation).commit();
		prefEditor.putString("SecretQuestion", _regSecretQuestion).commit();
		prefEditor.putString("SecretAnswer", _regSecretAnswer).commit();
		prefEditor.putBoolean("UserContactDetail", _regContactDetails).commit();
		
		
		// Reads the stored values back for the log; the password and secret answer are left out.
		Log.d("############################", "\n" + mPref.getString("UserName", null)+ "\n"
				+ mPref.getString("FirstName", null) + "\n"
				+ mPref.getString("LastName", null) + "\n"
				+ mPref.getString("UserEmail", null)+ "\n"
				+ mPref.getString("Occupation", null)+ "\n"
				+ mPref.getString("RegistrationNumber", null)+ "\n"
				+ mPref.getString("UserSalutation", null) + "\n"
				+ mPref.getString("SecretQuestion", null));

		// The JSON body carries only the name, email, fixed company and country values, username
		// and passwords; the occupation, GOC, salutation and secret answer are stored in
		// preferences but not sent.
		JSONObject regJsonInfObj = new JSONObject();
		try {
			regJsonInfObj.put("FirstName", _regFirstName);
			regJsonInfObj.put("LastName", _regLastName);
			regJsonInfObj.put("Email", _regEmail);
			regJsonInfObj.put("CompanyName", _regCompanyName);
			regJsonInfObj.put("PostalCode", _regPostalCode);
			regJsonInfObj.put("CompanyNumber", _regCompanyNumber);			
			regJsonInfObj.put("Country", _regCountry);
			regJsonInfObj.put("UserName", _regUserName);
			regJsonInfObj.put("Password", _regPassword);
			regJsonInfObj.put("EncryptedPassword", _regEncryptPassword);
			regJsonInfObj.put("Context", "mobile");

			// Rebuilds the object from its own string form with the same content. If a put throws,
			// the partly filled object is still sent below.
			String regJsonInfo = regJsonInfObj.toString();
			regJsonInfObj = new JSONObject(regJsonInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Cleared before the object is handed to the superclass request.
		isLoginOnly=false;
		super.registerHttpUser(regJsonInfObj);
	}

	private boolean checkUpperCase(String reg_pwd) {
		// Stores the matcher in a field, so each call replaces the previous one; matches()
		// requires the whole string to fit the pattern.
		matcher = pattern.matcher(reg_pwd);
		return matcher.matches();
	}

	private boolean compareValues(String compare1, String compare2) {
		return compare1.equalsIgnoreCase(compare2) ? true : false;
	}

	/**
	 * 
	 * This method is for email format validation
	 * 
	 */
	private boolean validateMailFormat(String valueToValidate) {

		// Used in both directions: the username must not match this pattern, while the email must.
		if (android.util.Patterns.EMAIL_ADDRESS.matcher(valueToValidate)
				.matches()) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * Event for spinner touch; once the user touches a spinner the custom
	 * views show the items instead of the hint
	 * 
	 */
	private View.OnTouchListener typeSpinnerTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Returning false lets the spinner still handle the touch and open its list. Because
			// selected is shared, touching any one spinner makes all four adapters show real items
			// from then on.
			selected = true;
			return false;
		}
	};

	/**
	 * 
	 * This class is for spinner custom view implementation
	 * 
	 */
	public class CustomSpinnerAdapter extends ArrayAdapter<String> { 
		String regSpinnerHint;
		String[] dataContent;

		private LayoutInflater layoutInflater;
		public CustomSpinnerAdapter(Context context, int textViewResourceId, String[] objects, String spinnerHint) {
			super(context, textViewResourceId, objects);
			this.dataContent=objects;
			this.regSpinnerHint = spinnerHint;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}


		public View getCustomView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call without reusing convertView.
			View row = layoutInflater.inflate(R.layout.custom_spinner_row, parent, false);
			TextView label = (TextView) row.findViewById(R.id.spinnerTxtView);

			// Before any touch every row shows the hint, such as "Title"; after a touch, row
			// position shows dataContent[position].
			if (!selected) {
				label.setText(regSpinnerHint);
			} else {
				label.setText(dataContent[position]);
			}

			return row;
		}
	}

	/**
	 * 
	 * This is Event for Spinner item selection of Title, Occupation, GOC and
	 * Secret question
	 * 
	 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			// Compares the reporting spinner's id with each bound spinner to pick which _reg field
			// receives the chosen item's text.
			if (parent.getId() == regUserGenID.getId()) {
				_regSalutation = parent.getSelectedItem().toString();
			}else if (parent.getId() == regOccupationId.getId()) {
				_regOccupation = parent.getSelectedItem().toString();
			}
			else if (parent.getId() == regGOCnumId1.getId()) {
				_regGOCnum = parent.getSelectedItem().toString();
			}else if (parent.getId() == regSecretQuestionId.getId()) {
				_regSecretQuestion = parent.getSelectedItem().toString();
			}
		}

		// Leaves the _reg fields unchanged when nothing is selected.
		public void onNothingSelected(AdapterView<?> arg0) {
			// required method
		}
	}; 

}
