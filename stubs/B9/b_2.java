package B9;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Stand-in for the androidx.webkit boundary reflection helper: wraps a handler as a typed interface. */
public final class b_2 {
    public static Object c(Class<?> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(b_2.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
