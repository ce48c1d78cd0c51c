package actions;

/** Click target handed to a list adapter: which screen owns the rows and which kind of click it is. */
public class ClickAction {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
