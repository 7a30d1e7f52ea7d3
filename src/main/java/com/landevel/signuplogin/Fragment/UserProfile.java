/*
 * Fragment that shows one user's name and round picture. onCreateView inflates the layout and
 * keeps the two views in fields. If a network is up, it starts a background request for the user
 * whose id came in the "USERID" argument. When the reply arrives, user_fullname fills the name and
 * Picasso loads the user_pic URL into the CircularImageView. The view is returned at once, so both
 * views stay empty until the task finishes.
 */
package com.landevel.signuplogin.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.landevel.signuplogin.Constant;
import com.landevel.signuplogin.JsonUtils;
import com.landevel.signuplogin.R;
import com.landevel.signuplogin.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends Fragment {
    TextView userName;
    CircularImageView userPicture;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.user_profile, container, false);
        userName = (TextView) rootview.findViewById(R.id.profile_name);
        userPicture = (CircularImageView) rootview.findViewById(R.id.profile_image);
        if (Utils.isNetworkAvailable(getActivity())) {
            // The fragment must be given an arguments Bundle before its view is created; without
            // one getArguments() returns null and this line throws.
            new LoadProfile().execute(Constant.GET_CURRENT_USER_INFO + getArguments().getString("USERID"));
        }
        return rootview;
    }

    private class LoadProfile extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.length() == 0) {
                // getString needs the fragment to still be attached when the reply arrives.
                Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject user = new JSONObject(result);
                userName.setText(user.getString("user_fullname"));
                // Picasso loads the image asynchronously and sets it on userPicture when done, so
                // the name set above can appear before the picture.
                Picasso.with(getActivity()).load(user.getString("user_pic")).into(userPicture);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
