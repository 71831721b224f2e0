/*
 * Turns a JSON array response into one ResourceModel that holds a list of per-entry ResourceModel
 * items, copying each of six string fields only when its key exists. Entries are read in array
 * order, any error or session message is copied onto the outer model, and onComplete reports that
 * model even after a caught failure.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.ResourceModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceParser extends JsonParser {

	public String RESOURCE_TYPE = "Type";
	public String RESOURCE_SIZE = "Size";
	public String RESOURCE_PATH = "Path";
	public String RESOURCE_NAME = "Name";
	public String RESOURCE_ID = "ID";
	public String RESOURCE_DESCRIPTION = "Description";
	private ArrayList<ResourceModel> ResourceModelsArrayList;
	private JSONObject messageJsonObject;

	@Override
	public void parse(String e) throws JSONException {
		// Formatting runs before the try, so an exception here reaches the caller and onComplete
		// is never called.
		String string = formattingResponceJson(e);
		ResourceModelsArrayList = new ArrayList<ResourceModel>();
		try {
			super.parseArray(string);
			// Error fields are set on this outer model, not on the per-entry items, so a later
			// entry's error message overwrites an earlier one.
			responseItem = new ResourceModel();
			for (int i = 0; i < jsonArray.length(); i++) {
				messageJsonObject = jsonArray.getJSONObject(i);
				ResourceModel messageItem = new ResourceModel();

				if (messageJsonObject.has(RESOURCE_TYPE)) {
					messageItem.setResourceType(messageJsonObject
							.getString(RESOURCE_TYPE));
				}
				if (messageJsonObject.has(RESOURCE_SIZE)) {
					messageItem.setResourceSize(messageJsonObject
							.getString(RESOURCE_SIZE));
				}
				if (messageJsonObject.has(RESOURCE_PATH)) {
					messageItem.setResourcePath(messageJsonObject
							.getString(RESOURCE_PATH));
				}
				if (messageJsonObject.has(RESOURCE_NAME)) {
					messageItem.setResourceName(messageJsonObject
							.getString(RESOURCE_NAME));
				}
				if (messageJsonObject.has(RESOURCE_ID)) {
					messageItem.setResourceId(messageJsonObject
							.getString(RESOURCE_ID));
				}
				if (messageJsonObject.has(RESOURCE_DESCRIPTION)) {
					messageItem.setResourceDescription(messageJsonObject
							.getString(RESOURCE_DESCRIPTION));
				}
				// An additional message counts only if it equals "Session expired or invalid",
				// ignoring case; any other additional message is ignored, and because of the else
				// ERR_MSG on that entry is not checked.
				if (messageJsonObject.has(ERR_MSG_ADDITIONAL)) {
					if (messageJsonObject.getString(ERR_MSG_ADDITIONAL)
							.equalsIgnoreCase("Session expired or invalid")) {
						((ResourceModel) responseItem).setErrorMessage(messageJsonObject
								.getString(ERR_MSG_ADDITIONAL));
						((ResourceModel) responseItem).setError("error");
						((ResourceModel) responseItem).setErrorCode("100");

					}
				} else if (messageJsonObject.has(ERR_MSG)) {
					((ResourceModel) responseItem)
							.setErrorMessage(messageJsonObject.getString(ERR_MSG));
					((ResourceModel) responseItem).setError("error");
					((ResourceModel) responseItem).setErrorCode("100");
				}
				ResourceModelsArrayList.add(messageItem);
			}
			((ResourceModel) responseItem)
					.setResourceList(ResourceModelsArrayList);
			responseItem = (ResourceModel) responseItem;

		} catch (Exception exception) {
			exception.printStackTrace();
			System.out.print("ResourceModel Exception : "
					+ exception.toString());
		}
		onComplete();
	}

}
