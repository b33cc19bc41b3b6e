package request;

/**
 * A request for an image that a target is waiting on. Targets only keep it; no member of it is
 * called.
 */
public interface ImageRequest {
}
