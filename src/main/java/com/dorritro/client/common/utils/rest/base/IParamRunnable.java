/*
 * A Runnable that receives its input through setParams before run.
 */
package com.dorritro.client.common.utils.rest.base;

public interface IParamRunnable<T> extends Runnable {

    void setParams(T param);

    T getParam();

}
