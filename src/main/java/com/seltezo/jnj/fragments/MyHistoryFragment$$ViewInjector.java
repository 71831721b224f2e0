/*
 * Binds the five views that MyHistoryFragment reads from its inflated layout, and releases them
 * again. inject looks up each view by resource id through the ButterKnife finder, casts it to the
 * field's type and assigns it. reset sets the same fields back to null. Each quoted field name
 * only labels the error raised when a required view is absent.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class MyHistoryFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, MyHistoryFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.myHisGenCompView, "field 'myHisGenCompView'");
        target.myHisGenCompView = (LinearLayout) view;
        // The myHisPointsContent id is bound to the myHisTextCompleted field, not to a field named
        // after the id.
        view = finder.findRequiredView(source, R.id.myHisPointsContent, "field 'myHisTextCompleted'");
        target.myHisTextCompleted = (CustomTextView) view;
        view = finder.findRequiredView(source, R.id.myHisSplCompView, "field 'myHisSplCompView'");
        target.myHisSplCompView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.myHisCoursesCompList, "field 'coursesCompletedList'");
        target.coursesCompletedList = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.myHisPointsValue, "field 'myHisPointsValue'");
        target.myHisPointsValue = (TextView) view;
    }

    public static void reset(MyHistoryFragment target) {
        target.myHisGenCompView = null;
        target.myHisTextCompleted = null;
        target.myHisSplCompView = null;
        target.coursesCompletedList = null;
        target.myHisPointsValue = null;
    }
}
