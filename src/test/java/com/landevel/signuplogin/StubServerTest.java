/*
 * Base for the Robolectric tests. Before each test it starts a new LocationServer, so its
 * in-memory data starts fresh, and it stops the server after the test. logIn builds LoginActivity,
 * fills in and submits the form, and drains the main looper so the login reply has been handled by
 * the time it returns. startAsAnn then starts MainActivity from the intent a successful login
 * leaves behind.
 */
package com.landevel.signuplogin;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.widget.EditText;

import com.landevel.signuplogin.Activity.LoginActivity;
import com.landevel.signuplogin.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.LocationServer;

/** Starts the location server stand-in and points the app's HTTP at it; AsyncTasks run inline. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    protected LocationServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which port() then reports for the proxy
        // setting.
        server = new LocationServer(0);
        // These JVM-wide properties send http requests to the local server whatever host their
        // URLs name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // doInBackground then runs on the calling thread, while onPostExecute still waits for the
        // main looper to be idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        shadowOf(getMainLooper()).idle();
        return login;
    }

    /** The app from its start: Ann logs in and the activity that the login opens is started. */
    protected MainActivity startAsAnn() {
        LoginActivity login = logIn("ann@example.com", "secret1");
        // getNextStartedActivity holds an intent only after a successful login, so this depends on
        // Ann's credentials being accepted.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }
}
