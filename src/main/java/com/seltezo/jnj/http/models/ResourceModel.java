package com.seltezo.jnj.http.models;

import java.util.ArrayList;

public class ResourceModel extends ResponseItem {

	private static final long serialVersionUID = 1L;
	private String resourceType;
	private String resourceSize;
	private String resourcePath;
	private String resourceName;
	private String resourceId;
	private String resourceDescription;
	private ArrayList<ResourceModel> resourceList;

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public void setResourceSize(String resourceSize) {
		this.resourceSize = resourceSize;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setResourceDescription(String resourceDescription) {
		this.resourceDescription = resourceDescription;
	}

	public void setResourceList(ArrayList<ResourceModel> resourceList) {
		this.resourceList = resourceList;
	}
}
