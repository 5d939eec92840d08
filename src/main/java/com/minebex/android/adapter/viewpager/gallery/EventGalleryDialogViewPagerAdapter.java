/*
 * Shows event gallery entries as pages of a ViewPager inside a dialog. Every page is either an
 * image/GIF or a video, decided by one gallery type fixed at construction. instantiateItem
 * inflates a page, wraps it in a fresh holder that picks which of its three media views to show,
 * and adds it to the pager; destroyItem removes it again. Each media URL is the base URL followed
 * by the entry's image name. GIFs are downloaded as bytes on a background task, other images go
 * through Picasso, and setPrimaryItem hands the current page to DialogView.playCurrentPageVideo.
 */
package com.minebex.android.adapter.viewpager.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.minebex.android.R;
import com.minebex.android.model.event.gallery.EventGalleryAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.gif.GifImageView;
import com.minebex.android.widgets.page.DialogView;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class EventGalleryDialogViewPagerAdapter extends PagerAdapter {
    /**
     * Positions index straight into this list in both holder methods, so it must not shrink while
     * the pager is showing pages.
     */
    private List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses;
    private Context context;
    /**
     * Prefix joined to each entry's getImage() with no separator added, so a base ending in "/"
     * plus "a.gif" gives ".../a.gif".
     */
    private String imageUrl;
    /**
     * Applies to every page. A value other than IMAGE or VIDEO runs neither branch in
     * instantiateItem, so the page is added unfilled.
     */
    private DialogView.AnyTypeDialogModel.GalleryType galleryType;
    /**
     * Read once in the constructor, so later changes to the display width are not picked up.
     */
    private int widthDisplaySize;
    /**
     * Starts null and is replaced with whatever playCurrentPageVideo returns, so the helper gets
     * its own previous result on each call.
     */
    private VideoView currentVideoView;

    public EventGalleryDialogViewPagerAdapter(Context context,List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses,String imageUrl,
            DialogView.AnyTypeDialogModel.GalleryType galleryType) {
        this.vEventGalleryResponses = vEventGalleryResponses;
        this.context = context;
        this.imageUrl = imageUrl;
        this.galleryType = galleryType;
        this.widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
    }

    @Override
    public int getCount() {
        return vEventGalleryResponses.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the inflated root view itself, so
        // identity comparison matches it. The cast throws if the layout root is not a
        // RelativeLayout.
        return view == (RelativeLayout) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this repeatedly, also for the page that is already current, and each
        // result overwrites currentVideoView.
        currentVideoView = DialogView.playCurrentPageVideo(currentVideoView, object, galleryType);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The container is passed only for layout params and the view is not attached here. The
        // addView at index 0 below attaches it before it is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_event_gallery_dialog, container, false);
        PageBannersHomePageViewHolder vPageBannersHomePageViewHolder = new PageBannersHomePageViewHolder(view);
        if (galleryType == DialogView.AnyTypeDialogModel.GalleryType.IMAGE) {
            vPageBannersHomePageViewHolder.initializeImageType(context,position,vEventGalleryResponses,imageUrl);
        }
        if (galleryType == DialogView.AnyTypeDialogModel.GalleryType.VIDEO) {
            vPageBannersHomePageViewHolder.initializeVideoType(context,position,vEventGalleryResponses,imageUrl);
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    /**
     * Created anew in every instantiateItem call and not kept. As an inner class it reads the
     * adapter's context and widthDisplaySize.
     */
    public class PageBannersHomePageViewHolder {
        private ImageView vEventGalleryDialogViewImageView;
        private GifImageView vEventGalleryDialogViewGifImageView;
        private Utils.MediaController videoController;
        private VideoView vEventGalleryDialogViewVideoView;

        public PageBannersHomePageViewHolder(View view) {
            vEventGalleryDialogViewImageView = view.findViewById(R.id.EventGalleryDialogViewImageView);
            vEventGalleryDialogViewGifImageView = view.findViewById(R.id.EventGalleryDialogViewGifImageView);
            vEventGalleryDialogViewVideoView = view.findViewById(R.id.EventGalleryDialogViewVideoView);

        }

        public void initializeImageType(Context context,int position,List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses,String imageUrl){
            // All three views are hidden first, so only the one chosen below ends up visible and
            // the video view stays hidden on image pages.
            vEventGalleryDialogViewVideoView.setVisibility(View.GONE);
            vEventGalleryDialogViewImageView.setVisibility(View.GONE);
            vEventGalleryDialogViewGifImageView.setVisibility(View.GONE);
            // The extension is the last dot-separated segment: "a.b.gif" gives ["a", "b", "gif"].
            // A name without a dot takes the Picasso branch.
            String[] parts = vEventGalleryResponses.get(position).getImage().split("\\.");
            // The comparison is case-sensitive: "photo.GIF" takes the Picasso branch.
            if (parts.length > 1 && parts[parts.length - 1].equals("gif")){
                vEventGalleryDialogViewGifImageView.setVisibility(View.VISIBLE);
                String imageInput = imageUrl+vEventGalleryResponses.get(position).getImage();
                // The download runs in the background and the bytes reach the GIF view later in
                // onPostExecute, after startAnimation on the next line has already run.
                new RetrieveByteArray().execute(imageInput);
                vEventGalleryDialogViewGifImageView.startAnimation();
                RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                vParams.width = widthDisplaySize;
                vParams.height = widthDisplaySize - 5;
            }else {
                vEventGalleryDialogViewImageView.setVisibility(View.VISIBLE);
                String imageInput = imageUrl+vEventGalleryResponses.get(position).getImage();
                // Logs the full URL through LogUtil.e under the GALLERY_IMAGE tag.
                Utils.LogUtil.e(imageInput,LogUtilSchema.GALLERY_IMAGE);
                // Shows ic_placeholder until Picasso finishes the asynchronous load into this
                // view.
                Picasso.with(context).load(imageInput).placeholder(R.drawable.ic_placeholder).into(vEventGalleryDialogViewImageView);
                // Adjusting view bounds lets the ImageView take the image's aspect ratio, and
                // FIT_CENTER scales the whole image inside it without cropping.
                vEventGalleryDialogViewImageView.setAdjustViewBounds(true);
                vEventGalleryDialogViewImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                vParams.width = widthDisplaySize;
                vParams.height = widthDisplaySize - 5;
            }
        }

        public void initializeVideoType(Context context,int position,List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses,String imageUrl){
            // Only the image views are hidden, so the video view keeps the visibility the layout
            // gives it.
            vEventGalleryDialogViewImageView.setVisibility(View.GONE);
            vEventGalleryDialogViewGifImageView.setVisibility(View.GONE);
            String imageInput = imageUrl+vEventGalleryResponses.get(position).getImage();
            initializePlay(imageInput);
        }

        private void initializePlay(String mUri) {
            // Uri.parse does not check the string; a bad address only fails once the VideoView
            // tries to open it.
            Uri uri = Uri.parse(mUri);
            // A new play/pause control per page, anchored to this page's VideoView so it appears
            // over it.
            MediaController mediaController = new MediaController(context);
            vEventGalleryDialogViewVideoView.setMediaController(mediaController);
            mediaController.setAnchorView(vEventGalleryDialogViewVideoView);
            vEventGalleryDialogViewVideoView.setVideoURI(uri);
            // Playback is started from setPrimaryItem once this page becomes the current one, so
            // neighbour pages the pager creates ahead of display do not play.
        }

        /**
         * A non-static inner task keeps a reference to its holder until it finishes; the
         * annotation only silences the lint warning about this.
         */
        @SuppressLint("StaticFieldLeak")
        private class RetrieveByteArray extends AsyncTask<String, Void, byte[]> {

            @Override
            protected byte[] doInBackground(String... strings) {
                try {
                    URL url = new URL(strings[0]);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    try {
                        // Only status 200 reads the body. Any other code skips to the disconnect
                        // and then to return null.
                        if(httpURLConnection.getResponseCode() == 200){
                            InputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                            try {
                                ByteArrayOutputStream gifByteArrayOutputStream = new ByteArrayOutputStream();
                                // Reads in chunks until read returns -1. For example, a 25000-byte
                                // body can arrive as 10240, 10240 and 4520 bytes, though read may
                                // return fewer per call.
                                byte[] buffer = new byte[10240];
                                for (int gifReadBytes; ( gifReadBytes = bufferedInputStream.read( buffer, 0, buffer.length ) ) != -1; )
                                    gifByteArrayOutputStream.write( buffer, 0, gifReadBytes );
                                gifByteArrayOutputStream.flush();
                                return gifByteArrayOutputStream.toByteArray();
                            } finally {
                                // The stream is closed before the outer finally disconnects, and
                                // both run even when the return above is taken or a read throws.
                                bufferedInputStream.close();
                            }
                        }
                    } finally {
                        httpURLConnection.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);
                // Runs on the UI thread. On any failure bytes is null and is passed to setBytes as
                // is.
                vEventGalleryDialogViewGifImageView.setBytes(bytes);
            }
        }
    }
}
