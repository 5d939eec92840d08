/*
 * Lists the logged-in user's favourite events in a single column with pull-to-refresh. onCreate
 * shows a progress dialog, reads the user id from the session and calls initializeFavourite, which
 * is the only loader; pull-to-refresh and the adapter's delete callback call it again. Each
 * successful reply builds a new adapter, and an empty result shows the empty-state view. Every
 * callback path clears both the dialog and the refresh spinner.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.favourite.FavouriteEventRecyclerViewAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.favourite.FavouriteEventAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteActivity extends ToolbarShareActivity {

    private RecyclerView vRecyclerViewFavourite;
    private RelativeLayout vLayoutFavourite;
    private SwipeRefreshLayout vSwipeRefreshLayoutFavourite;
    private ViewGroup emptyLayout;
    private Button vDoneButtonFavourite;

    /**
     * Stays null when there is no session, and is then passed to the request as null.
     */
    private String userId;

    private Context context;
    private LoginSessionManager loginSessionManager;
    private Dialog layoutProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_favourite);

        context = this;

        initializeToolbarShareView();

        vSwipeRefreshLayoutFavourite = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayoutFavourite);
        vLayoutFavourite = (RelativeLayout) findViewById(R.id.LayoutFavourite);
        vRecyclerViewFavourite = (RecyclerView) findViewById(R.id.RecyclerViewFavourite);
        vRecyclerViewFavourite.setNestedScrollingEnabled(false);
        // A span count of 1 gives one item per row.
        vRecyclerViewFavourite.setLayoutManager(new GridLayoutManager(context, 1));

        vDoneButtonFavourite = (Button) findViewById(R.id.DoneButtonFavourite);
        vDoneButtonFavourite.setVisibility(View.GONE);

        vDoneButtonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        layoutProgressDialog = Utils.ProgressDialog.create(context);
        // The dialog is not shown if the activity is already finishing.
        if (!((AppCompatActivity) context).isFinishing())
            Utils.ProgressDialog.show(layoutProgressDialog);

        loginSessionManager = new LoginSessionManager(context);

        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
            Utils.LogUtil.e(userId, LogUtilSchema.USER);
        }

        // The first load is started here, before the empty-state view below is built.
        initializeFavourite();

        // A pull reuses the same loader; the spinner is turned off in every callback path.
        vSwipeRefreshLayoutFavourite.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initializeFavourite();
            }
        });

        // A full-size, horizontally centred container added to vLayoutFavourite hosts the
        // empty-state view.
        LinearLayout vLinearLayoutLayout = new LinearLayout(context);
        LinearLayout.LayoutParams vLinearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        vLinearParam.gravity = Gravity.CENTER_HORIZONTAL;
        vLinearLayoutLayout.setLayoutParams(vLinearParam);
        vLayoutFavourite.addView(vLinearLayoutLayout);

        String vEmptyIcon = Utils.TextResources.getIconResource(context,  R.string.sad_logo), vEmptyLabel = "No Favourite Events";

        emptyLayout = Utils.EmptyLayout.setEmptyLayout(context, vLinearLayoutLayout, vEmptyIcon + " OOPS!!", vEmptyLabel);
        emptyLayout.setVisibility(View.GONE);

    }

    /**
     * Fetches the favourites for userId and rebuilds the list from the reply; it can be re-entered
     * from refresh or from a delete, each call issuing its own request.
     */
    private void initializeFavourite() {

        Call<FavouriteEventAPI> listCall = APIClient.getServiceAPI().setFavouriteEvent(userId);

        listCall.enqueue(new Callback<FavouriteEventAPI>() {
            @Override
            public void onResponse(Call<FavouriteEventAPI> call, Response<FavouriteEventAPI> response) {

                // On a non-2xx reply both indicators stop and the list on screen stays as it was.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vSwipeRefreshLayoutFavourite.setRefreshing(false);
                } else {

                    FavouriteEventAPI favouriteEventResponse = response.body();

                    // On a true status the list is replaced with the returned events, using
                    // imageUrl, then eventFolder, then "/temp/" as the image base.
                    if (favouriteEventResponse.getStatus()) {

                        FavouriteEventRecyclerViewAdapter favouriteEventRecyclerViewAdapter = new FavouriteEventRecyclerViewAdapter(context, favouriteEventResponse.getResponse(), favouriteEventResponse.getImageUrl() + favouriteEventResponse.getEventFolder() + "/temp/");

                        vRecyclerViewFavourite.setAdapter(favouriteEventRecyclerViewAdapter);
                        favouriteEventRecyclerViewAdapter.notifyDataSetChanged();

                        // After a delete the whole list is reloaded; startDelete does nothing
                        // here.
                        favouriteEventRecyclerViewAdapter.setOnDeleteFavouriteEvent(
                                new FavouriteEventRecyclerViewAdapter.OnDeleteFavouriteEvent() {
                            @Override
                            public void startDelete() {
                            }

                            @Override
                            public void event() {
                                initializeFavourite();
                            }

                        });


                        emptyLayout.setVisibility(View.GONE);
                    }

                    // Checked whatever the status is. With a true status and 0 items, the block
                    // above hides the empty-state view and this one rebuilds the adapter and shows
                    // it, so it ends up visible. With a false status and some items, neither block
                    // runs and the old list stays.
                    if (favouriteEventResponse.getResponse().size() == 0) {
                        FavouriteEventRecyclerViewAdapter favouriteEventRecyclerViewAdapter = new FavouriteEventRecyclerViewAdapter(
                                context, favouriteEventResponse.getResponse(),
                                favouriteEventResponse.getImageUrl() + favouriteEventResponse.getEventFolder() + "/temp/");

                        vRecyclerViewFavourite.setAdapter(favouriteEventRecyclerViewAdapter);
                        favouriteEventRecyclerViewAdapter.notifyDataSetChanged();

                        favouriteEventRecyclerViewAdapter.setOnDeleteFavouriteEvent(
                                new FavouriteEventRecyclerViewAdapter.OnDeleteFavouriteEvent() {
                            @Override
                            public void startDelete() {
                            }

                            @Override
                            public void event() {
                                initializeFavourite();
                            }

                        });

                        emptyLayout.setVisibility(View.VISIBLE);

                    }

                    // Reached for every 2xx reply, whatever the status.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    vSwipeRefreshLayoutFavourite.setRefreshing(false);

                }

            }

            @Override
            public void onFailure(Call<FavouriteEventAPI> call, Throwable t) {

                // On failure only the indicators stop; the list is unchanged and nothing is
                // logged.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                vSwipeRefreshLayoutFavourite.setRefreshing(false);

            }

        });

    }

    /**
     * Back handling uses the FILTER_EVENT action, the title is "Favourite", and the search view
     * and all three badge views are hidden.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Favourite");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

}
