// Stand-in for the outside library com.lzy.okgo, written from the app's calls only.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Result callback; both methods run on the Android main looper. */
public abstract class StringCallback {

    /** HTTP 2xx: response.body() is the body text. */
    public abstract void onSuccess(Response<String> response);

    /** Non-2xx (body set if any) or I/O failure (body null). */
    public void onError(Response<String> response) {
    }
}
