package com.brisavex.base.net;

import java.lang.reflect.Type;

import app.callback.ResultMapper;
import com.brisavex.base.model.RetrofitManager;
import com.brisavex.base.model.base.Request;
import com.brisavex.base.util.JsonUtilsKt;
import com.brisavex.model.ResponseCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The older client of the app's server, as the legacy screens call it: each call takes a Request
 * (which names its action and signs its own parameters in build()) and a ResponseCallback whose
 * type argument is the answer's shape (Response, CommonResponse<T>, PageResponse<T>). The request
 * goes through the same Retrofit service as BaseApi, to "/service/" + the action in lower case +
 * ".htm"; the answer is read into the callback's type and handed over on the main thread.
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** The one way every named call goes. */
    public <T> Disposable request(Request request, final ResponseCallback<T> callback) {
        String action = request.action == null ? "" : request.action.toLowerCase();
        final Type type = JsonUtilsKt.getGenericType(callback);
        return RetrofitManager.INSTANCE.getApiService()
                .requestRaw("/service/" + action + ".htm", request.build())
                .compose(new ResultMapper<Response<ResponseBody>>())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        ResponseBody body = response.body();
                        String json = body == null ? null : body.string();
                        T result = JsonUtilsKt.fromJsonWithType(json, type);
                        if (result == null) {
                            result = JsonUtilsKt.fromJsonWithType("{}", type);
                        }
                        callback.deliver(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.fail(-1, throwable);
                    }
                });
    }

    public <T> Disposable query(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable post(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable requestPage(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable requestMentors(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable retrieveVipRecharge(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable gainCardAward(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable updateUserInfo(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable unmask(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable getTaskList(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable completeTask(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable changeCp(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable checkPresent(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable sendPresent(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }

    public <T> Disposable getShareInfo(Request request, ResponseCallback<T> callback) {
        return request(request, callback);
    }
}
