/*
 * Reads a registration reply into a UserRegisterModel and passes it on through onComplete. The
 * string is first run through formattingResponceJson and then read as a JSON object. If that fails
 * in any way, the string is re-read as an array, and only the first element's error message is
 * kept.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.UserRegisterModel;

import org.json.JSONArray;
import org.json.JSONException;

public class UserRegisterParser extends JsonParser {

    private String USER_REG_ID = "UserId";
    private String USER_STATUS = "Status";
    private String USER_AUTH_KEY = "AuthKey";

    public UserRegisterParser() {

    }

    @Override
    public void parse(String jsonString) throws JSONException {

        jsonString = formattingResponceJson(jsonString);

        try {
            super.parse(jsonString);

            responseItem = new UserRegisterModel();

            if (jsonObject.has(USER_REG_ID)) {
                ((UserRegisterModel) responseItem).setUserId(jsonObject.getString(USER_REG_ID));
            }
            if (jsonObject.has(USER_STATUS)) {
                ((UserRegisterModel) responseItem).setStatus(jsonObject.getString(USER_STATUS));

                // A status such as "success" in any letter case is stored as "Success", with code
                // "200".
                if (jsonObject.getString(USER_STATUS).equalsIgnoreCase("Success")) {
                    ((UserRegisterModel) responseItem).setStatus("Success");
                    ((UserRegisterModel) responseItem).setStatusCode("200");
                }
            }
            if (jsonObject.has(USER_AUTH_KEY)) {
                ((UserRegisterModel) responseItem).setAuthKey(jsonObject.getString(USER_AUTH_KEY));
            }
            // An error message key marks the model with the error text and code "100", and leaves
            // the fields already set in place.
            if (jsonObject.has(ERR_MSG)) {
                ((UserRegisterModel) responseItem).setErrorMessage(jsonObject.getString(ERR_MSG));
                ((UserRegisterModel) responseItem).setError("error");
                ((UserRegisterModel) responseItem).setErrorCode("100");
            }

        } catch (Exception e) {
            // If the string is not an array either, or the array is empty, the JSONException
            // thrown here escapes parse and onComplete is skipped.
            super.parseArray(jsonString);

            jsonArray = new JSONArray(jsonString);
            jsonObject = jsonArray.getJSONObject(0);

            // The fields gathered before the failure are dropped, because a fresh model replaces
            // them.
            responseItem = new UserRegisterModel();

            if (jsonObject.has(ERR_MSG)) {
                ((UserRegisterModel) responseItem).setErrorMessage(jsonObject.getString(ERR_MSG));
                ((UserRegisterModel) responseItem).setError("error");
                ((UserRegisterModel) responseItem).setErrorCode("100");
            }

            e.printStackTrace();
        }
        onComplete();
    }
}
