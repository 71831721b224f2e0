/*
 * Response item with one subject string, kept in a public field the accessors share.
 */
package com.seltezo.jnj.http.models;

public class EndMessageModel extends ResponseItem{
	
	private static final long serialVersionUID = 1L;
	
	public String Subject;

	public String getSubject() {
		return Subject;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}
	

}
