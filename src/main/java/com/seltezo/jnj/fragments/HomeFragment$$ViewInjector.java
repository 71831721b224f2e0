/*
 * Binds HomeFragment's three footer links. inject looks up the privacy, cookie and legal-notice
 * text views by id in source and stores them on target, and reset nulls them again.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draledor.cet.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.fragments.HomeFragment target, Object source) {
    View view;
    // HomeFragment passes its footer view as source, so these ids are looked up inside the footer
    // layout.
    view = finder.findRequiredView(source, R.id.linkPrivacyPolicy, "field 'footerPrvPlcy'");
    target.footerPrvPlcy = (TextView) view;
    view = finder.findRequiredView(source, R.id.linkCookiePolicy, "field 'footerCkePlcy'");
    target.footerCkePlcy = (TextView) view;
    view = finder.findRequiredView(source, R.id.linkLegalNotice, "field 'footerLglNtc'");
    target.footerLglNtc = (TextView) view;
  }

  public static void reset(com.seltezo.jnj.fragments.HomeFragment target) {
    target.footerPrvPlcy = null;
    target.footerCkePlcy = null;
    target.footerLglNtc = null;
  }
}
