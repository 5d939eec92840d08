/*
 * Shows related items from search results as pages of a horizontal pager, two per screen, each
 * with a square image, capitalised name, reformatted added date and a view button. instantiateItem
 * inflates a page, resizes the pager itself and hands binding to the inner holder. The holder
 * builds each image URL from the base set through setImageUrl, so that setter must run before
 * pages are created. A tap on the view button passes the item id to the callback registered
 * through setRelatedOrganiserProfileInterface.
 */
package com.minebex.android.adapter.viewpager.organiser;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.search.SearchCategoryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RelatedViewPagerOrganiserProfileAdapter extends PagerAdapter {

    private Context context;
    private List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategoryResponses;
    private Dialog layoutProgressDialog;
    private LoginSessionManager loginSessionManager;
    private RelatedOrganiserProfileInterface relatedOrganiserProfileInterface;
    /**
     * Base URL for item images; stays null until setImageUrl is called.
     */
    private String imageUrl;

    public RelatedViewPagerOrganiserProfileAdapter(Context context, List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategoryResponses) {
        this.context = context;
        this.vSearchCategoryResponses = vSearchCategoryResponses;
        this.loginSessionManager = new LoginSessionManager(context);
        this.layoutProgressDialog = Utils.ProgressDialog.create(context);
    }

    /**
     * Receives the id of the item whose view button was tapped.
     */
    public interface RelatedOrganiserProfileInterface {
        void clickEvent(String idEvent);
    }

    /**
     * Must be set before a view button is tapped, since the listener calls it without a null
     * check.
     */
    public void setRelatedOrganiserProfileInterface(RelatedOrganiserProfileInterface relatedOrganiserProfileInterface) {
        this.relatedOrganiserProfileInterface = relatedOrganiserProfileInterface;
    }

    @Override
    public int getCount() {
        // One page per search result; an empty list shows no pages.
        return vSearchCategoryResponses.size();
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
        // Not attached on inflate because the view is added to the pager with addView further
        // down.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_related_organiser_profile, container, false);
        PageBannersHomePageViewHolder homePageViewHolder = new PageBannersHomePageViewHolder(view);
        homePageViewHolder.initialize(context, position, vSearchCategoryResponses);
        ViewPager vp = (ViewPager) container;
        // Every page instantiation replaces the pager's own layout params: height is a quarter of
        // the screen width (270 px on a 1080 px screen), with 15 px top and 30 px bottom margins.
        // The width stays WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = Utils.Window.getWidthDisplaySize(context) / 4;
        layoutParams.setMargins(0,15,0,30);
        vp.setLayoutParams(layoutParams);
        vp.addView(view, 0);
        return view;
    }

    public class PageBannersHomePageViewHolder {

        private LinearLayout layoutRelatedEventEventDetails;
        private ImageView vImageRelatedOrganiserProfile;
        private TextView titleNameRelatedOrganiserProfile, dateRelatedOrganiserProfile;
        private TextView viewEventOrganiserProfile;

        public PageBannersHomePageViewHolder(View view) {
            layoutRelatedEventEventDetails = view.findViewById(R.id.layoutRelatedEventEventDetails);
            vImageRelatedOrganiserProfile = view.findViewById(R.id.ImageRelatedOrganiserProfile);
            titleNameRelatedOrganiserProfile = view.findViewById(R.id.titleNameRelatedOrganiserProfile);
            dateRelatedOrganiserProfile = view.findViewById(R.id.dateRelatedOrganiserProfile);
            viewEventOrganiserProfile = view.findViewById(R.id.ViewEventOrganiserProfile);
        }

        public void initialize(Context context, int position, final List<SearchCategoryAPI.SearchCategoryResponse> searchCategoryResponses) {
            final SearchCategoryAPI.SearchCategoryResponse searchCategoryResponse = searchCategoryResponses.get(position);
            // If setImageUrl has not been called, Java string concatenation puts the text "null"
            // in front of the image path.
            String imageUrl = RelatedViewPagerOrganiserProfileAdapter.this.imageUrl + searchCategoryResponse.getImage();
            // Logs the full image URL under the related-items tag so the address that was loaded
            // can be checked.
            Utils.LogUtil.e(imageUrl, LogUtilSchema.RELATED);
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.ic_placeholder).into(vImageRelatedOrganiserProfile);

            int widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
            LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // A square thumbnail one seventh of the screen width, 154 px on a 1080 px screen,
            // centred vertically with a small top and left offset.
            imageLayoutParam.height = imageLayoutParam.width = widthDisplaySize / 7;
            imageLayoutParam.setMargins(2, 2, 0, 0);
            imageLayoutParam.gravity = Gravity.CENTER_VERTICAL;
            vImageRelatedOrganiserProfile.setLayoutParams(imageLayoutParam);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The details row uses the same quarter-width height as the pager, so the row fills
            // the page height.
            layoutParams.height = widthDisplaySize / 4;
            layoutRelatedEventEventDetails.setLayoutParams(layoutParams);

            titleNameRelatedOrganiserProfile.setText(Utils.TextResources.setCapitalSentence(searchCategoryResponse.getName()));

            String addedDate = searchCategoryResponse.getAddedDate();
            // Converts the server date from the year-month-day time pattern to a day, short month
            // and year form. The input pattern uses hh, which is the 12-hour field in Java date
            // patterns.
            String newAddedDate = Utils.DateFormat.setEventPatternDate(addedDate,
                    "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy");
            Utils.LogUtil.e(newAddedDate,LogUtilSchema.DATE);
            dateRelatedOrganiserProfile.setText(newAddedDate);

            viewEventOrganiserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the id of the item captured for this page when the button is tapped,
                    // so each page reports its own item.
                    String idRelatedEvent = searchCategoryResponse.getId();
                    relatedOrganiserProfileInterface.clickEvent(idRelatedEvent);
                }
            });
        }
    }

    /**
     * Call this before the pager creates pages, because the URL is read when each page is bound,
     * not when it is displayed.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes half the pager width, so two related items show side by side.
        return 0.5f;
    }
}
