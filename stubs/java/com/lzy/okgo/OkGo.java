// Stand-in for the outside library com.lzy.okgo, written from the app's calls only.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

/** Entry point: builds POST requests. */
public final class OkGo {

    private OkGo() {
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }
}
