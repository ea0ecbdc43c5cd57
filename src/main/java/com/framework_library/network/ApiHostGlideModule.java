/*
 * registerComponents swaps Glide's GlideUrl-to-stream loader for RewritingLoader. RewritingLoader
 * passes each picture URL through ApiHost, then hands the load to Glide's stock HTTP loader.
 * applyOptions leaves Glide's defaults.
 */
package com.framework_library.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.HttpUrl;

/**
 * Sends Glide's picture downloads through {@link ApiHost} like the app's other requests. Named in
 * the manifest's application meta-data (value "GlideModule"), where Glide finds it.
 */
public class ApiHostGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Replacing drops the loaders registered before for this pair, so every GlideUrl stream
        // load comes here.
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new RewritingLoader(new HttpGlideUrlLoader());
            }

            @Override
            public void teardown() {
            }
        });
    }

    private static class RewritingLoader implements ModelLoader<GlideUrl, InputStream> {

        private final HttpGlideUrlLoader mDelegate;

        RewritingLoader(HttpGlideUrlLoader delegate) {
            mDelegate = delegate;
        }

        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
            // A URL OkHttp cannot parse goes to the delegate unchanged.
            HttpUrl url = HttpUrl.parse(model.toStringUrl());
            if (url != null) {
                HttpUrl rewritten = ApiHost.rewrite(url);
                if (!rewritten.equals(url)) {
                    model = new GlideUrl(rewritten.toString());
                }
            }
            return mDelegate.buildLoadData(model, width, height, options);
        }

        @Override
        public boolean handles(GlideUrl model) {
            // As the only loader for this pair it accepts every model.
            return true;
        }
    }
}
