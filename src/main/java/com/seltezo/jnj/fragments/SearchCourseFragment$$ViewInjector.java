/*
 * Binds SearchCourseFragment's title layout and its two header text views from the inflated
 * layout; reset sets all three fields back to null.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class SearchCourseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.seltezo.jnj.fragments.SearchCourseFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.searchResTitleLayout, "field 'titleLayout'");
    target.titleLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.innerCompAndKeyword, "field 'innerCompAndKeyword'");
    target.innerCompAndKeyword = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.innerTitleView, "field 'innerTitleTextView'");
    target.innerTitleTextView = (CustomTextView) view;
  }

  /**
   * Drops the view references so the fragment no longer holds views from a destroyed layout.
   */
  public static void reset(com.seltezo.jnj.fragments.SearchCourseFragment target) {
    target.titleLayout = null;
    target.innerCompAndKeyword = null;
    target.innerTitleTextView = null;
  }
}
