/*
 * Plain data holder for one connection between two users, with every value kept as a string. The
 * adapter compares loc_sendid and loc_getid against the logged-in user's id to decide which side
 * of the connection the user is on.
 */
package com.landevel.signuplogin;

public class ConnectedUserClass {
    private String id;

    private String loc_sendid;

    private String user_id;

    private String loc_timestamp;

    private String loc_status;

    private String loc_getid;
    private String user_fullname;


    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getLoc_sendid ()
    {
        return loc_sendid;
    }

    public void setLoc_sendid (String loc_sendid)
    {
        this.loc_sendid = loc_sendid;
    }

    public String getUser_id ()
    {
        return user_id;
    }

    public void setUser_id (String user_id)
    {
        this.user_id = user_id;
    }
    /**
     * Declared among the methods and exposed through getUserPic/setUserPic, whose names differ
     * from the field's.
     */
    private String user_pic;
    public String getUserPic ()
    {
        return user_pic;
    }

    public void setUserPic (String user_pic)
    {
        this.user_pic = user_pic;
    }



    public String getLoc_timestamp ()
    {
        return loc_timestamp;
    }

    public void setLoc_timestamp (String loc_timestamp)
    {
        this.loc_timestamp = loc_timestamp;
    }

    public String getLoc_status ()
    {
        return loc_status;
    }

    public void setLoc_status (String loc_status)
    {
        this.loc_status = loc_status;
    }

    public String getLoc_getid ()
    {
        return loc_getid;
    }

    public void setLoc_getid (String loc_getid)
    {
        this.loc_getid = loc_getid;
    }

    public String getUser_fullname ()
    {
        return user_fullname;
    }

    public void setUser_fullname (String user_fullname)
    {
        this.user_fullname = user_fullname;
    }

    /**
     * Prints all eight fields, including user_pic, under the label "ClassPojo".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [id = "+id+", loc_sendid = "+loc_sendid+", user_id = "+user_id+", loc_timestamp = "+loc_timestamp+", loc_status = "+loc_status+",user_pic = "+user_pic+", loc_getid = "+loc_getid+", user_fullname = "+user_fullname+"]";
    }
}
