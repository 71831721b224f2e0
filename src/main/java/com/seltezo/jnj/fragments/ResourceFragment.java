/*
 * Lists a fixed set of resource PDFs and opens the one tapped. Titles and urls are paired by
 * index. onActivityCreated builds one model per pair and hands the list to the adapter. A tap
 * opens PolicyLoaderFragment with that PDF's url and title and null course ids, so viewing a
 * resource never reports a course completion.
 */
package com.seltezo.jnj.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.adapters.CustomResourcePdfAdapter;
import com.seltezo.jnj.models.ResourcePDFModel;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.ArrayList;

public class ResourceFragment extends MainFragment{


	/**
	 * Both fields are filled by ButterKnife.inject in onCreateView through the generated injector.
	 */
	@InjectView(R.id.msgListId) ListView msgListView;
	@InjectView(R.id.msgTitleView) CustomTextView titleTxtView;

	private ArrayList<ResourcePDFModel> resourseArrayList;
	
	/**
	 * Paired by index with resourcePDFList: the loop runs over this array's length, so a shorter
	 * url array would throw ArrayIndexOutOfBoundsException.
	 */
	private String[] resourceContentList = new String[] {
			"Cumulative effects of UV on the Eye",
			"Evaluating Clinical Research - a 10 point guide",
			"Top ten tips for healthy eyes",
			"How to Manage Patients with Corneal Staining",
			"How to Manage Patients with Lid Parallel Conjunctival Folds (LIPCOF)",
			"How to Manage Patients with Lid Wiper Epitheliopathy (LWE)",
			"How to Manage Patients with Meibomian Gland Dysfunction (MGD)"
	  };
	
	/**
	 * Each url contains "http" and ".pdf", so PolicyLoaderFragment shows it through the Google
	 * Docs viewer.
	 */
	private String[] resourcePDFList = new String[] {
			"http://www.learning-portal.example/sites/default/files/content/uk/pdf/UV%20Grading%20Scales%20Educational%20Tool.pdf",
			"http://www.learning-portal.example/sites/default/files/private/uk/pdf/Practice%20resources%20-%20Flashcard%20-%20evaluating%20clinical%20research.pdf",
			"http://www.learning-portal.example/sites/default/files/content/uk/pdf/3889%20EYE%20HEALTH%20TOPTIPS.pdf",
			"http://cdn.media-store.example/EyeEdUK/EM_4_CornealStaining_NEW.pdf",
			"http://cdn.media-store.example/EyeEdUK/EM_3_LIPCOF_NEW_DESIGN.pdf",
			"http://cdn.media-store.example/EyeEdUK/EM_2_LWE_NEW_DESIGN.pdf",
			"http://cdn.media-store.example/EyeEdUK/EM_1_MGD_NEW_DESIGN.pdf"
	  };
	
	public String pageTitle;
	
	/**
	 * The title is held in a plain field, not in arguments, so a fragment the system recreates has
	 * a null title and never sets it.
	 */
	public static ResourceFragment getInstance(String pageTitle) {
		
		ResourceFragment resourceFragment = new ResourceFragment();
		resourceFragment.pageTitle =pageTitle;
		
		return resourceFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		MainFragmentActivity.setHiddenBackBtn(true);
		
		View msgView = inflater.inflate(R.layout.fragment_message_layout, container, false);
		
        ButterKnife.inject(this, msgView);
        
        if(pageTitle!=null)
        {
        	titleTxtView.setText(pageTitle);
        	titleTxtView.setVisibility(View.VISIBLE);
        }
        
		return msgView;
	  }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The list is rebuilt from scratch each time, so repeated calls do not duplicate entries.
		resourseArrayList = new ArrayList<ResourcePDFModel>();
		
		for (int i = 0; i < resourceContentList.length; i++) {
			resourseArrayList.add(addResourseDataList(resourceContentList[i], resourcePDFList[i]));
		}

		updateResourcePdfAdapter();

	}

	private ResourcePDFModel addResourseDataList(String resContent,String resURL) {
		
		ResourcePDFModel pdfModel = new ResourcePDFModel();
		pdfModel.setResourceContent(resContent);
		pdfModel.setResourcePdfUrl(resURL);
		
		return pdfModel;
	}

	private void updateResourcePdfAdapter() {		
		
		// An empty or null list leaves the ListView without an adapter.
		if(resourseArrayList !=null && resourseArrayList.size() > 0){
			
			CustomResourcePdfAdapter msgListAdapter = new CustomResourcePdfAdapter(appGeneralPropListener.getSelfContext(),resourseArrayList);
			msgListView.setAdapter(msgListAdapter);
			msgListAdapter.notifyDataSetChanged();
		}
		
	}
	@OnItemClick(R.id.msgListId)
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		
		ResourcePDFModel resourcePDFModel =(ResourcePDFModel)parent.getAdapter().getItem(position);
		
        if (resourcePDFModel != null) {
			
			// The null ids reach onPageFinished as empty strings, so no completion JSON is built.
			PolicyLoaderFragment loaderFragment = PolicyLoaderFragment.newInstance(resourcePDFModel.getResourcePdfUrl(),resourcePDFModel.getResourceContent(), null, null);
			// The fragment is registered with the stack listener before being attached to
			// content_frame.
			addFragmentStackListener.addToStack(loaderFragment);
			attachFragmentToView(R.id.content_frame, loaderFragment);
		}
	}
}
