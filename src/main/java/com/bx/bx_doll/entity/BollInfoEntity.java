/*
 * Holds one int type, set at construction and only read back.
 */
package com.bx.bx_doll.entity;

/**
 * EventBus event carrying the doll machine category (分区类型) picked for the home list.
 */
public class BollInfoEntity {

    private int type;

    public BollInfoEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
