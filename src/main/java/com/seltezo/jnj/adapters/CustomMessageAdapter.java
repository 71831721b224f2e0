/*
 * Shows MessageModel rows with title, formatted date and description, reusing rows through a
 * ViewHolder kept in each row's tag. The adapter reads the caller's list directly, so that list's
 * size and contents drive getCount and getItem. setDataToView hides any field whose text is
 * missing.
 */
package com.seltezo.jnj.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.fragments.MainFragment;
import com.seltezo.jnj.http.models.MessageModel;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.ArrayList;

public class CustomMessageAdapter extends ArrayAdapter<MessageModel> implements
		AppConstants {

	private Context context;

	/**
	 * Held by reference, not copied; changes made by the caller show after notifyDataSetChanged.
	 */
	private ArrayList<MessageModel> list;

	/**
	 * Overwritten on each getView call and only meaningful within that call.
	 */
	ViewHolder holder;

	public CustomMessageAdapter(Context context, ArrayList<MessageModel> messageList) {
		// Passes 0 as resource id, since getView inflates its own layout.
		super(context, 0);
		this.context = context;
		this.list = messageList;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public MessageModel getItem(int position) {

		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = ((LayoutInflater) (context)
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fragment_messages_list, null);

			holder = new ViewHolder(convertView);

			convertView.setTag(holder);
		}else {

			holder = (ViewHolder) convertView.getTag();

		}

		String msgTitle = list.get(position).getSubject();
		String msgDate = list.get(position).getActivityDate();
		String msgContent = list.get(position).getDescription();

		setDataToView(msgTitle, holder.msgTitle);
		// The raw date goes through MainFragment.formateDate before the missing-text check in
		// setDataToView.
		setDataToView(MainFragment.formateDate(msgDate), holder.msgDate);
		setDataToView(msgContent, holder.msgContent);

		return convertView;
	}

	/**
	 * Treats null, "" and any casing of "null" such as "NULL" as missing and makes the view
	 * INVISIBLE, which keeps its space in the row.
	 */
	private void setDataToView(String strContent, CustomTextView textView) {

		if (strContent != null && !"".equals(strContent)
				&& !strContent.equalsIgnoreCase("null")) {

			textView.setText(strContent);
			// recycled rows may have been hidden before
			textView.setVisibility(View.VISIBLE);
		} else {

			textView.setVisibility(View.INVISIBLE);
		}

	}

	class ViewHolder {

		@InjectView(R.id.msgTitleTxtID)
		CustomTextView msgTitle;
		@InjectView(R.id.msgDateTxtID)
		CustomTextView msgDate;
		@InjectView(R.id.msgContentTxtID)
		CustomTextView msgContent;
		

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

}
