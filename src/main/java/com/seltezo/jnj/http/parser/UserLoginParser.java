/*
 * Parses an XML login reply into a LoginResponseModel and hands it to the listener through the
 * base class's onComplete. The base parse builds the pull parser over the string first. Events are
 * then walked in order: a result or Fault start tag creates a fresh model, and the tags inside it
 * fill in the session id, the user id (marking "Success" with code "200"), or the fault code and
 * string (marking error code "100"). The walk stops at the end of the document or at the closing
 * loginResponse tag.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.LoginResponseModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserLoginParser extends XmlParser {

    /**
     * Tag names below are matched with equalsIgnoreCase, so "Result" or "FAULT" also match.
     */
    private String loginResponse = "loginResponse";
    private String result = "result";
    private String faultTag = "Fault";

    private String sessionId = "sessionId";
    private String userId = "userId";
    private String faultcode = "faultcode";
    private String faultstring = "faultstring";

    public UserLoginParser() {
    }

    @Override
    public void parse(String respString) throws XmlPullParserException {
        super.parse(respString);

        try {
            boolean done = false;
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                String tag;

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tag = xpp.getName();

                        //New response object
                        if (tag.equalsIgnoreCase(result) || tag.equalsIgnoreCase(faultTag)) {
                            // Each result or Fault block replaces the model, so only the last
                            // block in the reply is reported.
                            responseItem = new LoginResponseModel();

                        } else if (responseItem != null) {
                            // Child tags that appear before any result or Fault tag are skipped,
                            // because responseItem is still null then.
                            if (tag.equalsIgnoreCase(sessionId)) {
                                ((LoginResponseModel) responseItem).setSessionId(xpp.nextText());

                                //Success
                            } else if (tag.equalsIgnoreCase(userId)) {
                                ((LoginResponseModel) responseItem).setStatus("Success");
                                ((LoginResponseModel) responseItem).setStatusCode("200");
                                ((LoginResponseModel) responseItem).setUserId(xpp.nextText());

                                //Failure
                            } else if (tag.equalsIgnoreCase(faultcode)) {
                                ((LoginResponseModel) responseItem).setErrorCode("100");
                                ((LoginResponseModel) responseItem).setFaultCode(xpp.nextText());
                            } else if (tag.equalsIgnoreCase(faultstring)) {
                                ((LoginResponseModel) responseItem).setError("error");
                                ((LoginResponseModel) responseItem).setFaultString(xpp.nextText());
                            }
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        tag = xpp.getName();

                        // Closing a result or Fault tag leaves the model as it is; only the
                        // closing loginResponse tag ends the loop early.
                        if (tag.equalsIgnoreCase(result) || (tag.equalsIgnoreCase(faultTag) && (LoginResponseModel) responseItem != null)) {
                            responseItem = (LoginResponseModel) responseItem;
                        } else if (tag.equalsIgnoreCase(loginResponse)) {
                            done = true;
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            // Exceptions inside the loop are printed and swallowed, so the listener may get a null
            // or partly filled model.
            e.printStackTrace();
        }
        // This runs after the loop even when the loop failed, but not when super.parse throws,
        // since that call sits outside the try.
        onComplete();
    }
}
