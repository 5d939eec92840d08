/*
 * Shows one banner image per ViewPager page. Each page downloads its image itself on a background
 * task, first to measure it. From that size it picks a target size, reports the size through
 * EventDetailsInterface, and then loads the same URL into the page's ImageView with Picasso. The
 * adapter's imageUrl prefix and callback are shared by every page. A progress dialog lives on each
 * view holder from task start to finish.
 */
package com.minebex.android.adapter.recyclerview.book;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minebex.android.R;
import com.minebex.android.model.EventSlider.EventSliderAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class SliderBookingDetailViewPagerAdapter extends PagerAdapter {

    private List<EventSliderAPI.EventSliderResponse> vPageBannersResponses;
    private Context context;
    /**
     * Base prefix: each page's URL is this string directly followed by the item's image value,
     * with no separator inserted.
     */
    private String imageUrl;
    /**
     * initializeImageView calls this unconditionally, so it must be set before the first download
     * completes.
     */
    private EventDetailsInterface vEventDetailsInterface;

    public SliderBookingDetailViewPagerAdapter(Context context, List<EventSliderAPI.EventSliderResponse> vPageBannersResponses, String imageUrl) {
        this.vPageBannersResponses = vPageBannersResponses;
        this.context = context;
        this.imageUrl = imageUrl;
    }

    public void setEventDetailsInterface(EventDetailsInterface mEventDetailsInterface) {
        this.vEventDetailsInterface = mEventDetailsInterface;
    }

    @Override
    public int getCount() {
        // One page per list entry; an empty list yields no pages.
        return vPageBannersResponses.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The object given back by instantiateItem is the inflated page root, so this cast relies
        // on the layout's root being a RelativeLayout.
        return view == (RelativeLayout) o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the pager explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_page_banners, container, false);

        PageBannersHomePageViewHolder viewHolder = new PageBannersHomePageViewHolder(view);
        viewHolder.initialize(context, position, vPageBannersResponses);

        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view, 0);

        return view;
    }

    public class PageBannersHomePageViewHolder {

        private ImageView vPageBannersHomePageImageView;
        /**
         * Created in onPreExecute and dismissed in onPostExecute of the same task.
         */
        private Dialog layoutProgressDialog;

        public PageBannersHomePageViewHolder(View view) {
            vPageBannersHomePageImageView = view.findViewById(R.id.PageBannersHomePageImageView);
        }

        public void initialize(Context context, int position, List<EventSliderAPI.EventSliderResponse> vHeroBannersResponses) {
            String imageUrlFull = imageUrl + vHeroBannersResponses.get(position).getImage();

            DownloadImage mDownloadImage = new DownloadImage();
            // Every instantiated page starts its own task, so a page that is destroyed and
            // recreated downloads its image again.
            mDownloadImage.execute(imageUrlFull);
        }

        @SuppressLint("StaticFieldLeak")
        private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

            private String path;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                layoutProgressDialog = Utils.ProgressDialog.create(context);
            }

            @Override
            protected Bitmap doInBackground(String... params) {
                // Kept in a field so initializeImageView can hand the same URL to Picasso after
                // measuring.
                path = params[0];
                Bitmap bitmap = null;

                try {
                    URL url = new URL(path);
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();

                    InputStream inputStream = urlConnection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    // Any failed connection, read or decode leaves bitmap null, and onPostExecute
                    // falls back to the default size.
                    bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                    bufferedInputStream.close();
                    inputStream.close();

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);

                // Dismissed before sizing, so the dialog closes even if sizing or loading throws.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

                try {
                    // A null bitmap falls back to the default target size so the image still
                    // loads.
                    if (bitmap == null) {
                        initializeImageView(1400, 280);
                        return;
                    }
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();

                    // Large source images get a wider and taller target size
                    if (height > 400 && width > 1450) {
                        initializeImageView(1450, 320);
                    } else {
                        initializeImageView(1400, 280);
                    }

                    Utils.LogUtil.e("Width : " + width + " :: Height : " + height
                            + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.URL_BANNER_HEIGHT);

                } catch (Exception e) {
                    // Catches anything thrown while sizing, logging or starting the Picasso load.
                    Utils.LogUtil.e(e.toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                }
            }

            private void initializeImageView(int width, int height) {
                // The listener learns the chosen size before the image load begins.
                vEventDetailsInterface.dimension(width, height);

                Utils.LogUtil.e(Thread.currentThread().getStackTrace()[2].toString() + " : " + path, LogUtilSchema.BOOKING);

                Picasso.with(context)
                        .load(path)
                        .placeholder(R.drawable.ic_placeholder)
                        .resize(width, height)
                        .onlyScaleDown()
                        .into(vPageBannersHomePageImageView);

                // FIT_XY stretches the loaded bitmap to fill the view, regardless of its aspect
                // ratio.
                vPageBannersHomePageImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    public interface EventDetailsInterface {

        /**
         * Receives the target size chosen for a page, either 1450x320 or 1400x280.
         */
        public void dimension(int width, int height);
    }
}
