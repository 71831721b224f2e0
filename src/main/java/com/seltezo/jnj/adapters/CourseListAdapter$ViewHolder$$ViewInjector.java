/*
 * Binds each view field of CourseListAdapter.ViewHolder to the view with the matching id inside a
 * row, and clears those fields again. inject looks up each of the 27 ids in source through the
 * finder and casts the result to the field's declared type. reset sets the same 27 fields back to
 * null. Both methods touch exactly the same fields, so a field added to one must be added to the
 * other.
 */
package com.seltezo.jnj.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

/**
 * ButterKnife finds this class by the holder's class name plus the $$ViewInjector suffix. That is
 * how the ButterKnife.inject call in the ViewHolder constructor reaches inject here.
 */
public class CourseListAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row, and the finder resolves each id inside it. The lookups are
   * independent, so their order has no effect, but every one must succeed. findRequiredView fails
   * with an error naming the quoted field when the id is missing from the row layout, and a view
   * of another class fails its cast.
   */
  public static void inject(ButterKnife.Finder finder, final CourseListAdapter.ViewHolder target, Object source) {
    // Reused for every lookup; it only carries each found view to its cast.
    View view;
    view = finder.findRequiredView(source, R.id.courseImageID2, "field 'courseImgView2'");
    target.courseImgView2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseName3, "field 'courseNameTxtView3'");
    target.courseNameTxtView3 = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseName1, "field 'courseNameTxtView1'");
    target.courseNameTxtView1 = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseName6, "field 'courseNameTxtView6'");
    target.courseNameTxtView6 = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseImageID5, "field 'courseImgView5'");
    target.courseImgView5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseImageID1, "field 'courseImgView1'");
    target.courseImgView1 = (ImageView) view;
    // The progress bar is bound from the id courseCountID, not an id named after it, so a layout
    // change must keep that id on a ProgressBar.
    view = finder.findRequiredView(source, R.id.courseCountID, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.courseName4, "field 'courseNameTxtView4'");
    target.courseNameTxtView4 = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseCompletedImageID1, "field 'courseCompImgView1'");
    target.courseCompImgView1 = (ImageView) view;
    // The title is a CustomTextView like the six course names, so the layout must declare that
    // class at this id.
    view = finder.findRequiredView(source, R.id.courseTitleID, "field 'courseTitleTxtView'");
    target.courseTitleTxtView = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseImageID6, "field 'courseImgView6'");
    target.courseImgView6 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseCompletedImageID2, "field 'courseCompImgView2'");
    target.courseCompImgView2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseLL4, "field 'courseLL4'");
    target.courseLL4 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.courseName5, "field 'courseNameTxtView5'");
    target.courseNameTxtView5 = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseImageID4, "field 'courseImgView4'");
    target.courseImgView4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseCompletedImageID5, "field 'courseCompImgView5'");
    target.courseCompImgView5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseLL1, "field 'courseLL1'");
    target.courseLL1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.courseInfoId, "field 'courseInfoImgView'");
    target.courseInfoImgView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseCompletedImageID4, "field 'courseCompImgView4'");
    target.courseCompImgView4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseLL5, "field 'courseLL5'");
    target.courseLL5 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.courseLL6, "field 'courseLL6'");
    target.courseLL6 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.courseLL3, "field 'courseLL3'");
    target.courseLL3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.courseLL2, "field 'courseLL2'");
    target.courseLL2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.courseCompletedImageID6, "field 'courseCompImgView6'");
    target.courseCompImgView6 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseCompletedImageID3, "field 'courseCompImgView3'");
    target.courseCompImgView3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courseName2, "field 'courseNameTxtView2'");
    target.courseNameTxtView2 = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseImageID3, "field 'courseImgView3'");
    target.courseImgView3 = (ImageView) view;
  }

  /**
   * Drops the holder's references to all 27 views, so any field read after this gives null. It
   * takes the same field set as inject, nothing more.
   */
  public static void reset(CourseListAdapter.ViewHolder target) {
    target.courseImgView2 = null;
    target.courseNameTxtView3 = null;
    target.courseNameTxtView1 = null;
    target.courseNameTxtView6 = null;
    target.courseImgView5 = null;
    target.courseImgView1 = null;
    target.progressBar = null;
    target.courseNameTxtView4 = null;
    target.courseCompImgView1 = null;
    target.courseTitleTxtView = null;
    target.courseImgView6 = null;
    target.courseCompImgView2 = null;
    target.courseLL4 = null;
    target.courseNameTxtView5 = null;
    target.courseImgView4 = null;
    target.courseCompImgView5 = null;
    target.courseLL1 = null;
    target.courseInfoImgView = null;
    target.courseCompImgView4 = null;
    target.courseLL5 = null;
    target.courseLL6 = null;
    target.courseLL3 = null;
    target.courseLL2 = null;
    target.courseCompImgView6 = null;
    target.courseCompImgView3 = null;
    target.courseNameTxtView2 = null;
    target.courseImgView3 = null;
  }
}
