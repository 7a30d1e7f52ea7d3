/*
 * Home screen after login. It reads the signed-in user's id from the "CurrentUserID" preferences
 * and, if a network is up, starts two independent background requests with that id appended to
 * their URLs. One request parses a JSON array of followed users into three parallel lists (names,
 * pictures, ids) for the grid's HomeGridAdapter. The other builds ConnectedUserClass objects from
 * a JSON array of connections for the list's ConnectedListAdapter, which is also given the id.
 * Either task shows the shared server-error toast on an empty reply. With no network neither
 * request is sent and both views stay without adapters.
 */
package com.landevel.signuplogin.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.landevel.signuplogin.Adapter.ConnectedListAdapter;
import com.landevel.signuplogin.Adapter.HomeGridAdapter;
import com.landevel.signuplogin.ConnectedUserClass;
import com.landevel.signuplogin.Constant;
import com.landevel.signuplogin.JsonUtils;
import com.landevel.signuplogin.R;
import com.landevel.signuplogin.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
    GridView gridView;
    ListView listView;
    /**
     * Empty string when no login stored an id; it is then still appended to both URLs.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gridView = (GridView) findViewById(R.id.home_grid);
        listView = (ListView) findViewById(R.id.connected_list);
        id = getSharedPreferences("CurrentUserID", MODE_PRIVATE).getString("key", "");
        if (Utils.isNetworkAvailable(this)) {
            new LoadFollowing().execute(Constant.GET_FOLLOWING_USER_INFO + id);
            new LoadConnectedList().execute(Constant.CONNECTEDLIST + id);
        }
    }

    /**
     * Shared by both tasks so each reports an empty reply the same way.
     */
    void showServerError() {
        Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    private class LoadFollowing extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.length() == 0) {
                showServerError();
                return;
            }
            // Entry i of each list comes from the i-th element of the JSON array, so the three
            // lists stay aligned by index.
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<String> pictures = new ArrayList<String>();
            ArrayList<String> userIds = new ArrayList<String>();
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject user = jsonArray.getJSONObject(i);
                    names.add(user.getString("user_fullname"));
                    pictures.add(user.getString("user_pic"));
                    userIds.add(user.getString("user_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set outside the try so the grid gets an adapter, possibly empty, whenever a
            // non-empty reply arrived.
            gridView.setAdapter(new HomeGridAdapter(MainActivity.this, names, pictures, userIds, getSupportFragmentManager()));
        }
    }

    private class LoadConnectedList extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.length() == 0) {
                showServerError();
                return;
            }
            ArrayList<ConnectedUserClass> connectedUsers = new ArrayList<ConnectedUserClass>();
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // Each entry keeps both ends of the connection, loc_sendid and loc_getid, so
                    // comparing them with id tells which side the current user is on.
                    ConnectedUserClass connectedUser = new ConnectedUserClass();
                    connectedUser.setId(item.getString("id"));
                    connectedUser.setLoc_sendid(item.getString("loc_sendid"));
                    connectedUser.setLoc_getid(item.getString("loc_getid"));
                    connectedUser.setLoc_timestamp(item.getString("loc_timestamp"));
                    connectedUser.setLoc_status(item.getString("loc_status"));
                    connectedUser.setUser_id(item.getString("user_id"));
                    connectedUser.setUser_fullname(item.getString("user_fullname"));
                    connectedUser.setUserPic(item.getString("user_pic"));
                    connectedUsers.add(connectedUser);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Like the grid, the list gets its adapter even when parsing stopped partway, holding
            // only the connections read before the error.
            listView.setAdapter(new ConnectedListAdapter(MainActivity.this, connectedUsers, id));
        }
    }
}
