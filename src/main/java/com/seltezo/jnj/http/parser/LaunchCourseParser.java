/*
 * Reads the course launch URL and any "errorMessage" from a JSON reply into a LaunchURLModel. When
 * object parsing fails, it falls back to the first element of a JSON array, then notifies the
 * listener.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.LaunchURLModel;

import org.json.JSONArray;
import org.json.JSONException;

public class LaunchCourseParser extends JsonParser {

	private String COURSE_LAUNCH_URL = "LaunchURL";

	public LaunchCourseParser() {
	}

	@Override
	public void parse(String jsonString) throws JSONException {
		String jsonRes = formattingResponceJson(jsonString);
		try {
			super.parse(jsonRes);

			responseItem = new LaunchURLModel();

			if (jsonObject.has(COURSE_LAUNCH_URL)) {
				((LaunchURLModel) responseItem).setLaunchUrl(jsonObject
						.getString(COURSE_LAUNCH_URL));
			}

			if (jsonObject.has(ERR_MSG)) {
				((LaunchURLModel) responseItem).setErrorMessage(jsonObject
						.getString(ERR_MSG));
				((LaunchURLModel) responseItem).setError(ERROR);
				((LaunchURLModel) responseItem).setErrorCode("100");
			}

			responseItem = (LaunchURLModel) responseItem;
		} catch (Exception e) {
			// Any failure in this fallback, such as a reply that is not an array or an empty
			// array, leaves parse by exception, and onComplete is not called.
			super.parseArray(jsonRes);
			jsonArray = new JSONArray(jsonRes);
			jsonObject = jsonArray.getJSONObject(0);
			responseItem = new LaunchURLModel();
			if (jsonObject.has(ERR_MSG)) {
				((LaunchURLModel) responseItem).setErrorMessage(jsonObject
						.getString(ERR_MSG));
				((LaunchURLModel) responseItem).setError(ERROR);
				((LaunchURLModel) responseItem).setErrorCode("100");
			}
			responseItem = (LaunchURLModel) responseItem;
			e.printStackTrace();
		}
		onComplete();
	}

}
