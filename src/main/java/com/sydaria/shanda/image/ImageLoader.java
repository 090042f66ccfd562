/*
 * Loads an image into an ImageView through Picasso, using a small builder. from sets the context;
 * url, placeholder and into fill fields; build starts the load.
 */
package com.sydaria.shanda.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sydaria.shanda.utils.AppHelper;

/**
 * 图片加载（Picasso），没有地址时显示占位图
 */
public class ImageLoader {

    public static class Builder {
        private Context context;
        private String url;
        /**
         * 0 means no placeholder, since 0 is not a valid resource id.
         */
        private int placeholder;
        private ImageView view;

        public static Builder from(Context context) {
            Builder builder = new Builder();
            builder.context = context;
            return builder;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder into(ImageView view) {
            this.view = view;
            return this;
        }

        /**
         * 请求以context为tag，页面销毁时可取消
         */
        public void build() {
            // A null or empty url sends no request, and the placeholder is shown directly if one
            // was given. into must be called before build.
            if (TextUtils.isEmpty(url)) {
                if (placeholder != 0) view.setImageResource(placeholder);
                return;
            }
            // The url first goes through AppHelper.resolveUrl, so the server override also applies
            // to images.
            RequestCreator request = Picasso.with(context).load(AppHelper.resolveUrl(url)).tag(context);
            if (placeholder != 0) request.placeholder(placeholder);
            request.into(view);
        }
    }
}
