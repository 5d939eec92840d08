/*
 * Shows a single package image in a ViewPager page whose image URL the host sets through
 * setPackageImageUrlSliders. Each time the pager instantiates the page, the inner holder downloads
 * the image once directly to read its width and height. It then hands the same URL to Picasso with
 * a target size chosen from those dimensions. If the direct download or decoding fails, the URL is
 * still loaded through Picasso without resizing. Pages are inflated layout roots that the adapter
 * treats as RelativeLayouts when matching and removing them.
 */
package com.minebex.android.adapter.viewpager.packages.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minebex.android.R;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.net.URL;

public class PackageDetailViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Read by the holder each time the page is instantiated, so a later change only shows once the
     * pager instantiates the page again.
     */
    private String largeImageUrlSliders;

    public PackageDetailViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated root itself as the page key, so an identity check
        // matches a view to its page; the cast assumes that root is a RelativeLayout.
        return view == ((RelativeLayout)o);
    }

    @Override
    public int getCount() {
        // Exactly one page, at position 0, whatever the URL holds.
        return 1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        RelativeLayout relativeLayout = ((RelativeLayout)object);
        // Undoes the addView in instantiateItem so the pager can inflate the page again later
        // without a duplicate child.
        container.removeView(relativeLayout);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the view is added to the pager explicitly below.
        View layout = inflater.inflate(R.layout.layout_package, container, false);
        PageBannersHomePageViewHolder pageBannersHomePageModel = new PageBannersHomePageViewHolder(layout);
        // setPackageImageUrlSliders must run before the page is instantiated. Otherwise the URL is
        // null, the URL constructor fails, and the page shows the placeholder.
        pageBannersHomePageModel.initialize(this.context, position);
        ((ViewPager)container).addView(layout, 0);

        // This root becomes the object later passed to isViewFromObject and destroyItem.
        return layout;
    }

    public void setPackageImageUrlSliders(String value) {
        largeImageUrlSliders = value;
    }

    public class PageBannersHomePageViewHolder {
        private ImageView vImageViewEventPackage;

        public PageBannersHomePageViewHolder(View itemView) {
            vImageViewEventPackage = itemView.findViewById(R.id.ImageViewEventPackage);
        }

        /**
         * Downloads and decodes the full image on the calling thread only to learn its size, then
         * lets Picasso fetch the same URL again into the ImageView.
         */
        public void initialize(Context context, final int position) {

            Utils.LogUtil.e(largeImageUrlSliders, LogUtilSchema.PACKAGE_DETAIL_IMAGE_URL);
            try {

                // The URL constructor throws MalformedURLException for a null or malformed string,
                // which the catch below handles.
                URL url = new URL(largeImageUrlSliders);
                Bitmap bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                Utils.LogUtil.e("Bitmap : "+largeImageUrlSliders + "\n"
                        + bmp.getWidth() +"\n"+bmp.getHeight()+ " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);

                float width = bmp.getWidth();
                float imageHeight = bmp.getHeight();
                // The branches are tested in order, and the first three each require a width of at
                // least 1400. Example: 1600 by 800 fails the first test but passes the second,
                // giving a 1400 by 450 target. 1600 by 1200 matches none of the three, since 1200
                // lies between 1000 and 1500, and falls to the else with 1400 by 1050, as does any
                // image narrower than 1400.
                if(imageHeight <= 600 && width >= 1400) {
                    Utils.LogUtil.e("Height : "+imageHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                    // onlyScaleDown makes Picasso skip the resize when the image is already
                    // smaller than the target, so small images are never enlarged.
                    Picasso.with(context)
                            .load(largeImageUrlSliders)
                            .placeholder(R.drawable.ic_placeholder)
                            .resize(1400, 450)
                            .onlyScaleDown()
                            .into(vImageViewEventPackage);
                    // CENTER_CROP fills the view and crops whatever overflows, so a target whose
                    // aspect ratio differs from the view's is cut at the edges, not letterboxed.
                    vImageViewEventPackage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (imageHeight <= 1000 && width >= 1400) {
                    Utils.LogUtil.e("Height : "+imageHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                    Picasso.with(context)
                            .load(largeImageUrlSliders)
                            .placeholder(R.drawable.ic_placeholder)
                            .resize(1400, 450)
                            .onlyScaleDown()
                            .into(vImageViewEventPackage);
                    vImageViewEventPackage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                else if(imageHeight >= 1500 && width >= 1400) {
                    Utils.LogUtil.e("Height : "+imageHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                    Picasso.with(context)
                            .load(largeImageUrlSliders)
                            .placeholder(R.drawable.ic_placeholder)
                            .resize(1400, 1050)
                            .onlyScaleDown()
                            .into(vImageViewEventPackage);
                    vImageViewEventPackage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    // Catches every remaining case: widths under 1400 at any height, and heights
                    // between 1000 and 1500 at any width.
                    Utils.LogUtil.e("Height : "+imageHeight + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                    Picasso.with(context)
                            .load(largeImageUrlSliders)
                            .placeholder(R.drawable.ic_placeholder)
                            .resize(1400, 1050)
                            .onlyScaleDown()
                            .into(vImageViewEventPackage);
                    vImageViewEventPackage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } catch (Exception ignored) {
                // Any failure above lands here, including decodeStream returning null for
                // undecodable data, which makes getWidth throw. It is logged, and the image is
                // loaded without resizing, with the placeholder shown if that fails too.
                Utils.LogUtil.e(ignored.toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                Picasso.with(context).load(largeImageUrlSliders).placeholder(R.drawable.ic_placeholder).into(vImageViewEventPackage);
            }
        }
    }
}
