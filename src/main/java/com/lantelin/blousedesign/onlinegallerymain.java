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

        Bundle dusri = getIntent().getExtras();
        // "style" is required. A value other than the three below calls nothing and leaves the
        // pager without an adapter.
        String user = dusri.getString("style").toString();

        if (user.equals("back_design")) {
            senddata("b");
        }
        if (user.equals("front_design")) {
            senddata("f");
        }

        if (user.equals("latest_design")) {
            senddata("l");
        }
    }

    public void senddata(String s) {

        String settitle = s;
        DbHelper mydb = new DbHelper(this);
        // Each style maps to a one-letter key passed to getfilename.
        JSONArray cursor = mydb.getfilename(settitle);
        String[] listdatarr = new String[cursor.length()];
        for (int i = 0; i < cursor.length(); i++) {
            try {
                // If an element cannot be read, its slot stays null.
                listdatarr[i] = cursor.getJSONObject(i).optString("filename").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        final customswipeadaptor_online cutomPagerAdapter = new customswipeadaptor_online(this, listdatarr);
        // The adapter is attached 2000 ms later. The Handler was created on the main thread, so
        // setAdapter runs there.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(cutomPagerAdapter);
            }
        }, 2000);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
