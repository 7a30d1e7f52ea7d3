/*
 * Robolectric tests of MainActivity as it opens after Ann logs in, checked against
 * LocationServer's data. The grid should list the two users Ann follows and open their
 * UserProfile. The connected list should show connection 10, where Ann checks Ben, and connection
 * 11, where Cara checks Ann. The helpers build item views straight from the adapters and click
 * inside them, then drain the main looper so the request a click starts has been handled before
 * the asserts. Further tests cover closing connections, the map intent with its MyMapsActivity, a
 * click with no network, and a 404 reply.
 */
package com.landevel.signuplogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.landevel.signuplogin.Activity.MainActivity;
import com.landevel.signuplogin.Activity.MyMapsActivity;
import com.landevel.signuplogin.Fragment.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends StubServerTest {
    MainActivity main;
    GridView grid;
    ListView list;

    @Before
    public void startTheApp() {
        main = startAsAnn();
        grid = (GridView) main.findViewById(R.id.home_grid);
        list = (ListView) main.findViewById(R.id.connected_list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row view from the adapter on each call, so it reflects the adapter's current
     * data.
     */
    View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    void click(View view, int id) {
        view.findViewById(id).performClick();
        // idle() runs posted main-thread work, including the onPostExecute of a task the click
        // started, since StubServerTest runs doInBackground inline.
        shadowOf(getMainLooper()).idle();
    }

    boolean serverListsConnection(String id) {
        // Asks the server directly for user 1's connections and looks for the exact "id":"X" text;
        // the closing quote keeps "1" from matching "10", and the leading quote keeps "user_id"
        // from matching.
        return JsonUtils.getJSONString(Constant.CONNECTEDLIST + "1").contains("\"id\":\"" + id + "\"");
    }

    @Test
    public void homeGridShowsTheFollowedUsers() {
        // 2 because the server's follows list has Ann (1) following Ben (2) and Cara (3).
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Ben Okafor", text(grid.getAdapter().getView(0, null, grid), R.id.grid_text));
        assertEquals("Cara Diaz", text(grid.getAdapter().getView(1, null, grid), R.id.grid_text));
    }

    @Test
    public void gridCellOpensThatUsersProfile() {
        String[] names = {"Ben Okafor", "Cara Diaz"};
        for (int i = 0; i < names.length; i++) {
            click(grid.getAdapter().getView(i, null, grid), R.id.open_single);
            // Clicking open_single is expected to put a UserProfile into content_frame, and after
            // idle its profile request has filled in the name.
            Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertTrue(profile instanceof UserProfile);
            assertEquals(names[i], text(profile.getView(), R.id.profile_name));
        }
    }

    @Test
    public void connectedRowsTellWhoChecksWhom() {
        View checking = row(0);
        assertEquals("You are Currently Checking Ben Okafor's Location", text(checking, R.id.user_text));
        // Ann is loc_getid in connection 10, so she is the one checking: green bar and a visible
        // map icon. In connection 11 she is loc_sendid, so the row is red with no map icon.
        assertEquals(Color.parseColor("#1aad36"), ((ColorDrawable) checking.findViewById(R.id.color).getBackground()).getColor());
        assertEquals(View.VISIBLE, checking.findViewById(R.id.viewmap).getVisibility());
        View checked = row(1);
        assertEquals("Cara Diaz is Currently Checking Your Location", text(checked, R.id.user_text));
        assertEquals(Color.RED, ((ColorDrawable) checked.findViewById(R.id.color).getBackground()).getColor());
        assertEquals(View.GONE, checked.findViewById(R.id.viewmap).getVisibility());
        assertNull(shadowOf(main).getNextStoppedService());
    }

    @Test
    public void closeRemovesTheClickedConnection() {
        View first = row(0);
        row(1);
        // Closing connection 10 (Ben sends, Ann gets) should remove it on the server and in the
        // adapter, leaving Cara's row at position 0.
        click(first, R.id.closeconnection);
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cara Diaz is Currently Checking Your Location", text(row(0), R.id.user_text));
        assertFalse(serverListsConnection("10"));
        assertTrue(serverListsConnection("11"));
        String disconnect = Constant.DISCONNECTCONNECTION;
        // Pointing the disconnect URL at a location request makes the second close get an answer
        // that is not a disconnect confirmation; it should then give "Try Again" and keep the row.
        // The static field is put back right after.
        Constant.DISCONNECTCONNECTION = Constant.GETUSERLOCATION + "1";
        click(row(0), R.id.closeconnection);
        Constant.DISCONNECTCONNECTION = disconnect;
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void closingAConnectionTheServerNoLongerHasKeepsTheRow() {
        // Removes connection 10 on the server first, so the app's own close finds nothing there,
        // the server answers code "0" and the row must stay.
        JsonUtils.getJSONString(Constant.DISCONNECTCONNECTION + "&sendid=2&getid=1");
        click(row(0), R.id.closeconnection);
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        // A null active network makes Utils.isNetworkAvailable false, so the click must send
        // nothing: no toast, and connection 10 is still on the server.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(row(0), R.id.closeconnection);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(serverListsConnection("10"));
    }

    @Test
    public void mapIconShowsTheCheckedUsersLocation() {
        View first = row(0);
        row(1);
        click(first, R.id.viewmap);
        // USERID 2 is Ben, whose location Ann checks, and LASTSAVEDID 10 is that connection's id.
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("2", map.getStringExtra("USERID"));
        assertEquals("10", map.getStringExtra("LASTSAVEDID"));
        MyMapsActivity maps = Robolectric.buildActivity(MyMapsActivity.class, map).setup().get();
        assertEquals("Latitude: 48.8566\nLongitude: 2.3522", text(maps.getWindow().getDecorView(), R.id.location));
    }

    @Test
    public void jsonUtilsGivesNullWhenTheServerAnswersOtherThan200() {
        // User 99 does not exist, so the server answers 404 and getJSONString is expected to give
        // null.
        assertNull(JsonUtils.getJSONString(Constant.GETUSERLOCATION + "99"));
    }
}
