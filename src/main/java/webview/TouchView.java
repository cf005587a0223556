/*
 * Presenter side of a touch pair, bound to VisibilityView, that receives motion events and a
 * switch to enable touch.
 */
package webview;

import android.view.MotionEvent;

public interface TouchView extends WebViewPresenter<VisibilityView> {
    void onTouch(MotionEvent motion);
    void setTouchEnabled(boolean touchEnabled);
}
