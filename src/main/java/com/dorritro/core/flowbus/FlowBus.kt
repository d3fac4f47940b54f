/*
 * Delivers tagged payloads to methods annotated with Bus on activities that are currently alive.
 * post queues a FlowData, and one IO loop wraps each item in a single-value flow and queues that
 * flow. A second loop collects those flows in order and hands each item to parseBusInfo. Delivery
 * resolves each registered activity class by name, looks up its live instance in activityMap,
 * which the callbacks installed by initLifecycleCallbacks keep filled, and calls each declared Bus
 * method with a matching tag on the dispatcher its threadMode selects. An activity receives items
 * only when it has been registered and those callbacks have recorded it.
 */
package com.dorritro.core.flowbus

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.SparseArray
import androidx.core.util.valueIterator
import com.dorritro.core.flowbus.annotation.Bus
import com.dorritro.core.flowbus.annotation.ThreadMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class FlowBus private constructor() {

    companion object {

        /**
         * Volatile, so the unlocked first read in getDefault sees an instance that was fully built
         * inside the lock.
         */
        @Volatile
        private var DEFAULT: FlowBus? = null
        /**
         * Holds named buses: create fills it, and get returns null for a name that was never
         * created.
         */
        private val MAPPER: MutableMap<String, FlowBus> = ConcurrentHashMap()
        /**
         * Keyed by canonical class name, so it holds at most one instance per activity class. A
         * second instance of the same class replaces the first, and destroying either instance
         * removes the entry.
         */
        internal val activityMap: MutableMap<String, Activity> = ConcurrentHashMap()

        @JvmStatic
        fun getDefault(): FlowBus {
            // Double-checked locking: once DEFAULT is set, callers skip the lock. The second check
            // inside the lock stops two racing callers from building two buses.
            return if (null != DEFAULT) {
                requireNotNull(DEFAULT)
            } else {
                synchronized(FlowBus::class.java) {
                    if (null == DEFAULT) {
                        DEFAULT = FlowBus()
                    }
                }
                requireNotNull(DEFAULT)
            }
        }

        @JvmStatic
        fun get(name: String): FlowBus? {
            return MAPPER[name]
        }

        @JvmStatic
        fun create(name: String) {
            // Keeps any bus already stored under this name.
            synchronized(FlowBus::class.java) {
                if (!MAPPER.containsKey(name)) {
                    MAPPER[name] = FlowBus()
                }
            }
        }

        @JvmStatic
        fun initLifecycleCallbacks(app: Application) {
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activityMap[activity.javaClass.canonicalName] = activity
                }

                override fun onActivityStarted(activity: Activity) {

                }

                override fun onActivityResumed(activity: Activity) {

                }

                override fun onActivityPaused(activity: Activity) {

                }

                override fun onActivityStopped(activity: Activity) {

                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

                }

                override fun onActivityDestroyed(activity: Activity) {
                    activityMap.remove(activity.javaClass.canonicalName)
                }
            })
        }
    }

    /**
     * Items from post waiting for the first loop. The deque is unbounded, so put returns at once.
     */
    private val flowDataDeque: LinkedBlockingDeque<FlowData> = LinkedBlockingDeque()
    /**
     * FIFO, so items reach parseBusInfo in the order they were posted.
     */
    private val flowDeque: LinkedBlockingDeque<Flow<FlowData>> = LinkedBlockingDeque()
    private val activitySubscribers = SparseArray<String>()
    /**
     * The next key for activitySubscribers. It only grows: register A then B to get keys 0 and 1,
     * then unregister A and register it again to get key 2.
     */
    private var activityIndex = 0

    /**
     * Both loops block on take() and swallow every exception so that one failing item never stops
     * later deliveries. Being blocking, they run on the IO pool, not the per-core Default pool.
     */
    init {
        // Turns each posted item into a single-value flow
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                try {
                    val busData = flowDataDeque.take()
                    flowDeque.put(busData.asFlow())
                } catch (_: Exception) {
                }
            }
        }
        // Collects the queued flows and dispatches their data to subscribers
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                try {
                    val flow = flowDeque.take()
                    // parseBusInfo runs inside this loop's coroutine, so the lookup for one item
                    // finishes before the next flow is taken. The method calls themselves are
                    // launched separately.
                    flow?.collect {
                        parseBusInfo(it)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    fun register(obj: Any) {
        val name = obj.javaClass.name
        synchronized(activitySubscribers) {
            // Objects that are not activities are ignored, and registering a class twice keeps a
            // single entry.
            if (obj is Activity && activitySubscribers.indexOfValue(name) < 0) {
                activitySubscribers.put(activityIndex, name)
                activityIndex += 1
            }
        }
    }

    fun unRegister(obj: Any) {
        val name = obj.javaClass.name
        synchronized(activitySubscribers) {
            if (obj is Activity && activitySubscribers.indexOfValue(name) >= 0) {
                val index = activitySubscribers.indexOfValue(name)
                // Removes by position rather than by key, because indexOfValue returns a position.
                activitySubscribers.removeAt(index)
            }
        }
    }

    fun post(tag: String, obj: Any) {
        flowDataDeque.put(FlowData(tag, obj))
    }

    internal fun parseBusInfo(busData: FlowData) {
        // The lock stops register and unRegister from changing the array while it is being
        // iterated. Only the launching happens under the lock; the reflective calls run later.
        synchronized(activitySubscribers) {
            invokeObserverList(activitySubscribers.valueIterator(), busData)
        }
    }

    private fun invokeObserverList(
        observerList: Iterator<String>,
        busData: FlowData
    ) {
        while (observerList.hasNext()) {
            val name = observerList.next()
            try {
                @Suppress("UNCHECKED_CAST")
                val clazz = Class.forName(name) as Class<Activity>
                // Each class gets its own coroutine, so the order of delivery across activities is
                // not fixed.
                CoroutineScope(Dispatchers.IO).launch {
                    findAndInvokeInActivity(clazz, busData)
                }
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    private fun findAndInvokeInActivity(clazz: Class<Activity>, busData: FlowData) {
        val name = clazz.canonicalName ?: return
        // A class that is registered but has no created, undestroyed instance receives nothing.
        if (!activityMap.containsKey(name)) {
            return
        }
        val activity: Activity = requireNotNull(activityMap[name])
        findBusMethodAndInvoke(clazz, activity, busData)

    }

    private fun findBusMethodAndInvoke(clazz: Class<*>, obj: Any, busData: FlowData) {
        // declaredMethods lists only methods declared on this class, so annotated methods
        // inherited from superclasses are not found.
        clazz.declaredMethods.forEach {
            if (it.isAnnotationPresent(Bus::class.java)) {
                val annotation = it.getAnnotation(Bus::class.java)
                if (annotation?.tag ?: "" == busData.tag
                ) {
                    // Lets private annotated methods be invoked.
                    it.isAccessible = true
                    // The payload is passed as the only argument. MAIN runs the call on the main
                    // dispatcher, IO runs it on the IO pool, and any other mode invokes nothing.
                    when (it.getAnnotation(Bus::class.java)!!.threadMode) {
                        ThreadMode.MAIN -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                it.invoke(obj, busData.obj)
                            }
                        }

                        ThreadMode.IO -> {
                            CoroutineScope(Dispatchers.IO).launch {
                                it.invoke(obj, busData.obj)
                            }
                        }

                        else -> {
                        }
                    }

                }
            }

        }
    }

    /**
     * A cold flow that emits this item once each time it is collected.
     */
    private fun FlowData.asFlow(): Flow<FlowData> = flow {
        emit(this@asFlow)
    }

}
