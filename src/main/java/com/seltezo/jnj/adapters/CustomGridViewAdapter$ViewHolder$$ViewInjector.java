/*
 * Binds CustomGridViewAdapter.ViewHolder's image and text fields from a cell view, failing through
 * findRequiredView if either id is missing, and reset sets both back to null. The description
 * strings name the fields in that failure message.
 */
package com.seltezo.jnj.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class CustomGridViewAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.adapters.CustomGridViewAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.compTextView, "field 'compTextView'");
    target.compTextView = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.compImageView, "field 'compImage'");
    target.compImage = (ImageView) view;
  }

  public static void reset(com.seltezo.jnj.adapters.CustomGridViewAdapter.ViewHolder target) {
    target.compTextView = null;
    target.compImage = null;
  }
}
