/* Stand-in for the app's backend server (test-only): a failure answer thrown from a handler (resultCode != 1000 + resultDesc). */
package backend;

public final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int code;

    public ApiError(int code, String desc) {
        super(desc);
        this.code = code;
    }
}
