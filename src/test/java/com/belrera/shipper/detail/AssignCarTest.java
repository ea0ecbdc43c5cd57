package com.belrera.shipper.detail;

import static com.belrera.shipper.manage.WaybillSteps.click;
import static com.belrera.shipper.manage.WaybillSteps.status;
import static com.belrera.shipper.manage.WaybillSteps.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.detail.ui.AssignCarFragment;
import com.belrera.shipper.manage.WaybillSteps;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.common_client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** Assigning a truck (and the driver bound to it) to an order, picked in SelectCarFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class AssignCarTest {
    private Server server;
    private Activity host;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    @Test
    public void truckPickedInTheListIsAssignedWithItsDriver() {
        Store.User driver = WaybillSteps.login(server, WaybillSteps.DRIVER);
        TestSupport.logout();
        WaybillSteps.login(server, WaybillSteps.SHIPPER);
        TaskDetailsBean.DataBean data = new TaskDetailsBean.DataBean();
        data.id = 102;
        data.plan_truck_type_id = 1;
        data.cargo_weight = 28;
        AssignCarFragment.open(RuntimeEnvironment.getApplication(), 102, "需在 2030-01-01 到达", data);
        host = TestSupport.followNextActivity();
        TestSupport.waitUntil("truck type", () -> withText(host, "厢式货车") != null);
        // Without a truck the order can't be assigned.
        click(host.findViewById(R.id.btn));
        assertEquals("请选择承运车辆", TestSupport.toast());
        click(host.findViewById(R.id.assign_car_view));
        Activity picker = TestSupport.followNextActivity();
        TestSupport.waitUntil("trucks", () -> withText(picker, "冀B12345") != null);
        click(withText(picker, "冀B12345"));
        click(withText(picker, "确定"));
        TestSupport.waitUntil("picker closed", picker::isFinishing);
        TestSupport.idle();
        click(host.findViewById(R.id.btn));
        TestSupport.waitUntil("assigned", host::isFinishing);
        assertEquals(4, status(server, 102));
        synchronized (server.store) {
            assertEquals(driver.id, server.store.of(TaskApi.State.class).task(102).get("driver_admin_id").getAsInt());
        }
    }
}
