/*
 * Binds a list of package responses to card rows in a RecyclerView, and each row takes either a
 * multi-event package layout or a single event layout. Each bind runs initialize and then
 * initializeClick on the holder. initialize fills in the text, sizes the card from the screen
 * width and starts a DownloadImage task. That task downloads the bitmap only to measure it, then
 * has Picasso load the same URL into the row at a target size picked from those dimensions. Row
 * clicks go to the EventPackageInterface the host sets, and the image URL prefixes must be set
 * before binding, because initialize prepends them to each image name.
 */
package com.minebex.android.adapter.viewpager.packages;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.PackageDetailActivity;
import com.minebex.android.api.APIClient;
import com.minebex.android.model.packages.PackageAPI;
import com.minebex.android.model.packages.PackageDetailAPI;
import com.minebex.android.model.packages.PackageDetailDataAPI;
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

import static android.text.Layout.Alignment.ALIGN_CENTER;
import static com.minebex.android.schema.LogUtilSchema.ENCODED_IMAGE_HEIGHT;
import static com.minebex.android.schema.LogUtilSchema.PACKAGE_IMAGE_URL;
import static com.minebex.android.schema.LogUtilSchema.THROWABLE;

public class EventPackageRecyclerViewAdapter extends RecyclerView.Adapter<EventPackageRecyclerViewAdapter.EventPackageViewHolder> {

    /**
     * Context kept from construction; it is used for text resources, progress dialogs, Picasso
     * loads and starting PackageDetailActivity.
     */
    private Context context;
    /**
     * The list is held by reference, not copied. getItemCount treats null as empty, but every bind
     * reads entries by adapter position.
     */
    private List<PackageAPI.PackageResponse> vPackageResponses;
    /**
     * Screen width in pixels, measured once in the constructor; every card, badge and title size
     * below is a fraction of it.
     */
    private int widthDisplaySize;
    /**
     * Prefix placed before getImage() for rows whose multieventpackage value is 1. If it is never
     * set, the concatenated URL starts with "null".
     */
    private String imageUrlPackage;
    /**
     * Prefix placed before getImage() for single event rows (any multieventpackage value other
     * than 1).
     */
    private String imageUrlEvent;
    /**
     * Receiver of row clicks. onClick calls it with no null check, so it must be set before the
     * user can tap a row.
     */
    private EventPackageInterface eventPackageInterface;

    /**
     * Callback given the parsed multieventpackage value and the package id of the tapped row, so
     * the host can pick the screen to open.
     */
    public interface EventPackageInterface {
        void click(int multiEventPackage, String packageId);
    }

    public EventPackageRecyclerViewAdapter(Context context, List<PackageAPI.PackageResponse> packageResponses) {
        this.context = context;
        this.vPackageResponses = packageResponses;
        widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
    }

    public void setEventPackageInterface(EventPackageInterface eventPackageInterface) {
        this.eventPackageInterface = eventPackageInterface;
    }

    @NonNull
    @Override
    public EventPackageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so layout params resolve.
        return new EventPackageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_packages, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventPackageViewHolder holder, int position) {
        // initialize sets all content and visibility. initializeClick then replaces the click
        // listener, so a recycled holder always reports its current position.
        holder.initialize(context, position, vPackageResponses);
        holder.initializeClick(context, position, vPackageResponses);
    }

    @Override
    public int getItemCount() {
        return vPackageResponses != null ? vPackageResponses.size() : 0;
    }

    public class EventPackageViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout vRelativeLayoutEventPackage;
        private ImageView vImageViewEventPackage;
        private TextView
                vPackagePriceEventPackage
                , vEventPriceEventPackage
                , vPackageTitleEventPackage
                , vBookingTypeTextView
                , vEventCounterTextView
                , vNumberOfEventTextViewEventPackage
                , dateTextViewEventPackage
                , timeTextViewEventPackage
                , locationTextViewEventPackage;
        private RelativeLayout bookingClosedPageBannersEvent;
        private AwesomeToggleButton vFavouriteAwesomeToggleButton;
        private TextView vShareImageAwesomeTextView;
        private LinearLayout layoutEventPackage;
        private Dialog layoutProgressDialog;
        /**
         * Title gravity as inflated. Single event rows force LEFT, so multi-event rows restore
         * this value when a recycled holder switches type.
         */
        private int defaultTitleGravity;

        EventPackageViewHolder(@NonNull View itemView) {
            super(itemView);
            vRelativeLayoutEventPackage = itemView.findViewById(R.id.RelativeLayoutEventPackage);
            vImageViewEventPackage = itemView.findViewById(R.id.ImageViewEventPackage);
            vPackagePriceEventPackage = itemView.findViewById(R.id.PackagePriceEventPackage);
            vEventPriceEventPackage = itemView.findViewById(R.id.EventPriceEventPackage);
            vPackageTitleEventPackage = itemView.findViewById(R.id.PackageTitleEventPackage);
            vBookingTypeTextView = itemView.findViewById(R.id.BookingTypeTextView);
            vFavouriteAwesomeToggleButton = itemView.findViewById(R.id.FavouriteAwesomeToggleButton);
            vShareImageAwesomeTextView = itemView.findViewById(R.id.ShareImageAwesomeTextView);
            vEventCounterTextView = itemView.findViewById(R.id.EventCounterTextView);
            vNumberOfEventTextViewEventPackage = itemView.findViewById(R.id.NumberOfEventTextView);
            layoutEventPackage = itemView.findViewById(R.id.layoutEventPackage);
            dateTextViewEventPackage = itemView.findViewById(R.id.dateTextViewEventPackage);
            timeTextViewEventPackage = itemView.findViewById(R.id.timeTextViewEventPackage);
            locationTextViewEventPackage = itemView.findViewById(R.id.LocationTextViewEventPackage);
            bookingClosedPageBannersEvent = itemView.findViewById(R.id.BookingClosedPageBannersEvent);
            defaultTitleGravity = vPackageTitleEventPackage.getGravity();
        }

        /**
         * Fills one row from packageResponses[position]. Every view whose visibility or gravity
         * differs between the two row types is set in both branches, because holders are reused
         * across types.
         */
        public void initialize(Context context, int position, List<PackageAPI.PackageResponse> packageResponses) {
            // A multieventpackage value of 1 selects the package layout, and any other number
            // selects the single event layout. A non-numeric value makes parseInt throw
            // NumberFormatException, which aborts the bind.
            if (Integer.parseInt(packageResponses.get(position).getMultieventpackage()) == 1) {
                layoutEventPackage.setVisibility(View.GONE);
                String image = imageUrlPackage + packageResponses.get(position).getImage();
                Utils.LogUtil.e(image, PACKAGE_IMAGE_URL);
                // A new task is started on every bind with the full URL, so scrolling back to a
                // row downloads its image again.
                new DownloadImage().execute(image);
                // Builds the "No. of Events" label followed by the total event count, centred and
                // in white.
                SpannableStringBuilder builder = Utils.TextResources.setResizableText(
                        context
                        , ""
                        , "No. of Events "
                        , packageResponses.get(position).getTotalEvents()
                        , R.color.colorWhite
                        , R.color.colorWhite
                        , R.color.colorWhite
                        , 0
                        , (float) 0.8
                        , (float) 0.8
                        , ALIGN_CENTER
                        , ALIGN_CENTER
                        , ALIGN_CENTER);
                vNumberOfEventTextViewEventPackage.setText(builder, TextView.BufferType.SPANNABLE);
                vNumberOfEventTextViewEventPackage.setVisibility(View.VISIBLE);
                vPackageTitleEventPackage.setGravity(defaultTitleGravity);
                // The booking-closed banner applies only to single events, so it is cleared here
                // in case a recycled holder last showed one.
                bookingClosedPageBannersEvent.setVisibility(View.GONE);
            } else {
                vNumberOfEventTextViewEventPackage.setVisibility(View.GONE);
                String image = imageUrlEvent + packageResponses.get(position).getImage();
                Utils.LogUtil.e(image, PACKAGE_IMAGE_URL);
                new DownloadImage().execute(image);
                vPackageTitleEventPackage.setGravity(Gravity.LEFT);
                // Both counts are parsed as floats and compared. For example, 50 booked of 50
                // shows the banner and 49 of 50 hides it. Non-numeric text throws
                // NumberFormatException.
                if (Float.parseFloat(packageResponses.get(position).getTotalBooked()) >= Float.parseFloat(packageResponses.get(position).getMaximumAttendees()))
                    bookingClosedPageBannersEvent.setVisibility(View.VISIBLE);
                else
                    bookingClosedPageBannersEvent.setVisibility(View.GONE);
                layoutEventPackage.setVisibility(View.VISIBLE);
            }

            // These four controls are hidden for every row, whatever its type.
            vFavouriteAwesomeToggleButton.setVisibility(View.GONE);
            vShareImageAwesomeTextView.setVisibility(View.GONE);
            vEventCounterTextView.setVisibility(View.GONE);
            vBookingTypeTextView.setVisibility(View.GONE);

            // Time range text is the raw start and end values joined by " - ", with the time icon
            // placed before it.
            String time = packageResponses.get(position).getStartTime() + " - " + packageResponses.get(position).getEndTime();
            SpannableStringBuilder builder = Utils.TextResources.setResizableText(
                    context
                    , Utils.TextResources.getIconResource(context, R.string.time_profile) + " "
                    , time
                    , R.color.colorWhite
                    , R.color.colorWhite
                    , 1
                    , 1
                    , 1
                    , 0);
            timeTextViewEventPackage.setText(builder, TextView.BufferType.SPANNABLE);
            timeTextViewEventPackage.setVisibility(View.VISIBLE);

            // Dates are converted from the yyyy-MM-dd pattern to dd MMM yyyy before the two are
            // joined into a range.
            String startDate = Utils.TextResources.getDateFormat(packageResponses.get(position).getStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            String endDate = Utils.TextResources.getDateFormat(packageResponses.get(position).getEndDate(), "yyyy-MM-dd", "dd MMM yyyy");
            String date = startDate + " - " + endDate;
            SpannableStringBuilder builder2 = Utils.TextResources.setResizableText(
                    context
                    , Utils.TextResources.getIconResource(context, R.string.date_profile) + " "
                    , date
                    , R.color.colorWhite
                    , R.color.colorWhite
                    , 1
                    , 1
                    , 1
                    , 0);
            dateTextViewEventPackage.setText(builder2, TextView.BufferType.SPANNABLE);

            // The location icon glyph is placed before the raw address.
            String address = Utils.TextResources.getIconResource(context, R.string.location_profile) + " " + packageResponses.get(position).getAddress();
            locationTextViewEventPackage.setText(address);

            // Three-line badge made of a "Package" label, the package price and the currency
            // symbol, with the middle line scaled larger (0.8) than the others (0.7).
            SpannableStringBuilder builder3 = Utils.TextResources.setResizableText(
                    context
                    , "Package\n"
                    , packageResponses.get(position).getPackagePrice()
                    , "\n" + Utils.TextResources.getCurrencySymbol(context)
                    , R.color.colorWhite
                    , R.color.colorWhite
                    , R.color.colorWhite
                    , (float) 0.7
                    , (float) 0.8
                    , (float) 0.7
                    , 1);
            vPackagePriceEventPackage.setText(builder3, TextView.BufferType.SPANNABLE);
            // The single price may be null. Then an empty string goes into the badge, and the
            // badge is hidden below.
            SpannableStringBuilder builder4 = Utils.TextResources.setResizableText(
                    context
                    , "Single\n"
                    , packageResponses.get(position).getPrice() != null ? packageResponses.get(position).getPrice() : ""
                    , "\n" + Utils.TextResources.getCurrencySymbol(context)
                    , R.color.colorWhite
                    , R.color.colorWhite
                    , R.color.colorWhite
                    , (float) 0.7
                    , (float) 0.8
                    , (float) 0.7
                    , 1);
            vEventPriceEventPackage.setText(builder4, TextView.BufferType.SPANNABLE);
            vEventPriceEventPackage.setVisibility(packageResponses.get(position).getPrice() != null ? View.VISIBLE : View.GONE);

            // Card height is one third of the screen width; for example, 1080 px gives a card 360
            // px tall.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayoutParams.height = widthDisplaySize / 3;
            vRelativeLayoutEventPackage.setLayoutParams(frameLayoutParams);

            // Price badges are square with sides of width / 9 (1080 px gives 120 px), inset 10 px
            // from the bottom and from their side edge. This one sits at the left.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = widthDisplaySize / 9;
            layoutParams.height = widthDisplaySize / 9;
            layoutParams.leftMargin = 10;
            layoutParams.bottomMargin = 10;
            vPackagePriceEventPackage.setLayoutParams(layoutParams);

            // The single price badge uses the same size but is anchored to the parent's right
            // edge.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.width = widthDisplaySize / 9;
            layoutParams2.height = widthDisplaySize / 9;
            layoutParams2.rightMargin = 10;
            layoutParams2.bottomMargin = 10;
            vEventPriceEventPackage.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.height = widthDisplaySize / 15;
            vPackageTitleEventPackage.setText(Utils.TextResources.setCapitalSentence(packageResponses.get(position).getPackageName()));
        }

        /**
         * Creates this holder's progress dialog and attaches a click listener that captures this
         * bind's position and list.
         */
        public void initializeClick(Context context, int position, List<PackageAPI.PackageResponse> packageResponses) {
            layoutProgressDialog = Utils.ProgressDialog.create(context);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses multieventpackage again at click time and hands it, with the row's
                    // id, to the interface.
                    eventPackageInterface.click(Integer.parseInt(packageResponses.get(position).getMultieventpackage()), packageResponses.get(position).getId());
                }
            });
        }

        /**
         * Shows the holder's dialog and requests package detail data for the row's id. When the
         * response succeeds with status true, it opens PackageDetailActivity with the id under
         * "PackageDetailsPageById". The dialog is dismissed on every outcome, and a network
         * failure is only logged.
         */
        private void initializePackageDetailAPI(int position) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setPackageDetailDataAPI(vPackageResponses.get(position).getId()).enqueue(new Callback<PackageDetailDataAPI>() {
                @Override
                public void onResponse(Call<PackageDetailDataAPI> call, Response<PackageDetailDataAPI> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            Intent intent = new Intent(context, PackageDetailActivity.class);
                            intent.putExtra("PackageDetailsPageById", vPackageResponses.get(position).getId());
                            context.startActivity(intent);
                        }
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    } else Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<PackageDetailDataAPI> call, Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e(t.toString(), THROWABLE);
                }
            });
        }

        /**
         * Follows the same flow as initializePackageDetailAPI but calls the setPackageDetailAPI
         * endpoint with the PackageDetailAPI response type.
         */
        private void initializeAPI(int position) {
            Utils.ProgressDialog.show(layoutProgressDialog);
            APIClient.getServiceAPI().setPackageDetailAPI(vPackageResponses.get(position).getId()).enqueue(new Callback<PackageDetailAPI>() {
                @Override
                public void onResponse(Call<PackageDetailAPI> call, Response<PackageDetailAPI> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            Intent intent = new Intent(context, PackageDetailActivity.class);
                            intent.putExtra("PackageDetailsPageById", vPackageResponses.get(position).getId());
                            context.startActivity(intent);
                        }
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    } else Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<PackageDetailAPI> call, Throwable t) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e(t.toString(), THROWABLE);
                }
            });
        }

        /**
         * A non-static inner task, so it reaches the holder's image view and the adapter's
         * context. It decodes the image once only to learn its size, then passes the actual
         * display to Picasso.
         */
        @SuppressLint("StaticFieldLeak")
        private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

            /**
             * A dialog separate from the holder's, created in onPreExecute and dismissed in
             * onPostExecute.
             */
            private Dialog layoutProgressDialog;
            private String path;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                layoutProgressDialog = Utils.ProgressDialog.create(context);
            }

            @Override
            protected Bitmap doInBackground(String... URL) {

                // Only the first argument is used. It is kept in path so onPostExecute can hand
                // the same URL to Picasso.
                path = URL[0];
                try {
                    // Download Image from URL
                    URLConnection connection = new URL(path).openConnection();
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(input);
                    // decodeStream returns null when the bytes cannot be decoded, and the null
                    // reaches onPostExecute.
                    Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                    bufferedInputStream.close();
                    input.close();
                    return bitmap;
                } catch (MalformedURLException malformedURLException) {
                    malformedURLException.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                // Reached after a malformed URL or I/O error. The null bitmap makes onPostExecute
                // fall back to an unresized load.
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                // The catch also covers a null bitmap: the failure is logged and the image is
                // requested without resizing.
                try {
                    float bitmapWidth = bitmap.getWidth();
                    float bitmapHeight = bitmap.getHeight();
                    // Picks the Picasso target size from the decoded dimensions. Width ≥ 1400 with
                    // height ≤ 1000 gives 1400x450, and width ≥ 1400 with height ≥ 1500 gives
                    // 1500x1050. Anything else gives 1450x1050, including any width under 1400 and
                    // heights between 1000 and 1500. For example, 1600x800 gets 1400x450 and
                    // 1600x1200 gets 1450x1050.
                    if (bitmapHeight <= 600 && bitmapWidth >= 1400) {
                        // Stack frame 2 is the caller of this method, so the log records the
                        // height together with where onPostExecute was invoked from.
                        Utils.LogUtil.e("Height : " + bitmapHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 450);
                    }
                    else if (bitmapHeight <= 1000 && bitmapWidth >= 1400) {
                        Utils.LogUtil.e("Height : " + bitmapHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 450);
                    }
                    else if (bitmapHeight >= 1500 && bitmapWidth >= 1400) {
                        Utils.LogUtil.e("Height : " + bitmapHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1500, 1050);
                    }
                    else {
                        Utils.LogUtil.e("Height : " + bitmapHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1450, 1050);
                    }
                } catch (Exception exception) {
                    Utils.LogUtil.e(exception.toString(), ENCODED_IMAGE_HEIGHT);
                    // Fallback path: the image loads at its natural size with the same
                    // placeholder.
                    Picasso.with(context).load(path).placeholder(R.drawable.ic_placeholder).into(vImageViewEventPackage);
                }
            }

            /**
             * onlyScaleDown stops Picasso enlarging images smaller than the target. CENTER_CROP
             * then fills the fixed-height card and crops the overflow.
             */
            private void initializeImageView(int width, int height) {
                Picasso.with(context)
                        .load(path)
                        .placeholder(R.drawable.ic_placeholder)
                        .resize(width, height)
                        .onlyScaleDown()
                        .into(vImageViewEventPackage);
                vImageViewEventPackage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    /**
     * Sets the prefix used by multi-event package rows; it takes effect on the next bind.
     */
    public void setImageUrlPackage(String imageUrl) {
        this.imageUrlPackage = imageUrl;
    }

    /**
     * Sets the prefix used by single event rows; it takes effect on the next bind.
     */
    public void setImageUrlEvent(String imageUrl) {
        this.imageUrlEvent = imageUrl;
    }
}
