/*
 * Binds the three text fields of CustomMessageAdapter.ViewHolder from a row view by id, with
 * findRequiredView failing on a missing id and using the description to name the field; reset
 * nulls all three. The casts require each id to map to a CustomTextView in the row layout.
 */
package com.seltezo.jnj.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class CustomMessageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.adapters.CustomMessageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msgContentTxtID, "field 'msgContent'");
    target.msgContent = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.msgDateTxtID, "field 'msgDate'");
    target.msgDate = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.msgTitleTxtID, "field 'msgTitle'");
    target.msgTitle = (CustomTextView) view;
  }

  public static void reset(com.seltezo.jnj.adapters.CustomMessageAdapter.ViewHolder target) {
    target.msgContent = null;
    target.msgDate = null;
    target.msgTitle = null;
  }
}
