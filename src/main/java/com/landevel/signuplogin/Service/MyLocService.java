/*
 * An Android Service with no work of its own; onBind returns null, so clients cannot bind to it.
 */
package com.landevel.signuplogin.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyLocService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
