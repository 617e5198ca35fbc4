/*
 * Plain holder for one contact's id, phone number, name, avatar and section letter, with a getter
 * and setter for each and no checks on any value. AddressBookAdapter reads the name, avatar, phone
 * number and the first character of sortLetters.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.model;

/**
 * One teacher in the contact list. sortLetters is the section letter, "A" to "Z" or "#".
 */
public class AddressBook {
    private String userId;
    /**
     * Handed unchanged to ToolPhone.callPhone when the row's dial button is tapped.
     */
    private String phoneNum;
    private String userName;
    private String userAvatar;
    private String sortLetters;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
