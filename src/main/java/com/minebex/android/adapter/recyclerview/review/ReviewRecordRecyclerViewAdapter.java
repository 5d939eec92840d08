/*
 * Shows a list of event reviews as RecyclerView rows, each with a round customer avatar, name,
 * formatted date, message, an optional uploaded image or video play button, and a nested list of
 * replies. The host supplies the review list, three folder URL prefixes and a
 * ReviewRecordInterface before the rows are bound. onBindViewHolder hands each row's position and
 * the shared list to ReviewRecordViewHolder.initialize, which sizes views from the display width,
 * loads images with Picasso and wires click listeners. Opening, delete and reply-delete actions go
 * back to the host through the interface. Video playback opens a DialogView in place.
 */
package com.minebex.android.adapter.recyclerview.review;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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

public class ReviewRecordRecyclerViewAdapter extends RecyclerView.Adapter<ReviewRecordRecyclerViewAdapter.ReviewRecordViewHolder> {

    /**
     * Receives the open, delete-review and delete-reply actions; it must be set before any row is
     * tapped, since every listener calls it without a null check.
     */
    private ReviewRecordInterface reviewRecordInterface;
    /**
     * Prefix joined with a review's value to build the uploaded-image URL; also passed on to each
     * reply adapter.
     */
    private String eventFolderImageUrl;
    /**
     * Prefix joined with a customer image name for avatars in both this list and the reply lists.
     */
    private String customerFolderImageUrl;
    /**
     * Prefix handed to the video dialog and logged with the review value when play is tapped.
     */
    private String eventFolderVideoUrl;
    private Context context;
    /**
     * The list reference is stored as given and read on every bind, in getItemCount and in the
     * video dialog; it is not copied.
     */
    private List<EventReviewAPI.EventReviewResponse> eventReviewResponses;

    /**
     * The context passed here is stored, but each holder works with its own item view's context
     * instead.
     */
    public ReviewRecordRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setEventFolderImageUrl(String eventFolderImageUrl) {
        this.eventFolderImageUrl = eventFolderImageUrl;
    }

    public void setEventFolderVideoUrl(String eventFolderVideoUrl) {
        this.eventFolderVideoUrl = eventFolderVideoUrl;
    }

    public void setReviewRecordInterface(ReviewRecordInterface reviewRecordInterface) {
        this.reviewRecordInterface = reviewRecordInterface;
    }

    @NonNull
    @Override
    public ReviewRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching (false) so the RecyclerView adds the row itself.
        return new ReviewRecordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_review_record,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewRecordViewHolder reviewRecordViewHolder, int i) {
        // Passes the whole list rather than one item, so the holder reads the item by index and
        // its closures keep that index.
        reviewRecordViewHolder.initialize(i,eventReviewResponses);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows instead of failing.
        return eventReviewResponses != null ? eventReviewResponses.size() : 0;
    }

    /**
     * Only swaps the reference; the adapter sends no change notification of its own here.
     */
    public void setReviewRecord(List<EventReviewAPI.EventReviewResponse> eventReviewResponses) {
        this.eventReviewResponses = eventReviewResponses;
    }

    public void setCustomerFolderImageUrl(String customerFolderImageUrl) {
        this.customerFolderImageUrl = customerFolderImageUrl;
    }

    /**
     * Binds one review row; its view lookups happen once in the constructor and all content and
     * listeners are applied in initialize.
     */
    public class ReviewRecordViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout layoutImageReviewRecord;
        private LinearLayout layoutReviewRecord;
        /**
         * Container of the uploaded-media views; only review type 0 hides it, other types leave
         * its layout visibility as is.
         */
        private LinearLayout ReviewUploadedMediaReviewRecord;
        private TextView vTitleTextViewReviewRecord;
        private TextView dateTextViewReviewRecord;
        private TextView vReviewTextViewReviewRecord;
        private TextView vDeleteReviewTextViewReviewRecord;
        private TextView vDescriptionTextViewReviewRecord;
        private TextView vReviewUploadedPlayVideoReviewRecord;
        private ImageView vReviewUploadedImageImageViewReviewRecord;
        private VideoView vReviewUploadedVideoViewReviewRecord;
        private LoginSessionManager loginSessionManager;
        private RecyclerView vReplyRecordRecyclerViewEventReview;
        /**
         * Shadows the adapter's context with the item view's context, which all loading, sizing
         * and dialogs in the holder use.
         */
        private Context context;


        public ReviewRecordViewHolder(@NonNull View itemView) {
            super(itemView);

            context = itemView.getContext();

            layoutImageReviewRecord=itemView.findViewById(R.id.layoutImageReviewRecord);
            ReviewUploadedMediaReviewRecord=itemView.findViewById(R.id.ReviewUploadedMediaReviewRecord);
            layoutReviewRecord=itemView.findViewById(R.id.layoutReviewRecord);
            vTitleTextViewReviewRecord=itemView.findViewById(R.id.TitleTextViewReviewRecord);
            dateTextViewReviewRecord=itemView.findViewById(R.id.dateTextViewReviewRecord);
            vReviewTextViewReviewRecord=itemView.findViewById(R.id.ReviewTextViewReviewRecord);
            vDeleteReviewTextViewReviewRecord=itemView.findViewById(R.id.DeleteReviewTextViewReviewRecord);
            vDescriptionTextViewReviewRecord=itemView.findViewById(R.id.DescriptionTextViewReviewRecord);
            vReviewUploadedPlayVideoReviewRecord=itemView.findViewById(R.id.ReviewUploadedPlayVideoReviewRecord);
            vReviewUploadedImageImageViewReviewRecord=itemView.findViewById(R.id.ReviewUploadedImageImageViewReviewRecord);
            vReviewUploadedVideoViewReviewRecord=itemView.findViewById(R.id.ReviewUploadedVideoViewReviewRecord);
            vReplyRecordRecyclerViewEventReview=itemView.findViewById(R.id.ReplyRecordRecyclerViewEventReview);

            // The nested reply list needs its own vertical layout manager before an adapter can be
            // set on it.
            vReplyRecordRecyclerViewEventReview.setLayoutManager(new LinearLayoutManager(context));
            // Holders are never handed to another position, so the avatar ImageView added and the
            // listeners set in initialize stay with this row's views.
            setIsRecyclable(false);
        }

        /**
         * Reads the item at position from the given list for every field; an index outside the
         * list throws. Layout sizes are all fractions of the display width: for a width of 1080
         * the avatar box is 216, the avatar 180, the text column 864 and the uploaded image 270.
         */
        public void initialize(int position,List<EventReviewAPI.EventReviewResponse> eventReviewResponses){

            // A new session manager is made on every bind and only used for the owner check below.
            loginSessionManager = new LoginSessionManager(context);

            int width = Utils.Window.getWidthDisplaySize(context);
            /****************Linear Layout-----for customer Image View*****************/

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The avatar container is a square of one fifth of the width, centred horizontally,
            // replacing whatever params the layout gave it.
            params.width = width / 5;
            params.height = width / 5;
            params.gravity=Gravity.CENTER_HORIZONTAL;
            layoutImageReviewRecord.setLayoutParams(params);

            /***************ImageView******************/
            ImageView imageReply = new ImageView(context);
            // The avatar itself is one sixth of the width, slightly smaller than its fifth-width
            // container.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageParams.width = width / 6;
            imageParams.height = width / 6;
            imageReply.setLayoutParams(imageParams);

            // The avatar view is created in code and added here, so each call of initialize adds
            // one more child to the container.
            layoutImageReviewRecord.addView(imageReply);

            // Plain string joining: if the customer folder prefix was never set, Java puts the
            // text "null" in front of the image name.
            String eventImageUrls = customerFolderImageUrl + eventReviewResponses.get(position).getCustomerimage();
            Picasso.with(context)
                    .load(eventImageUrls)
                    .placeholder(R.drawable.ic_placeholder)
                    .transform(new CircleTransformation())
                    .into(imageReply);

            /****************Linear Layout-------for review record layout********************/

            LinearLayout.LayoutParams paramsRecord = (LinearLayout.LayoutParams) layoutReviewRecord.getLayoutParams();

            // The cast needs this view's parent to be a LinearLayout; the text column gets the
            // width left after the fifth used by the avatar.
            paramsRecord.width = width - (width / 5);
            layoutReviewRecord.setLayoutParams(paramsRecord);

            vTitleTextViewReviewRecord.setText(eventReviewResponses.get(position).getCustomerName());

            // Converts the stored 24-hour timestamp pattern to day, abbreviated month, year and
            // 12-hour time with an AM/PM marker.
            String datesFormat = Utils.TextResources.getDateFormat(eventReviewResponses.get(position).getAddedDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy hh:mm:ss a");
            dateTextViewReviewRecord.setText(datesFormat);

            vDescriptionTextViewReviewRecord.setText(eventReviewResponses.get(position).getMessage());


            /*****************ImageView for Review ImageView*****************/

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) vReviewUploadedImageImageViewReviewRecord.getLayoutParams();

            // The cast again needs a LinearLayout parent; the uploaded image is a square of one
            // quarter of the width.
            params1.width=width / 4;
            params1.height=width / 4;
            vReviewUploadedImageImageViewReviewRecord.setLayoutParams(params1);

            // The review type is a numeric string parsed on each check, so a non-numeric value
            // throws NumberFormatException; values other than 0 to 3 leave every media view as the
            // layout set it. Type 0 hides all media including its container.
            if(Integer.parseInt(eventReviewResponses.get(position).getReviewtype()) == 0){
                vReviewUploadedImageImageViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedVideoViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedPlayVideoReviewRecord.setVisibility(View.GONE);
                ReviewUploadedMediaReviewRecord.setVisibility(View.GONE);
            }
            // Type 1 shows only the image view, loading the event folder prefix plus the review's
            // value.
            if(Integer.parseInt(eventReviewResponses.get(position).getReviewtype()) == 1){
                vReviewUploadedImageImageViewReviewRecord.setVisibility(View.VISIBLE);
                vReviewUploadedVideoViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedPlayVideoReviewRecord.setVisibility(View.GONE);
                String eventImageUrl = eventFolderImageUrl + eventReviewResponses.get(position).getValue();
                Utils.LogUtil.e(eventImageUrl, LogUtilSchema.EVENT_FOLDER_URL);
                Picasso.with(context)
                        .load(eventImageUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(vReviewUploadedImageImageViewReviewRecord);
            }
            // Types 2 and 3 are handled alike: only the play button shows, and the VideoView stays
            // hidden for every type.
            if(Integer.parseInt(eventReviewResponses.get(position).getReviewtype()) == 2){
                vReviewUploadedImageImageViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedVideoViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedPlayVideoReviewRecord.setVisibility(View.VISIBLE);

            }
            if(Integer.parseInt(eventReviewResponses.get(position).getReviewtype()) == 3){
                vReviewUploadedImageImageViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedVideoViewReviewRecord.setVisibility(View.GONE);
                vReviewUploadedPlayVideoReviewRecord.setVisibility(View.VISIBLE);
            }

            // The open action fires only when the animation ends, about 30 ms after the tap, and
            // reports the review id, event id and raw type string.
            vReviewTextViewReviewRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Scales from half to full size around the view centre; the custom
                    // interpolator below decides how the scale moves between them.
                    ScaleAnimation animation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(30);

                    animation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            reviewRecordInterface.setOpenImage(eventReviewResponses.get(position).getId(),eventReviewResponses.get(position).getEventid(),eventReviewResponses.get(position).getReviewtype());
                        }
                    });

                    // damped oscillation
                    animation.setInterpolator(new BounceInterpolator() {
                        // The output starts at 1 and decays toward 0 while oscillating. Since
                        // scale is 0.5 plus 0.5 times the output, a tap jumps to full size and
                        // settles near half: at time 1 the output is about 0.003. Where the cosine
                        // is negative the scale dips below 0.5, e.g. at time 0.157 the output is
                        // about -0.46, giving a scale near 0.27.
                        private double mAmplitude = 0.2;
                        private double mFrequency = 20;
                        @Override
                        public float getInterpolation(float v) {
                            return (float) (Math.pow(Math.E, -v / mAmplitude) *
                                    Math.cos(mFrequency * v));
                        }
                    });

                    v.startAnimation(animation);



                }
            });

            // Only the author of a review sees the delete button; everyone else sees the review
            // button instead.
            if(loginSessionManager.getUserId().equals(eventReviewResponses.get(position).getUserid())){
                vDeleteReviewTextViewReviewRecord.setVisibility(View.VISIBLE);
                vReviewTextViewReviewRecord.setVisibility(View.GONE);
            }
            else{
                vDeleteReviewTextViewReviewRecord.setVisibility(View.GONE);
                vReviewTextViewReviewRecord.setVisibility(View.VISIBLE);
            }

            // Same tap animation; when it ends the host is asked to delete this review by id.
            vDeleteReviewTextViewReviewRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    ScaleAnimation animation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(30);

                    animation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            reviewRecordInterface.deleteReview(eventReviewResponses.get(position).getId());
                        }
                    });

                    animation.setInterpolator(new BounceInterpolator() {
                        private double mAmplitude = 0.2;
                        private double mFrequency = 20;
                        @Override
                        public float getInterpolation(float v) {
                            return (float) (Math.pow(Math.E, -v / mAmplitude) *
                                    Math.cos(mFrequency * v));
                        }
                    });

                    v.startAnimation(animation);

                }
            });

            // A new reply adapter is built on each bind, fed this review's replies and the same
            // three folder prefixes, and takes its click handler from the interface below.
            ReplyRecordRecyclerViewAdapter replyRecordRecyclerViewAdapter = new ReplyRecordRecyclerViewAdapter(context);
            replyRecordRecyclerViewAdapter.setReviewRecord(eventReviewResponses.get(position).getReplyData());
            replyRecordRecyclerViewAdapter.setCustomerFolderImageUrl(customerFolderImageUrl);
            replyRecordRecyclerViewAdapter.setEventFolderImageUrl(eventFolderImageUrl);
            replyRecordRecyclerViewAdapter.setEventFolderVideoUrl(eventFolderVideoUrl);
            vReplyRecordRecyclerViewEventReview.setAdapter(replyRecordRecyclerViewAdapter);
            // Reply deletions are not handled here; the reply id is passed straight up to this
            // adapter's interface.
            replyRecordRecyclerViewAdapter.setReplyRecordInterface(new ReplyRecordRecyclerViewAdapter.ReplyRecordInterface() {
                @Override
                public void deleteReply(String replyId) {
                    reviewRecordInterface.deleteReply(replyId);
                }
            });

            // The video dialog opens only when the animation ends, while the full video link is
            // logged at once on the tap.
            vReviewUploadedPlayVideoReviewRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ScaleAnimation animation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(30);

                    animation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            initializeVideoPlay(eventReviewResponses.get(position).getValue());
                        }
                    });

                    animation.setInterpolator(new BounceInterpolator() {
                        private double mAmplitude = 0.2;
                        private double mFrequency = 20;
                        @Override
                        public float getInterpolation(float v) {
                            return (float) (Math.pow(Math.E, -v / mAmplitude) *
                                    Math.cos(mFrequency * v));
                        }
                    });

                    v.startAnimation(animation);

                    Utils.LogUtil.e(eventFolderVideoUrl + eventReviewResponses.get(position).getValue(), LogUtilSchema.REVIEW_VIDEO_LINK);

                }
            });

        }

        /**
         * Opens the review-video dialog in place, without going through the interface; the folder
         * prefix and the file name go in separately, together with the whole review list and its
         * size.
         */
        private void initializeVideoPlay(String value){

            DialogView.AnyTypeDialogModel dialogModel = new DialogView.AnyTypeDialogModel();
            dialogModel.setImageUrl(eventFolderVideoUrl);
            dialogModel.setEventGalleryReplyResponses(eventReviewResponses);
            dialogModel.setReviewResponsesValue(value);
            dialogModel.setGalleryType(DialogView.AnyTypeDialogModel.GalleryType.OWNER_REVIEW_VIDEO);

            // The dialog requires a ready listener; this one does nothing with the value it gets.
            DialogView.DialogViewEventListener dialogViewEventListener =new DialogView.DialogViewEventListener() {
                @Override
                public void ready(int ins) {
                }
            };

            new DialogView(context,R.style.AnyTypeModelThemeDialog , dialogModel ,
                    eventReviewResponses.size() , dialogViewEventListener ,
                    DialogView.AnyTypeDialogModel.GalleryType.OWNER_REVIEW_VIDEO_VIEW).show();



        }

        /**
         * Builds the same dialog model as initializeVideoPlay but with the VIDEO gallery type and
         * the REVIEW display type.
         */
        private void initializeFullVideoPlay(String value){
            DialogView.AnyTypeDialogModel dialogModel = new DialogView.AnyTypeDialogModel();
            dialogModel.setImageUrl(eventFolderVideoUrl);
            dialogModel.setEventGalleryReplyResponses(eventReviewResponses);
            dialogModel.setReviewResponsesValue(value);
            dialogModel.setGalleryType(DialogView.AnyTypeDialogModel.GalleryType.VIDEO);

            DialogView.DialogViewEventListener dialogViewEventListener = new DialogView.DialogViewEventListener() {
                @Override
                public void ready(int ins) {

                }
            };

            new DialogView(context,R.style.AnyTypeModelThemeDialog , dialogModel ,
                    eventReviewResponses.size() , dialogViewEventListener , DialogView.AnyTypeDialogModel.GalleryType.REVIEW).show();
        }

    }

    /**
     * Implemented by the host screen to act on taps; every id and the review type are passed as
     * strings taken unchanged from the response.
     */
    public interface ReviewRecordInterface{
        void setOpenImage(String reviewId, String eventId,String reviewType);
        void deleteReview(String reviewId);
        void deleteReply(String replyId);
    }


}
