/*
 * Turns a profile edit or update reply into a UserEditUpdateModel and passes it to the listener.
 * The reply is cleaned, read as a JSON object and copied into the model key by key. If anything in
 * that fails, the same text is read as a JSON array, and only the error fields of its first
 * element are kept. In both paths a "message" key counts as an error only when it equals the
 * session-expired text, and an "errorMessage" key counts only when "message" is absent.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.UserEditUpdateModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditUpdateProfileParser extends JsonParser {

	public EditUpdateProfileParser() {
	}

	public final String RegistrationNumber = "RegistrationNumber";
	public final String ProfileDetail = "ProfileDetail";
	public final String SecretQuestion = "SecretQuestion";
	public final String SecretAnswer = "SecretAnswer";
	public final String Salutation = "Salutation";
	public final String Occupation = "Occupation";
	/**
	 * The contact detail is read from the "CommunicationAgreement" key, not from a key matching
	 * the constant's name.
	 */
	public final String ContactDetails = "CommunicationAgreement";
	public final String LastName = "LastName";
	public final String FirstName = "FirstName";
	public final String EmployeeNumber = "EmployeeNumber";
	public final String Email = "Email";
	public final String Country = "Country";

	@Override
	public void parse(String jsonRespString) throws JSONException {

		// The array fallback below reads this same cleaned text, so both paths see one string.
		String jsonRes = formattingResponceJson(jsonRespString);

		try {

			super.parse(jsonRes);

			// Success and 200 are set as soon as the body parses as an object, whatever keys it
			// holds; an error it carries is set beside them. An exception further down discards
			// them, because the catch builds a fresh model.
			responseItem = new UserEditUpdateModel();

			// An error answered as an object, or as a one-element array that the base parse reads
			// as its object, is handed on as the array branch does.
			String sessionError = jsonObject.optString(ERR_MSG_ADDITIONAL, jsonObject.optString(ERR_MSG));
			// Example: {"message":"Session expired or invalid"} sets error code "100", while
			// {"message":"x","errorMessage":"y"} sets no error, because "message" wins and is not
			// the session text.
			if (sessionError.equalsIgnoreCase(INVALID_SESSION_ID)
					|| (!jsonObject.has(ERR_MSG_ADDITIONAL) && jsonObject.has(ERR_MSG))) {
				((UserEditUpdateModel) responseItem).setErrorMessage(sessionError);
				((UserEditUpdateModel) responseItem).setError(ERROR);
				((UserEditUpdateModel) responseItem).setErrorCode("100");
			}

			// Each profile key is copied only when present, so an absent key leaves that model
			// field at its default.
			if (jsonObject.has(RegistrationNumber)) {
				((UserEditUpdateModel) responseItem)
						.setRegistrationNumber(jsonObject
								.getString(RegistrationNumber));
			}
			((UserEditUpdateModel) responseItem).setStatus("Success");
			((UserEditUpdateModel) responseItem).setStatusCode("200");

			if (jsonObject.has(SecretQuestion)) {
				((UserEditUpdateModel) responseItem)
						.setSecretQuestion(jsonObject.getString(SecretQuestion));
			}
			if (jsonObject.has(SecretAnswer)) {
				((UserEditUpdateModel) responseItem)
						.setSecretAnswer(jsonObject.getString(SecretAnswer));
			}
			if (jsonObject.has(Salutation)) {
				((UserEditUpdateModel) responseItem)
						.setUserSalutation(jsonObject.getString(Salutation));
			}
			if (jsonObject.has(Occupation)) {
				((UserEditUpdateModel) responseItem)
						.setOccupation(jsonObject.getString(Occupation));
			}
			if (jsonObject.has(ContactDetails)) {
				((UserEditUpdateModel) responseItem)
						.setUserContactDetail(jsonObject
								.getString(ContactDetails));
			}
			if (jsonObject.has(EmployeeNumber)) {
				((UserEditUpdateModel) responseItem)
						.setEmployeeNumber(jsonObject.getString(EmployeeNumber));
			}
			if (jsonObject.has(Email)) {
				((UserEditUpdateModel) responseItem).setUserEmail(jsonObject
						.getString(Email));
			}
			if (jsonObject.has(Country)) {
				((UserEditUpdateModel) responseItem).setUserCountry(jsonObject
						.getString(Country));
			}

			if (jsonObject.has(FirstName)) {
				((UserEditUpdateModel) responseItem)
						.setFirstName(jsonObject.getString(FirstName));
			}

			if (jsonObject.has(LastName)) {
				((UserEditUpdateModel) responseItem)
						.setLastName(jsonObject.getString(LastName));
			}

		} catch (Exception e) {
			e.printStackTrace();

			// If the text is not an array either, the JSONException leaves parse here, before
			// onComplete, so the listener is not notified.
			super.parseArray(jsonRes);

			jsonArray = new JSONArray(jsonRes);

			try {
				// This local shadows the jsonObject field. An empty array throws here, and the
				// inner catch swallows it, so responseItem keeps its earlier value.
				JSONObject jsonObject = jsonArray.getJSONObject(0);

				responseItem = new UserEditUpdateModel();

				if (jsonObject.has(ERR_MSG_ADDITIONAL)) {

					if (jsonObject.getString(ERR_MSG_ADDITIONAL)
							.equalsIgnoreCase(INVALID_SESSION_ID)) {
						((UserEditUpdateModel) responseItem)
								.setErrorMessage(jsonObject
										.getString(ERR_MSG_ADDITIONAL));
						((UserEditUpdateModel) responseItem)
								.setError(ERROR);
						((UserEditUpdateModel) responseItem)
								.setErrorCode("100");
					}
				} else if (jsonObject.has(ERR_MSG)) {
					((UserEditUpdateModel) responseItem)
							.setErrorMessage(jsonObject
									.getString(ERR_MSG));
					((UserEditUpdateModel) responseItem)
							.setError(ERROR);
					((UserEditUpdateModel) responseItem)
							.setErrorCode("100");
				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		responseItem = (UserEditUpdateModel) responseItem;

		// Reached unless the array fallback threw. On the array path the delivered model holds at
		// most error fields.
		onComplete();

	}

}
