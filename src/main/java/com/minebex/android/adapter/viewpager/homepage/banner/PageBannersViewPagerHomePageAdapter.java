/*
 * Backs the home page banner slider with one ViewPager page per slider entry. Each page loads its
 * image through the app's ImageLoader with a placeholder and reports taps through
 * HomePageBannerInterface.clickEvent with the entry's id. The listener is set after construction
 * and read only when a tap happens. instantiateItem inflates, fills and adds a page at index 0,
 * and destroyItem removes it. A nested DownloadImage task fetches a bitmap, checks its size and
 * loads the same path into the banner through Picasso.
 */
package com.minebex.android.adapter.viewpager.homepage.banner;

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
import com.minebex.android.model.EventSlider.SliderAPI;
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

public class PageBannersViewPagerHomePageAdapter extends PagerAdapter {

    /**
     * Read only inside the click handler, so it can be set after pages are created.
     */
    private HomePageBannerInterface vHomePageBannerInterface;
    private List<SliderAPI.SliderResponse> sliderResponses;
    private Context context;
    /**
     * One loader shared by all pages of this adapter.
     */
    private ImageLoader imageLoader;

    public PageBannersViewPagerHomePageAdapter(Context context,List<SliderAPI.SliderResponse> sliderResponses) {
        this.sliderResponses = sliderResponses;
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    public interface HomePageBannerInterface{
        void dimension(float mX,float mY);
        void clickEvent(String segmentId);
    }

    public void setHomePageBannerInterface(HomePageBannerInterface vHomePageBannerInterface){
        this.vHomePageBannerInterface = vHomePageBannerInterface;
    }

    @Override
    public int getCount() {
        return sliderResponses.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (RelativeLayout) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_page_banners, container, false);
        PageBannersHomePageViewHolder vPageBannersHomePageViewHolder = new PageBannersHomePageViewHolder(view);
        vPageBannersHomePageViewHolder.initialize(context,position,sliderResponses);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    public class PageBannersHomePageViewHolder {
        private ImageView vPageBannersHomePageImageView;
        private Dialog layoutProgressDialog;
        public PageBannersHomePageViewHolder(View view) {
            vPageBannersHomePageImageView = view.findViewById(R.id.PageBannersHomePageImageView);
        }

        public void initialize(Context context, int position, List<SliderAPI.SliderResponse> vPageBannersResponses){
            // The entry's image string is handed to ImageLoader as is, with no base URL in front.
            String imageInput = vPageBannersResponses.get(position).getImage();
            imageLoader.displayImage(imageInput, R.drawable.ic_placeholder, vPageBannersHomePageImageView);
            vPageBannersHomePageImageView.setAdjustViewBounds(true);
            // The listener captures position and the list, so the id is looked up when the tap
            // happens and reflects the list's contents at that moment.
            vPageBannersHomePageImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vHomePageBannerInterface.clickEvent(vPageBannersResponses.get(position).getId());
                }
            });
        }

        @SuppressLint("StaticFieldLeak")
        private class DownloadImage extends AsyncTask<String, Void, Bitmap>{
            private String path;
            private Dialog layoutProgressDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Created on the UI thread before the background work and dismissed in
                // onPostExecute.
                layoutProgressDialog = Utils.ProgressDialog.create(context);
            }

            @Override
            protected Bitmap doInBackground(String... strings) {
                // Stored so that onPostExecute's Picasso call loads the same URL.
                path = strings[0];
                try {
                    URL url = new URL(path);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(input);
                    // decodeStream returns null rather than throwing when the data is not a
                    // decodable image.
                    Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                    bufferedInputStream.close();
                    input.close();
                    return bitmap;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // Dismissed before the try, so the dialog closes even if the size handling below
                // throws.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                try
                {
                    // A null bitmap throws here, and the catch below logs it under
                    // ENCODED_IMAGE_HEIGHT.
                    float mImageWidth = bitmap.getWidth();
                    float mImageHeight = bitmap.getHeight();
                    // Exact match on both sides: a 1600x905 bitmap takes the first branch and
                    // 1600x906 takes the second, and both call initializeImageView.
                    if (mImageHeight == 905 && mImageWidth==1600){
                        initializeImageView(1600,905);
                    }else {
                        initializeImageView(1601,906);
                    }

                    // Appends one stack trace element of the current thread to the logged width
                    // and height.
                    Utils.LogUtil.e("Width : "+mImageWidth+" :: Height : "+mImageHeight+" :: "+ Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.BANNER_HEIGHT);
                }catch (Exception e){
                    Utils.LogUtil.e(e.toString(),LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                }
            }

            private void initializeImageView(int mImageWidth,int mImageHeight){

                // Loads path again through Picasso into the banner view, with ic_placeholder shown
                // until it arrives.
                Picasso.with(context).load(path).placeholder(R.drawable.ic_placeholder).into(vPageBannersHomePageImageView);
            }
        }
    }
}
