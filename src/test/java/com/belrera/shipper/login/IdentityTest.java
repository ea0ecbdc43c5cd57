/*
 * Drives the driver's identity form end to end under Robolectric against a local test server. Each
 * test seeds the user's profile in server.store under its lock, then opens the form from the Me
 * page or the verification popup. It fills the form through the camera, the album, pictures whose
 * text chunks carry recognized fields, and the dictionary and date pickers, then submits. It
 * finally reads back what the server stored. Album answers every media query with the single path
 * put in its static field, and picture writes the PNGs that both paths deliver.
 */
package com.belrera.shipper.login;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.manager.DictManager;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.window.DriverAuthWidow;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.login.ui.UserAgreementFragment;
import com.belrera.shipper.me.ui.driver.DriverMeFragment;
import com.common_client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import backend.Server;
import backend.Store;

/** The driver's identity submission: opened from the Me page or the verification window; the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    /**
     * The number the front-of-card picture carries and the submission is expected to store; the
     * form check also uses it as the well-formed case, in upper and lower case.
     */
    private static final String ID = "11010519491231002X";
    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Granted up front so the camera and album flows need no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The vehicle class picker lists the vehicle_class dictionary, so setUp waits until that
        // dictionary has loaded instead of racing the request.
        DictManager.getInstance().loadAll();
        TestSupport.waitUntil("dictionaries", () -> DictManager.getInstance().getDict("vehicle_class") != null);
    }

    @After
    public void tearDown() {
        // Closes the screens and logs out while the server still answers; stopping the server
        // comes last.
        StartSteps.end();
        server.stop();
    }

    /** The device's media store: one picture in the album. */
    public static class Album extends ContentProvider {
        /**
         * The path returned by every query; a test sets it before registering the provider, and
         * being static it keeps its value across tests.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its URI, selection or order, gets this one-row cursor with
            // only the DATA column, so the album shows exactly one picture.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes a small PNG whose iTXt chunks carry the given keyword/text pairs (what the OCR stand-in reads). */
    private static void picture(String path, String... keysAndTexts) {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A 4×4 RGB image is encoded first; its bytes supply the signature, header and image
            // data around the inserted chunks.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
            byte[] b = png.toByteArray();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The first 33 bytes are the 8-byte PNG signature plus the whole IHDR chunk (4 length,
            // 4 type, 13 data, 4 CRC), so the text chunks go right after the header and before the
            // image data.
            out.write(b, 0, 33);
            // Arguments must come in keyword/text pairs; with none, the PNG is written as encoded,
            // as for the album and stored pictures.
            for (int i = 0; i < keysAndTexts.length; i += 2) {
                // An iTXt body is keyword, null, compression flag, compression method,
                // null-terminated language tag, null-terminated translated keyword, then text; the
                // five nulls give an uncompressed chunk with empty tag and translated keyword, and
                // UTF-8 carries the Chinese values.
                byte[] data = (keysAndTexts[i] + "\0\0\0\0\0" + keysAndTexts[i + 1]).getBytes(StandardCharsets.UTF_8);
                byte[] type = "iTXt".getBytes(StandardCharsets.ISO_8859_1);
                // The PNG CRC covers the chunk type and data, not the length field.
                CRC32 crc = new CRC32();
                crc.update(type);
                crc.update(data);
                // ByteBuffer is big-endian by default, as PNG lengths and CRCs require; the cast
                // keeps the low 32 bits of the CRC.
                out.write(ByteBuffer.allocate(4).putInt(data.length).array());
                out.write(type);
                out.write(data);
                out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
            }
            // The rest of the encoded image, image data through IEND, follows unchanged.
            out.write(b, 33, b.length - 33);
            // The parent folder may not exist yet, as with a cache subpath.
            new File(path).getParentFile().mkdirs();
            try (FileOutputStream f = new FileOutputStream(path)) {
                out.writeTo(f);
            }
        } catch (IOException e) {
            // A write failure fails the test at once instead of leaving a missing picture for
            // later steps.
            throw new AssertionError(e);
        }
    }

    /** Taps the photo view and picks a row of its menu ("拍照" or "从相册选择"). */
    private static void pick(UploadPhotoView view, String row) {
        // The photo view opens its menu on tap; the chosen row then decides between camera and
        // album.
        click(view.mPhoto);
        TestSupport.choose(row);
    }

    /** The camera: writes the picture where the app asked for it and answers OK. */
    private static void camera(Activity host, UploadPhotoView view, String... keysAndTexts) {
        pick(view, "拍照");
        // Robolectric records the capture intent instead of running a camera, so the test plays
        // the camera's part.
        ShadowActivity.IntentForResult shot = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // mPhotoStr is the output path the app chose, so the file appears where the app will read
        // it.
        picture(view.mPhotoStr, keysAndTexts);
        // RESULT_OK with no data sends the app back to that file; idle then runs the queued
        // main-looper work.
        shadowOf(host).receiveResult(shot.intent, Activity.RESULT_OK, null);
        TestSupport.idle();
    }

    private static String text(Activity screen, int id) {
        // Form fields are MyEditText wrappers; this reads their text by view id.
        return ((MyEditText) screen.findViewById(id)).getText();
    }

    @Test
    public void driverSubmitsHisIdentityFromTheMePage() {
        Store.User u = TestSupport.loginDriver(server, "13900001230");
        JsonObject driver = new JsonObject();
        driver.addProperty("vehicle_class", "C1");
        driver.addProperty("qualification_certificate", "QC-1230");
        // The server reads and writes the store on its own threads, so seeding happens under its
        // lock and before any screen asks for the profile.
        synchronized (server.store) {
            u.profile.addProperty("name", "王五");
            u.profile.addProperty("id_number", "440304199001011233");
            u.profile.addProperty("status", 0);
            u.profile.add("driver", driver);
        }
        Activity me = TestSupport.open(DriverMeFragment.class, null);
        // The Me page has loaded once the account manager holds the seeded name.
        TestSupport.waitUntil("me loaded", () -> "王五".equals(AccountManager.getInstance().getName()));
        click(me.findViewById(R.id.approve_parent));
        Activity screen = TestSupport.followNextActivity();
        assertTrue(TestSupport.page(screen) instanceof RegisterUserFragment);
        // The licence fields fill in after a request; the class reading C1 marks that they have
        // arrived.
        TestSupport.waitUntil("licence data", () -> "C1".equals(text(screen, R.id.vehicle_class_edit)));
        assertEquals("王五", text(screen, R.id.name_edit));
        assertEquals("440304199001011233", text(screen, R.id.card_edit));
        assertEquals("QC-1230", text(screen, R.id.qualification_certificate_edit));
        // Opened from the Me page, the form has no password field.
        assertEquals(View.GONE, screen.findViewById(R.id.password_edit).getVisibility());

        // ID card front by camera: OCR fills name, number and qualification certificate
        camera(screen, screen.findViewById(R.id.zheng_view), "name", "李四", "id", ID);
        TestSupport.waitUntil("ID card read", () -> "李四".equals(text(screen, R.id.name_edit)));
        assertEquals(ID, text(screen, R.id.card_edit));
        assertEquals(ID, text(screen, R.id.qualification_certificate_edit));

        // back from the album
        String back = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.png").getPath();
        // A PNG with no text chunks, so the back of the card gives nothing to recognize.
        picture(back);
        // Set before the provider is registered so its queries return this path.
        Album.picture = back;
        // Registers Album under the media store authority, so the selector's queries reach it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        pick(screen.findViewById(R.id.fan_view), "从相册选择");
        // The form's request to the selector is taken from the shadow; the selector is then built
        // by hand and its result fed back below.
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        Activity album = TestSupport.open(ImageSelector.class, null);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        // The selector loads the album asynchronously; one item means Album's row has arrived.
        TestSupport.waitUntil("album loaded", () -> grid.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has no child views to click, so it is
        // given a fixed 1080×1920 box.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Selects the single picture; title_right then confirms the choice and sets the selector's
        // result.
        click(grid.getChildAt(0));
        click(album.findViewById(R.id.title_right));
        TestSupport.back();
        // The selector's result code and intent go to the form as the answer to the request it
        // started.
        shadowOf(screen).receiveResult(open.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        TestSupport.idle();
        // The back photo view now holds the album file's own path.
        assertEquals(back, ((UploadPhotoView) screen.findViewById(R.id.fan_view)).file.getPath());

        // licence by camera: OCR fills class, authority and validity
        camera(screen, screen.findViewById(R.id.driving_license_view), "vehicle_class", "A2",
                "issuing_organizations", "北京市公安局公安交通管理局", "issue_date", "2015-03-01", "check_expire", "2031-03-01");
        // The licence chunks land in four fields; the class is waited on and the other three are
        // asserted.
        TestSupport.waitUntil("licence read", () -> "A2".equals(text(screen, R.id.vehicle_class_edit)));
        assertEquals("北京市公安局公安交通管理局", text(screen, R.id.issuing_organizations_edit));
        assertEquals("2015-03-01", text(screen, R.id.valid_period_from));
        assertEquals("2031-03-01", text(screen, R.id.valid_period_to));

        // the dictionary picker and the date picker correct two of them
        click(screen.findViewById(R.id.vehicle_class_edit));
        // The class field opens the dictionary list as its own screen.
        Activity dict = TestSupport.followNextActivity();
        ListView list = dict.findViewById(R.id.list_view);
        // Row 4 of the list gives B2, as the assert after back shows; back returns the choice to
        // the form.
        list.performItemClick(null, 4, 4);
        TestSupport.back();
        assertEquals("B2", text(screen, R.id.vehicle_class_edit));
        click(screen.findViewById(R.id.valid_period_from));
        // The date picker is a popup window; submitting it untouched keeps its initial date,
        // today.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSubmit));
        // Formatted as the field shows it, yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(screen, R.id.valid_period_from));

        // Success shows as the toast and the finishing screen; the store is checked only
        // afterwards.
        click(screen.findViewById(R.id.btn));
        StartSteps.waitToast("提交成功，请等待审核");
        assertTrue(screen.isFinishing());
        // Corrections win over recognized values: B2 over A2 and today over 2015-03-01, while an
        // untouched value such as 2031-03-01 stays.
        synchronized (server.store) {
            assertEquals("李四", u.str("name"));
            assertEquals(ID, u.str("id_number"));
            assertEquals(1, u.profile.get("status").getAsInt());
            JsonObject d = u.profile.getAsJsonObject("driver");
            assertEquals("B2", d.get("vehicle_class").getAsString());
            assertEquals(today, d.get("valid_period_from").getAsString());
            assertEquals("2031-03-01", d.get("valid_period_to").getAsString());
            assertEquals(ID, d.get("qualification_certificate").getAsString());
            // Each picture key holds an upload id that must exist in the server's uploads map.
            for (String pic : new String[]{"pic_card_id1", "pic_card_id2", "pic_driver_license_id"}) {
                assertTrue(pic, server.store.uploads.containsKey(u.profile.get(pic).getAsInt()));
            }
        }
        // The account manager also takes the submitted name.
        assertEquals("李四", AccountManager.getInstance().getName());
    }

    @Test
    public void resubmissionKeepsTheStoredPictures() {
        Store.User u = TestSupport.loginDriver(server, "13900001232");
        JsonObject driver = new JsonObject();
        // A complete licence record, so the form opens already filled.
        for (String[] kv : new String[][]{{"vehicle_class", "C1"}, {"issuing_organizations", "上海市公安局交通警察总队"},
                {"valid_period_from", "2016-05-01"}, {"valid_period_to", "2026-05-01"}, {"qualification_certificate", ID}}) {
            driver.addProperty(kv[0], kv[1]);
        }
        String png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stored.png").getPath();
        // One plain PNG supplies the bytes of all three stored pictures; they are read back to
        // compare with what gets uploaded later.
        picture(png);
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(png).toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        synchronized (server.store) {
            u.profile.addProperty("name", "赵六");
            u.profile.addProperty("id_number", ID);
            // Status 3 here against 0 in the first test; submitting returns it to 1 either way.
            u.profile.addProperty("status", 3);
            u.profile.add("driver", driver);
            // Each stored picture becomes a server upload whose URL goes into the profile, so the
            // form must fetch it instead of having it taken again.
            for (String key : new String[]{"pic_card1", "pic_card2", "pic_driver_license"}) {
                Server.Part part = new Server.Part();
                part.fileName = key + ".png";
                part.bytes = bytes;
                u.profile.addProperty(key, server.store.addUpload(part, u).url);
            }
        }
        Activity me = TestSupport.open(DriverMeFragment.class, null);
        TestSupport.waitUntil("me loaded", () -> "赵六".equals(AccountManager.getInstance().getName()));
        click(me.findViewById(R.id.approve_parent));
        Activity screen = TestSupport.followNextActivity();
        // The three views get files from the stored URLs; submitting waits until all three and the
        // licence data are in.
        TestSupport.waitUntil("stored pictures", () -> ((UploadPhotoView) screen.findViewById(R.id.zheng_view)).file != null
                && ((UploadPhotoView) screen.findViewById(R.id.fan_view)).file != null
                && ((UploadPhotoView) screen.findViewById(R.id.driving_license_view)).file != null
                && "C1".equals(text(screen, R.id.vehicle_class_edit)));

        click(screen.findViewById(R.id.btn));
        StartSteps.waitToast("提交成功，请等待审核");
        synchronized (server.store) {
            assertEquals(1, u.profile.get("status").getAsInt());
            // The valid-from date stays as stored, unlike the first test where the picker changed
            // it.
            assertEquals("2016-05-01", u.profile.getAsJsonObject("driver").get("valid_period_from").getAsString());
            for (String pic : new String[]{"pic_card_id1", "pic_card_id2", "pic_driver_license_id"}) {
                // The new upload ids point at bytes equal to the stored PNG, so the fetched files
                // went back unchanged.
                assertArrayEquals(pic, bytes, server.store.uploads.get(u.profile.get(pic).getAsInt()).bytes);
            }
        }
    }

    @Test
    public void submissionChecksTheFormFirst() {
        TestSupport.loginDriver(server, "13900001231");
        Activity me = TestSupport.open(DriverMeFragment.class, null);
        // The form is reached here through the verification popup's group_user_auth row instead of
        // the Me page.
        DriverAuthWidow.checkAndShow(me);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.group_user_auth));
        Activity screen = TestSupport.followNextActivity();
        MyEditText name = screen.findViewById(R.id.name_edit);
        MyEditText card = screen.findViewById(R.id.card_edit);
        View submit = screen.findViewById(R.id.btn);

        // The checks run in order and stop at the first failure: name, then ID number, then the
        // front photo.
        name.editText.setText("");
        click(submit);
        assertEquals("请输入您的姓名~", TestSupport.toast());
        name.editText.setText("李四");
        // Each must be refused: an empty value, 17 characters, and two 18-character values that
        // each differ from ID in one character.
        for (String bad : new String[]{"", "11010519491231002", "110105194912310021", "11010519491331002X"}) {
            card.editText.setText(bad);
            click(submit);
            assertEquals(bad, "请输入正确的身份证号~", TestSupport.toast());
        }
        // ID, its lower-case form and a 15-character number all pass the number check and stop at
        // the missing front photo.
        for (String good : new String[]{ID, ID.toLowerCase(), "110105491231002"}) {
            card.editText.setText(good);
            click(submit);
            assertEquals(good, "请选择身份证正面照片~", TestSupport.toast());
        }
        synchronized (server.store) {
            // Validation stopped every submission before any upload, so the store holds none.
            assertEquals(0, server.store.uploads.size());
        }
    }

    @Test
    public void userAgreementOpens() {
        Activity screen = TestSupport.open(UserAgreementFragment.class, null);
        String texts = TestSupport.texts(screen);
        // The agreement page shows its title and the agreement string resource.
        assertTrue(texts, texts.contains("用户协议"));
        assertTrue(texts, texts.contains(screen.getString(R.string.login_agreement_text)));
    }
}
