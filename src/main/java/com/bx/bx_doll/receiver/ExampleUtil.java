package com.bx.bx_doll.receiver;

/**
 * Helpers of the JPush receiver.
 */
public class ExampleUtil {

    /** true for null, "" and blanks only */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
