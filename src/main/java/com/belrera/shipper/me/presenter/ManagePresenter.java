/*
 * Drives the add-truck flow for the view. uploadPic stores the files, form params and existing
 * picture ids, and then upload handles one slot at a time through MeLoader.uploadPic, with each
 * success callback starting the next slot. addCarRq maps the collected ids into params and posts
 * them with MeLoader.truck. The counter i, the id list and the stored inputs are shared by these
 * callbacks, so uploadPic must run before upload, and stop clears them. Truck deactivation is
 * forwarded with its own result handling.
 */
package com.belrera.shipper.me.presenter;

import com.framework_library.FrameWorkApplication;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;
import com.belrera.shipper.me.contract.ManageContract;
import com.belrera.shipper.me.loader.MeLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManagePresenter implements ManageContract.Presenter {
    private ManageContract.View mView;
    private MeLoader mLoader;
    private List<File> mFile;
    private Map<Object, Object> params;
    private List<String> list;
    /**
     * Index of the slot being handled. It is reset to 0 after the truck request starts or an
     * upload fails, so the next run begins at the first file.
     */
    int i = 0;
    /**
     * Existing picture ids by slot, used when a slot has no new file.
     */
    private List<Integer> pidList;

    public ManagePresenter(ManageContract.View view) {
        mView = view;
        mLoader = new MeLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadPic(List<File> files, Map<Object, Object> mParams, List<Integer> ids) {
        mFile = files;
        params = mParams;
        pidList = ids;
        // A new list on each call, so ids from an earlier attempt are not carried over.
        list = new ArrayList<>();
        upload();
    }

    @Override
    public void stopCar(int truckId) {
        stopCarUpload(truckId);
    }

    public void stopCarUpload(int truckId) {
        // An id of 0 is refused with a toast and never reaches the loader.
        if (truckId == 0) {
            if (mView != null) {
                mView.showToast("车辆信息有误");
            }
            return;
        }
        mLoader.deActiveTruck(truckId, new BaseLoader.Listener<UnBindTruckBean>() {
            @Override
            public void onSuccess(UnBindTruckBean jsonObject) {
                // Every callback checks mView because stop may have nulled it before the reply
                // arrives.
                if (mView != null) {
                    if (jsonObject.code == 0) {
                        mView.stopCarRs(jsonObject);
                    } else {
                        mView.showToast(jsonObject.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    @Override
    public void stop() {
        i = 0;
        mLoader = null;
        mView = null;
        list = null;
        mFile = null;
        params = null;
    }

    public void upload() {
        // Each slot either uploads its file or, when the file is null, reuses pidList at the same
        // index. Example: files [f0, null, f2], pidList with 17 at index 1, and params with an
        // "id". f0 uploads and adds its id, slot 1 adds "17", and f2 uploads. i then reaches 3,
        // the list size, and addCarRq runs with three ids.
        if (mFile != null && mFile.get(i) != null) {
            mLoader.uploadPic(mFile.get(i), new BaseLoader.Listener<UploadPicBean>() {
                @Override
                public void onSuccess(UploadPicBean jsonObject) {
                    if (mView == null) {
                        return;
                    }
                    if (jsonObject != null && jsonObject.code == 0) {
                        i++;
                        // Ids are appended in slot order, which the positional mapping in addCarRq
                        // relies on.
                        list.add(String.valueOf(jsonObject.data.picture.id));
                        if (i < mFile.size()) {
                            upload();
                        } else {
                            addCarRq();
                            i = 0;
                        }
                    } else {
                        // A null reply or a non-zero code ends the chain here, and the ids already
                        // collected are not sent.
                        i = 0;
                        if (mView != null && jsonObject != null) {
                            mView.showToast(jsonObject.message);
                        }
                        PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
                    i = 0;
                }
            });
        } else {
            // 未选新图时沿用已有图片 id
            if (params.get("id") != null && pidList.get(i) != null) {
                list.add(String.valueOf(pidList.get(i)));
                i++;
                if (i < mFile.size()) {
                    upload();
                } else {

                    addCarRq();
                    i = 0;
                }
            } else {
                if (mView != null) {
                    mView.showToast("请填写完整资料");
                    PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
                }
            }
        }
    }

    public void addCarRq() {
        // Maps ids by position: index 0 to pic_license1, 1 to pic_license2 and 2 to pic_permit.
        // Entries past index 2 are ignored.
        for (int index = 0; index < list.size(); index++) {
            switch (index) {
                case 0:
                    params.put("pic_license1", list.get(index));
                    break;
                case 1:
                    params.put("pic_license2", list.get(index));
                    break;
                case 2:
                    params.put("pic_permit", list.get(index));
                    break;
            }
        }
        mLoader.truck(params, new BaseLoader.Listener<AddTruckBean>() {
            @Override
            public void onSuccess(AddTruckBean addTruckBean) {
                if (mView != null) {
                    // A zero code passes the result to addCarRs. Only the error paths dismiss the
                    // loading dialog here.
                    if (addTruckBean.code == 0) {
                        mView.addCarRs(addTruckBean);
                    } else {
                        mView.showToast(addTruckBean.message);
                        PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(FrameWorkApplication.getContext());
            }
        });
    }
}
