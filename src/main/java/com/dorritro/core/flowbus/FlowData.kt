/*
 * Pairs a tag, matched against Bus methods, with their payload.
 */
package com.dorritro.core.flowbus

data class FlowData(val tag: String, val obj: Any)
