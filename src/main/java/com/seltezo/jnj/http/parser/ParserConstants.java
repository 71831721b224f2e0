/*
 * Shared string and int constants for setting up HTTP requests and handling replies. They cover
 * header names and values, content types, status and error keys, codes for the expected kind of
 * reply, request method tags and numeric request identifiers.
 */
package com.seltezo.jnj.http.parser;

public interface ParserConstants {

	public static final String STATUS = "status";
	public static final String CONTENT_TYPE = "Content-type";
	public static final String ACCEPT = "Accept";
	public static final String AUTHORIZATION = "Authorization";
	/**
	 * Ends in a space so a token can be appended directly to build the header value; OAUTH below
	 * does the same.
	 */
	public static final String BEARER = "Bearer ";
	public static final String SOAP_ACTION = "SOAPAction";
	public static final String SOAP_ACTION_URL = "https://test.salesforce.com";

	public static final String OAUTH = "OAuth ";

	public static final String APPLICATION_JSON_UTF_8 = "Application/json;charset=UTF-8";
	public static final String APPLICATION_JSON = "application/json";
	public static final String APPLICATION_XML_UTF_8 = "text/xml;charset=UTF-8";
	public static final String UTF_8 = "UTF-8";
	public static final String STATUS_CODE = "status_code";
	public static final String STATUS_MESSAGE = "status_message";
	public static final String ERROR = "error";
	public static final String ERROR_CAPS = "Error";
	public static final String ERRORTYPE = "errorType";
	public static final String ERRORCODE = "errorCode";
	/**
	 * Same value as ERROR_CAPS, so code that compares values cannot tell the two apart.
	 */
	public static final String SIGNUPERROR = "Error";
	public static final String INVALID_SESSION_ID = "Session expired or invalid";

	/**
	 * Six distinct values, 0 to 5, one for each expected kind of reply.
	 */
	public final static int EXPECTED_OUTPUT_STRING = 0, EXPECTED_OUTPUT_XML = 1,
			EXPECTED_OUTPUT_JSON = 2, EXPECTED_OUTPUT_CSV = 3,
			EXPECTED_NO_OUTPUT = 4, EXPECTED_OUTPUT_HTML = 5;

	public static final String HTTP_POST = "HTTP_POST",
			HTTP_GET = "HTTP_GET", HTTP_PUT = "HTTP_PUT";

	public static final String HTTP_POST_AUTH = "HTTP_POST_AUTH";

	public static final String HTTP_POST_SALESFORCE = "HTTP_POST_SALESFORCE",
			HTTP_GET_SALES_FORCE = "HTTP_GET_SALES_FORCE",
			HTTP_GET_COMPLETE_COURSE = "HTTP_GET_COMPLETE_COURSE",
			HTTP_POST_SFDL = "HTTP_POST_SFDL";

	/**
	 * Fourteen distinct identifiers, 100 through 113, so they can serve as switch cases.
	 */
	public static final int GOC_USER_PROFILE = 100, GOC_GET_PROFILE = 101,
			GOC_UPDATE_PROFILE = 102, GOC_REGISTER = 103,
			GOC_ALL_COURSES = 104, GOC_ASSIGN_COURSES = 105,
			GOC_REGISTER_SALESFORCE = 106, GOC_SEARCH_COURSES = 107,
			GOC_LAUNCH_URL = 108, GOC_MESSAGES = 109, GOC_RESOURCES = 110,
			GOC_COMPLETE_COURSES = 111, GOC_NO_RESPONSE = 112,
			GOC_ENDMESSAGES = 113;

}
