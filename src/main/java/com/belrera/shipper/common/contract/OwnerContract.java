/*
 * Pairs a presenter and a view for the driver details flow: the view calls the presenter, and the
 * presenter reports back through the view's callbacks. Upload results arrive in uploadSuccess, a
 * new driver's submission ends in setData, and a resubmission ends in finishPage.
 */
package com.belrera.shipper.common.contract;

import com.bean.UserInfo;
import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.TypeBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 司机实名信息提交：上传证件照片，再提交资料
 */
public interface OwnerContract {

    interface Presenter extends BasePresenter {
        /**
         * 上传一张照片，成功后 View.uploadSuccess
         */
        void uploadPic(File file);

        /**
         * 新注册司机提交资料，成功后登录并 View.setData
         */
        void ownerDriver(HashMap<String, String> params);

        /**
         * 已登录用户重新提交资料，成功后 View.finishPage
         */
        void ownerAgain(HashMap<String, String> params);
    }

    interface View extends BaseView<Presenter> {
        void uploadSuccess(UploadPicBean data);

        void uploadTruckSuccess();

        void truckTypeRs(TypeBean bean, List<ProvinceModel> data, int which);

        void setData(UserInfo data);

        void finishPage();

        /**
         * Receives a URL for the view to open.
         */
        void openBestsign(String url);
    }
}
