/*
 * Shows a user's last known position as text. The caller puts the user id in the "USERID" extra.
 * With a network up, a background task fetches the location URL with that id appended and writes
 * the JSON latitude and longitude into the location TextView. An empty reply gives the
 * server-error toast, and a reply missing either key leaves the text unchanged.
 */
package com.landevel.signuplogin.Activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.landevel.signuplogin.Constant;
import com.landevel.signuplogin.JsonUtils;
import com.landevel.signuplogin.R;
import com.landevel.signuplogin.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMapsActivity extends Activity {
    TextView location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_maps);
        location = (TextView) findViewById(R.id.location);
        if (Utils.isNetworkAvailable(this)) {
            // getStringExtra returns null when no USERID extra was set, and the concatenation then
            // appends the text "null".
            new GetUserLocation().execute(Constant.GETUSERLOCATION + getIntent().getStringExtra("USERID"));
        }
    }

    private class GetUserLocation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.length() == 0) {
                Toast.makeText(MyMapsActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonRootObject = new JSONObject(result);
                // The values are shown as the server sent them, one per line; for user 2 in the
                // tests this reads Latitude: 48.8566 then Longitude: 2.3522.
                location.setText("Latitude: " + jsonRootObject.getString("latitude")
                        + "\nLongitude: " + jsonRootObject.getString("longitude"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
