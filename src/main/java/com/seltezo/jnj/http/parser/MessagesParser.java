/*
 * Reads a JSON array of messages into one container MessageModel. Each element becomes its own
 * MessageModel with whatever fields it carries, and the full list is attached to the container.
 * Error keys found in any element are recorded on the container, not on that element, and the
 * element is still added to the list. Exceptions are printed and swallowed, and onComplete runs in
 * every case.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.MessageModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagesParser extends JsonParser {

	private ArrayList<MessageModel> messageModelsArrayList;
	private JSONObject messageJsonObject;

	public String MESSAGE_URL = "URL";
	public String MESSAGE_TYPE = "Type";
	public String MESSAGE_SUBJECT = "Subject";
	public String MESSAGE_STATUS = "Status";
	public String MESSAGE_NUMPLACESLEFT = "NumPlacesLeft";
	public String MESSAGE_NUMPLACESAVAILABLE = "NumPlacesAvailable";
	public String MESSAGE_LOCATION = "Location";
	public String MESSAGE_KEYACCOUNT = "KeyAccount";
	public String MESSAGE_ID = "ID";
	public String MESSAGE_DESCRIPTION = "Description";
	public String MESSAGE_ACTIVITYDATE = "ActivityDate";

	@Override
	public void parse(String jsonString) throws JSONException {

		String jsonRes = formattingResponceJson(jsonString);

		// A fresh list on each call, so a reused parser does not mix messages from two replies.
		messageModelsArrayList = new ArrayList<MessageModel>();

		try {

			// A reply that is an object rather than an array throws here. responseItem then keeps
			// its earlier value, which is null on first use, and the listener receives that value.
			super.parseArray(jsonRes);

			responseItem = new MessageModel();

			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element throws and ends the loop. The container created above is
				// then delivered without a message list.
				messageJsonObject = jsonArray.getJSONObject(i);

				MessageModel messageModel = new MessageModel();

				if (messageJsonObject.has(MESSAGE_URL)) {
					messageModel.setURL(messageJsonObject
							.getString(MESSAGE_URL));
				}
				if (messageJsonObject.has(MESSAGE_TYPE)) {
					messageModel.setType(messageJsonObject
							.getString(MESSAGE_TYPE));
				}
				if (messageJsonObject.has(MESSAGE_SUBJECT)) {
					messageModel.setSubject(messageJsonObject
							.getString(MESSAGE_SUBJECT));
				}
				if (messageJsonObject.has(MESSAGE_STATUS)) {
					messageModel.setStatus(messageJsonObject
							.getString(MESSAGE_STATUS));
				}
				if (messageJsonObject.has(MESSAGE_NUMPLACESLEFT)) {
					messageModel.setNumPlacesLeft(messageJsonObject
							.getString(MESSAGE_NUMPLACESLEFT));
				}
				if (messageJsonObject.has(MESSAGE_NUMPLACESAVAILABLE)) {
					messageModel.setNumPlacesAvailable(messageJsonObject
							.getString(MESSAGE_NUMPLACESAVAILABLE));
				}
				if (messageJsonObject.has(MESSAGE_LOCATION)) {
					messageModel.setLocation(messageJsonObject
							.getString(MESSAGE_LOCATION));
				}
				if (messageJsonObject.has(MESSAGE_KEYACCOUNT)) {
					messageModel.setKeyAccount(messageJsonObject
							.getString(MESSAGE_KEYACCOUNT));
				}
				if (messageJsonObject.has(MESSAGE_ID)) {
					messageModel.setID(messageJsonObject.getString(MESSAGE_ID));
				}
				if (messageJsonObject.has(MESSAGE_DESCRIPTION)) {
					messageModel.setDescription(messageJsonObject
							.getString(MESSAGE_DESCRIPTION));
				}
				if (messageJsonObject.has(MESSAGE_ACTIVITYDATE)) {
					messageModel.setActivityDate(messageJsonObject
							.getString(MESSAGE_ACTIVITYDATE));
				}
				// A "message" key takes precedence: when it is present but is not the session
				// text, an "errorMessage" in the same element is ignored. Later elements overwrite
				// an error recorded by earlier ones. Example: [{"ID":"1"},{"message":"Session
				// expired or invalid"}] gives two list entries and error code "100".
				if (messageJsonObject.has(ERR_MSG_ADDITIONAL)) {

					if (messageJsonObject.getString(ERR_MSG_ADDITIONAL)
							.equalsIgnoreCase(INVALID_SESSION_ID)) {
						((MessageModel) responseItem)
								.setErrorMessage(messageJsonObject
										.getString(ERR_MSG_ADDITIONAL));
						((MessageModel) responseItem)
								.setError(ERROR);
						((MessageModel) responseItem).setErrorCode("100");
					}
				} else if (messageJsonObject.has(ERR_MSG)) {
					((MessageModel) responseItem)
							.setErrorMessage(messageJsonObject
									.getString(ERR_MSG));
					((MessageModel) responseItem)
							.setError(ERROR);
					((MessageModel) responseItem).setErrorCode("100");
				}

				messageModelsArrayList.add(messageModel);
			}

			((MessageModel) responseItem).setMessageList(messageModelsArrayList);
			responseItem = (MessageModel) responseItem;

		} catch (Exception e) {
			e.printStackTrace();
			System.out.print("MessageModel Exception : " + e.toString());

		}

		onComplete();
	}

}
