// Stand-in for Glide (com.bumptech.glide:glide), which no registry here serves: Glide.with(activity).load(url)
// .into(imageView) is handed on to Picasso, which is served.
package com.bumptech.glide;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Glide */
public final class b_2 {

    private b_2() {
    }

    /** Glide.with(Activity) */
    public static RequestManager u(Activity activity) {
        return new RequestManager();
    }

    /** RequestManager */
    public static final class RequestManager {

        /** load(String) */
        public RequestBuilder p(String url) {
            return new RequestBuilder(url);
        }
    }

    /** RequestBuilder */
    public static final class RequestBuilder {

        private final String url;

        RequestBuilder(String url) {
            this.url = url;
        }

        /** into(ImageView): an empty url loads nothing into the view, as with Glide (Picasso would throw). */
        public void w0(ImageView view) {
            Picasso.get().load(url == null || url.isEmpty() ? null : url).into(view);
        }
    }
}
