/*
 * Builds the form for publishing a market task: a reward when the launch type is 1, a skill for
 * sale when it is 2. A shared Box holds the form state; the proxy fills it from the screen, and
 * the presenter sends it out and loads tips. Picked images go through a square-free 3:5 crop
 * before being added to the photo list, and results from the recorder and the price editor come
 * back through onActivityResult. A successful publish logs analytics events, hands the task back
 * to the caller with result 2060 and closes the screen.
 */
package com.brisavex.market.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.BaseActivity;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.ui.mine.RecordSoundActivity;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.entity.MarketTipEntity;
import com.brisavex.market.proxy.MarketRewardProxy;
import com.brisavex.model.entity.IEntity;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.yalantis.ucrop.UCrop;

import lib.common.presenter.market.MarketRewardPresenter;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;
import com.brisavex.base.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MarketRewardActivity extends BaseActivity  {

    /**
     * Passed to proxy.pickImage and matched again in onActivityResult to tell a picker result from
     * a crop result.
     */
    private static final int REQUEST_CODE_GET_PHOTO = 0;

    private String voiceFile;

    @BindView(R2.id.toolbar)
    Toolbar mToolBar;

    private Box box;
    /**
     * Collects every cropped photo for the submission; photos leave it only through removePhoto.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    /**
     * Holds just the latest cropped photo, which is what proxy.showPhotos receives.
     */
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();

    private int type;
    private MarketRewardPresenter presenter;
    private MarketRewardProxy proxy;
    /**
     * Source image of the crop in progress; it is saved in onSaveInstanceState so a crop result
     * arriving after the activity is recreated is still accepted.
     */
    private Uri cropUri;

    /**
     * Form state shared by reference with the proxy and passed whole to presenter.publish, so
     * edits made through either are seen by the other.
     */
    public static class Box implements IEntity {
        public String content;
        public int price;
        /**
         * Starts at 2 unless something changes it before publishing.
         */
        public int priceType = 2;
        public List<PhotoInfo> picList;
        public String voiceFile;
        public int voiceLenght;
        public int type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so onActivityResult, which may run right after recreation,
        // sees the crop source.
        if (savedInstanceState != null) {
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        setContentView(R.layout.market_reward_activity);
        ButterKnife.bind(this);
        setBlack21222cStatusBar();
        type = getIntent().getIntExtra("intValue", 0);
        // With no type extra the screen stays bare: no toolbar actions, no Box, presenter or
        // proxy, and the null checks elsewhere turn callbacks into no-ops.
        if (type == 0) {
            return;
        }
        initToolbar();
        initRewardData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cropUri", cropUri);
    }

    private void initRewardData() {
        box = new Box();
        box.type = type;
        presenter = new MarketRewardPresenter(this);
        proxy = new MarketRewardProxy(this, box);
        presenter.loadTips(box.type);
    }

    /**
     * Checks content first, then price, and shows one toast for the first failure; the loading
     * dialog only appears once both pass.
     */
    private void submitReward() {
        if (box == null) {
            return;
        }
        if (StringUtils.isEmpty(box.content)) {
            ToastUtils.show("任务内容不能为空");
            return;
        }
        // Zero and negative prices are both rejected, so the caller must have set a price through
        // the editor screen.
        if (box.price <= 0) {
            ToastUtils.show("请输入悬赏金额");
            return;
        }
        if (presenter != null) {
            // Reassigned here so the submitted list matches photoList even when no crop has run
            // yet.
            box.picList = photoList;
            LoadingDialog.instance.show(this);
            presenter.publish(box, type);
        }
    }

    private void initToolbar() {

        // Types 1 and 2 get the same publish action and differ only in title and button color; any
        // other nonzero type gets no toolbar setup and no way to submit.
        if (type == 1) {
            ToolbarHelper helper = setToolbar(mToolBar);
            helper.initNavigation();
            helper.setTitle("发布悬赏");
            helper.applyDefaultStyle();
            helper.setRightText("发布", R.color.text_color_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitReward();
                }
            });
        } else if (type == 2) {
            ToolbarHelper helper = setToolbar(mToolBar);
            helper.initNavigation();
            helper.setTitle("售卖技能");
            helper.applyDefaultStyle();
            helper.setRightText("发布", R.color.color_222c, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitReward();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode: 2041 comes back from the recorder and 2059
        // from MarketRewardEditActivity.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == UCrop.REQUEST_CROP) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (cropUri != null && resultUri != null) {
                        // Cleared first so the view receives only the new photo while photoList
                        // keeps all of them; after two crops photoList has 2 entries and
                        // selectedPhotos 1.
                        selectedPhotos.clear();
                        PhotoInfo photoinfo = new PhotoInfo();
                        photoinfo.setAbsolutePath(resultUri.getPath());
                        photoList.add(photoinfo);
                        selectedPhotos.add(photoinfo);
                        box.picList = photoList;
                        proxy.showPhotos(selectedPhotos);
                    }
                } else if (requestCode == REQUEST_CODE_GET_PHOTO && data.getBooleanExtra("from_local", true)) {
                    List<PhotoInfo> selectedList = PickerContract.getPhotos(data);
                    // Only a single picked photo is cropped; an empty pick or several photos are
                    // ignored.
                    if (selectedList != null && selectedList.size() == 1) {
                        String chooseFilePath = selectedList.get(0)
                                .getAbsolutePath();
                        startCropImage(chooseFilePath);
                    }
                }
                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    String msg = cropError.getMessage();
                    ToastUtils.show(msg);
                }
                break;
            case 2041:
                voiceFile = data.getStringExtra("stringValue");
                int recordLength = data.getIntExtra("intValue", 0);
                if (proxy != null) {
                    proxy.showVoice(voiceFile, recordLength);
                }
                break;
            case 2059:
                String price = data.getStringExtra("stringValue");
                if (proxy != null) {
                    proxy.setPrice(price);
                }
            default:
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission 1010 leads to the image picker and 1020 to the recorder; only the first entry
        // of grantResults decides.
        if (requestCode == 1010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (proxy != null) {
                    proxy.pickImage(REQUEST_CODE_GET_PHOTO);
                }
            } else {
                ToastUtils.show("请打开读取存储的权限，才可以查看本地音乐");
            }
        }
        if(requestCode == 1020){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RecordSoundActivity.start(this, "录制录音", null);
            } else {
                ToastUtils.show("请打开录音和读取权限，才可以使用录音和音乐功能");
            }
        }
    }

    /**
     * Launches with request code 200; the caller gets result 2060 with the task under objValue
     * from onPublishSuccess.
     */
    public static void start4(BaseActivity context, int type) {
        Intent intent = new Intent(context, MarketRewardActivity.class);
        intent.putExtra("intValue", type);
        context.startActivityForResult(intent, 200);
    }

    public void applyTip(MarketTipEntity tpinfo) {
        if (proxy != null && tpinfo != null) {
            proxy.addLabels(tpinfo);
        }
    }

    /**
     * Events add up: a family member publishing a reward marks the family task, family reward and
     * general reward events. With a null task only the family task event can fire.
     */
    public void onPublishSuccess(MarketEntity.RewardTask t) {
        if (FamilyManager.Companion.getInstance().isInFamily()) {
            // 家族发布任务
            DataEvent.MARKET_FAMILY_PUBLISH_TASK.mark();
        }
        if (FamilyManager.Companion.getInstance().isInFamily() && t != null && t.getTaskType() == 2) {
            // 家族发布售卖技能成功
            DataEvent.MARKET_FAMILY_PUBLISH_SALE.mark();
        }
        if (FamilyManager.Companion.getInstance().isInFamily() && t != null && t.getTaskType() == 1) {
            // 家族发布悬赏成功
            DataEvent.MARKET_FAMILY_PUBLISH_REWARD.mark();
        }
        if (t != null && t.getTaskType() == 1) {
            // 普通发布悬赏成功
            DataEvent.MARKET_PUBLISH_REWARD_SUCCESS.mark();
        }
        if (t != null && t.getTaskType() == 2) {
            // 普通发布售卖成功
            DataEvent.MARKET_PUBLISH_SALE_SUCCESS.mark();
        }
        Intent intent = new Intent();
        intent.putExtra("objValue", t);
        setResult(2060, intent);
        // The dialog was shown in submitReward; it is dismissed here before finishing so it does
        // not outlive the activity.
        if(LoadingDialog.instance.isShowing()){
            LoadingDialog.instance.dismiss();
        }
        finish();
    }

    /**
     * Removes every entry whose path equals the argument; because box.picList points to the same
     * list after a crop, the Box sees the removal too.
     */
    public void removePhoto(String absolutePath) {
        if (photoList != null && photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i ++) {
                PhotoInfo pt = photoList.get(i);
                // The index steps back after each removal so the next entry is still checked.
                if (pt.getAbsolutePath().equals(absolutePath)) {
                    photoList.remove(pt);
                    i--;
                }
            }
        }
    }

    public void startCropImage(String path) {
        // Stored in the field so onActivityResult can require a crop source before accepting the
        // result.
        cropUri = Uri.fromFile(new File(path));
        Uri outUri = Uri.fromFile(new File(tempFile())); //输入一个新的文件
        // The crop result comes back to onActivityResult under UCrop.REQUEST_CROP with the output
        // file written to the temporary path.
        UCrop.of(cropUri, outUri)
                .withAspectRatio(3, 5)
                .withOptions(getUCropOptions("裁剪图片"))
                .start(this, UCrop.REQUEST_CROP);
    }
}
