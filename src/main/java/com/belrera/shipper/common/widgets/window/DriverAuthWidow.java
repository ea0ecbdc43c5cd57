/*
 * Shows a full-width popup summarising a driver's account verification and vehicle binding state,
 * with shortcuts to the screens that resolve each one. checkAndShow reads both states from
 * AccountManager and opens the window unless both are already complete. The constructor turns each
 * state code into a label and a colour. Tapping a row opens its screen and closes the window,
 * while the submit button only closes it.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.bean.UserInfo;
import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.driver.DriverCarFragment;

public class DriverAuthWidow extends BaseCommonPopupWindow {
    DrawableTextView userAuthText;

    DrawableTextView carBindText;

    /**
     * Returns false and shows nothing only when the user status is 2 and the truck state is 0; any
     * other pair opens the window and returns true, so callers can tell whether the prompt
     * appeared.
     */
    public static boolean checkAndShow(Context context) {
        int userStatus = AccountManager.getInstance().getUserStatus();
        int trucState = AccountManager.getInstance().getTruckState();
        if (userStatus == 2 && trucState == 0) {
            return false;
        }
        show(context, userStatus, trucState);
        return true;
    }

    public static void show(Context context, int userStatus, int trucState) {
        new DriverAuthWidow(context, userStatus, trucState).show();
    }


    public DriverAuthWidow(Context context, int userStatus, int trucState) {
        super(context);
        // Both updates write to the bound text views, so the views must already be bound when
        // these calls run.
        updateUserAuthUI(userStatus);
        updateTruckBindUI(trucState);
    }

    private void updateTruckBindUI(int trucState) {
        // Codes -1, 1 and 2 set fixed labels (bind vehicle, awaiting verification, verification
        // failed), and 0 shows the stored truck's number; any other code leaves the text and
        // colour from the layout.
        switch (trucState) {
            case -1:
                carBindText.setText("绑定车辆");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 0:
                UserInfo.DataBean.UserBean.TruckBean truckBean = AccountManager.getInstance().getTruck();
                // With no stored truck, only the colour is set and the layout's text stays.
                if (truckBean != null) {
                    carBindText.setText(truckBean.number);
                }
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 1:
                carBindText.setText("等待认证");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 2:
                carBindText.setText("认证未通过");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                break;
        }
    }

    private void updateUserAuthUI(int userStatus) {
        String value = "";
        int color = R.color.c_a8adb3;
        // Status -1 clears the text and statuses 1 to 3 use string resources; every other value, 0
        // included, shows "未完成" (unfinished) in the c_fe3b31 colour.
        switch (userStatus) {
            case -1:
                value = "";
                color = R.color.c_a8adb3;
                break;
            case 1:
                value = getContext().getResources().getString(R.string.me_21);
                color = R.color.c_a8adb3;
                break;
            case 2:
                value = getContext().getResources().getString(R.string.me_76);
                color = R.color.c_00cc0e;
                break;
            case 3:
                value = getContext().getResources().getString(R.string.me_22);
                color = R.color.c_fe3b31;
                break;
            default:
                value = "未完成";
                color = R.color.c_fe3b31;
                break;
        }

        // color holds a resource id and is turned into an actual colour only here.
        userAuthText.setTextColor(getContext().getResources().getColor(color));
        userAuthText.setText(value);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Each shortcut opens its screen and then dismisses the popup, so it does not stay over
        // the new page.
        if (id == R.id.group_user_auth) {
            Navigation.navigationOpen(mContext, RegisterUserFragment.class);
            dismiss();
        } else if (id == R.id.group_bind_car) {
            DriverCarFragment.open(getContext());
            dismiss();
        } else if (id == R.id.submit_btn) {
            dismiss();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_driver_auth;
    }
}
