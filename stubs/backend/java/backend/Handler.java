/* Stand-in for the app's backend server (test-only): one endpoint handler, registered with Backend.on(path, handler). */
package backend;

public interface Handler {
    /** Computes the answer from the request and the store; may throw ApiError for a failure answer. */
    Reply handle(Request request) throws Exception;
}
