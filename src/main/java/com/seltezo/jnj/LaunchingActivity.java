/*
 * Main screen: sets the slide-pane layout and title bar, shows the cookie policy dialog after
 * first-launch setup, and places a HomeTabFragment in the content frame. It registers
 * courseReceiver for courseUpdateIntentId in onResume and unregisters it in onDestroy.
 */
package com.seltezo.jnj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.seltezo.jnj.fragments.HomeTabFragment;
import com.seltezo.jnj.http.util.AppData;
import com.draledor.cet.R;

public class LaunchingActivity extends MainFragmentActivity implements View.OnClickListener {

	protected BroadcastReceiver courseReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_slide_pane);
		setTitlebar(true, false, true);
		
		// IS_FIRST_LAUNCH is written by GOCApplication during database setup; removing it before
		// showing the dialog limits the dialog to one appearance per setup, and an absent key
		// defaults to false.
		if (GOCApplication.getAppSharedPref().getBoolean(IS_FIRST_LAUNCH, false)) {
			GOCApplication.getAppSharedPref().edit().remove(IS_FIRST_LAUNCH).commit();
			AppData.alertDialogCookie(getString(R.string.cookies_policy), getString(R.string.cookies_policy_desc), this);
		}
		
		/* Adding default fragment on screen */
		HomeTabFragment homeTabFragment = new HomeTabFragment();
		addToStack(homeTabFragment);
		attachFragmentToView(R.id.content_frame, homeTabFragment);
	}

	@Override
	public void addToStack(Fragment fragment) {
		super.addToStack(fragment);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Register receivers
		registerReceiver(courseReceiver, new IntentFilter(courseUpdateIntentId));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(courseReceiver != null) {
			unregisterReceiver(courseReceiver);
		}
	}
}
