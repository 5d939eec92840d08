/*
 * Pages banner images in a ViewPager, one page per EventSliderResponse entry. instantiateItem
 * inflates layout_page_banners, adds it to the pager and starts a background download of the
 * entry's image, and destroyItem removes the page again. When a download finishes, the bitmap is
 * shown, its size is passed to the EventDetailsInterface listener, and the ImageView is set to
 * adjust its bounds. The adapter's context and base imageUrl are shared by every page's download.
 */
package com.minebex.android.adapter.viewpager.event;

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

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class EventDetailsViewPagerAdapter extends PagerAdapter {

    private Context context;
    private String imageUrl;
    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<EventSliderAPI.EventSliderResponse> vPageBannersResponses;

    public EventDetailsViewPagerAdapter(Context context, List<EventSliderAPI.EventSliderResponse> eventDetailsViewPagerHolderResponses, String imageUrl) {
        this.vPageBannersResponses = eventDetailsViewPagerHolderResponses;
        this.context = context;
        this.imageUrl = imageUrl;
    }

    /**
     * Receives each decoded banner's height and width. It stays null unless
     * setEventDetailsInterface is called; the call in onPostExecute then throws, and the exception
     * is caught and logged.
     */
    private EventDetailsInterface vEventDetailsInterface;

    public void setEventDetailsInterface(EventDetailsInterface eventDetailsInterface) {
        vEventDetailsInterface = eventDetailsInterface;
    }

    @Override
    public int getCount() {
        return vPageBannersResponses.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own root view, returned from instantiateItem, so the layout's
        // root must be a RelativeLayout for this cast and the one in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_page_banners, container, false);
        PageBannersHomePageViewHolder eventDetailsViewPagerHomePageViewHolder = new PageBannersHomePageViewHolder(view);
        eventDetailsViewPagerHomePageViewHolder.initialize(context, position, vPageBannersResponses);
        ViewPager viewPager = (ViewPager) container;
        // Added at index 0 of the pager's children; the view itself is returned as the page key.
        viewPager.addView(view, 0);
        return view;
    }

    public interface EventDetailsInterface {
        void clickEvent(int appHeight, int appWidth);
    }

    public class PageBannersHomePageViewHolder {
        private ImageView vPageBannersHomePageImageView;

        public PageBannersHomePageViewHolder(View view) {
            vPageBannersHomePageImageView = view.findViewById(R.id.PageBannersHomePageImageView);
        }

        public void initialize(Context context, int position, List<EventSliderAPI.EventSliderResponse> pageBannersResponses) {
            // The entry's image name is appended straight onto the base imageUrl with nothing
            // inserted between them. Each instantiateItem starts a new task, so a page re-created
            // after destroyItem downloads its image again.
            String vHomePageBannersUrl = imageUrl + pageBannersResponses.get(position).getImage();
            new DownloadImage().execute(vHomePageBannersUrl);
        }

        @SuppressLint("StaticFieldLeak")
        private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

            private Dialog layoutProgressDialog;
            private String path;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground; onPostExecute dismisses this same
                // dialog.
                layoutProgressDialog = Utils.ProgressDialog.create(context);
            }

            @Override
            protected Bitmap doInBackground(String... url) {
                // Only the first argument is used. Returns null on a malformed URL or an I/O
                // error, and BitmapFactory.decodeStream also returns null when the bytes are not a
                // decodable image.
                path = url[0];
                try {
                    URL url1 = new URL(path);
                    URLConnection connection = url1.openConnection();
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                    bufferedInputStream.close();
                    inputStream.close();
                    return bitmap;
                } catch (MalformedURLException malformedURLException) {
                    malformedURLException.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                try {
                    // The bitmap is set first, so the image shows even if the listener call
                    // throws. A null bitmap makes getWidth throw, which skips the remaining steps
                    // and is logged under ENCODED_IMAGE_HEIGHT.
                    vPageBannersHomePageImageView.setImageBitmap(bitmap);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    vEventDetailsInterface.clickEvent(height, width);
                    // Both limits must be exceeded: a 1600 x 500 image takes the first branch,
                    // while 1600 x 400 or 1200 x 600 takes the second.
                    if (height > 450 && width > 1450) {
                        initializeImageView(1450, 450);
                    } else {
                        initializeImageView(1400, 350);
                    }
                    // Appends an element of the current thread's stack trace to the logged size,
                    // so the log line shows where it came from.
                    Utils.LogUtil.e("Width : " + width + " :: Height : " + height + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.BANNER_HEIGHT);
                } catch (Exception e) {
                    Utils.LogUtil.e(e.toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                }
            }

            /**
             * Turns on adjustViewBounds, which lets the ImageView resize its bounds to keep the
             * bitmap's aspect ratio.
             */
            private void initializeImageView(int width, int height) {
                vPageBannersHomePageImageView.setAdjustViewBounds(true);
            }
        }
    }
}
