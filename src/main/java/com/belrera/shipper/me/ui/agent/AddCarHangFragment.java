/*
 * A fragment screen with a text label and two text inputs, whose label is filled from event bus
 * messages. It registers with the bus when its views are set up and unregisters on destroy, so
 * TypeEvent posts reach onTypeEvent only between those points. Clicking btn_pop calls
 * TruckTypeWindow.init with the context, 2 and Constant.CAR_SHORT_NAME.
 */
package com.belrera.shipper.me.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;

import com.squareup.otto.Subscribe;

public class AddCarHangFragment extends BaseCommonWhiteBackFragment {


    TextView carAddress;
    EditText editText;
    EditText nameEditText;


    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter, so this screen has no presenter layer.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        setTitle();
        mTitleView.setTitleText(getContext().getResources().getString(R.string.me_41));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_car_add_hang;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    @Override
    protected void requestDatas() {

    }

    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        // Otto calls this for each TypeEvent posted while the fragment is registered; the event's
        // str replaces the label text.
        carAddress.setText(event.str);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pop:
                TruckTypeWindow.init(getContext(), 2, Constant.CAR_SHORT_NAME);
                break;
        }
    }
}
