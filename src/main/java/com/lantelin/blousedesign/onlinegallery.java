/*
 * Offers three gallery categories and, on opening, refreshes a local list of design names from a
 * remote JSON feed. onCreate checks connectivity first: with no connection a non-cancelable dialog
 * offers only a Close button that finishes the activity, otherwise the getfilename task runs. The
 * task fetches the feed off the UI thread, parses it as an array, calls truncate and then passes
 * each element's name to DbHelper.insertfile. Meanwhile a horizontal progress dialog, shown in
 * onPreExecute, is stepped along and then dismissed in onPostExecute. The three methods taking a
 * View open onlinegallerymain with a style extra that selects the category.
 */
package com.lantelin.blousedesign;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class onlinegallery extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinegallery);

        ConnectionDetector connection = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = connection.isConnectingToInternet();
        // With no connection the task never runs, so truncate is not called and the stored names
        // are not touched.
        if (!isInternetPresent) {
            // Internet Connection is not present
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(onlinegallery.this);
            alertDialogBuilder.setTitle("Connection Error");
            alertDialogBuilder
                    .setMessage("Sorry No Internet Connection.\n Please Try Again .....")
                    .setCancelable(false).setPositiveButton("Close",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // if this button is clicked, close
                            // current activity
                            finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        else
        {
            new getfilename().execute();
        }
    }
    /**
     * The JSONObject result type is never filled: doInBackground returns null on every path, so
     * onPostExecute only closes the dialog.
     */
    class getfilename extends AsyncTask<String, Void, JSONObject> {

        private static final String ARG_SECTION_NUMBER = "section_number";
        private JSONObject Jobject;
        private DbHelper mydb;

        /**
         * Built with the activity as context when the task is constructed; on a fully successful
         * run its progress goes 10, 20, 50, 70, 100.
         */
        private ProgressDialog mProgressDialog = new ProgressDialog(onlinegallery.this);

        @Override
        protected JSONObject doInBackground(String... params) {
            mProgressDialog.setProgress(10);


            OkHttpClient client = new OkHttpClient();
            mProgressDialog.setProgress(20);
            Request request = new Request.Builder().addHeader("Content-Type", "text/json;Charset=UTF-8;pageEncoding=ISO-8859-1").url("http://gallery.example/designs.php").build();
            // An IOException from execute leaves this null and the method returns at once, so the
            // bar stops at 20 until onPostExecute dismisses the dialog.
            Response response = null;
            try {
                response = client.newCall(request).execute();

                mProgressDialog.setProgress(50);

            } catch (IOException e) {
                e.printStackTrace();
            }
            // request failed, nothing to store
            if (response == null) {
                return null;
            }
            try {
                mProgressDialog.setProgress(70);

                String output = response.body().string();

                // Parsing happens before the DbHelper is opened, so a body that is not a JSON
                // array throws here and truncate is never reached.
                JSONArray json = new JSONArray(output);


                mydb=new DbHelper(onlinegallery.this);
                mydb.truncate();

                 // Each element must be an object, or getJSONObject throws after truncate has run;
                 // for an array of three where the second element is a string, only the first name
                 // is inserted before the catch.
                 for (int z = 0; z < json.length(); z++) {
                    JSONObject design = json.getJSONObject(z);

                    // optString does not throw on a missing key, so an element without a name
                    // still reaches insertfile.
                    String name= design.optString("name");

                     mydb.insertfile(name);

                }

                mydb.close();
                mProgressDialog.setProgress(100);




            } catch (final JSONException e) {
                e.printStackTrace();

            } catch (final IOException e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setTitle("Loading...Please Wait");

            mProgressDialog.show();
        }

        @Override
        protected void onPostExecute(final JSONObject input) {
            super.onPostExecute(input);


            mProgressDialog.setProgress(100);
            mProgressDialog.dismiss();


        }

    }
    /**
     * All three handlers start onlinegallerymain with only the style extra differing; these
     * strings must match the ones compared there.
     */
    public void Back_Design(View view) {


        Intent nextscreen = new Intent(this, onlinegallerymain.class);

        nextscreen.putExtra("style", "back_design");
        startActivity(nextscreen);
    }

    public void Front_Design(View view) {


        Intent nextscreen = new Intent(this, onlinegallerymain.class);

        nextscreen.putExtra("style", "front_design");
        startActivity(nextscreen);
    }

    public void Latest_Design(View view) {


        Intent nextscreen = new Intent(this, onlinegallerymain.class);

        nextscreen.putExtra("style", "latest_design");
        startActivity(nextscreen);
    }

    @Override
    public void onBackPressed() {
        // super already finishes this activity; HomeScreen is started afterwards, so back lands on
        // it.
        super.onBackPressed();
        Intent next=new Intent(onlinegallery.this,HomeScreen.class);
        startActivity(next);
        finish();
    }

}
