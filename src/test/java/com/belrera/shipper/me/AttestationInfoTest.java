/*
 * Checks the attestation page for a driver whose profile holds an 18-digit ID number: the number
 * is shown masked, and a picked photo lands only in the tapped view. Each test gets a fresh server
 * and page, and all of it is torn down afterwards.
 */
package com.belrera.shipper.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.me.ui.AttestationInfoFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Server;

/** Attestation info: the masked ID number, and the photo view tapped takes the picture picked. */
@RunWith(RobolectricTestRunner.class)
public class AttestationInfoTest {
    private Server server;
    private PageActivity host;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The lambda puts the ID number into the seeded profile before the page reads it.
        MeSteps.driver(server, "13900000111", u -> u.profile.addProperty("id_number", "130102199001011234"));
        host = TestSupport.open(AttestationInfoFragment.class, null);
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    @Test
    public void theIdNumberKeepsItsFirstSixAndLastFour() {
        // 18 characters: the first six kept, eight replaced by '*', the last four kept, 6 + 8 + 4
        // = 18.
        assertEquals("130102********1234", ((TextView) host.findViewById(R.id.id_card_view)).getText().toString());
    }

    @Test
    public void aPictureGoesToTheViewTapped() {
        UploadPhotoView zheng = host.findViewById(R.id.zheng_view);
        UploadPhotoView fan = host.findViewById(R.id.fan_view);
        // photo returns the string the tapped view is expected to hold.
        String back = MeSteps.photo(host, fan, "back.png");
        assertEquals(back, fan.mPhotoStr);
        // The untouched view stays null.
        assertNull(zheng.mPhotoStr);

        String front = MeSteps.photo(host, zheng, "front.png");
        assertEquals(front, zheng.mPhotoStr);
        // A later pick for the front leaves the back's picture as it was.
        assertEquals(back, fan.mPhotoStr);
    }
}
