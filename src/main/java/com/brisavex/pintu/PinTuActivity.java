/*
 * Hosts a CameraPanel built from a message whose attachment is a PintuAttachment. Panel actions
 * close the screen, pick a gallery image or open TuPreviewActivity. A picked image is cropped and
 * split by PintuImageUtil and fed back to the panel. When the preview returns result 2033, this
 * activity relays that result with its data to its own caller and finishes.
 */
package com.brisavex.pintu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;

import app.ui.BaseActivity;
import com.brisavex.nim.model.attachment.PintuAttachment;
import com.brisavex.nim.pintu.view.CameraPanel;
import image.util.PintuImageUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import lib.common.util.ToastUtils;
import com.brisavex.base.util.file.FileUtil;

public class PinTuActivity extends BaseActivity {


    /**
     * The message travels as a serializable extra under "objValue". The caller receives result
     * 2033 with the updated message when the user submits from the preview.
     */
    public static void start(Activity activity, IMMessage message) {
        Intent intent = new Intent(activity, PinTuActivity.class);
        intent.putExtra("objValue", message);
        activity.startActivityForResult(intent,200);
    }

    CameraPanel cameraPanel;
    IMMessage message;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is used for both the gallery pick and the preview launch. The preview
        // only ever sets 2033, so it falls through to the else branch.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            // The crop uses the panel's current aspect ratio and preview type. On success the
            // panel receives the split image path and a color string.
            PintuImageUtil.cropAndSplit(this, FileUtil.INSTANCE.getPathFromUri(data.getData()), cameraPanel.getAspectRatio(), cameraPanel.getPreviewType(), new PintuImageUtil.SplitResultCallback() {
                @Override
                public void onSuccess(String path, String color) {
                    cameraPanel.setImageSources(path,color);
                }

                @Override
                public void onFailure(String path) {
                    ToastUtils.showShort("decode picture fail");
                }
            });
        }else  if(resultCode == 2033) {
            setResult(2033,data);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pintu);

        message = (IMMessage) getIntent().getSerializableExtra("objValue");

        // Without the message extra there is no template to build the panel from, so the screen
        // closes immediately.
        if (message == null) {
            finish();
            return;
        }

         cameraPanel = findViewById(R.id.camera_panel);
        // The cast assumes the message carries a PintuAttachment. Any other type throws here.
        PintuAttachment piTuTemplate = (PintuAttachment) message.getAttachment();
        cameraPanel.setHost(this);
        cameraPanel.setPiTuTemplate(piTuTemplate);
        cameraPanel.setListener(new CameraPanel.OnPanelActionListener() {
            @Override
            public void onAction(int type, Object object) {
                // Panel action codes: 0 closes, 1 opens the gallery picker, and 2 carries the
                // edited attachment to the preview.
                switch (type) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 200);
                        break;
                    case 2:
                        PintuAttachment body = (PintuAttachment) object;
                        // The attachment on the shared message is replaced before launching, so
                        // the preview sees the panel's edits.
                        message.setAttachment(body);
                        TuPreviewActivity.start(PinTuActivity.this,message);
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
