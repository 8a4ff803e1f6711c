/*
 * The logged-in user's record: token, contact and profile, balances and invite data, mostly as
 * strings. Only nickname and address have setters, so those two can be changed in place after an
 * edit. set_pay_password is an int; 1 means the user has no pay password yet.
 */
package com.ixrelin.brc.bean;

/**
 * The logged-in user as the server's user/info and user/login replies give it; set_pay_password is
 * 1 while the user has no pay password.
 */
public class UserInfoBean {
    /**
     * Only a getter exists; a new token arrives with a whole new record.
     */
    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private String address;
    /**
     * The balances stay strings as received, so the screens show them without any number
     * conversion.
     */
    private String balance;
    private String total_balance;
    private String lock_balance;
    private String group_apply_status;
    private String my_invite_code;
    private String my_invite_url;
    private String invite_note;
    private String active_content;
    private String recommended_income;
    private String recommended_num;
    private String active_num;
    /**
     * 1 while no pay password is set.
     */
    private int set_pay_password;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Lets the nickname be updated locally after an edit without reloading the whole record.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Lets the address be updated locally, like the nickname.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getBalance() {
        return balance;
    }

    public String getTotal_balance() {
        return total_balance;
    }

    public String getLock_balance() {
        return lock_balance;
    }

    public String getGroup_apply_status() {
        return group_apply_status;
    }

    public String getMy_invite_code() {
        return my_invite_code;
    }

    public String getMy_invite_url() {
        return my_invite_url;
    }

    public String getInvite_note() {
        return invite_note;
    }

    public String getActive_content() {
        return active_content;
    }

    public String getRecommended_income() {
        return recommended_income;
    }

    public String getRecommended_num() {
        return recommended_num;
    }

    public String getActive_num() {
        return active_num;
    }

    public int getSet_pay_password() {
        return set_pay_password;
    }
}
