/*
 * Binds a list of search-category events into a RecyclerView of fixed-size cards. Each card's size
 * and its price badges come from the screen width, and each row shows the event's text fields and
 * handles share and open-details clicks. An inner AsyncTask downloads each row's small image to
 * read its size, then Picasso loads the same URL at a target picked from that size. When a session
 * is logged in, the favourite toggle sends create or delete calls through Retrofit, stores the new
 * state in the list item and rolls it back on errors. Otherwise a tap opens sign-in.
 */
package com.minebex.android.adapter.viewpager.event;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.activity.SignInDashboardActivity;
import com.minebex.android.api.APIClient;
import com.minebex.android.interfaces.event.EventShareInterface;
import com.minebex.android.model.favourite.DeleteFavouriteAPI;
import com.minebex.android.model.favourite.EventFavouriteAPI;
import com.minebex.android.model.search.SearchCategoryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeToggleButton;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are bound from the list given at construction; the adapter keeps that reference and does
 * not copy it.
 */
public class RelatedRecyclerViewEventDetailsAdapter extends RecyclerView.Adapter<RelatedRecyclerViewEventDetailsAdapter.FilteredEventViewHolder> {

    private Context context;
    /**
     * Read once in the constructor, so all card and badge sizes come from the width at creation
     * time and do not follow later rotation or resizing.
     */
    private int widthDisplaySize;
    private List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategoryResponses;
    private LoginSessionManager loginSessionManager;
    /**
     * One dialog is shared by every row's favourite calls, so overlapping create and delete calls
     * show and dismiss the same dialog.
     */
    private Dialog layoutProgressDialog;
    private EventShareInterface eventShareInterface;
    /**
     * These are URL prefixes that row image names are appended to: the small one for card images,
     * the large one for shared images.
     */
    private String vLargeImageUrlPageBannersEvent,vSmallImageUrlPageBannersEvent;

    public RelatedRecyclerViewEventDetailsAdapter(Context context, List<SearchCategoryAPI.SearchCategoryResponse> vSearchCategoryResponses) {
        this.context = context;
        this.vSearchCategoryResponses = vSearchCategoryResponses;
        // Stored before any row binds, because initializeImageView divides this width to size each
        // card.
        widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
        loginSessionManager = new LoginSessionManager(context);
        layoutProgressDialog = Utils.ProgressDialog.create(context);
    }

    /**
     * Must be set before any share icon is tapped, since the share click calls this interface
     * without a null check.
     */
    public void setEventShareInterface(EventShareInterface eventShareInterface) {
        this.eventShareInterface = eventShareInterface;
    }

    /**
     * Call this before rows are bound. Java concatenation turns a null prefix into the text null
     * in front of the image name, so unset prefixes produce wrong URLs.
     */
    public void setImageUrl(String vLargeImageUrlPageBannersEvent,String vSmallImageUrlPageBannersEvent){
        this.vLargeImageUrlPageBannersEvent = vLargeImageUrlPageBannersEvent;
        this.vSmallImageUrlPageBannersEvent = vSmallImageUrlPageBannersEvent;
    }

    @NonNull
    @Override
    public FilteredEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself. The
        // layout must contain every id the holder looks up.
        return new FilteredEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_related_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilteredEventViewHolder holder, int position) {

        holder.initializeImageView(position,vSearchCategoryResponses);
        // A logged-in session gets the working favourite toggle. A guest gets a click handler that
        // unchecks the toggle and sends the user to sign-in instead.
        if (loginSessionManager.getSession()) holder.initializeFavourite(position,vSearchCategoryResponses);
        else holder.initializeFavouriteClick();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return vSearchCategoryResponses != null ? vSearchCategoryResponses.size() : 0;
    }

    public class FilteredEventViewHolder extends RecyclerView.ViewHolder {

        private CardView vCardViewCategoryEvent;
        private ImageView vImageViewCategoryEvent;
        private TextView vTitleTextViewCategoryEvent;
        private TextView vPriceTextViewCategoryEvent,vPackagePriceTextViewCategoryEvent;
        private TextView vBookingTextViewCategoryEvent;
        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        /**
         * Holds the list item last toggled, so that revertFavourite can undo the model change
         * after a failed call. It is set only inside the toggle listener, which runs before any
         * favourite API call.
         */
        private SearchCategoryAPI.SearchCategoryResponse vFavouriteEvent;
        private TextView vShareImageAwesomeTextView,vEventCounterTextView;
        private TextView vDateTextViewCategoryEvent,timeTextViewCategoryEvent,vLocationTextViewCategoryEvent;

        private RelativeLayout bookingClosedPageBannersEvent;
        public FilteredEventViewHolder(@NonNull View itemView) {
            super(itemView);

            vCardViewCategoryEvent = itemView.findViewById(R.id.CardViewCategoryEvent);
            vImageViewCategoryEvent = itemView.findViewById(R.id.ImageViewCategoryEvent);
            vTitleTextViewCategoryEvent = itemView.findViewById(R.id.TitleTextViewCategoryEvent);
            vPriceTextViewCategoryEvent = itemView.findViewById(R.id.PriceTextViewCategoryEvent);
            vPackagePriceTextViewCategoryEvent = itemView.findViewById(R.id.PackagePriceTextViewCategoryEvent);
            vBookingTextViewCategoryEvent = itemView.findViewById(R.id.BookingTypeTextView);
            vFavouriteAwesomeToggleButton = itemView.findViewById(R.id.FavouriteAwesomeToggleButton);
            vShareImageAwesomeTextView = itemView.findViewById(R.id.ShareImageAwesomeTextView);
            vEventCounterTextView = itemView.findViewById(R.id.EventCounterTextView);
            vDateTextViewCategoryEvent = itemView.findViewById(R.id.DateTextViewCategoryEvent);
            timeTextViewCategoryEvent = itemView.findViewById(R.id.timeTextViewCategoryEvent);
            vLocationTextViewCategoryEvent = itemView.findViewById(R.id.LocationTextViewCategoryEvent);

            bookingClosedPageBannersEvent = itemView.findViewById(R.id.BookingClosedPageBannersEvent);

            // RecyclerView keeps this holder out of its recycled pool. Rows leaving and
            // re-entering the screen get fresh holders, and fresh image downloads, rather than
            // reused ones.
            setIsRecyclable(false);

        }

        /**
         * The method fills every visual field of a row from the item at position. Listeners close
         * over position and the list, so they act on the item bound here.
         */
        public void initializeImageView(int position, List<SearchCategoryAPI.SearchCategoryResponse> vPageBannersEventResponses) {
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Worked example at a width of 1080: the card is 1080/2-30 = 510 wide and 1080/3 = 360
            // tall, so two cards fit side by side with some margin.
            mLayoutParams.width = widthDisplaySize / 2 - 30;
            mLayoutParams.height = widthDisplaySize / 3;
            vCardViewCategoryEvent.setLayoutParams(mLayoutParams);

            String vImageUrl = vSmallImageUrlPageBannersEvent + vPageBannersEventResponses.get(position).getImage();

            // Runs one AsyncTask per bind. The result only picks a Picasso size target, and the
            // image view is filled when that task finishes.
            new RelatedRecyclerViewEventDetailsAdapter.FilteredEventViewHolder.DownloadImage().execute(vImageUrl);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vPriceTextViewCategoryEvent.getLayoutParams();
            // The badge is square at width/11, using integer division, so 1080 gives 98 pixels per
            // side. The package badge below uses the same size.
            layoutParams.width = widthDisplaySize / 11;
            layoutParams.height = widthDisplaySize / 11;
            layoutParams.rightMargin = 10;
            layoutParams.bottomMargin = 5;
            vPriceTextViewCategoryEvent.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) vPackagePriceTextViewCategoryEvent.getLayoutParams();
            layoutParams1.width = widthDisplaySize / 11;
            layoutParams1.height = widthDisplaySize / 11;
            layoutParams1.leftMargin = 10;
            layoutParams1.bottomMargin = 5;
            vPackagePriceTextViewCategoryEvent.setLayoutParams(layoutParams1);

            String vPrice = vPageBannersEventResponses.get(position).getPrice();
            // Both builders are made before the price is checked. A positive price such as 250
            // shows three lines: Single, the amount and the currency symbol. The outer lines are
            // scaled to 0.6.
            SpannableStringBuilder vPriceStringBuilder = Utils.TextResources.setResizableText(context,"Single\n",vPrice,"\n"+ Utils.TextResources.getCurrencySymbol(context),R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.6f, 1.0f, 0.6f);
            SpannableStringBuilder vPriceStringBuilder1 = Utils.TextResources.setResizableText(context,"Free", R.color.colorWhite, 1.5f, Layout.Alignment.ALIGN_CENTER);

            // The price string has to parse as a float. Zero or a negative value shows the centred
            // Free text instead of the amount.
            vPriceTextViewCategoryEvent.setText((Float.parseFloat(vPrice) > 0.0f) ?vPriceStringBuilder:vPriceStringBuilder1 , TextView.BufferType.SPANNABLE);

            String vPackagePrice = vPageBannersEventResponses.get(position).getPackagePrice();
            SpannableStringBuilder vPackagePriceStringBuilder = Utils.TextResources.setResizableText(context,"Package\n",vPackagePrice,"\n"+Utils.TextResources.getCurrencySymbol(context),R.color.colorWhite, R.color.colorWhite, R.color.colorWhite, 0.6f, 1.0f, 0.6f);
            vPackagePriceTextViewCategoryEvent.setText(vPackagePriceStringBuilder, TextView.BufferType.SPANNABLE);
            // INVISIBLE rather than GONE keeps the badge's space in the layout when the package
            // price is zero or below, so the price badge does not shift.
            vPackagePriceTextViewCategoryEvent.setVisibility((Float.parseFloat(vPackagePrice) > 0.0f) ? View.VISIBLE : View.INVISIBLE);

            vTitleTextViewCategoryEvent.setText(Utils.TextResources.setCapitalSentence(vPageBannersEventResponses.get(position).getName()));

            // Start and end times are joined as given, with no formatting, for example 10:00 -
            // 12:00, and shown after the time icon.
            String mEventEndTime = vPageBannersEventResponses.get(position).getEventStartTime()+" - "+vPageBannersEventResponses.get(position).getEventEndTime();
            SpannableStringBuilder vTimeStringBuilder = Utils.TextResources.setResizableText(context,Utils.TextResources.getIconResource(context,R.string.time_profile)+" ",mEventEndTime,R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, Typeface.BOLD,Typeface.NORMAL);
            timeTextViewCategoryEvent.setText(vTimeStringBuilder, TextView.BufferType.SPANNABLE);
            timeTextViewCategoryEvent.setVisibility(View.VISIBLE);

            // The date pattern converts both ends from yyyy-MM-dd to dd MMM yyyy. These fields are
            // read from the adapter's own list, which is the same list onBindViewHolder passes in.
            String mDateDifference = Utils.TextResources.getDateFormat(vSearchCategoryResponses.get(position).getEventStartDate(),"yyyy-MM-dd","dd MMM yyyy")+" - "+
                    Utils.TextResources.getDateFormat(vSearchCategoryResponses.get(position).getEventEndDate(),"yyyy-MM-dd","dd MMM yyyy");

            SpannableStringBuilder vDateStringBuilder = Utils.TextResources.setResizableText(context,Utils.TextResources.getIconResource(context,R.string.date_profile)+" ",mDateDifference,R.color.colorWhite, R.color.colorWhite, 1.0f, 1.0f, Typeface.BOLD,Typeface.NORMAL);
            vDateTextViewCategoryEvent.setText(vDateStringBuilder, TextView.BufferType.SPANNABLE);
            Utils.LogUtil.e(mDateDifference,LogUtilSchema.DATE);

            String mAddressDisplay = Utils.TextResources.getIconResource(context,R.string.location_profile)+" "+vSearchCategoryResponses.get(position).getAddress();

            vLocationTextViewCategoryEvent.setText(mAddressDisplay);

            // The type string must parse as an int. Type 0 sets label 0 and hides it. Type 1
            // compares capacity with bookings: numberOfPerson 10 with totalBooked 10 gives label
            // 1, and 11 with 10 gives label 2. Any other type gives label 2.
            if(Integer.parseInt(vPageBannersEventResponses.get(position).getType()) == 0){
                vBookingTextViewCategoryEvent.setText(Utils.Constants.packageType[0]);
                vBookingTextViewCategoryEvent.setVisibility(View.GONE);
            }
            else if (Integer.parseInt(vPageBannersEventResponses.get(position).getType()) == 1){
                if(Integer.parseInt(vPageBannersEventResponses.get(position).getNumberOfPerson()) <= Integer.parseInt(vPageBannersEventResponses.get(position).getTotalBooked())) {
                    vBookingTextViewCategoryEvent.setText(Utils.Constants.packageType[1]);
                }
                else{
                    vBookingTextViewCategoryEvent.setText(Utils.Constants.packageType[2]);
                }
            }
            else {
                vBookingTextViewCategoryEvent.setText(Utils.Constants.packageType[2]);
            }

            // Shows bookings over the attendee limit, such as 12/50.
            String mCounterText = vPageBannersEventResponses.get(position).getTotalBooked()+"/"+vPageBannersEventResponses.get(position).getMaximumAttendees();
            vEventCounterTextView.setText(mCounterText);

            vShareImageAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing uses the large-image prefix, while the card itself loads from the
                    // small-image prefix.
                    String vImageShareUrl = vLargeImageUrlPageBannersEvent + vPageBannersEventResponses.get(position).getImage();
                    eventShareInterface.clickEvent(vImageShareUrl,vPageBannersEventResponses.get(position).getName(),vPageBannersEventResponses.get(position).getSlug());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the event id is passed, under the EventDetailsPageById key, so the
                    // details screen has to load everything else itself. Context must be able to
                    // start activities, which an Activity context can.
                    Intent intentEventDetails = new Intent(context, EventDetailsActivity.class);
                    intentEventDetails.putExtra("EventDetailsPageById",vPageBannersEventResponses.get(position).getId());
                    context.startActivity(intentEventDetails);
                }
            });

            // Both values are compared as floats. At 50 booked of 50 the closed overlay shows, and
            // at 49 of 50 it stays hidden.
            if (Float.parseFloat(vPageBannersEventResponses.get(position).getTotalBooked()) >= Float.parseFloat(vPageBannersEventResponses.get(position).getMaximumAttendees())){
                bookingClosedPageBannersEvent.setVisibility(View.VISIBLE);
            }
            else{
                bookingClosedPageBannersEvent.setVisibility(View.GONE);
            }
        }

        /**
         * A non-static inner task. It reads the holder's image view and the adapter's context when
         * it finishes, on the main thread.
         */
        @SuppressLint("StaticFieldLeak")
        private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

            private String vImagePath;
            private Dialog layoutProgressDialogAsync;

            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the main thread before doInBackground, so this dialog
                // exists by the time onPostExecute dismisses it.
                layoutProgressDialogAsync = Utils.ProgressDialog.create(context);
            }

            @Override
            protected Bitmap doInBackground(String... URL) {

                // Only the first URL is used. It is also kept in vImagePath so that the Picasso
                // load in onPostExecute can reuse it.
                vImagePath = URL[0];

                try {
                    // Download Image from URL
                    URLConnection vConnectionBanner = new URL(vImagePath).openConnection();
                    vConnectionBanner.connect();
                    InputStream vInputStreamBanner = vConnectionBanner.getInputStream();
                    BufferedInputStream vBufferedInputStreamBanner = new BufferedInputStream(vInputStreamBanner);
                    // The full bitmap is decoded here only to read its width and height.
                    // decodeStream returns null when the bytes are not a decodable image, which
                    // leads to the default target.
                    Bitmap vBitmapBanner = BitmapFactory.decodeStream(vBufferedInputStreamBanner);
                    vBufferedInputStreamBanner.close();
                    vInputStreamBanner.close();
                    return vBitmapBanner;
                } catch (MalformedURLException e) {
                    // Catch the download exception
                    e.printStackTrace();
                } catch (IOException e) {
                    // A bad URL or a network error falls through to the null return instead of
                    // failing the task.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Bitmap vBitmapBanner) {
                super.onPostExecute(vBitmapBanner);
                Utils.ProgressDialog.dismiss(layoutProgressDialogAsync);
                // If the download failed, vBitmapBanner is null and the image is loaded at the
                // default 1400x350 target.
                try {
                    if(vBitmapBanner == null) {
                        initializeImageView(1400,350);
                        return;
                    }
                    // Worked example: a 1500x500 image passes both checks and targets 1450x450. A
                    // 1500x400 image fails the height check and targets 1400x350.
                    int vWidth = vBitmapBanner.getWidth();
                    int vHeight = vBitmapBanner.getHeight();

                    if(vHeight > 450 && vWidth > 1450) {
                        initializeImageView(1450,450);
                    }
                    else {
                        initializeImageView(1400,350);
                    }
                    Utils.LogUtil.e("Width : "+ vWidth+ " :: Height : " + vHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(),LogUtilSchema.BANNER_HEIGHT);
                }
                catch (Exception e)
                {
                    // Any exception while choosing the size or starting the load is logged here,
                    // and the image view is left as it was.
                    Utils.LogUtil.e(e.toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                }
            }
            private void initializeImageView(int i, int i2) {
                // With onlyScaleDown, Picasso shrinks images larger than the target but does not
                // enlarge smaller ones. FIT_XY then stretches whatever arrives to fill the card,
                // ignoring aspect ratio.
                Picasso.with(context).load(vImagePath).placeholder(R.drawable.ic_placeholder).resize(i, i2).onlyScaleDown().into(vImageViewCategoryEvent);
                vImageViewCategoryEvent.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }



        /**
         * The item's favourite id must parse as an int. It drives the initial checked state and
         * colour, and after that the listener keeps it in sync with the toggle.
         */
        public void initializeFavourite(int position, List<SearchCategoryAPI.SearchCategoryResponse> vPageBannersEventResponses) {

            // The checked state is set before the listener is attached, so restoring it on bind
            // does not fire a create or delete call. A favourite id equal to 1 means the event is
            // a favourite.
            // A recycled row first drops the listener of the event it showed before.
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(null);
            // On bind, unchecked rows take the gray colour. The listener uses white for unchecked,
            // so the colour can differ after a toggle.
            vFavouriteAwesomeToggleButton.setChecked((Integer.parseInt(vPageBannersEventResponses.get(position).getFavouriteEventsId()) == 1));
            vFavouriteAwesomeToggleButton.setTextColor((Integer.parseInt(vPageBannersEventResponses.get(position).getFavouriteEventsId()) == 1)?context.getResources().getColor(R.color.colorFavourite):context.getResources().getColor(R.color.colorGray));
            vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    String vFavouriteEventId = vPageBannersEventResponses.get(position).getId();
                    vFavouriteEvent = vPageBannersEventResponses.get(position);
                    // The list item is updated before the network call, so a rebind shows the new
                    // state even while the request is still in flight. revertFavourite undoes it
                    // if the call fails.
                    vFavouriteEvent.setFavouriteEventsId(b ? "1" : "0");

                    // The two checks are exclusive in practice: the first block only runs when the
                    // toggle is already unchecked, so its setChecked(false) does not change state
                    // and the second check fails.
                    if(!vFavouriteAwesomeToggleButton.isChecked()){
                        vFavouriteAwesomeToggleButton.setChecked(false);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                        initializeDeleteFavouriteAPI(vFavouriteEventId,loginSessionManager.getUserId());
                    }
                    if(vFavouriteAwesomeToggleButton.isChecked()){
                        vFavouriteAwesomeToggleButton.setChecked(true);
                        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorFavourite));
                        initializeCreateFavouriteAPI(vFavouriteEventId,loginSessionManager.getUserId());
                    }
                }
            });
        }

        /**
         * The argument is the state to go back to: true after a failed delete, false after a
         * failed create. The item, toggle and colour all return to it.
         */
        private void revertFavourite(boolean vChecked) {
            vFavouriteEvent.setFavouriteEventsId(vChecked ? "1" : "0");
            vFavouriteAwesomeToggleButton.setCheckedQuietly(vChecked);
            vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(vChecked ? R.color.colorFavourite : R.color.colorWhite));
        }

        private void initializeDeleteFavouriteAPI(String vFavouriteEventId,String vUserId) {
            Utils.ProgressDialog.show(layoutProgressDialog);

            // The call is asynchronous, and Retrofit on Android delivers these callbacks on the
            // main thread, so they can touch views directly.
            APIClient.getServiceAPI().setDeleteFavourite(vFavouriteEventId,vUserId).enqueue(new Callback<DeleteFavouriteAPI>() {
                @Override
                public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> response) {
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        // An HTTP error status keeps the event as a favourite. A successful
                        // response whose status flag is false shows no toast and leaves the toggle
                        // unchecked.
                        revertFavourite(true);
                        return;
                    }
                    DeleteFavouriteAPI vDeleteFavouriteResponse = response.body();

                    if(vDeleteFavouriteResponse.getStatus()) {
                        Utils.Toast.toast(context,vDeleteFavouriteResponse.getMessage());
                    }

                    // The dialog is dismissed last on the success path, after any toast has been
                    // shown.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<DeleteFavouriteAPI> call, Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    revertFavourite(true);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        private void initializeCreateFavouriteAPI(String vFavouriteEventId, String vUserId) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setEventFavourite(vFavouriteEventId,vUserId).enqueue(new Callback<EventFavouriteAPI>() {
                @Override
                public void onResponse(Call<EventFavouriteAPI> call, Response<EventFavouriteAPI> response) {
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        // For creation, an HTTP error, a false status or a network failure all
                        // uncheck the toggle again.
                        revertFavourite(false);
                        return;
                    }
                    EventFavouriteAPI vEventFavouriteResponse = response.body();

                    if(vEventFavouriteResponse.getStatus()) {
                        Utils.Toast.toast(context,vEventFavouriteResponse.getMessage());
                    } else {
                        revertFavourite(false);
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<EventFavouriteAPI> call, Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    revertFavourite(false);
                    Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                }
            });
        }

        /**
         * For guests the listener changes nothing on the server. The tap's own toggle is undone
         * first, and then the sign-in screen is started from the adapter's context.
         */
        public void initializeFavouriteClick() {

            vFavouriteAwesomeToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vFavouriteAwesomeToggleButton.setChecked(false);
                    Intent vIntentSignInDashboard = new Intent(context, SignInDashboardActivity.class);
                    context.startActivity(vIntentSignInDashboard);
                }
            });
        }
    }
}
