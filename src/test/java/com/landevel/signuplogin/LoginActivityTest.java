/*
 * Robolectric tests of LoginActivity against LocationServer's users, run through StubServerTest.
 * The right password for Ann stores id "1", sets the Session and opens MainActivity. A wrong
 * password shows the "Wrong email or password" toast and keeps the form. A stopped server gives
 * the server-error toast. A Session already logged in sends the activity straight to MainActivity.
 */
package com.landevel.signuplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landevel.signuplogin.Activity.LoginActivity;
import com.landevel.signuplogin.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends StubServerTest {

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() {
        LoginActivity login = logIn("ann@example.com", "secret1");
        // Mode 0 is MODE_PRIVATE, the mode LoginActivity writes with, and "1" is Ann's id in
        // LocationServer.
        assertEquals("1", login.getSharedPreferences("CurrentUserID", 0).getString("key", null));
        assertTrue(new Session(login).loggedin());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordKeepsTheForm() {
        // secret2 is Ben's password, so no user matches both Ann's email and it and the server
        // answers with code "0".
        LoginActivity login = logIn("ann@example.com", "secret2");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(new Session(login).loggedin());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void noAnswerShowsServerError() {
        // With the server stopped the request gets no answer, so the activity is expected to take
        // its empty-reply branch.
        server.stop();
        LoginActivity login = logIn("ann@example.com", "secret1");
        assertEquals(login.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new Session(login).loggedin());
    }

    @Test
    public void loggedInStartGoesStraightToMain() {
        // Setting the Session through the application context before the activity is built makes
        // onCreate take its early exit.
        new Session(RuntimeEnvironment.getApplication()).setLoggedin(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
