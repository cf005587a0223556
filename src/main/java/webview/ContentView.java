/*
 * View contract for content shown in a web view, adding file saving, visibility, height, a content
 * check, refresh and two flags.
 */
package webview;

import java.io.File;

public interface ContentView extends WebViewPresenterView<be.a_2> {
    void saveFile(File file, boolean flag, int value);
    boolean isVisible();
    int getHeight();
    boolean hasContent();
    void refresh();
    void setFlags(boolean firstFlag, boolean secondFlag);
}
