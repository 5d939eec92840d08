/*
 * Shows the events of one category in a two-column grid. onCreate sets up the shared toolbar with
 * a visible search view, then reads a category id from the launching intent's extras. It sends an
 * asynchronous category search with that id and, when a session exists, the user id. The progress
 * dialog is shown before the request and dismissed on each callback path. A true status builds the
 * grid adapter and routes its three-argument share clicks into initializeShareLink.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.category.CategoryEventRecyclerViewAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.interfaces.event.EventShareInterface;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.search.SearchCategoryAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryEventsActivity extends ToolbarShareActivity {

    /**
     * Holds this activity. It is used as the Context for the session manager, the dialog, the
     * layout manager and the adapter.
     */
    private CategoryEventsActivity context;
    private LoginSessionManager loginSessionManager;
    private RecyclerView vRecyclerViewFilteredEventActivity;
    private Dialog layoutProgressDialog;

    /**
     * Stays the empty string when no session exists, and is sent to the search call as is.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the toolbar setup and initializeEvents look up their
        // views. The dialog is created before initializeEvents, which shows it.
        super.onCreate(savedInstanceState);

        setContentViewToolbarLayout(R.layout.activity_category_event);

        context = this;
        loginSessionManager = new LoginSessionManager(context);

        initializeToolbarShareView();
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        initializeEvents();
    }

    /**
     * Configures the inherited toolbar: back handling tagged FILTER_EVENT, a visible search view
     * whose text list is hidden, and all badge views hidden.
     */
    private void initializeToolbarShareView() {

        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeSearchView(View.VISIBLE);
        initializeSearchEventRecyclerView();
        initializeSearchTextListViewVisibility(false);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

    private void initializeEvents() {

        vRecyclerViewFilteredEventActivity = (RecyclerView) findViewById(R.id.RecyclerViewCategoryEventActivity);
        // Keeps the grid out of nested scrolling with a scrolling parent.
        vRecyclerViewFilteredEventActivity.setNestedScrollingEnabled(false);
        vRecyclerViewFilteredEventActivity.setLayoutManager(new GridLayoutManager(context, 2));

        Bundle mBundle = getIntent().getExtras();
        // With no extras, nothing is requested: no dialog appears and the grid gets no adapter.
        if (mBundle != null) {
            String CategoryEventPageById = mBundle.getString("CategoryEventPageById");

            // Avoids showing a dialog on an activity that is already finishing. Dismissal later is
            // unconditional.
            if (!(context).isFinishing()) {
                Utils.ProgressDialog.show(layoutProgressDialog);
            }

            Utils.LogUtil.e(CategoryEventPageById, LogUtilSchema.CATEGORY);

            if (loginSessionManager.getSession()) {
                userId = loginSessionManager.getUserId();
            }

            /* Search by category */
            Call<SearchCategoryAPI> searchCategoryCall = APIClient.getServiceAPI().setSearchCategory(
                    "",
                    userId,
                    "",
                    CategoryEventPageById,
                    ""
            );
            // The request runs asynchronously. Retrofit delivers the callbacks on the Android main
            // thread, so they can touch views directly.
            searchCategoryCall.enqueue(new Callback<SearchCategoryAPI>() {
                @Override
                public void onResponse(Call<SearchCategoryAPI> call, Response<SearchCategoryAPI> response) {
                    // For a non-2xx response the grid stays empty and no message is shown.
                    if (!response.isSuccessful()) {
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        return;
                    }

                    SearchCategoryAPI mSearchCategoryAPI = response.body();
                    if (mSearchCategoryAPI.getStatus()) {

                        // The two parts are joined without adding a separator. For example, "img/"
                        // and "ev" give "img/ev/temp/".
                        String img_url = mSearchCategoryAPI.getImageUrl() + mSearchCategoryAPI.getEventfolder() + "/temp/";

                        CategoryEventRecyclerViewAdapter mCategoryEventRecyclerViewAdapter = new CategoryEventRecyclerViewAdapter(context, mSearchCategoryAPI.getResponse());
                        vRecyclerViewFilteredEventActivity.setAdapter(mCategoryEventRecyclerViewAdapter);

                        mCategoryEventRecyclerViewAdapter.setImageUrl(img_url);
                        mCategoryEventRecyclerViewAdapter.setEventShareInterface(new EventShareInterface() {
                            @Override
                            public void clickEvent(String imageUrl, String eventName, String eventSlug) {
                                initializeShareLink(imageUrl, eventName, eventSlug);
                            }

                            @Override
                            public void clickEvent(String url) {

                            }
                        });
                    }
                    // Reached whether the status was true or false, so a false status only
                    // dismisses the dialog.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }

                @Override
                public void onFailure(Call<SearchCategoryAPI> call, Throwable t) {
                    // On a network or parsing failure the dialog closes and the grid stays empty,
                    // with no message to the user.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            });
        }
    }
}
