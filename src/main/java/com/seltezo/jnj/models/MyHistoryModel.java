package com.seltezo.jnj.models;

/**
 * One competency icon of My history: its image, competency name, profession and course status.
 */
public class MyHistoryModel {

    private Object compImage;
    private String imageName;
    private String occupation;
    private String status;

    public Object getCompImage() {
        return compImage;
    }

    public void setCompImage(Object compImage) {
        this.compImage = compImage;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
