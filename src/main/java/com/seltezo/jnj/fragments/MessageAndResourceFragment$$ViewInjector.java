/*
 * Binds the message screen's title and content text fields to their views, and `reset` sets both
 * back to null.
 */
package com.seltezo.jnj.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class MessageAndResourceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.seltezo.jnj.fragments.MessageAndResourceFragment target, Object source) {
    View view;
    // `findRequiredView` fails with the description if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.msgTitleContentView, "field 'titleContentTxtView'");
    target.titleContentTxtView = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.msgTitleView, "field 'titleTxtView'");
    target.titleTxtView = (CustomTextView) view;
  }

  public static void reset(com.seltezo.jnj.fragments.MessageAndResourceFragment target) {
    target.titleContentTxtView = null;
    target.titleTxtView = null;
  }
}
