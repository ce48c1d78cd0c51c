/*
 * Counts events by adding one to a java.util.concurrent.atomic.LongAdder reached through
 * reflection. Class loading looks up the class, its add and sum methods and a public no-argument
 * constructor, once. Each instance then builds its own adder, and increment calls add on it. If
 * the lookup failed, every construction throws the stored error instead.
 */
package player.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LongAdderCompat implements Counter {
    public static final Logger logger;
    public static final Object[] addArgs;
    public static RuntimeException initError;
    public static Constructor adderConstructor;
    public static Method addMethod;
    public final Object adder;

    @Override
    public final void increment() {
        try {
            LongAdderCompat.addMethod.invoke(this.adder, LongAdderCompat.addArgs);
        }
        catch (final IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
        catch (final InvocationTargetException ex2) {
            throw new RuntimeException(ex2);
        }
    }

    static {
        logger = Logger.getLogger(LongAdderCompat.class.getName());
        Method method = null;
        Constructor<?> constructor = null;
        Throwable cause = null;
        try {
            final Class<?> clazz = Class.forName("java.util.concurrent.atomic.LongAdder");
            method = clazz.getMethod("add", Long.TYPE);
            // sum is only checked for presence; its Method is not kept.
            clazz.getMethod("sum", (Class<?>[]) new Class[0]);
            // The first public zero-argument constructor wins. If none exists, constructor stays
            // null and the class treats LongAdder as unavailable.
            for (final Constructor<?> candidate : clazz.getConstructors()) {
                if (candidate.getParameterTypes().length == 0) {
                    constructor = candidate;
                    break;
                }
            }
        }
        catch (final Throwable t) {
            cause = t;
            LongAdderCompat.logger.log(Level.FINE, "LongAdder can not be found via reflection, this is normal for JDK7 and below", t);
        }
        if (cause == null && (constructor != null)) {
            LongAdderCompat.adderConstructor = constructor;
            LongAdderCompat.addMethod = method;
            LongAdderCompat.initError = null;
        }
        else {
            LongAdderCompat.adderConstructor = null;
            LongAdderCompat.addMethod = null;
            LongAdderCompat.initError = new RuntimeException(cause);
        }
        // One shared argument array holding 1L is reused by every increment, so each call adds
        // exactly one.
        addArgs = new Object[] { 1L };
    }

    public LongAdderCompat() {
        if (LongAdderCompat.initError != null) {
            // The same exception instance is rethrown on every attempt. When no constructor was
            // found and no exception occurred, its cause is null.
            throw LongAdderCompat.initError;
        }
        try {
            this.adder = LongAdderCompat.adderConstructor.newInstance(new Object[0]);
        }
        catch (final InstantiationException ex) {
            throw new RuntimeException(ex);
        }
        catch (final IllegalAccessException ex2) {
            throw new RuntimeException(ex2);
        }
        catch (final InvocationTargetException ex3) {
            throw new RuntimeException(ex3);
        }
    }
}
