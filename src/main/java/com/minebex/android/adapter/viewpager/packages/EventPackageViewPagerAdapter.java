/*
 * Shows one full-page image per package response in a ViewPager. instantiateItem inflates a page,
 * loads its image through Picasso and returns the view itself as the page key. isViewFromObject
 * matches pages by identity and destroyItem removes the same view, so the three must keep using
 * that view as the key.
 */
package com.minebex.android.adapter.viewpager.packages;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minebex.android.R;
import com.minebex.android.model.packages.PackageAPI;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventPackageViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<PackageAPI.PackageResponse> vPackageResponses;

    public EventPackageViewPagerAdapter(Context context, List<PackageAPI.PackageResponse> packageResponses) {
        this.context = context;
        this.vPackageResponses = packageResponses;
    }

    @Override
    public int getCount() {
        return vPackageResponses != null ? vPackageResponses.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison against the key returned by instantiateItem. The cast expects the
        // layout root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_package, container, false);
        // getImage() is loaded as given, with no prefix added, unlike the rows in the recycler
        // adapter.
        new PageBannersHomePageViewHolder(view).initialize(context, position, vPackageResponses);
        // The cast assumes this adapter is only attached to a ViewPager.
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view, 0);
        return view;
    }

    /**
     * Wraps one inflated page and fills its image view from the response at the page's position.
     */
    public class PageBannersHomePageViewHolder {

        private ImageView vImageViewEventPackage;

        public PageBannersHomePageViewHolder(View itemView) {
            vImageViewEventPackage = itemView.findViewById(R.id.ImageViewEventPackage);
        }

        public void initialize(Context context, int position, List<PackageAPI.PackageResponse> packageResponses) {
            String image = packageResponses.get(position).getImage();
            Picasso.with(context).load(image).placeholder(R.drawable.ic_placeholder).into(vImageViewEventPackage);
        }
    }
}
