/*
 * Login screen: reads a username and password, checks them, saves them and starts a login.
 * `onCreateView` injects the views, limits the username length and compiles the password pattern.
 * `onActivityCreated` styles the buttons and prefills a saved username with its extension
 * stripped. Taps go either to another fragment through the shared stack listener or to
 * `validAllDetails`, which reports the first failing rule or calls `loginUser`. `loginUser` stores
 * the name with the extension added and the password in encrypted form, then logs in with the
 * plain password.
 */
package com.seltezo.jnj.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.http.parser.ParserConstants;
import com.seltezo.jnj.views.CustomEditTextView;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment extends MainFragment implements ParserConstants, AppConstants {
	@InjectView(R.id.userNameId)
	CustomEditTextView userNameEditTxtView;
	@InjectView(R.id.userPwdId)
	CustomEditTextView userPwdIdEditTxtView;
	@InjectView(R.id.registerBtn)
	ImageView registerBtnView;
	@InjectView(R.id.forgetDetailId)
	CustomTextView forgetDetailTxtView;
	@InjectView(R.id.loginBtn)
	ImageView loginBtnView;
	private Pattern pattern;
	private Matcher matcher;
	/**
	 * Whole-string rule: at least one digit, one lowercase, one uppercase letter and eight or more
	 * characters. "Passw0rd" passes; "password1" fails for lack of an uppercase letter.
	 */
	private String regExpPwd = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,})";

	public LoginFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View loginView = inflater.inflate(R.layout.activity_login_page, container, false);
		// Injection must precede any use of the view fields below, which are null until then.
		ButterKnife.inject(this, loginView);
		userNameEditTxtView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		forgetDetailTxtView.setTextColor(getResources().getColor(R.color.DarkBlue));
		forgetDetailTxtView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		// `checkUpperCase` uses this compiled pattern, so validation only works once the view has
		// been created.
		pattern = Pattern.compile(regExpPwd);
		MainFragmentActivity.setHiddenBackBtn(true);
		return loginView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onSelectorListner(loginBtnView, R.drawable.ic_login_btn, 125,
				Color.GRAY);
		onSelectorListner(registerBtnView, R.drawable.ic_register_btn, 125,
				Color.GRAY);
		// A name stored by `loginUser` ends with the extension string, so it is removed here and
		// only the part the user types is shown.
		String prevUserName = gocAppPref.getString("UserName", null);
		if (prevUserName != null) {
			if (prevUserName.contains(getString(R.string.username_extension_format))) {
				prevUserName = prevUserName.replace(getString(R.string.username_extension_format), "");
			}
			userNameEditTxtView.setText(prevUserName);
		}

	}

	@OnClick(R.id.loginBtn)
	public void jnjLogin() {
		// Both values are trimmed, so surrounding spaces never count toward the length or pattern
		// checks.
		String _userName = userNameEditTxtView.getText().toString().trim();
		String _userPwd = userPwdIdEditTxtView.getText().toString().trim();
		validAllDetails(_userName, _userPwd);

	}

	@OnClick(R.id.registerBtn)
	public void showRegisterpage() {
		RegisterFragment registerFragment = new RegisterFragment();
		// The new fragment is pushed onto the stack listener before it replaces the content frame.
		addFragmentStackListener.addToStack(registerFragment);
		attachFragmentToView(R.id.content_frame, registerFragment);
	}

	@OnClick(R.id.forgetDetailId)
	public void showForgetDetails() {
		ForgotDetailsFragment forgotDetailFragment = new ForgotDetailsFragment();
		addFragmentStackListener.addToStack(forgotDetailFragment);
		attachFragmentToView(R.id.content_frame, forgotDetailFragment);
	}

	private void loginUser(String _userName, String _userPwd) {
		isLoginOnly = true;
		// The extension is appended here, so users type only the short name.
		String fullUserName = _userName.concat(getString(R.string.username_extension_format));
		showLog(fullUserName);
		mPref.edit().putString("UserName", fullUserName).commit();
		// Only the encrypted password is stored, while `loginSalesForce` receives the plain
		// trimmed value.
		mPref.edit().putString("UserPwd", encryptPassword(_userPwd)).commit();
		loginSalesForce(fullUserName, _userPwd);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: username empty, username accepted
	 * by `validateEmail` or rejected by `checkValidUsername`, password empty, password not
	 * matching the pattern. Each failure shows its own toast.
	 */
	private void validAllDetails(String userName, String userPwd) {
		if (CheckNullValue(userName) && CheckNullValue(userPwd) && !(validateEmail(userName))
				&& checkUpperCase(userPwd) && checkValidUsername(userName)) {
			loginUser(userName, userPwd);
		} else if (CheckNullValue(userName)) {
			if (validateEmail(userName) || !checkValidUsername(userName)) {
				showShortToast(this.getResources().getString(R.string.reg_username_invalid_err));
			} else {
				if (CheckNullValue(userPwd)) {
					if (checkUpperCase(userPwd)) {
						loginUser(userName, userPwd);
					} else {
						showShortToast(this.getResources().getString(R.string.reg_password_invalid_err));
					}
				} else {
					showShortToast(this.getResources().getString(R.string.reg_password_null_err));
				}

			}
		} else {
			showShortToast(this.getResources().getString(R.string.reg_username_null_err));
		}
	}

	/**
	 * Despite the name, this tests the full `regExpPwd` rule with `matches()`, not just an
	 * uppercase letter.
	 */
	private boolean checkUpperCase(String reg_pwd) {
		matcher = pattern.matcher(reg_pwd);
		return matcher.matches();
	}

}
