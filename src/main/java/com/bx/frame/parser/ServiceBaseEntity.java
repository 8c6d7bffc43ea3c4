/*
 * Base of reply entities: status and message start empty rather than null, so the getters work
 * before parsing. Each subclass's parserJson returns whether reading succeeded, and Parser uses
 * that to return either the entity or null.
 */
package com.bx.frame.parser;

import org.json.JSONObject;

/**
 * A reply of the protocol: its status and message, and what parserJson reads.
 */
public abstract class ServiceBaseEntity implements java.io.Serializable {
    protected String status = "";
    protected String message = "";

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public abstract boolean parserJson(String jsonString);

    public abstract boolean parserJson(JSONObject json);

    protected void triggerAttributeChangeListener(String attributeName, Object oldValue, Object newValue) {
    }
}
