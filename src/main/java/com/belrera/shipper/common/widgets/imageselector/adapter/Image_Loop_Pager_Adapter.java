/*
 * Supplies pager pages, one zoomable PhotoView per image, from exactly one active source: a
 * JSONArray of paths, a List of paths, a String array of remote or local paths, or a single File.
 * getCount and instantiateItem check the sources in the same order, so the page count and the page
 * content come from the same source. Remote paths get ConstantUrl.IMG_URL() put in front of them
 * before loading. viewTags keeps each page's view tag by position, but only when it has been
 * sized.
 */
package com.belrera.shipper.common.widgets.imageselector.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.PhotoView;
import com.utils.ImageLoader;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

public class Image_Loop_Pager_Adapter extends PagerAdapter {

    private final Context context;

    private JSONArray array;
    private List<String> arrayList;
    private String[] strings;
    private boolean isLocalImage = false;
    private File file;
    /**
     * Stays null for the JSONArray and List constructors unless setViewTags is called.
     */
    private Object[] viewTags;

    public void setArray(File file) {
        // clear() runs first so the new source is the only non-null one; otherwise a source set
        // earlier that is checked first would still win.
        clear();
        this.file = file;
        notifyDataSetChanged();
    }

    public void setArray(List<String> list) {
        clear();
        this.arrayList = list;
        notifyDataSetChanged();
    }

    public void setArray(String[] array) {
        clear();
        this.strings = array;
        notifyDataSetChanged();
    }

    public Image_Loop_Pager_Adapter(Context context, File file) {
        this.context = context;
        this.file = file;
        // A single file gives one page, so one tag slot is enough.
        setViewTags(1);
    }

    public Image_Loop_Pager_Adapter(Context context, String[] array , boolean isLocalImage) {
        this.context = context;
        this.strings = array;
        this.isLocalImage = isLocalImage;
        // With a null array, viewTags stays null and no tags are recorded.
        if (array != null) {
            setViewTags(array.length);
        }
    }

    public void setArray(JSONArray array) {
        clear();
        this.array = array;
        notifyDataSetChanged();
    }

    public Image_Loop_Pager_Adapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    public Image_Loop_Pager_Adapter(Context context, List<String> list) {
        this.context = context;
        this.arrayList = list;
    }

    public void setViewTags(int length) {
        viewTags = new Object[length];
    }

    @Override
    public int getCount() {
        // A File alone yields one page; with no source set, the pager shows nothing.
        if (array != null) {
            return array.length();
        } else if (arrayList != null) {
            return arrayList.size();
        } else if (strings != null) {
            return strings.length;
        } else if (file != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is the PhotoView itself, so an identity check is enough.
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setLayoutParams(params);
        if (array != null) {
            // For example, an entry "a.jpg" loads from IMG_URL() followed by "a.jpg".
            ImageLoader.loadImage(photoView, new StringBuffer(ConstantUrl.IMG_URL()).append(array.optString(position)).toString(), 0);
        } else if (arrayList != null) {
            ImageLoader.loadImage(photoView, new StringBuffer(ConstantUrl.IMG_URL()).append(arrayList.get(position)).toString(), 0);
        } else if (strings != null) {
            if (isLocalImage){
                // Local strings go to the loader unchanged, with no prefix.
                ImageLoader.loadImage(photoView, strings[position], 0);
            }else{
                ImageLoader.loadImage(photoView, new StringBuffer(ConstantUrl.IMG_URL()).append(strings[position]).toString(), 0);
            }
        } else {
            // This branch is reached when file is the active source, where getCount is 1, so only
            // position 0 arrives here.
            ImageLoader.loadImage(photoView, file, 0);
        }
        // The bounds check covers sources swapped in by setArray, which does not resize viewTags;
        // with length 1, only position 0 is stored.
        if (viewTags != null && position < viewTags.length) {
            viewTags[position] = photoView.getTag();
        }
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem.
        container.removeView((View) object);
    }

    /**
     * viewTags and isLocalImage are left as they are, so a new String array keeps the earlier
     * local or remote choice.
     */
    private void clear() {
        array = null;
        arrayList = null;
        strings = null;
        file = null;
    }

    /**
     * Returns the internal array itself, or null if it was never sized.
     */
    public Object[] getViewTags() {
        return viewTags;
    }
}
