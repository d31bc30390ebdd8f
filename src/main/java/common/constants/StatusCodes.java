/*
 * Holds two shared integer constants, 0 and 110, that other code reads.
 */
package common.constants;

public class StatusCodes {
    public static final int ZERO_CODE = 0;
    public static final int CODE_110 = 110;
}
