package dropdown;

/** Stand-in for the material dropdown's expandable-state holder. */
public interface ExpandableController {
    void setExpanded(boolean expanded);
}
