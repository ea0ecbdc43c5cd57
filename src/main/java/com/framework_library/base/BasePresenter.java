package com.framework_library.base;

/**
 * A screen's presenter: the screen starts it and stops it when its view goes away.
 */
public interface BasePresenter {

    void start();

    void stop();
}
