/*
 * Stores and reads a logged-in flag in the "myapp" private preferences. A missing flag reads as
 * false.
 */
package com.landevel.signuplogin;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {

    SharedPreferences prefs;

    SharedPreferences.Editor editor;
    Context ctx;
    String Me;

    public Session(Context ctx) {
        this.ctx = ctx;
        prefs = ctx.getSharedPreferences("myapp", Context.MODE_PRIVATE);
        // One editor is created per Session and reused for every write.
        editor = prefs.edit();
    }


    public void setLoggedin(boolean loggedin){
        editor.putBoolean("loggedInmode",loggedin);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }
    public boolean loggedin(){
        return prefs.getBoolean("loggedInmode", false);
    }
}
