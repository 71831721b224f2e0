package com.seltezo.jnj.http.models;

import java.io.Serializable;

public class AloneQualificationModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String profession;
	private String primaryCompetencies;
	private String parentQualification;
	private String parentCompetencies;
	private String name;
	private String curriculum;

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getPrimaryCompetencies() {
		return primaryCompetencies;
	}

	public void setPrimaryCompetencies(String primaryCompetencies) {
		this.primaryCompetencies = primaryCompetencies;
	}

	public void setParentQualification(String parentQualification) {
		this.parentQualification = parentQualification;
	}

	public void setParentCompetencies(String parentCompetencies) {
		this.parentCompetencies = parentCompetencies;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCurriculum(String curriculum) {
		this.curriculum = curriculum;
	}
}
