/*
 * Base of request entities: a subclass supplies its fields as HttpParams and as JSON and reads
 * them back through parserJson. action is kept for subclasses, and triggerAttributeChangeListener
 * does nothing here.
 */
package com.bx.frame.parser;

import com.bx.frame.http.HttpParams;

import org.json.JSONObject;

/**
 * A request of the protocol: its action and the fields getJson() writes.
 */
public abstract class ClientBaseEntity implements java.io.Serializable {
    protected String action;

    public abstract HttpParams getHttpParams();

    public abstract String getJsonString();

    public abstract JSONObject getJson();

    public abstract boolean parserJson(String jsonString);

    public abstract boolean parserJson(JSONObject json);

    protected void triggerAttributeChangeListener(String attributeName, Object oldValue, Object newValue) {
    }
}
