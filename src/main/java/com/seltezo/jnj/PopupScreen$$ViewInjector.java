/*
 * Binds PopupScreen's three view fields to views found in the given source and wires two click
 * listeners that call back into the activity; reset clears the same fields again. findRequiredView
 * fails when an id is missing from the layout, and the description string names the field and
 * method in that failure, so inject must run after the layout is set.
 */
package com.seltezo.jnj;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class PopupScreen$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.PopupScreen target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.continue_imageView_Button, "field 'continue_imageView_Button' and method 'continue_imageView_Button'");
    target.continue_imageView_Button = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.continue_imageView_Button();
        }
      });
    view = finder.findRequiredView(source, R.id.content_TextView, "field 'content_TextView'");
    target.content_TextView = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.title_imageView, "field 'title_imageView' and method 'redirecturl_ImageView'");
    target.title_imageView = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.redirecturl_ImageView();
        }
      });
  }

  /**
   * Nulls only the fields inject set; the listeners already attached to the views are left in
   * place.
   */
  public static void reset(com.seltezo.jnj.PopupScreen target) {
    target.continue_imageView_Button = null;
    target.content_TextView = null;
    target.title_imageView = null;
  }
}
