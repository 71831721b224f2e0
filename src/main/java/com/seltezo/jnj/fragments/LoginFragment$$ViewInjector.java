/*
 * Binds the login screen's five view fields to views found in the given source and forwards taps
 * on the register, forgot-details and login views to the matching fragment methods. `reset` clears
 * the same five fields.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomEditTextView;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class LoginFragment$$ViewInjector {
  /**
   * `target` is final so the anonymous listeners can capture it. Butter Knife's `findRequiredView`
   * fails with the description string when an id is absent, so a layout missing any of these ids
   * stops injection there.
   */
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.fragments.LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userPwdId, "field 'userPwdIdEditTxtView'");
    target.userPwdIdEditTxtView = (CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtnView' and method 'showRegisterpage'");
    target.registerBtnView = (ImageView) view;
    // Each listener is attached to the view just looked up, before `view` is reused for the next
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.showRegisterpage();
        }
      });
    view = finder.findRequiredView(source, R.id.forgetDetailId, "field 'forgetDetailTxtView' and method 'showForgetDetails'");
    target.forgetDetailTxtView = (CustomTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.showForgetDetails();
        }
      });
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtnView' and method 'jnjLogin'");
    target.loginBtnView = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.jnjLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.userNameId, "field 'userNameEditTxtView'");
    target.userNameEditTxtView = (CustomEditTextView) view;
  }

  /**
   * Nulls every field `inject` assigned; the click listeners stay set on the views themselves.
   */
  public static void reset(com.seltezo.jnj.fragments.LoginFragment target) {
    target.userPwdIdEditTxtView = null;
    target.registerBtnView = null;
    target.forgetDetailTxtView = null;
    target.loginBtnView = null;
    target.userNameEditTxtView = null;
  }
}
