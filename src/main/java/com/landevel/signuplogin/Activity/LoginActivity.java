/*
 * Signs a user in. On start it goes straight to MainActivity when the Session already reports a
 * login; otherwise it shows the form. When the button is pressed, a background task sends the
 * URI-encoded email and password as query parameters appended to the login URL. The JSON reply
 * decides the outcome. When the Constant.KEY_RES_CODE field is "1", the returned user_id is stored
 * under "key" in the "CurrentUserID" preferences, where MainActivity reads it back, the Session is
 * marked logged in and MainActivity opens.
 */
package com.landevel.signuplogin.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.landevel.signuplogin.Constant;
import com.landevel.signuplogin.JsonUtils;
import com.landevel.signuplogin.R;
import com.landevel.signuplogin.Session;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    EditText email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check comes before setContentView so a logged-in user never sees the form, and the
        // return skips the view setup a finishing activity no longer needs.
        if (new Session(this).loggedin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.encode keeps characters such as & or = typed into a field from splitting
                // into extra query parameters; for example a password "a&b" is sent as a%26b.
                new LoginUser().execute(Constant.LOGIN_USER_URL + "&email=" + Uri.encode(email.getText().toString())
                        + "&password=" + Uri.encode(password.getText().toString()));
            }
        });
    }

    private class LoginUser extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty body means no usable answer; the tests reach this branch by stopping
            // the server before the click.
            if (result == null || result.length() == 0) {
                Toast.makeText(LoginActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonRootObject = new JSONObject(result);
                // getString throws JSONException when the key is absent, which lands in the catch
                // below and shows no toast at all.
                if ("1".equals(jsonRootObject.getString(Constant.KEY_RES_CODE))) {
                    // commit() writes synchronously, so the id is stored before MainActivity
                    // starts and reads it from the same file and key.
                    getSharedPreferences("CurrentUserID", MODE_PRIVATE).edit().putString("key", jsonRootObject.getString("user_id")).commit();
                    new Session(LoginActivity.this).setLoggedin(true);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "Wrong email or password", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
