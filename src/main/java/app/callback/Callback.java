/*
 * Single-method callback that hands back an asynchronous result of type T.
 */
package app.callback;

/**
 * Callback interface.
 */
public interface Callback<T> {

    void onResult(T result);
}
