/*
 * Shows one category of online designs in a swipeable pager. onCreate maps the style extra sent by
 * onlinegallery to a one-letter key. senddata reads the matching rows from DbHelper and copies
 * each row's filename into an array for customswipeadaptor_online, which is attached to the pager
 * two seconds later.
 */
package com.lantelin.blousedesign;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;

public class onlinegallerymain extends AppCompatActivity {


    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinegallerymain);

        Bundle extras = getIntent().getExtras();
        String style = extras.getString("style");

        // The checks are independent; a style that matches none never calls senddata, so the pager
        // gets no adapter.
        if (style.equals("back_design")) {
            senddata("b");
        }
        if (style.equals("front_design")) {
            senddata("f");
        }

        if (style.equals("latest_design")) {
            senddata("l");
        }
    }

    public void senddata(String key) {

        DbHelper mydb = new DbHelper(this);
        JSONArray files = mydb.getfilename(key);
        String[] filenames = new String[files.length()];
        for (int i = 0; i < files.length(); i++) {
            try {
                // A row that is not an object makes getJSONObject throw, leaving its slot null in
                // the array passed to the adapter.
                filenames[i] = files.getJSONObject(i).optString("filename");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final ViewPager viewPager = findViewById(R.id.view_pager);
        final customswipeadaptor_online customPagerAdapter = new customswipeadaptor_online(this, filenames);
        // mHandler was created with the activity, so this runnable runs on that thread's looper
        // and sets the adapter after 2000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(customPagerAdapter);
            }
        }, 2000);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
