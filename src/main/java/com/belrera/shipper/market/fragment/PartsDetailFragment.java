/*
 * Shows the details of one auto part, loaded by the id passed through open, and lets the user call
 * one of its contact phones. onCreateView closes the page when the id is empty; otherwise it binds
 * the views and requests the detail from MarketLoader. The response is stored in mDetail.
 * initViews renders it into the fragment_vehicle_detail layout with the price hidden, and
 * onContactClick reads it to build the phone list. mUnbinder also shows whether views are bound:
 * it is null before binding, after an early finish and after onDestroyView.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.utils.Utils;
import com.belrera.shipper.market.loader.MarketLoader;
import com.belrera.shipper.market.model.PartsDetailData;
import com.belrera.shipper.market.model.PartsItem;
import com.belrera.shipper.market.model.PicEntity;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ImageLoaderNew;
import com.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartsDetailFragment extends PageFragment {

    ImageView imageView;

    TextView mTitleView;      //标题

    TextView titleView;   //配件标题

    ViewGroup priceGroup;

    public ViewGroup mBasicLayout;

    public ViewGroup mPicLayout;


    private PartsItem mDetail;
    private LayoutInflater mInflater;
    private String mId;
    private Unbinder mUnbinder;

    /**
     * The id is required, because an empty or missing one makes onCreateView close the page.
     */
    public static void open(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Navigation.navigationOpen(context, PartsDetailFragment.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // The inflater is kept because createLabelValueView inflates rows later, once the response
        // arrives.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_vehicle_detail, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("id");
        }
        // This path skips binding, so mUnbinder stays null and onDestroyView has to allow for
        // that.
        if (Utils.isEmpty(mId)) {
            finish();
            return layout;
        }
        mUnbinder = ButterKnife.bind(this, layout);
        loadData();
        return layout;
    }

    private void loadData() {
        Map<String, Object> param = new HashMap<>();
        // The request carries only the id as its parameter.
        param.put("id", mId);
        MarketLoader.getInstance().partsDetail(param, new BaseLoader.Listener<PartsDetailData>() {
            @Override
            public void onSuccess(PartsDetailData result) {
                // mUnbinder is null before binding and after onDestroyView, so a response that
                // arrives after the view is gone is dropped instead of writing to nulled fields.
                if (mUnbinder != null && result != null && result.data != null) {
                    mDetail = result.data;
                    initViews();
                }
            }

            @Override
            public void onFailure(int errCode) {

            }
        });
    }

    private void initViews() {
        if (mDetail == null) {
            return;
        }
        mTitleView.setText("配件详情");
        titleView.setText(mDetail.title);

        // This detail has no price, so the layout's price group is hidden.
        priceGroup.setVisibility(View.GONE);

        if (mDetail.showPic != null) {
            ImageLoaderNew.loadRoundWithMax(imageView, ConstantUrl.IMG_URL() + mDetail.showPic.getUrl(), 8);
        }
        // Rows are cleared first so that a repeated render does not duplicate them. Four
        // label/value rows follow in fixed order, and a null value leaves its row blank.
        mBasicLayout.removeAllViews();
        mBasicLayout.addView(createLabelValueView("品牌", mDetail.bransTypeCn, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("规格型号", mDetail.model, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("配件类型", mDetail.partTypeCn, mBasicLayout));
        mBasicLayout.addView(createLabelValueView("配件描述", mDetail.desc, mBasicLayout));

        //展示所有照片
        mPicLayout.removeAllViews();
        // With no pictures the container is hidden; otherwise each picture gets one image view, in
        // list order.
        if (Utils.isEmpty(mDetail.allPic)){
            mPicLayout.setVisibility(View.GONE);
        }else {
            mPicLayout.setVisibility(View.VISIBLE);
            for (PicEntity entity:mDetail.allPic){
                mPicLayout.addView(createImageView(entity,mPicLayout));
            }
        }

    }

    private View createImageView(PicEntity entity, ViewGroup container) {
        ImageView imageView = new ImageView(getContext());
        // The view is full width with wrap-content height, and adjustViewBounds lets the height
        // follow the image's aspect ratio.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        ImageLoaderNew.loadRoundWithMax(imageView, ConstantUrl.IMG_URL() + entity.getUrl(), 8);
        return imageView;
    }

    private View createLabelValueView(String label, String value, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the caller adds
        // the row.
        View layout = mInflater.inflate(R.layout.item_label_value, container, false);
        TextView tv_label = layout.findViewById(R.id.tv_label);
        TextView tv_value = layout.findViewById(R.id.tv_value);
        tv_label.setText(label);
        tv_value.setText(value);
        return layout;
    }

    public void onBackClick() {
        finish();
    }

    public void onContactClick() {
        if (mDetail == null) {
            return;
        }
        // Contact names serve as popup labels; phones holds the numbers in the same order.
        List<String> items = new ArrayList<>();
        List<String> phones = new ArrayList<>();
        if (Utils.isNotEmpty(mDetail.contactPhone1)) {
            String name = mDetail.getContactName1();
            items.add(name);
            phones.add(mDetail.contactPhone1);
        }
        if (Utils.isNotEmpty(mDetail.contactPhone2)) {
            String name = mDetail.getContactName2();
            items.add(name);
            phones.add(mDetail.contactPhone2);
        }
        // When neither phone is set, no popup opens.
        if (items.size() == 0) {
            return;
        }
        // The chosen row is mapped back to its phone before dialing; an empty phone dials
        // nothing.
        TruckTypeWindow.init(getContext(), 7, items.toArray(new String[]{}), (name, position) -> {
            String phone = phones.get(position);
            if (Utils.isNotEmpty(phone)) {
                ScreenUtils.callPhone(getContext(), phone);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // not bound when the fragment finished early for a missing id
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Clearing mUnbinder marks the view as gone for any pending loadData callback.
            mUnbinder = null;
        }
    }
}
