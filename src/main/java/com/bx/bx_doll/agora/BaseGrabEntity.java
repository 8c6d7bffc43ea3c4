/*
 * Holds one mutable string value, set at construction and readable or replaceable through its
 * accessors.
 */
package com.bx.bx_doll.agora;

public class BaseGrabEntity {

    private String grab;

    public BaseGrabEntity(String grab) {
        this.grab = grab;
    }

    public String getGrab() {
        return grab;
    }

    public void setGrab(String grab) {
        this.grab = grab;
    }
}
