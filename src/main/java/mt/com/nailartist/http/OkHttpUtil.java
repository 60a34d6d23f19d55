/*
 * Sends one form POST per call to the single API address and hands the parsed answer to a
 * BaseCallBack on the main thread. The request runs on OkHttp's threads, and every outcome is
 * posted through one main-looper Handler, so callbacks may touch views.
 */
package mt.com.nailartist.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts forms to the API and parses its answer {"ret":200,"data":{...},"msg":""} into the callback's
 * type; a ret other than 200, or no answer, goes to onFailure with the message.
 */
public class OkHttpUtil {
    /** The API address; set the system property nailartist.api to point it elsewhere. */
    public static String apiUrl = System.getProperty("nailartist.api", "http://localhost:8080/");

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> void post(Map<String, String> params, String tag, BaseCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field rather than dropped.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(apiUrl).tag(tag).post(form.build()).build();
        // T comes from the callback's generic superclass, so callBack must be a subclass that
        // names T concretely, such as an anonymous new BaseCallBack<FinishOrderData>(){};
        // otherwise this cast throws before any request is sent.
        Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report code -1, which no HTTP status uses.
                mainHandler.post(() -> callBack.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    int ret = json.get("ret").getAsInt();
                    if (ret == 200) {
                        // Gson reads the whole object, not only data, so T declares a data field
                        // to reach the payload.
                        T data = gson.fromJson(json, type);
                        mainHandler.post(() -> callBack.onSuccess(ret, data));
                    } else {
                        mainHandler.post(() -> callBack.onFailure(ret, json.get("msg").getAsString()));
                    }
                } catch (Exception e) {
                    // A body that is not a JSON object, or has no ret, ends here with the HTTP
                    // status as the code.
                    mainHandler.post(() -> callBack.onFailure(response.code(), e.getMessage()));
                }
            }
        });
    }
}
