package sharemenu;

/**
 * Hears a tap on a page's share menu item.
 */
public interface ShareClickListener {
    void onShare();
}
