/*
 * Registration result holding a user id, an auth key and a status.
 */
package com.seltezo.jnj.http.models;

public class UserRegisterModel extends  ResponseItem{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Overrides the base getter so it reads this class's own status field, which starts as
	 * "neutral" until setStatus is called.
	 */
	@Override
	public String getStatus() {
		return Status;
	}

	private String UserId;
	private String Status = "neutral";
	private String AuthKey;
	
	
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getAuthKey() {
		return AuthKey;
	}
	public void setAuthKey(String authKey) {
		AuthKey = authKey;
	}
	
	

}
