/*
 * Fills and submits the company entry form as a freshly seeded driver. It then checks what the
 * server stored, the verification history and the account's company name. setUp opens
 * EnterCompanyFragment with index 1 for a new entry; index 2 later shows the company already
 * bound. fillForm sets four text rows, posts a CityEvent for the region, and hands the licence
 * picture to the fragment as an album result before submitting. Every test shares that form apart
 * from the tax number.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.bean.OwnerVerifyHisBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.Server;
import backend.Store;

/** Entering the company: licence uploaded, company bound and in review, the verification history. */
@RunWith(RobolectricTestRunner.class)
public class CompanyEnterTest {
    private Server server;
    private Store.User user;
    private PageActivity host;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The empty lambda leaves the seeded profile as it is.
        user = MeSteps.driver(server, "13900000121", u -> { });
        Bundle args = new Bundle();
        args.putInt("index", 1);
        host = TestSupport.open(EnterCompanyFragment.class, args);
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * Each form row holds its EditText under item_edit, so the row id chooses the field.
     */
    private void fill(int row, String text) {
        ((EditText) host.findViewById(row).findViewById(R.id.item_edit)).setText(text);
    }

    private void fillForm(String taxNumber) {
        fill(R.id.company_name_view, "运达物流有限公司");
        fill(R.id.tax_number_view, taxNumber);
        fill(R.id.contactor_view, "钱七");
        fill(R.id.contact_phone_view, "13955556666");
        EventBus.get().post(new CityEvent("河北省", "保定市", "竞秀区"));
        // Calling onActivityResult directly with request code 1002 acts as a return from the album
        // with licence.png.
        TestSupport.page(host).onActivityResult(1002, Activity.RESULT_OK, MeSteps.albumResult(MeSteps.picture("licence.png")));
        click(host.findViewById(R.id.btn));
    }

    @Test
    public void theCompanyIsEnteredWithItsLicenceAndWaitsForReview() {
        fillForm("91130600MA0AAAAA1X");
        TestSupport.waitUntil("company entered", host::isFinishing);
        synchronized (server.store) {
            JsonObject company = user.profile.getAsJsonObject("wl_company");
            assertEquals("运达物流有限公司", company.get("name").getAsString());
            // Status 1: the company is waiting for review.
            assertEquals(1, company.get("status").getAsInt());
            assertEquals("保定市", company.get("city_name").getAsString());
            // pic_license is built from the upload's id, so id 5 would give "/upload/5.png".
            assertEquals("/upload/" + company.get("pic_license_id").getAsInt() + ".png", company.get("pic_license").getAsString());
        }
        AtomicReference<OwnerVerifyHisBean> his = new AtomicReference<>();
        // The loader is called directly, outside the UI; only onSuccess stores a result, so a
        // failure leaves null and the wait times out.
        new MeLoader().getOwnerVerifyHis(new BaseLoader.Listener<OwnerVerifyHisBean>() {
            @Override
            public void onSuccess(OwnerVerifyHisBean data) {
                his.set(data);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
        TestSupport.waitUntil("history", () -> his.get() != null);
        // A single history item, the submission notice.
        assertEquals(1, his.get().data.data.items.size());
        assertEquals("企业资料已提交，请等待审核", his.get().data.data.items.get(0).verify_text);
        // Reloads the account so AccountManager sees the new company.
        TestSupport.refreshUser();
        assertEquals("运达物流有限公司", AccountManager.getInstance().getCompanyName());
    }

    @Test
    public void aTaxNumberOfWrongLengthIsRefused() {
        // 17 characters, one short of the 18 the form requires.
        fillForm("91130600MA0AAAAA1");
        TestSupport.waitUntil("refused", () -> "统一社会信用代码应为18位".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.isFinishing());
        synchronized (server.store) {
            // The server stored no company.
            assertNull(user.profile.get("wl_company"));
        }
    }

    @Test
    public void enteringAgainShowsTheBoundCompany() {
        fillForm("91130600MA0AAAAA1X");
        TestSupport.waitUntil("company entered", host::isFinishing);
        // Refreshed so the reopened page reads the bound company.
        TestSupport.refreshUser();
        Bundle args = new Bundle();
        // Index 2 opens the page showing the bound company.
        args.putInt("index", 2);
        PageActivity again = TestSupport.open(EnterCompanyFragment.class, args);
        assertTrue(TestSupport.texts(again).contains("运达物流有限公司"));
        // The region shows as province, city and district joined by spaces.
        assertTrue(TestSupport.texts(again).contains("河北省 保定市 竞秀区"));
    }
}
