/*
 * Shows the market entry page, where four tappable groups lead to the vehicle, storage or parts
 * screens or launch a WeChat mini program. The click wiring comes from MarketFragment_ViewBinding,
 * created by ButterKnife.bind in onCreateView. The returned Unbinder is kept so that onDestroyView
 * can remove those listeners.
 */
package com.belrera.shipper.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.market.model.MarketType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MarketFragment extends PageFragment {

    private Unbinder mUnbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_market, container, false);
        // Binding attaches the four click handlers below, and the Unbinder must be released once
        // in onDestroyView.
        mUnbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    public void onVehicleClick() {
        // A null subType leaves the key out of the arguments, so MarketHomeFragment treats the
        // filter as absent.
        MarketHomeFragment.open(getContext(), MarketType.Vehicle, null);
    }

    public void onStorageClick() {
        MarketHomeFragment.open(getContext(), MarketType.Storage, null);
    }

    public void onPartsClick() {
        PartsTypeFragment.open(getContext());
    }

    public void onOilClick() {
        //微信入口跳转
        //跳转小程序
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID",  true);
        // The app is registered with the WeChat API before the launch request is sent through the
        // same instance.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req miniProgramReq = new WXLaunchMiniProgram.Req();
        miniProgramReq.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramReq.miniprogramType = 0;
        iwxapi.sendReq(miniProgramReq);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
