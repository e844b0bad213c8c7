package com.ralrevex.cgframe.base;

/**
 * Holds the view that receives the HTTP callbacks.
 */
public class BasePresenter {
    protected BaseView baseView;

    public BasePresenter(BaseView baseView) {
        this.baseView = baseView;
    }
}
