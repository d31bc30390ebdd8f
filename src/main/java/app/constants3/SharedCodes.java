/*
 * Holds three public integer constants: 55, 87 and 110.
 */
package app.constants3;

public class SharedCodes
    {

    public static final int firstCode = 55;
    public static final int secondCode = 87;
    public static final int thirdCode = 110;


}
