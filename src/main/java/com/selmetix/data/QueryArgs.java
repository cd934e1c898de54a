/*
 * Turns a SqlDelight query's bound values into a String array by letting the query bind into a
 * throwaway program object.
 */
package com.selmetix.data;

import androidx.sqlite.db.SupportSQLiteProgram;

import com.squareup.sqldelight.SqlDelightQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values a SqlDelight query binds, so that its SQL text can run through SqlBrite,
 * which takes string arguments. Argument i binds the query's ?i.
 */
public final class QueryArgs implements SupportSQLiteProgram {
    private final List<String> args = new ArrayList<>();

    private QueryArgs() {
    }

    /**
     * Each call binds into a new instance, so arrays from separate queries share nothing.
     */
    public static String[] of(SqlDelightQuery query) {
        QueryArgs program = new QueryArgs();
        query.bindTo(program);
        return program.args.toArray(new String[0]);
    }

    private void bind(int index, String value) {
        // Indexes are 1-based and may arrive out of order: bind(3, "x") on an empty list pads it
        // to three nulls, then sets slot 2.
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    @Override
    public void bindNull(int index) {
        bind(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
        // Numbers become their decimal text, such as 42 for a long or 1.5 for a double.
        bind(index, String.valueOf(value));
    }

    @Override
    public void bindDouble(int index, double value) {
        bind(index, String.valueOf(value));
    }

    @Override
    public void bindString(int index, String value) {
        bind(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        throw new UnsupportedOperationException("blob arguments");
    }

    @Override
    public void clearBindings() {
        args.clear();
    }

    @Override
    public void close() {
    }
}
