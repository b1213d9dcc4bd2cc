/*
 * Stand-in for an HTTP library's callbacks, under the names the app uses; the requests that call
 * them are Volley's (see requests.TextRequest).
 */
package network;

public interface RequestCallbacks {

    interface SuccessListener<T> {
        void onSuccess(T response);
    }

    interface FailureListener {
        void onFailure(RequestError error);
    }
}
