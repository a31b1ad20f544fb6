/*
 * Callback contract that delivers one TypedHolder result to a listener.
 */
package app.callback;

import inapp.TypedHolder;

public interface ResultListener {
    void onResult(TypedHolder holder);
}
