/*
 * Feeds a ViewPager one page per name. Each page is a new ImageView that Picasso fills from
 * gallery.example plus that name, and destroyItem removes the page from the container.
 */
package com.lantelin.blousedesign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

public class customswipeadaptor_online extends PagerAdapter {

    private Context ctx;
    private String[] names;

    public customswipeadaptor_online(Context ctx, String[] names) {
        this.ctx = ctx;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(ctx);
        // Picasso loads in the background, so the view is added empty and receives its bitmap
        // later; this is why the test polls for a drawable.
        Picasso.with(ctx).load("http://gallery.example/" + names[position]).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
