package com.baidu.idl.vae.fr.net.callback;

import com.baidu.idl.vae.fr.net2.DataException;

/**
 * Receives the outcome of one data request. DataJsonRequest calls onSuccess on Volley's network
 * thread with the parsed body, then onResult on the main thread with a code that is 0 on success.
 */
public abstract class ResponseCallback<V> {

    /**
     * Runs on the network thread before the result is delivered. Throwing DataException turns the
     * response into an error.
     */
    public void onSuccess(V response) throws DataException {
    }

    /**
     * Runs on the main thread. response may be null when code is non-zero.
     */
    public abstract void onResult(int code, V response, String message);
}
