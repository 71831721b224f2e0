/*
 * Base class for JSON replies. parse or parseArray fills the shared jsonObject or jsonArray field,
 * a subclass builds responseItem from it, and onComplete passes that item to the listener if one
 * is set. formattingResponceJson undoes JSON that was escaped and sent inside a string.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.http.models.ResponseItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser implements AppConstants {

	private ParsingListener parsingListener;
	protected ResponseItem responseItem;
	protected JSONObject jsonObject;
	protected JSONArray jsonArray;
	protected final String erroString = "3";
	protected final String statusCode = "207";
	protected boolean hasError = false;

	protected String ERR_MSG = "errorMessage";
	protected String ERR_MSG_ADDITIONAL = "message";

	public void parse(String mJsonString) throws JSONException {
		String jsonRes = null;
		// If direct parsing fails and the text holds no "{", jsonObject keeps its previous value
		// and parse returns normally.
		try {
			jsonRes = formattingResponceJson(mJsonString);
			jsonObject = new JSONObject(jsonRes);
		} catch (Exception e) {
			// fall back to the outermost braces when the response has extra text around the object
			if (jsonRes.contains("{"))
				jsonObject = new JSONObject(jsonRes.substring(
						jsonRes.indexOf("{"), jsonRes.lastIndexOf("}") + 1));
		}

	}

	public void parseArray(String mJsonString) throws JSONException {
		jsonArray = new JSONArray(mJsonString);
	}

	public void setParsingListener(ParsingListener myParsingListener) {
		parsingListener = myParsingListener;
	}

	protected void onComplete() {

		if (parsingListener != null)
			parsingListener.onParsingComplete(responseItem);

	}

	protected String formattingResponceJson(String jsonString) {

		// Literal backslash-n pairs must be removed first; once all backslashes are gone, the n
		// would be left behind in the text.
		jsonString = jsonString.replace("\\n", "");
		jsonString = jsonString.replace("\\", "");
		// Unwraps arrays that were sent quoted. Example: {\"a\":\"[1]\"} becomes {"a":"[1]"} and
		// then {"a":[1]}.
		jsonString = jsonString.replace("\"[", "[");
		jsonString = jsonString.replace("]\"", "]");

		return jsonString;

	}

}
