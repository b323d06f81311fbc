/*
 * Sends the publish screen's requests for MarketRewardActivity and hands the results back to it.
 * loadTips fetches tips and passes them to applyTip. publish chains three stages through
 * callbacks: photo upload, then voice upload, then the insert request, so each stage starts only
 * inside the previous stage's result. A null result from either upload dismisses the shared
 * LoadingDialog and ends the chain without sending anything. Both requests go through post, which
 * turns a MarketRequest into form params and a URL.
 */
package lib.common.presenter.market;

import com.brisavex.base.components.ImageUploader;
import com.brisavex.base.dialog.LoadingDialog;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.BaseApi;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.LocalMarketEntity;
import com.brisavex.base.model.MarketRequest;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.base.model.entity.Result;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.entity.MarketTipEntity;
import com.brisavex.market.ui.MarketRewardActivity;
import com.google.gson.GsonBuilder;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;

import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Server side of the reward/sale publish screen: loads the hot words for the task type
 * (MARKET-TIP-RETRIEVE) and publishes the task (TASK-INSERT with the task as JSON in "task_json")
 * after its photos and voice clip are uploaded. A request of action X goes to /service/task/x.htm,
 * as MarketShowPresenter does.
 */
public class MarketRewardPresenter {

    /**
     * One BaseApi per presenter; post sends both the tip request and the publish request through
     * it.
     */
    private final BaseApi api = new BaseApi();
    private final MarketRewardActivity activity;

    public MarketRewardPresenter(MarketRewardActivity activity) {
        this.activity = activity;
    }

    public void loadTips(int type) {
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_MARKET_TIP_RETRIEVE);
        // The type picked on the screen goes out as the request's tip type, so the tips match that
        // task type.
        request.setTipType(type);
        post(request, new BaseResultObserver<Result<MarketTipEntity>>(activity, false) {
            @Override
            public void onResult2(Result<MarketTipEntity> result) {
                activity.applyTip(result.getData());
            }
        });
    }

    /** Uploads the photos, then the voice clip, then sends the task; each step waits for the last. */
    public void publish(final MarketRewardActivity.Box box, final int type) {
        // A null picList counts as no photos.
        final List<String> paths = new ArrayList<>();
        if (box.picList != null) {
            for (PhotoInfo photo : box.picList) {
                paths.add(photo.getAbsolutePath());
            }
        }
        // With nothing to upload, the image step is skipped and an empty list is passed on, so
        // LocalMarketEntity always gets a non-null photo list.
        if (paths.isEmpty()) {
            uploadVoice(box, type, new ArrayList<String>());
            return;
        }
        ImageUploader.INSTANCE.uploadImages(paths, new ResultCallback<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> urls) {
                // A null map counts as a failed upload: the loading dialog closes and no task is
                // sent.
                if (urls == null) {
                    LoadingDialog.instance.dismiss();
                    return;
                }
                // Kept in the order the photos were picked.
                List<String> photos = new ArrayList<>();
                // Paths with no entry in the map are dropped without notice. For example, if 3
                // photos are picked and 2 come back, only 2 urls are sent.
                for (String path : paths) {
                    String url = urls.get(path);
                    if (url != null) {
                        photos.add(url);
                    }
                }
                uploadVoice(box, type, photos);
            }
        }, null, false);
    }

    private void uploadVoice(final MarketRewardActivity.Box box, final int type, final List<String> photos) {
        // A null or empty voice path skips the voice upload, and the task is sent with a null
        // voice url.
        if (StringUtils.isEmpty(box.voiceFile)) {
            insert(box, type, null, photos);
            return;
        }
        ImageUploader.INSTANCE.uploadFileAuto(box.voiceFile, new ResultCallback<String>() {
            @Override
            public void onResult(String url) {
                // A null url counts as a failed voice upload, so the chain stops before insert.
                if (url == null) {
                    LoadingDialog.instance.dismiss();
                    return;
                }
                insert(box, type, url, photos);
            }
        }, false);
    }

    private void insert(MarketRewardActivity.Box box, int type, String voiceUrl, List<String> photos) {
        // Only fields marked @Expose are written, so fields of LocalMarketEntity without that
        // annotation stay out of the task JSON.
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(new LocalMarketEntity(box, voiceUrl, photos));
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_MARKET_PUBLISH, json);
        // The same type that picked the tips is sent as the market type of the new task.
        request.setMarketType(type);
        post(request, new BaseResultObserver<Result<MarketEntity.RewardTask>>(activity, true) {
            @Override
            public void onResult2(Result<MarketEntity.RewardTask> result) {
                activity.onPublishSuccess(result.getData());
            }

            // On failure the base handling runs first and the loading dialog is closed after it.
            // The success path does not close the dialog here.
            @Override
            public void handleError(int code, Throwable e) {
                super.handleError(code, e);
                LoadingDialog.instance.dismiss();
            }
        });
    }

    /**
     * The request fills params first, and "action" is put afterwards, so it overrides any "action"
     * value the request added itself.
     */
    private <T extends BaseResult> void post(MarketRequest request, BaseResultObserver<T> observer) {
        Map<String, String> params = new HashMap<>();
        request.appendParam(params);
        params.put("action", request.action);
        // Locale.ROOT keeps lower-casing the same on every device locale. For example, an action
        // of TASK-INSERT gives /service/task/task-insert.htm.
        String url = "/service/task/" + request.action.toLowerCase(Locale.ROOT) + ".htm";
        api.post(url, params, observer);
    }
}
