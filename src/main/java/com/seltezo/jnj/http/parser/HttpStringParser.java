/*
 * Keeps the whole cleaned JSON reply as a string, plus its "Status" value when the reply has one,
 * then notifies the listener.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.ResponseStringModel;

import org.json.JSONException;

public class HttpStringParser extends JsonParser{
	
	@Override
	public void parse(String respString) throws JSONException {

		String jsonRes = formattingResponceJson(respString);

		try {

			super.parse(jsonRes);

			// If super.parse throws, this line is skipped and responseItem keeps its earlier
			// value.
			responseItem = new ResponseStringModel();
			((ResponseStringModel) responseItem)
					.setResponseString(jsonRes);

			if (jsonObject.has("Status")) {
				((ResponseStringModel) responseItem)
						.setStatus(jsonObject.getString("Status"));
			}

			responseItem = (ResponseStringModel) responseItem;

		} catch (Exception e) {
			e.printStackTrace();
		}

		onComplete();

	}

}
