/*
 * Shows the details of one vehicle, fetched by the id passed through open. onCreateView reads the
 * id and closes the page if the id is empty; otherwise it binds the views and calls loadData. The
 * success callback stores the VehicleItem, and initViews then fills the title, price, main image,
 * one label/value row per attribute and one picture per gallery entry. The stored item also drives
 * onContactClick, which offers up to two contacts and dials the chosen number.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.utils.Utils;
import com.belrera.shipper.market.loader.MarketLoader;
import com.belrera.shipper.market.model.PicEntity;
import com.belrera.shipper.market.model.VehicleDetailData;
import com.belrera.shipper.market.model.VehicleItem;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ImageLoaderNew;
import com.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleDetailFragment extends PageFragment {
    /**
     * The id is stored under the "id" key, which onCreateView reads back.
     */
    public static void open(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Navigation.navigationOpen(context, VehicleDetailFragment.class, bundle);
    }

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.text_title)
    TextView titleView;
    @BindView(R.id.text_price)
    TextView priceView;
    @BindView(R.id.basic_layout)
    public ViewGroup mBasicLayout;
    @BindView(R.id.pic_layout)
    public ViewGroup mPicLayout;
    private Unbinder mUnbinder;
    private String mId;
    private VehicleItem mVehicleDetail;
    /**
     * Kept so createLabelValueView can inflate rows after onCreateView has returned.
     */
    private LayoutInflater mInflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        View content = inflater.inflate(R.layout.fragment_vehicle_detail, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("id");
        }
        // With no id, the page closes without binding views, so mUnbinder stays null and no
        // request is made.
        if (Utils.isEmpty(mId)) {
            finish();
            return content;
        }
        mUnbinder = ButterKnife.bind(this, content);

        loadData();

        return content;
    }

    /**
     * The request carries only the id. A failure leaves the views as inflated.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);

        MarketLoader.getInstance().vehicleDetail(map, new BaseLoader.Listener<VehicleDetailData>() {
            @Override
            public void onSuccess(VehicleDetailData listEntity) {
                // The views are nulled by unbind when the page is left before the response arrives.
                if (listEntity != null && listEntity.data != null && titleView != null) {
                    mVehicleDetail = listEntity.data;
                    initViews();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void initViews() {
        // Clicks and callbacks can arrive before the detail has loaded, so nothing is drawn until
        // it exists.
        if (mVehicleDetail == null) {
            return;
        }

        titleView.setText(mVehicleDetail.title);
        priceView.setText(mVehicleDetail.price + "万");
        if (mVehicleDetail.showPic != null) {
            // The full image URL is the configured base URL followed by the picture's path. The
            // last argument is the corner radius.
            ImageLoaderNew.loadRoundWithMax(imageView, ConstantUrl.IMG_URL() + mVehicleDetail.showPic.getUrl(), 8);
        }
        // Clearing first keeps a repeated initViews from duplicating rows. Rows appear in the
        // order they are added here.
        mBasicLayout.removeAllViews();
        mBasicLayout.addView(createLabelValueView("车辆类型",  mVehicleDetail.truckTypeCn, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("车型", mVehicleDetail.busTypeCn, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("排放标准", mVehicleDetail.carbonTypeCn, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("驱动",  mVehicleDetail.actuate, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("最大马力",  mVehicleDetail.maxPower, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("车长",  mVehicleDetail.length, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("总质量",  mVehicleDetail.weight, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("变速箱类型", mVehicleDetail.transType, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("品牌",  mVehicleDetail.brandTypeCn, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("发动机",  mVehicleDetail.engine, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("描述",  mVehicleDetail.desc, mBasicLayout));
        mPicLayout.removeAllViews();
        // The picture section is hidden when the gallery is empty, and one full-width image is
        // added per entry otherwise.
        if (Utils.isEmpty(mVehicleDetail.allPic)) {
            mPicLayout.setVisibility(View.GONE);
        } else {
            mPicLayout.setVisibility(View.VISIBLE);
            for (PicEntity picEntity: mVehicleDetail.allPic) {
                mPicLayout.addView(createImageView(picEntity, mPicLayout));
            }
        }
    }

    private View createImageView(PicEntity picEntity, ViewGroup viewGroup) {
        ImageView imageView = new ImageView(getContext());
        // Full width with adjustViewBounds lets each image's height follow its aspect ratio.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView.setAdjustViewBounds(true);
        ImageLoaderNew.loadRoundWithMax(imageView, ConstantUrl.IMG_URL() + picEntity.getUrl(), 8);
        return imageView;
    }

    private View createLabelValueView(String label, String value, ViewGroup viewGroup) {
        // Inflating with the parent but not attaching it gives the row the parent's layout params.
        // The caller then adds the row itself.
        View view = mInflater.inflate(R.layout.item_label_value, viewGroup, false);
        TextView labelText = (TextView) view.findViewById(R.id.tv_label);
        TextView valueText = (TextView) view.findViewById(R.id.tv_value);
        labelText.setText(label);

        valueText.setText(value);
        return view;
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.btn_contact)
    public void onContactClick() {
        if (mVehicleDetail == null) {
            return;
        }
        List<String> nameList = new ArrayList<>();
        List<String> phones = new ArrayList<>();
        // Only contacts with a non-empty phone are offered, so names and phones stay
        // index-aligned. For example, if phone 1 is empty and phone 2 is set, index 0 holds
        // contact 2 in both lists.
        if (Utils.isNotEmpty(mVehicleDetail.contactPhone1)) {
            nameList.add(mVehicleDetail.getContactName1());
            phones.add(mVehicleDetail.contactPhone1);
        }
        if (Utils.isNotEmpty(mVehicleDetail.contactPhone2)) {
            nameList.add(mVehicleDetail.getContactName2());
            phones.add(mVehicleDetail.contactPhone2);
        }
        // With no phone numbers at all, no menu is shown.
        if (nameList.size() == 0) {
            return;
        }
        TruckTypeWindow.init(getContext(), 7, nameList.toArray(new String[0]), (item, which) -> {
            // The menu returns the chosen row, whose number is at the same index.
            String phone = phones.get(which);
            if (Utils.isNotEmpty(phone)) {
                ScreenUtils.callPhone(getContext(), phone);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are not bound when the page was closed for a missing id
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
