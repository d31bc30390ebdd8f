/*
 * Declares an empty package-private final class with no members.
 */
package config;

final class Utils {
}
