/*
 * Runs a course search screen where the user picks a target group from a spinner, can mark
 * competency tiles in a grid, and can type free text before submitting. Picking a group fills the
 * grid with that group's images and rebuilds arrays indexed by tile position: selections holds
 * each tile's toggle state, and competenciesNamesList holds the chosen competency names, with ""
 * for tiles not chosen. submitSearch joins the non-empty names with semicolons and passes the
 * group, names and text to getSearchedCourses. The submit button's visibility follows both the
 * spinner and the text field, through onItemSelected and the TextWatcher callbacks.
 */
package com.seltezo.jnj.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.views.CustomButtonView;
import com.seltezo.jnj.views.CustomTextView;
import com.seltezo.jnj.views.ExpandableGridView;
import com.draledor.cet.R;

import java.util.ArrayList;

public class SearchFragment extends MainFragment implements TextWatcher
{
	public String title;
	/**
	 * Stores the title in a plain field, not in the fragment's arguments bundle.
	 */
	public static SearchFragment getInstance(String title)
	{
		SearchFragment searchFragment = new SearchFragment();
		searchFragment.title = title;
		return searchFragment;
	}
	
	@InjectView(R.id.searchCompetencyGridViewID) ExpandableGridView searchCompetencyGridView;
	@InjectView(R.id.searchSubmitBtnId) CustomButtonView searchSubmitBtnView;
	@InjectView(R.id.serachTxtId) EditText searchTxtView;
	@InjectView(R.id.searchIndicatorText) CustomTextView searchIndicatorText;
	@InjectView(R.id.searchIndicatorImgID) ImageView searchIndicatorImgView;
	@InjectView(R.id.searchCompetencyViewID) Spinner searchCompetencyView; 
	
	
	/**
	 * Text of the last spinner item reported, and null until the spinner first reports a
	 * selection. It is compared with the hint string to decide the button's visibility.
	 */
	String targetGroup;
	private ArrayList<Object> competenciesImageList = null;
	ArrayList<Object> completedCourses = null;
	/**
	 * Runs parallel to the grid tiles: index i is true while tile i is marked. It is rebuilt each
	 * time a group with tiles is picked.
	 */
	boolean [] selections;
	int sdk = android.os.Build.VERSION.SDK_INT;
	/**
	 * Holds one entry per tile: "" when the tile is not chosen, otherwise the name set by
	 * getSelectedCompetencies. It becomes null after the hint is picked, and submitSearch treats
	 * null as no competencies.
	 */
	String [] competenciesNamesList;
	StringBuilder competenciesValue;
	String searchETValue ;
	StringBuilder valuesToPass;
	boolean isHistory = false;
	String[] searchCompetencyList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps the fields above across configuration changes, while
		// onCreateView re-binds the views each time.
		setRetainInstance(true);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_page, container,false);
		
		// isHistory is passed to getAllCompetencies, and this screen always asks with false.
		isHistory = false;
		MainFragmentActivity.setHiddenBackBtn(true);
		
		ButterKnife.inject(this,view);
		
		// This must follow inject, because searchTxtView is null until bound.
		searchTxtView.addTextChangedListener(this);
		
		// The button starts hidden until a group or some text is present.
		setSubmitButtonVisiblility(false);
		
		return view;
	}
	
	private void setSubmitButtonVisiblility(boolean flag) 
	{
		if(flag)
		{
			searchSubmitBtnView.setVisibility(View.VISIBLE);
		}
		else
		{
			searchSubmitBtnView.setVisibility(View.GONE);
		}

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		searchCompetencyList = getResources().getStringArray(R.array.search_competency_list);
		
		//Adapter for spinner
		SearchCompetencyAdapter searchCompetencyAdapter = new SearchCompetencyAdapter(getActivity(), R.layout.custom_spinner_row, searchCompetencyList, getString(R.string.search_select_competency));
		// The hint passed to this adapter is the same string resource that onItemSelected compares
		// against.
		searchCompetencyView.setAdapter(searchCompetencyAdapter);

		//button selector for background color change
		onSelectorListner(searchSubmitBtnView, R.drawable.ic_submit_btn, 125, Color.GRAY);

	}	
	
	
	/*
	 * Selected Event Handler for Competency
	 */
	@OnItemSelected(R.id.searchCompetencyViewID) 
	public void onItemSelected(AdapterView<?> spinner, View v, final int position, long id) 
	{
		// The text comes from SearchCompetencyAdapter.getItem, which is the string array entry at
		// that position.
		String compendensiesTargetGrpName = spinner.getAdapter().getItem(position).toString();
		
		targetGroup = compendensiesTargetGrpName;
		
		// A trimmed, case-insensitive match with the hint means no real group is chosen.
		if (!targetGroup.trim().equalsIgnoreCase(getString(R.string.search_select_competency))) 
		{
			setSubmitButtonVisiblility(true);

			competenciesImageList = new ArrayList<Object>();
			completedCourses= new ArrayList<Object>();

			// The list returned here is the one used afterwards. RETURNASIMAGE asks for entries
			// that the grid adapter later casts to Drawable.
			competenciesImageList = getAllCompetencies(targetGroup, competenciesImageList, completedCourses, RETURNASIMAGE, isHistory);
			
			int imageListSize = competenciesImageList.size();
			competenciesNamesList = new String[imageListSize]; 

			// Example: four images give competenciesNamesList ["","","",""] and append four true
			// values to completedCourses.
			for (int i = 0; i < imageListSize; i++)
			{
				completedCourses.add(true);
				competenciesNamesList[i] = "";
			}

			// Show the competency grid
			if (competenciesImageList != null&& !competenciesImageList.isEmpty()) 
			{
				CustomGridViewAdapterSearch customGridadapter = new CustomGridViewAdapterSearch(getActivity(),R.layout.course_competencies_item_layout,competenciesImageList);
				searchIndicatorImgView.setVisibility(View.GONE);
				searchIndicatorText.setVisibility(View.GONE);
				searchCompetencyGridView.setVisibility(View.VISIBLE);
				searchCompetencyGridView.setAdapter(customGridadapter);
				searchCompetencyGridView.setExpanded(true);
				customGridadapter.notifyDataSetChanged();
				// array holds on to the checked status of the grid items
				selections = new boolean[competenciesImageList.size()];
			}
			// The listener is replaced on every group change. It reads targetGroup, selections and
			// competenciesNamesList when the click happens, so it always uses the current group's
			// arrays.
			searchCompetencyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@SuppressLint("NewApi")
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,final int position, long id)
				{
					if(selections[position] != true)
					{
						// setBackground needs API 16, so older devices get the deprecated
						// setBackgroundDrawable with the same drawable.
						if(sdk<Build.VERSION_CODES.JELLY_BEAN)
						{
							searchCompetencyGridView.getChildAt(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.grid_selector));
						}
						else
						{
							searchCompetencyGridView.getChildAt(position).setBackground(getResources().getDrawable(R.drawable.grid_selector));
						}
						selections[position] = true;
						// This copies the name at the same index, so each group's string array
						// must list names in the same order as its images.
						getSelectedCompetencies(targetGroup, position);
					}
					else
					{
						// Resource 0 removes the background.
						searchCompetencyGridView.getChildAt(position).setBackgroundResource(0);
						selections[position] = false;
						competenciesNamesList[position] = "";
					}
				}
			});
			
		}
		else
		{
			// Text alone still allows a search, so the button stays visible when the field has
			// text.
			if(searchTxtView.getText().toString().equalsIgnoreCase(""))
			{
				setSubmitButtonVisiblility(false);
			}
			searchIndicatorImgView.setVisibility(View.VISIBLE);
			searchIndicatorText.setVisibility(View.VISIBLE);
			searchCompetencyGridView.setVisibility(View.GONE);
			// the hidden grid's selections are no longer part of the search
			competenciesNamesList = null;
		}
	}
	
	/*
	 * Get selected Competencies name in an array
	 */
	protected void getSelectedCompetencies(String compendensiesTargetGrpName, int position) 
	{
		/* string arrays content for competencies*/
		String[] competenciesStrArray = null;
		
		// The match is trimmed and case-insensitive. If no group matches, the entry stays "", and
		// submitSearch skips that tile.
		if(compendensiesTargetGrpName.trim().equalsIgnoreCase(OPTOMETRISTS))
		{
			competenciesStrArray = appGeneralPropListener.getSelfContext().getResources().getStringArray(R.array.str_array_optometrists);
			competenciesNamesList[position] = competenciesStrArray[position];
		}
		else if(compendensiesTargetGrpName.trim().equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS) || compendensiesTargetGrpName.trim().equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS_WEBSERVICE))
		{			
			competenciesStrArray = appGeneralPropListener.getSelfContext().getResources().getStringArray(R.array.str_array_therapeutic_optometrists);
			competenciesNamesList[position] = competenciesStrArray[position];
		}
		else if(compendensiesTargetGrpName.trim().equalsIgnoreCase(CONTACT_LENS_OPTICIANS))
		{
			competenciesStrArray = appGeneralPropListener.getSelfContext().getResources().getStringArray(R.array.str_array_contact_lens);
			competenciesNamesList[position] = competenciesStrArray[position];
		}
		else if(compendensiesTargetGrpName.trim().equalsIgnoreCase(DISPENSING_OPTICIANS))
		{
			competenciesStrArray = appGeneralPropListener.getSelfContext().getResources().getStringArray(R.array.str_array_dispensing_opticians);
			competenciesNamesList[position] = competenciesStrArray[position];
		}
	}
	
	@OnClick(R.id.searchSubmitBtnId) void submitSearch()
	{
		// The builder is rebuilt on each submit, so names from an earlier search are not carried
		// over.
		competenciesValue = new StringBuilder();
		
		if(competenciesNamesList != null)
		{
			for(int i=0; i<competenciesNamesList.length;i++)
			{
				if(!competenciesNamesList[i].equalsIgnoreCase(""))
				{
					competenciesValue.append(competenciesNamesList[i].toString());
					competenciesValue.append(";");
				}
			}
		}
		
		// String.split drops trailing empty strings. Names ["A","","B"] build "A;B;", which splits
		// into two parts. One name "A" builds "A;", giving ["A"]. No names build "", which splits
		// into [""].
		String[] comPetencyParts = competenciesValue.toString().split(";");
		
		searchETValue = searchTxtView.getText().toString();
		
 		// One part, including the no-selection case, is passed as is ("A" or ""). Otherwise the
 		// final ';' is cut off, so "A;B;" is passed as "A;B".
 		if(comPetencyParts.length==1)
		{
			System.out.println(targetGroup+" "+comPetencyParts[0].toString()+" "+searchETValue);
			getSearchedCourses(targetGroup, comPetencyParts[0].toString(), searchETValue, true);
		}
		else
		{
			String formattedStr = competenciesValue.toString().substring(0, competenciesValue.toString().length()-1);
			System.out.println(targetGroup+" "+formattedStr+" "+searchETValue);
			getSearchedCourses(targetGroup,formattedStr,searchETValue, true);
		}
	}

	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// This hides the button at the start of every edit, and onTextChanged then sets the final
		// state.
		setSubmitButtonVisiblility(false);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		// Hidden only when the text is empty and the spinner still shows the hint, or has not reported yet.
		if(searchTxtView.getText().toString().equalsIgnoreCase("") && (targetGroup == null || targetGroup.equalsIgnoreCase(getString(R.string.search_select_competency))))
		{
			setSubmitButtonVisiblility(false);
		}
		else
		{
			setSubmitButtonVisiblility(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// This applies the same rule as onTextChanged again once the edit has finished.
		if(searchTxtView.getText().toString().equalsIgnoreCase("") && (targetGroup == null || targetGroup.equalsIgnoreCase(getString(R.string.search_select_competency))))
		{
			setSubmitButtonVisiblility(false);
		}
		else
		{
			setSubmitButtonVisiblility(true);
		}
	}
	
	/**
	 * Grid adapter for the competency tiles. Every constructor calls super without objects, so
	 * ArrayAdapter's own store stays empty, and getCount and getItem read list instead.
	 */
	public class CustomGridViewAdapterSearch extends  ArrayAdapter<Object> implements AppConstants
	{
		Context context;
		ArrayList<Object> list = new ArrayList<Object>();
		ArrayList<Object> completedCoursesList = new ArrayList<Object>();
		int []imageValues;
		String[] stringValues;

		int sdk = android.os.Build.VERSION.SDK_INT;

		/**
		 * onItemSelected uses this constructor, with the Drawable list from getAllCompetencies.
		 */
		public CustomGridViewAdapterSearch(Context context, int resource, ArrayList<Object> objects) {
			super(context, resource);
			this.context = context;
			list = objects;
		}

		public CustomGridViewAdapterSearch(Context context, int resource, ArrayList<Object> completedCoursesList, ArrayList<Object> completedCoursesCountList) {
			super(context, resource);
			this.context = context;
			this.completedCoursesList = completedCoursesList;
			list = completedCoursesCountList;
		}

		/**
		 * With this constructor and the next, list keeps its empty initial value, so getCount
		 * returns 0.
		 */
		public CustomGridViewAdapterSearch(Context context, int textViewResourceId, int[] imageValues) {
			super(context, textViewResourceId);
			this.context = context;
			this.imageValues = imageValues;			
		}
		public CustomGridViewAdapterSearch(Context context, int textViewResourceId, String[] stringValues, int[] imageValues) {
			super(context, textViewResourceId);
			this.context = context;
			this.imageValues = imageValues;
			this.stringValues = stringValues;			
		}

		public CustomGridViewAdapterSearch(Context context, int textViewResourceId,boolean[] completedBooleanValues, ArrayList<Object> completedCoursesCountList) 
		{
			super(context, textViewResourceId);
			this.context = context;
			this.list = completedCoursesCountList;				
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return this.list.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder viewHolder = null;
			View view = convertView;
			// A new cell wraps the inflated item in a CheckableLayout and keeps its ViewHolder in
			// the tag. A recycled cell reuses both.
			if(convertView == null) 
			{
				viewHolder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View itemView = inflater.inflate(R.layout.course_competencies_item_layout, null);
				viewHolder.compImage = (ImageView)itemView.findViewById(R.id.compImageView);
				viewHolder.compTextView = (CustomTextView) itemView.findViewById(R.id.compTextView);
				view = new CheckableLayout(context);
				((CheckableLayout)view).addView(itemView);
				view.setTag(viewHolder);

			}
			else
			{
				viewHolder = (ViewHolder)view.getTag();
				view = (CheckableLayout) convertView ;
			}
			if(viewHolder !=null)
			{
				// Each list entry must be a Drawable, or this cast throws. Only the image is set
				// here; compTextView keeps its inflated content.
				setBackground(viewHolder.compImage, ((Drawable)list.get(position)));
			}

			return view;
		}

		/*
		 * ViewHolder for competency Grids 
		 */
		class ViewHolder
		{
			public ImageView compImage;
			public String userID;
			public CustomTextView compTextView;
		}

	}
	
	/**
	 * Frame that shows a dark gray background while checked and none otherwise. It implements
	 * Checkable so that list widgets can drive its state.
	 */
	public class CheckableLayout extends FrameLayout implements Checkable {
		private boolean mChecked;

		public CheckableLayout(Context context) {
			super(context);
		}

		@Override
		public void setChecked(boolean checked) {
			mChecked = checked;

			setBackgroundResource( (checked ? android.R.color.darker_gray
					: 0));
		}

		@Override
		public boolean isChecked() {
			return mChecked;
		}

		@Override
		public void toggle() {
			setChecked(!mChecked);
		}
	}
	
	/**
	 * Spinner adapter over the group names that draws both the closed spinner and its drop-down
	 * rows with the custom_spinner_row layout.
	 */
	public class SearchCompetencyAdapter extends ArrayAdapter<String>
	{
		String [] dataContent;
		private LayoutInflater layoutInflater;
		String regSpinnerHint;
		
		public SearchCompetencyAdapter(Context context, int resource,String[] dataContent,String spinnerHint) {
			super(context, resource,dataContent);
			
			this.dataContent = dataContent;
			this.regSpinnerHint = spinnerHint;
			layoutInflater = LayoutInflater.from(context);
		}
		
		@Override
		public String getItem(int position) {
			return dataContent[position];
		}
		
		@Override
		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
		}
		
		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			
			return getCustomView(position, convertView, parent);
		}
		
		public View getCustomView(int position, View convertView,ViewGroup parent) 
		{
			// Inflates a fresh row on every call and never reuses convertView.
			View row = layoutInflater.inflate(R.layout.custom_spinner_row, parent, false);
			TextView label=(TextView)row.findViewById(R.id.spinnerTxtView);
			label.setText(dataContent[position]);
											
			return row;
		}
		
	}
	

}
