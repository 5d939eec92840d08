/*
 * Shows a horizontally scrolling strip of feature categories, one page per list entry, each with a
 * remote image, a capitalised name and a tap target. The ViewPager asks getCount for the number of
 * pages and calls instantiateItem for each page it needs. instantiateItem inflates the page and
 * hands it to the inner holder, which binds the image, size, text and click for that position. A
 * tap passes the category id to the callback set through setTopCategoryInterface, so that callback
 * must be set before the user can tap.
 */
package com.minebex.android.adapter.viewpager.homepage.topCategory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.featureCategory.FeatureCategoryAPI;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopCategoryViewPagerHomePageAdapter extends PagerAdapter {

    private Context context;
    private List<FeatureCategoryAPI.FeatureCategory> featureCategories;
    private TopCategoryInterface vTopCategoryInterface;
    /**
     * Base URL passed to the constructor; each category's image path is added to its end to build
     * the full image address.
     */
    private String vLargeImageUrlFeatureCategory;


    public TopCategoryViewPagerHomePageAdapter(Context context, List<FeatureCategoryAPI.FeatureCategory> featureCategories, String vLargeImageUrlFeatureCategory) {
        this.context = context;
        this.featureCategories = featureCategories;
        this.vLargeImageUrlFeatureCategory = vLargeImageUrlFeatureCategory;
    }

    /**
     * Receives the id of the tapped category; the host decides what selecting it means.
     */
    public interface TopCategoryInterface {
        void select(String id);
    }

    /**
     * Must be called before any page is tapped, because the click listener calls the callback
     * without checking for null.
     */
    public void setTopCategoryInterface(TopCategoryInterface vTopCategoryInterface) {
        this.vTopCategoryInterface = vTopCategoryInterface;
    }

    @Override
    public int getCount() {
        // One page per category, so an empty list shows no pages.
        return featureCategories.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (CardView) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((CardView) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the pager by hand a few lines below;
        // attaching it here as well would add it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_top_category, container, false);
        PageBannersEventHomePageViewHolder homePageViewHolder = new PageBannersEventHomePageViewHolder(view);
        homePageViewHolder.initializeImageView(position, featureCategories);
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    public class PageBannersEventHomePageViewHolder {

        private LinearLayout vTopCategoryLayoutHomePage;
        private ImageView vTopCategoryImageViewHomePage;
        private TextView vTopCategoryTextViewHomePage;

        public PageBannersEventHomePageViewHolder(View view) {
            vTopCategoryLayoutHomePage = view.findViewById(R.id.TopCategoryLayoutHomePage);
            vTopCategoryImageViewHomePage = view.findViewById(R.id.TopCategoryImageViewHomePage);
            vTopCategoryTextViewHomePage = view.findViewById(R.id.TopCategoryTextViewHomePage);
        }

        public void initializeImageView(final int position, final List<FeatureCategoryAPI.FeatureCategory> featureCategories) {
            // Builds the image address by joining the base URL and the image path directly, so any
            // separator must already be in one of the two parts.
            String imageUrl = vLargeImageUrlFeatureCategory + featureCategories.get(position).getImage();
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.ic_placeholder).into(vTopCategoryImageViewHomePage);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            // Image size follows the screen width, not the page size: on a 1080 px wide screen it
            // is 360 px wide (1080/3) and 154 px tall (1080/7, truncated).
            linearLayoutParams.width = Utils.Window.getWidthDisplaySize(context) / 3;
            linearLayoutParams.height = Utils.Window.getWidthDisplaySize(context) / 7;
            vTopCategoryImageViewHomePage.setLayoutParams(linearLayoutParams);
            vTopCategoryTextViewHomePage.setText(Utils.TextResources.setCapitalSentence(featureCategories.get(position).getName()));

            vTopCategoryLayoutHomePage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The category is looked up again from the captured list and position at tap
                    // time, so it reflects the list's contents when the tap happens.
                    String idFeatureCategory = featureCategories.get(position).getId();
                    vTopCategoryInterface.select(idFeatureCategory);
                }
            });
        }
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 35% of the pager width, so about 2.86 pages show at once; on a 1080 px
        // pager that is 378 px per page, enough for the 360 px image.
        return 0.35f;
    }
}
