/*
 * Binds CertificateFragment's view fields to the views of an inflated layout and clears them
 * again. inject looks up each id with the finder, casts the result to the field's type and stores
 * it on the target. The certSendMail view also gets a click listener that calls target.sendEmail.
 * reset sets the same nine fields to null so the fragment no longer refers to those views.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.seltezo.jnj.views.ExpandableGridView;
import com.draledor.cet.R;

public class CertificateFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CertificateFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.certDateCompValue, "field 'compDate'");
    // If the layout puts a view of another type under this id, the cast throws ClassCastException.
    target.compDate = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.certificateGrid, "field 'courseCompetenciesGrid'");
    target.courseCompetenciesGrid = (ExpandableGridView) view;
    view = finder.findRequiredView(source, R.id.certContent, "field 'certContent'");
    target.certContent = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.certificateQualView, "field 'certificateQualView'");
    target.certificateQualView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.certCrefValue, "field 'crefValue'");
    target.crefValue = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.layoutToCapture, "field 'captureScroll'");
    target.captureScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.certSendMail, "field 'sendMailImg' and method 'sendEmail'");
    target.sendMailImg = (ImageView) view;
    // target is declared final so this anonymous listener can capture it; the clicked view p0 is
    // ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.sendEmail();
        }
      });
    view = finder.findRequiredView(source, R.id.certCourseTitle, "field 'courseTitle'");
    target.courseTitle = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.certCETValue, "field 'cetPoints'");
    target.cetPoints = (CustomTextView) view;
  }

  public static void reset(CertificateFragment target) {
    target.compDate = null;
    target.courseCompetenciesGrid = null;
    target.certContent = null;
    target.certificateQualView = null;
    target.crefValue = null;
    target.captureScroll = null;
    target.sendMailImg = null;
    target.courseTitle = null;
    target.cetPoints = null;
  }
}
