/*
 * Holds the server endpoint URLs and the JSON key for the response code as public static strings,
 * which are not final and so can be reassigned at runtime. Most entries point to one script and
 * differ only in their do= value. Callers append further query parameters as "&name=value", while
 * entries ending in "=" expect a value, usually an id, appended directly.
 */
package com.landevel.signuplogin;

public class Constant {
    public static String LOGIN_USER_URL = "http://location-api.example/location_app/action_location.php?do=Login_User";
    /**
     * JSON key DisconnectConnection reads; a value of "1" there counts as success.
     */
    public static String KEY_RES_CODE = "ResponseCode";
    /**
     * Targets its own script instead of the shared action script with a do= value.
     */
    public static String FILE_UPLOAD_URL = "http://location-api.example/location_app/UserInfo.php";
    public static String GET_CURRENT_USER_INFO = "http://location-api.example/location_app/action_location.php?do=CurrentUserData&id=";
    public static String GET_FOLLOWERS_USER_INFO = "http://location-api.example/location_app/action_location.php?do=GetFollowersData&id=";
    public static String GET_FOLLOWING_USER_INFO = "http://location-api.example/location_app/action_location.php?do=GetFollowingData&id=";
    public static String CHECKFOLLOWORNOT = "http://location-api.example/location_app/action_location.php?do=CheckFollowOrNot";
    public static String UPDATETOKENINSERVER = "http://location-api.example/location_app/action_location.php?do=UpdateToken";
    public static String WEBSERVICEURL = "http://location-api.example/location_app/action_location.php?do=SetUserLocation";
    public static String UNFOLLOWUSER = "http://location-api.example/location_app/action_location.php?do=UnFollowUser";
    public static String FOLLOWUSER = "http://location-api.example/location_app/action_location.php?do=FollowUser";
    public static String GETUSERLOCATION = "http://location-api.example/location_app/action_location.php?do=GetUserLocation&userid=";
    public static String SEARCHUSERSFROMDB = "http://location-api.example/location_app/action_location.php?do=Search_Data&search=";
    public static String SENDREQUEST = "http://location-api.example/location_app/action_location.php?do=SendNotification";
    public static String GETALLNOTIFICATIONDATA = "http://location-api.example/location_app/action_location.php?do=GetNotificationData";
    public static String ALLOWREQUEST = "http://location-api.example/location_app/action_location.php?do=AllowRequest";
    public static String BLOCKREQUEST = "http://location-api.example/location_app/action_location.php?do=BlockRequest";
    /**
     * Needs the user id appended directly after "user_id=".
     */
    public static String CONNECTEDLIST = "http://location-api.example/location_app/action_location.php?do=ConnectedUserListNew&user_id=";
    public static String USERCONNECTEDORNOT = "http://location-api.example/location_app/action_location.php?do=UserConnectedOrNot";
    public static String UPDATEPROFILE = "http://location-api.example/location_app/UpdateUserInfo.php";
    public static String UPDATEPASSWORD = "http://location-api.example/location_app/action_location.php?do=UpdatePassword";
    /**
     * The adapter appends the connection's sendid and getid.
     */
    public static String DISCONNECTCONNECTION = "http://location-api.example/location_app/action_location.php?do=DisconnectConnection";
    public static String FORGETPASSWORD = "http://location-api.example/location_app/action_location.php?do=recoverpass&useremail=";
    public  static String CHECKNOTIFICATION = "http://location-api.example/location_app/action_location.php?do=CheckNotification&id=";
    /**
     * The adapter appends recid and senid; the reply must carry a "lastsaved" string.
     */
    public static String GOTOMAP = "http://location-api.example/location_app/action_location.php?do=GetNotificationID";
    public static String BLOCKDISCONNECT = "http://location-api.example/location_app/action_location.php?do=BlockDisconnect";
    /**
     * The adapter appends oldtimestamp, the new timestamp and a message.
     */
    public static String DISCONNECTFROMCONNECTIONLIST = "http://location-api.example/location_app/action_location.php?do=DisconnectFromCurrentList";
    /**
     * The First and Next entries here and below come in pairs that differ only in their do= value.
     */
    public static String GETALLNOTIFICATIONDATAFIRST = "http://location-api.example/location_app/action_location.php?do=LoadNotificationFirst";
    public static String GETALLNOTIFICATIONDATANEXT = "http://location-api.example/location_app/action_location.php?do=LoadNotificationNext";
    public static String GET_FOLLOWERS_USER_INFOFIRST = "http://location-api.example/location_app/action_location.php?do=GetFollowersDataFirst&id=";
    public static String GET_FOLLOWERS_USER_INFONEXT = "http://location-api.example/location_app/action_location.php?do=GetFollowersDataNext&id=";
    public static String GET_FOLLOWING_USER_INFOFIRST = "http://location-api.example/location_app/action_location.php?do=GetFollowingDataFirst&id=";
    public static String GET_FOLLOWING_USER_INFONEXT = "http://location-api.example/location_app/action_location.php?do=GetFollowingDataNext&id=";




}
