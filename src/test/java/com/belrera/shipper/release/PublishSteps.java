package com.belrera.shipper.release;

import static com.belrera.shipper.TestSupport.back;
import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.robolectric.RuntimeEnvironment;

import backend.Server;
import backend.Store;

/** Steps the publish tests share: a verified user, the windows the screens open, the stop and cargo forms. */
final class PublishSteps {

    private PublishSteps() {
    }

    /** A driver with a session whom the publish screens let in: verified, truck checked, location allowed. */
    static Store.User verifiedUser(Server server, String mobile, boolean nh) {
        Store.User u = TestSupport.loginDriver(server, mobile);
        synchronized (server.store) {
            u.profile.addProperty("name", "张三");
            u.profile.addProperty("status", 2);
            u.profile.addProperty("is_nh", nh ? 1 : 0);
            u.profile.add("truck", Server.obj("status", 0));
        }
        TestSupport.refreshUser();
        TestSupport.allowLocation();
        TestSupport.loadAreas();
        return u;
    }

    static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p;
    }

    /** Picks in the open CityPickerWindow the province, city and county at these wheel positions. */
    static void pickCity(int province, int city, int county) {
        View root = popup().getContentView();
        ((WheelView) root.findViewById(R.id.province)).setCurrentItem(province);
        ((WheelView) root.findViewById(R.id.city)).setCurrentItem(city);
        ((WheelView) root.findViewById(R.id.county)).setCurrentItem(county);
        click(root.findViewById(R.id.btnSubmit));
    }

    /** Submits the open DateTimePickerWindow at the same day and time next year. */
    static void pickTimeNextYear() {
        View root = popup().getContentView();
        ((WheelView) root.findViewById(R.id.year)).setCurrentItem(1);
        click(root.findViewById(R.id.btnSubmit));
    }

    /** On a stop form: region at these wheel positions, a time next year, weight; saves and goes back. */
    static PageActivity addStop(PageActivity form, int province, int city, int county, String weight) {
        click(form.findViewById(R.id.location_parent));
        pickCity(province, city, county);
        click(form.findViewById(R.id.time_parent));
        pickTimeNextYear();
        ((ClassifyBoxEditView) form.findViewById(R.id.weight_parent)).setContent(weight);
        click(form.findViewById(R.id.save_btn));
        return back();
    }

    /**
     * Opens the picker of a CargoInfoFragment row and submits the wheel positions given, again until the list the
     * screen loads has come and the row shows the choice.
     */
    static void pick(ClassifyBoxEditView row, int first, int second) {
        TestSupport.waitUntil("list loaded", () -> {
            click(row);
            View root = popup().getContentView();
            ((WheelView) root.findViewById(R.id.options1)).setCurrentItem(first);
            ((WheelView) root.findViewById(R.id.options2)).setCurrentItem(second);
            click(root.findViewById(R.id.btnSubmit));
            return !row.getContent().isEmpty();
        });
    }

    /** Fills the CargoInfoFragment opened from the order screen by this row, and goes back. */
    static PageActivity info(PageActivity order, int row, String first, int pick1, int pick2) {
        click(order.findViewById(row));
        PageActivity form = TestSupport.followNextActivity();
        ClassifyBoxEditView name = form.findViewById(R.id.name);
        ClassifyBoxEditView type = form.findViewById(R.id.type);
        if (first != null) {
            name.setContent(first);
        }
        pick(first != null ? type : name, pick1, pick2);
        click(form.findViewById(R.id.save_btn));
        return back();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
