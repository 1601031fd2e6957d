// Stand-in for the outside library com.lzy.okgo, written from the app's calls only.
package com.lzy.okgo.model;

/** Result of a request: the body and, for errors, the exception. */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
