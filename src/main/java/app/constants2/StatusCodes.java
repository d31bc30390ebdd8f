/*
 * Defines two integer bounds for a state value: an initial state of zero and a maximum state.
 */
package app.constants2;

public class StatusCodes {

    public static final int INITIAL_STATE = 0x0;
    public static final int MAX_STATE = 0x0037;   //55

}
