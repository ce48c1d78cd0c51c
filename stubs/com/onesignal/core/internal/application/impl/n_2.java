package com.onesignal.core.internal.application.impl;

/** Stand-in for a push SDK application-service internal: its posted step does nothing. */
public class n_2 {
    public static void b(com.onesignal.common.threading.j waiter) {
    }
}
