/*
 * Shows a list of pictures full-screen in a ViewPager, with a position counter. start() packs the
 * URLs, start index and source bounds into the intent and turns off the transition animation.
 * onCreate reads the URLs back, builds one Glide-loaded ImageView per page, and keeps the
 * "n/total" label in step with the selected page. Tapping any picture finishes the activity.
 */
package com.torvirex.bussiness.common.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.torvirex.bussiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures, swiped through; a tap closes it.
 */
public class JBrowseImgActivity extends AppCompatActivity {

    /**
     * Shows urls (paths or URLs) from position; srcBounds are where each picture sat on the
     * calling screen.
     */
    public static void start(Activity activity, ArrayList<String> urls, int position, List<Rect> srcBounds) {
        Intent intent = new Intent(activity, JBrowseImgActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        // The bounds are copied into a new ArrayList because this extra needs an ArrayList while
        // the caller may pass any List; Rect is Parcelable, as the extra requires.
        intent.putParcelableArrayListExtra("bounds", new ArrayList<>(srcBounds));
        activity.startActivity(intent);
        // This is called right after startActivity, so the opening transition is replaced with
        // none.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_img);
        // The URL list is read once and captured by the adapter and the listener, so the page
        // count stays fixed for the life of the activity.
        List<String> urls = getIntent().getStringArrayListExtra("urls");
        ViewPager pager = findViewById(R.id.browse_pager);
        TextView index = findViewById(R.id.browse_index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is the ImageView returned from instantiateItem, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A fresh view is made for each page, and destroyItem removes the pages the pager
                // drops, so only the nearby pages stay attached.
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(v -> finish());
                // Glide is tied to the view, so the load is bound to that page's view.
                Glide.with(image).load(urls.get(position)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 but the label counts from 1, so position 2 of 5 shows "3/5".
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // For position 0 the page does not change, so onPageSelected is not called; the next line
        // sets the label in every case.
        pager.setCurrentItem(position);
        index.setText((position + 1) + "/" + urls.size());
    }
}
