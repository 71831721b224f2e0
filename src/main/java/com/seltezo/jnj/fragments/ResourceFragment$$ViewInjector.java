/*
 * Binds ResourceFragment's title text view and list view from the inflated layout and forwards
 * list item clicks to the fragment's onItemClick; reset drops both view references.
 */
package com.seltezo.jnj.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class ResourceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltezo.jnj.fragments.ResourceFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.msgTitleView, "field 'titleTxtView'");
    target.titleTxtView = (CustomTextView) view;
    view = finder.findRequiredView(source, R.id.msgListId, "field 'msgListView' and method 'onItemClick'");
    target.msgListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Passes the click through unchanged, so the fragment reads the item through p0's
          // adapter.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * After this the fragment holds no references to the old views.
   */
  public static void reset(com.seltezo.jnj.fragments.ResourceFragment target) {
    target.titleTxtView = null;
    target.msgListView = null;
  }
}
