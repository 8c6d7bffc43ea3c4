/*
 * One shared instance whose encode returns its input unchanged and whose isEnable always reports
 * false.
 */
package com.bx.frame.parser;

/**
 * The protocol's encoding of the bxjson value. It is off: requests go out as plain JSON.
 */
public class BxDes {
    private static final BxDes singleton = new BxDes();

    public static BxDes getSingleton() {
        return singleton;
    }

    public boolean isEnable() {
        return false;
    }

    public String encode(String text) throws Exception {
        return text;
    }
}
