package com.minebex.android.activity.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minebex.android.R;
import com.minebex.android.activity.editProfile.EditProfileDashboardActivity;
import com.minebex.android.adapter.recyclerview.profile.MoreDetailsProfileAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.country.CountryAPI;
import com.minebex.android.model.userDetail.UserDetailAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's picture, name, email and mobile, then the people staying with the user.
 * "Edit" in the toolbar opens EditProfileDashboardActivity, which comes back here after saving.
 */
public class ProfileActivity extends ToolbarShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_profile);

        initializeToolbar();
        // Hardware Back opens a fresh home page, as this screen is the task root after an edit.
        initializeToolbarBackEvent(ActionPerformSchema.HOME);
        initializeToolbarTitle("Profile");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
        initializeNotification("Edit", View.VISIBLE, ActionPerformSchema.PROFILE_EDIT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Intent.setIntent(ProfileActivity.this, EditProfileDashboardActivity.class);
            }
        });

        // Edit profile reads the nationality's name from this list at position id - 1. The profile
        // is loaded once the list has answered, so it is held by the time the profile shows.
        APIClient.getServiceAPI().setCountryAPI().enqueue(new Callback<CountryAPI>() {
            @Override
            public void onResponse(Call<CountryAPI> call, Response<CountryAPI> response) {
                if (response.isSuccessful()) {
                    Utils.Constants.vCountryResponses = response.body().getResponse();
                }
                initializeUserDetailAPI();
            }

            @Override
            public void onFailure(Call<CountryAPI> call, Throwable t) {
                initializeUserDetailAPI();
            }
        });
    }

    private void initializeUserDetailAPI() {
        final RecyclerView vRecyclerViewProfile = findViewById(R.id.RecyclerViewProfile);
        vRecyclerViewProfile.setLayoutManager(new LinearLayoutManager(this));

        APIClient.getServiceAPI().setUserDetailAPI(new LoginSessionManager(this).getUserId()).enqueue(new Callback<UserDetailAPI>() {
            @Override
            public void onResponse(Call<UserDetailAPI> call, Response<UserDetailAPI> response) {
                if (!response.isSuccessful() || !response.body().getStatus()) {
                    return;
                }

                UserDetailAPI userDetailAPI = response.body();
                String imageUrl = userDetailAPI.getImageUrl() + userDetailAPI.getFolder() + "/main/";
                // Entry 0 is the user. The others are the people staying, listed by the adapter
                // under its "Contacts" row, which takes entry 0's place.
                List<UserDetailAPI.UserDetailResponse> userDetailResponses = userDetailAPI.getResponse();
                UserDetailAPI.UserDetailResponse user = userDetailResponses.get(0);

                Picasso.with(ProfileActivity.this).load(imageUrl + user.getImage()).placeholder(R.drawable.profile_pic_placeholder).into((ImageView) findViewById(R.id.ImageViewProfile));
                ((TextView) findViewById(R.id.NameTextViewProfile)).setText(user.getFirstName() + " " + user.getLastName());
                ((TextView) findViewById(R.id.EmailTextViewProfile)).setText("Email - " + user.getEmail());
                ((TextView) findViewById(R.id.ContactNumberTextViewProfile)).setText("Mobile No - " + user.getContactNo());

                // Title and relation arrive as indexes, and the adapter shows them as they are.
                for (int i = 1; i < userDetailResponses.size(); i++) {
                    userDetailResponses.get(i).setTitle(Utils.Constants.titles[Integer.parseInt(userDetailResponses.get(i).getTitle())]);
                    userDetailResponses.get(i).setType(Utils.Constants.relations[Integer.parseInt(userDetailResponses.get(i).getType())]);
                }
                MoreDetailsProfileAdapter adapter = new MoreDetailsProfileAdapter(ProfileActivity.this, userDetailResponses);
                adapter.setImageUrl(imageUrl);
                vRecyclerViewProfile.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<UserDetailAPI> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, "Could not load profile. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
