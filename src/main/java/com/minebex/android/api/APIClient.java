package com.minebex.android.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // Settings (system properties) point a run at another backend; the defaults are the live addresses
    public static final String BASE_URL = System.getProperty("app.base_url", "https://www.minebex.net/");

    public static final String BASE_URL_PAYMENT_GATEWAY = System.getProperty("app.payment_url", "https://www.eventhub.example/");

    // Shared Retrofit instance; created on first use with the first base URL passed in
    private static Retrofit retrofit = null;

    /**
     * Later calls return the cached instance, so base_url only matters on the first call in the
     * process.
     */
    public static Retrofit getApiClient(String base_url) {

        if (retrofit == null) {

            // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted
            // names.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

          retrofit = new Retrofit.Builder()
                  .baseUrl(base_url)
                  .addConverterFactory(GsonConverterFactory.create(gson))
                  .build();

        }
        return retrofit;
    }

    /**
     * Each call builds a new service proxy over the shared Retrofit instance.
     */
    public static APIConfiguration getServiceAPI() {

        return getApiClient(BASE_URL).create(APIConfiguration.class);
    }


}
