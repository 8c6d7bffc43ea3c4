/*
 * Creates the entity through its public no-argument constructor and lets it parse the body. Empty
 * text, a failed parse or any exception, such as a missing constructor, all give null, so a null
 * check is enough.
 */
package com.bx.frame.parser;

import android.text.TextUtils;

/**
 * Turns a reply's body into its ServiceBaseEntity, or null when it can't be read.
 */
public class Parser {
    private static final Parser singleton = new Parser();

    public static Parser getSingleton() {
        return singleton;
    }

    public <T extends ServiceBaseEntity> T getParserServiceEntity(Class<T> cls, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            T entity = cls.newInstance();
            return entity.parserJson(text) ? entity : null;
        } catch (Exception e) {
            return null;
        }
    }
}
