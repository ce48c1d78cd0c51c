package com.onesignal.common.threading;

/** Stand-in for a push SDK threading internal. */
public class j {
}
