/*
 * Shows the about screen with a version label, service phone and icon, and rows that open the
 * dialer, two web pages or an update link. After filling the labels it asks CommonLoader for the
 * latest app version. If the server's version compares above "v2.9.0", the hidden update row is
 * shown and its url is kept for the update button. View fields are assigned and cleared by
 * AboutFragment_ViewBinding, and clicks arrive through onViewClicked.
 */
package com.belrera.shipper.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.AppVersionUtils;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 关于页面
 */
public class AboutFragment extends BaseCommonWhiteBackFragment {

    TextView version;
    TextView servicePhone;
    ImageView image_view;
    LinearLayout newVerLayout;
    TextView newVersion;
    /**
     * Stays null until a newer version is reported, and appUpdate relies on that.
     */
    private String url = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_about;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(getAppName());
        // The icon comes from AccountManager, and the update row starts hidden until getAppVersion
        // finds a newer version.
        image_view.setImageResource(AccountManager.getInstance().getAboutIcon());
        newVerLayout.setVisibility(View.GONE);
    }

    private String getAppName() {
        return this.getResources().getString(R.string.app_driver);
    }

    @Override
    protected void requestDatas() {
        // The shown version text and the value compared in getAppVersion are the same literal, so
        // both must change together.
        version.setText("版本号：v2.9.0");
        servicePhone.setText("400-000-0000");
        getAppVersion();
    }


    public void onViewClicked(View view) {
        // Taps that come too quickly one after another are dropped before any action runs.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }

        switch (view.getId()) {
            // 客服电话
            case R.id.service_parent:
                callServicePhone();
                break;

            // 隐私协议
            case R.id.protocol_parent:
                WebPageFragment.open(getContext(), "http://www.coldchain.example/privacy/index.html", "隐私协议");
                break;
            // 用户协议
            case R.id.user_privacy_parent:
                WebPageFragment.open(getContext(), "http://www.coldchain.example/user_privacy/index.html", "用户协议");
                break;
            case R.id.update_button:
                appUpdate();
                break;
            default:
                break;
        }
    }

    private void callServicePhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void getAppVersion() {
        CommonLoader.getInstance().getAppVersion(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    JSONObject data;
                    // data is fetched only after code is confirmed as 0. A missing key makes
                    // org.json throw JSONException, which is caught below and leaves the update
                    // row hidden.
                    if (jsonObject != null && jsonObject.getInt("code") == 0 &&
                            (data = jsonObject.getJSONObject("data")) != null) {

                        String version = data.getString("version");
                        String url = data.getString("url");
                        // The view null checks cover replies that arrive after unbind has set
                        // these fields to null. Only a positive compareVersionNames result reveals
                        // the row and stores url.
                        if (version != null && newVerLayout != null && newVersion != null
                                && AppVersionUtils.compareVersionNames(version, "v2.9.0") > 0) {

                            newVerLayout.setVisibility(View.VISIBLE);
                            newVersion.setText("最新版本：" + version);
                            AboutFragment.this.url = url;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void appUpdate() {
        // Does nothing until getAppVersion has stored a newer version's url.
        if (AboutFragment.this.url != null) {
            Uri uri = Uri.parse(AboutFragment.this.url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }
}
