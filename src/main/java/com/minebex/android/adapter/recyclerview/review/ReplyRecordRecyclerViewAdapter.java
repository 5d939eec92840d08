/*
 * Shows a list of review replies, each with a round avatar, the author name, a reformatted date,
 * the message, and an optional image or video attachment chosen by the reply's review type. The
 * adapter holds the reply list, three folder URLs and a delete callback, all set through setters
 * before binding. Each bind runs the holder's initialize, which sizes the views from the screen
 * width and loads images with Picasso. The delete and play buttons run a short scale animation and
 * act when it ends, either calling deleteReply with the reply id or opening a DialogView that
 * plays the video.
 */
package com.minebex.android.adapter.recyclerview.review;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.minebex.android.R;
import com.minebex.android.model.review.EventReviewAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.page.DialogView;
import com.minebex.android.widgets.transform.CircleTransformation;
import com.squareup.picasso.Picasso;
import com.zopim.android.sdk.anim.AnimationListenerAdapter;

import java.util.List;

public class ReplyRecordRecyclerViewAdapter extends RecyclerView.Adapter<ReplyRecordRecyclerViewAdapter.ReviewRecordViewHolder> {
    private Context context;
    private List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses;
    /**
     * Folder prefixes that are joined with per-reply file names, so each must be set before the
     * list is bound.
     */
    private String customerFolderImageUrl,eventFolderImageUrl,eventFolderVideoUrl;
    /**
     * Receives the id of the reply whose delete button was tapped; it must be set before a delete
     * is tapped, since it is called without a null check.
     */
    private ReplyRecordInterface replyRecordInterface;

    public ReplyRecordRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setEventFolderVideoUrl(String eventFolderVideoUrl) {
        this.eventFolderVideoUrl = eventFolderVideoUrl;
    }

    public void setReplyRecordInterface(ReplyRecordInterface replyRecordInterface) {
        this.replyRecordInterface = replyRecordInterface;
    }

    @NonNull
    @Override
    public ReviewRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /*set view holder layout*/
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reply_record,parent,false);
        return new ReviewRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewRecordViewHolder holder, int position) {
        // Every bind rebuilds the avatar, sizes and listeners from the adapter's current list and
        // URLs.
        holder.initialize(context,position,replyResponses);
    }

    @Override
    public int getItemCount() {
        /*get item count*/
        return (replyResponses!=null? replyResponses.size() : 0);
    }

    public class ReviewRecordViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item view's context, used when the video dialog is opened; initialize takes its own
         * context argument that hides this field inside that method.
         */
        private Context context;
        private LoginSessionManager loginSessionManager;
        private LinearLayout layoutImageReplyReviewRecord;
        private LinearLayout layoutReviewRecord;
        private TextView vTitleTextViewReviewRecord;
        private TextView dateTextViewReviewRecord;
        private TextView vReviewTextViewReviewRecord;
        private TextView vDeleteReviewTextViewReviewRecord;
        private TextView vDescriptionTextViewReviewRecord;
        private TextView vReviewUploadedPlayVideoReviewRecord;
        private LinearLayout ReviewUploadedMediaReviewRecord;
        private ImageView vReviewUploadedImageImageViewReviewRecord;
        private VideoView vReviewUploadedVideoViewReviewRecord;

        public ReviewRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            /*find layout id*/
            context = itemView.getContext();

            layoutImageReplyReviewRecord = itemView.findViewById(R.id.layoutImageReplyReviewRecord);
            layoutReviewRecord = itemView.findViewById(R.id.layoutReviewRecord);
            vTitleTextViewReviewRecord = itemView.findViewById(R.id.TitleTextViewReviewRecord);
            dateTextViewReviewRecord = itemView.findViewById(R.id.dateTextViewReviewRecord);
            vReviewTextViewReviewRecord = itemView.findViewById(R.id.ReviewTextViewReviewRecord);
            vDeleteReviewTextViewReviewRecord = itemView.findViewById(R.id.DeleteReviewTextViewReviewRecord);
            vDescriptionTextViewReviewRecord = itemView.findViewById(R.id.DescriptionTextViewReviewRecord);
            vReviewUploadedImageImageViewReviewRecord = itemView.findViewById(R.id.ReviewUploadedImageImageViewReviewRecord);
            vReviewUploadedVideoViewReviewRecord = itemView.findViewById(R.id.ReviewUploadedVideoViewReviewRecord);
            ReviewUploadedMediaReviewRecord = itemView.findViewById(R.id.ReviewUploadedMediaReviewRecord);
            vReviewUploadedPlayVideoReviewRecord = itemView.findViewById(R.id.ReviewUploadedPlayVideoReviewRecord);
        }
        public void initialize(Context context, int position, List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses) {
            // The session manager is created anew on each bind and is only used for the owner
            // check further down.
            loginSessionManager = new LoginSessionManager(context);

            int vWidthInPixel = Utils.Window.getWidthDisplaySize(context);

            LinearLayout.LayoutParams vImageReplyLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The avatar container is a square one fifth of the screen width; on a 1080 px screen
            // that is 216 by 216 px.
            vImageReplyLayoutParams.width = vWidthInPixel/5;
            vImageReplyLayoutParams.height = vWidthInPixel/5;
            vImageReplyLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutImageReplyReviewRecord.setLayoutParams(vImageReplyLayoutParams);

            ImageView imageView = new ImageView(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The avatar itself is one sixth of the width (180 px on a 1080 px screen), so it sits
            // inside the 216 px container with room to spare.
            int height = vWidthInPixel/6;
            int width = vWidthInPixel/6;
            params.height = height;
            params.width = width;
            imageView.setLayoutParams(params);

            // A recycled holder still has the avatar from its last bind, so the container is
            // emptied before the new ImageView goes in; otherwise avatars would pile up.
            layoutImageReplyReviewRecord.removeAllViews();
            layoutImageReplyReviewRecord.addView(imageView);
            // The placeholder shows until the image arrives, and CircleTransformation crops the
            // loaded picture to a circle.
            String mImageFullUrl = customerFolderImageUrl + replyResponses.get(position).getCustomerimage();
            Picasso.with(context).load(mImageFullUrl).placeholder(R.drawable.ic_placeholder).transform(new CircleTransformation()).into(imageView);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutReviewRecord.getLayoutParams();
            // The text column gets the screen width minus twice the avatar container's width: 1080
            // − 216 − 216 = 648 px.
            layoutParams.width = ((vWidthInPixel - vImageReplyLayoutParams.width) - vImageReplyLayoutParams.width);
            layoutReviewRecord.setLayoutParams(layoutParams);

            vTitleTextViewReviewRecord.setText(replyResponses.get(position).getCustomerName());
            // The stored time is read as 24-hour (HH). In the output, hh is the 12-hour field, so it adds the a marker to tell AM from PM.
            String date = Utils.TextResources.getDateFormat(replyResponses.get(position).getAddedDate(),"yyyy-MM-dd HH:mm:ss","dd MMM yyyy hh:mm:ss a");
            dateTextViewReviewRecord.setText(date);
            vDescriptionTextViewReviewRecord.setText(replyResponses.get(position).getMessage());

            LinearLayout.LayoutParams mSelectedReviewReplyImageParams = (LinearLayout.LayoutParams) vReviewUploadedImageImageViewReviewRecord.getLayoutParams();
            // The attached image thumbnail is a square one quarter of the width, 270 px on a 1080
            // px screen.
            mSelectedReviewReplyImageParams.width = (vWidthInPixel/4);
            mSelectedReviewReplyImageParams.height = (vWidthInPixel/4);
            vReviewUploadedImageImageViewReviewRecord.setLayoutParams(mSelectedReviewReplyImageParams);

            // The media block is made visible again first because a type 0 reply hides it, and a
            // recycled holder would otherwise keep it hidden.
            ReviewUploadedMediaReviewRecord.setVisibility(View.VISIBLE);
            // Review type 0 means no attachment, so the whole media block is hidden. The type
            // string is parsed as an int, and a non-numeric value throws.
            if (Integer.parseInt(replyResponses.get(position).getReviewtype())==0){
                vReviewUploadedImageImageViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedVideoViewReviewRecord.setVisibility(View.GONE);
                ReviewUploadedMediaReviewRecord.setVisibility(View.GONE);
            }
            // Type 1 is an image: it is loaded from the event image folder plus the reply's value,
            // and the play button is hidden.
            if (Integer.parseInt(replyResponses.get(position).getReviewtype())==1){
                vReviewUploadedImageImageViewReviewRecord.setVisibility(View.VISIBLE);
                vReviewUploadedVideoViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedPlayVideoReviewRecord.setVisibility(View.GONE);
                String mReviewImageFullUrl = eventFolderImageUrl + replyResponses.get(position).getValue();
                Utils.LogUtil.e(mReviewImageFullUrl, LogUtilSchema.EVENT_FOLDER_URL);
                Picasso.with(context)
                        .load(mReviewImageFullUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(vReviewUploadedImageImageViewReviewRecord);
            }
            // Types 2 and 3 are both handled as video: only the play button shows, and the
            // VideoView stays hidden because playback happens in a dialog.
            if (Integer.parseInt(replyResponses.get(position).getReviewtype())==2){
                vReviewUploadedImageImageViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedVideoViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedPlayVideoReviewRecord.setVisibility(View.VISIBLE);
            }
            if (Integer.parseInt(replyResponses.get(position).getReviewtype())==3){
                vReviewUploadedImageImageViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedVideoViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedPlayVideoReviewRecord.setVisibility(View.VISIBLE);
            }

            // Only the reply's author gets the delete button; the review text view is hidden in
            // both branches.
            if (loginSessionManager.getUserId().equals(replyResponses.get(position).getUserid())){
                vDeleteReviewTextViewReviewRecord.setVisibility(View.VISIBLE);
                vReviewTextViewReviewRecord.setVisibility(View.GONE);
            }else{
                vDeleteReviewTextViewReviewRecord.setVisibility(View.GONE);
                vReviewTextViewReviewRecord.setVisibility(View.GONE);
            }

            vReviewTextViewReviewRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {
                    // Scales the tapped view around its centre, between half size and full size,
                    // over 30 ms.
                    ScaleAnimation mScaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mScaleAnimation.setDuration(30);
                    mScaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation mAnimation) {

                        }
                    });
                    mScaleAnimation.setInterpolator(new BounceInterpolator() {
                        private double mAmplitude = 0.2;
                        private double mFrequency = 20;

                        // The curve is e^(−t/0.2)·cos(20t): it is 1.0 at t=0, about −0.25 at
                        // t=0.1, which gives a scale near 0.37, and about 0.003 at t=1. So the
                        // view starts at full size and wobbles down to about half size. The view's
                        // normal size is used again once the animation ends.
                        @Override
                        public float getInterpolation(float mTime) {
                            return (float) (Math.pow(Math.E, -mTime/ mAmplitude) *
                                    Math.cos(mFrequency * mTime));
                        }
                    });
                    mView.startAnimation(mScaleAnimation);
               }
            });
            vDeleteReviewTextViewReviewRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {
                    ScaleAnimation mScaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mScaleAnimation.setDuration(30);
                    mScaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation mAnimation) {
                            // The delete is reported only after the tap animation ends, with the
                            // id of the reply at the position captured by this bind.
                            replyRecordInterface.deleteReply(replyResponses.get(position).getId());
                        }
                    });
                    mScaleAnimation.setInterpolator(new BounceInterpolator() {
                        private double mAmplitude = 0.2;
                        private double mFrequency = 20;

                        @Override
                        public float getInterpolation(float mTime) {
                            return (float) (Math.pow(Math.E, -mTime/ mAmplitude) *
                                    Math.cos(mFrequency * mTime));
                        }
                    });
                    mView.startAnimation(mScaleAnimation);
                }
            });
            vReviewUploadedPlayVideoReviewRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {
                    ScaleAnimation mScaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mScaleAnimation.setDuration(30);
                    mScaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation mAnimation) {
                            // The full video URL is only logged here; the dialog gets the folder
                            // URL and the file name separately, along with the whole reply list.
                            Utils.LogUtil.e(eventFolderVideoUrl + replyResponses.get(position).getValue(),LogUtilSchema.REVIEW_VIDEO_LINK);
                            initializeVideoPlay(replyResponses, replyResponses.get(position).getValue());
                        }
                    });
                    mScaleAnimation.setInterpolator(new BounceInterpolator() {
                        private double mAmplitude = 0.2;
                        private double mFrequency = 20;

                        @Override
                        public float getInterpolation(float mTime) {
                            return (float) (Math.pow(Math.E, -mTime/ mAmplitude) *
                                    Math.cos(mFrequency * mTime));
                        }
                    });
                    mView.startAnimation(mScaleAnimation);
                }
            });
        }

        /**
         * Opens the dialog in review-video mode: the model carries the video folder, the reply
         * list and the chosen file name, and the dialog is also told how many replies there are.
         */
        private void initializeVideoPlay(List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses , String replyResponse) {
            DialogView.AnyTypeDialogModel mAnyTypeDialogModel = new DialogView.AnyTypeDialogModel();
            mAnyTypeDialogModel.setImageUrl(eventFolderVideoUrl);
            mAnyTypeDialogModel.setEventReplyResponses(replyResponses);
            mAnyTypeDialogModel.setReplyResponsesValue(replyResponse);
            mAnyTypeDialogModel.setGalleryType(DialogView.AnyTypeDialogModel.GalleryType.REVIEW_VIDEO);

            DialogView.DialogViewEventListener mDialogViewEventListener = new DialogView.DialogViewEventListener() {
                @Override
                public void ready(int size) {

                }
            };
            // The dialog is built with the holder's item view context and the REVIEW_VIDEO_VIEW
            // gallery type; its ready callback does nothing.
            DialogView mDialogView = new DialogView(context,R.style.AnyTypeModelThemeDialog,mAnyTypeDialogModel,replyResponses.size(),mDialogViewEventListener, DialogView.AnyTypeDialogModel.GalleryType.REVIEW_VIDEO_VIEW);
            mDialogView.show();
        }

        /**
         * Same setup as initializeVideoPlay, but the model's gallery type is VIDEO and the dialog
         * mode is REPLY_REVIEW.
         */
        private void initializeFullVideoPlay(List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses , String replyResponse) {
            DialogView.AnyTypeDialogModel mAnyTypeDialogModel = new DialogView.AnyTypeDialogModel();
            mAnyTypeDialogModel.setImageUrl(eventFolderVideoUrl);
            mAnyTypeDialogModel.setEventReplyResponses(replyResponses);
            mAnyTypeDialogModel.setReplyResponsesValue(replyResponse);
            mAnyTypeDialogModel.setGalleryType(DialogView.AnyTypeDialogModel.GalleryType.VIDEO);

            DialogView.DialogViewEventListener mDialogViewEventListener = new DialogView.DialogViewEventListener() {
                @Override
                public void ready(int size) {

                }
            };
            DialogView mDialogView = new DialogView(context,R.style.AnyTypeModelThemeDialog,mAnyTypeDialogModel,replyResponses.size(),mDialogViewEventListener, DialogView.AnyTypeDialogModel.GalleryType.REPLY_REVIEW);
            mDialogView.show();
        }
    }

    /**
     * Stores the list reference only and does not notify the adapter, so the caller has to refresh
     * the rows itself.
     */
    public void setReviewRecord(List<EventReviewAPI.EventReviewResponse.ReplyResponse> replyResponses){
        this.replyResponses = replyResponses;
    }

    public void setEventFolderImageUrl(String eventFolderImageUrl) {
        this.eventFolderImageUrl = eventFolderImageUrl;
    }

    public void setCustomerFolderImageUrl(String customerFolderImageUrl) {
        this.customerFolderImageUrl = customerFolderImageUrl;
    }

    /**
     * Implemented by the host screen, which performs the actual removal of the reply with the
     * given id.
     */
    public interface ReplyRecordInterface{
        void deleteReply(String replyId);
    }
}
