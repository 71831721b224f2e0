package com.seltezo.jnj.http.models;

import java.util.ArrayList;

public class MessageModel extends ResponseItem {

	private static final long serialVersionUID = 1L;
	private String URL;
	private String type;
	private String subject;
	private String numPlacesLeft;
	private String numPlacesAvailable;
	private String location;
	private String keyAccount;
	private String ID;
	private String description;
	private String activityDate;
	private ArrayList<MessageModel> messageList;

	public void setURL(String URL) {
		this.URL = URL;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setNumPlacesLeft(String numPlacesLeft) {
		this.numPlacesLeft = numPlacesLeft;
	}

	public void setNumPlacesAvailable(String numPlacesAvailable) {
		this.numPlacesAvailable = numPlacesAvailable;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setKeyAccount(String keyAccount) {
		this.keyAccount = keyAccount;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getActivityDate() {
		return activityDate;
	}

	public void setActivityDate(String activityDate) {
		this.activityDate = activityDate;
	}

	public ArrayList<MessageModel> getMessageList() {
		return messageList;
	}

	public void setMessageList(ArrayList<MessageModel> messageList) {
		this.messageList = messageList;
	}
}
