/*
 * Shows the user's account details read from shared preferences and lets the user edit and
 * resubmit them. onCreateView inflates and binds the views, and onActivityCreated fills the fields
 * and the two spinners from mPref with editing disabled. The edit button toggles isEnabled: the
 * first tap unlocks the fields, and the second copies their text into the underscore fields,
 * validates it and, if it passes, hands everything to upadteUserInfo. The spinner listeners keep
 * _userOccup and _gocNum in step with the selections, and validation and the submitted
 * registration number both depend on them.
 */
package com.seltezo.jnj.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.adapters.CustomSpinnerAdapter;
import com.seltezo.jnj.http.util.AppData;
import com.seltezo.jnj.views.CustomButtonView;
import com.seltezo.jnj.views.CustomEditTextView;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class MyAccountFragment extends MainFragment {
	@InjectView(R.id.accEditFirstNameTxtID) CustomEditTextView accFirstNameEditView ;
	@InjectView(R.id.accEditLastNameTxtID)  CustomEditTextView accLastNameEditView ;
	@InjectView(R.id.accEditGocNumTxtID)    CustomEditTextView accGocNumEditView  ;
	@InjectView(R.id.accEditUserNameTxtID)  CustomTextView     accUserNameTextView  ;
	@InjectView(R.id.accEditEmailAddrTxtID) CustomEditTextView accEmailAddrEditView ;
	@InjectView(R.id.editDetailBtn) CustomButtonView editDetailBtn ;		
	@InjectView(R.id.hypenView) TextView hypenView;
	@InjectView(R.id.accOccupationTxtID) Spinner regOccupationId;
	@InjectView(R.id.regGOCId) Spinner regGOCnumId;

	
	/**
	 * True while the fields are editable; editUpdate sets it and updateMyAccount clears it, so a
	 * failed validation leaves the screen in edit mode.
	 */
	private boolean isEnabled = false;
	/**
	 * Filled from the fields at save time, except _userOccup and _gocNum, which follow the
	 * spinners, and _userSalutation, which comes only from mPref.
	 */
	private String _firstName   ;
	private String _lastName    ;
	private String _gocWhole	;
	private String _userEmail   ; 
	private String _userOccup   ; 	
	private String _gocNum      ;
	
	private String _userSalutation ;
	
	/**
	 * Read from mPref with default true and passed to upadteUserInfo unchanged; nothing on this
	 * screen edits it.
	 */
	private boolean _userContactDetail ;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance and its underscore fields across configuration changes, while the
		// views are rebuilt in onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myAccView = inflater.inflate(R.layout.settings_my_account,
				container, false);		
		// Must run before the lines below, which touch the injected views.
		ButterKnife.inject(this, myAccView);
		MainFragmentActivity.setHiddenBackBtn(true);
		hypenView.setGravity(Gravity.BOTTOM);
		hypenView.setText("-");
		setBackground(editDetailBtn,
				getResources().getDrawable(R.drawable.ic_edit_btn));
		
		// Caps first name at 80, last name at 40 and the registration number at 5 characters; the
		// 5 matches the upper bound in validateAllValues, which also requires at least 3.
		accFirstNameEditView.setFilters(new InputFilter[] 
				{ new InputFilter.LengthFilter(80)});
		accLastNameEditView.setFilters(new InputFilter[] 
		{ new InputFilter.LengthFilter(40)});
		accGocNumEditView.setFilters(new InputFilter[] 
		{ new InputFilter.LengthFilter(5)});
		
		return myAccView;
	}

	/**
	 * Switches all four edit fields and both spinners together; the user name view is left out, so
	 * it is never editable.
	 */
	private void setEditTextClickable(boolean isClickable) {
		accFirstNameEditView.setEnabled(isClickable);
		accLastNameEditView .setEnabled(isClickable);
		accGocNumEditView.setEnabled(isClickable);
		accEmailAddrEditView.setEnabled(isClickable);
		regGOCnumId.setEnabled(isClickable);
		regOccupationId.setEnabled(isClickable);	
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {		
		super.onActivityCreated(savedInstanceState);
		// Starts in view mode each time, so a retained instance whose view is recreated does not
		// come back half-edited.
		setEditTextClickable(false);
		isEnabled = false;
		CustomSpinnerAdapter occupationSpinnerAdapter  = new CustomSpinnerAdapter(
				getActivity(), R.layout.custom_spinner_row, spinnerOccupationData);
		CustomSpinnerAdapter gocIdSpinnerAdapter = new CustomSpinnerAdapter(
				getActivity(), R.layout.custom_spinner_row, spinnerGocData);
		regOccupationId.setAdapter(occupationSpinnerAdapter );
		regOccupationId
		.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> occuAdapterView,
					View arg1, int arg2, long arg3) {
				_userOccup = occuAdapterView.getSelectedItem()
						.toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		regGOCnumId.setAdapter(gocIdSpinnerAdapter);
		regGOCnumId
		.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> gocAdapterView,
					View arg1, int arg2, long arg3) {
				// _gocNum holds only the spinner's prefix text; editUpdate joins it with the typed
				// digits, and a selection equal to "GOC" in any case fails validation.
				_gocNum = "";
				_gocNum = gocAdapterView.getSelectedItem()
						.toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
// Removing the backgrounds makes the fields look like plain text in view mode; editUpdate gives
// the spinners their selector back when editing begins.
setBackground(accFirstNameEditView, null);
setBackground(accLastNameEditView, null);
setBackground(accGocNumEditView, null);
setBackground(accEmailAddrEditView, null);
setBackground(regOccupationId, null);
setBackground(regGOCnumId, null);
	String userName =  mPref.getString("UserName", "");
	String accFirstName = mPref.getString("FirstName", "");
		String acclastName =  mPref
				.getString("LastName", "");
		_userContactDetail = mPref.getBoolean("UserContactDetail", true);				
		if (userName != null) {
			// Strips every occurrence of the configured extension from the stored user name before
			// showing it.
			if(userName.contains(getString(R.string.username_extension_format))) {
				userName= userName.replace(getString(R.string.username_extension_format), "");
			}
			
			accUserNameTextView.setText(userName);				
		}
		
		accFirstNameEditView.setText(accFirstName);
		accLastNameEditView.setText(acclastName);

		_userOccup = mPref.getString(
				"Occupation", "");
		// Matches case-insensitively with no break, so if entries repeat the last match wins, and
		// no match leaves the spinner's first item selected.
		for (int i = 0; i < spinnerOccupationData.length; i++) {

			if (spinnerOccupationData[i]
					.equalsIgnoreCase(_userOccup)) {
				regOccupationId.setSelection(i);
			}
		}

		_gocNum = mPref.getString(
				"RegistrationNumber", "");
		
		// The stored registration number has the form "<prefix> - <number>"
		if (_gocNum != null && _gocNum.contains("-")) {
			
			// For "AB - 123", splitting on "-" gives "AB " and " 123"; the trimmed "AB" selects
			// the spinner entry and "123" goes into the number field.
			String[] splitRegNo = _gocNum.split("-");			
				for (int i = 0; i < spinnerGocData.length; i++) {
					if (splitRegNo[0]!=null) {
						if (spinnerGocData[i].equalsIgnoreCase(splitRegNo[0].trim())) {
							regGOCnumId.setSelection(i);
						}
						
					}
				}
				if (splitRegNo[1]!=null) {
					accGocNumEditView.setText(splitRegNo[1].trim());
				}
				else{
					String accGocNumStr =	 mPref
					.getString("RegistrationNumber",
							"");
					accGocNumEditView.setText(accGocNumStr);
				}
							
			} 

		// The salutation is not shown anywhere but is kept so that upadteUserInfo resends the
		// stored value.
		accEmailAddrEditView.setText(mPref.getString("UserEmail", ""));			
		_userSalutation = mPref.getString("UserSalutation",
				"");
}

	@OnClick(R.id.editDetailBtn)
	public void editUpdate() {
		// On the first tap only the button icon and spinner backgrounds change; the fields are
		// actually unlocked by setEditTextClickable after the branch.
		if (!isEnabled) {
			isEnabled = true;
			setBackground(editDetailBtn,
					getResources().getDrawable(R.drawable.ic_update_btn));			
			setBackground(regOccupationId,
					getResources().getDrawable(R.drawable.spinner_selctor));
			
			setBackground(regGOCnumId,
					getResources().getDrawable(R.drawable.spinner_selctor));			
		} else {
		
				 _firstName = accFirstNameEditView.getText().toString().trim();
				 _lastName = accLastNameEditView.getText().toString().trim();
				 // Rebuilds the stored form, e.g. spinner "AB" and typed "123" give "AB - 123",
				 // which onActivityCreated can split again.
				 _gocWhole = _gocNum + " - "+accGocNumEditView.getText().toString().trim();
				 _userEmail = accEmailAddrEditView
						.getText().toString().trim();				
				validateAllValues();	   
			}
		// Runs after both branches: it unlocks the fields after the first tap, and it locks them
		// after a successful save because updateMyAccount has cleared isEnabled.
		setEditTextClickable(isEnabled);
	}
	private void validateAllValues(){
		// The length checks read the number field again rather than _gocWhole. When any check
		// fails, the chain below reports only the first failure in the same order, e.g. an empty
		// first name plus a bad email shows just the first-name message.
		if(CheckNullValue(_firstName) && CheckNullValue(_lastName) && CheckNullValue(accGocNumEditView.getText().toString().trim()) && 
				accGocNumEditView.getText().toString().trim().length()>=3 && 
				accGocNumEditView.getText().toString().trim().length()<=5
				&& CheckNullValue(_userEmail) && validateEmail(_userEmail) && !_gocNum.equalsIgnoreCase("GOC") && 
				 !_userOccup.equalsIgnoreCase("Occupation")){
			updateMyAccount();
		}
		else {
			if(!CheckNullValue(_firstName)){
				showShortToast(getResources().getString(
						R.string.reg_firstname_null_err));
			}
			else if(!CheckNullValue(_lastName)){
				showShortToast(getResources().getString(
						R.string.reg_lastname_null_err));
			}			
			else if(!CheckNullValue(accGocNumEditView.getText().toString().trim())){
				showShortToast(getResources().getString(
						R.string.reg_gocno_null_err));
			}
			else if(accGocNumEditView.getText().toString().trim().length()<3 || 
					accGocNumEditView.getText().toString().trim().length()>5){
				showShortToast(getResources().getString(
						R.string.reg_gocno_invalid_err));
			}
			else if(!CheckNullValue(_userEmail)){
				showShortToast(getResources().getString(
						R.string.reg_email_null_err));
			}
			else if(!validateEmail(_userEmail)){
				showShortToast(getResources().getString(
						R.string.reg_email_invalid_err));
			}
			else if( _gocNum.equalsIgnoreCase("GOC")){
				showShortToast(getResources().getString(
						R.string.reg_goc_invalid_err));
			}
			else if(_userOccup.equalsIgnoreCase("Occupation")){
				showShortToast(getResources().getString(
						R.string.reg_occ_invalid_err));
			}
			else{
				updateMyAccount();
			}					
		}
	}

public void updateMyAccount(){
	// commit writes synchronously, so WEBSERVICE_MY_ACCOUNT is stored under WEBSERVICE_NAME before
	// upadteUserInfo runs.
	mPref.edit()
	.putInt("WEBSERVICE_NAME",
			WEBSERVICE_MY_ACCOUNT)
	.commit();			
	AppData.showSpinnerDialog(
			appGeneralPropListener.getSelfContext(),
			false);

	String _userSecretQuest = mPref.getString(
			"SecretQuestion",
			null);
	String _userSecretAnswer = mPref.getString(
			"SecretAnswer", null);
	// A missing secret question or answer is sent as an empty string rather than null.
	_userSecretQuest = _userSecretQuest == null ? ""
			: _userSecretQuest;
	_userSecretAnswer = _userSecretAnswer == null ? ""
			: _userSecretAnswer;
	upadteUserInfo(_userSalutation, _firstName,
			_lastName, _gocWhole, _userOccup,
			_userEmail, _userSecretQuest,
			_userSecretAnswer, _userContactDetail);
	
	// View mode is restored right after upadteUserInfo is called, without waiting for any outcome;
	// editUpdate then locks the fields.
	isEnabled = false;
	setBackground(regOccupationId, null);				
	setBackground(regGOCnumId, null);		
	setBackground(editDetailBtn,
			getResources().getDrawable(R.drawable.ic_edit_btn));
}

}
