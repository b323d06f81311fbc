package app.module.market.presenter;

import com.brisavex.base.dialog.LoadingDialog;
import com.brisavex.base.model.BaseApi;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.MarketRequest;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.base.model.entity.Result;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.ui.MarketMainActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Server side of the reward-task market list: pages the tasks (TASK-RETRIEVE, paged by the
 * search start the server hands back), takes a task (RECEIVE-TASK) and removes the user's own
 * task (TASK-REMOVE), handing each result back to MarketMainActivity. A request of action X goes
 * to /service/task/x.htm with the MarketRequest parameters, as MarketShowPresenter does.
 */
public class TaskDataLoader {

    private final BaseApi api = new BaseApi();
    private final MarketMainActivity activity;
    private String nextStart;
    private boolean loading;

    public TaskDataLoader(MarketMainActivity activity) {
        this.activity = activity;
    }

    /** A refresh starts from the first page; otherwise the next page is asked for. */
    public void loadTasks(final boolean isRefresh) {
        if (loading) {
            return;
        }
        if (isRefresh) {
            nextStart = null;
        }
        loading = true;
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_MARKET_RETRIEVE);
        request.setSearchStart(nextStart);
        post(request, new BaseResultObserver<Result<MarketEntity>>(activity, true) {
            @Override
            public void onResult2(Result<MarketEntity> result) {
                loading = false;
                MarketEntity entity = result.getData();
                if (entity == null || entity.getResults() == null || entity.getResults().isEmpty()) {
                    if (isRefresh) {
                        activity.showTasks(new java.util.ArrayList<MarketEntity.RewardTask>(), true);
                    }
                    activity.onLoadFinished();
                    return;
                }
                nextStart = entity.getNextStart();
                activity.showTasks(entity.getResults(), isRefresh);
                // No further start means this was the last page.
                if (nextStart == null || nextStart.isEmpty()) {
                    activity.onLoadFinished();
                }
            }

            @Override
            public void handleError(int code, Throwable e) {
                super.handleError(code, e);
                loading = false;
                activity.onLoadFinished();
            }
        });
    }

    /** TASK-REMOVE: the row at position leaves the list. */
    public void deleteTask(long taskId, final int position) {
        MarketRequest request = new MarketRequest(MarketRequest.ACTION_OFFICE_REMOVE_TASK);
        request.setTaskId(taskId);
        post(request, new BaseResultObserver<BaseResult>(activity, true) {
            @Override
            public void onResult2(BaseResult result) {
                activity.removeItem(position);
            }

            @Override
            public void handleError(int code, Throwable e) {
                super.handleError(code, e);
                LoadingDialog.instance.dismiss();
            }
        });
    }

    /**
     * RECEIVE-TASK: once taken, the author's chat is opened with the task card. The list passes 2
     * as the source of the take; the server is sent the task alone, as the detail screen does.
     */
    public void acceptTask(long taskId, int source) {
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

    private <T extends BaseResult> void post(MarketRequest request, BaseResultObserver<T> observer) {
        Map<String, String> params = new HashMap<>();
        request.appendParam(params);
        params.put("action", request.action);
        String url = "/service/task/" + request.action.toLowerCase(Locale.ROOT) + ".htm";
        api.post(url, params, observer);
    }
}
