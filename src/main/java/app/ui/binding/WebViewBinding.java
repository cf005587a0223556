/*
 * Holds the views of a web page screen: a frame layout root, a linear layout container, a progress
 * bar, a toolbar and the WebView. All are stored as final fields, and getRoot returns the frame
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    /**
     * Each argument goes straight into the field of the same role; nothing is looked up or
     * inflated here.
     */
    public WebViewBinding(@NonNull FrameLayout _root,
                           @NonNull LinearLayout _container,
                           @NonNull ProgressBar _progressBar,
                           @NonNull Toolbar _toolbar,
                           @NonNull WebView _webView) {
        this.root = _root;
        this.container = _container;
        this.progressBar = _progressBar;
        this.toolbar = _toolbar;
        this.webView = _webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
    }
