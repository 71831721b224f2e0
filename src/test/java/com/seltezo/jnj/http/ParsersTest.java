/*
 * Feeds literal service replies to the parsers and checks the model that each parser delivers. The
 * replies cover a JSON course list, a SOAP login and a SOAP fault, a JSON profile and a JSON
 * completion status. Parsers hand back their result through a ParsingListener callback rather than
 * a return value. The one listener stores each result in the parsed field, and the helpers return
 * that field as soon as parse() finishes, so the tests expect the callback to run during parse().
 * The listener has to be set before parse() is called, or the result has nowhere to go.
 */
package com.seltezo.jnj.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.http.models.LoginResponseModel;
import com.seltezo.jnj.http.models.ResponseItem;
import com.seltezo.jnj.http.models.ResponseStringModel;
import com.seltezo.jnj.http.models.UserEditUpdateModel;
import com.seltezo.jnj.http.parser.EditUpdateProfileParser;
import com.seltezo.jnj.http.parser.HttpStringParser;
import com.seltezo.jnj.http.parser.JsonParser;
import com.seltezo.jnj.http.parser.ParsingListener;
import com.seltezo.jnj.http.parser.UserCourseParser;
import com.seltezo.jnj.http.parser.UserLoginParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service replies as the parsers read them. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * Holds the item from the most recent parse; each parse overwrites it, so it is read straight
     * after its own parse call.
     */
    private ResponseItem parsed;

    private final ParsingListener listener = new ParsingListener() {
        @Override
        public void onParsingComplete(ResponseItem responseItem) {
            parsed = responseItem;
        }
    };

    /**
     * Works for any JsonParser; the caller casts the result to the model it expects from that
     * parser.
     */
    private ResponseItem parseJson(JsonParser parser, String body) throws Exception {
        parser.setParsingListener(listener);
        parser.parse(body);
        return parsed;
    }

    /**
     * UserLoginParser gets its own helper, which casts the result to LoginResponseModel.
     */
    private LoginResponseModel parseLogin(String body) throws Exception {
        UserLoginParser parser = new UserLoginParser();
        parser.setParsingListener(listener);
        parser.parse(body);
        return (LoginResponseModel) parsed;
    }

    @Test
    public void courseListCountsStatusesAndOrdersModules() throws Exception {
        // One array element holds the curriculum, its courses and its qualifications; the courses
        // arrive out of code order (GL-2, GL-1, GL-3).
        String body = "[{\"curriculum\":{\"CurriculumId\":\"C1\",\"Name\":\"Glaucoma\",\"Status\":\"In Progress\","
                + "\"NumberOfPoints\":\"2\",\"Code\":\"Glaucoma\"},\"courses\":["
                + "{\"Code\":\"GL-2\",\"Title\":\"Completed cases\",\"Status\":\"Not Started\"},"
                + "{\"Code\":\"GL-1\",\"Title\":\"Basics\",\"Status\":\"Completed\"},"
                + "{\"Code\":\"GL-3\",\"Title\":\"Review\",\"Status\":\"In Progress\"}],"
                + "\"Qualifications\":[{\"Occupation\":\"Optometrist\",\"Competencies\":\"Communication\"}]}]";
        AllCourseModel reply = (AllCourseModel) parseJson(new UserCourseParser(), body);

        assertNull(reply.getErrorMessage());
        // The parsed reply wraps a list, whose first entry is the Glaucoma curriculum.
        AllCourseModel curriculum = reply.getAllCourseList().get(0);
        assertEquals("Glaucoma", curriculum.getCurriculumName());
        // a title containing "Completed" does not count as a completed course
        assertEquals(Integer.valueOf(1), curriculum.getInnerCourseCompleteCount().get("Completed"));
        // Each of the three statuses is counted once, one per course.
        assertEquals(Integer.valueOf(1), curriculum.getInnerCourseCompleteCount().get("In Progress"));
        assertEquals(Integer.valueOf(1), curriculum.getInnerCourseCompleteCount().get("Not Started"));
        // The modules come out sorted by code as GL-1, GL-2, GL-3, although the reply lists them
        // in a different order.
        assertEquals("GL-1", curriculum.getCourseList().get(0).getCourseCode());
        assertEquals("GL-2", curriculum.getCourseList().get(1).getCourseCode());
        assertEquals("GL-3", curriculum.getCourseList().get(2).getCourseCode());
        // A qualification's "Occupation" field is read back through getProfession.
        assertEquals("Optometrist", curriculum.getQualificationList().get(0).getProfession());
    }

    @Test
    public void courseListErrorReplies() throws Exception {
        // An error sent under either the "message" key or the "errorMessage" key comes out through
        // getErrorMessage.
        assertEquals("Session expired or invalid", parseJson(new UserCourseParser(),
                "[{\"message\":\"Session expired or invalid\"}]").getErrorMessage());
        assertEquals("Courses not available", parseJson(new UserCourseParser(),
                "[{\"errorMessage\":\"Courses not available\"}]").getErrorMessage());
    }

    @Test
    public void soapLoginSuccessAndFault() throws Exception {
        // In the success envelope, sessionId and userId are read from inside loginResponse/result,
        // which sits in a default namespace; the parser sets the status code to "200".
        LoginResponseModel ok = parseLogin("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns=\"urn:enterprise.soap.sforce.com\"><soapenv:Body><loginResponse><result>"
                + "<sessionId>TOKEN1</sessionId><userId>U1</userId></result></loginResponse></soapenv:Body></soapenv:Envelope>");
        assertEquals("U1", ok.getUserId());
        assertEquals("TOKEN1", ok.getSessionId());
        assertEquals("200", ok.getStatusCode());

        // A SOAP Fault gives no user id and copies faultcode and faultstring as they are.
        LoginResponseModel fault = parseLogin("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body><soapenv:Fault><faultcode>INVALID_LOGIN</faultcode>"
                + "<faultstring>INVALID_LOGIN: Invalid username, password</faultstring></soapenv:Fault>"
                + "</soapenv:Body></soapenv:Envelope>");
        assertNull(fault.getUserId());
        assertEquals("INVALID_LOGIN", fault.getFaultCode());
        assertEquals("INVALID_LOGIN: Invalid username, password", fault.getFaultString());
        // no status code: the downloader still delivers it as a reply (code "" is not "100")
        assertEquals("", fault.getStatusCode());
    }

    @Test
    public void profileReplyFillsTheModel() throws Exception {
        // "CommunicationAgreement" is read back through getUserContactDetail and stays the string
        // "true".
        UserEditUpdateModel profile = (UserEditUpdateModel) parseJson(new EditUpdateProfileParser(),
                "{\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"Email\":\"ann@example.org\","
                        + "\"RegistrationNumber\":\"01 - 12345\",\"Occupation\":\"Optometrist\","
                        + "\"CommunicationAgreement\":\"true\"}");
        assertEquals("Ann", profile.getFirstName());
        assertEquals("Lee", profile.getLastName());
        assertEquals("ann@example.org", profile.getUserEmail());
        assertEquals("01 - 12345", profile.getRegistrationNumber());
        assertEquals("true", profile.getUserContactDetail());
        // A successful profile reply sets the status code to "200" and leaves the error message
        // null.
        assertEquals("200", profile.getStatusCode());
        assertNull(profile.getErrorMessage());

        // an error, answered as an object or as a one-element array, is handed on
        assertEquals("Invalid e-mail", parseJson(new EditUpdateProfileParser(),
                "{\"errorMessage\":\"Invalid e-mail\"}").getErrorMessage());
        assertEquals("Invalid e-mail", parseJson(new EditUpdateProfileParser(),
                "[{\"errorMessage\":\"Invalid e-mail\"}]").getErrorMessage());
    }

    @Test
    public void completionReplyKeepsItsStatus() throws Exception {
        // HttpStringParser produces a ResponseStringModel that keeps the reply's Status value.
        assertEquals("Completed", ((ResponseStringModel) parseJson(new HttpStringParser(),
                "{\"Status\":\"Completed\"}")).getStatus());
    }
}
