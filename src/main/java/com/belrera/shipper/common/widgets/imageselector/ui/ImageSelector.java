/*
 * Opening needs two steps: open stores the config in a static field and starts PageActivity with
 * this fragment's class name, and the fragment reads that field when it creates its view and again
 * on every tap and submit. The selection lives in mSelected, seeded from the config's paths. The
 * image list is filled by a MediaStore query on TaskEngine and handed back to the UI thread before
 * the grid is notified. A submit either returns the paths at once or first goes to the crop
 * screen, whose result in onActivityResult returns the cropped file instead.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageActivity;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.utils.Utils;
import com.utils.FileUtil;
import com.utils.TaskEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album: every image of the device's MediaStore, newest first. A tap selects or deselects an
 * image (up to the config's maximum), a long tap shows it whole, and "完成" returns the selected
 * paths to the opener in the result extra "select_result", under the config's request code.
 * With crop, the one chosen image goes through the system's crop screen when the device has one.
 */
public class ImageSelector extends PageFragment {
    /**
     * Key under which the opener finds the ArrayList of paths.
     */
    private static final String EXTRA_RESULT = "select_result";
    /**
     * Used only between this fragment and the crop screen; it is separate from the config's
     * request code, which goes back to the opener.
     */
    private static final int REQUEST_CROP = 1;

    /**
     * Each open call overwrites it, so the page reads the config of the most recent open.
     */
    private static ImageConfig sImageConfig;

    private final List<String> mImages = new ArrayList<>();
    /**
     * Taps edit this copy rather than the config's list.
     */
    private ArrayList<String> mSelected;
    private TextView mSubmitView;
    private RecyclerView.Adapter<ImageHolder> mAdapter;
    /**
     * Output file path of the crop in progress; it is set in startCrop and returned in
     * onActivityResult.
     */
    private String mCropPath;

    public static void open(Context context, ImageConfig config) {
        sImageConfig = config;
        Intent intent = new Intent(context, PageActivity.class);
        intent.putExtra(PageActivity.EXTRA_PAGE, ImageSelector.class.getName());
        Navigation.navigationOpenForResult(context, intent, config.getRequestCode());
    }

    public static ImageConfig getImageConfig() {
        return sImageConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imageselector_activity, container, false);
        // Read once so that the adapter's callbacks use the same config.
        ImageConfig config = sImageConfig;
        mSelected = new ArrayList<>(config.getPathList());
        Utils.hideTitleBar(getActivity(), view, R.id.imageselector_activity_layout, config.getSteepToolBarColor());
        view.findViewById(R.id.imageselector_title_bar_layout).setBackgroundColor(config.getTitleBgColor());
        TextView titleText = view.findViewById(R.id.title_text);
        titleText.setTextColor(config.getTitleTextColor());
        mSubmitView = view.findViewById(R.id.title_right);
        mSubmitView.setTextColor(config.getTitleTextColor());
        mSubmitView.setOnClickListener(v -> submit());
        view.findViewById(R.id.back).setOnClickListener(v -> finish());
        // Shows the preselected count before any tap.
        updateSubmitText();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Three thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new RecyclerView.Adapter<ImageHolder>() {
            @Override
            public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.imageselector_item, parent, false));
            }

            @Override
            public void onBindViewHolder(ImageHolder holder, int position) {
                String path = mImages.get(position);
                config.getImageLoader().displayImage(getContext(), path, holder.image);
                // The mask marks selected images; each bind rechecks the list because taps change
                // it.
                holder.mask.setVisibility(mSelected.contains(path) ? View.VISIBLE : View.GONE);
                // Listeners are set again on every bind because holders are recycled across
                // positions.
                holder.itemView.setOnClickListener(v -> toggle(path));
                holder.itemView.setOnLongClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("image_path", path);
                    // The long tap opens the path full size without changing the selection.
                    Navigation.navigationOpen(getContext(), ImageViewFragment.class, bundle);
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return mImages.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        loadImages();
        return view;
    }

    private void loadImages() {
        // The application context is captured so the background task does not keep the fragment's
        // context.
        Context context = getContext().getApplicationContext();
        TaskEngine.getInstance().execute(() -> {
            List<String> images = new ArrayList<>();
            // Reads only the file path column, newest added first.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor leaves the list empty, which clears the grid.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    images.add(cursor.getString(0));
                }
                cursor.close();
            }
            // The list is replaced in one step on the UI thread, where the adapter reads it.
            runOnUiThread(() -> {
                mImages.clear();
                mImages.addAll(images);
                mAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * With room left a tap adds the image; with a maximum of one it replaces the chosen one.
     */
    private void toggle(String path) {
        int maxSize = sImageConfig.getMaxSize();
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (maxSize == 1) {
            mSelected.clear();
            mSelected.add(path);
        } else if (mSelected.size() < maxSize) {
            mSelected.add(path);
        } else {
            // With a maximum of 3 and three images already selected, a fourth tap only shows the
            // toast and changes nothing.
            showToast(getString(R.string.imageselector_max, maxSize));
            return;
        }
        updateSubmitText();
        // The whole grid is rebound so that every mask matches mSelected.
        mAdapter.notifyDataSetChanged();
    }

    private void updateSubmitText() {
        mSubmitView.setText(getString(R.string.imageselector_submit, mSelected.size(), sImageConfig.getMaxSize()));
    }

    private void submit() {
        if (mSelected.isEmpty()) {
            // With nothing selected, the tap is ignored and the page stays open.
            return;
        }
        // Crop is tried only when the config asks for it and exactly one image is selected. If
        // startCrop finds no crop screen, or several images are selected, the uncropped paths are
        // returned.
        if (sImageConfig.isCrop() && mSelected.size() == 1 && startCrop(mSelected.get(0))) {
            return;
        }
        returnResult(mSelected);
    }

    /**
     * Starts the system's crop screen on the image; false when the device has none.
     */
    private boolean startCrop(String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        // The check runs before any file URI is made, so a device without a crop screen just gets
        // the plain path.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            return false;
        }
        // FileProvider.getUriForFile throws unless a provider is registered under this authority
        // and it covers both files.
        String authority = getContext().getPackageName() + ".provider";
        File output = new File(FileUtil.newPhotoFilePath(getContext()));
        intent.setDataAndType(FileProvider.getUriForFile(getContext(), authority, new File(path)), "image/*");
        // Lets the crop app read the source and write the output through the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // An X and Y ratio of 1 asks for a square crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        Uri outputUri = FileProvider.getUriForFile(getContext(), authority, output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Putting the output URI in the ClipData makes the grant flags apply to it, and not only
        // to the data URI.
        intent.setClipData(ClipData.newRawUri(null, outputUri));
        // The output file's path, which is returned to the opener once the crop succeeds.
        mCropPath = output.getAbsolutePath();
        startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop returns nothing and leaves the page open with its selection.
        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = new ArrayList<>();
            result.add(mCropPath);
            returnResult(result);
        }
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        // The result is set on the hosting PageActivity, whose result reaches the opener under the
        // config's request code.
        getActivity().setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Holds the thumbnail and the selection mask of one grid cell.
     */
    private static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View mask;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            mask = itemView.findViewById(R.id.mask);
        }
    }
}
