/*
 * Runs one HTTP request off the UI thread and reports how it ended as Handler messages.
 * doInBackground checks connectivity and builds a client with 10-second connect and read timeouts.
 * It then calls connectToInternet, which picks a request method by the method-type string and
 * keeps the reply text in responseString. A non-null reply goes to the listener that a subclass
 * registers through setDownloadListener. Failures become messages whose what value is one of the
 * constants below or an HTTP status code. The authorized calls read an access token from shared
 * preferences and send it in an OAuth header.
 */
package com.seltezo.jnj.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltezo.jnj.fragments.MainFragment;
import com.seltezo.jnj.http.parser.ParserConstants;
import com.seltezo.jnj.http.util.AppData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Implementing ParserConstants lets subclasses use its GOC_ and EXPECTED_OUTPUT_ constants
 * unqualified.
 */
public class Downloader extends AsyncTask<Void, Void, Void> implements ParserConstants{
	//Msg to display after completing downloads
	public static final int MSG_DOWNLOAD_SUCCEEDED = 0;
	public static final int MSG_DOWNLOAD_FAILED = 1;
	public static final int MSG_REPORT_PROGRESS = 2;
	public static final int MSG_REPORT_VERIFYING = 3;	
	public static final int MSG_NO_CONNECTIVITY = 4;	
	/**
	 * Sent by the subclass when a parsed reply carries an error status, with the ResponseItem as
	 * its object.
	 */
	public static final int MSG_DOWNLOAD_SUCCEES_WITH_ERROR = 5;	
	public static final int MSG_PROXY_DETECTED = 6;
	/**
	 * Sent with no object, after the shared spinner dialog is dismissed.
	 */
	public static final int FAILURE_TOAST = 7;
	
	protected static final String CONTENT_NOT_AVAILABLE = "Content Not available";
	/**
	 * Object of the MSG_DOWNLOAD_FAILED message sent when the request throws a protocol or I/O
	 * exception.
	 */
	protected static final String TEXT_FAILTO_CONNECT = "Fail to connect";
	protected static final String TEXT_NO_CONNECTIVITY = "No connectivity";

	/**
	 * Status of the most recent reply, which stays 0 until a POST, PUT or authorized GET reads a
	 * status line; connectToInternet sends a nonzero value as a failure message's what.
	 */
	private int httpRespCode;

	protected URL httpUrl;
	protected String url;
	protected Handler mHandler;
	protected DownloadListener mDownloadListener;
	protected Context mContext;
	/**
	 * Built anew in each doInBackground run, so the request methods work only when called from
	 * there.
	 */
	private DefaultHttpClient mHttpClient;
	
	protected static final String LOG_TAG = "GOC.downloader";
	
	/**
	 * Reply text of the current request, set by the dispatch and cleared in connectToInternet's
	 * finally block.
	 */
	protected String responseString;
	
	/**
	 * XML body, set only by the String constructor and sent only by the HTTP_POST_SALESFORCE
	 * request.
	 */
	private String bodyEntity;
	private String requestType;
	/**
	 * JSON body for the register, edit and PUT requests; only the JSONObject constructor sets it.
	 */
	private JSONObject jsonObj;
	
	public Downloader(Context context,String httpUrl, Handler handler, List<NameValuePair> requestBody, String methodType) {
		mContext = context;
		url = httpUrl;
		mHandler = handler;
		this.requestType=methodType;
		
	}

	public Downloader(Context context,String httpUrl, Handler handler, String methodType) {
		mContext = context;
		url = httpUrl;
		mHandler = handler;
		this.requestType=methodType;
		
	}
	
	public Downloader(Context context,String httpUrl, Handler handler,String xmlString, String methodType) {
		mContext = context;
		url = httpUrl;
		mHandler = handler;
		this.bodyEntity = xmlString;
		this.requestType = methodType;
		
	}
	
	public Downloader(Context context,String httpUrl, Handler handler, JSONObject jsonObj, String methodType) {
		mContext = context;
		url = httpUrl;
		mHandler = handler;
		this.jsonObj = jsonObj;
		this.requestType = methodType;
		
	}
	

	@Override
	protected Void doInBackground(Void... params) {
		// Without an active or connecting network, only MSG_NO_CONNECTIVITY is sent and no client
		// is built.
		if (hasNetwork() == true) {
			// With both limits at 10000 ms, a server that does not accept within ten seconds, or
			// goes silent for ten seconds while replying, makes the request throw.
			int timeoutConnection = 10000;
			HttpParams httpParameters = new BasicHttpParams(); // Set the timeout in milliseconds until a connection is established. 
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection); 
			
			// Set the default socket timeout (SO_TIMEOUT)   
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			mHttpClient = new DefaultHttpClient(httpParameters);
			try {
				// Both branches make the same call; a null url sends no request and reports
				// nothing.
				if(url!=null && !requestType.equals("HTTP_GET_SALES_FORCE")){
					connectToInternet(url, requestType);
				}else if(url!=null && requestType.equals("HTTP_GET_SALES_FORCE")){
					this.connectToInternet(url, requestType);
				}
			} catch (ClientProtocolException e) {
				reportFailure(TEXT_FAILTO_CONNECT);
				e.printStackTrace();
			} catch (IOException e) {
				reportFailure(TEXT_FAILTO_CONNECT);
				e.printStackTrace();
			}catch (Exception e ){
				reportFailure(e.getMessage());
				e.printStackTrace();
			}

		} else {
			reportNoConnection();
		}
		return null;
	}

	/**
	 * A null argument keeps the earlier listener; connectToInternet delivers every non-null reply
	 * to this listener, so a subclass sets it in its constructor.
	 */
	protected void setDownloadListener(DownloadListener downloadListener) {
		if (downloadListener != null) {
			mDownloadListener = downloadListener;
		}
	}

	/**
	 * A missing ConnectivityManager or no active network gives false; a network that is still
	 * connecting counts as connected.
	 */
	protected boolean hasNetwork() {
		boolean result = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null && connectivityManager.getActiveNetworkInfo()!=null ) {
			result = connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Dispatches on requestType, and every branch reads the url field. An unknown type sends
	 * nothing, and then reports a failure toast.
	 */
	private void connectToInternet(String httpUrl, String requestType) throws ClientProtocolException, IOException,Exception {
		try {
			Log.v("&&&&&&&&&&&&&&&&&&&&&&&&&&&", "CALLING URL: "+url);
			if(requestType.equals("HTTP_GET")){
				responseString = getFromHttpGet(url);
			}else if(requestType.equals("HTTP_GET_SALES_FORCE")){
				// When no token is stored, this returns null without sending anything and
				// httpRespCode stays 0, so the toast branch below runs.
				responseString = getUserProfileAndCourseInfo(url);
			}else if(requestType.equals("HTTP_POST")){
				responseString = getFromHttpPostGocRegister(url);
			}else if(requestType.equals("HTTP_POST_AUTH")){
				responseString = getPostGocUserEditUpdateProfile(url);
			}else if(requestType.equals("HTTP_PUT")){
				responseString = getPutUserCourseCompletion(url);
			}else if(requestType.equals("HTTP_POST_SALESFORCE")){
				// The body is the XML string given to the constructor.
				responseString = getFromHttpPostGocLogin(url, bodyEntity);
			}
	
			// A null response means the request method failed or was skipped. Its last status code
			// then becomes the message's what value. Without a status, a GET and the login have
			// reported their failure already; any other request reports it here.
			if (responseString != null) 
				mDownloadListener.onDownloadComplete(responseString);// call response parser or json parser
			else if (httpRespCode != 0) {
				// Example: a register reply with status 500 whose body fails to read yields a
				// message whose what is 500 and which has no object.
				reportFailure(httpRespCode);
			} else if (!requestType.equals("HTTP_GET") && !requestType.equals("HTTP_POST_SALESFORCE")) {
				reportFailureToast();
			}
		} catch (Exception ex) {
			// This also catches exceptions thrown by the listener's parsing, so a parse error ends
			// in the toast and not in doInBackground's catches.
			reportFailureToast(); 
			// the list is the UI thread's: it is told on that thread
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The refresh is stopped and the flag reset only if the list exists and is
					// still refreshing.
					if(MainFragment.courseListView != null && MainFragment.courseListView.isRefreshing()){
						MainFragment.courseListView.onRefreshComplete();
						MainFragment.isSpinnerAvail = false;
					}
				}
			});
			ex.printStackTrace();
			return;
		} finally {
			// Runs after delivery or failure alike, so the field never keeps a delivered reply.
			if (responseString != null){
				responseString = null;
			}
		}
	}


	/**
	 * Sends the JSON object as a UTF-8 body and returns the reply text for any status; encoding,
	 * protocol and I/O errors are logged here and leave a null result.
	 */
	private String getFromHttpPostGocRegister(String url) {
		HttpPost postRequest = new HttpPost(url);
		String mResponseString = null;
		try {
			StringEntity se = new StringEntity(jsonObj.toString(),"UTF-8");
			postRequest.setEntity(se);
			postRequest.setHeader("Accept", "application/json");
			postRequest.setHeader("Content-type", "application/json");
			HttpResponse response = mHttpClient.execute(postRequest);
			// The status is read before the body, so a later read failure still leaves a nonzero
			// code for connectToInternet to report.
			httpRespCode = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			mResponseString = convertBrToString(entity.getContent());
		} catch (UnsupportedEncodingException e) {
			Log.e("*************", "UnsupportedEncodingException on getFromHttpPostGocRegister");
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			Log.e("*************", "ClientProtocolException on getFromHttpPostGocRegister");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("*************", "IOException on getFromHttpPostGocRegister");
			e.printStackTrace();
		}
		Log.v("&&&&&&&&&&&&&&&&&&","RESP CODE"+httpRespCode+"\nUSER REGISTERATION RESPONSE: \n \t"+mResponseString);
		return mResponseString;
	}
	
	/*Send value to the URL for EDIT/UPDATE USER PROFILE*/
	private String getPostGocUserEditUpdateProfile(String url) throws ClientProtocolException, IOException {
		SharedPreferences preferences = mContext.getSharedPreferences("goc_jnj_pref.pref", Context.MODE_PRIVATE);
		String accessToken =  preferences.getString("usertoken_pref", null);
		
		HttpPost httppost = new HttpPost(url.toString());
		httppost.setHeader("Accept","application/json");
		httppost.setHeader("Content-type", "Application/json;charset=UTF-8");
		httppost.setHeader("Authorization","OAuth ".concat(accessToken));
		
       StringEntity se = new StringEntity(jsonObj.toString(),"UTF-8");
       se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));  
       httppost.setEntity(se);
 
       HttpResponse response = mHttpClient.execute(httppost);
       int repCode = response.getStatusLine().getStatusCode();
       httpRespCode = response.getStatusLine().getStatusCode();
       HttpEntity entity = response.getEntity();
       String mResponseString = convertBrToString(entity.getContent());
 
       Log.d("&&&&&&&&&&&&&&&&&&","EDIT/UPDATE PROFILE RESP CODE"+repCode+"\nUSER EDIT/UPDATE PROFILE RESPONSE: \n \t"+mResponseString);
       return mResponseString;
	}
	
	/**
	 * Sends a GET with the stored token in an OAuth header and returns the reply text, or null
	 * with no request when no token is stored.
	 */
	private String getUserProfileAndCourseInfo(String url) throws ClientProtocolException, IOException {
       String mResponseString = null;
		SharedPreferences preferences = mContext.getSharedPreferences("goc_jnj_pref.pref", Context.MODE_PRIVATE);
		String accessToken =  preferences.getString("usertoken_pref", null);

		if (accessToken!=null) {
			HttpGet request = new HttpGet(url);
			request.setHeader("Content-type", "Application/json;charset=UTF-8");
			request.setHeader("Authorization","OAuth ".concat(accessToken));
			
			HttpResponse response = mHttpClient.execute(request);
			int repCode = response.getStatusLine().getStatusCode();
			Log.v("@@UserProfileInfo RESPONSE HTTP","@"+repCode);
			HttpEntity entity = response.getEntity();
			httpRespCode = response.getStatusLine().getStatusCode();
				// For the type HTTP_GET_COMPLETE_COURSE, a 200 reply yields the text "200" in
				// place of the body.
				if (requestType.equalsIgnoreCase("HTTP_GET_COMPLETE_COURSE") && httpRespCode == HttpURLConnection.HTTP_OK) {
					mResponseString = String.valueOf(httpRespCode);
					Log.v("################", requestType + "-->\n"+mResponseString+"STATUS CODE:"+httpRespCode);
				}else {
					mResponseString = convertBrToString(entity.getContent());
					Log.v("################", "UserProfileInfo -->\n"+mResponseString+"STATUS CODE:"+httpRespCode);
				}
		}
	
		return mResponseString;
	}

	/**
	 * Posts the XML body as a SOAP request and returns the reply text; any exception sends a
	 * message whose what is MSG_DOWNLOAD_FAILED, with no object, and returns null.
	 */
	private String getFromHttpPostGocLogin(String url, String body) {
		String mResponseString = null;
		try {
			HttpPost httppost = new HttpPost(url);
			httppost.setHeader("Content-type", "text/xml;charset=UTF-8");
			httppost.setHeader("SOAPAction","https://test.salesforce.com");
			
           StringEntity se = new StringEntity(body, "UTF-8");
           se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"text/xml;charset=UTF-8"));  
           httppost.setEntity(se);
          
           HttpResponse response = mHttpClient.execute(httppost);
           int repCode = response.getStatusLine().getStatusCode();
           httpRespCode = response.getStatusLine().getStatusCode();
           Log.v("@@2SFDL REG RESPONSE HTTP","@"+repCode);
           HttpEntity entity = response.getEntity();
           mResponseString = convertBrToString(entity.getContent());
           // the reply carries the session: only its size is logged
           Log.v("@@@@@@@@@@@@@@@","SOAP RESPONSE: "+mResponseString.length()+" characters");
		}catch (Exception e) {
			 // If the status was read before the exception, connectToInternet then sends a second
			 // message with that status as its what.
			 Log.v("@@@@@@@@@@@@@@@","SOAP RESPONSE EXCEPTION:"+e.getMessage()+"httpRespCode:"+httpRespCode);
			 reportFailure(Downloader.MSG_DOWNLOAD_FAILED);
		}
           return mResponseString;
	}
	
	/**
	 * Lines are joined with no separator, so a body of "a", newline, "b" comes back as "ab"; bytes
	 * are decoded with the platform default charset.
	 */
	public String convertBrToString(InputStream in) throws IOException{
		StringBuffer outString = new StringBuffer();
	    BufferedReader br = new BufferedReader ( new InputStreamReader (in));
	    for ( String read = br.readLine(); read != null; read = br.readLine()) {
	         outString.append(read);
	    }
	    return outString.toString();
	}

	/**
	 * Like the edit POST but with PUT: token header, JSON body, reply text returned for any
	 * status, exceptions left to the caller.
	 */
	protected String getPutUserCourseCompletion(String url) throws ClientProtocolException, IOException {
		SharedPreferences preferences = mContext.getSharedPreferences("goc_jnj_pref.pref", Context.MODE_PRIVATE);
		String accessToken =  preferences.getString("usertoken_pref", null);
		
		HttpPut httpPut = new HttpPut(url.toString());
		httpPut.setHeader("Accept","application/json");
		httpPut.setHeader("Content-type", "Application/json;charset=UTF-8");
		httpPut.setHeader("Authorization","OAuth ".concat(accessToken));
		
		StringEntity se = new StringEntity(jsonObj.toString(),"UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));  
		httpPut.setEntity(se);
		
		HttpResponse response = mHttpClient.execute(httpPut);
		int repCode = response.getStatusLine().getStatusCode();
		httpRespCode = response.getStatusLine().getStatusCode();
		HttpEntity entity = response.getEntity();
		String mResponseString = convertBrToString(entity.getContent());
		
		Log.d("&&&&&&&&&&&&&&&&&&","MANAGE COMPLETION RESP CODE"+repCode+"\nMANAGE COMPLETION RESPONSE: \n \t"+mResponseString);
		return mResponseString;
	}
	
	/**
	 * BasicResponseHandler returns the body only for statuses below 300 and throws otherwise, so
	 * this path never sets httpRespCode and connectToInternet sends no status message for it.
	 */
	protected String getFromHttpGet(String httpUrl) throws ClientProtocolException, IOException {
		Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@", "Search URL: "+httpUrl);
		String respString = null;
		boolean success = false;
		HttpGet request = new HttpGet();
			try {
				request.setURI(new URI(httpUrl.toString()));
				
				ResponseHandler<String> mResponseHandler = new BasicResponseHandler();
				respString = mHttpClient.execute(request, mResponseHandler);
				success = true;			
				
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// An empty body or the text "null" in any case shows the toast, yet that text is
				// still returned and passed to the listener.
				if(!success || respString == null || respString.equalsIgnoreCase("")|| respString.equalsIgnoreCase("null")){
					reportFailureToast();
				}
			}
			Log.v("@@@@@@@@@@@@@@@","RESPONSE:"+respString);
			// Runs after success and failure alike.
			AppData.dismisssSpinnerDialog();//dismiss spiner dialog
			return respString;
	}

	/**
	 * Empty here; HttpResponseDownloader sends its success message through its own reportSuccess
	 * that takes a ResponseItem.
	 */
	protected void reportSuccess() {
	}

	protected void reportProxy(String value) {
		mHandler.sendMessage(Message.obtain(mHandler, MSG_PROXY_DETECTED, value));
	}

	protected void reportFailure(String value) {
		mHandler.sendMessage(Message.obtain(mHandler, MSG_DOWNLOAD_FAILED, value));
	}
	
	/**
	 * The status itself becomes the what, with no object; HTTP codes start at 100, so they never
	 * equal the constants 0 to 7 above.
	 */
	private void reportFailure(int httpRespCode) {
		AppData.dismisssSpinnerDialog();//dismiss spiner dialog
		mHandler.sendMessage(Message.obtain(mHandler, httpRespCode));
	}
	
	private void reportFailureToast() {
		AppData.dismisssSpinnerDialog();//dismiss spiner dialog
		mHandler.sendMessage(Message.obtain(mHandler, FAILURE_TOAST));
	}

	protected void reportNoConnection() {
		mHandler.sendMessage(Message.obtain(mHandler, MSG_NO_CONNECTIVITY));
	}
}
