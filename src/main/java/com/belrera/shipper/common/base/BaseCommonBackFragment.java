/*
 * Base for page fragments that show a shared title bar and have a presenter and a photo picker.
 * onCreateView inflates a title frame, adds the subclass layout into it and binds views with
 * ButterKnife. It then calls getPresenter, initGlobalViews and requestDatas in that order.
 * onDestroyView undoes this by unbinding views, stopping the presenter and releasing drawables.
 * selectPhoto checks for permissions and then offers the camera or the album. Both choices end in
 * onActivityResult, which passes the file path to onPhotoSelected, and mPhotoPath carries the
 * camera's target path from launch to result.
 */
package com.belrera.shipper.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.common.widgets.CommonTitleLayout;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.utils.FileUtil;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseCommonBackFragment<O extends BasePresenter> extends PageFragment implements BaseView<O> {

    protected Unbinder mUnbinder;

    protected O mPresenter;

    /**
     * Root from fragment_title that also holds the subclass layout, set to null in onDestroyView.
     */
    protected ViewGroup parent;

    /**
     * Set when the camera is launched and when the album returns, and read again for the 1001
     * camera result.
     */
    private String mPhotoPath;

    /**
     * Bound from R.id.common_title in the title frame, so every subclass gets it.
     */
    public CommonTitleLayout mTitleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses read their arguments here, before any view exists.
        getIntentParams();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_title, container, false);
        parent = (ViewGroup) view;
        LayoutInflater newInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is true, so the subclass layout is placed inside the title frame under the
        // shared title bar.
        newInflater.inflate(getLayoutRes(), parent, true);
        // Binding runs on the combined tree, so mTitleView and the subclass's own fields are set
        // before the hooks below run.
        mUnbinder = ButterKnife.bind(this, parent);
        mPresenter = getPresenter();
        initGlobalViews();
        // requestDatas runs last, so data loading can rely on the views and the presenter being
        // ready.
        requestDatas();
        return parent;
    }

    protected void getIntentParams() {

    }

    /**
     * Needs mTitleView bound, so call it no earlier than initGlobalViews; the icon closes the
     * page.
     */
    public void setTitle() {
        mTitleView.setLeftIcon(R.mipmap.ic_back_black, v -> {
            finish();
        });
    }

    public View getRootView() {
        return parent;
    }

    protected abstract int getLayoutRes();

    protected abstract O getPresenter();

    protected abstract void initGlobalViews();

    protected abstract void requestDatas();

    @Override
    public void setPresenter(O presenter) {

    }

    @Override
    public void onDestroyView() {
        // Views are unbound first, then the presenter is stopped and dropped and the drawables
        // detached, so the fragment holds no reference to the destroyed views.
        BinderHelper.unbinder(mUnbinder);
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.stop();
            mPresenter = null;
        }
        if (parent != null) {
            ViewUtil.unbindDrawables(parent);
            parent = null;
        }
        if (mTitleView != null) {
            mTitleView.destroyResource();
        }
    }

    @Override
    public void showToast(String string) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(string)) {
            super.showToast(string);
        }
    }

    /**
     * 页面暂停时收起软键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        ViewUtil.hideSoftInput(getActivity());
    }

    public void selectPhoto() {
        // doSelectPhoto runs only after CAMERA and READ_EXTERNAL_STORAGE are granted; the string
        // is passed as the reason for the request.
        PermissionHelper.checkPermission(getContext(), "相机权限用于：选取照片进行上传", view -> {
            doSelectPhoto();
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 新开相机/相册选择界面
     */
    private void doSelectPhoto() {
        // Two-item menu, take a photo or pick from the album; each item's label comes from the
        // "name" entry of its Bundle.
        MoreFuncWindow.MoreFunc[] allFuncs = new MoreFuncWindow.MoreFunc[]{
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", getContext().getString(R.string.take_photo));
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        // The 1001 branch of onActivityResult reads the photo path from this field
                        // rather than from the result Intent.
                        mPhotoPath = selectCamera();
                    }
                },
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", getContext().getString(R.string.cancel_album));
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        // null makes selectPick start with an empty preselection.
                        selectPick(null);
                    }
                }
        };
        MoreFuncWindow.newInstance(getContext(), allFuncs).show();
    }

    private String selectCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight into this file, which is shared through a FileProvider whose
        // authority is the package name plus ".provider"; the plain path is returned to the
        // caller.
        File imageFile = new File(FileUtil.newPhotoFilePath(getContext()));
        String imagePath = imageFile.getAbsolutePath();
        Uri imageUri;
        imageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1001 marks a camera result in onActivityResult.
        Navigation.navigationOpenForResult(getContext(), intent, 1001);
        return imagePath;
    }

    private void selectPick(ArrayList<String> pathList) {
        if (pathList == null) {
            pathList = new ArrayList<>();
        }

        // Album picker with crop and at most one image, preselected from pathList; its result
        // arrives under request code 1002.
        ImageConfig config = new ImageConfig.Builder(new GlideLoader())
                .crop()
                .mutiSelectMaxSize(1)
                .pathList(pathList).requestCode(1002)
                .build();
        ImageSelector.open(getContext(), config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and mPhotoPath keeps its last value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    // Only the first entry of "select_result" is used, and a missing or empty list
                    // reports nothing.
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    if (result != null && result.size() > 0) {
                        mPhotoPath = result.get(0);
                        onPhotoSelected(mPhotoPath);
                    }
                    break;
                case 1001:
                    // The camera wrote to the path that was saved when selectCamera launched it.
                    onPhotoSelected(mPhotoPath);
                    break;
            }
        }
    }

    /**
     * Hook for subclasses that receives the path of the photo that was taken or picked.
     */
    protected void onPhotoSelected(String mPhotoPath) {

    }
}
