package com.seltezo.jnj.http.models;

public class LoginResponseModel extends ResponseItem {

	private static final long serialVersionUID = 1L;
	private String sessionId;
	private String userId;
	private String faultCode;
	private String faultString;
	private String faultErrCode;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFaultCode() {
		return faultCode;
	}

	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}

	public String getFaultString() {
		return faultString;
	}

	public void setFaultString(String faultString) {
		this.faultString = faultString;
	}

	public String getFaultErrCode() {
		return faultErrCode;
	}

	public void setFaultErrCode(String faultErrCode) {
		this.faultErrCode = faultErrCode;
	}
}
