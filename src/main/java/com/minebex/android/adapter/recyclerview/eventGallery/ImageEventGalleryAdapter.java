/*
 * Binds a list of event gallery entries into square grid cells, each showing one image whose URL
 * is the small-image base URL plus the entry's image name. Names ending in "gif" are downloaded in
 * full by a RetrieveByteArray task and handed to a GifImageView. Other names are loaded by Picasso
 * into a plain ImageView, and only the matching view is made visible. Tapping a cell opens a
 * DialogView that receives the whole list, the tapped position and the large-image base URL. Each
 * holder keeps its last download task so that a rebind can cancel it first.
 */
package com.minebex.android.adapter.recyclerview.eventGallery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class ImageEventGalleryAdapter extends RecyclerView.Adapter<ImageEventGalleryAdapter.ImageEventGalleryViewHolder> {

    private Context context;
    private List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses;
    /**
     * Base URLs that an entry's image name is appended to. The small one is used for the cells;
     * the large one is only passed on to the tap dialog.
     */
    private String vSmallImageUrlPageBannersEvent, vLargeImageUrlPageBannersEvent;

    public ImageEventGalleryAdapter(Context context, List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses, String vSmallImageUrlPageBannersEvent, String vLargeImageUrlPageBannersEvent) {
        this.context = context;
        this.vEventGalleryResponses = vEventGalleryResponses;
        this.vSmallImageUrlPageBannersEvent = vSmallImageUrlPageBannersEvent;
        this.vLargeImageUrlPageBannersEvent = vLargeImageUrlPageBannersEvent;
    }

    @NonNull
    @Override
    public ImageEventGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_gallery, parent, false);
        return new ImageEventGalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageEventGalleryViewHolder holder, int position) {
        holder.initialize(context, position, vEventGalleryResponses, vSmallImageUrlPageBannersEvent);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no bind ever runs against a null list.
        return vEventGalleryResponses != null ? vEventGalleryResponses.size() : 0;
    }

    public class ImageEventGalleryViewHolder extends RecyclerView.ViewHolder {

        private ImageView vImageViewImageEventGallery;
        private GifImageView gifImageView;
        /**
         * Set only by initializeSingleDialog, so that its close button can dismiss the same dialog
         * it built.
         */
        private Dialog dialog;
        /**
         * The holder's current GIF download, kept so that a rebind to another position can cancel
         * it before a new one starts.
         */
        private RetrieveByteArray retrieveByteArray;

        public ImageEventGalleryViewHolder(@NonNull View itemView) {
            super(itemView);

            vImageViewImageEventGallery = (ImageView) itemView.findViewById(R.id.ImageViewImageEventGallery);
            gifImageView = (GifImageView) itemView.findViewById(R.id.gifImageView);
        }

        public void initialize(final Context context, final int position, final List<EventGalleryAPI.EventGalleryResponse> vEventGalleryResponses, String vSmallImageUrlPageBannersEvent) {

            // The extension is taken as the last dot-separated part of the image name. A name
            // without a dot has no extension.
            String[] strings = vEventGalleryResponses.get(position).getImage().split("\\.");
            String extension = strings.length > 1 ? strings[strings.length - 1] : "";

            // Both views are hidden and any earlier download is cancelled because the holder may
            // be rebound to a different entry. A cancelled AsyncTask skips onPostExecute, so bytes
            // fetched for the old entry never reach gifImageView.
            vImageViewImageEventGallery.setVisibility(View.GONE);
            gifImageView.setVisibility(View.GONE);
            if (retrieveByteArray != null) {
                retrieveByteArray.cancel(true);
            }

            Utils.LogUtil.e("Image Size : " + extension, LogUtilSchema.GALLERY);

            // The test is case-sensitive: "anim.gif" takes this branch, while "anim.GIF" or a name
            // with no dot goes to Picasso.
            if(extension.equals("gif")) {

                gifImageView.setVisibility(View.VISIBLE);
                final String url = vSmallImageUrlPageBannersEvent + vEventGalleryResponses.get(position).getImage();
                // A new task is made on each bind because an AsyncTask can only be executed once.
                // Its bytes arrive later through onPostExecute on the main thread.
                retrieveByteArray = new RetrieveByteArray();
                retrieveByteArray.execute(url);
                // The animation is started before the download finishes; the bytes are only set
                // afterwards by onPostExecute.
                gifImageView.startAnimation();
            } else {

                vImageViewImageEventGallery.setVisibility(View.VISIBLE);
                final String url = vSmallImageUrlPageBannersEvent + vEventGalleryResponses.get(position).getImage();
                Picasso.with(context).load(url).placeholder(R.drawable.ic_placeholder).into(vImageViewImageEventGallery);
            }
            
            // The cast assumes the image's parent is a RelativeLayout. Both sides are a third of
            // the display width, so a 1080 px display gives 360 x 360 cells, and the same params
            // object is then applied to the GIF view as well.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vImageViewImageEventGallery.getLayoutParams();
            layoutParams.width = Utils.Window.getWidthDisplaySize(context) / 3;
            layoutParams.height = Utils.Window.getWidthDisplaySize(context) / 3;

            vImageViewImageEventGallery.setLayoutParams(layoutParams);
            gifImageView.setLayoutParams(layoutParams);

            // A new listener is set on every bind, replacing the previous one, and it captures
            // position as it was at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The dialog model gets the large-image base URL, the tapped index and the
                    // whole list rather than one finished URL.
                    DialogView.AnyTypeDialogModel anyTypeDialogModel = new DialogView.AnyTypeDialogModel();
                    anyTypeDialogModel.setImageUrl(vLargeImageUrlPageBannersEvent);
                    anyTypeDialogModel.setImagePosition(position);
                    anyTypeDialogModel.setGalleryType(DialogView.AnyTypeDialogModel.GalleryType.IMAGE);
                    anyTypeDialogModel.setEventGalleryResponses(vEventGalleryResponses);

                    // The ready callback is left empty, so this adapter does nothing with the
                    // position the dialog reports.
                    DialogView.DialogViewEventListener dialogViewListener = new DialogView.DialogViewEventListener() {

                        @Override
                        public void ready(int curPos) {
                        }
                    };

                    // The list size is passed as the dialog's item count.
                    DialogView dialogView = new DialogView(  context, R.style.AnyTypeModelThemeDialog, anyTypeDialogModel, vEventGalleryResponses.size(), dialogViewListener, DialogView.AnyTypeDialogModel.GalleryType.EVENT_GALLERY);
                    dialogView.show();
                }
            });
        }

        /**
         * Shows one entry in a plain Dialog built from the gallerypopup layout. It uses the
         * small-image URL with the launcher icon as placeholder and makes the window background
         * transparent when a window exists. The close button dismisses the dialog stored in the
         * field.
         */
        private void initializeSingleDialog(int position) {

            dialog = new Dialog(context);
            dialog.setContentView(R.layout.gallerypopup);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            Button closeImageButton = (Button) dialog.findViewById(R.id.closeDialog);
            ImageView galleryImageView = (ImageView) dialog.findViewById(R.id.galleryImage);
            String url = vSmallImageUrlPageBannersEvent + vEventGalleryResponses.get(position).getImage();
            Picasso.with(context).load(url).placeholder(R.mipmap.ic_launcher_xhdpi).into(galleryImageView);

            closeImageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        /**
         * Downloads the whole body at a URL into memory for the GIF view. The lint suppression
         * covers this inner class holding the ViewHolder, and through it gifImageView, while it
         * runs in the background.
         */
        @SuppressLint("StaticFieldLeak")
        private class RetrieveByteArray extends AsyncTask<String, Void, byte[]> {

            @Override
            protected byte[] doInBackground(String... urls) {
                InputStream inputStream = null;
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(urls[0]);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    int responseCode = urlConnection.getResponseCode();

                    // Only status 200 yields bytes; any other response code gives null.
                    if (responseCode == 200) {
                        inputStream = new BufferedInputStream(urlConnection.getInputStream());

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                        // Reads in chunks of 10240 bytes. Each write copies only len bytes, so a
                        // short final read adds no stale buffer data.
                        int bufferSize = 1024 * 10;
                        byte[] buffer = new byte[bufferSize];

                        int len = 0;
                        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, len);
                        }

                        byteArrayOutputStream.flush();

                        // return byte array
                        return byteArrayOutputStream.toByteArray();

                    } else {
                        return null;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    // This runs on every path, including the early returns, so the stream is
                    // closed and the connection released whether or not the download succeeded.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);
                // Runs on the main thread. bytes is null when the request failed or did not return
                // 200, and that null is passed to setBytes as it is.
                gifImageView.setBytes(bytes);
            }
        }
    }
}
