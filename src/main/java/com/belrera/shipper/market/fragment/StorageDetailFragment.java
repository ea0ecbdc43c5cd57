/*
 * Shows the detail of one storage listing chosen by id. onCreateView reads the id, loadData
 * fetches the listing, and initViews fills the title, price, cover image, label and value rows and
 * the picture list from the stored mDetail. mDetail is null until a successful reply, and both
 * initViews and onContactClick do nothing while it is null. The contact button builds a picker
 * from whichever of the two contact phones are set and dials the chosen one. When the id is
 * missing the page finishes at once and nothing is loaded.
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
import com.belrera.shipper.market.model.PicEntity;
import com.belrera.shipper.market.model.StorageDetailData;
import com.belrera.shipper.market.model.StorageItem;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ImageLoaderNew;
import com.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageDetailFragment extends PageFragment
{
    /**
     * The id is required; onCreateView finishes the page when it is empty.
     */
    public static void open(Context context, String id)
    {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Navigation.navigationOpen(context, StorageDetailFragment.class, bundle);
    }

    private Unbinder mUnbinder;
    /**
     * Kept so createLabelValueView can inflate rows when the reply arrives, after onCreateView has
     * returned.
     */
    private LayoutInflater mInflater;

    TextView mTitleView;
    TextView titleView;
    TextView priceView;
    ImageView imageView;
    public ViewGroup mBasicLayout;
    public ViewGroup mPicLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mInflater = inflater;

        ViewGroup viewGroup = (ViewGroup) inflater.inflate(
                R.layout.fragment_vehicle_detail,
                container,
                false);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mId = bundle.getString("id");
        }
        // Binding and loading are both skipped, so no request goes out without an id.
        if (Utils.isEmpty(mId))
        {
            finish();
            return viewGroup;
        }
        mUnbinder = ButterKnife.bind(this, viewGroup);
        loadData();
        return viewGroup;
    }

    /**
     * Set only from the arguments in onCreateView, and sent as "id" in the request.
     */
    private String mId;
    /**
     * Holds the last loaded listing; null until a reply with a body arrives.
     */
    private StorageItem mDetail;

    private void loadData()
    {
        Map<String, Object> param = new HashMap<>();
        param.put("id", mId);
        MarketLoader.getInstance().storageDetail(
                param,
                new BaseLoader.Listener<StorageDetailData>()
                {
                    @Override
                    public void onSuccess(StorageDetailData data)
                    {
                        // A reply without a body leaves mDetail unchanged and the page unfilled;
                        // failures are ignored the same way.
                        if (data == null || data.data == null)
                        {
                            return;
                        }
                        mDetail = data.data;
                        // The data is kept even when the view is already gone, but the views are
                        // filled only while the view exists.
                        if (getView() == null)
                        {
                            return;
                        }
                        initViews();
                    }

                    @Override
                    public void onFailure(int code)
                    {

                    }
                }
        );
    }

    private void initViews()
    {
        if (mDetail == null)
        {
            return;
        }
        mTitleView.setText("仓库详情");

        titleView.setText(mDetail.title);
        // Price and unit text are concatenated with no separator between them.
        priceView.setText(mDetail.price + mDetail.priceTypeCn);

        // Without a cover picture, the image view is left as the layout defines it.
        if (mDetail.showPic != null)
        {
            // The picture path from the reply is appended to ConstantUrl.IMG_URL() to form the
            // address that is loaded.
            ImageLoaderNew.loadRoundWithMax(
                    imageView,
                    ConstantUrl.IMG_URL() + mDetail.showPic.getUrl(),
                    8
            );
        }

        // Clearing first means a second call rebuilds the rows rather than adding another set.
        mBasicLayout.removeAllViews();
        mBasicLayout.addView(createLabelValueView("仓库类型", mDetail.stashTypeCn, mBasicLayout));

        // Areas go through Utils.format1 before display, while the other rows show their text
        // fields as they come.
        mBasicLayout.addView(createLabelValueView(
                "建筑面积",
                Utils.format1(mDetail.floorArea),
                mBasicLayout
        ));

        mBasicLayout.addView(createLabelValueView("押付", mDetail.mortgage, mBasicLayout));

        mBasicLayout.addView(createLabelValueView("起租期", mDetail.startMon, mBasicLayout));

        mBasicLayout.addView(createLabelValueView(
                "可租面积",
                Utils.format1(mDetail.rentArea),
                mBasicLayout
        ));

        mBasicLayout.addView(createLabelValueView(
                "起租面积",
                Utils.format1(mDetail.startArea),
                mBasicLayout
        ));

        mBasicLayout.addView(createLabelValueView("位置", mDetail.getLocation(), mBasicLayout));

        mBasicLayout.addView(createLabelValueView("地址", mDetail.address, mBasicLayout));

        mBasicLayout.addView(createLabelValueView("设备", mDetail.getDeviceStr(), mBasicLayout));

        mBasicLayout.addView(createLabelValueView("仓库描述", mDetail.desc, mBasicLayout));

        mPicLayout.removeAllViews();
        // With no pictures the whole picture section is hidden instead of leaving an empty block.
        if (Utils.isEmpty(mDetail.allPic))
        {
            mPicLayout.setVisibility(View.GONE);
        }
        else
        {
            mPicLayout.setVisibility(View.VISIBLE);
            for (PicEntity entity : mDetail.allPic)
            {
                mPicLayout.addView(createImageView(entity, mPicLayout));
            }
        }
    }

    private View createImageView(PicEntity entity, ViewGroup parent)
    {
        ImageView imageView = new ImageView(getContext());
        // Full width with wrapped height, plus adjustViewBounds, lets each picture's height follow
        // its aspect ratio once loaded.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        imageView.setAdjustViewBounds(true);
        ImageLoaderNew.loadRoundWithMax(
                imageView,
                ConstantUrl.IMG_URL() + entity.getUrl(), 8
        );
        return imageView;
    }

    private View createLabelValueView(String label, String value, ViewGroup parent)
    {
        // The parent only supplies layout parameters; the row is not attached here, so callers add
        // it themselves.
        View view = mInflater.inflate(R.layout.item_label_value, parent, false);
        TextView labelView = view.findViewById(R.id.tv_label);
        TextView valueView = view.findViewById(R.id.tv_value);
        labelView.setText(label);
        valueView.setText(value);
        return view;
    }

    public void onBackClick()
    {
        finish();
    }

    public void onContactClick()
    {
        // Before the detail has loaded, the button does nothing.
        if (mDetail == null)
        {
            return;
        }

        // Names are shown in order, contact 1 then contact 2. phones holds the numbers in the same
        // order as names.
        List<String> names = new ArrayList<>();
        List<String> phones = new ArrayList<>();
        if (Utils.isNotEmpty(mDetail.contactPhone1))
        {
            names.add(mDetail.getContactName1());
            phones.add(mDetail.contactPhone1);
        }
        // Contacts without a phone are skipped in both lists, so if only contact 2 has one, names
        // and phones each hold one entry and index 0 dials contactPhone2.
        if (Utils.isNotEmpty(mDetail.contactPhone2))
        {
            names.add(mDetail.getContactName2());
            phones.add(mDetail.contactPhone2);
        }
        // With no phone at all, no picker is shown.
        if (names.size() == 0)
        {
            return;
        }

        TruckTypeWindow.init(
                getContext(),
                7,
                names.toArray(new String[0]),
                (name, index) -> {
                    // The picker passes back the chosen row, and the phone is looked up by its
                    // index.
                    String phone = phones.get(index);
                    if (Utils.isNotEmpty(phone))
                    {
                        ScreenUtils.callPhone(getContext(), phone);
                    }
                }
        );
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // views are not bound when the fragment finished early for a missing id
        if (mUnbinder != null)
        {
            mUnbinder.unbind();
        }
    }
}
