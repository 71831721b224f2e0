/*
 * Response item holding the launch URL a parser read from the reply.
 */
package com.seltezo.jnj.http.models;

public class LaunchURLModel extends ResponseItem{

private static final long serialVersionUID = 1L;
private String launchUrl;

public String getLaunchUrl() {
	return launchUrl;
}

public void setLaunchUrl(String launchUrl) {
	this.launchUrl = launchUrl;
}
}
