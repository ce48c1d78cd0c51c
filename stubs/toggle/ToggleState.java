package toggle;

/** Stand-in for a library toggle state: enabled unless locked. */
public class ToggleState {
    public boolean enabled;
    public boolean locked;
}
