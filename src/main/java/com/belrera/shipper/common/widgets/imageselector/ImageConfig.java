/*
 * Holds the choices an opener passes to the image selector, built once through Builder and read
 * afterwards through getters only. The colours are fixed values that are not set through the
 * builder.
 */
package com.belrera.shipper.common.widgets.imageselector;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * What the image selector is asked for: how many images, which ones are already chosen, whether
 * the chosen image is cropped, and the request code its result comes back with.
 */
public class ImageConfig {
    /**
     * Draws every thumbnail in the selector's grid.
     */
    private final ImageLoader imageLoader;
    private final boolean crop;
    private final int maxSize;
    /**
     * The same list object that was given to Builder.pathList; ImageSelector copies it before
     * editing its selection.
     */
    private final ArrayList<String> pathList;
    /**
     * Passed to Navigation.navigationOpenForResult, so it is the code the opener's result arrives
     * under.
     */
    private final int requestCode;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        crop = builder.crop;
        maxSize = builder.maxSize;
        pathList = builder.pathList;
        requestCode = builder.requestCode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isCrop() {
        return crop;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Colour that ImageSelector paints the status bar with.
     */
    public int getSteepToolBarColor() {
        return Color.parseColor("#174ea6");
    }

    public int getTitleBgColor() {
        return Color.parseColor("#1f6feb");
    }

    public int getTitleTextColor() {
        return Color.WHITE;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private boolean crop;
        /**
         * When left at 1, a tap in the selector replaces the chosen image instead of adding a
         * second one.
         */
        private int maxSize = 1;
        /**
         * Starts empty, so nothing is preselected unless pathList is called.
         */
        private ArrayList<String> pathList = new ArrayList<>();
        /**
         * Stays 0 unless requestCode is called.
         */
        private int requestCode;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        /**
         * The one chosen image is cropped before it is returned.
         */
        public Builder crop() {
            crop = true;
            return this;
        }

        /**
         * ImageSelector refuses further taps once this many images are selected.
         */
        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * Paths that are shown as already selected when the selector opens.
         */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            // Copies the builder's fields at this moment, so later builder calls do not change a
            // config that is already built.
            return new ImageConfig(this);
        }
    }
}
