/*
 * Asks the server for the latest app version through CommonLoader and shows an update dialog when
 * the reply reports success and a version newer than the fixed string "v2.9.0". The dialog's
 * confirm button opens the returned url with an ACTION_VIEW intent. A focus value of 1 swaps the
 * cancel label for an empty string. compareVersionNames does the dot-by-dot numeric comparison
 * that decides whether the dialog appears.
 */
package com.belrera.shipper.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.loader.CommonLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新检测工具类
 */
public class AppVersionUtils {

    public static void checkAppVersion(final Context context) {
        CommonLoader.getInstance().getAppVersion(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Only code 0 counts as success. getString and getInt throw JSONException when
                    // version, url or focus is missing, so the catch below ends the check without
                    // a dialog.
                    if (jsonObject != null && jsonObject.getInt("code") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            String version = data.getString("version");
                            final String url = data.getString("url");
                            int focus = data.getInt("focus");
                            // For example, "v2.10.0" against "v2.9.0" compares 10 with 9 in the
                            // second part and returns 1, so the dialog is shown. An equal or older
                            // version returns 0 or -1 and nothing happens.
                            if (version != null && compareVersionNames(version, "v2.9.0") > 0) {
                                PromptManager.getIMPL().showCommonDialog(context, "版本更新",
                                        "您有新的版本需要更新\n版本：" + version, "立即更新",
                                        focus == 1 ? "" : "下次再说", new PromptManager.CommonDialogCallback() {
                                            @Override
                                            public void onOkClick() {
                                                if (url != null) {
                                                    Uri uri = Uri.parse(url);
                                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                                    context.startActivity(it);
                                                }
                                            }

                                            @Override
                                            public void onNoClick() {

                                            }
                                        });
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request shows nothing, and the check is not repeated here.
            @Override
            public void onFailure(int code) {

            }
        });
    }


    /**
     * 对比版本号
     *
     * @param version1 服务器版本
     * @param version2 当前版本
     * @return 如果version1>version2，返回1，如果version1=version2，返回0，如果version1<version2，返回-1。
     */
    public static int compareVersionNames(String version1, String version2) {

        int comparisonResult = 0;
        // replaceAll drops every v or V anywhere in the string, not only a leading one, before the
        // split on dots.
        String v1 = version1.replaceAll("v", "");
        String v2 = version2.replaceAll("v", "");
        v1 = v1.replaceAll("V", "");
        v2 = v2.replaceAll("V", "");
        String[] version1Array = v1.split("\\.");
        String[] version2Array = v2.split("\\.");
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        // diff is reassigned inside the loop condition. After the loop it holds the first non-zero
        // part difference, or 0 when all shared parts match. Each part goes through
        // Integer.valueOf, so a non-numeric part throws NumberFormatException.
        int diff = 0;
        // 循环判断每位的大小
        while (index < minLen
                && (diff = Integer.valueOf(version1Array[index])
                - Integer.valueOf(version2Array[index])) == 0) {
            index++;
        }
        if (diff != 0) {
            comparisonResult = diff > 0 ? 1 : -1;
        } else {
            // 如果位数不一致，比较多余位数
            comparisonResult = version1Array.length - version2Array.length;
            // When the shared parts match, the longer version wins. "2.9.0" against "2.9" gives 3
            // - 2 = 1, so an extra zero part still counts as newer.
            if (comparisonResult != 0) {
                comparisonResult = comparisonResult > 0 ? 1 : -1;
            }
        }
        return comparisonResult;
    }


}
