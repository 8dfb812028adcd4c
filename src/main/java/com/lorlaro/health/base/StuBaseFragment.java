/*
 * Empty subclass of BaseFragment that adds no behavior of its own.
 */
package com.lorlaro.health.base;

public abstract class StuBaseFragment extends BaseFragment {

}
