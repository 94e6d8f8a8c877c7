package wiki.justreddy.ga;

/**
 * Implemented by Placeholders; it has no members, and nothing calls one.
 */
public interface PlayerUtil {
}
