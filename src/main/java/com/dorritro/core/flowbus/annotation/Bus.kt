package com.dorritro.core.flowbus.annotation

/**
 * Marks an activity method that FlowBus calls with the payload of each post under [tag]; the
 * method takes that payload as its single argument and runs on [threadMode]'s thread.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Bus(val tag: String, val threadMode: ThreadMode = ThreadMode.MAIN)
