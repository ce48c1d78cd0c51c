package model;

/** Stand-in for WorkManager's WorkSpec row. */
public class WorkSpec {
}
