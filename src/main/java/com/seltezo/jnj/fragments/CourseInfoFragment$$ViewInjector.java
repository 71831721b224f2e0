/*
 * Binds the views of a CourseInfoFragment. inject looks up each required view in source by its
 * resource id, casts it to the field's type and stores it on target. It also routes clicks on the
 * login/register button to target.loginRegisterClick. reset nulls the same seven fields, so the
 * fragment holds no views once its layout is gone, and is meant to follow inject.
 */
package com.seltezo.jnj.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomButtonView;
import com.seltezo.jnj.views.CustomTextView;
import com.seltezo.jnj.views.ExpandableGridView;
import com.draledor.cet.R;

public class CourseInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.fragments.CourseInfoFragment target, Object source) {
    View view;
    // The quoted text only describes the field, and method where one is bound, that the lookup is
    // for, so a failing lookup can name it.
    view = finder.findRequiredView(source, R.id.courseCompetenciesGrid, "field 'courceCompetenciesGrid'");
    target.courceCompetenciesGrid = (ExpandableGridView) view;
    view = finder.findRequiredView(source, R.id.compendensiesTitleID, "field 'compendensiesTitleView'");
    target.compendensiesTitleView = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseTargetValue, "field 'targetGrpValue'");
    target.targetGrpValue = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.horizonLineId, "field 'horizontalLine'");
    // horizontalLine is declared as a plain View, so it is stored without a cast.
    target.horizontalLine = view;
    view = finder.findRequiredView(source, R.id.loginRegBtn, "field 'loginRegBtn' and method 'loginRegisterClick'");
    target.loginRegBtn = (CustomButtonView) view;
    // The listener captures target, which is why the parameter is final, and ignores the clicked
    // view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.loginRegisterClick();
        }
      });
    view = finder.findRequiredView(source, R.id.courseUvContent, "field 'competenciesCourseDesc'");
    target.competenciesCourseDesc = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.courseCETValue, "field 'cetPointsValue'");
    target.cetPointsValue = (CustomTextView) view;
  }

  public static void reset(com.seltezo.jnj.fragments.CourseInfoFragment target) {
    target.courceCompetenciesGrid = null;
    target.compendensiesTitleView = null;
    target.targetGrpValue = null;
    target.horizontalLine = null;
    target.loginRegBtn = null;
    target.competenciesCourseDesc = null;
    target.cetPointsValue = null;
  }
}
