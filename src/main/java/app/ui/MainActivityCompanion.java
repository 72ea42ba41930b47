package app.ui;

/**
 * What MainActivity.appInstance points at: the list screen that shows the favourites and reloads
 * them when a favourite is toggled elsewhere. MainActivity.Companion passes the call on to it.
 */
public interface MainActivityCompanion {
    void refreshForParent();
}
