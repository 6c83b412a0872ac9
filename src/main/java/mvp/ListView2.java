package mvp;

/**
 * A screen (view) of the MVP pattern that is handed its presenter.
 */
public interface ListView2<P> {
    void setPresenter(P presenter);
}
