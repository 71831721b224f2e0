/*
 * Lists ResourcePDFModel items with one text line each, showing getResourceContent or leaving the
 * line blank when that text is missing. Rows are recycled through a ViewHolder in each view's tag,
 * and the count and items come straight from the list passed to the constructor.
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
import com.seltezo.jnj.models.ResourcePDFModel;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.ArrayList;

public class CustomResourcePdfAdapter extends ArrayAdapter<ResourcePDFModel>
		implements AppConstants {

	private Context context;

	/**
	 * The same list object the caller passed, not a copy.
	 */
	private ArrayList<ResourcePDFModel> list;

	ViewHolder holder;

	public CustomResourcePdfAdapter(Context context,
			ArrayList<ResourcePDFModel> messageList) {
		// Resource id 0 is unused because getView inflates fragment_resourse_list itself.
		super(context, 0);
		this.context = context;
		this.list = messageList;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public ResourcePDFModel getItem(int position) {

		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = ((LayoutInflater) (context)
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.fragment_resourse_list, null);

			holder = new ViewHolder(convertView);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// Each item's resource content is the only text shown in its row.
		String msgContent = list.get(position).getResourceContent();

		setDataToView(msgContent, holder.resContentTxtView);

		return convertView;
	}

	/**
	 * null, "" or "null" in any case hides the text with INVISIBLE, keeping the row height; any
	 * other text is set and shown.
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

		@InjectView(R.id.resContentTxtID)
		CustomTextView resContentTxtView;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

}
