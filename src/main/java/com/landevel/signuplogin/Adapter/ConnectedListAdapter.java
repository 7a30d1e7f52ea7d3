/*
 * Shows the logged-in user's location-sharing connections, one row per ConnectedUserClass, and
 * lets the user close a connection or open a map for it. getView styles each row by comparing
 * loginuser with the row's loc_getid and loc_sendid, and stops MyLocService when no connection has
 * the user as sender. The close button starts DisconnectConnection and BlockRequest; when
 * DisconnectConnection gets response code "1" it removes the row at mClickposition. The map button
 * starts GoToMap, which reads "lastsaved" from the reply and starts MyMapsActivity. The fields
 * connectedUserClass, mClickposition, value and myCode are shared between getView, the click
 * handlers and the tasks.
 */
package com.landevel.signuplogin.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.landevel.signuplogin.Activity.MyMapsActivity;
import com.landevel.signuplogin.ConnectedUserClass;
import com.landevel.signuplogin.Constant;
import com.landevel.signuplogin.JsonUtils;
import com.landevel.signuplogin.R;
import com.landevel.signuplogin.Service.MyLocService;
import com.landevel.signuplogin.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectedListAdapter extends BaseAdapter {
    CircularImageView imageView;
    TextView user_text;
    View color;
    ImageView closeconnection;
   ArrayList<ConnectedUserClass> mUserList = new ArrayList<ConnectedUserClass>();
    private Activity activity;
    String loginuser;
    /**
     * Holds the most recently bound or clicked row; getView overwrites it for every row, so click
     * handlers reload it from mUserList before using it.
     */
    ConnectedUserClass connectedUserClass;
    ImageView viewmap;
    String value,myCode;
    /**
     * Written by the close click and read later in DisconnectConnection.onPostExecute to decide
     * which row to remove.
     */
    int mClickposition;
    public ConnectedListAdapter(Activity activity, ArrayList<ConnectedUserClass> mUserList, String loginuser) {
        this.activity = activity;
        this.mUserList = mUserList;
        this.loginuser = loginuser;
    }

    @Override
    public int getCount() {
        return mUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        connectedUserClass = mUserList.get(position);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootview = inflater.inflate(R.layout.single_connected_list, null);
        imageView = (CircularImageView) rootview.findViewById(R.id.grid_image);
        user_text = (TextView) rootview.findViewById(R.id.user_text);
        color = rootview.findViewById(R.id.color);
        closeconnection = (ImageView) rootview.findViewById(R.id.closeconnection);
        viewmap = (ImageView) rootview.findViewById(R.id.viewmap);
        // Branch for rows where the logged-in user is the receiver, e.g. loginuser "7" with
        // loc_getid "7": the row says the user is checking the other person and shows the map
        // button. If neither id matches, the row keeps the layout's defaults.
        if (loginuser.equals(connectedUserClass.getLoc_getid())) {
            Picasso.with(activity).load(connectedUserClass.getUserPic()).into(imageView);
            user_text.setText("You are Currently Checking " + (connectedUserClass.getUser_fullname()) + "'s Location");
            color.setBackgroundColor(Color.parseColor("#1aad36"));
            viewmap.setVisibility(View.VISIBLE);

        }

        // stop sharing only when no connection in the list checks the user's location
        boolean sending = false;
        // Scans the whole list on every getView call, so the service decision always reflects the
        // current list contents.
        for (ConnectedUserClass connection : mUserList) {
            sending |= loginuser.equals(connection.getLoc_sendid());
        }
        if (!sending) {
            activity.stopService(new Intent(activity, MyLocService.class));
        }
        // Runs after the receiver branch, so a row whose send and get ids both equal loginuser
        // ends up with this sender styling and a hidden map button.
        if (loginuser.equals(connectedUserClass.getLoc_sendid())) {
            Picasso.with(activity).load(connectedUserClass.getUserPic()).into(imageView);
            user_text.setText((connectedUserClass.getUser_fullname()) + " is Currently Checking Your Location");
            color.setBackgroundColor(Color.parseColor("#ff0000"));
            viewmap.setVisibility(View.GONE);

        }

        closeconnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept so the removal after the server replies targets this row's index.
                mClickposition = position;
                // act on the clicked row, not on the last one rendered
                connectedUserClass = mUserList.get(position);
                // Current time in milliseconds as a string, sent as the new timestamp next to the
                // row's stored loc_timestamp.
                String timestamp = String.valueOf(System.currentTimeMillis());
                // With no network the click does nothing and no feedback is shown.
                if (Utils.isNetworkAvailable(activity)) {
                    // Both requests run as separate tasks, so their completion order is not fixed;
                    // only DisconnectConnection's reply changes the list.
                    new DisconnectConnection().execute(Constant.DISCONNECTCONNECTION + "&sendid=" + connectedUserClass.getLoc_sendid() + "&getid=" + connectedUserClass.getLoc_getid());
                    new BlockRequest().execute(Constant.DISCONNECTFROMCONNECTIONLIST + "&oldtimestamp=" + connectedUserClass.getLoc_timestamp() + "&timestamp=" + timestamp + "&message=Close this Connection");
                }
            }
        });
        viewmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectedUserClass = mUserList.get(position);
                // Reads "key" from the "CurrentUserID" preferences, falling back to an empty
                // string when it has never been saved.
                SharedPreferences settings = activity.getSharedPreferences("CurrentUserID", Context.MODE_PRIVATE);
                value = settings.getString("key", "");
           if(Utils.isNetworkAvailable(activity)){
               // recid is the clicked row's user_id and senid the stored id; the task is created
               // right after connectedUserClass is set to the clicked row.
               new GoToMap().execute(Constant.GOTOMAP + "&recid=" + connectedUserClass.getUser_id() + "&senid=" + value);
           }
            }
        });

        return rootview;
    }
    private class GoToMap extends AsyncTask<String, Void, String> {

        ProgressDialog pDialog;
        /**
         * Captured when the task object is built, i.e. right after the click handler set
         * connectedUserClass, so rows rendered later do not change which user the map opens for.
         */
        ConnectedUserClass clicked = connectedUserClass;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try{ pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            // If showing the dialog throws, the error is swallowed and pDialog may stay unshown,
            // which is why dismissal checks isShowing.
            pDialog.show(); }catch (Exception a){}

        }
        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A body that fails to parse ends in the catch below, which shows the server error
                // toast instead of opening the map.
                JSONObject jsonRootObject = new JSONObject(result);
                openMap(jsonRootObject);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }


        }
        void openMap(JSONObject jsonRootObject) throws JSONException {
            // getString throws JSONException when "lastsaved" is absent, sending control to the
            // error toast.
            String lastsavedid = jsonRootObject.getString("lastsaved");
            Intent i = new Intent(activity, MyMapsActivity.class);
            Bundle bundle = new Bundle();
            // The map receives the row's loc_sendid, while the request above sent the row's
            // user_id.
            bundle.putString("USERID", clicked.getLoc_sendid());
            bundle.putString("LASTSAVEDID", lastsavedid);
            i.putExtras(bundle);
            activity.startActivity(i);

        }
    }
    /**
     * Sends the disconnect-from-list request in the background; the reply is ignored and no
     * progress dialog is shown.
     */
    private class BlockRequest extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }
    private class DisconnectConnection extends AsyncTask<String, Void, String> {

        ProgressDialog pDialog;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try{ pDialog = new ProgressDialog(activity);
                pDialog.setMessage("Loading...");
                pDialog.setCancelable(false);
                pDialog.show(); }catch (Exception a){}

        }
        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // JsonUtils returns null on a non-200 status or any exception, so both cases land
            // here.
            if (result == null || result.length() == 0) {

                Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            } else {
                // read the response code from the json data
                myCode = null;
                try {
                    JSONObject jsonRootObject = new JSONObject(result);
                    readResponseCode(jsonRootObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Comparing from the literal side keeps this safe when myCode stayed null after a
                // parse error.
                if ("1".equals(myCode)) {
                    Toast.makeText(activity, "Disconnected", Toast.LENGTH_SHORT).show();
                    // Removes by the stored index, e.g. a close click on row 2 removes index 2 of
                    // mUserList.
                    mUserList.remove(mClickposition);
                    // Triggers getView for the remaining rows, which reruns the sender scan and
                    // may stop MyLocService.
                    notifyDataSetChanged();

                } else {
                    Toast.makeText(activity, "Try Again", Toast.LENGTH_SHORT).show();
                }

            }
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

        }

        /**
         * Stores into the adapter's myCode field, which onPostExecute reads right after this call;
         * a missing key throws and leaves myCode null.
         */
        void readResponseCode(JSONObject jsonRootObject) throws JSONException {
            myCode = jsonRootObject.getString(Constant.KEY_RES_CODE);

        }
    }
}
