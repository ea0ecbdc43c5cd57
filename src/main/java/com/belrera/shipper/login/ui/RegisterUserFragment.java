/*
 * Collects a driver's identity and licence details in one of two modes. When a phone number is
 * passed in, it is a new registration; when none is passed, it resubmits verification for the
 * logged-in account and prefills from it. Photo picks return through onActivityResult, where the
 * ID-card front and licence images are sent for OCR and any recognised fields are written into the
 * form. On submit the form is checked, then the photos are uploaded one after another, each
 * uploadSuccess call starting the next. After the last upload, the picture ids and form text go
 * through queryData to ownerDriver or ownerAgain. The index field, set by DiffViewEvent, must be
 * set before a picker result arrives so the result reaches the right photo view.
 */
package com.belrera.shipper.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.UserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.bean.DrivingLicenseOcr;
import com.belrera.shipper.common.bean.DrivingLicenseOrcResult;
import com.belrera.shipper.common.bean.IdCardHome;
import com.belrera.shipper.common.bean.IdCardHomeOrcResult;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.contract.OwnerContract;
import com.belrera.shipper.common.event.DictEvent;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.presenter.OwnerPresenter;
import com.belrera.shipper.common.ui.DictFragment;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.bean.DriverData;
import com.belrera.shipper.me.bean.MyDriverInfo;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ImageLoader;
import com.utils.TaskEngine;
import com.utils.ValidatorUtil;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import butterknife.BindView;
import butterknife.OnClick;
import com.squareup.otto.Subscribe;

/**
 * Implements the OwnerContract.View callbacks for OwnerPresenter; uploadTruckSuccess, truckTypeRs
 * and requestDatas have empty bodies here.
 */
public class RegisterUserFragment extends BaseCommonFragment<OwnerContract.Presenter> implements OwnerContract.View {
    @BindView(R.id.name_edit)
    MyEditText nameEdit;
    @BindView(R.id.card_edit)
    MyEditText cardEdit;
    @BindView(R.id.title_f_view)
    TextView titleFView;
    @BindView(R.id.zheng_view)
    UploadPhotoView zhengView;
    @BindView(R.id.fan_view)
    UploadPhotoView fanView;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.hint)
    TextView mhint;
    @BindView(R.id.password_edit)
    MyEditText passwordEdit;
    @BindView(R.id.hint_text_view)
    LinearLayout hint_text_view;
    @BindView(R.id.vehicle_class_edit)
    MyEditText vehicleClassEdit;
    @BindView(R.id.issuing_organizations_edit)
    MyEditText issuingOrganizationsEdit;
    @BindView(R.id.valid_period_from)
    MyEditText validPeriodFrom;
    @BindView(R.id.valid_period_to)
    MyEditText validPeriodTo;

    @BindView(R.id.qualification_certificate_edit)
    MyEditText qualificationCertificateEdit;
    @BindView(R.id.driving_license_view)
    UploadPhotoView drivingLicenseView;
    @BindView(R.id.driver_group)
    ViewGroup driverGroupView;

    /**
     * Empty or null means resubmission mode: the button text changes, the password field is
     * hidden, stored data is prefilled and queryData sends the account id instead of a password.
     */
    private String phone;
    /**
     * index picks the photo view for onActivityResult (0 front, 1 back, anything else licence);
     * count is the position in the upload chain driven by uploadSuccess.
     */
    private int index, count;
    /**
     * Server picture ids of the ID-card front and back, filled by uploadSuccess and sent as
     * pic_card_id1 and pic_card_id2.
     */
    private int firstPicId, secondPicId;
    /**
     * Picture id of the licence photo, sent as pic_driver_license; it keeps its starting value 0
     * when no licence upload has completed, so "0" is sent then.
     */
    private int threeId;

    /**
     * The phone is stored under the "phone" key, which getIntentParams reads back.
     */
    public static void open(Context context, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        Navigation.navigationOpen(context, RegisterUserFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // With no arguments phone stays null, and with no key it becomes ""; TextUtils.isEmpty
        // treats both as resubmission mode.
        if (getArguments() != null) {
            phone = getArguments().getString("phone", "");
        }
    }

    @Override
    protected OwnerContract.Presenter getPresenter() {
        return new OwnerPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragmen_register_usert;
    }

    @Override
    protected void initGlobalViews() {
        // Needed for onDictEvent and onDiffViewEvent to be delivered; it is undone in onDestroy.
        EventBus.get().register(this);
        // The keyboard is requested again 200 ms later on TaskEngine, in addition to the immediate
        // showSoftInput call below.
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(nameEdit.editText);
            }
        }, 200);
        nameEdit.showSoftInput();
        nameEdit.setTitle("您的姓名");
        cardEdit.setTitle("您的身份证号");
        passwordEdit.setTitle("设定密码");
        passwordEdit.setTextHint("不少于 6 位字符");
        zhengView.setTitleText("上传身份证正面");
        fanView.setTitleText("上传身份证反面");
        drivingLicenseView.setTitleText("上传驾照照片");
        zhengView.setRightDrawable(R.mipmap.ic_card_z_icon);
        fanView.setRightDrawable(R.mipmap.ic_card_f_icon);
        drivingLicenseView.setRightDrawable(R.mipmap.jiashizheng_icon);
        titleFView.setText("请填写真实的个人信息，这将被用于管理员对您司机身份的有效认证");
        nameEdit.editText.setMaxLines(10);
        cardEdit.editText.setMaxLines(18);
        passwordEdit.editText.setMaxLines(18);
        passwordEdit.setTextHintColorRes(R.color.c_a8adb3);
        // Resubmission mode prefills the name and ID number from AccountManager and loads any
        // stored photos.
        if (TextUtils.isEmpty(phone)) {
            mBtn.setText("重新提交认证");
            ViewUtil.updateViewVisibility(hint_text_view, false);
            nameEdit.setContent(AccountManager.getInstance().getName());
            cardEdit.setContent(AccountManager.getInstance().getIdNumber());
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().data.user.pic_card1)) {
                // The stored picture value is appended to ConstantUrl.IMG_URL() to form the image
                // URL.
                String url = ConstantUrl.IMG_URL() + AccountManager.getInstance().getUserInfo().data.user.pic_card1;
                ImageLoader.loadImage(zhengView.mPhoto, url, 0);
                // The preview is shown by ImageLoader, while this worker task downloads the same
                // URL to a File through Glide. Setting zhengView.file lets the submit checks pass
                // without picking the photo again. future.get() blocks the worker; on failure only
                // a stack trace is printed and file is not set here.
                TaskEngine.getInstance().execute(() -> {
                    try {
                        FutureTarget<File> future = Glide.with(getContext()).asFile().load(url).submit();
                        zhengView.file = future.get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                });
            }
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().data.user.pic_card2)) {
                String url = ConstantUrl.IMG_URL() + AccountManager.getInstance().getUserInfo().data.user.pic_card2;
                ImageLoader.loadImage(fanView.mPhoto, url, 0);
                // Same download-to-file step for the back photo, so fanView.file can satisfy its
                // submit check and be uploaded.
                TaskEngine.getInstance().execute(() -> {
                    try {
                        FutureTarget<File> future = Glide.with(getContext()).asFile().load(url).submit();
                        fanView.file = future.get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                });
            }
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().data.user.pic_driver_license)) {
                String url = ConstantUrl.IMG_URL() + AccountManager.getInstance().getUserInfo().data.user.pic_driver_license;
                ImageLoader.loadImage(drivingLicenseView.mPhoto, url, 0);
                // Same download-to-file step for the licence photo; a non-null
                // drivingLicenseView.file later sends uploadSuccess down the three-upload branch.
                TaskEngine.getInstance().execute(() -> {
                    try {
                        FutureTarget<File> future = Glide.with(getContext()).asFile().load(url).submit();
                        drivingLicenseView.file = future.get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                });
            }
        }
        // The password field is shown only for a new registration, which is also the only mode
        // whose submit check requires it.
        ViewUtil.updateViewVisibility(passwordEdit, !TextUtils.isEmpty(phone));
        mBtn.setBackgroundResource(R.drawable.shape_radius_yellow_6dp);
        mhint.setTextColor(getContext().getResources().getColor(R.color.c_ffac1c));

        // The licence photo and driver group are forced visible, so the licence checks in
        // onViewClicked apply in both modes.
        ViewUtil.updateViewVisibility(drivingLicenseView, true);
        driverGroupView.setVisibility(View.VISIBLE);
        initDriverViews();
    }

    /**
     * Dismisses the loading dialog opened on submit, opens HomeActivity and closes this page.
     */
    @Override
    public void setData(UserInfo data) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        finish();
    }

    private void initDriverViews() {
        // The chosen item comes back as a DictEvent whose key is "vehicle_class" and is handled in
        // onDictEvent.
        vehicleClassEdit.setOnClickListener(v -> {
            DictFragment.open(getContext(), "vehicle_class", "请选择准驾车型");
        });

        validPeriodFrom.setOnClickListener(v -> {
            UIUtils.hideSoftKeyboard(getContext(), v);
            // The picked date is cut by getDateStr to its first 10 characters before it is shown.
            DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
                @Override
                public void onSelect(String date) {
                    validPeriodFrom.setContent(getDateStr(date));
                }

                @Override
                public void onCancel() {
                }
            });
        });

        validPeriodTo.setOnClickListener(v -> {
            UIUtils.hideSoftKeyboard(getContext(), v);
            DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
                @Override
                public void onSelect(String date) {
                    validPeriodTo.setContent(getDateStr(date));
                }

                @Override
                public void onCancel() {
                }
            });
        });

        // Existing driver data is requested only when a user id is known. A failure shows the
        // numeric code through showToast, which also resets count and dismisses loading.
        Integer userId = AccountManager.getInstance().getUserId();
        if (userId != null) {
            CommonLoader.getInstance().myDriverInfo(String.valueOf(userId),
                    new BaseLoader.Listener<MyDriverInfo>() {
                        @Override
                        public void onSuccess(MyDriverInfo data) {
                            updateDriverViews(data);
                        }

                        @Override
                        public void onFailure(int code) {
                            showToast(String.valueOf(code));
                        }
                    });
        }
    }

    /**
     * The whole response chain down to data.data.me is checked before any field is set. A late
     * response overwrites whatever OCR or the user has already entered.
     */
    private void updateDriverViews(MyDriverInfo data) {
        if (data != null
                && (data.data != null)
                && data.data.me != null) {
            DriverData.DriverBean driver = data.data.me.driver;
            vehicleClassEdit.setContent(driver.vehicle_class);
            issuingOrganizationsEdit.setContent(driver.issuing_organizations);
            validPeriodFrom.setContent(driver.valid_period_from);
            validPeriodTo.setContent(driver.valid_period_to);
            qualificationCertificateEdit.setContent(driver.qualification_certificate);
        }
    }

    @Subscribe
    public void onDictEvent(DictEvent event) {
        // Events with any other key are ignored, because DictFragment may be used for other
        // dictionaries.
        if ("vehicle_class".equals(event.key)) {
            vehicleClassEdit.setContent(event.dictItem.label);
        }

    }

    /**
     * Keeps the first 10 characters when there are at least 10; a 19-character value keeps
     * characters 0 to 9. Null, empty or shorter strings are returned unchanged.
     */
    private String getDateStr(String dateStr) {
        return !TextUtils.isEmpty(dateStr)
                && (dateStr.length() >= 10) ? dateStr.substring(0, 10) : dateStr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored and leave the views as they were.
        if (resultCode == Activity.RESULT_OK) {
            // Code 1002 carries the chosen paths in the "select_result" list, and only the first
            // entry is used. OCR is given the view's file field, not the path just stored in
            // mPhotoStr.
            if (requestCode == 1002) {
                if (index == 0) {
                    ArrayList<String> mPhotoStrList = data.getStringArrayListExtra("select_result");
                    zhengView.mPhotoStr = mPhotoStrList.get(0);
                    zhengView.setImage(zhengView.mPhotoStr, zhengView.mPhoto);
                    ocrIdCardHome(zhengView.file);
                } else if (index == 1) {
                    ArrayList<String> mPhotoStrList = data.getStringArrayListExtra("select_result");
                    fanView.mPhotoStr = mPhotoStrList.get(0);
                    fanView.setImage(fanView.mPhotoStr, fanView.mPhoto);
                } else {
                    ArrayList<String> mPhotoStrList = data.getStringArrayListExtra("select_result");
                    drivingLicenseView.mPhotoStr = mPhotoStrList.get(0);
                    drivingLicenseView.setImage(drivingLicenseView.mPhotoStr, drivingLicenseView.mPhoto);
                    ocrDrivingLicense(drivingLicenseView.file);
                }
            } else if (requestCode == 1001) {
                if (index == 0) {
                    zhengView.setImage(zhengView.mPhotoStr, zhengView.mPhoto);
                    ocrIdCardHome(zhengView.file);
                } else if (index == 1) {
                    fanView.setImage(fanView.mPhotoStr, fanView.mPhoto);
                } else {
                    drivingLicenseView.setImage(drivingLicenseView.mPhotoStr, drivingLicenseView.mPhoto);
                    ocrDrivingLicense(drivingLicenseView.file);
                }
            }
        }
    }

    /**
     * Shows loading and sends the image for ID-card OCR. On success it fills the name and ID
     * number, and copies the ID number into the qualification certificate field as well. Each
     * failed stage shows a toast and stops; onFailure only closes the dialog.
     */
    private void ocrIdCardHome(File image) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().ocrIdCardHome(image, new BaseLoader.Listener<IdCardHomeOrcResult>() {
            @Override
            public void onSuccess(IdCardHomeOrcResult data) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // The overridden showToast also resets count and closes the loading dialog.
                if (!data.isSuccessful()) {
                    showToast(data.message);
                    return;
                }
                if (!(data.data != null && data.data.ocr_result != null)) {
                    showToast("自动识别失败，请参照身份证手动填写");
                    return;
                }
                IdCardHome idCardHome = data.data.ocr_result.data;
                if (idCardHome == null) {
                    showToast("自动识别失败，请参照身份证手动填写");
                    return;
                }

                // Each recognised field is applied only when present, so a partial result leaves
                // the other fields as they were.
                if (idCardHome.name != null) {
                    nameEdit.setContent(idCardHome.name.val);
                }
                if (idCardHome.id != null) {
                    cardEdit.setContent(idCardHome.id.val);
                    qualificationCertificateEdit.setContent(idCardHome.id.val);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * Same flow for the licence. check_expire fills validPeriodTo and issue_date fills
     * validPeriodFrom; these values are not trimmed by getDateStr.
     */
    private void ocrDrivingLicense(File image) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().ocrDrivingLicense(image, new BaseLoader.Listener<DrivingLicenseOrcResult>() {
            @Override
            public void onSuccess(DrivingLicenseOrcResult data) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                if (!data.isSuccessful()) {
                    showToast(data.message);
                    return;
                }
                if (!(data.data != null && data.data.ocr_result != null)) {
                    showToast("自动识别失败，请参照身份证手动填写");
                    return;
                }
                DrivingLicenseOcr drivingLicense = data.data.ocr_result.data;
                if (drivingLicense == null) {
                    showToast("自动识别失败，请参照身份证手动填写");
                    return;
                }

                // Recognised values are written only when present, leaving the other fields as the
                // user or updateDriverViews left them.
                if (drivingLicense.vehicle_class != null) {
                    vehicleClassEdit.setContent(drivingLicense.vehicle_class.val);
                }

                if (drivingLicense.issuing_organizations != null) {
                    issuingOrganizationsEdit.setContent(drivingLicense.issuing_organizations.val);
                }
                if (drivingLicense.check_expire != null) {
                    validPeriodTo.setContent(drivingLicense.check_expire.val);
                }
                if (drivingLicense.issue_date != null) {
                    validPeriodFrom.setContent(drivingLicense.issue_date.val);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    @OnClick({R.id.btn, R.id.hint})
    public void onViewClicked(View view) {
        // Repeated taps within ViewUtil's double-click window are dropped.
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.btn:
                // Checks run in order, and the first failure shows a toast and returns. Name,
                // password and the two ID photos are checked only while visible; the ID number is
                // always checked with ValidatorUtil.isIDCard.
                if (nameEdit.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(nameEdit.getText())) {
                    showToast("请输入您的姓名~");
                    return;
                }

                if (!ValidatorUtil.isIDCard(cardEdit.getText())) {
                    showToast("请输入正确的身份证号~");
                    return;
                }

                if (passwordEdit.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(passwordEdit.getText())) {
                    showToast("请设定密码~");
                    return;
                }

                if (zhengView.getVisibility() == View.VISIBLE
                        && zhengView.file == null) {
                    showToast("请选择身份证正面照片~");
                    return;
                }

                if (fanView.getVisibility() == View.VISIBLE
                        && fanView.file == null) {
                    showToast("请选择身份证反面照片~");
                    return;
                }

                if (TextUtils.isEmpty(vehicleClassEdit.getText())) {
                    showToast("请选择准驾车型");
                    return;
                }

                if (TextUtils.isEmpty(issuingOrganizationsEdit.getText())) {
                    showToast("请输入驾驶证发证机关");
                    return;
                }

                if (TextUtils.isEmpty(validPeriodFrom.getText()) ||
                        TextUtils.isEmpty(validPeriodTo.getText())) {
                    showToast("请选择驾驶证有效期");
                    return;
                }

                if (TextUtils.isEmpty(qualificationCertificateEdit.getText())) {
                    showToast("请输入从业资格证号");
                    return;
                }

                // The licence file is required here because the view was made visible in
                // initGlobalViews.
                if (drivingLicenseView.getVisibility() == View.VISIBLE
                        && drivingLicenseView.file == null) {
                    showToast("请选择驾照照片~");
                    return;
                }

                // Only the front photo is uploaded here; uploadSuccess chains the remaining
                // uploads and the final request.
                PromptManager.getIMPL().showLoading(getContext());
                mPresenter.uploadPic(zhengView.file);
                break;
            case R.id.hint:
                // Opens a web page with an empty URL, titled by the login_9 string resource.
                WebPageFragment.open(getContext(), "", getContext().getResources().getString(R.string.login_9));
                break;
        }
    }

    /**
     * Builds the request body from the arguments and also reads the licence fields straight from
     * their views. In registration mode the account, captcha, password_confirmation and roleId
     * arguments become avatar_id, memo, owner_company_id and id; every caller here passes "" for
     * those four.
     */
    public HashMap<String, String> queryData(String name, String phone, String idNumber, String password,
                                             String picCardId1, String picCardId2, String account, String captcha,
                                             String password_confirmation, String roleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("id_number", idNumber);
        // The mode is decided by the field this.phone, not by the phone parameter.
        if (TextUtils.isEmpty(this.phone)) {
            // Resubmission identifies the user by the stored account id and mobile, so no password
            // is sent.
            params.put("id", "" + AccountManager.getInstance().getUserInfo().data.user.id);
            params.put("mobile", AccountManager.getInstance().getMobile());
        } else {
            params.put("password", password);
            params.put("avatar_id", account);
            params.put("memo", captcha);
            params.put("owner_company_id", password_confirmation);
            params.put("mobile", phone);
            params.put("id", roleId);
        }
        params.put("token", AccountManager.getInstance().getToken());
        params.put("pic_card_id1", picCardId1);
        params.put("pic_card_id2", picCardId2);
        // put 驾驶证相关参数
        params.put("vehicle_class", vehicleClassEdit.getText());
        params.put("issuing_organizations", issuingOrganizationsEdit.getText());
        params.put("valid_period_from", validPeriodFrom.getText());
        params.put("valid_period_to", validPeriodTo.getText());
        params.put("qualification_certificate", qualificationCertificateEdit.getText());
        // threeId is sent as text, for example 42 becomes "42", and "0" when no licence was
        // uploaded.
        params.put("pic_driver_license", String.valueOf(threeId));

        return params;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initGlobalViews so a destroyed fragment gets no more
        // events.
        EventBus.get().unregister(this);
    }

    public void onBackClick() {
        finish();
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        this.index = event.index;
    }

    /**
     * The branch is chosen by drivingLicenseView.file on each call. With a licence: count 0 stores
     * the front id and uploads the back; count 1 stores the back id and uploads the licence; count
     * 2 stores threeId, sets count to 0 and submits. The increment below then leaves count at 1.
     * Without a licence, count 1 submits after two uploads.
     */
    @Override
    public void uploadSuccess(UploadPicBean data) {
        if (count < 3) {
            if (drivingLicenseView.file == null) {
                if (count == 0) {
                    firstPicId = data.data.picture.id;
                    mPresenter.uploadPic(fanView.file);
                } else {
                    count = 0;
                    secondPicId = data.data.picture.id;
                    // This two-upload path calls ownerDriver whatever the mode, unlike the licence
                    // path below, which picks ownerAgain when phone is empty.
                    mPresenter.ownerDriver(queryData(nameEdit.editText.getText().toString(),
                            phone, cardEdit.editText.getText().toString(),
                            passwordEdit.editText.getText().toString(), firstPicId + "", secondPicId + "", "", "", "", ""));
                }
            } else {//上传驾照
                if (count == 0) {
                    firstPicId = data.data.picture.id;
                    mPresenter.uploadPic(fanView.file);
                } else if (count == 1) {
                    secondPicId = data.data.picture.id;
                    mPresenter.uploadPic(drivingLicenseView.file);
                } else {
                    count = 0;
                    threeId = data.data.picture.id;
                    // An empty phone means resubmission, so the request goes to ownerAgain instead
                    // of ownerDriver.
                    if (TextUtils.isEmpty(phone)) {
                        mPresenter.ownerAgain(queryData(nameEdit.editText.getText().toString(),
                                phone, cardEdit.editText.getText().toString(),
                                passwordEdit.editText.getText().toString(), firstPicId + "", secondPicId + "", "", "", "", ""));
                    } else {
                        mPresenter.ownerDriver(queryData(nameEdit.editText.getText().toString(),
                                phone, cardEdit.editText.getText().toString(),
                                passwordEdit.editText.getText().toString(), firstPicId + "", secondPicId + "", "", "", "", ""));
                    }
                }
            }
            count++;
        } else {
            count = 0;
        }
    }

    @Override
    public void uploadTruckSuccess() {

    }

    @Override
    public void truckTypeRs(TypeBean bean, List<ProvinceModel> data, int which) {

    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * Every toast also resets count to 0 and dismisses loading, so the next submit restarts the
     * upload chain at the front photo.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        count = 0;
        dissmissLoading();
    }

    /**
     * Opens the given URL in a web page and closes this one.
     */
    @Override
    public void openBestsign(String url) {
        WebPageFragment.open(getContext(), url, "");
        finish();
    }

    @Override
    protected void requestDatas() {

    }
}
