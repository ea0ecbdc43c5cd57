/*
 * Shows a full-width, bottom-anchored menu of text rows built from MoreFunc entries. newInstance
 * stores the entries and calls initViews, which inflates one row per usable entry into the first
 * child of the content view, styles it from the entry's Bundle and adds separators. Tapping a row
 * runs that entry's action, then dismisses; dismiss drops the entries.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonDialog;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

public class MoreFuncWindow extends BaseCommonDialog {
    /**
     * 图标的文字
     */
    public static final String PARAM_ICON_NAME_TEXT = "name";
    /**
     * Key for the text color, passed straight to setTextColor as a color value; 0 or a missing key
     * keeps the layout's color.
     */
    public static final String PARAM_COLOR_RES_ID = "color";
    /**
     * Key for the text size in scaled pixels; 0 or a missing key keeps the layout's size.
     */
    public static final String PARAM_SIZE_RES_ID = "size";
    private MoreFunc[] mFuncs;

    public MoreFuncWindow(Context context) {
        super(context);
    }

    /**
     * Entries must be assigned before initViews, which builds nothing when mFuncs is null.
     */
    public static MoreFuncWindow newInstance(Context context, MoreFunc... funcs) {
        int size = funcs.length;
        for (int i = 0; i < funcs.length; i++) {
            MoreFunc func = funcs[i];
        }
        MoreFuncWindow moreFuncWindow = new MoreFuncWindow(context);
        moreFuncWindow.mFuncs = funcs;
        moreFuncWindow.initViews();
        return moreFuncWindow;
    }

    private void initViews() {
        if (mFuncs == null) return;

        ViewGroup contentView = (ViewGroup) getContentView();
        contentView = (ViewGroup) contentView.getChildAt(0);
        for (int i = 0; i < mFuncs.length; i++) {
            MoreFunc func = mFuncs[i];
            if (func == null) continue;

            // Null entries, null Bundles and empty names produce no row.
            Bundle itemInfos = func.getItemInfos();
            if (itemInfos == null) continue;

            String nameText = itemInfos.getString(PARAM_ICON_NAME_TEXT);
            int color = itemInfos.getInt(PARAM_COLOR_RES_ID);
            int size = itemInfos.getInt(PARAM_SIZE_RES_ID);
            if (TextUtils.isEmpty(nameText)) continue;
            ViewGroup funcLayout = (ViewGroup) LayoutInflater.from(getContentView().getContext()).inflate(R.layout.item_option_in_slide_menu, contentView, false);
            TextView textView = (TextView) funcLayout.getChildAt(0);
            textView.setText(nameText);
            // Only a first entry with this exact label gets a 44dp-high row, applied via the text
            // view's layout params.
            if (i == 0 && nameText.equals("联系客服")) {
                ViewGroup.LayoutParams params = funcLayout.getLayoutParams();
                params.height = ScreenUtils.dp2px(getContext(),44);
                textView.setLayoutParams(params);
            }

            if (color != 0) textView.setTextColor(color);
            if (size != 0) textView.setTextSize(size);
            int index = i;
            funcLayout.setOnClickListener(v -> {
                if (ViewUtil.isFastDoubleClick(v)) return;
                // mFuncs is null after dismissal, so a late click only dismisses.
                if (mFuncs != null) {
                    mFuncs[index].doItemFunc();
                }
                dismiss();
            });
            contentView.addView(funcLayout);
            // Separators follow array position, not rows added: with three entries, lines follow
            // indexes 0 and 1.
            if (i != mFuncs.length - 1) {
                View separate = new View(contentView.getContext());
                separate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(contentView.getContext(), 1)));
                separate.setBackgroundColor(contentView.getResources().getColor(R.color.c_ced2d6));
                contentView.addView(separate);
            }
        }
    }

    @Override
    public void dismiss() {
        if (mFuncs != null)
            mFuncs = null;
        super.dismiss();
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        // Full width, content height, pinned to bottom center.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_more_func;
    }

    public void onViewClicked() {
       dismiss();
    }

    /**
     * One menu row: getItemInfos supplies a Bundle read with the PARAM_ keys, and doItemFunc runs
     * on tap before the window closes.
     */
    public static abstract class MoreFunc {
        protected abstract Bundle getItemInfos();

        protected abstract void doItemFunc();
    }
}
