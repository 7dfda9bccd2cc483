package app.lib.base.interfaces;

/**
 * Called when the ad data or the consent answer has been handled, so the screen can refresh its
 * banner and toolbar.
 */
public interface ActionListener {
    void onComplete();
}
