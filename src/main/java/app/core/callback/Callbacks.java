/*
 * Declares a nested listener that receives one CallbackResult of type T.
 */
package app.core.callback;

public interface Callbacks<T> {

    interface Listener<T> {
        void onResult(CallbackResult<T> callback);
    }

}
