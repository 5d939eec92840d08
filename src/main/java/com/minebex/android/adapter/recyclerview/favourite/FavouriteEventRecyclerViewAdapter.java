/*
 * Displays a list of favourite events in a RecyclerView and lets a logged-in user remove an entry
 * by unchecking its toggle. For each row, onBindViewHolder fills the banner image (loaded with
 * Picasso), the title, the date range and the time range, and wires up the toggle. Tapping the
 * banner opens EventDetailsActivity with the event id. Unchecking the toggle shows a progress
 * dialog, calls startDelete on the registered listener, and sends a delete request with the event
 * id and the session user id. The listener's event() is called only when the server reports
 * success. setOnDeleteFavouriteEvent must be called before any toggle can be unchecked, because
 * the listener is invoked without a null check.
 */
package com.minebex.android.adapter.recyclerview.favourite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.api.APIClient;
import com.minebex.android.model.favourite.DeleteFavouriteAPI;
import com.minebex.android.model.favourite.FavouriteEventAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeToggleButton;
import com.minebex.android.widgets.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteEventRecyclerViewAdapter extends RecyclerView.Adapter<FavouriteEventRecyclerViewAdapter.FavouriteEventViewHolder> {
    private Context context;
    /**
     * Backing list for both the row count and every bind. Each bind reads from it by adapter
     * position, so it must hold at least getItemCount() entries.
     */
    private List<FavouriteEventAPI.FavouriteEvent> favouriteEvents;
    /**
     * Prefix for every row's image location. Each item's image string is appended directly to it,
     * with nothing inserted between them.
     */
    private String imageUrl;
    private OnDeleteFavouriteEvent vOnDeleteFavouriteEvent;

    /**
     * Callbacks for the delete flow. startDelete fires just before the request is queued, and
     * event fires only after a successful response whose status is true.
     */
    public interface OnDeleteFavouriteEvent{
        void event();
        void startDelete();
    }

    public FavouriteEventRecyclerViewAdapter(Context context, List<FavouriteEventAPI.FavouriteEvent> favouriteEvents, String imageUrl) {
        this.context = context;
        this.favouriteEvents = favouriteEvents;
        this.imageUrl = imageUrl;
    }

    public void setOnDeleteFavouriteEvent(OnDeleteFavouriteEvent vOnDeleteFavouriteEvent){
        this.vOnDeleteFavouriteEvent = vOnDeleteFavouriteEvent;
    }

    @NonNull
    @Override
    public FavouriteEventViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row layout its parent's layout
        // params while leaving attachment to RecyclerView.
        return new FavouriteEventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_favourite, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FavouriteEventViewHolder vFavouriteEventViewHolder, int i) {
        // All three initializers read the same list at the same position, so each row reflects the
        // entry at index i at bind time.
        vFavouriteEventViewHolder.initializeImageView(i, favouriteEvents);
        vFavouriteEventViewHolder.initializeAwesomeTextView(context, i, favouriteEvents);
        vFavouriteEventViewHolder.initializeFavourite(i, favouriteEvents);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows zero rows instead of throwing.
        return favouriteEvents != null ? favouriteEvents.size() : 0;
    }

    public class FavouriteEventViewHolder extends RecyclerView.ViewHolder {
        private ImageView vImageViewFavourite;
        private TextView vTitleFavouriteTextView;
        private TextView vDateFavouriteAwesomeTextView, vTimeFavouriteAwesomeTextView, vLocationFavouriteAwesomeTextView;
        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        /**
         * Reassigned on every bind, so it always refers to the dialog created for the current
         * binding.
         */
        private Dialog layoutProgressDialog;

        public FavouriteEventViewHolder(@NonNull View itemView) {
            super(itemView);
            vImageViewFavourite = itemView.findViewById(R.id.ImageViewFavourite);
            vTitleFavouriteTextView = itemView.findViewById(R.id.TitleFavouriteTextView);
            vDateFavouriteAwesomeTextView = itemView.findViewById(R.id.DateFavouriteAwesomeTextView);
            vTimeFavouriteAwesomeTextView = itemView.findViewById(R.id.TimeFavouriteAwesomeTextView);
            vLocationFavouriteAwesomeTextView = itemView.findViewById(R.id.LocationFavouriteAwesomeTextView);
            vFavouriteAwesomeToggleButton = itemView.findViewById(R.id.FavouriteAwesomeToggleButton);
        }

        public void initializeImageView(final int i, final List<FavouriteEventAPI.FavouriteEvent> favouriteEventResponses) {
            int mWidth = Utils.Window.getWidthDisplaySize(context);

            RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The banner is sized from the display width: half the width wide and a third of it
            // high. On a 1080px-wide display that gives 540x360, a 3:2 box, and CENTER_CROP then
            // fills it.
            bannerLayoutParams.width = mWidth / 2;
            bannerLayoutParams.height = mWidth / 3;
            vImageViewFavourite.setLayoutParams(bannerLayoutParams);
            vImageViewFavourite.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String mImageUrl = imageUrl+favouriteEventResponses.get(i).getImage();
            new RoundedCornersTransform();
            Utils.LogUtil.e(mImageUrl, LogUtilSchema.FAVOURITE_IMAGE_URL);
            // onlyScaleDown makes Picasso shrink only images larger than 1400x1050; smaller images
            // keep their decoded size and are then cropped by the view.
            Picasso.with(context).load(mImageUrl).placeholder(R.drawable.ic_placeholder).resize(1400, 1050).onlyScaleDown().into(vImageViewFavourite);
            vTitleFavouriteTextView.setText(Utils.TextResources.setCapitalSentence(favouriteEventResponses.get(i).getName()));

            String mEventStartDate = favouriteEventResponses.get(i).getEventStartDate();
            String mEventEndDate = favouriteEventResponses.get(i).getEventEndDate();
            // Both ends are parsed with the yyyy-MM-dd pattern and rewritten as dd MMM yyyy, then
            // joined with " - ". The start and end dates are converted separately.
            String mDate = Utils.DateFormat.setEventPatternDate(mEventStartDate, "yyyy-MM-dd", "dd MMM yyyy")
                    +" - "+ Utils.DateFormat.setEventPatternDate(mEventEndDate, "yyyy-MM-dd", "dd MMM yyyy");
            // The calendar icon resource comes first, then a space and the formatted range, with
            // the two parts given different colour resources.
            SpannableStringBuilder spannableDateString = Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.calender), " "+mDate, R.color.colorBooking, R.color.colorMediumBlack, 1f, 1f);
            vDateFavouriteAwesomeTextView.setText(spannableDateString, TextView.BufferType.SPANNABLE);

            String mEventStartTime = favouriteEventResponses.get(i).getEventStartTime();
            String mEventEndTime = favouriteEventResponses.get(i).getEventEndTime();
            // Unlike the dates, the start and end times are shown exactly as stored, with no
            // reformatting.
            SpannableStringBuilder spannableTimeString = Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.time_profile), " "+mEventStartTime+" - "+mEventEndTime, R.color.colorBooking, R.color.colorMediumBlack, 1f, 1f);
            vTimeFavouriteAwesomeTextView.setText(spannableTimeString, TextView.BufferType.SPANNABLE);

            vImageViewFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation happens only when this check returns true; otherwise the tap does
                    // nothing.
                    if(Utils.NetworkConnection.initializeLocation(context)){
                        Intent vIntent = new Intent(context, EventDetailsActivity.class);
                        // The detail screen receives the event id under the extra key
                        // "EventDetailsPageById".
                        vIntent.putExtra("EventDetailsPageById", favouriteEventResponses.get(i).getId());
                        context.startActivity(vIntent);
                    }
                }
            });
        }

        public void initializeAwesomeTextView(final Context context, final int i, final List<FavouriteEventAPI.FavouriteEvent> favouriteEventResponses) {
            vDateFavouriteAwesomeTextView.setGravity(Gravity.CENTER_VERTICAL);
            vLocationFavouriteAwesomeTextView.setGravity(Gravity.CENTER_VERTICAL);
        }

        public void initializeFavourite(final int i, final List<FavouriteEventAPI.FavouriteEvent> vPageBannersEventResponses) {
            // A new dialog is made on every bind. The callbacks dismiss the dialog that was
            // shown for their own request.
            layoutProgressDialog = Utils.ProgressDialog.create(context);
            // The toggle is re-checked before the new listener is attached. On a recycled holder,
            // the previous binding's listener may still fire here, but it acts only on unchecking,
            // so re-checking never sends a request.
            vFavouriteAwesomeToggleButton.setChecked(true);
            vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorFavourite));
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
                    if(!isChecked){
                        // The local copy keeps each request tied to its own dialog, even after a
                        // later bind reassigns layoutProgressDialog.
                        final Dialog vProgressDialog = layoutProgressDialog;
                        Utils.ProgressDialog.show(vProgressDialog);
                        LoginSessionManager mLoginSessionManager = new LoginSessionManager(context);
                        String mUserID = "";
                        // When there is no session the user id stays at its initial value. The
                        // toggle is hidden in that case, so this path is not reachable from the
                        // UI.
                        if(mLoginSessionManager.getSession()){
                            mUserID = mLoginSessionManager.getUserId();
                            Utils.LogUtil.e(mUserID, LogUtilSchema.USER);
                        }

                        vOnDeleteFavouriteEvent.startDelete();
                        // The id comes from the list position captured when the row was bound, not
                        // the holder's current position.
                        APIClient.getServiceAPI().setDeleteFavourite(vPageBannersEventResponses.get(i).getId(), mUserID)
                                .enqueue(new Callback<DeleteFavouriteAPI>() {
                                    @Override
                                    public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> vDeleteFavouriteResponse) {
                                        // A non-2xx response ends here, before the body is read.
                                        // The dialog is closed, event() is not called, and the
                                        // toggle stays unchecked.
                                        if(!vDeleteFavouriteResponse.isSuccessful()){
                                            Utils.ProgressDialog.dismiss(vProgressDialog);
                                            return;
                                        }
                                        // A successful HTTP response still notifies the listener
                                        // only when the body's status is true; either way the
                                        // dialog is dismissed afterwards.
                                        if(vDeleteFavouriteResponse.body().getStatus()){
                                            vOnDeleteFavouriteEvent.event();
                                        }
                                        Utils.ProgressDialog.dismiss(vProgressDialog);
                                    }

                                    @Override
                                    public void onFailure(Call<DeleteFavouriteAPI> call, Throwable t) {
                                        // On network or conversion failure the dialog is closed
                                        // and nothing else happens, so the listener gets
                                        // startDelete without a matching event call.
                                        Utils.ProgressDialog.dismiss(vProgressDialog);
                                    }
                                });
                    }
                }
            });

            LoginSessionManager mLoginSessionManager = new LoginSessionManager(context);
            // The session check runs after the listener is set; hiding the toggle for logged-out
            // users keeps the delete request from being triggered without a session.
            if (!mLoginSessionManager.getSession()) {
                vFavouriteAwesomeToggleButton.setVisibility(View.GONE);
            }
        }
    }
}
