/*
 * Groups the values of one profile edit, an int position and five text fields, as a Serializable
 * holder with plain accessors.
 */
package com.drarerix.marry.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java serialization, for example into an
 * Android Bundle; every field is an int or a String, so all of them are carried along.
 */
public class EditSaveBean implements Serializable {

    private int position;
    private String height;
    private String school;
    private String job;
    private String aboutMe;
    private String jobCenter;

    public void setJobCenter(String jobCenter) {
        this.jobCenter = jobCenter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public int getPosition() {
        return position;
    }

    public String getHeight() {
        return height;
    }

    public String getSchool() {
        return school;
    }

    public String getJob() {
        return job;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getJobCenter() {
        return jobCenter;
    }

}
