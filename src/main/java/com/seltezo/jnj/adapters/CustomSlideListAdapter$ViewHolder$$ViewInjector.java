/*
 * Copies the slide menu row's image and title views into a CustomSlideListAdapter.ViewHolder by
 * view id, and reset nulls both fields again so the holder stops referring to those views.
 */
package com.seltezo.jnj.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draledor.cet.R;

public class CustomSlideListAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final CustomSlideListAdapter.ViewHolder target, Object source)
  {
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field in that error.
    View imageView = finder.findRequiredView(source, R.id.slideImage, "field 'slideImage'");
    target.slideImage = (ImageView)imageView;
    View titleView = finder.findRequiredView(source, R.id.slideTitle, "field 'slideTextView'");
    target.slideTextView = ((TextView)titleView);
  }

  public static void reset(CustomSlideListAdapter.ViewHolder target)
  {
    target.slideImage = null;
    target.slideTextView = null;
  }
}
