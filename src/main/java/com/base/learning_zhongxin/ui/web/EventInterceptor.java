/*
 * Declares a one-method contract whose event() returns a boolean.
 */
package com.base.learning_zhongxin.ui.web;

public interface EventInterceptor {
    public boolean event();
}
