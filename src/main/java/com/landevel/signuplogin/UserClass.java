/*
 * Holds user fields as separate string lists plus a fixed sign-up URL. Nothing links the lists
 * together, so entries for one user match only by index. The getters return the stored list
 * references, so changes made through them alter this object's data.
 */
package com.landevel.signuplogin;

import java.util.ArrayList;

public class UserClass {
    ArrayList<String> User_username;
    ArrayList<String> User_email;
    ArrayList<String> User_password;
    ArrayList<String> User_fullname;
    ArrayList<String> User_mobile;
    /**
     * Ends with "&" so that parameters can be appended directly.
     */
    String SIGN_USER_LINK = "http://location-api.example/location_app/action_location.php?do=sign_User&";

    public ArrayList<String> getUser_username() {
        return User_username;
    }

    public void setUser_username(ArrayList<String> user_username) {
        User_username = user_username;
    }

    public ArrayList<String> getUser_email() {
        return User_email;
    }

    public void setUser_email(ArrayList<String> user_email) {
        User_email = user_email;
    }

    public ArrayList<String> getUser_password() {
        return User_password;
    }

    public void setUser_password(ArrayList<String> user_password) {
        User_password = user_password;
    }

    public ArrayList<String> getUser_fullname() {
        return User_fullname;
    }

    public void setUser_fullname(ArrayList<String> user_fullname) {
        User_fullname = user_fullname;
    }

    public ArrayList<String> getUser_mobile() {
        return User_mobile;
    }

    public void setUser_mobile(ArrayList<String> user_mobile) {
        User_mobile = user_mobile;
    }

    public String getSIGN_USER_LINK() {
        return SIGN_USER_LINK;
    }
}
