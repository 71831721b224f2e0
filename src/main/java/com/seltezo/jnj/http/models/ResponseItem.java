package com.seltezo.jnj.http.models;

import java.io.Serializable;

/**
 * Base of every parsed reply. Status code and status message start as "" because
 * HttpResponseDownloader compares both for every reply; the error fields stay null until a parser
 * sets them.
 */
public class ResponseItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String status;
	private String statusCode = "";
	private String statusMessage = "";
	private String error;
	private String errorCode;
	private String errorMessage;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
