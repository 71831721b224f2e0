/*
 * Binds CustomResourcePdfAdapter.ViewHolder's single text field from a row view by
 * resContentTxtID, failing through findRequiredView if the id is absent; reset clears it.
 */
package com.seltezo.jnj.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class CustomResourcePdfAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.adapters.CustomResourcePdfAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resContentTxtID, "field 'resContentTxtView'");
    target.resContentTxtView = (CustomTextView) view;
  }

  public static void reset(com.seltezo.jnj.adapters.CustomResourcePdfAdapter.ViewHolder target) {
    target.resContentTxtView = null;
  }
}
