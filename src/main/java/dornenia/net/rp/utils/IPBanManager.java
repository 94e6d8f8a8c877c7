/*
 * Declares an empty class with no fields or methods.
 */
package dornenia.net.rp.utils;

public class IPBanManager {
}
