/*
 * View side of the pair with TouchView, adding visibility control and hiding.
 */
package webview;

public interface VisibilityView extends WebViewPresenterView<TouchView> {
    void setVisibility(boolean visible);
    void hide();
}
