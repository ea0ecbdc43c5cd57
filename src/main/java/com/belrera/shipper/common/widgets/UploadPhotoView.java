/*
 * A photo-upload widget. A tap on the main photo is ignored unless upload_icon is visible;
 * otherwise it asks for camera and storage permissions, then doUpload posts a DiffViewEvent whose
 * code depends on the title text and opens a two-item popup. The first item starts a camera
 * capture into a new file through a FileProvider URI and stores that file's path in mPhotoStr or
 * mPhotoRightStr. The second item opens a single-image picker with cropping. The two launches use
 * request codes 1001 (camera) and 1002 (picker), and setImage later shows a chosen file in a given
 * view.
 */
package com.belrera.shipper.common.widgets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.Navigation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.utils.FileUtil;
import com.utils.ImageLoader;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传图片Btn
 */

public class UploadPhotoView extends BaseRelativeLayout {
    /**
     * Set to 0 by doUpload for the first title group and to 3 by the right-photo click path. For
     * the two general-photo titles, doItemFunc reads it to choose the field that receives the
     * capture path. Every other branch leaves the earlier value in place.
     */
    private int uploadType;

    @BindView(R.id.upload)
    public RoundedImageView mPhoto;
    @BindView(R.id.right_upload)
    public RoundedImageView mRightPhoto;
    @BindView(R.id.right_upload2)
    public RoundedImageView mRightPhoto2;
    @BindView(R.id.right_image)
    public ImageView rightImage;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.title_right)
    public TextView titleRight;
    @BindView(R.id.root_parent_view)
    public LinearLayout rootView;
    @BindView(R.id.upload_icon)
    public ImageView upload_icon;

    /**
     * Last file passed to setImage; each call overwrites it.
     */
    public File file;
    /**
     * Absolute path returned by selectCamera. It is assigned when the capture is launched, before
     * the camera has written anything to it.
     */
    public String mPhotoStr;
    public String mPhotoRightStr;

    public void setTitleText(String titleText) {
        title.setText(titleText);
    }

    public void setTitleText(int titleText) {
        title.setText(getContext().getResources().getString(titleText));
    }

    /**
     * Both title views get the same color resource.
     */
    public void setTitleTextColor(int colorRes) {
        title.setTextColor(getContext().getResources().getColor(colorRes));
        titleRight.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setRightDrawable(int resId) {
        mRightPhoto.setImageResource(resId);
    }

    /**
     * Swaps the visible right image: mRightPhoto is hidden and mRightPhoto2 is shown with the
     * given resource.
     */
    public void setRightDrawable2(int redId) {
        ViewUtil.updateViewVisibility(mRightPhoto,false);
        ViewUtil.updateViewVisibility(mRightPhoto2,true);
        mRightPhoto2.setImageResource(redId);
    }
    /**
     * Shows rightImage and turns mRightPhoto into a second upload entry, with the same upload_icon
     * check and permission request as onClick.
     */
    public void setRightPhotoClick() {
        ViewUtil.updateViewVisibility(rightImage,true);
        mRightPhoto.setOnClickListener(v -> {
            if (upload_icon.getVisibility() != View.VISIBLE) {
                return;
            }
            PermissionHelper.checkPermission(getContext(), "相机权限用于：选取证件照片进行上传", p -> {
                doUpload();
                // This runs after doUpload in the permission callback, so 3 replaces its value,
                // and this event follows any events doUpload posted.
                uploadType=3;
                EventBus.get().post(new DiffViewEvent(3));
            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_upload_photo;
    }

    @Override
    protected Unbinder getUnBinder(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView() {

    }

    public void doUpload() {
        // The event code comes from an exact match on the title text. Any other title posts no
        // event and leaves uploadType unchanged, but the popup still opens.
        switch (title.getText().toString()){
            case "上传行驶证主页照片":
            case "上传相关照片":
            case "上传身份证正面":
            case "上传现场或相关照片":
                uploadType=0;
                EventBus.get().post(new DiffViewEvent(0));
                break;
            // This branch and the two below post codes 1 to 3 without assigning uploadType.
            case "上传行驶证副页照片":
            case "上传身份证反面":
                EventBus.get().post(new DiffViewEvent(1));
                break;
            case "上传营业执照":
            case "上传驾照照片":
            case "上传准运证照片":
                EventBus.get().post(new DiffViewEvent(2));
                break;
            case "上传道路运输经营许可证":
                EventBus.get().post(new DiffViewEvent(3));
                break;
        }
        // The popup's items run in this order: capture from camera, then pick from album.
        MoreFuncWindow.newInstance(getContext(),
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", getContext().getString(R.string.take_photo));
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {

                        // For these two titles the target follows uploadType. From onClick,
                        // doUpload has just set 0, so the path goes to mPhotoStr. From
                        // setRightPhotoClick, 3 was assigned after doUpload returned, so it goes
                        // to mPhotoRightStr.
                        if ("上传现场或相关照片".equals(title.getText().toString())
                                ||"上传相关照片".equals(title.getText().toString())
                        ) {
                            if (uploadType==0){
                                mPhotoStr = selectCamera();
                            }else {
                                mPhotoRightStr = selectCamera();
                            }

                        }else {
                            // For all other titles, titleRight decides instead: hidden sends the
                            // path to mPhotoRightStr, visible sends it to mPhotoStr.
                            if (titleRight.getVisibility() != View.VISIBLE) {
                                mPhotoRightStr = selectCamera();
                            } else {
                                mPhotoStr = selectCamera();
                            }
                        }

                    }
                }, new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", getContext().getString(R.string.cancel_album));
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        // Null makes selectPick start the picker with an empty preselected list.
                        selectPick(null);
                    }
                }).show();
    }

    /**
     * Called by the binding class on taps on mPhoto. Taps do nothing until upload_icon is visible.
     */
    public void onClick() {
        if (upload_icon.getVisibility() != View.VISIBLE) {
            return;
        }
        PermissionHelper.checkPermission(getContext(), "相机权限用于：选取证件照片进行上传", v -> {
            doUpload();
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Makes a fresh photo file path and gives the camera an output URI from the authority
     * packageName + ".provider", so the manifest provider must use that authority. Returns the
     * path right after launching, before any capture finishes.
     */
    private String selectCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String photoPath = FileUtil.newPhotoFilePath(getContext());
        File f = new File(photoPath);
        i.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".provider",
                        f));
        Navigation.
                navigationOpenForResult(getContext(), i, 1001);
        return f.getAbsolutePath();
    }

    /**
     * Limits the selector to one image with cropping, under request code 1002. paths is the
     * preselected list, and null is replaced by an empty list.
     */
    private void selectPick(ArrayList<String> paths) {
        if (paths == null) {
            paths = new ArrayList<>();
        }
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader()).crop().
                mutiSelectMaxSize(1).pathList(paths).
                requestCode(1002).build();
        ImageSelector.open(getContext(), imageConfig);
    }

    public UploadPhotoView(Context context) {
        super(context);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Records the file in the file field and loads it into the view, passing R.color.white to the
     * loader.
     */
    public void setImage(String path, ImageView imageView) {
        file = new File(path);
        ImageLoader.loadImage(imageView, file, R.color.white);
    }
    /**
     * Same as the ImageView overload, for a RoundedImageView.
     */
    public void setImage(String path, RoundedImageView imageView) {
        file = new File(path);
        ImageLoader.loadImage(imageView, file, R.color.white);
    }

    /**
     * Gives rootView 16dp left and right margins, converted to pixels for the screen, and zero top
     * and bottom margins.
     */
    public void setMargin() {
        ViewUtil.setMargins(rootView, ScreenUtils.dp2px(getContext(), 16), 0, ScreenUtils.dp2px(getContext(), 16), 0);
    }
}
