package app.dialog;

/** A dialog of options whose OK button answers with the chosen option's value. */
public interface OptionDialog {
    void onOptionSelected(int value);
}
