/*
 * Binds the nine views of the account screen to MyAccountFragment fields and routes taps on the
 * edit button to its editUpdate method. inject must run on the inflated layout before the fragment
 * reads any of those fields, and reset clears the same fields afterwards.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomButtonView;
import com.seltezo.jnj.views.CustomEditTextView;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class MyAccountFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, whose description string names the field so a missing id
   * can be reported, and the cast after it assumes the layout declares that widget type.
   */
  public static void inject(ButterKnife.Finder finder, final MyAccountFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accEditGocNumTxtID, "field 'accGocNumEditView'");
    target.accGocNumEditView = (CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.accEditFirstNameTxtID, "field 'accFirstNameEditView'");
    target.accFirstNameEditView = (CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.hypenView, "field 'hypenView'");
    target.hypenView = (TextView) view;
    view = finder.findRequiredView(source, R.id.accOccupationTxtID, "field 'regOccupationId'");
    target.regOccupationId = (Spinner) view;
    view = finder.findRequiredView(source, R.id.accEditEmailAddrTxtID, "field 'accEmailAddrEditView'");
    target.accEmailAddrEditView = (CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.accEditUserNameTxtID, "field 'accUserNameTextView'");
    target.accUserNameTextView = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.accEditLastNameTxtID, "field 'accLastNameEditView'");
    target.accLastNameEditView = (CustomEditTextView) view;
    view = finder.findRequiredView(source, R.id.regGOCId, "field 'regGOCnumId'");
    target.regGOCnumId = (Spinner) view;
    // The button is both stored and given a listener, so every tap calls target.editUpdate, which
    // toggles between editing and saving.
    view = finder.findRequiredView(source, R.id.editDetailBtn, "field 'editDetailBtn' and method 'editUpdate'");
    target.editDetailBtn = (CustomButtonView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editUpdate();
        }
      });
  }

  /**
   * Nulls exactly the nine fields inject set and does not touch the click listener on the button
   * view itself.
   */
  public static void reset(MyAccountFragment target) {
    target.accGocNumEditView = null;
    target.accFirstNameEditView = null;
    target.hypenView = null;
    target.regOccupationId = null;
    target.accEmailAddrEditView = null;
    target.accUserNameTextView = null;
    target.accLastNameEditView = null;
    target.regGOCnumId = null;
    target.editDetailBtn = null;
  }
}
