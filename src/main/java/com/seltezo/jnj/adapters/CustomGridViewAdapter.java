/*
 * Fills grid cells from a list of Drawables, each set as the background of the cell's image view,
 * with an optional caption taken from stringValues at the same index. A boolean array, when given,
 * decides for each position whether a cell is enabled. Views are recycled through a ViewHolder
 * stored in each cell's tag.
 */
package com.seltezo.jnj.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter<Object> implements AppConstants{

	Context context;
	String[] stringValues;
	int[] imageValues;
	/**
	 * Starts empty; only the two constructors taking an ArrayList replace it, and getCount reads
	 * only this list, so the array-only constructors report zero items.
	 */
	ArrayList<Object> list = new ArrayList<Object>();
	/**
	 * Indexed by position in isEnabled, so it needs an entry for every item in list.
	 */
	boolean[] completedCourses;
	
	public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Object> list) {

		// super gets no items; the count and items come from list instead.
		super(context, layoutResourceId);

		this.context = context;
		this.list = list;
	}

	public CustomGridViewAdapter(Context context, int layoutResourceId, int[] imageItems) {

		super(context, layoutResourceId); 

		this.context = context;
		this.imageValues = imageItems;
	}
	
	public CustomGridViewAdapter(Context context, int layoutResourceId, String[] stringItems, int[] imageItems) {

		super(context, layoutResourceId); 

		this.context = context;
		this.imageValues = imageItems;
		this.stringValues = stringItems;
	}
	
	public CustomGridViewAdapter(Context context,
			int textViewResourceId,boolean[] completedCourses,
			ArrayList<Object> objects) {
		super(context, textViewResourceId);
		this.context = context;
		this.completedCourses = completedCourses;
		this.list = objects;
	}
	
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	ViewHolder holder;
	/**
	 * Read once when the adapter is built; it picks the background setter in getView.
	 */
	int sdk = android.os.Build.VERSION.SDK_INT;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.course_competencies_item_layout, null);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// setBackground exists only from Jelly Bean (API 16), so older versions use
		// setBackgroundDrawable; each list item must be a Drawable or the cast throws.
		if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN)
			holder.compImage.setBackgroundDrawable((Drawable) list
					.get(position));
		else
			holder.compImage.setBackground((Drawable) list.get(position));
	
		// stringValues must be at least as long as list; an empty array sets no text and leaves
		// whatever a recycled cell held, while null hides the caption with GONE.
		if (stringValues != null) {

			if (stringValues.length > 0)
				holder.compTextView.setText(stringValues[position]);

		} else {

			holder.compTextView.setVisibility(View.GONE);
		}
		
		if(completedCourses != null) {
			
			isEnabled(position);
		}
		
		return convertView;

	}

	class ViewHolder {

		public String userID;
		@InjectView(R.id.compImageView)
		public ImageView compImage;
		@InjectView(R.id.compTextView)
		public CustomTextView compTextView;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * Returning false makes the list view ask isEnabled for each position.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Without completedCourses every position is enabled; with it, position 2 is enabled only when
	 * completedCourses[2] is true.
	 */
	@Override
	public boolean isEnabled(int position) {
		boolean isEnable = true;
		if(completedCourses != null){
			if(completedCourses[position])
			{
				isEnable = true;
			}else
			{
				isEnable = false;
			}
		}
		
		return isEnable;
	}

}
