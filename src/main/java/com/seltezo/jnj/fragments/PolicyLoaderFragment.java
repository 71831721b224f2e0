/*
 * Shows a web page or a bundled HTML asset in a WebView under an optional title, and reports a
 * course as complete once browsing moves on from a page already finished. newInstance stores the
 * url, title and ids in the arguments; onCreateView sets up the WebView and reads them back, and
 * must run before onActivityCreated, which loads the page. MyWebViewClient adds each finished url
 * to allFinishedUrls. checkURLAvailability tests each later url against that list, and a match
 * stops loading and sends the completion JSON through completeCurriculamCourse.
 */
package com.seltezo.jnj.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.http.util.AppData;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyLoaderFragment extends MainFragment {
	
	/**
	 * Assigned in onCreateView and used later by onActivityCreated and by onPageStarted in the
	 * client.
	 */
	private WebView policyWebView = null;
	
	private String link = null;
	private String linkTitle = null;	
	/**
	 * Urls of finished pages, kept in finish order; asset pages and the docs viewer wrapper are
	 * left out. Entries are only ever added, never removed.
	 */
	private ArrayList<String> allFinishedUrls = new ArrayList<String>();
    /**
     * May hold null or the text "null" once read from the arguments; onPageFinished turns both
     * into "".
     */
    private String courseCode = "";
    private String curriculumID = "";
	
    
	/**
	 * The url, title and the course and curriculum ids go into the arguments bundle, so that a
	 * fragment the system recreates keeps them.
	 */
	public static PolicyLoaderFragment newInstance(String webUrl,String pageTitle, String _courseCode, String _curriculumID) {
		
		PolicyLoaderFragment policyLoaderFragment = new PolicyLoaderFragment();
		// Also set directly, but onCreateView overwrites both with the bundle values.
		policyLoaderFragment.courseCode = _courseCode;
		policyLoaderFragment.curriculumID = _curriculumID;
		
		Bundle guidelinesBundle = new Bundle();
		// These keys must match the ones read back in onCreateView.
		guidelinesBundle.putString("weview_info", webUrl);
		guidelinesBundle.putString("weview_info_title", pageTitle);
		guidelinesBundle.putString("course_code", _courseCode);
		guidelinesBundle.putString("curriculum_id", _curriculumID);
		policyLoaderFragment.setArguments(guidelinesBundle);
		return policyLoaderFragment;
	}
	
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View webView = inflater.inflate(R.layout.fragment_webview_page,container, false);

		MainFragmentActivity.setHiddenBackBtn(true);

		CustomTextView titleTxtview=(CustomTextView)webView.findViewById(R.id.titleTxtview);
		
		policyWebView = (WebView) webView.findViewById(R.id.policyWebView);
		
		policyWebView.getSettings().setJavaScriptEnabled(true);
		policyWebView.getSettings().setDomStorageEnabled(true);
		policyWebView.getSettings().setLoadWithOverviewMode(true);
        policyWebView.getSettings().setAllowFileAccess(true);
        policyWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        policyWebView.setHorizontalScrollBarEnabled(false);
        
        // Assumes the fragment came from newInstance: without arguments, getArguments() returns
        // null and these reads throw.
        link = getArguments().getString("weview_info");
        linkTitle = getArguments().getString("weview_info_title");
        courseCode = getArguments().getString("course_code");
        curriculumID = getArguments().getString("curriculum_id");
        
		// A null title hides the title view instead of leaving it blank.
		if(linkTitle !=null){
			
			titleTxtview.setText(linkTitle);
		}
		else
		{
			titleTxtview.setVisibility(View.GONE);
		}
		
		return webView;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// With no link nothing is loaded, and no client or spinner is set.
		if(link !=null){
			showLog("LAUNCH URL LINK: "+link);
			
	    	if(link.contains("http"))
	    	{
	    		 // The spinner stays up until the chrome client reports progress 100.
	    		 AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(),true);
	    		
	    		policyWebView.setWebViewClient(new MyWebViewClient());
	    		policyWebView.setWebChromeClient(new WebChromeClient() {
	    			@Override
	    			public void onProgressChanged(WebView view, int progress) {

	    				if(progress==100)
	    				{
	    					AppData.dismisssSpinnerDialog();
	    				}
	    			}
	    		});

	    		// PDFs are shown through the Google Docs viewer
	    		if (link.contains(".pdf"))
	    		{
	    			// The link is appended without encoding; onPageFinished keeps this wrapper url
	    			// out of allFinishedUrls.
	    			policyWebView.loadUrl("https://docs.google.com/gview?embedded=true&url="+link);
	    		}
	    		else
	    		{
	    			policyWebView.loadUrl(link);
	    		}


	    	}
	    	else
	    	{
	    		policyWebView.loadUrl("file:///android_asset/html/"+link);
	    	}
		}
	}
	
	

	/**
	 * Called from onPageFinished: tells whether the url extends one of the
	 * already finished urls.
	 */
public boolean checkURLAvailability(ArrayList<String> allFinishedURLs, String url) {
	boolean isAvailable= false;
	
	for (int i = 0; i < allFinishedURLs.size(); i++) {
		
		if(url.contains(allFinishedURLs.get(i).toString()) && url.length()>allFinishedURLs.get(i).toString().length()){
			
			isAvailable = true;
			break;
		}
	}
	return isAvailable;
}

private class MyWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Keeps every followed link inside this WebView; returning true tells the WebView the load
		// was handled here.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		showLog("CURRENT URL FINISHED: "+url);
		
		// The first finished page finds the list empty and skips the check. The url is added only
		// at the end, so it is compared against earlier pages only.
		if (allFinishedUrls != null && !allFinishedUrls.isEmpty()) {
			
			if (checkURLAvailability(allFinishedUrls, url)) {
				
				view.stopLoading();				
				
				// ResourceFragment passes null ids, and the ids may also arrive as the text
				// "null"; both become empty, so no completion is sent.
				if(courseCode == null || courseCode.equalsIgnoreCase("null"))
				{
					courseCode = "";
				}	
				if(curriculumID == null || curriculumID.equalsIgnoreCase("null"))
				{
					curriculumID = "";
				}	
				
				// Only a course page, which has both ids, reports a completion.
				if(courseCode.length() > 0 && curriculumID.length() > 0)
				{
					showLog("+++++++++++++ UpdateCurriculumCourse is Called from OnPageFinished");
					
					JSONObject regJsonInfObj = null;
					
					try {
						regJsonInfObj = new JSONObject();
						// The user id comes from shared preferences. If it is missing, org.json's
						// put with a null value removes the key, so userId is left out.
						regJsonInfObj.put("userId", mPref.getString("usderId_pref", null));
						regJsonInfObj.put("action", "complete");
						regJsonInfObj.put("CourseId", courseCode);
						regJsonInfObj.put("CurriculumId", curriculumID);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					if(regJsonInfObj != null)
					{
						showLog(regJsonInfObj.toString());
					}

					// Runs on every finish that matches an earlier url, so each later qualifying
					// page sends the completion again.
					completeCurriculamCourse(regJsonInfObj, true);
				}
			}
		}
		
		if (!(url.contains("android_asset")) && !(url.contains("https://docs.google.com/gview?embedded=true&url="))) {			
			allFinishedUrls.add(url);
		}
		
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		showLog("CURRENT URL in onPageStarted: "+url);
		// Clears remembered SSL error decisions before each page load.
		policyWebView.clearSslPreferences();
	}
}

}
