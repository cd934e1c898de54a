/*
 * Contract for views that check their own content; the overloads take an error message, a callback
 * or a silent flag.
 */
package com.selmetix.view;

public interface Validatable {
    boolean validate();
    boolean validate(boolean silent);
    boolean validate(String errMsg);
    boolean validate(String errMsg, boolean silent);
    boolean validate(UnqualifiedCallback callback, boolean silent);
    interface UnqualifiedCallback {
        void unqualified();
    }
}
