/*
 * Holds one true/false flag per profile item: six numbered photo slots, then sixteen
 * personal-detail fields, each with a plain setter and getter and no other logic. RegisterStatus
 * keeps two separate instances of this type, one under approve and one under fill, so the same set
 * of flags is reported twice, once in each object. Nothing here links the flags, so setting one
 * never changes another. A new instance has every flag false, because Java boolean fields start as
 * false.
 */
package com.drarerix.marry.bean;

public class Approve {

    /**
     * Six independent photo flags, one per slot; photo3 can be true while photo1 and photo2 stay
     * false.
     */
    private boolean photo1;
    private boolean photo2;
    private boolean photo3;
    private boolean photo4;
    private boolean photo5;
    private boolean photo6;
    /**
     * Sixteen flags for the profile's text and choice fields, in the same order as their setters
     * and getters below.
     */
    private boolean nickname;
    private boolean sex;
    private boolean birthday;
    private boolean height;
    private boolean weight;
    private boolean job;
    private boolean industry;
    private boolean income;
    private boolean city;
    private boolean school;
    private boolean education;
    private boolean introduction;
    private boolean idealLover;
    private boolean loverView;
    private boolean hobby;
    private boolean marriage;

    /**
     * Setters only store the value and check nothing, so when building an instance a caller must
     * set each flag it needs; any flag it skips stays false.
     */
    public void setPhoto1(boolean photo1) {
        this.photo1 = photo1;
    }

    public void setPhoto2(boolean photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(boolean photo3) {
        this.photo3 = photo3;
    }

    public void setPhoto4(boolean photo4) {
        this.photo4 = photo4;
    }

    public void setPhoto5(boolean photo5) {
        this.photo5 = photo5;
    }

    public void setPhoto6(boolean photo6) {
        this.photo6 = photo6;
    }

    public void setNickname(boolean nickname) {
        this.nickname = nickname;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public void setBirthday(boolean birthday) {
        this.birthday = birthday;
    }

    public void setHeight(boolean height) {
        this.height = height;
    }

    public void setWeight(boolean weight) {
        this.weight = weight;
    }

    public void setJob(boolean job) {
        this.job = job;
    }

    public void setIndustry(boolean industry) {
        this.industry = industry;
    }

    public void setIncome(boolean income) {
        this.income = income;
    }

    public void setCity(boolean city) {
        this.city = city;
    }

    public void setSchool(boolean school) {
        this.school = school;
    }

    public void setEducation(boolean education) {
        this.education = education;
    }

    public void setIntroduction(boolean introduction) {
        this.introduction = introduction;
    }

    public void setIdealLover(boolean idealLover) {
        this.idealLover = idealLover;
    }

    public void setLoverView(boolean loverView) {
        this.loverView = loverView;
    }

    public void setHobby(boolean hobby) {
        this.hobby = hobby;
    }

    public void setMarriage(boolean marriage) {
        this.marriage = marriage;
    }

    /**
     * The boolean getters are named getX rather than isX, so any code that finds accessors by name
     * has to use these names.
     */
    public boolean getPhoto1() {
        return photo1;
    }

    public boolean getPhoto2() {
        return photo2;
    }

    public boolean getPhoto3() {
        return photo3;
    }

    public boolean getPhoto4() {
        return photo4;
    }

    public boolean getPhoto5() {
        return photo5;
    }

    public boolean getPhoto6() {
        return photo6;
    }

    public boolean getNickname() {
        return nickname;
    }

    public boolean getSex() {
        return sex;
    }

    public boolean getBirthday() {
        return birthday;
    }

    public boolean getHeight() {
        return height;
    }

    public boolean getWeight() {
        return weight;
    }

    public boolean getJob() {
        return job;
    }

    public boolean getIndustry() {
        return industry;
    }

    public boolean getIncome() {
        return income;
    }

    public boolean getCity() {
        return city;
    }

    public boolean getSchool() {
        return school;
    }

    public boolean getEducation() {
        return education;
    }

    public boolean getIntroduction() {
        return introduction;
    }

    public boolean getIdealLover() {
        return idealLover;
    }

    public boolean getLoverView() {
        return loverView;
    }

    public boolean getHobby() {
        return hobby;
    }

    public boolean getMarriage() {
        return marriage;
    }
}
