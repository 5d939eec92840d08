/*
 * Shows a list of feature categories as cards, each with an image, a capitalised name and a tap
 * callback. Callers supply the data with setEventDataResponses, the URL prefixes with setImageUrl
 * and the FeatureCategoryInterface with setFeatureCategoryInterface, all before rows are bound or
 * tapped. At bind time the image URL is the large prefix plus the category's image name, loaded
 * through the adapter's ImageLoader into a 600 px tall view. A tap reports the category id to the
 * interface. An AsyncTask inside the holder downloads a bitmap and picks Picasso resize sizes from
 * its dimensions.
 */
package com.minebex.android.adapter.recyclerview.homepage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.model.featureCategory.FeatureCategoryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.minebex.android.utils.imageLoader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class FeatureCategoryRecyclerViewAdapter extends RecyclerView.Adapter<FeatureCategoryRecyclerViewAdapter.FeatureCategoryViewHolder> {

    private Context context;
    private List<FeatureCategoryAPI.FeatureCategory> featureCategories;
    private FeatureCategoryInterface featureCategoryInterface;
    /**
     * One ImageLoader is created per adapter in the constructor and shared by every row.
     */
    private ImageLoader imageLoader;
    /**
     * Only the large prefix is read when binding; both stay null until setImageUrl is called.
     */
    private String smallImageUrlFeatureCategory, largeImageUrlFeatureCategory;

    public FeatureCategoryRecyclerViewAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Stores the reference without calling any notify method, so the caller must tell the
     * RecyclerView that the data changed.
     */
    public void setEventDataResponses(List<FeatureCategoryAPI.FeatureCategory> featureCategories) {
        this.featureCategories = featureCategories;
    }

    /**
     * The large URL comes first and the small URL second, in the opposite order to the fields'
     * declaration.
     */
    public void setImageUrl(String largeImageUrlEventData, String smallImageUrlEventData) {
        this.largeImageUrlFeatureCategory = largeImageUrlEventData;
        this.smallImageUrlFeatureCategory = smallImageUrlEventData;
    }

    /**
     * Must be set before any row is tapped, because onClick calls select without a null check.
     */
    public void setFeatureCategoryInterface(FeatureCategoryInterface featureCategoryInterface) {
        this.featureCategoryInterface = featureCategoryInterface;
    }

    @NonNull
    @Override
    public FeatureCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeatureCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureCategoryViewHolder holder, int position) {
        holder.initializeImageView(position, featureCategories);
    }


    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so the adapter can be attached before data arrives.
        return featureCategories != null ? featureCategories.size() : 0;
    }

    public class FeatureCategoryViewHolder extends RecyclerView.ViewHolder {

        private CardView vFeatureCategoryHomePage;
        private LinearLayout vTopCategoryLayoutHomePage;
        private ImageView vTopCategoryImageViewHomePage;
        private TextView vTopCategoryTextViewHomePage;

        public FeatureCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            vFeatureCategoryHomePage = itemView.findViewById(R.id.FeatureCategoryHomePage);

            vTopCategoryLayoutHomePage = itemView.findViewById(R.id.TopCategoryLayoutHomePage);
            vTopCategoryImageViewHomePage = itemView.findViewById(R.id.TopCategoryImageViewHomePage);
            vTopCategoryTextViewHomePage = itemView.findViewById(R.id.TopCategoryTextViewHomePage);
        }

        public void initializeImageView(int position, List<FeatureCategoryAPI.FeatureCategory> featureCategories) {

            // The card gets new layout params on each bind, matching its parent's width and
            // wrapping its content's height.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            vFeatureCategoryHomePage.setLayoutParams(frameLayoutParams);

            // Plain concatenation: a prefix "B/" and an image "a.jpg" give "B/a.jpg"; if
            // setImageUrl was never called, the URL begins with the text "null".
            String url = largeImageUrlFeatureCategory + featureCategories.get(position).getImage();
            imageLoader.displayImage(url, R.drawable.ic_placeholder, vTopCategoryImageViewHomePage);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is a fixed 600 pixels, not density-independent units, so it looks taller
            // on low-density screens.
            layoutParams.height = 600;
            vTopCategoryImageViewHomePage.setLayoutParams(layoutParams);

            // The name goes through Utils.TextResources.setCapitalSentence before display.
            vTopCategoryTextViewHomePage.setText(Utils.TextResources.setCapitalSentence(featureCategories.get(position).getName()));

            // The handler captures the bind position and the list passed to this call, and reads
            // the id only when the user taps.
            vTopCategoryLayoutHomePage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = featureCategories.get(position).getId();
                    featureCategoryInterface.select(id);
                }
            });
        }

        /**
         * Downloads a bitmap from its first argument on a background thread, then on the UI thread
         * picks a resize target and loads the same path with Picasso. Being an inner class it
         * holds the holder and adapter, and the annotation silences lint's warning about that.
         */
        @SuppressLint("StaticFieldLeak")
        private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

            /**
             * Written in doInBackground and read in onPostExecute; AsyncTask makes writes from the
             * background step visible to the UI-thread callback.
             */
            private String path;
            private Dialog layoutProgressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is created before the download starts and dismissed in onPostExecute.
                layoutProgressDialog = Utils.ProgressDialog.create(context);
            }

            @Override
            protected Bitmap doInBackground(String... imageUrl) {
                path = imageUrl[0];
                // Stays null if opening or reading the URL throws, or if BitmapFactory cannot
                // decode the stream.
                Bitmap bitmap = null;
                try {
                    URL address = new URL(path);
                    URLConnection con = address.openConnection();
                    con.connect();
                    InputStream is = con.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    bitmap = BitmapFactory.decodeStream(bis);
                    bis.close();
                    is.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // Dismissed before the result is inspected, so the dialog closes even when the
                // download failed.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                // A null bitmap throws in getWidth, the catch below logs it, and no Picasso load
                // happens.
                try {

                    float imageWidth = result.getWidth();
                    float imageHeight = result.getHeight();

                    // Traced: 1600x500 takes this branch and 1600x800 the next, both giving
                    // 1400x450; 1600x1200 and any image narrower than 1400 fall to the last
                    // branch, giving 1400x1050. In effect, a width of at least 1400 with a height
                    // of at most 1000 gives 450, and everything else gives 1050.
                    if (imageHeight <= 600 && imageWidth >= 1400) {
                        Utils.LogUtil.e("Height : " + imageHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 450);
                    } else if (imageHeight <= 1000 && imageWidth >= 1400) {
                        Utils.LogUtil.e("Height : " + imageHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 450);
                    } else if (imageHeight >= 1500 && imageWidth >= 1400) {
                        Utils.LogUtil.e("Height : " + imageHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 1050);
                    } else {
                        Utils.LogUtil.e("Height : " + imageHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                        initializeImageView(1400, 1050);
                    }
                }
                catch (Exception exception) {
                    Utils.LogUtil.e(exception.toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                }
            }

            private void initializeImageView(int width, int height) {
                // onlyScaleDown leaves an image already smaller than width by height at its own
                // size; the placeholder shows until loading finishes.
                Picasso.with(context).load(path).placeholder(R.drawable.ic_placeholder).resize(width, height).onlyScaleDown().into(vTopCategoryImageViewHomePage);
                // CENTER_CROP fills the view and crops any overflow instead of letting the image
                // sit inside its bounds.
                vTopCategoryImageViewHomePage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    /**
     * Callback receiving the id string of the tapped category; the adapter calls it from the row
     * click handler.
     */
    public interface FeatureCategoryInterface {
        void select(String featureCategoryId);
    }
}
