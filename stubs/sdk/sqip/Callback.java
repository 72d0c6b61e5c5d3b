// Stand-in for Square In-App Payments (sqip), which the registry does not serve: not the SDK.
// Only the members the app calls.
package sqip;

public interface Callback<T> {
    void onResult(T result);
}
