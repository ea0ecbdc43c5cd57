/*
 * Displays the home page of one market type (vehicle, storage or parts), chosen by the "type"
 * argument, with an optional "subType" filter. onCreateView binds the views, styles the page for
 * its type and starts two MarketLoader requests. One request fills the banner and the suggestion
 * list, and the other shows a logo. Taps on a banner page or a list row go through openDetail, and
 * the more button goes through openList; both route to a screen of the same type. Views stay bound
 * until onDestroy, and the async callbacks check the bound views for null before using them.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.bean.StringEntity;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.widgets.SpacesItemDecoration;
import com.belrera.shipper.market.binder.MarketHomeBinder;
import com.belrera.shipper.market.loader.MarketLoader;
import com.belrera.shipper.market.model.MarketHomeData;
import com.belrera.shipper.market.model.MarketItem;
import com.belrera.shipper.market.model.MarketType;
import com.belrera.shipper.market.model.PicEntity;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.utils.ImageLoaderNew;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MarketHomeFragment extends PageFragment implements OnItemClickListener {

    public XBanner xBanner;

    public TextView mMoreBtn;

    public RecyclerView mRecyclerView;

    public ImageView mLogoImg;

    public ImageView mBgImg;

    private MarketType mType;
    private Integer subType;
    private MultiTypeAdapter mAdapter;
    private Unbinder mUnbinder;

    /**
     * Builds this page's arguments and stores subType only when it is non-null. Example: open(ctx,
     * MarketType.Parts, 3) stores type=Parts.type and subType=3, while a null subType leaves no
     * key, which onCreateView reads back as null.
     */
    public static void open(Context context, MarketType type, Integer subType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.type);
        if (subType != null){
            bundle.putInt("subType", subType);
        }
        Navigation.navigationOpen(context, MarketHomeFragment.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.get().register(this);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_market_home, container, false);
        mUnbinder = ButterKnife.bind(this, layout);
        Bundle bundle = getArguments();
        // Without arguments the page stays empty: mType remains null, the adapter is not set up
        // and no request is made.
        if (bundle == null) {
            return layout;
        }
        // A missing type falls back to Vehicle.
        mType = MarketType.fromType(bundle.getInt("type", MarketType.Vehicle.type));
        if (bundle.containsKey("subType")){
            // The -1 is only getInt's fallback; the key is present on this branch, so the stored
            // value is returned.
            subType = bundle.getInt("subType", -1);
        } else {
            subType = null;
        }
        mAdapter = new MultiTypeAdapter();
        // The binder receives this fragment as its item click listener, so row taps arrive in
        // onItemClick.
        mAdapter.register(MarketItem.class, new MarketHomeBinder(mType, this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, dp2px(12.0F), dp2px(12.0F)));
        mRecyclerView.setAdapter(mAdapter);
        // Vehicle, and any type other than Storage or Parts, share the else branch for the button
        // text and the background.
        if (mType == MarketType.Storage) {
            mMoreBtn.setText("更多仓库");
            mBgImg.setImageResource(R.mipmap.bg_market_storage);
        } else if (mType == MarketType.Parts){
            mMoreBtn.setText("更多汽修配件");
            mBgImg.setImageResource(R.mipmap.bg_market_parts);
        } else {
            mMoreBtn.setText("更多车辆");       //车辆
            mBgImg.setImageResource(R.mipmap.bg_market_vehicle);
        }

        loadData();

        //获取logo:
        getLogoImg();
        return layout;
    }

    //获取市场页面logo图
    private void getLogoImg() {
        // The logo stays as laid out unless the server returns a non-empty path, which is appended
        // to ConstantUrl.IMG_URL(). Failures are ignored.
        MarketLoader.getInstance().getLogoImg(mType.type, new BaseLoader.Listener<StringEntity>() {
            @Override
            public void onSuccess(StringEntity entity) {
                // mLogoImg is null once unbind has run, so a late response changes nothing.
                if (mLogoImg != null && entity != null && StringUtils.isNotEmpty(entity.data)) {
                    //有图片显示图片
                    mLogoImg.setVisibility(View.VISIBLE);
                    ImageLoaderNew.load(mLogoImg, ConstantUrl.IMG_URL() + entity.data);
                }
            }

            @Override
            public void onFailure(int errCode) {
            }
        });
    }

    private void loadData() {
        MarketLoader.getInstance().marketHome(mType,subType, new BaseLoader.Listener<MarketHomeData>() {
            @Override
            public void onSuccess(MarketHomeData result) {
                MarketHomeData.MarketHome data = result.getData();
                // unbind in onDestroy nulls xBanner and mRecyclerView, so this check keeps a
                // response that arrives after destruction from touching views. On failure the page
                // stays as laid out.
                if (data != null && xBanner != null && mRecyclerView != null) {
                    initBanner(data.getTop());
                    initSuggestList(data.getSuggest());
                }
            }

            @Override
            public void onFailure(int errCode) {
            }
        });
    }

    private void initSuggestList(List<MarketItem> suggest) {
        // An empty or missing list hides the RecyclerView instead of leaving an empty area.
        if (suggest == null || suggest.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mAdapter.setItems(suggest);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initBanner(List<MarketItem> top) {
        if (top == null || top.isEmpty()) {
            xBanner.setVisibility(View.GONE);
            return;
        }
        // Only items with a show picture become banner pages. Each picture takes its item's id so
        // that a banner click can open the matching detail.
        List<PicEntity> list = new ArrayList<>();
        for (MarketItem item : top) {
            PicEntity pic = item.getShowPic();
            if (pic != null) {
                list.add(pic);
                pic.setId(item.id);
            }
        }
        // If no item had a picture, the banner is hidden, as it is for an empty list.
        if (list.isEmpty()) {
            xBanner.setVisibility(View.GONE);
            return;
        }
        xBanner.setPageTransformer(Transformer.Scale);
        // For each page, the callback fills image_view in the xbanner_item layout from the
        // picture's URL.
        xBanner.loadImage((banner, model, view, position) -> {
            PicEntity item = (PicEntity) model;
            ImageView imageView = view.findViewById(R.id.image_view);
            ImageLoaderNew.loadRoundWithMax(imageView, ConstantUrl.IMG_URL() + item.getUrl(), 8);
        });
        xBanner.setOnItemClickListener((banner, model, view, position) -> {
            PicEntity item = (PicEntity) model;
            openDetail(item.getId());
        });
        // The data is set last, after the image loader and the click listener are in place.
        xBanner.setBannerData(R.layout.xbanner_item, list);
    }

    public void onBackClick(){
        finish();
    }

    /**
     * The list screen follows mType, and only the parts list receives subType, which may be null.
     */
    public void openList() {
        if (mType == MarketType.Storage) {
            StorageListFragment.open(getContext());
        } else if (mType == MarketType.Parts) {
            PartsListFragment.open(getContext(), subType);
        } else {
            VehicleListFragment.open(getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here rather than in onDestroyView keeps the views referenced until the
        // fragment itself is destroyed.
        mUnbinder.unbind();
        EventBus.get().unregister(this);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Rows come from the MarketHomeBinder registered for MarketItem, so the cast holds for
        // this adapter's items.
        MarketItem i = (MarketItem) item;
        openDetail(i.id);
    }

    /**
     * Storage and parts open their own detail pages, and every other type opens the vehicle
     * detail. The id comes from MarketItem.id, either directly or through PicEntity for banner
     * pages.
     */
    private void openDetail(String id) {
        if (mType == MarketType.Storage) {
            StorageDetailFragment.open(getContext(), id);
        } else if (mType == MarketType.Parts) {
            PartsDetailFragment.open(getContext(), id);
        } else {
            VehicleDetailFragment.open(getContext(), id);
        }
    }
}
