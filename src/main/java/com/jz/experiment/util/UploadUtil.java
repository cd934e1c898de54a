package com.jz.experiment.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.selmetix.data.expe.bean.HistoryExperiment;

/**
 * Talks to the upload server (Settings.getUploadServer): gets the account's token, registers an
 * uploaded experiment and queries test orders. Each answer (JSON with "code") goes to the callback
 * on the caller's thread; a failed request reports false.
 */
public class UploadUtil {
    public interface UploadCallback {
        void complete(boolean isSuccess, String body);
    }

    private UploadCallback mUploadCallback;

    public void setUploadCallback(UploadCallback callback) {
        mUploadCallback = callback;
    }

    /**
     * Answers {code, msg, token}: 1000 with the token, 1002 for a wrong name or password.
     */
    public boolean getToken(String username, String password) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        return post("/api/getToken", params);
    }

    /**
     * Registers the experiment whose .json the data page sent to the file server under
     * deviceId__yyyy_MM_dd_HH_mm_ss.json, the name it looks the file up by. Answers {code, msg}: 1000 ok, 1002 not logged in, 1003 bad
     * token, 1004 token expired.
     */
    public boolean upload(HistoryExperiment experiment) {
        RequestParams params = new RequestParams();
        params.put("token", Settings.getInstance().getUploadToken());
        params.put("name", experiment.getName());
        params.put("device_id", experiment.getDeviceId());
        params.put("json_name", DataFileUtil.baseName(experiment) + ".json");
        return post("/api/upload", params);
    }

    /**
     * Answers {code, msg, data{device_number, project_name, json_name}}; 1021 when the order has no
     * uses left.
     */
    public boolean testOrderQuery(String code) {
        RequestParams params = new RequestParams();
        params.put("token", Settings.getInstance().getUploadToken());
        params.put("code", code);
        return post("/api/testOrderQuery", params);
    }

    private boolean post(String path, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        try {
            client.post(Settings.getInstance().getUploadServer() + path, params, handler());
        } catch (IllegalArgumentException e) {
            // The address could not be made from the settings and values: nothing was sent.
            return false;
        }
        return true;
    }

    private AsyncHttpResponseHandler handler() {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                if (mUploadCallback != null) {
                    mUploadCallback.complete(true, content);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mUploadCallback != null) {
                    mUploadCallback.complete(false, content);
                }
            }
        };
    }
}
