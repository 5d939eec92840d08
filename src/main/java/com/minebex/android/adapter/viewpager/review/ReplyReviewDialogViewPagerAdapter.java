/*
 * Supplies one video page per reply in a ViewPager shown in a review dialog. The host must set the
 * reply list before the pager asks for a count, and must set the gallery type, base URL and path
 * value before pages are instantiated. When the type is VIDEO, each instantiated page builds its
 * address from the adapter's base URL and path value and attaches a MediaController. It then
 * starts playback and logs the video's size once the media is prepared. For any other type the
 * page is added without configuring its video view.
 */
package com.minebex.android.adapter.viewpager.review;

import android.content.Context;
import android.media.MediaPlayer;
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

public class ReplyReviewDialogViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Only its size is read here, as the page count, so it must be set before the adapter is
     * attached to a pager.
     */
    private List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses;
    private String imageUrl;
    private DialogView.AnyTypeDialogModel.GalleryType galleryType;
    /**
     * Appended to imageUrl to form the video address. One value is shared by every page.
     */
    private String replyResponsesValue;

    public ReplyReviewDialogViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Each reply becomes one page. An empty list yields no pages.
        return replyResponses.size();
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

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_event_review_dialog, container, false);
        PageBannersHomePageViewHolder pageBannersHomePageModel = new PageBannersHomePageViewHolder(layout);
        // For other gallery types the page is still inflated and added, so the pager's page count
        // and views stay consistent.
        if (galleryType == DialogView.AnyTypeDialogModel.GalleryType.VIDEO) {
            pageBannersHomePageModel.initializeVideoType(context, position, replyResponses, imageUrl);
        }
        ((ViewPager)container).addView(layout, 0);

        return layout;
    }

    public void setEventReviewResponses(List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses) {
        this.replyResponses = replyResponses;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }

    public void setGalleryType(DialogView.AnyTypeDialogModel.GalleryType value) {
        galleryType = value;
    }

    public void setReplyResponsesValue(String value) {
        replyResponsesValue = value;
    }

    public class PageBannersHomePageViewHolder {
        private VideoView vEventGalleryDialogViewVideoView;

        public PageBannersHomePageViewHolder(View layout) {
            vEventGalleryDialogViewVideoView = layout.findViewById(R.id.EventGalleryDialogViewVideoView);
        }

        public void initializeVideoType(Context context, final int position, List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses, String imageUrl) {
            // Plain concatenation, so any separator must already be part of one of the two
            // strings: "media/" and "clip.mp4" give "media/clip.mp4".
            String replyURL = imageUrl + replyResponsesValue;
            Utils.LogUtil.logCrash(
                    LogUtilSchema.REVIEW_VIDEO_LINK,
                    Thread.currentThread().getStackTrace()[2].toString(), replyURL);
            Uri uri = Uri.parse(replyURL);
            // A new MediaController for each page gives every video its own playback controls.
            vEventGalleryDialogViewVideoView.setMediaController(new MediaController(context));
            vEventGalleryDialogViewVideoView.setVideoURI(uri);
            // start is called before preparation. VideoView records the request and begins
            // playback once the media is prepared.
            vEventGalleryDialogViewVideoView.start();
            // The listener only logs the decoded width and height. It does not resize the view.
            vEventGalleryDialogViewVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    Utils.LogUtil.logCrash(
                            LogUtilSchema.GALLERY_TYPE,
                            Thread.currentThread().getStackTrace()[2].toString(),
                            videoWidth, videoHeight);
                }
            });

        }
    }
}
