/*
 * Screen that shows either messages or resources, chosen by `launchType`. `getInstance` stores the
 * title and type in the fields and in the arguments bundle, and `onCreateView` reads them back
 * from the arguments. For messages, `onActivityCreated` records the web service choice, shows a
 * text with two tappable site links and requests notification messages. For resources, it hides
 * that text and records the other choice. The static `updateCETMessageAdapter` fills the shared
 * static list view from `messagesArrayList` and dismisses the spinner.
 */
package com.seltezo.jnj.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.adapters.CustomMessageAdapter;
import com.seltezo.jnj.http.util.AppData;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

public class MessageAndResourceFragment extends MainFragment {
	@InjectView(R.id.msgTitleView)
	CustomTextView titleTxtView;
	@InjectView(R.id.msgTitleContentView)
	CustomTextView titleContentTxtView;
	/**
	 * Static so the static `updateCETMessageAdapter` can reach it. It holds the list from the most
	 * recent `onCreateView`.
	 */
	static ListView msgListView;
	public int launchType;
	public String pageTitle;

	public static MessageAndResourceFragment getInstance(String pageTitle, int launchType){
		MessageAndResourceFragment messageAndResourceFragment=new MessageAndResourceFragment();
		messageAndResourceFragment.launchType=launchType;
		messageAndResourceFragment.pageTitle=pageTitle;
		Bundle pageBundle = new Bundle();
		pageBundle.putString("page_title", pageTitle);
		pageBundle.putInt("launch_type", launchType);
		messageAndResourceFragment.setArguments(pageBundle);
		return messageAndResourceFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MainFragmentActivity.setHiddenBackBtn(true);
		View msgView = inflater.inflate(R.layout.fragment_message_layout, container, false);
		ButterKnife.inject(this, msgView);
		// Arguments survive when the system recreates the fragment through its no-argument
		// constructor, so they are read here rather than trusting the fields.
		pageTitle = getArguments().getString("page_title");
		launchType = getArguments().getInt("launch_type");
		
		titleTxtView.setVisibility(View.VISIBLE);
		if (pageTitle != null) {
			titleTxtView.setText(pageTitle);
		}
		msgListView = (ListView) msgView.findViewById(R.id.msgListId);
		return msgView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (launchType == FRAGMENT_MESSAGE) {
			mPref.edit().putInt("WEBSERVICE_NAME", WEBSERVICE_MESSAGES).commit();
			titleContentTxtView.setVisibility(View.VISIBLE);
			// Text layout: contents + " " + first site + " " + "and" text + " " + second site. The
			// span offsets below depend on this exact spacing.
			Spannable spannableTxt = Spannable.Factory.getInstance().newSpannable(
					getString(R.string.message_event_contents) +" "+ "www.lensinfo.example" + " "
							+ getString(R.string.message_event_and) + " " + "www.opticstraining.example");
			spannableTxt.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					showURLInBrowser("https://www.lensinfo.example");
				}
			}, getString(R.string.message_event_contents).length() + 1,
					getString(R.string.message_event_contents).length() + "www.lensinfo.example".length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableTxt.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					showURLInBrowser("https://www.opticstraining.example");
				}
			}, getString(R.string.message_event_contents).length() + 1 + "www.lensinfo.example".length() + 1
					+ getString(R.string.message_event_and).length() + 1,
					getString(R.string.message_event_contents).length() + 1 + "www.lensinfo.example".length() + 1
							+ getString(R.string.message_event_and).length() + 1 + "www.opticstraining.example".length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleContentTxtView.setText(spannableTxt);
			// `ClickableSpan` taps are only delivered when the text view uses
			// `LinkMovementMethod`.
			titleContentTxtView.setMovementMethod(LinkMovementMethod.getInstance());

			getCETNotificationMessages();

		} else if (launchType == FRAGMENT_RESOURCE) {
			titleContentTxtView.setVisibility(View.GONE);

			mPref.edit().putInt("WEBSERVICE_NAME", WEBSERVICE_RESOURCES).commit();

		}

	}
	
	/**
	 * The adapter is only replaced when the list has items, but the spinner is dismissed either
	 * way. `msgListView` must already have been set by `onCreateView`.
	 */
	public static void updateCETMessageAdapter() {
		if (messagesArrayList != null && messagesArrayList.size() > 0) {
			CustomMessageAdapter msgListAdapter = new CustomMessageAdapter(appGeneralPropListener.getSelfContext(), messagesArrayList);
			msgListView.setAdapter(msgListAdapter);
			msgListAdapter.notifyDataSetChanged();
		}
		AppData.dismisssSpinnerDialog();
	}
}
