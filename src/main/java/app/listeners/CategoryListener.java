package app.listeners;

import java.util.ArrayList;

/** Listener of a category list load: onLoading before, onCategoriesLoaded with the categories after. */
public interface CategoryListener {
    void onLoading();

    void onCategoriesLoaded(ArrayList categories, boolean success);
}
