/*
 * Turns a list of ticket-order records into RecyclerView rows, each showing an image, title, order
 * time, ticket number, count, price and status buttons. The host activity supplies the record list
 * and two image URL prefixes through setters, then registers a TicketRecordInterface.
 * onBindViewHolder hands the current list to the view holder's initialize, which parses the
 * record's numeric string fields to decide which buttons appear. For each bind, initialize also
 * starts a background download that measures the image before Picasso loads it again with a
 * matching size. Clicks on the View, Cancel and Pay Now buttons are routed back to the registered
 * interface.
 */
package com.minebex.android.adapter.recyclerview.ticket;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.eventHistory.EventHistoryAPI;
import com.minebex.android.model.eventHistory.EventTicketHistoryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.transform.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Row count and binding both come from the ticket-history list. Rows call back through one shared
 * listener, and image URLs are built from one shared pair of prefixes, so these must be set before
 * the list is shown.
 */
public class TicketRecordRecyclerViewAdapter extends RecyclerView.Adapter<TicketRecordRecyclerViewAdapter.TicketRecordViewHolder> {

    /**
     * Kept from construction and used by the holders for screen size, colours, currency symbol,
     * the progress dialog and Picasso.
     */
    private Context context;

    /**
     * Read at click time rather than bind time, so it must be registered before the user taps any
     * row button or the click throws a NullPointerException.
     */
    private TicketRecordInterface ticketRecordInterface;

    private List<EventHistoryAPI.EventHistoryResponse> eventHistoryResponses;

    /**
     * A null list gives zero rows. The setter does not notify the adapter, so callers refresh the
     * RecyclerView themselves after replacing it.
     */
    private List<EventTicketHistoryAPI.EventTicketHistoryResponse> eventTicketHistoryResponses;

    /**
     * Prepended to a record's image value when its type parses to 0. Java string concatenation
     * turns a null prefix into the text "null" at the front of the URL.
     */
    private String packageImageUrl;

    private String eventImageUrl;

    /**
     * Callbacks that the rows use to hand actions back to the host. Every argument is one of the
     * record's raw string fields, except the image URL, which initialize builds.
     */
    public interface TicketRecordInterface {
        /**
         * Called by the View button with the record's id, name, ticket number, total amount and
         * order type.
         */
        void setDisplayTicketDetail(final String id, final String name, final String ticketNo, final String ticketsTotalAmount, final String orderType);
        /**
         * Called by the Cancel button with the record id, including when the button reads
         * "Cancelled" but is disabled.
         */
        void cancelTicket(final String id);
        /**
         * Called by Pay Now with the full image URL built during binding and the record's
         * getSecondid value as the fourth argument.
         */
        void setPayNowTicket(final String id, final String imageUrl, final String type, final String scoundId, final String tiketsTotalCost);
    }

    public TicketRecordRecyclerViewAdapter(final Context context) {
        this.context = context;
    }

    public void setTicketRecordInterface(final TicketRecordInterface ticketRecordInterface) {
        this.ticketRecordInterface = ticketRecordInterface;
    }

    @NonNull
    @Override
    public TicketRecordViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        return new TicketRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ticket_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TicketRecordViewHolder holder, final int position) {
        // Passes the adapter's context and the current list; the holder reads the record at this
        // position on every click, not just during binding.
        holder.initialize(context, position, eventTicketHistoryResponses);
    }

    @Override
    public int getItemCount() {
        return eventTicketHistoryResponses != null ? eventTicketHistoryResponses.size() : 0;
    }

    public void setEventHistory(final List<EventHistoryAPI.EventHistoryResponse> eventHistoryResponses) {
        this.eventHistoryResponses = eventHistoryResponses;
    }

    public void setEventTicketHistory(final List<EventTicketHistoryAPI.EventTicketHistoryResponse> eventTicketHistoryResponses) {
        this.eventTicketHistoryResponses = eventTicketHistoryResponses;
    }

    /**
     * Prefix for records whose type is anything other than 0.
     */
    public void setEventImageUrl(final String eventImageUrl) {
        this.eventImageUrl = eventImageUrl;
    }

    public void setPackageImageUrl(final String packageImageUrl) {
        this.packageImageUrl = packageImageUrl;
    }

    /**
     * Inner (non-static) class, so it reads the adapter's image prefixes and listener directly.
     */
    public class TicketRecordViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layoutTicketRecordImage;

        private ImageView vTicketRecordImage;

        private TextView vTicketRecordTitleTextView;

        private TextView vTicketRecordTicketDateTime;

        private TextView vTicketRecordShadow;

        private TextView vTicketRecordBookingType;

        private TextView vTicketRecordPayNowButton;

        private TextView vTicketRecordTicketNumber;

        private TextView vTicketRecordTicketPrice;

        private TextView vTicketRecordNumberOfTicket;

        private TextView vTicketRecordEventType;

        private TextView vTicketRecordBookedButton;

        private TextView vTicketRecordViewButton;

        private TextView vTicketRecordProcessingButton;

        private TextView vTicketRecordCancelButton;

        private TextView vTicketRecordFailedButton;

        private RoundedCornersTransformation transformation;

        public TicketRecordViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.layoutTicketRecordImage        = itemView.findViewById(R.id.layoutTicketRecordImage);
            this.vTicketRecordImage             = itemView.findViewById(R.id.TicketRecordImage);
            this.vTicketRecordShadow            = itemView.findViewById(R.id.TicketRecordShadow);
            this.vTicketRecordTicketDateTime    = itemView.findViewById(R.id.TicketRecordTicketDateTime);
            this.vTicketRecordBookingType       = itemView.findViewById(R.id.TicketRecordBookingType);
            this.vTicketRecordTitleTextView     = itemView.findViewById(R.id.TicketRecordTitleTextView);
            this.vTicketRecordTicketNumber      = itemView.findViewById(R.id.TicketRecordTicketNumber);
            this.vTicketRecordTicketPrice       = itemView.findViewById(R.id.TicketRecordTicketPrice);
            this.vTicketRecordNumberOfTicket    = itemView.findViewById(R.id.TicketRecordNumberOfTicket);
            this.vTicketRecordEventType         = itemView.findViewById(R.id.TicketRecordEventType);
            this.vTicketRecordBookedButton      = itemView.findViewById(R.id.TicketRecordBookedButton);
            this.vTicketRecordViewButton        = itemView.findViewById(R.id.TicketRecordViewButton);
            this.vTicketRecordProcessingButton  = itemView.findViewById(R.id.TicketRecordProcessingButton);
            this.vTicketRecordPayNowButton      = itemView.findViewById(R.id.TicketRecordPayNowButton);
            this.vTicketRecordCancelButton      = itemView.findViewById(R.id.TicketRecordCancelButton);
            this.vTicketRecordFailedButton      = itemView.findViewById(R.id.TicketRecordFailedButton);
            // initialize only ever hides the Booked and View buttons and never makes them visible
            // again. Marking holders non-recyclable means each bind gets a fresh inflated layout
            // instead of one carrying an earlier row's hidden views.
            setIsRecyclable(false);
        }

        /**
         * Every numeric decision parses a string field with Integer.parseInt or Float.parseFloat,
         * so a null or non-numeric type, status, order type or amount throws during binding.
         */
        public void initialize(final Context context,
                               final int position,
                               final List<EventTicketHistoryAPI.EventTicketHistoryResponse> eventHistoryResponses) {

            // Only the width is used, to size the image box.
            int width  = Utils.Window.getWidthDisplaySize(context);
            int height = Utils.Window.getHeightDisplaySize(context);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The image box is a third of the screen wide and 40 px taller than it is wide; on a
            // 1080 px wide screen that is 360 by 400.
            layoutParams.width      = width / 3;
            layoutParams.height     = layoutParams.width + 40;

            vTicketRecordImage.setLayoutParams(layoutParams);

            transformation = new RoundedCornersTransformation(5, 0);

            String imageUrl;
            // Type 0 takes the package prefix and every other type takes the event prefix. Either
            // way one DownloadImage task, with its own progress dialog, starts per bind.
            if (Integer.parseInt(eventHistoryResponses.get(position).getType()) == 0) {
                imageUrl = packageImageUrl + eventHistoryResponses.get(position).getImage();
                Utils.LogUtil.e(imageUrl, LogUtilSchema.TICKET_IMAGE_URL);
                new DownloadImage().execute(imageUrl);
            } else {
                imageUrl = eventImageUrl + eventHistoryResponses.get(position).getImage();
                Utils.LogUtil.e(imageUrl, LogUtilSchema.TICKET_IMAGE_URL);
                new DownloadImage().execute(imageUrl);
            }


            vTicketRecordTitleTextView.setText(Utils.TextResources.setCapitalSentence(eventHistoryResponses.get(position).getName()));

            // Converts the UTC order time to device-local "MM-dd-yyyy HH:mm" text, which is only
            // logged below. The displayed time comes from the separate reformatting call that
            // follows.
            String dateTime = getDate(eventHistoryResponses.get(position).getOrderDatetime());

            // Logs a string of stack frame index 2 together with the converted time.
            Utils.LogUtil.logCrash(LogUtilSchema.GALLERY_TYPE, new Object[]{Thread.currentThread().getStackTrace()[2].toString(), dateTime});

            // Reformats the raw order time from the server's "yyyy-MM-dd HH:mm:ss" layout to day,
            // short month name, year and a 12-hour clock with an AM/PM marker.
            String formattedDateTime = Utils.TextResources.getDateFormat(eventHistoryResponses.get(position).getOrderDatetime(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy hh:mm:ss a");

            SpannableStringBuilder dateFormat = Utils.TextResources.setResizableText(context,
                    Utils.TextResources.getIconResource(context, R.string.date_profile) + " ",
                    formattedDateTime,
                    R.color.colorLightBlack,
                    R.color.colorLightBlack,
                    1f, 1f,
                    1, 0);

            vTicketRecordTicketDateTime.setText(dateFormat, TextView.BufferType.SPANNABLE);
            vTicketRecordTicketNumber.setText("Ticket No. : " + eventHistoryResponses.get(position).getTicketNo());
            vTicketRecordNumberOfTicket.setText("Tickets : " + eventHistoryResponses.get(position).getTotalBookedTickets());

            String currency = Utils.TextResources.getCurrencySymbol(context);
            String amount = eventHistoryResponses.get(position).getTicketsTotalAmount();
            // Parsing the amount also validates it: a non-numeric amount throws here before any
            // price is shown.
            if (Float.parseFloat(amount) > 0f) {
                vTicketRecordTicketPrice.setText("Price : " + currency + " " + amount);
            } else {
                vTicketRecordTicketPrice.setText("Price : " + currency + " " + amount);
            }

            // Status 3 keeps both the Booked label and the View button; every other status hides
            // both, as the check further down shows.
            if (Integer.parseInt(eventHistoryResponses.get(position).getOrderStatus()) == 3) {
                vTicketRecordBookedButton.setText(Utils.Constants.ORDER_STATUS_INDEX[3]);
            } else {
                vTicketRecordBookedButton.setVisibility(View.GONE);
            }

            // Status 1 is the only one that shows the Processing label, and it also hides Pay Now
            // for order type 3 below.
            if (Integer.parseInt(eventHistoryResponses.get(position).getOrderStatus()) == 1) {
                vTicketRecordProcessingButton.setText(Utils.Constants.ORDER_STATUS_INDEX[1]);
                vTicketRecordProcessingButton.setTextColor(context.getResources().getColor(R.color.colorLightBlack));
                vTicketRecordProcessingButton.setVisibility(View.VISIBLE);
            } else {
                vTicketRecordProcessingButton.setVisibility(View.GONE);
            }

            if (Integer.parseInt(eventHistoryResponses.get(position).getOrderStatus()) != 3) {
                vTicketRecordViewButton.setVisibility(View.GONE);
            }

            // Any type other than 1 is labelled "Package", while the image prefix above uses the
            // package prefix only for type 0.
            vTicketRecordBookingType.setText(Integer.parseInt(eventHistoryResponses.get(position).getType()) == 1 ? "Event" : "Package");

            // Status 4 shows the Failed label; every other status hides it.
            if (Integer.parseInt(eventHistoryResponses.get(position).getOrderStatus()) == 4) {
                vTicketRecordFailedButton.setVisibility(View.VISIBLE);
            } else {
                vTicketRecordFailedButton.setVisibility(View.GONE);
            }

            // Only order type 1 offers cancellation. Status 5 turns the same button into a
            // disabled "Cancelled" label, so it stays visible but cannot fire the cancel callback.
            if (Integer.parseInt(eventHistoryResponses.get(position).getOrderType()) == 1) {
               vTicketRecordCancelButton.setVisibility(View.VISIBLE);

                if (Integer.parseInt(eventHistoryResponses.get(position).getOrderStatus()) == 5) {
                    vTicketRecordCancelButton.setVisibility(View.VISIBLE);
                    vTicketRecordCancelButton.setText("Cancelled");
                    vTicketRecordCancelButton.setEnabled(false);
                }
            } else {
                vTicketRecordCancelButton.setVisibility(View.GONE);
            }

            // Order types 1, 2 and 3 pick the matching BOOKING_TYPE_INDEX entry for the label; any
            // other value leaves the label's layout text unchanged. Pay Now stays hidden except
            // for type 3.
            if (Integer.parseInt(eventHistoryResponses.get(position).getOrderType()) == 1) {
                Utils.TextResources.setResizableText(context, "Event Type : ", Utils.Constants.BOOKING_TYPE_INDEX[1], R.color.colorLightBlack, R.color.colorLightBlack, 1f, 1.2f);
                vTicketRecordEventType.setText("Event Type : " + Utils.Constants.BOOKING_TYPE_INDEX[1]);
                vTicketRecordPayNowButton.setVisibility(View.GONE);
            } else if (Integer.parseInt(eventHistoryResponses.get(position).getOrderType()) == 2) {
                Utils.TextResources.setResizableText(context, "Event Type : ", Utils.Constants.BOOKING_TYPE_INDEX[2], R.color.colorLightBlack, R.color.colorLightBlack, 1f, 1.2f);
                vTicketRecordEventType.setText("Event Type : " + Utils.Constants.BOOKING_TYPE_INDEX[2]);
                vTicketRecordPayNowButton.setVisibility(View.GONE);
            } else if (Integer.parseInt(eventHistoryResponses.get(position).getOrderType()) == 3) {
                Utils.TextResources.setResizableText(context, "Event Type : ", Utils.Constants.BOOKING_TYPE_INDEX[3], R.color.colorLightBlack, R.color.colorLightBlack, 1f, 1.2f);
                vTicketRecordEventType.setText("Event Type : " + Utils.Constants.BOOKING_TYPE_INDEX[3]);
                // For order type 3, Pay Now appears for every status except 1, which is
                // processing.
                if (Integer.parseInt(eventHistoryResponses.get(position).getOrderStatus()) == 1) {
                    vTicketRecordPayNowButton.setVisibility(View.GONE);
                } else {
                    vTicketRecordPayNowButton.setVisibility(View.VISIBLE);
                }
            } else {
                vTicketRecordPayNowButton.setVisibility(View.GONE);
            }

            // position is captured as a final int, so the click reads whatever record the list
            // holds at that index when it is tapped.
            vTicketRecordViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ticketRecordInterface.setDisplayTicketDetail(eventHistoryResponses.get(position).getId(),
                            eventHistoryResponses.get(position).getName(),
                            eventHistoryResponses.get(position).getTicketNo(),
                            eventHistoryResponses.get(position).getTicketsTotalAmount(),
                            eventHistoryResponses.get(position).getOrderType());
                }
            });

            vTicketRecordCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ticketRecordInterface.cancelTicket(eventHistoryResponses.get(position).getId());
                }
            });

            // Copied into a final local so the anonymous listener can capture the full prefixed
            // URL chosen above.
            final String url = imageUrl;

            vTicketRecordPayNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ticketRecordInterface.setPayNowTicket(eventHistoryResponses.get(position).getId(), url, eventHistoryResponses.get(position).getType(), eventHistoryResponses.get(position).getSecondid(), eventHistoryResponses.get(position).getTicketsTotalAmount());
                }
            });
        }

        /**
         * Both helpers load at most 1400 by 1050: onlyScaleDown makes Picasso shrink larger images
         * to fit but never enlarge smaller ones.
         */
        private void initializeEvent(final String url) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .resize(1400, 1050)
                    .onlyScaleDown()
                    .into(vTicketRecordImage);
        }

        private void initializePackage(final String url) {
            Utils.LogUtil.e(url, LogUtilSchema.TICKET_IMAGE_URL);
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .resize(1400, 1050)
                    .onlyScaleDown()
                    .into(vTicketRecordImage);
        }

        /**
         * Downloads the image once only to learn its pixel size, then has Picasso fetch the same
         * URL again, sized from those dimensions.
         */
        @SuppressLint("StaticFieldLeak")
        private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

            /**
             * Set on the background thread and read in onPostExecute, which AsyncTask runs after
             * doInBackground finishes.
             */
            private String path;

            /**
             * Created on the UI thread before the download starts and dismissed when it ends,
             * whether or not the bitmap decoded.
             */
            private Dialog layoutProgressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                layoutProgressDialog = Utils.ProgressDialog.create(context);
            }

            @Override
            protected Bitmap doInBackground(String... URL) {

                path = URL[0];
                Bitmap image = null;

                try {
                    URL url = new URL(path);
                    URLConnection connection = url.openConnection();
                    // The streams are closed only on success; an exception thrown after the
                    // connection opens skips both close calls.
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(input);
                    image = BitmapFactory.decodeStream(bis);
                    bis.close();
                    input.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return image;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);

                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                // A failed download returns null, so getWidth throws; the catch logs it and
                // requests the image without resizing.
                try {

                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    // Requests a fifth of the image's width and half its height. For a 1000 by 800
                    // image that is 200 by 400, which onlyScaleDown applies only because the
                    // source is larger.
                    initializeImageView(width / 5, height / 2);

                    Utils.LogUtil.e(path + "\nWidth : " + width + " :: Height : " + height + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.URL_BANNER_HEIGHT);

                } catch (Exception e) {
                    Utils.LogUtil.e(e.toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                    Picasso.with(context).load(path).placeholder(R.drawable.ic_placeholder).into(vTicketRecordImage);
                }
            }

            /**
             * Center-crop then fills the fixed image box set in initialize, trimming whatever the
             * requested size does not cover.
             */
            private void initializeImageView(final int width, final int height) {
                Picasso.with(context)
                        .load(path)
                        .placeholder(R.drawable.ic_placeholder)
                        .resize(width, height)
                        .onlyScaleDown()
                        .into(vTicketRecordImage);
                vTicketRecordImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        // Converts a UTC timestamp to the device's time zone; falls back to a zero date on failure.
        private String getDate(final String phpDate) {

            // Returned unchanged when the input is null or does not match the expected pattern,
            // since the catch swallows every exception.
            String strCurrentDate = "00-00-0000 00:00";

            try {
                SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sfd.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date phpdate = sfd.parse(phpDate);
                SimpleDateFormat mSDF = new SimpleDateFormat("MM-dd-yyyy HH:mm");
                // An input of 10:00 UTC becomes 15:30 on a device set to a UTC+05:30 zone.
                mSDF.setTimeZone(TimeZone.getDefault());
                strCurrentDate = mSDF.format(phpdate);
            }
            catch (Exception e) { }
            return strCurrentDate;
        }

    }
}
