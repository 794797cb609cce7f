/*
 * Presenter class with no members yet.
 */
package com.valrabex.mvp.presenter;

public class MainPresenter{
}
