/*
 * Binds every view of the registration layout to the matching field of a RegisterFragment and
 * wires two of them to the fragment's click handlers, then clears those same field references on
 * reset. inject resolves each id through the Finder against source, casts the view to the field's
 * declared type and assigns it. The agreement view and the submit button also get listeners that
 * forward clicks to getRegisterAgreementInfo and registerUserService. reset nulls the same
 * nineteen fields that inject fills, so the fragment's view fields are only usable between the two
 * calls.
 */
package com.seltezo.jnj.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.draledor.cet.R;

public class RegisterFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted text names the field
   * and method in that failure, so a layout missing any of these nineteen ids stops injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.fragments.RegisterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.regContentTxtview1, "field 'regContentTxt'");
    // The cast must match the view class in the layout; a different widget type for the id throws
    // ClassCastException here.
    target.regContentTxt = (com.seltezo.jnj.views.CustomTextView) view;
    view = finder.findRequiredView(source, R.id.regOccupationId, "field 'regOccupationId'");
    target.regOccupationId = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.regConfirmEmailId, "field 'regConfirmEmailId'");
    target.regConfirmEmailId = (com.seltezo.jnj.views.CustomEditTextView) view;
    // This view is both stored as a field and given a click listener, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.registerAgreementId, "field 'checkedTextView' and method 'getRegisterAgreementInfo'");
    target.checkedTextView = (android.widget.CheckedTextView) view;
    // The anonymous listener captures the final target, so each click calls
    // getRegisterAgreementInfo on the same fragment, which flips the checked state.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.getRegisterAgreementInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.regGOCnumId1, "field 'regGOCnumId1'");
    target.regGOCnumId1 = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.regConfirmPasswordId, "field 'regConfirmPasswordId'");
    target.regConfirmPasswordId = (com.seltezo.jnj.views.CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.regAnswerId, "field 'regAnswerId'");
    target.regAnswerId = (com.seltezo.jnj.views.CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.regFirstNameId, "field 'regFirstNameId'");
    target.regFirstNameId = (com.seltezo.jnj.views.CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.linkCookiePolicy, "field 'footerCkePlcy'");
    target.footerCkePlcy = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.regPasswordId, "field 'regPasswordId'");
    target.regPasswordId = (com.seltezo.jnj.views.CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.linkLegalNotice, "field 'footerLglNtc'");
    target.footerLglNtc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.regUserNameId, "field 'regUserNameId'");
    target.regUserNameId = (com.seltezo.jnj.views.CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.regEmailId, "field 'regEmailId'");
    target.regEmailId = (com.seltezo.jnj.views.CustomEditTextView) view;
    // The submit button gets the same field-plus-listener treatment as the agreement view.
    view = finder.findRequiredView(source, R.id.regSubmitBtn, "field 'submitBtn' and method 'registerUserService'");
    target.submitBtn = (com.seltezo.jnj.views.CustomButtonView) view;
    // Each click starts the fragment's read, validate and register sequence through
    // registerUserService.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.registerUserService();
        }
      });
    view = finder.findRequiredView(source, R.id.regLastNameId, "field 'regLastNameId'");
    target.regLastNameId = (com.seltezo.jnj.views.CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.linkPrivacyPolicy, "field 'footerPrvPlcy'");
    target.footerPrvPlcy = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.regGOCnumId2, "field 'regGOCnumId2'");
    target.regGOCnumId2 = (com.seltezo.jnj.views.CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.regUserGenID, "field 'regUserGenID'");
    target.regUserGenID = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.regSecretQuestionId, "field 'regSecretQuestionId'");
    target.regSecretQuestionId = (android.widget.Spinner) view;
  }

  /**
   * Only the fragment's references are cleared; the listeners set by inject stay attached to the
   * views themselves.
   */
  public static void reset(com.seltezo.jnj.fragments.RegisterFragment target) {
    target.regContentTxt = null;
    target.regOccupationId = null;
    target.regConfirmEmailId = null;
    target.checkedTextView = null;
    target.regGOCnumId1 = null;
    target.regConfirmPasswordId = null;
    target.regAnswerId = null;
    target.regFirstNameId = null;
    target.footerCkePlcy = null;
    target.regPasswordId = null;
    target.footerLglNtc = null;
    target.regUserNameId = null;
    target.regEmailId = null;
    target.submitBtn = null;
    target.regLastNameId = null;
    target.footerPrvPlcy = null;
    target.regGOCnumId2 = null;
    target.regUserGenID = null;
    target.regSecretQuestionId = null;
  }
}
