package M8;

/** Stand-in for Kotlin's Intrinsics under a shrunk name: the real parameter null check. */
public final class KotlinIntrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
