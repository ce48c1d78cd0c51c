package drag;

/** Stand-in for androidx.customview ViewDragHelper's settling step. */
public class DragHelper {
    public boolean settling;

    public boolean isDragging() {
        return settling;
    }
}
