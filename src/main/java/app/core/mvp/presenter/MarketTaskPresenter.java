package app.core.mvp.presenter;

import com.brisavex.base.model.BaseApi;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.MarketRequest;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.base.model.entity.Result;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.entity.MarketFinishOfficeEntity;
import com.brisavex.market.ui.MarketTaskActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Server side of the official (planet) task list: loads the tasks (OFFICE-TASK-RETRIEVE), takes a
 * task when the user sets out to do it (RECEIVE-TASK) and reports a task done (TASK-FINISH), handing
 * each result back to MarketTaskActivity. A request of action X goes to /service/task/x.htm with the
 * MarketRequest parameters, as MarketShowPresenter does.
 */
public class MarketTaskPresenter {

    private final BaseApi api = new BaseApi();
    private final MarketTaskActivity activity;

    public MarketTaskPresenter(MarketTaskActivity activity) {
        this.activity = activity;
    }

    public void loadTasks() {
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_OFFICE_TASK_RETRIEVE);
        post(request, new BaseResultObserver<Result<MarketEntity>>(activity, true) {
            @Override
            public void onResult2(Result<MarketEntity> result) {
                MarketEntity entity = result.getData();
                if (entity == null || entity.getResults() == null || entity.getResults().isEmpty()) {
                    activity.showEmpty();
                    return;
                }
                activity.setTaskList(entity.getResults());
            }

            @Override
            public void handleError(int code, Throwable e) {
                super.handleError(code, e);
                activity.showEmpty();
            }
        });
    }

    public void refreshTasks() {
        loadTasks();
    }

    /** The user set out to do the task: it is taken, and the list shows its new state. */
    public void reportTask(long taskId) {
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_OFFICE_RECEIVE_TASK);
        request.setTaskId(taskId);
        post(request, new BaseResultObserver<BaseResult>(activity, false) {
            @Override
            public void onResult2(BaseResult result) {
                refreshTasks();
            }
        });
    }

    /** The task's goal was reached: it is reported done and its reward shown by the list. */
    public void onBallTrigger(long taskId) {
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_TASK_FINISH);
        request.setTaskId(taskId);
        post(request, new BaseResultObserver<Result<MarketFinishOfficeEntity>>(activity, false) {
            @Override
            public void onResult2(Result<MarketFinishOfficeEntity> result) {
                activity.onFinishOffice(result.getData());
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
