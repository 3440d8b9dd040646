package com.dortanix.multimedia.videodlpro.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dortanix.multimedia.videodlpro.NonScrollableViewPager;
import com.dortanix.multimedia.videodlpro.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.adapters.CategoryTabAdapter;
import app.models.Category;
import app.splash.AdManager;
import app.status.CategoryFragment;

/**
 * DP maker home: the frame categories of the frames host as tabs over a pager with one
 * CategoryFragment per category. The pager does not swipe; only a tab tap changes the page.
 */
public class DpMakerFramesActivity extends BaseActivity {

    /**
     * The category list: a JSON array of Category objects.
     */
    public static final String FRAMES_URL = "https://api.frames.example/DPMaker/frames.json";

    public NonScrollableViewPager vpPager;
    public RecyclerView categoryRecycler;
    public ProgressBar progressBar;
    public ImageView backButton;
    public CategoryTabAdapter categoryAdapter;
    public ArrayList<Category> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpmaker_frames);
    }

    @Override
    public void initContext() {
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void bind() {
        vpPager = findViewById(R.id.vpPager);
        categoryRecycler = findViewById(R.id.rcvCategory);
        progressBar = findViewById(R.id.progressFrames);
        backButton = findViewById(R.id.ivBackFrames);
    }

    @Override
    public void init() {
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        progressBar.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(this).add(new StringRequest(FRAMES_URL, new FramesCallback(this), error -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Frames could not be loaded", Toast.LENGTH_SHORT).show();
        }));
    }

    @Override
    public void listener() {
        backButton.setOnClickListener(v -> onBackPressed());
        // The highlighted tab follows the page shown.
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (categoryAdapter != null) {
                    categoryAdapter.selectedPosition = position;
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    /**
     * Receives the category list: fills the pager with one page per category and the tab row
     * with the category names, tabs and pages in the same order.
     */
    public static final class FramesCallback implements Response.Listener<String> {
        public final DpMakerFramesActivity activity;

        public FramesCallback(DpMakerFramesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            activity.progressBar.setVisibility(View.GONE);
            activity.categories = new Gson().fromJson(response, new FrameCategoryListTypeToken().getType());
            FramesPagerAdapter pagerAdapter = new FramesPagerAdapter(activity);
            activity.vpPager.setAdapter(pagerAdapter);
            activity.categoryAdapter = new CategoryTabAdapter(activity, activity.categories, new FrameCategoryCallback(pagerAdapter));
            activity.categoryRecycler.setAdapter(activity.categoryAdapter);
        }

        /**
         * The tab row's listener. It is the CategoryTabCallback through which PagerTabClickListener
         * turns the pager.
         */
        public static final class FrameCategoryCallback extends FramesPagerAdapter.CategoryTabCallback {
            public FrameCategoryCallback(FramesPagerAdapter pagerAdapter) {
                super(pagerAdapter);
            }
        }
    }

    /**
     * Page i is a CategoryFragment for category i, with that category as "itemList" and the whole
     * list as "item" (both Gson JSON), which the fragment hands on to the editor.
     */
    public static final class FramesPagerAdapter extends FragmentStatePagerAdapter {
        public final DpMakerFramesActivity activity;

        public FramesPagerAdapter(DpMakerFramesActivity activity) {
            super(activity.getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("itemList", new Gson().toJson(activity.categories.get(position)));
            args.putString("item", new Gson().toJson(activity.categories));
            CategoryFragment fragment = new CategoryFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public static class CategoryTabCallback implements CategoryTabAdapter.OnCategoryClickListener {
            public final FramesPagerAdapter pagerAdapter;

            public CategoryTabCallback(FramesPagerAdapter pagerAdapter) {
                this.pagerAdapter = pagerAdapter;
            }
        }
    }
}
