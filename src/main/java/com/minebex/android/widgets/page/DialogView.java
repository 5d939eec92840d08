/*
 * Full-screen dialog that shows either a paging gallery or a single video, chosen by the gallery
 * type passed to the constructor. The caller fills an AnyTypeDialogModel through its setters and
 * passes it in, and onCreate reads only the fields that the chosen type needs. Event gallery,
 * review and reply review types each build their own pager adapter and show the pager. The two
 * review video view types hide the pager and play one video, whose URL is built by joining two
 * model fields. The static playCurrentPageVideo helper is for pager adapters, so that only the
 * current page's video plays while the user swipes.
 */
package com.minebex.android.widgets.page;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.minebex.android.R;
import com.minebex.android.adapter.viewpager.gallery.EventGalleryDialogViewPagerAdapter;
import com.minebex.android.adapter.viewpager.review.ReplyReviewDialogViewPagerAdapter;
import com.minebex.android.adapter.viewpager.review.ReviewDialogViewPagerAdapter;
import com.minebex.android.model.event.gallery.EventGalleryAPI;
import com.minebex.android.model.review.EventReviewAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;

import java.util.List;

public class DialogView extends Dialog {

    /**
     * Used for resources in onCreate and handed to every pager adapter.
     */
    private Context context;
    private AnyTypeDialogModel anyTypeDialogModel;
    private ViewPager ViewPagerEventGalleryDialog;
    private TextView vCloseAwesomeTextViewEventGalleryDialog;
    private int sizes;
    private DialogViewEventListener dialogViewEventListener;
    /**
     * Selects the onCreate branch; it is kept apart from the model's own gallery type, which is
     * only forwarded to the adapters.
     */
    private AnyTypeDialogModel.GalleryType galleryType;
    private VideoView eventGalleryDialogVideoView;

    public interface DialogViewEventListener {
        void ready(int value);
    }

    /**
     * For a pager's setPrimaryItem: when the current page changes, pauses the video of the page
     * that was current and, in a VIDEO gallery, starts the new page's video. Returns the new page's
     * video view, which the pager keeps as its current one.
     */
    public static VideoView playCurrentPageVideo(VideoView currentVideoView, Object page, AnyTypeDialogModel.GalleryType galleryType) {
        // The page object must be a View, or the cast throws; findViewById gives null for a page
        // without a video view.
        VideoView videoView = ((View) page).findViewById(R.id.EventGalleryDialogViewVideoView);
        // Compares by identity, so repeated calls for the page that is already current change
        // nothing and do not restart its video.
        if (videoView != currentVideoView) {
            if (currentVideoView != null) {
                currentVideoView.pause();
            }
            if (videoView != null && galleryType == AnyTypeDialogModel.GalleryType.VIDEO) {
                videoView.start();
            }
        }
        return videoView;
    }

    public DialogView(@NonNull Context context) {
        super(context);
    }

    public DialogView(@NonNull Context context, int themeResId, AnyTypeDialogModel anyTypeDialogModel, int sizes, DialogViewEventListener dialogViewEventListener, AnyTypeDialogModel.GalleryType galleryType) {
        super(context, themeResId);
        this.context = context;
        this.anyTypeDialogModel = anyTypeDialogModel;
        this.sizes = sizes;
        this.dialogViewEventListener = dialogViewEventListener;
        this.galleryType = galleryType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.layout_dialog_view);
        ViewPagerEventGalleryDialog = (ViewPager) findViewById(R.id.ViewPagerEventGalleryDialog);
        eventGalleryDialogVideoView = (VideoView) findViewById(R.id.eventGalleryDialogVideoView);
        // Both views start hidden and each branch reveals the one it uses; IMAGE, VIDEO,
        // REVIEW_VIDEO and OWNER_REVIEW_VIDEO match no branch and leave only the close button
        // visible.
        ViewPagerEventGalleryDialog.setVisibility(View.GONE);
        eventGalleryDialogVideoView.setVisibility(View.GONE);
        vCloseAwesomeTextViewEventGalleryDialog = (TextView) findViewById(R.id.CloseAwesomeTextViewEventGalleryDialog);
        vCloseAwesomeTextViewEventGalleryDialog.setBackgroundColor(context.getResources().getColor(R.color.colorTotalTransparent));
        // Tapping the close text dismisses the dialog.
        vCloseAwesomeTextViewEventGalleryDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = Utils.Window.getWidthDisplaySize(context);
        layoutParams.height = Utils.Window.getWidthDisplaySize(context);
        // Records the gallery type in the crash log, with one frame of the current stack trace as
        // the location.
        Utils.LogUtil.logCrash(LogUtilSchema.GALLERY_TYPE, Thread.currentThread().getStackTrace()[2].toString(), galleryType);

        // The branches are separate if statements, but galleryType holds one value, so at most one
        // of them runs.
        if (galleryType == AnyTypeDialogModel.GalleryType.EVENT_GALLERY) {
            // The adapter gets the model's gallery type, which may differ from the galleryType
            // that chose this branch.
            EventGalleryDialogViewPagerAdapter eventGalleryDialogViewPagerAdapter = new EventGalleryDialogViewPagerAdapter(context, anyTypeDialogModel.getEventGalleryResponses(), anyTypeDialogModel.getImageUrl(), anyTypeDialogModel.getGalleryType());
            ViewPagerEventGalleryDialog.setAdapter(eventGalleryDialogViewPagerAdapter);
            // Jumps to the tapped item only after the adapter is set, since the pager cannot move
            // to a page it does not yet have; the review branches set no position and open at the
            // first page.
            ViewPagerEventGalleryDialog.setCurrentItem(anyTypeDialogModel.getPosition());
            ViewPagerEventGalleryDialog.setVisibility(View.VISIBLE);
            eventGalleryDialogVideoView.setVisibility(View.GONE);
        }

        if (galleryType == AnyTypeDialogModel.GalleryType.REVIEW) {
            ReviewDialogViewPagerAdapter reviewDialogViewPagerAdapter = new ReviewDialogViewPagerAdapter(context);
            // The review adapter is filled through setters rather than its constructor, and every
            // setter runs before the adapter is attached to the pager.
            reviewDialogViewPagerAdapter.setEventReviewResponses(anyTypeDialogModel.getEventReviewResponses());
            reviewDialogViewPagerAdapter.setReviewResponsesValue(anyTypeDialogModel.getReviewResponsesValue());
            reviewDialogViewPagerAdapter.setImageUrl(anyTypeDialogModel.getImageUrl());
            reviewDialogViewPagerAdapter.setGalleryType(anyTypeDialogModel.getGalleryType());
            ViewPagerEventGalleryDialog.setAdapter(reviewDialogViewPagerAdapter);
            ViewPagerEventGalleryDialog.setVisibility(View.VISIBLE);
            eventGalleryDialogVideoView.setVisibility(View.GONE);
        }

        if (galleryType == AnyTypeDialogModel.GalleryType.REPLY_REVIEW) {
            ReplyReviewDialogViewPagerAdapter replyReviewDialogViewPagerAdapter = new ReplyReviewDialogViewPagerAdapter(context);
            replyReviewDialogViewPagerAdapter.setEventReviewResponses(anyTypeDialogModel.getReplyResponses());
            replyReviewDialogViewPagerAdapter.setReplyResponsesValue(anyTypeDialogModel.getReplyResponsesValue());
            replyReviewDialogViewPagerAdapter.setImageUrl(anyTypeDialogModel.getImageUrl());
            replyReviewDialogViewPagerAdapter.setGalleryType(anyTypeDialogModel.getGalleryType());
            ViewPagerEventGalleryDialog.setAdapter(replyReviewDialogViewPagerAdapter);
            ViewPagerEventGalleryDialog.setVisibility(View.VISIBLE);
            eventGalleryDialogVideoView.setVisibility(View.GONE);
        }

        if (galleryType == AnyTypeDialogModel.GalleryType.REVIEW_VIDEO_VIEW) {
            ViewPagerEventGalleryDialog.setVisibility(View.GONE);
            eventGalleryDialogVideoView.setVisibility(View.VISIBLE);
            // Plain concatenation with no separator, so the model's imageUrl must already end with
            // one; for example "videos/" and "clip.mp4" give "videos/clip.mp4".
            String review_video_url = anyTypeDialogModel.getImageUrl() + anyTypeDialogModel.getReplyResponsesValue();
            Utils.LogUtil.logCrash(LogUtilSchema.REVIEW_VIDEO_LINK, Thread.currentThread().getStackTrace()[2].toString(), review_video_url);
            Uri review_video_uri = Uri.parse(review_video_url);
            eventGalleryDialogVideoView.setVideoURI(review_video_uri);
            eventGalleryDialogVideoView.setBackgroundColor(Color.TRANSPARENT);
            // Called straight after setVideoURI; VideoView records the request and begins playback
            // once the video is prepared.
            eventGalleryDialogVideoView.start();
        }

        if (galleryType == AnyTypeDialogModel.GalleryType.OWNER_REVIEW_VIDEO_VIEW) {
            ViewPagerEventGalleryDialog.setVisibility(View.GONE);
            eventGalleryDialogVideoView.setVisibility(View.VISIBLE);
            // Same as the reply video case, but the file name comes from the review value instead
            // of the reply value.
            String review_video_url = anyTypeDialogModel.getImageUrl() + anyTypeDialogModel.getReviewResponsesValue();
            Utils.LogUtil.logCrash(LogUtilSchema.REVIEW_VIDEO_LINK, Thread.currentThread().getStackTrace()[2].toString(), review_video_url);
            Uri review_video_uri = Uri.parse(review_video_url);
            eventGalleryDialogVideoView.setVideoURI(review_video_uri);
            eventGalleryDialogVideoView.setBackgroundColor(Color.TRANSPARENT);
            eventGalleryDialogVideoView.start();
        }

    }

    /**
     * Mutable holder that the caller fills before it creates the dialog; fields that the chosen
     * type does not use may stay null.
     */
    public static class AnyTypeDialogModel {
        /**
         * Serves as the image base for the pager adapters and as the prefix of both video URLs.
         */
        private String imageUrl;
        private int position;
        private List<EventGalleryAPI.EventGalleryResponse> eventGalleryResponses;
        private GalleryType galleryType;
        private List<EventReviewAPI.EventReviewResponse> eventReviewResponses;
        private List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses;
        private String replyResponsesValue;
        private String reviewResponsesValue;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<EventGalleryAPI.EventGalleryResponse> getEventGalleryResponses() {
            return eventGalleryResponses;
        }

        public void setEventGalleryResponses(List<EventGalleryAPI.EventGalleryResponse> eventGalleryResponses) {
            this.eventGalleryResponses = eventGalleryResponses;
        }

        /**
         * onCreate branches on REVIEW, EVENT_GALLERY, REPLY_REVIEW, REVIEW_VIDEO_VIEW and
         * OWNER_REVIEW_VIDEO_VIEW, and playCurrentPageVideo starts page videos only for VIDEO.
         */
        public enum GalleryType {
            IMAGE,
            VIDEO,
            REVIEW,
            EVENT_GALLERY,
            REPLY_REVIEW,
            REVIEW_VIDEO,
            REVIEW_VIDEO_VIEW,
            OWNER_REVIEW_VIDEO,
            OWNER_REVIEW_VIDEO_VIEW
        }

        public GalleryType getGalleryType() {
            return galleryType;
        }

        public void setGalleryType(GalleryType galleryType) {
            this.galleryType = galleryType;
        }

        public List<EventReviewAPI.EventReviewResponse> getEventReviewResponses() {
            return eventReviewResponses;
        }

        /**
         * Despite its name, this fills the review list that getEventReviewResponses returns to the
         * REVIEW branch.
         */
        public void setEventGalleryReplyResponses(List<EventReviewAPI.EventReviewResponse> eventReviewResponses) {
            this.eventReviewResponses = eventReviewResponses;
        }

        public List<EventReviewAPI.EventReviewResponse.ReplyResponse> getReplyResponses() {
            return replyResponses;
        }

        /**
         * Fills the list that getReplyResponses returns to the REPLY_REVIEW branch.
         */
        public void setEventReplyResponses(List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses) {
            this.replyResponses = replyResponses;
        }

        public String getReplyResponsesValue() {
            return replyResponsesValue;
        }

        public void setReplyResponsesValue(String replyResponsesValue) {
            this.replyResponsesValue = replyResponsesValue;
        }

        public String getReviewResponsesValue() {
            return reviewResponsesValue;
        }

        public void setReviewResponsesValue(String reviewResponsesValue) {
            this.reviewResponsesValue = reviewResponsesValue;
        }

        /**
         * Stored as position; only the EVENT_GALLERY branch reads it, as the pager's starting
         * page.
         */
        public void setImagePosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

}
