/*
 * A screen that looks up a driver by the values in its two text fields and then sends a bind
 * request for that driver through MeLoader. open passes an index that getIntentParams reads back
 * to pick the title. requestDatas creates the loader that every request method uses. queryDriver
 * picks the result, unmatched or empty panel from the response code, and resultBind fills the
 * driver card and stores the driver id. A later add_btn click passes that id to bindDriver, while
 * before_again_btn sends the typed values to earlyBindDriver.
 */
package com.belrera.shipper.me.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.me.bean.DriverData;
import com.belrera.shipper.me.bean.QueryDriverBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import org.json.JSONObject;

public class AddDriverHangFragment extends BaseCommonWhiteBackFragment {


    EditText editText;
    DrawableTextView btn;
    LinearLayout resultParent;
    EditText nameEditText;
    DrawableTextView addBtn;
    RelativeLayout emptyParent;
    LinearLayout unMatchParent;
    ImageView headImage;
    TextView name;
    TextView phone;
    TextView carInfo;
    TextView carNum;
    LinearLayout carInfoState2;
    TextView hintState3;


    /**
     * Id of the driver from the most recent successful lookup. It stays 0 until resultBind runs,
     * and bindDriver sends whatever value it holds.
     */
    private int id;
    private MeLoader mLoader;
    /**
     * Read from the arguments; 1 selects the me_44 title and any other value selects me_45.
     */
    private int index;

    /**
     * Puts index into the arguments bundle under the key "index", which getIntentParams reads back
     * with the same key.
     */
    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, AddDriverHangFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments, index keeps its default of 0, which gives the me_45 title.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(index == 1 ? R.string.me_44 : R.string.me_45);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_add_hang;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The main button runs the query and also switches its own label to the re-query text.
            case R.id.btn:
                queryDriver();
                btn.setText("重新查询");
                break;
            case R.id.before_again_btn:
                earlyBindDriver();
                break;
            case R.id.query_again_btn:
                queryDriver();
                break;
            case R.id.add_btn:
                bindDriver(id);
                break;
        }
    }

    @Override
    protected void requestDatas() {
        // Created lazily and only here; queryDriver, earlyBindDriver and bindDriver use mLoader
        // without a null check, so this must have run before any click reaches them.
        if (mLoader == null)
            mLoader = new MeLoader();

    }

    public void queryDriver() {

        // Sends both field texts exactly as typed, with no trimming or empty check, so empty
        // fields go to the loader as empty strings.
        mLoader.queryDriver(editText.getText().toString(), nameEditText.getText().toString(), new BaseLoader.Listener<QueryDriverBean>() {
            @Override
            public void onSuccess(QueryDriverBean queryDriverBean) {
                // A null response, like a failure, leaves the screen unchanged.
                if (queryDriverBean != null) {
                    switch (queryDriverBean.code) {
                        // Code 0 with data shows the driver via resultBind; code 0 without data
                        // does nothing, not even a toast.
                        case 0:
                            if (queryDriverBean.data != null) {
                                resultBind(queryDriverBean.data);
                            }
                            break;
                        // For 365 only the unmatched panel is shown, and for 316 only the empty
                        // panel. Each also toasts the server message, as do unknown codes, which
                        // leave the panels as they were.
                        case 365:
                            ViewUtil.updateViewVisibility(AddDriverHangFragment.this.resultParent, false);
                            ViewUtil.updateViewVisibility(AddDriverHangFragment.this.unMatchParent, true);
                            ViewUtil.updateViewVisibility(AddDriverHangFragment.this.emptyParent, false);
                            showToast(queryDriverBean.message);
                            break;
                        case 316:
                            ViewUtil.updateViewVisibility(AddDriverHangFragment.this.resultParent, false);
                            ViewUtil.updateViewVisibility(AddDriverHangFragment.this.unMatchParent, false);
                            ViewUtil.updateViewVisibility(AddDriverHangFragment.this.emptyParent, true);
                            showToast(queryDriverBean.message);
                            break;
                        default:
                            showToast(queryDriverBean.message);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });

    }

    private void resultBind(DriverData driverData) {
        // Both error panels are hidden first, so an earlier unmatched or empty result does not
        // stay visible beside the new one.
        ViewUtil.updateViewVisibility(unMatchParent, false);
        ViewUtil.updateViewVisibility(emptyParent, false);

        ImageLoader.loadCircleCropImage(headImage, ConstantUrl.IMG_URL(), R.drawable.default_user_icon);
        name.setText(driverData.name);
        phone.setText(driverData.mobile);

        // Saved for bindDriver, which a later add_btn click triggers.
        id = driverData.id;
        // Three cases: the driver's truck belongs to the user's own company, the driver has a
        // truck elsewhere, or there is no driver or truck record. The company check compares the
        // user's id string with String.valueOf of the truck's id, so a numeric 12 matches "12".
        if (driverData.driver != null && driverData.driver.truck != null &&
                AccountManager.getInstance().getUserInfo().data.user.wl_company_id.
                        equals(String.valueOf(driverData.driver.truck.wl_company_id))) {
            // Own-company case: the add button is hidden and only the hint is shown. The query
            // button and the result panel keep whatever visibility they had.
            ViewUtil.updateViewVisibility(carInfoState2, false);
            ViewUtil.updateViewVisibility(addBtn, false);
            ViewUtil.updateViewVisibility(hintState3, true);
            hintState3.setText("该司机已在您公司旗下");
        } else if (driverData.driver != null && driverData.driver.truck != null) {
            // Truck at another company: the query button is replaced by the add button, and the
            // car details row is filled in.
            ViewUtil.updateViewVisibility(carInfoState2, true);
            ViewUtil.updateViewVisibility(hintState3, false);
            ViewUtil.updateViewVisibility(btn, false);
            ViewUtil.updateViewVisibility(addBtn, true);
            ViewUtil.updateViewVisibility(resultParent, true);
            addBtn.setText("确认挂靠此司机");
            if (driverData.driver != null && driverData.driver.truck != null) {
                carNum.setText(driverData.driver.truck.number);
                if (driverData.driver.truck.truck_type != null) {
                    String typeStr = driverData.driver.truck.truck_type.type;
                    String longStr = String.valueOf(driverData.driver.truck.truck_type.length);
                    // Builds the line from the type, a full-width comma, the length and a metre
                    // suffix; a type T with a length that prints as 13 reads "T，13 米".
                    carInfo.setText(typeStr + "，" + longStr + " 米");
                }
            }
        } else {
            // No truck on record: the result panel shows without the car details row, and the add
            // button gets a different label from the second case.
            ViewUtil.updateViewVisibility(carInfoState2, false);
            ViewUtil.updateViewVisibility(hintState3, false);
            ViewUtil.updateViewVisibility(btn, false);
            ViewUtil.updateViewVisibility(addBtn, true);
            ViewUtil.updateViewVisibility(resultParent, true);
            if (driverData.driver != null && driverData.driver.truck != null) {
                carNum.setText(driverData.driver.truck.number);
                if (driverData.driver.truck.truck_type != null) {
                    String typeStr = driverData.driver.truck.truck_type.type;
                    String longStr = String.valueOf(driverData.driver.truck.truck_type.length);
                    carInfo.setText(typeStr + "，" + longStr + " 米");
                }
            }
            addBtn.setText("确认添加此司机");
        }

    }

    /**
     * Sends the two typed field values rather than a looked-up driver id, so it does not depend on
     * a prior successful query.
     */
    public void earlyBindDriver() {//提前挂靠

        mLoader.earlyBindDriver(editText.getText().toString(), nameEditText.getText().toString(), new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    showToast(data.optString("message"));
                    // Any message is toasted, but only code 0 closes the screen; with org.json, a
                    // response without a code also reads as 0 through optInt.
                    if (data.optInt("code") == 0) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });

    }

    /**
     * driverId is normally the id saved by resultBind. A failure shows a retry toast, while a
     * non-zero code shows the server message and keeps the screen open.
     */
    public void bindDriver(int driverId) {

        mLoader.bindDriver(driverId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    showToast(data.optString("message"));
                    if (data.optInt("code") == 0) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                showToast("添加失败，请重试");
            }
        });
    }
}
