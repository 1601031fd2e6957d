// Stand-in for the outside library com.lzy.okgo, written from the app's calls only.
package com.lzy.okgo.model;

/** Result of a request: its body. */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
