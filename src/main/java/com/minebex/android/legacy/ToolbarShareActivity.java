/*
 * Wraps a caller's screen layout in a shared toolbar shell and adds a back button, a title, a
 * search field with an event result list, a filter and badge row, a notification line and image
 * sharing. setContentViewToolbarLayout puts the caller's layout inside the shell, and the
 * initialize methods then look up views in that content. The back behaviour for both the toolbar
 * image and the system back key depends on actionPerformSchema, which initializeToolbarBackEvent
 * sets. Search filtering needs initializeSearchEventRecyclerView to have run first. Choosing a
 * search result fetches that event and opens its details screen.
 */
package com.minebex.android.legacy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.activity.EventFilterActivity;
import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.api.APIClient;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ToolbarShareActivity extends AppCompatActivity {

    /**
     * Holds a reference to the activity itself, so the anonymous listeners and callbacks below can
     * pass it as a Context; inside them `this` would mean the anonymous class.
     */
    private ToolbarShareActivity context;
    /**
     * One progress dialog is shared by the event lookup and the image share, and each of those
     * flows dismisses it on every result path.
     */
    private Dialog layoutProgressDialog;
    private LoginSessionManager loginSessionManager;

    //Layout Variables
    private Toolbar vToolbarToolbarShare;
    private ImageView vImageToolbarShare;

    private SearchView vSearchViewToolbarShare;

    private RecyclerView vSearchEventRecyclerViewToolbarShare;

    //Badge Notification Variables
    private AwesomeTextView BadgeNotificationAwesomeTextViewNavigationShare;
    private TextView BadgeNotificationCountingTextViewNavigationShare;
    private ImageView FilterImageViewNavigationShare;

    //Non Layout Variables
    private SearchEventRecyclerViewAdapter vSearchEventRecyclerViewAdapter;
    /**
     * Stays null until initializeToolbarBackEvent is called, and in that case both back paths take
     * their default branch.
     */
    private ActionPerformSchema actionPerformSchema;
    private FrameLayout ContentToolbarShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This base layout lets findViewById work even if setContentViewToolbarLayout is never
        // called.
        setContentView(R.layout.activity_toolbar_share);
        context = this;
        // The dialog is created once here and then shown and dismissed again for each request.
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        loginSessionManager = new LoginSessionManager(context);
    }

    /**
     * Inflates a fresh copy of the shell, places the layout viewId inside its ContentToolbarShare
     * frame and makes the result the content view, replacing the layout set in onCreate. Call it
     * before any initialize method, because those methods look up views in the current content.
     */
    public void setContentViewToolbarLayout(int viewId) {
        try {
            RelativeLayout parentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_toolbar_share, null);
            ContentToolbarShare = (FrameLayout) parentLayout.findViewById(R.id.ContentToolbarShare);
            // Passing true attaches the inflated screen directly as a child of the frame.
            getLayoutInflater().inflate(viewId, ContentToolbarShare, true);
            super.setContentView(parentLayout);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the shell toolbar as the action bar and wires the back image. The click handler reads
     * actionPerformSchema when the click happens, so the back event can be set after this call.
     */
    public void initializeToolbar() {

        //JAVA -> Declared Layout
        vToolbarToolbarShare = (Toolbar) findViewById(R.id.ToolbarToolbarShare);
        vToolbarToolbarShare.setBackgroundColor(context.getResources().getColor(R.color.colorToolbar));
        setSupportActionBar(vToolbarToolbarShare);

        vImageToolbarShare = (ImageView) findViewById(R.id.ImageToolbarShare);
        Picasso.with(context).load(R.drawable.ic_back_xxxhdpi).into(vImageToolbarShare);
        vImageToolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // THANK goes back to the home screen with a cleared task, so no earlier screen
                // stays behind it. Every other value calls the parent onBackPressed directly,
                // which skips this class's override and its exit dialog.
                if (actionPerformSchema == ActionPerformSchema.THANK) {
                    Intent intent = new Intent(context,HomePageIndexActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToolbarShareActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Does the same as initializeToolbar() and also sets the back image's visibility. The argument
     * is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void initializeToolbar(int visible) {

        //JAVA -> Declared Layout
        vToolbarToolbarShare = (Toolbar) findViewById(R.id.ToolbarToolbarShare);
        vToolbarToolbarShare.setBackgroundColor(context.getResources().getColor(R.color.colorToolbar));
        setSupportActionBar(vToolbarToolbarShare);

        vImageToolbarShare = (ImageView) findViewById(R.id.ImageToolbarShare);
        vImageToolbarShare.setVisibility(visible);
        Picasso.with(context).load(R.drawable.ic_back_xxxhdpi).into(vImageToolbarShare);
        vImageToolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionPerformSchema == ActionPerformSchema.THANK) {
                    Intent intent = new Intent(context,HomePageIndexActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToolbarShareActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Sets the back behaviour read by the back image click handler and by onBackPressed. It can be
     * called before or after the toolbar is set up.
     */
    public void initializeToolbarBackEvent(ActionPerformSchema schemaValue) {
        this.actionPerformSchema = schemaValue;
    }

    public void initializeToolbarTitle(String strText) {

        TextView TextToolbarShare = (TextView) findViewById(R.id.TextToolbarShare);
        TextToolbarShare.setText(strText);
        TextToolbarShare.setTextColor(Utils.TextResources.setColor(context, R.color.colorWhite));
        // setTextSize with a plain float uses scaled pixels, so this is 20sp.
        TextToolbarShare.setTextSize(20);
        TextToolbarShare.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the search field already expanded rather than as a collapsed icon, with visibility
     * taken from a View constant. Typing drives both the filtering and the visibility of the
     * result list.
     */
    public void initializeSearchView(int visible) {

        vSearchViewToolbarShare = (SearchView) findViewById(R.id.SearchViewToolbarShare);

        vSearchViewToolbarShare.setIconifiedByDefault(false);
        vSearchViewToolbarShare.onActionViewExpanded();
        vSearchViewToolbarShare.setIconified(false);

        vSearchViewToolbarShare.setVisibility(visible);
        vSearchViewToolbarShare.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters the adapter and shows the list, and clearing the text
                // hides it. For example, typing "a" filters and shows the list, and deleting it
                // hides the list again. The adapter field is set only by
                // initializeSearchEventRecyclerView, so that method must run first or this line
                // throws a NullPointerException.
                if (newText.length() > 0) {
                    vSearchEventRecyclerViewAdapter.filter(newText);
                    initializeSearchTextListViewVisibility(true);
                } else {
                    initializeSearchTextListViewVisibility(false);
                }
                return false;
            }
        });
    }

    public void initializeSearchEventRecyclerView() {

        vSearchEventRecyclerViewToolbarShare = (RecyclerView) findViewById(R.id.SearchEventRecyclerViewToolbarShare);

        vSearchEventRecyclerViewToolbarShare.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        Utils.Widgets.setDivider(context, vSearchEventRecyclerViewToolbarShare);

        // The adapter's data is the shared static Utils.Constants.EventDataSearchResponse, so it
        // shows whatever was stored there before this call.
        vSearchEventRecyclerViewAdapter = new SearchEventRecyclerViewAdapter(context, Utils.Constants.EventDataSearchResponse);
        vSearchEventRecyclerViewToolbarShare.setAdapter(vSearchEventRecyclerViewAdapter);

        //Selecting a search result loads that event's details
        vSearchEventRecyclerViewAdapter.setSearchEventInterface(new SearchEventRecyclerViewAdapter.SearchEventInterface() {
            @Override
            public void setSearchEvent(final String eventId) {
                initializeEventAPI(eventId);
            }
        });
    }

    /**
     * Fetches one event by slug, stores its data in a shared static and opens
     * EventDetailsActivity. The progress dialog stays up until the request finishes either way.
     */
    private void initializeEventAPI(final String eventSlug) {

        // The list is cleared before the request, so a failed or false-status lookup leaves it
        // empty instead of holding an earlier event.
        Utils.Constants.SearchEventNameResponses = new ArrayList<>();
        Utils.ProgressDialog.show(layoutProgressDialog);
        String userID;
        // Guests send an empty user id.
        if (loginSessionManager.getSession())
            userID = loginSessionManager.getUserId();
        else
            userID = "";
        Call<EventDataAPI> eventShowCall = APIClient.getServiceAPI().setPageBannersEvent(userID, "", eventSlug);
        eventShowCall.enqueue(new retrofit2.Callback<EventDataAPI>() {
            @Override
            public void onResponse(Call<EventDataAPI> call, Response<EventDataAPI> response) {

                // On a non-2xx HTTP response the dialog is closed and nothing else happens.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventDataAPI eventData = response.body();
                // If the status is false, no screen opens and only the dialog is dismissed below.
                if (eventData.getStatus()) {
                    // The static is filled before the activity starts, so the details screen finds
                    // this event's data when it reads it.
                    Utils.Constants.SearchEventNameResponses = eventData.getEventDataResponses();
                    Intent intent = new Intent(context, EventDetailsActivity.class);
                    intent.putExtra("EventDetailsPageById", eventSlug);
                    context.startActivity(intent);
                }

                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<EventDataAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e("2. " + t.toString(), LogUtilSchema.THROWABLE);

            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden list takes no layout space.
     */
    public void initializeSearchTextListViewVisibility(boolean visible) {
        if (visible)
            vSearchEventRecyclerViewToolbarShare.setVisibility(View.VISIBLE);
        else
            vSearchEventRecyclerViewToolbarShare.setVisibility(View.GONE);
    }

    /**
     * Sets up the badge row. filterVisibleValue controls the badge icon, filterValue the filter
     * image and totalValue the count text, and each is a View visibility constant. The returned
     * count TextView lets the caller change the text later.
     */
    public TextView initializeBadgeNotification(String totalData, int filterVisibleValue, int filterValue, int totalValue) {

        BadgeNotificationAwesomeTextViewNavigationShare = (AwesomeTextView) findViewById(R.id.BadgeNotificationAwesomeTextViewNavigationShare);

        BadgeNotificationAwesomeTextViewNavigationShare.setVisibility(filterVisibleValue);

        FilterImageViewNavigationShare = (ImageView) findViewById(R.id.FilterImageViewNavigationShare);
        FilterImageViewNavigationShare.setVisibility(filterValue);

        Picasso.with(context).load(R.drawable.ic_filter_round_xxxhdpi).into(FilterImageViewNavigationShare);

        FilterImageViewNavigationShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Animation.animation(context,v);
                // Tapping the filter image plays a short animation and then opens
                // EventFilterActivity.
                Utils.Intent.setIntent(context,EventFilterActivity.class);
            }
        });

        // The only difference from the other overload's text is the extra 1.2f argument.
        SpannableStringBuilder text = Utils.TextResources.setCapitalSentenceWithColor(context,ActionPerformSchema.RESET_ALL_FILTER,"",totalData,R.color.colorTotalTransparent,R.color.colorBlack,1.2f);

        BadgeNotificationCountingTextViewNavigationShare = (TextView) findViewById(R.id.BadgeNotificationCountingTextViewNavigationShare);
        BadgeNotificationCountingTextViewNavigationShare.setVisibility(totalValue);
        BadgeNotificationCountingTextViewNavigationShare.setText(text);
        // Without a movement method, clickable spans in the built text would not respond to taps.
        BadgeNotificationCountingTextViewNavigationShare.setMovementMethod(LinkMovementMethod.getInstance());

        return BadgeNotificationCountingTextViewNavigationShare;

    }

    /**
     * Like the overload above, and it also sets the badge text to annotationValue. Here
     * annotationValueVisibility controls the badge, filterVisibleValue the filter image and
     * totalValue the count text.
     */
    public TextView initializeBadgeNotification(String annotationValue, String totalData, int annotationValueVisibility, int filterVisibleValue, int totalValue) {
        BadgeNotificationAwesomeTextViewNavigationShare = (AwesomeTextView) findViewById(R.id.BadgeNotificationAwesomeTextViewNavigationShare);
        BadgeNotificationAwesomeTextViewNavigationShare.setVisibility(annotationValueVisibility);
        BadgeNotificationAwesomeTextViewNavigationShare.setText(annotationValue);

        FilterImageViewNavigationShare = (ImageView) findViewById(R.id.FilterImageViewNavigationShare);
        FilterImageViewNavigationShare.setVisibility(filterVisibleValue);

        Picasso.with(context).load(R.drawable.ic_filter_round_xxxhdpi).into(FilterImageViewNavigationShare);

        FilterImageViewNavigationShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Animation.animation(context,v);
                Utils.Intent.setIntent(context,EventFilterActivity.class);
            }
        });

        SpannableStringBuilder text = Utils.TextResources.setCapitalSentenceWithColor(context,ActionPerformSchema.RESET_ALL_FILTER,"",totalData,R.color.colorTotalTransparent,R.color.colorBlack);

        BadgeNotificationCountingTextViewNavigationShare = (TextView) findViewById(R.id.BadgeNotificationCountingTextViewNavigationShare);
        BadgeNotificationCountingTextViewNavigationShare.setVisibility(totalValue);
        BadgeNotificationCountingTextViewNavigationShare.setText(text);
        BadgeNotificationCountingTextViewNavigationShare.setMovementMethod(LinkMovementMethod.getInstance());

        return BadgeNotificationCountingTextViewNavigationShare;
    }

    /**
     * Builds the notification line from eventAction and totalData, sets its visibility and returns
     * the view so the caller can change it further.
     */
    public TextView initializeNotification(String totalData, int filterVisibleValue, ActionPerformSchema eventAction) {

        TextView mNotificationTextToolbarShare;

        mNotificationTextToolbarShare = (TextView) findViewById(R.id.TitleNotificationToolbarShare);

        SpannableStringBuilder notificationString = Utils.TextResources.setCapitalSentenceWithColor(context,eventAction,"",totalData,R.color.colorTotalTransparent,R.color.colorBlack);


        mNotificationTextToolbarShare.setVisibility(filterVisibleValue);
        mNotificationTextToolbarShare.setText(notificationString);

        return mNotificationTextToolbarShare;
    }

    // Picasso holds its Target weakly: the field keeps the share's until the image has loaded
    private Target shareTarget;

    /**
     * Downloads the image, saves it as a local PNG and opens the system share chooser with that
     * file and the event text. The progress dialog covers the download and closes on both success
     * and failure.
     */
    public void initializeShareLink(String imageUrl, final String title, final String eventSlug) {
        Utils.ProgressDialog.show(layoutProgressDialog);

        // With onlyScaleDown, resize(1400, 1050) applies only when the source is larger than that
        // size. A 2800x2100 image comes out at 1400x1050, and an 800x600 image is left unchanged.
        Picasso.with(context)
                .load(imageUrl)
                .resize(1400, 1050)
                .onlyScaleDown()
                .into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("image/*");

                        // The shared text is the title, a CRLF line break, then the event's detail
                        // page address built from eventSlug.
                        String website = title + "\r\n" + "https://www.eventsite.example/events-detail/" + eventSlug;

                        // getLocalBitmapUri returns null if writing the file failed, and the share
                        // then goes ahead with a null stream.
                        intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                        intent.putExtra(Intent.EXTRA_TEXT, website);

                        // The title is used both as the chooser heading and as the first line of
                        // the shared text.
                        context.startActivity(Intent.createChooser(intent, title));

                        Utils.LogUtil.e("Share Loaded : ",LogUtilSchema.SHARE);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        Utils.Toast.toast(context,"Image Loading Failed");

                        Utils.LogUtil.e("Share Failed : ",LogUtilSchema.SHARE);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Utils.LogUtil.e("Share Prepare Load : ",LogUtilSchema.SHARE);
                    }

                });

    }

    /**
     * Writes the bitmap to the app's external Pictures directory and returns a file Uri, or null
     * on an IOException. The millisecond timestamp in the name gives each share its own file.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar home button goes straight to the parent onBackPressed, skipping the
        // schema-based handling below.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // FILTER_EVENT gives the normal back step, and HOME restarts the home screen with a
        // cleared task. Any other value, including null, asks for confirmation first.
        if (actionPerformSchema == ActionPerformSchema.FILTER_EVENT) {
            super.onBackPressed();
        } else if(actionPerformSchema == ActionPerformSchema.HOME) {
            Intent intent = new Intent(context,HomePageIndexActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            Utils.AlertDialog.alert(context, "Are You Sure To Exit?", new Utils.AlertDialog.AlertClickInterface() {

                @Override
                public void start() {
                    // Inside this anonymous class, the unqualified finish() call below refers to
                    // the interface's own finish method.
                    ToolbarShareActivity.super.onBackPressed();
                    finish();
                }

                @Override
                public void finish() {

                }
            });
        }
    }
}
