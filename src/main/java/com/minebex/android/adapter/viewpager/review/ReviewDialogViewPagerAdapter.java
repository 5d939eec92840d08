/*
 * Supplies one video page per review in a ViewPager shown in a review dialog, with playback tied
 * to the page the pager currently shows. The review list sets the count. For the VIDEO gallery
 * type, each instantiated page gets an address built from the base URL and path value, plus a
 * MediaController, but does not start. On every setPrimaryItem call, the stored VideoView, the
 * current page's root and the gallery type go to DialogView.playCurrentPageVideo. The VideoView it
 * returns is kept for the next call.
 */
package com.minebex.android.adapter.viewpager.review;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.minebex.android.R;
import com.minebex.android.model.review.EventReviewAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.page.DialogView;

import java.util.List;

public class ReviewDialogViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Only its size is read here, as the page count, so it must be set before the adapter is
     * attached.
     */
    private List<EventReviewAPI.EventReviewResponse> eventReviewResponses;
    private String imageUrl;
    private DialogView.AnyTypeDialogModel.GalleryType galleryType;
    /**
     * Appended to imageUrl to form the video address. One value is shared by every page.
     */
    private String reviewResponsesValue;
    /**
     * Holds the last value returned by playCurrentPageVideo and is handed back to it on the next
     * call. It is null until the first setPrimaryItem.
     */
    private VideoView currentVideoView;

    public ReviewDialogViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Each review becomes one page. An empty list yields no pages.
        return eventReviewResponses.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == ((RelativeLayout)o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        RelativeLayout relativeLayout = ((RelativeLayout)object);
        container.removeView(relativeLayout);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls setPrimaryItem on every layout pass, not only when the page changes, so
        // the helper receives the stored view alongside the current root each time.
        currentVideoView = DialogView.playCurrentPageVideo(currentVideoView, object, galleryType);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_event_review_dialog, container, false);
        PageBannersHomePageViewHolder pageBannersHomePageModel = new PageBannersHomePageViewHolder(layout);
        // For other gallery types the video view is left unconfigured. galleryType still reaches
        // playCurrentPageVideo through setPrimaryItem.
        if (galleryType == DialogView.AnyTypeDialogModel.GalleryType.VIDEO) {
            pageBannersHomePageModel.initializeVideoType(context, position, eventReviewResponses, imageUrl);
        }
        ((ViewPager)container).addView(layout, 0);

        return layout;
    }

    public void setEventReviewResponses(List<EventReviewAPI.EventReviewResponse> eventReviewResponses) {
        this.eventReviewResponses = eventReviewResponses;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }

    public void setGalleryType(DialogView.AnyTypeDialogModel.GalleryType value) {
        galleryType = value;
    }

    public void setReviewResponsesValue(String value) {
        reviewResponsesValue = value;
    }

    public class PageBannersHomePageViewHolder {
        private VideoView vEventGalleryDialogViewVideoView;

        public PageBannersHomePageViewHolder(View layout) {
            vEventGalleryDialogViewVideoView = layout.findViewById(R.id.EventGalleryDialogViewVideoView);
        }

        public void initializeVideoType(Context context, final int position, List<EventReviewAPI.EventReviewResponse> eventReviewResponses, String imageUrl) {
            // Plain concatenation, so any separator must already be part of one of the two
            // strings: "media/" and "clip.mp4" give "media/clip.mp4".
            String reviewsURL = imageUrl + reviewResponsesValue;
            Utils.LogUtil.e(reviewsURL, LogUtilSchema.REVIEW_VIDEO_LINK);
            Uri uri = Uri.parse(reviewsURL);
            // A new MediaController for each page gives every video its own playback controls.
            vEventGalleryDialogViewVideoView.setMediaController(new MediaController(context));
            vEventGalleryDialogViewVideoView.setVideoURI(uri);
            // VideoView prepares asynchronously; playback is started from setPrimaryItem once this
            // page becomes the current one.

        }
    }
}
