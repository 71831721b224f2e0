package com.seltezo.jnj.http.models;

public class ResponseStringModel extends ResponseItem {

	private static final long serialVersionUID = 1L;
	private String responseString;

	public String getResponseString() {
		return responseString;
	}

	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}
}
