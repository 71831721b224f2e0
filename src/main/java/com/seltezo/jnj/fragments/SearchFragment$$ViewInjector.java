/*
 * Binds the search screen's six widgets from an inflated layout into SearchFragment fields and
 * wires the submit click and spinner selection to its handlers. reset drops the same six
 * references again.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.draledor.cet.R;

public class SearchFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with ButterKnife's error if its id is absent from source, so
   * a layout missing any of these ids stops injection at that point. Each cast assumes the widget
   * in the layout is the declared field type.
   */
  public static void inject(ButterKnife.Finder finder, final SearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchCompetencyGridViewID, "field 'searchCompetencyGridView'");
    target.searchCompetencyGridView = (com.seltezo.jnj.views.ExpandableGridView) view;
    view = finder.findRequiredView(source, R.id.searchSubmitBtnId, "field 'searchSubmitBtnView' and method 'submitSearch'");
    target.searchSubmitBtnView = (com.seltezo.jnj.views.CustomButtonView) view;
    // Any click on the view goes straight to target.submitSearch(), whatever its current
    // visibility.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.submitSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.serachTxtId, "field 'searchTxtView'");
    target.searchTxtView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.searchIndicatorText, "field 'searchIndicatorText'");
    target.searchIndicatorText = (com.seltezo.jnj.views.CustomTextView) view;
    view = finder.findRequiredView(source, R.id.searchIndicatorImgID, "field 'searchIndicatorImgView'");
    target.searchIndicatorImgView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.searchCompetencyViewID, "field 'searchCompetencyView' and method 'onItemSelected'");
    target.searchCompetencyView = (android.widget.Spinner) view;
    ((android.widget.AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(
          android.widget.AdapterView<?> p0, android.view.View p1, int p2, long p3) {
          target.onItemSelected(p0, p1, p2, p3);
        }
        // Clearing the spinner selection does nothing, so targetGroup keeps its last value.
        @Override public void onNothingSelected(
          android.widget.AdapterView<?> p0) {
        }
      });
  }

  /**
   * Nulls only the fields; the listeners set in inject stay attached to the views.
   */
  public static void reset(SearchFragment target) {
    target.searchCompetencyGridView = null;
    target.searchSubmitBtnView = null;
    target.searchTxtView = null;
    target.searchIndicatorText = null;
    target.searchIndicatorImgView = null;
    target.searchCompetencyView = null;
  }
}
