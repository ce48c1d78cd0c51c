package countdown;

/** Work run when a plain countdown ends. */
public interface Finisher {
    void run();
}
