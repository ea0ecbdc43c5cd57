package com.framework_library.base;

/**
 * A screen as its presenter sees it.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    void showToast(String message);
}
