/*
 * Adds response parsing to the downloader. Each constructor registers a DownloadListener that
 * picks a parser family by the expected response type, and a concrete parser by the configControl
 * code, then feeds it the reply text. The parser calls back the ParsingListener with a
 * ResponseItem. That listener sends the item to the Handler as MSG_DOWNLOAD_SUCCEES_WITH_ERROR or
 * MSG_DOWNLOAD_SUCCEEDED, depending on its status code and message.
 */
package com.seltezo.jnj.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.seltezo.jnj.http.models.ResponseItem;
import com.seltezo.jnj.http.parser.EditUpdateProfileParser;
import com.seltezo.jnj.http.parser.EndMessageParser;
import com.seltezo.jnj.http.parser.HtmlParser;
import com.seltezo.jnj.http.parser.HttpStringParser;
import com.seltezo.jnj.http.parser.JsonParser;
import com.seltezo.jnj.http.parser.LaunchCourseParser;
import com.seltezo.jnj.http.parser.MessagesParser;
import com.seltezo.jnj.http.parser.ParsingListener;
import com.seltezo.jnj.http.parser.ResourceParser;
import com.seltezo.jnj.http.parser.SearchCourseParser;
import com.seltezo.jnj.http.parser.StringParser;
import com.seltezo.jnj.http.parser.UserCourseParser;
import com.seltezo.jnj.http.parser.UserLoginParser;
import com.seltezo.jnj.http.parser.UserRegisterParser;
import com.seltezo.jnj.http.parser.XmlParser;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class HttpResponseDownloader extends Downloader  {

	/**
	 * Each parser field holds the parser most recently built by its getter, and each getter call
	 * replaces it.
	 */
	public JsonParser myJsonParser = null;
	public XmlParser myXmlParser = null;
	public StringParser myStrParser = null;
	public HtmlParser myHtmlParser = null;
	/**
	 * Chooses the concrete parser from the GOC_ constants.
	 */
	private int configControl;
	/**
	 * Chooses the parser family: XML, JSON, string or HTML.
	 */
	int expectedResponseType;

	private DownloadListener myDownloadListener = new DownloadListener() {

		@Override
		public void onDownloadComplete(String httpResponse) throws IOException,Exception {
			// An expected type matching none of the four branches parses nothing and sends no
			// message.
			if (expectedResponseType == EXPECTED_OUTPUT_XML) {
				myXmlParser = getXmlParser();
				myXmlParser.parse(httpResponse);
			}
			else if (expectedResponseType == EXPECTED_OUTPUT_JSON) { 
				myJsonParser = getParser();
				myJsonParser.parse(httpResponse);
				}
			else if (expectedResponseType == EXPECTED_OUTPUT_STRING) {
				myJsonParser = getParser();
				myJsonParser.parse(httpResponse);
				}
			else if (expectedResponseType == EXPECTED_OUTPUT_HTML) {
				myHtmlParser = getHTMLParser();
				myHtmlParser.parse(httpResponse);
			}
		}

	};

	private ParsingListener myParsingListener = new ParsingListener() {

		@Override
		public void onParsingComplete(ResponseItem response) {
			
			// instanceof is false for null, so a null response is dropped without a message.
			if (response instanceof ResponseItem) {
				try {
					// A status code of "100" or the message "No data found" (any case) counts as
					// an error; a missing code or message counts as neither.
					if(("100".equalsIgnoreCase(response.getStatusCode()))||
							("No data found".equalsIgnoreCase(response.getStatusMessage()))){
						reportError(response);
					}else{
					reportSuccess(response);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Every constructor registers the listener right after the base constructor, before the task
	 * can be executed.
	 */
	public HttpResponseDownloader(Context context, String httpUrl, Handler handler, List<NameValuePair> httpRequestBody, int configControl, String methodType, int expectedResponseType) {
		super(context, httpUrl, handler, httpRequestBody,methodType);

		setDownloadListener(myDownloadListener);
		this.configControl = configControl;
		this.expectedResponseType = expectedResponseType;
	}

	public HttpResponseDownloader(Context context,String url, Handler handler, int configControl, String methodType, int expectedResponseType) {
		super(context, url, handler,methodType);
		setDownloadListener(myDownloadListener);
		this.configControl = configControl;
		this.expectedResponseType = expectedResponseType;
	}
	
	public HttpResponseDownloader(Context context, String url, Handler handler, String xmlString, int configControl,String methodType, int expectedResponseType) {
		super(context, url, handler, xmlString,methodType);
		setDownloadListener(myDownloadListener);
		this.configControl = configControl;
		this.expectedResponseType = expectedResponseType;
	}
	
	public HttpResponseDownloader(Context context, String url, Handler handler, JSONObject jsonObject, int configControl,String methodType, int expectedResponseType) {
		super(context, url, handler, jsonObject, methodType);
		setDownloadListener(myDownloadListener);
		this.configControl = configControl;
		this.expectedResponseType = expectedResponseType;
	}
	
	
	private void reportError(ResponseItem responseItem) {
		// The outer obtain copies the inner message, so msg has the same target, what and object.
		Message msg = Message.obtain(Message.obtain(mHandler, MSG_DOWNLOAD_SUCCEES_WITH_ERROR, responseItem));
		mHandler.sendMessage(msg);
	}

	private void reportSuccess(ResponseItem responseItem) {
		Message msg = Message.obtain(Message.obtain(mHandler, MSG_DOWNLOAD_SUCCEEDED, responseItem));
		mHandler.sendMessage(msg);
	}

	/**
	 * GOC_GET_PROFILE and GOC_UPDATE_PROFILE share a parser, as do GOC_ASSIGN_COURSES and
	 * GOC_COMPLETE_COURSES.
	 */
	private JsonParser getParser() {
		switch (configControl) {
		
		case GOC_GET_PROFILE:
			myJsonParser = new EditUpdateProfileParser();
			break;
			
		case GOC_UPDATE_PROFILE:
			myJsonParser = new EditUpdateProfileParser();
			break;
		
		case GOC_REGISTER:
			myJsonParser = new UserRegisterParser();
			break;	
			
		case GOC_ALL_COURSES:			
			myJsonParser = new UserCourseParser();
			break;		
		
		case GOC_ASSIGN_COURSES:		
			myJsonParser = new HttpStringParser();
			break;	
			
			
		case GOC_SEARCH_COURSES:		
			myJsonParser = new SearchCourseParser();
			break;
			
			
		case GOC_LAUNCH_URL:		
			myJsonParser = new LaunchCourseParser();
			break;	
			
			
		case GOC_MESSAGES:			
			myJsonParser = new MessagesParser();
			break;		
		
			
		case GOC_RESOURCES:
			myJsonParser = new ResourceParser();
			break;
		
		case GOC_COMPLETE_COURSES:
			myJsonParser = new HttpStringParser();
			break;
			
		// An unlisted code keeps the field's previous value, which is null before any parser was
		// built.
		default:
			break;
		}
		// The listener is set on every call, so a reused parser also reports to this downloader.
		myJsonParser.setParsingListener(myParsingListener);

		return myJsonParser;
	}

	/**
	 * Only GOC_REGISTER_SALESFORCE is handled. Any other code has the same null outcome as in getParser.
	 */
	private XmlParser getXmlParser() {
		switch (configControl) {
		case GOC_REGISTER_SALESFORCE:		
			myXmlParser = new UserLoginParser();
			break;
		default:
			break;
		}
				
		
		myXmlParser.setParsingListener(myParsingListener);
		return myXmlParser;
	}
	
	
	/**
	 * Only GOC_ENDMESSAGES is handled. Any other code has the same null outcome as in getParser.
	 */
	private HtmlParser getHTMLParser() {
		switch (configControl) {
		case GOC_ENDMESSAGES:
			myHtmlParser = new EndMessageParser();
			break;
		default:
			break;
		}
				
		
		myHtmlParser.setParsingListener(myParsingListener);
		return myHtmlParser;
	}
}
