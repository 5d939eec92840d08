/*
 * Shows a screen of packages fetched from the server. onCreate sets up the toolbar and a shared
 * progress dialog, then initializeSlider builds the view tree in code and starts the package list
 * request. When the list arrives, the first entry picks the header image, and entries with status
 * 1 are copied into a new list that feeds a two-column grid. A grid click either opens event
 * details directly or confirms a package through a second request before opening its detail
 * screen. Both requests show and dismiss the same dialog, and the header code reads an image over
 * the network inside a Retrofit callback, which on Android runs on the main thread.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minebex.android.R;
import com.minebex.android.adapter.viewpager.packages.EventPackageRecyclerViewAdapter;
import com.minebex.android.adapter.viewpager.packages.EventPackageViewPagerAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.packages.PackageAPI;
import com.minebex.android.model.packages.PackageAPI.PackageResponse;
import com.minebex.android.model.packages.PackageDetailDataAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.widget.ImageView.ScaleType.CENTER_CROP;

public class PackageActivity extends ToolbarShareActivity {

    /**
     * The activity itself, kept so the anonymous callbacks and the click handler below can use it
     * as the Context for views, Picasso, intents and the dialog.
     */
    private PackageActivity context;
    /**
     * Created once in onCreate and shared by the list request and the detail request; each shows
     * it before enqueuing and dismisses it when its callback ends.
     */
    private Dialog layoutProgressDialog;

    //Layout
    private RelativeLayout vMainLayoutEventPackage;
    private ViewPager ViewPagerEventPackage;
    /**
     * Header image above the grid; Picasso fills it once the package list arrives, with a
     * placeholder drawable shown while loading.
     */
    private ImageView ImageViewEventPackage;

    /**
     * Grid of package entries; its adapter is set only after a successful response with a true
     * status and a non-empty list.
     */
    private RecyclerView vRecyclerViewEventPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_package);
        // Lifts every StrictMode thread check for the main thread, so the blocking image download
        // in the list callback can run there without being stopped by network-on-main-thread
        // detection.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Must be set before the toolbar, dialog and layout steps below, all of which pass it as
        // the Context.
        context = PackageActivity.this;
        initializeToolbarShareView();
        // The dialog has to exist before initializeSlider runs, since that method ends by starting
        // the request that shows it.
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        initializeSlider();
    }

    /**
     * Builds the view tree in code rather than in XML. A vertical LinearLayout holds the header
     * image and the grid, each wrapped in its own LinearLayout, and is added to the RelativeLayout
     * from the inflated layout. The list request starts only at the end, so the fields its
     * callback touches already hold views.
     */
    private void initializeSlider(){
        vMainLayoutEventPackage = (RelativeLayout)findViewById(R.id.MainLayoutEventPackage);

        //First layout create then add layout and class
        LinearLayout linearLayoutMain = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParamsMain = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
        linearLayoutMain.setLayoutParams(linearLayoutParamsMain);

        ViewPagerEventPackage = new ViewPager(context);
        ViewPagerEventPackage.setVisibility(View.GONE);
        LinearLayout linearLayoutViewPagerEventPackage = new LinearLayout(context);
        linearLayoutViewPagerEventPackage.addView(ViewPagerEventPackage);
        LinearLayout.LayoutParams linearLayoutParamsViewPagerEventPackage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParamsViewPagerEventPackage.height = Utils.Window.getWidthDisplaySize(context) / 2;
        linearLayoutViewPagerEventPackage.setLayoutParams(linearLayoutParamsViewPagerEventPackage);

        ImageViewEventPackage = new ImageView(context);
        ImageViewEventPackage.setScaleType(CENTER_CROP);
        LinearLayout linearLayoutImageViewEventPackage = new LinearLayout(context);
        linearLayoutImageViewEventPackage.addView(ImageViewEventPackage);
        LinearLayout.LayoutParams linearLayoutParamsImageViewEventPackage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The header spans the display width and is half as tall, a 2:1 frame. On a display 1080
        // pixels wide that is 1080 by 540, and CENTER_CROP fills the frame by cropping whatever
        // overflows.
        linearLayoutParamsImageViewEventPackage.width = Utils.Window.getWidthDisplaySize(context);
        linearLayoutParamsImageViewEventPackage.height =  Utils.Window.getWidthDisplaySize(context) / 2;
        ImageViewEventPackage.setLayoutParams(linearLayoutParamsImageViewEventPackage);

        linearLayoutMain.addView(linearLayoutImageViewEventPackage);

        // Nested scrolling is off for the grid. GridLayoutManager with a span count of 2 lays
        // entries out two per row, so entries 0 and 1 share the first row and 2 and 3 the next.
        vRecyclerViewEventPackage = new RecyclerView(context);
        vRecyclerViewEventPackage.setNestedScrollingEnabled(false);
        vRecyclerViewEventPackage.setLayoutManager(new GridLayoutManager(context, 2));
        LinearLayout linearLayoutRecyclerViewEventPackage = new LinearLayout(context);
        linearLayoutRecyclerViewEventPackage.addView(vRecyclerViewEventPackage);
        LinearLayout.LayoutParams linearLayoutParamsRecyclerViewEventPackage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 20 above and below the grid is a raw pixel gap that does
        // not scale with screen density.
        linearLayoutParamsRecyclerViewEventPackage.setMargins(0,20,0,20);
        linearLayoutRecyclerViewEventPackage.setLayoutParams(linearLayoutParamsRecyclerViewEventPackage);
        linearLayoutMain.addView(linearLayoutRecyclerViewEventPackage);

        vMainLayoutEventPackage.addView(linearLayoutMain);

        initializeEventSliderAPI();
    }

    /**
     * Fetches the package list and fills the header and grid from it. An unsuccessful HTTP
     * response or a transport failure only closes the dialog and leaves the screen without
     * content.
     */
    private void initializeEventSliderAPI() {
        // Showing a dialog on an activity that is already finishing would attach it to a closing
        // window, so the show is skipped then; the dismiss calls below still run.
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        final Call<PackageAPI> userResponse = APIClient.getServiceAPI().setPackageAPI("");
        userResponse.enqueue(new Callback<PackageAPI>() {
            @Override
            public void onResponse(Call<PackageAPI> call, Response<PackageAPI> response) {
                // A status code outside 2xx gives no usable body here, so the callback just closes
                // the dialog and stops.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                PackageAPI data = response.body();
                boolean responseFrom = data.getStatus();
                // An empty list leaves the screen as it is, like a false status.
                if (responseFrom && !data.getResponse().isEmpty()) {
                    // Both folder URLs are plain concatenations of the base image URL, a folder
                    // name and "/main/", so the server values must supply any separator between
                    // the first two parts.
                    String imageFolderPathPackage = data.getImageUrl()+data.getPackagefolder()+"/main/";
                    String imageFolderPathEvent = data.getImageUrl()+data.getEventfolder()+"/main/";

                    List<PackageResponse> packageResponse = data.getResponse();

                    // Integer.parseInt throws NumberFormatException for text that is not an
                    // integer, and this check runs before the try block, so such a value in the
                    // first entry stops the rest of the callback.
                    String imageUrl = "";
                    // Only the first entry sets the header. A multieventpackage of "1" takes its
                    // image from the package folder; any other number takes it from the event
                    // folder.
                    if (Integer.parseInt(packageResponse.get(0).getMultieventpackage()) == 1) {
                        imageUrl = imageFolderPathPackage + packageResponse.get(0).getImage();
                    } else {
                        imageUrl = imageFolderPathEvent + packageResponse.get(0).getImage();
                    }

                    try {
                        URL url = new URL(imageUrl);
                        // The full image is downloaded here only to read its size; Picasso fetches
                        // it again below. A null bitmap makes the next line throw, which lands in
                        // the catch below, where the image is loaded without resizing.
                        Bitmap bitmapImageFile = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                        Utils.LogUtil.e("Bitmap : " + imageUrl + "\n" + bitmapImageFile.getWidth() + "\n" + bitmapImageFile.getHeight() + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);

                        // Pick the header resize target from the original image size
                        float widthImageFile = bitmapImageFile.getWidth();
                        float heightImageFile = bitmapImageFile.getHeight();
                        // The branches are tested in order, and all but the final else need a
                        // width of at least 1400. Height up to 600 and height 601 to 1000 both
                        // target 1400 by 450, and height 1500 or more targets 1400 by 1050.
                        // Everything else falls to the last branch, also 1400 by 1050: width under
                        // 1400, or height 1001 to 1499. For example a 1920 by 800 image takes the
                        // second branch, and a 1200 by 500 image takes the last.
                        if (heightImageFile <= 600 && widthImageFile >= 1400) {
                            Utils.LogUtil.e("Height : " + heightImageFile + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                            Picasso.with(context)
                                    .load(imageUrl)
                                    .placeholder(R.drawable.ic_placeholder)
                                    .resize(1400, 450)
                                    .onlyScaleDown()
                                    .into(ImageViewEventPackage);
                            ImageViewEventPackage.setScaleType(CENTER_CROP);

                        } else if (heightImageFile <= 1000 && widthImageFile >= 1400) {
                            Utils.LogUtil.e("Height : " + heightImageFile + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                            Picasso.with(context)
                                    .load(imageUrl)
                                    .placeholder(R.drawable.ic_placeholder)
                                    .resize(1400, 450)
                                    .onlyScaleDown()
                                    .into(ImageViewEventPackage);
                            ImageViewEventPackage.setScaleType(CENTER_CROP);

                        } else if (heightImageFile >= 1500 && widthImageFile >= 1400) {
                            Utils.LogUtil.e("Height : " + heightImageFile + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                            Picasso.with(context)
                                    .load(imageUrl)
                                    .placeholder(R.drawable.ic_placeholder)
                                    .resize(1400, 1050)
                                    .onlyScaleDown()
                                    .into(ImageViewEventPackage);
                            ImageViewEventPackage.setScaleType(CENTER_CROP);

                        } else {
                            Utils.LogUtil.e("Height : " + heightImageFile + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                            Picasso.with(context)
                                    .load(imageUrl)
                                    .placeholder(R.drawable.ic_placeholder)
                                    .resize(1400, 1050)
                                    .onlyScaleDown()
                                    .into(ImageViewEventPackage);
                            ImageViewEventPackage.setScaleType(CENTER_CROP);
                        }
                    } catch (Exception e) {
                        Utils.LogUtil.e(e.toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        Picasso.with(context).load(imageUrl).placeholder(R.drawable.ic_placeholder).into(ImageViewEventPackage);
                    }

                    // Only entries whose status parses to 1 are kept, in server order. Each kept
                    // entry is copied setter by setter into a new PackageResponse rather than
                    // reused.
                    List<PackageResponse> packageResponseList = new ArrayList<PackageResponse>();
                    for (int i = 0; i < packageResponse.size(); i++) {
                        if (Integer.parseInt(packageResponse.get(i).getStatus()) == 1) {
                            // The length check comes first, so parseInt runs only on isDeleted
                            // values longer than one character; a shorter value goes to the else
                            // branch without parsing. Both branches make the same copy, so an
                            // entry with status 1 is kept whatever isDeleted holds, provided any
                            // parse here succeeds.
                            if (packageResponse.get(i).getIsDeleted().length() > 1 && Integer.parseInt(packageResponse.get(i).getIsDeleted()) == 0) {
                                PackageAPI packageAPI = new PackageAPI();
                                // PackageResponse is an inner class, so it needs an enclosing
                                // PackageAPI instance; a fresh one is made for each copy.
                                PackageAPI.PackageResponse packageResponseSchema = packageAPI.new PackageResponse();

                                packageResponseSchema.setId(packageResponse.get(i).getId());
                                packageResponseSchema.setMultieventpackage(packageResponse.get(i).getMultieventpackage());
                                packageResponseSchema.setPackageName(packageResponse.get(i).getPackageName());
                                packageResponseSchema.setDescription(packageResponse.get(i).getDescription());
                                packageResponseSchema.setPrice(packageResponse.get(i).getPrice());
                                packageResponseSchema.setPackagePrice(packageResponse.get(i).getPackagePrice());
                                packageResponseSchema.setTotalEvents(packageResponse.get(i).getTotalEvents());
                                packageResponseSchema.setImage(packageResponse.get(i).getImage());
                                packageResponseSchema.setStartTime(packageResponse.get(i).getStartTime());
                                packageResponseSchema.setEndTime(packageResponse.get(i).getEndTime());
                                packageResponseSchema.setStartDate(packageResponse.get(i).getStartDate());
                                packageResponseSchema.setEndDate(packageResponse.get(i).getEndDate());
                                packageResponseSchema.setAddress(packageResponse.get(i).getAddress());
                                packageResponseSchema.setIsDeleted(packageResponse.get(i).getIsDeleted());
                                packageResponseSchema.setStatus(packageResponse.get(i).getStatus());
                                packageResponseSchema.setMaximumAttendees(packageResponse.get(i).getMaximumAttendees());
                                packageResponseSchema.setTotalBooked(packageResponse.get(i).getTotalBooked());
                                // Only these 18 setters are called on the copy, so these are the
                                // values the adapters receive for each entry.
                                packageResponseSchema.setNumberOfPerson(packageResponse.get(i).getNumberOfPerson());

                                packageResponseList.add(packageResponseSchema);
                            } else {
                                PackageAPI packageAPI = new PackageAPI();
                                PackageAPI.PackageResponse packageResponseSchema = packageAPI.new PackageResponse();
                                packageResponseSchema.setId(packageResponse.get(i).getId());
                                packageResponseSchema.setMultieventpackage(packageResponse.get(i).getMultieventpackage());
                                packageResponseSchema.setPackageName(packageResponse.get(i).getPackageName());
                                packageResponseSchema.setDescription(packageResponse.get(i).getDescription());
                                packageResponseSchema.setPrice(packageResponse.get(i).getPrice());
                                packageResponseSchema.setPackagePrice(packageResponse.get(i).getPackagePrice());
                                packageResponseSchema.setTotalEvents(packageResponse.get(i).getTotalEvents());
                                packageResponseSchema.setImage(packageResponse.get(i).getImage());
                                packageResponseSchema.setStartTime(packageResponse.get(i).getStartTime());
                                packageResponseSchema.setEndTime(packageResponse.get(i).getEndTime());
                                packageResponseSchema.setStartDate(packageResponse.get(i).getStartDate());
                                packageResponseSchema.setEndDate(packageResponse.get(i).getEndDate());
                                packageResponseSchema.setAddress(packageResponse.get(i).getAddress());
                                packageResponseSchema.setIsDeleted(packageResponse.get(i).getIsDeleted());
                                packageResponseSchema.setStatus(packageResponse.get(i).getStatus());
                                packageResponseSchema.setMaximumAttendees(packageResponse.get(i).getMaximumAttendees());
                                packageResponseSchema.setTotalBooked(packageResponse.get(i).getTotalBooked());
                                packageResponseSchema.setNumberOfPerson(packageResponse.get(i).getNumberOfPerson());

                                packageResponseList.add(packageResponseSchema);
                            }
                        }
                    }

                    new EventPackageViewPagerAdapter(context, packageResponseList);

                    EventPackageRecyclerViewAdapter eventPackageRecyclerViewAdapter = new EventPackageRecyclerViewAdapter(context, packageResponseList);
                    // The adapter receives both folder paths built above, the same ones the header
                    // URL was chosen from.
                    eventPackageRecyclerViewAdapter.setImageUrlPackage(imageFolderPathPackage);
                    eventPackageRecyclerViewAdapter.setImageUrlEvent(imageFolderPathEvent);
                    vRecyclerViewEventPackage.setAdapter(eventPackageRecyclerViewAdapter);
                    // The handler is attached after setAdapter. classPos 1 treats pos as a package
                    // id and goes through the detail request. classPos 2 treats it as an event id
                    // and opens EventDetailsActivity at once under "EventDetailsPageById". Any
                    // other value does nothing.
                    eventPackageRecyclerViewAdapter.setEventPackageInterface(new EventPackageRecyclerViewAdapter.EventPackageInterface() {
                        @Override
                        public void click(int classPos, String pos) {
                            if (classPos == 1) {
                                initializePackageDetailAPI(pos);
                            }
                            if (classPos == 2) {
                                Intent intent = new Intent(context, EventDetailsActivity.class);
                                intent.putExtra("EventDetailsPageById", pos);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                // Runs whether or not the list was used, so a false status or an empty list still
                // closes the dialog.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

            }

            @Override
            public void onFailure(Call<PackageAPI> call, Throwable t) {
                // A transport failure or an unreadable body only closes the dialog and logs the
                // throwable; nothing is retried.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Requests the detail data for one package only to check its status flag. When the flag is
     * true it opens PackageDetailActivity with the same id under "PackageDetailsPageById". The
     * fetched body is not passed on, so that screen gets only the id.
     */
    private void initializePackageDetailAPI(final String packageId) {
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        final Call<PackageDetailDataAPI> userResponse = APIClient.getServiceAPI().setPackageDetailDataAPI(packageId);
        userResponse.enqueue(new Callback<PackageDetailDataAPI>() {
            @Override
            public void onResponse(Call<PackageDetailDataAPI> call, Response<PackageDetailDataAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                PackageDetailDataAPI data = response.body();
                boolean responseFrom = data.getStatus();
                // A false status keeps the user on this screen with no message; the dialog is
                // still closed below.
                if (responseFrom) {
                    Intent intent = new Intent(context, PackageDetailActivity.class);
                    intent.putExtra("PackageDetailsPageById", packageId);
                    context.startActivity(intent);
                }
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<PackageDetailDataAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * initializeToolbar runs before the other helpers, which then configure that toolbar: back
     * handling tagged with FILTER_EVENT, the title, and search and badge views hidden with GONE.
     */
    private void initializeToolbarShareView(){
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Our Packages");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

}
