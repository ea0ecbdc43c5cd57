/*
 * Keeps a map from each registered object to its one-parameter Subscribe methods, which are found
 * once at registration by walking the object's class chain. Every post path ends in dispatch.
 * Dispatch copies the map under its lock, then calls each method whose parameter type accepts the
 * event, skipping objects unregistered in the meantime. An exception from a handler is rethrown
 * unwrapped out of dispatch.
 */
package com.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * App-wide event bus. Registered objects receive, on the main thread, every posted event that the
 * single parameter of one of their {@link Subscribe} methods accepts. A post from the main thread
 * is delivered at once; a post from another thread, or a delayed one, goes through the main looper.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Insertion order decides the order in which subscribers are called. Registering the same
     * object again replaces its method list instead of adding a second entry. Every access locks
     * the map itself.
     */
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();

    public static EventBus get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // Walks from the subscriber's class up to, but not including, Object, subclass first, so
        // an overriding method is met before the one it overrides.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Skipping bridge methods keeps one handler from being collected twice.
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1 && !m.isBridge()
                        && !isOverridden(m, methods)) {
                    // Lets private and package-private handlers be invoked.
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (mSubscribers) {
            mSubscribers.put(subscriber, methods);
        }
    }

    /**
     * Returns true when a non-private method with the same name and parameter types was already
     * collected from a subclass. Invoking the superclass Method would dispatch virtually to that
     * override and call it a second time. A private method neither overrides nor is overridden.
     */
    private static boolean isOverridden(Method m, List<Method> found) {
        if (Modifier.isPrivate(m.getModifiers())) {
            return false;
        }
        for (Method f : found) {
            if (!Modifier.isPrivate(f.getModifiers()) && f.getName().equals(m.getName())
                    && Arrays.equals(f.getParameterTypes(), m.getParameterTypes())) {
                return true;
            }
        }
        return false;
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscribers) {
            mSubscribers.remove(subscriber);
        }
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            // The event runs after the main thread's current work.
            new Handler(Looper.getMainLooper()).post(() -> dispatch(event));
        }
    }

    /**
     * Always queued, even from the main thread with a delay of 0.
     */
    public void post(Object event, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> dispatch(event), delayMillis);
    }

    private void dispatch(Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (mSubscribers) {
            // With the copy, handlers can register or unregister during delivery without a
            // ConcurrentModificationException, and no lock is held while handlers run.
            targets = new ArrayList<>(mSubscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            synchronized (mSubscribers) {
                // An earlier handler of this event may have unregistered it.
                if (!mSubscribers.containsKey(target.getKey())) {
                    continue;
                }
            }
            for (Method m : target.getValue()) {
                // Matches subclasses: a handler taking BaseEvent also gets a CityEvent. A
                // primitive parameter type never matches.
                if (m.getParameterTypes()[0].isInstance(event)) {
                    invoke(target.getKey(), m, event);
                }
            }
        }
    }

    /**
     * A handler's RuntimeException or Error propagates as is, and a checked one is wrapped. Either
     * one stops delivery of this event to the remaining subscribers.
     */
    private static void invoke(Object subscriber, Method m, Object event) {
        try {
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
