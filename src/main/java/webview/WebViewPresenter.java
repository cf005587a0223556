/*
 * Presenter contract for a web view screen, typed by the view it drives. It attaches that view,
 * accepts nullable listeners and callbacks, and reports whether a view is attached.
 */
package webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WebViewPresenter<T extends WebViewPresenterView> extends zd.c_2.a_2 {

    void detach();
    void setListener(@Nullable Listener listener);
    void setAdapter(@Nullable ce.a_2 adapter);
    void setCallback(@Nullable ce.b_2 callback);
    void start();
    void setProgress(int progress);
    void setState(int pageInit);
    void attachView(@NonNull T view, @Nullable ce.b_2 callback);
    boolean isAttached();


    interface Listener {
    }
}
