/*
 * Wraps one message string fixed at construction; no setter exists, so it cannot change.
 */
package com.bx.bx_doll.agora;

public class NettyEntity {

    private String guessMsg;

    public NettyEntity(String guessMsg) {
        this.guessMsg = guessMsg;
    }

    public String getGuessMsg() {
        return guessMsg;
    }

}
