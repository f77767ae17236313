/*
 * Start screen: shows the home layout, and Online_Gallery, a handler that takes the clicked View,
 * opens the onlinegallery activity; the tests reach it by tapping the layout's first child.
 */
package com.lantelin.blousedesign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class HomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
    }

    public void Online_Gallery(View view) {
        Intent nextscreen = new Intent(this, onlinegallery.class);
        startActivity(nextscreen);
    }
}
