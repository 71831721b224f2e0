/*
 * Binds and clears the three footer link fields of CompletedCourseFragment. inject finds each link
 * in the source it receives, which CompletedCourseFragment passes as the footer view, and casts it
 * to TextView. reset sets the same three fields to null.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draledor.cet.R;

public class CompletedCourseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompletedCourseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linkCookiePolicy, "field 'footerCkePlcy'");
    target.footerCkePlcy = (TextView) view;
    view = finder.findRequiredView(source, R.id.linkPrivacyPolicy, "field 'footerPrvPlcy'");
    target.footerPrvPlcy = (TextView) view;
    view = finder.findRequiredView(source, R.id.linkLegalNotice, "field 'footerLglNtc'");
    target.footerLglNtc = (TextView) view;
  }

  public static void reset(CompletedCourseFragment target) {
    target.footerCkePlcy = null;
    target.footerPrvPlcy = null;
    target.footerLglNtc = null;
  }
}
