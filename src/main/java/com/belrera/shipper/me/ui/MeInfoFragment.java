/*
 * Shows the signed-in user's profile page and handles its actions: changing the avatar, opening
 * the password screens, toggling voice, logging out and deleting the account. Name, phone and
 * avatar are read from AccountManager when the views are set up, and the voice switch reads and
 * writes a boolean through SPUtil. Taps arrive in onViewClicked from the view binding. An avatar
 * change goes through a permission check, a two-choice popup, then the camera or an image
 * selector, and returns through onActivityResult with request code 1001 or 1002. setImage then
 * uploads the file, and mPhotoStr carries the path across that round trip.
 */
package com.belrera.shipper.me.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.UserInfo;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.google.gson.JsonObject;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.ExitAppEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.ui.switchbutton.SwitchButton;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.me.bean.AvatarBean;
import com.belrera.shipper.me.ui.okhttp.OkhttpUtils;
import com.belrera.shipper.me.ui.okhttp.RequestListerner;
import com.utils.FileUtil;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Response;

public class MeInfoFragment extends BaseCommonWhiteBackFragment {

    /**
     * These five view fields are assigned by MeInfoFragment_ViewBinding and set back to null on
     * unbind, so they are only usable between those two points.
     */
    ImageView mPhoto;
    TextView name;
    TextView phone;
    SwitchButton switchButton;
    RelativeLayout payPasswordParent;
    /**
     * Absolute path of the photo to upload: the camera target file for request 1001, or the picked
     * file for 1002.
     */
    private String mPhotoStr;

    public MeInfoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending camera path when the fragment is recreated while the camera app
            // is in front; without it, the 1001 result would upload a null path.
            mPhotoStr = savedInstanceState.getString("mPhotoStr");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoStr", mPhotoStr);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_me_info;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_8);
        name.setText(AccountManager.getInstance().getName());
        phone.setText(AccountManager.getInstance().getMobile());
        // The stored photo value is appended to the image base URL, so a stored value like
        // "a/b.jpg" loads from IMG_URL() followed by "a/b.jpg".
        String url = new StringBuffer(ConstantUrl.IMG_URL()).append(AccountManager.getInstance().getPhoto()).toString();
        ImageLoader.loadCircleCropImage(mPhoto, url, R.drawable.default_user_icon);
        // The pay-password row is hidden, so its click case in onViewClicked cannot be reached
        // from a tap.
        payPasswordParent.setVisibility(View.GONE);
        // Voice defaults to on when the key has never been written. Each toggle is written back at
        // once under the same file and key.
        boolean isOpenVoice = SPUtil.getBoolean("belrera_app", "isOpenVoice", true);
        switchButton.setChecked(isOpenVoice);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                SPUtil.putBoolean("belrera_app", "isOpenVoice", isChecked);
            }
        });
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Single entry point for every bound click. Quick repeat taps are dropped by
     * ViewUtil.isFastDoubleClick before the switch on the view id.
     */
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.pay_password_parent:
                EditPasswordFragment.open(getContext(), 1);
                break;
            case R.id.photo_parent:
                // Asks for camera and storage access with a rationale text about uploading an
                // avatar, and hands over a callback that opens the photo chooser.
                PermissionHelper.checkPermission(getActivity(),
                        "相机权限用于：选取头像进行上传",
                        v -> {
                            pickupPhoto();
                        },
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.password_parent:
                RenewPasswordFragment.open(getContext());
                break;
            case R.id.login_out:
                exitApp();
                break;
            case R.id.delete_account_btn:
                // With no break here, control falls into the empty default case, which only
                // breaks.
                showAccountDeleteConfirmDialog();
            default:

                break;
        }
    }

    /**
     * Shows a popup with two entries. The first takes a photo and keeps the returned path in
     * mPhotoStr. The second opens the album picker with no preselected paths.
     */
    private void pickupPhoto() {
        MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", getContext().getString(R.string.take_photo));
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        mPhotoStr = selectCamera();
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
                        selectPick(null);
                    }

                }
        }).show();
    }

    /**
     * Logs out first, then posts ExitAppEvent on the event bus, then closes this screen.
     */
    private void exitApp() {
        CommonLoader.getInstance().logout();
        EventBus.get().post(new ExitAppEvent());
        finish();
    }

    /**
     * 是否删除账号
     */
    private void showAccountDeleteConfirmDialog() {
        final AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setTitle("确定要注销该账号？")
                .setMessage("注销以后，账号无法恢复")
                .setPositiveButton("确认注销", (di, i) -> {
                        confirmDeleteAccount();
                        di.dismiss();
                })
                .setNegativeButton("取消", (di, i) -> di.dismiss())
                .setCancelable(true)
                .show();
    }

    /**
     * Sends the delete request. A null result or a failure shows an error toast. A code of 0 means
     * deletion succeeded and runs the same exit path as logout. Any other code shows the server's
     * message field.
     */
    private void confirmDeleteAccount() {
        CommonLoader.getInstance().deleteAccount(new BaseLoader.Listener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject pResult) {
                if (pResult == null) {
                    showToast("注销失败，请联系管理员");
                    return;
                }

                if (pResult.get("code").getAsInt() == 0) {
                    // 注销成功则需要退出系统
                    exitApp();
                } else {
                    showToast(pResult.get("message").getAsString());
                }
            }

            @Override
            public void onFailure(int pErrorType) {
                showToast("注销失败，请重试" );
            }
        });
    }

    private void doBestSign() {
        FormBody.Builder builder = new FormBody.Builder()
                .add("clientId", "YOUR_CLIENT_ID")
                .add("clientSecret", "YOUR_CLIENT_SECRET");
        FormBody body = builder.build();
        OkhttpUtils okhttpUtils = new OkhttpUtils();
        okhttpUtils.doPost(body, "api/oa2/client-credentials/token", new RequestListerner() {
            @Override
            public void onHttpRequestSuccess(String o, Response response) {
                super.onHttpRequestSuccess(o, response);
            }

            @Override
            public void onHttpRequestFailed(String o, Response response) {
                super.onHttpRequestFailed(o, response);
            }

            @Override
            public void onHttpRequestComplete(String o, Response response) {
                super.onHttpRequestComplete(o, response);
            }
        });

    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled camera or picker leaves the avatar
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // The camera wrote into the file passed as EXTRA_OUTPUT, so the result intent
                    // holds no image and the saved mPhotoStr is used instead.
                    setImage(mPhotoStr, mPhoto);
                    break;
                case 1002:
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    // The selector is limited to one image, so only the first entry of
                    // select_result is taken.
                    mPhotoStr = paths.get(0);
                    setImage(mPhotoStr, mPhoto);
                    break;
            }
        }
    }

    /**
     * Returns the target file path, or null when external storage is not mounted. In that case no
     * camera is started and a toast is shown.
     */
    private String selectCamera() {
        String photoPath = null;
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(FileUtil.newPhotoFilePath(getContext()));
            photoPath = file.getAbsolutePath();
            //getUriForFile()其中第二个参数对应的是应用的包名加".provider"
            Uri item = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
            i.putExtra(MediaStore.EXTRA_OUTPUT, item);
            Navigation.navigationOpenForResult(getContext(), i, 1001);
        } else {
            showToast(getContext().getResources().getString(R.string.me_4));
        }
        return photoPath;
    }

    /**
     * A null list is replaced by an empty one, so the selector always receives a list of
     * preselected paths.
     */
    private void selectPick(ArrayList<String> path) {
        if (path == null) {
            path = new ArrayList<>();
        }

        // Request code 1002 ties the selector's result to the second case in onActivityResult. The
        // crop option and the single-image limit make that result one cropped path.
        ImageConfig imageConfig = new ImageConfig.Builder(
                new GlideLoader())
                .crop()
                .mutiSelectMaxSize(1)
                .pathList(path)
                .requestCode(1002)
                .build();
        ImageSelector.open(getContext(), imageConfig);
    }

    /**
     * Uploads the file as the new avatar. On success, it stores the returned URL, redraws the
     * circular image and shows the server message, then sends the whole profile again with the new
     * avatar_id. The upload's failure and the profile update's callbacks do nothing.
     */
    private void setImage(String path, final ImageView view) {
        File file= new File(path);
        CommonLoader.getInstance().putAvatar(file, new BaseLoader.Listener<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean pResult) {
                AccountManager.getInstance().setPhoto(pResult.data.picture.url);
                ImageLoader.loadCircleCropImage(view, ConstantUrl.IMG_URL() + pResult.data.picture.url, R.drawable.default_user_icon);
                showToast(pResult.message);

                // 修改用户信息
                HashMap<String, String> map = new HashMap<>();

                map.put("name", AccountManager.getInstance().getName());
                map.put("mobile", AccountManager.getInstance().getMobile());
                map.put("id_number", AccountManager.getInstance().getUserInfo().data.user.id_number);
                map.put("pic_card_id1", AccountManager.getInstance().getUserInfo().data.user.pic_card_id1 + "");
                map.put("pic_card_id2", AccountManager.getInstance().getUserInfo().data.user.pic_card_id2 + "");
                map.put("id", AccountManager.getInstance().getUserInfo().data.user.id + "");
                map.put("avatar_id", pResult.data.picture.id + "");
                map.put("memo", AccountManager.getInstance().getUserInfo().data.user.memo);
                // The driver licence id is sent only when the licence picture field is non-empty,
                // so profiles without one omit that key.
                if (!TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().data.user.pic_driver_license)) {
                    map.put("pic_driver_license", AccountManager.getInstance().getUserInfo().data.user.pic_driver_license_id + "");
                }
                CommonLoader.getInstance().owner(map, new BaseLoader.Listener<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo pResult) {

                    }

                    @Override
                    public void onFailure(int pErrorType) {

                    }
                });
            }

            @Override
            public void onFailure(int pErrorType) {
            }
        });
    }

}
