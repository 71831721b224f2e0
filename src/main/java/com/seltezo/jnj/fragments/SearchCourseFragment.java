/*
 * Shows a list of courses from a search, with a header for the target group and keyword. The list,
 * the ListView, the context and the result flag are static, so the static updateAdapter can be
 * called without an instance. Each instance keeps its own list and flag and copies them into the
 * statics in onActivityCreated, so the most recently created view decides what updateAdapter
 * shows. onDestroy clears MainFragment's static search fields.
 */
package com.seltezo.jnj.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.http.util.AppData;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.ArrayList;

public class SearchCourseFragment extends MainFragment {
	/**
	 * Shared by every instance and overwritten both by getInstance and by onActivityCreated.
	 */
	public static ArrayList<AllCourseModel> _allCourseArrayList= null;

    /**
     * Replaced by each onCreateView, so updateAdapter always fills the most recently inflated
     * list.
     */
    private static ListView courseListView;
    public String _targetGrp;
    public String _competencies;
    public String _keyword;
    public static boolean issearchResult;
    public static Context context;
    // this search's own results, which the static list takes again when its view is built
    private ArrayList<AllCourseModel> searchCourses;
    private boolean searchResult;

    //====== injected with butterknife
    @InjectView(R.id.searchResTitleLayout) public LinearLayout titleLayout;
    @InjectView(R.id.innerCompAndKeyword) CustomTextView innerCompAndKeyword;
    @InjectView(R.id.innerTitleView) CustomTextView innerTitleTextView;

	public static SearchCourseFragment getInstance(ArrayList<AllCourseModel> allCourseArrayList, String targetGrp, String competencies, String keyword, boolean isSearchResult) {
		SearchCourseFragment searchCourseFragment = new SearchCourseFragment();
		// The static list changes at once, before this fragment has a view, so a call to
		// updateAdapter in between shows these courses in the older list.
		_allCourseArrayList =allCourseArrayList; 
		searchCourseFragment._targetGrp =AppData.convertDecodeURL(targetGrp);
		searchCourseFragment._competencies =AppData.convertDecodeURL(competencies);
		searchCourseFragment._keyword=AppData.convertDecodeURL(keyword);
		issearchResult = isSearchResult;
		searchCourseFragment.searchCourses = allCourseArrayList;
		searchCourseFragment.searchResult = isSearchResult;

		return searchCourseFragment;
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, so searchCourses and the header
		// strings, which are not in arguments, survive.
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       context =getActivity();

		MainFragmentActivity.setHiddenBackBtn(true);
		
		View homeView = inflater.inflate(R.layout.fragment_course_list, container, false);

        ButterKnife.inject(this, homeView);
		
		// The header shows the target group and keyword only when they are non-empty;
		// _competencies is never displayed.
		if (_targetGrp.trim() != null && _targetGrp.length() > 0) {
			titleLayout.setVisibility(View.VISIBLE);
			innerTitleTextView.setVisibility(View.VISIBLE);
			innerTitleTextView.setText(_targetGrp);
		}

		if (_keyword.trim() != null && _keyword.length() > 0) {
			titleLayout.setVisibility(View.VISIBLE);
			innerCompAndKeyword.setVisibility(View.VISIBLE);
            // Uses append, so the keyword is added after any text the layout already puts in the
            // view.
            innerCompAndKeyword.append(_keyword);
		}
		
		courseListView = (ListView)homeView.findViewById(R.id.courseListId);		
		return homeView;
	  }
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Puts back this fragment's own results in case another instance replaced the static ones
		// in the meantime.
		_allCourseArrayList = searchCourses;
		issearchResult = searchResult;
		updateAdapter();
	}
	public static void updateAdapter() {
		updateCourseListAdapter(context,courseListView, RECEIVED_ALL_COURSE, _allCourseArrayList,issearchResult);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These are MainFragment's static fields of the same names, not this instance's fields,
		// which are left as they are.
		MainFragment._targetGrp = null;
		MainFragment._competencies = null;
		MainFragment._keyword = null;
		MainFragment._isSearchResult =false;
	}
}
