/*
 * View contract for a web view screen that its presenter drives, covering navigation, loading,
 * progress, alerts and dialogs, orientation and a delay. The type parameter is the presenter the
 * view receives through setPresenter. This mirrors WebViewPresenter, which is typed by its view.
 */
package webview;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zd.e_2;
import zd.f_2;

public interface WebViewPresenterView<T extends WebViewPresenter> {
    void reload();
    void stopLoading();
    void goBack();
    void clearContent();
    void goForward();
    void showProgress();
    void loadUrl(@NonNull String url);
    String getWebsiteUrl();
    void setPresenter(@NonNull T presenter);
    void showAlert(@Nullable String title, @Nullable String message, @NonNull String positiveText, @NonNull String negativeText, @Nullable DialogInterface.OnClickListener onClickListener);
    void showDialog(String firstText, @NonNull String secondText, f_2 callback, e_2 listener);
    void close();
    void setOrientation(int orientation);
    boolean isLoading();
    void setDelay(long delay);
}
