package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.baidu.idl.vae.fr.net.ImageContainer;
import com.baidu.idl.vae.fr.net.ImageListener;
import com.baidu.idl.vae.fr.net.ImageLoader;

import java.util.List;

/**
 * An ImageView that loads its urls in turn through the app's ImageLoader once it has a size: the
 * first that loads is shown, an error moves on to the next, and the default image shows meanwhile
 * and when none loads.
 */
public class NetworkImageView extends ImageView implements ImageListener {

    /**
     * 0 loads the picture scaled down to the view's size; any other mode loads it at full size.
     */
    public int imageMode;

    /**
     * The url being loaded, or shown once loaded is set.
     */
    public int urlIndex;

    public boolean loaded;

    private List<String> urls;
    private ImageLoader imageLoader;
    private int defaultImageId;
    private ImageContainer imageContainer;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int defaultImage) {
        defaultImageId = defaultImage;
    }

    /**
     * Other urls than the present ones start again from the first.
     */
    public void setImageUrls(List<String> urls, ImageLoader imageLoader) {
        if (!urls.equals(this.urls)) {
            urlIndex = 0;
            loaded = false;
        }
        this.urls = urls;
        this.imageLoader = imageLoader;
        loadImage();
    }

    private void loadImage() {
        if (urls == null || loaded || (getWidth() == 0 && getHeight() == 0)) {
            return;
        }
        String url = urlIndex < urls.size() ? urls.get(urlIndex) : null;
        if (imageContainer != null) {
            if (url != null && url.equals(imageContainer.getRequestUrl())) {
                return;
            }
            imageContainer.release();
            imageContainer = null;
        }
        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultImageId);
            // An empty url counts as a failed one; past the last url the default image stays.
            if (urlIndex < urls.size()) {
                urlIndex++;
                loadImage();
            }
            return;
        }
        imageContainer = imageLoader.loadImage(url, this, imageMode == 0 ? getWidth() : 0, imageMode == 0 ? getHeight() : 0);
    }

    @Override
    public void onImageLoaded(ImageContainer response, boolean isImmediate) {
        if (response.getBitmap() != null) {
            setImageBitmap(response.getBitmap());
            loaded = true;
        } else {
            setImageResource(defaultImageId);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageContainer = null;
        urlIndex++;
        loadImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A load still under way is dropped; it starts again at the next layout.
        if (imageContainer != null && !loaded) {
            imageContainer.release();
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }
}
