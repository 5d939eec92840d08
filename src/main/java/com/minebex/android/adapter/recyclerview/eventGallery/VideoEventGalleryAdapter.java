/*
 * Shows a list of event gallery videos in a RecyclerView, one cell per response, and opens a
 * full-screen dialog over the whole list when a cell is touched or clicked. The adapter keeps the
 * context, the response list and a base URL, and passes them to the holder's initialize method on
 * every bind. initialize sizes each cell to a square one third of the display width and hides the
 * VideoView, so only the text view shows. Because the holder is an inner class,
 * initializeFullVideoPlay reads the adapter's own fields rather than the values passed to
 * initialize.
 */
package com.minebex.android.adapter.recyclerview.eventGallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.minebex.android.R;
import com.minebex.android.model.event.gallery.EventGalleryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.page.DialogView;

import java.util.List;

public class VideoEventGalleryAdapter extends RecyclerView.Adapter<VideoEventGalleryAdapter.VideoEventGalleryViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so neither onBindViewHolder nor the dialog
     * path runs for an empty adapter.
     */
    private List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses;
    /**
     * Base prefix joined directly to each response's image value in initialize and handed
     * unchanged to the dialog model.
     */
    private String imageUrl;

    public VideoEventGalleryAdapter(Context context, List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses, String imageUrl) {
        this.context = context;
        this.vEventGalleryResponses = vEventGalleryResponses;
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public VideoEventGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because the RecyclerView adds the row view itself.
        return new VideoEventGalleryViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_event_gallery_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoEventGalleryViewHolder videoEventGalleryViewHolder, int i) {
        // Runs again each time a recycled holder is reused, so listeners and layout params are
        // reset for the new position every time.
        videoEventGalleryViewHolder.initialize(context, i, vEventGalleryResponses, imageUrl);
    }

    @Override
    public int getItemCount() {
        return vEventGalleryResponses != null ? vEventGalleryResponses.size() : 0;
    }

    /**
     * Not static, so its private methods can use the adapter's context, list and imageUrl
     * directly.
     */
    public class VideoEventGalleryViewHolder extends RecyclerView.ViewHolder {
        private VideoView VideoViewEventGallery;
        private TextView PlayVideoTextViewGallery;
        private boolean playCheck = false;

        public VideoEventGalleryViewHolder(@NonNull View itemView) {
            super(itemView);

            VideoViewEventGallery = itemView.findViewById(R.id.VideoViewEventGallery);
            PlayVideoTextViewGallery = itemView.findViewById(R.id.PlayVideoTextViewGallery);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void initialize(Context context, int position, List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses, String imageUrl) {
            // Plain concatenation with no separator, so imageUrl must already end where the image
            // value begins.
            String finalVideo = imageUrl + vEventGalleryResponses.get(position).getImage();
            Utils.LogUtil.e("Video Url : " + imageUrl, LogUtilSchema.GALLERY);
            // Fires for each touch event on the VideoView, not only a completed tap.
            VideoViewEventGallery.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    initializeFullVideoPlay();
                    // Returning false leaves the event unconsumed, so the view's normal touch
                    // handling still runs.
                    return false;
                }
            });
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Width and height both use the display width, giving a square cell; for a 1080 px
            // wide display each side is 360 px.
            layoutParams.width = Utils.Window.getWidthDisplaySize(context) / 3;
            layoutParams.height = Utils.Window.getWidthDisplaySize(context) / 3;
            // Margins are in pixels, 2 px on every side regardless of screen density.
            layoutParams.leftMargin = 2;
            layoutParams.bottomMargin = 2;
            layoutParams.rightMargin = 2;
            layoutParams.topMargin = 2;
            // The same params object is applied to the text view below, so both views share
            // identical size and margins.
            VideoViewEventGallery.setLayoutParams(layoutParams);
            // Hidden on every bind, so the cell shows only the text view until something else
            // makes the video visible.
            VideoViewEventGallery.setVisibility(View.GONE);
            PlayVideoTextViewGallery.setLayoutParams(layoutParams);
            // A click anywhere on the row opens the same dialog as a touch on the VideoView.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initializeFullVideoPlay();
                }
            });
        }

        private void initializePausePlay() {
            String ud = "";
            Uri uri = Uri.parse(ud);
                        /* Initialising the MediaController Object */
            MediaController media_Controller=new MediaController(context);

            /* Set the anchor view for the controls to be displayed */
            media_Controller.setAnchorView(VideoViewEventGallery);

            /* Set Media Controller for Video View */
            VideoViewEventGallery.setMediaController(media_Controller);

            /* Set the Uri Video path for VideoView */
            VideoViewEventGallery.setVideoURI(uri);
            VideoViewEventGallery.start();
        }
        private void initializeFullVideoPlay(){
            // The model carries the base URL, the full response list and the VIDEO type, so the
            // dialog can build each item's address itself.
            DialogView.AnyTypeDialogModel anyTypeDialogModel = new DialogView.AnyTypeDialogModel();
            anyTypeDialogModel.setImageUrl(imageUrl);
            anyTypeDialogModel.setEventGalleryResponses(vEventGalleryResponses);
            anyTypeDialogModel.setGalleryType(DialogView.AnyTypeDialogModel.GalleryType.VIDEO);

            // The ready callback receives a gallery position but does nothing with it here.
            DialogView.DialogViewEventListener dialogViewEventListener = new DialogView.DialogViewEventListener() {
                @Override
                public void ready(int galleryPosition) {

                }
            };
            // Passes the dialog theme, the model, the number of responses, the listener and
            // EVENT_GALLERY as a second gallery type.
            DialogView dialogView = new DialogView(context, R.style.AnyTypeModelThemeDialog,
                    anyTypeDialogModel, vEventGalleryResponses.size(), dialogViewEventListener, DialogView.AnyTypeDialogModel.GalleryType.EVENT_GALLERY);
            dialogView.show();
        }
        private void initialPlay(){
            String ud = "";
            Uri uri = Uri.parse(ud);
            /* Initialising the MediaController Object */
            MediaController media_Controller=new MediaController(context);

            /* Set the anchor view for the controls to be displayed */
            media_Controller.setAnchorView(VideoViewEventGallery);
            VideoViewEventGallery.setVideoURI(uri);
            VideoViewEventGallery.start();
        }
    }
}
