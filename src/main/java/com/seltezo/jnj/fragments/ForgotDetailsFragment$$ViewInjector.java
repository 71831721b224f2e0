/*
 * Binds ForgotDetailsFragment's only view. inject stores the forgotDtlURL view in forgotDetailsTxt
 * and forwards its clicks to forgotDetailsClick, and reset clears the field.
 */
package com.seltezo.jnj.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class ForgotDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.fragments.ForgotDetailsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgotDtlURL, "field 'forgotDetailsTxt' and method 'forgotDetailsClick'");
    target.forgotDetailsTxt = (CustomTextView) view;
    // The click handler captures target and ignores the clicked view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.forgotDetailsClick();
        }
      });
  }

  public static void reset(com.seltezo.jnj.fragments.ForgotDetailsFragment target) {
    target.forgotDetailsTxt = null;
  }
}
