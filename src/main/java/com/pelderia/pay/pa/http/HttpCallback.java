package com.pelderia.pay.pa.http;

/**
 * Answer of an RPCClient request, on the main thread.
 */
public interface HttpCallback<T> {
    void onSuccess(T response);

    void onFailed(Exception e);
}
