/*
 * Shared list constants: a starting offset of 0 and a page limit of 30.
 */
package app.constants;

public class ListConstants {
    public static final int INITIAL_OFFSET = 0;

    public static final int PAGE_LIMIT = 30;
}
