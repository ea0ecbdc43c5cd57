/*
 * A signature panel that clears the pen view on one button and, on the other, uploads the drawing
 * and submits it against a task. On completion the drawing is scaled and saved as a white-backed
 * JPEG in a new file, and the media scanner is told about that file. The file is then uploaded,
 * and the returned picture id is sent with the stored task id in a sign request. The server
 * message is shown whatever the result, and a FinishSignEvent is posted only when the returned
 * code is 0. Call setTaskId before the user completes, or the default id of 0 is sent.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.sign.SignatureView;
import com.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

public class SignatureLayout extends BaseRelativeLayout {

    /**
     * Assigned by SignatureLayout_ViewBinding and set back to null by its unbind.
     */
    SignatureView mWriteView;

    /**
     * Set by each call to addSignatureToGallery and read by the upload in onClick, so it points at
     * the file from the most recent save.
     */
    File photo;

    /**
     * Stays 0 until setTaskId is called.
     */
    private int id;

    public SignatureLayout(Context context) {
        super(context);
    }

    public SignatureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignatureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        mWriteView.setMaxWidth(12);
        mWriteView.setMinWidth(8);
        mWriteView.setPenColorRes(R.color.c_1a2027);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_signature;
    }

    /**
     * Reached through the binding's debounced listeners for the two buttons; clicks from any other
     * id do nothing.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.clear_btn) {
            mWriteView.clear();
        } else if (viewId == R.id.complete_btn) {
            // This is false only when saving the JPEG throws an IOException, and in that case
            // nothing is uploaded.
            boolean result = addSignatureToGallery(FileUtil.compressScale(mWriteView.getSignatureBitmap()));
            if (result) {
                CommonLoader.getInstance().uploadPic(photo, new BaseLoader.Listener<UploadPicBean>() {
                    @Override
                    public void onSuccess(final UploadPicBean bean) {
                        if (bean != null && bean.code == 0) {
                            CommonLoader.getInstance().sign(SignatureLayout.this.id, bean.data.picture.id, new BaseLoader.Listener<JSONObject>() {
                                @Override
                                public void onSuccess(final JSONObject object) {
                                    // The message is shown for every sign response; only code 0
                                    // closes the flow with the event.
                                    ToastCompat.makeText(getContext(), object.optString("message")).show();
                                    if (object.optInt("code") == 0) {
                                        EventBus.get().post(new FinishSignEvent());
                                    }
                                }

                                // A failed sign request shows nothing to the user.
                                @Override
                                public void onFailure(final int error_code) {

                                }
                            });
                        } else
                            ToastCompat.makeText(getContext(), bean.message).show();
                    }

                    // A failed upload is likewise silent, and the saved file is left in place.
                    @Override
                    public void onFailure(final int error_code) {
                    }
                });
            } else
                ToastCompat.makeText(getContext(), "保存失败，请重新签名~").show();
        }
    }

    /**
     * JPEG keeps no alpha, so the stroke bitmap is first drawn onto an opaque white canvas of the
     * same size. That canvas is then compressed at quality 80.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    public boolean addSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // The millisecond timestamp gives each save its own file name, so earlier signatures
            // are not overwritten.
            String path = FileUtil.newSignatureFilePath(getContext(), "signature" + System.currentTimeMillis());
            photo = new File(path);
            saveBitmapToJPG(signature, photo);
            // Announces the new file to the media scanner so it can appear in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            intent.setData(contentUri);
            getContext().sendBroadcast(intent);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sets the id that the complete button later sends along with the uploaded picture.
     */
    public void setTaskId(final int id) {
        this.id = id;
    }
}
