package app.core.mvp.presenter;

import com.brisavex.base.dialog.LoadingDialog;
import com.brisavex.base.model.BaseApi;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.MarketRequest;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.base.model.entity.Result;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.ui.MarketShowActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Server side of the market task detail screen: loads a task by id, takes a reward (or buys) and
 * removes the user's own task, and hands each result back to MarketShowActivity. A request of
 * action X goes to /service/task/x.htm with the MarketRequest parameters.
 */
public class MarketShowPresenter {

    private final BaseApi api = new BaseApi();
    private final MarketShowActivity activity;

    public MarketShowPresenter(MarketShowActivity activity) {
        this.activity = activity;
    }

    /** TASK-DETAIL: the task is shown through onTaskUpdated, a failure shows the error page. */
    public void loadTask(long taskId) {
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_TASK_DETAIL);
        request.setTaskId(taskId);
        post(request, new BaseResultObserver<Result<MarketEntity.RewardTask>>(activity, true) {
            @Override
            public void onResult2(Result<MarketEntity.RewardTask> result) {
                if (result.getData() == null) {
                    activity.showErrorLayout();
                    return;
                }
                activity.onTaskUpdated(result.getData());
            }

            @Override
            public void handleError(int code, Throwable e) {
                super.handleError(code, e);
                activity.showErrorLayout();
            }
        });
    }

    /** RECEIVE-TASK: once taken, the author's chat is opened with the task card. */
    public void acceptReward(long taskId) {
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_OFFICE_RECEIVE_TASK);
        request.setTaskId(taskId);
        post(request, new BaseResultObserver<BaseResult>(activity, true) {
            @Override
            public void onResult2(BaseResult result) {
                activity.contactAuthor();
            }

            @Override
            public void handleError(int code, Throwable e) {
                super.handleError(code, e);
                LoadingDialog.instance.dismiss();
            }
        });
    }

    /** TASK-REMOVE: the screen closes and reports position so the list drops that row. */
    public void removeTask(long taskId, int position) {
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_OFFICE_REMOVE_TASK);
        request.setTaskId(taskId);
        post(request, new BaseResultObserver<BaseResult>(activity, true) {
            @Override
            public void onResult2(BaseResult result) {
                activity.closeWithResult(position);
            }

            @Override
            public void handleError(int code, Throwable e) {
                super.handleError(code, e);
                LoadingDialog.instance.dismiss();
            }
        });
    }

    private <T extends BaseResult> void post(MarketRequest request, BaseResultObserver<T> observer) {
        Map<String, String> params = new HashMap<>();
        request.appendParam(params);
        params.put("action", request.action);
        String url = "/service/task/" + request.action.toLowerCase(Locale.ROOT) + ".htm";
        api.post(url, params, observer);
    }
}
