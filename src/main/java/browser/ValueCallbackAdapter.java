package browser;

import android.webkit.ValueCallback;


import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.text.StringEscapeUtils;


import app.quality.QualityDialog;

/**
 * Kind 0 expects the target to be a Function1 and the value to be a String; any other kind expects a
 * QualityDialog.
 */
public final class ValueCallbackAdapter implements ValueCallback<String> {
    public final int kind;
    public final Object target;

    public ValueCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceiveValue(String obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                Function1<String, ?> function1 = (Function1<String, ?>) obj2;
                String str = (String) obj;
                // drop the surrounding quotes of the JavaScript result
                String substring = str.substring(1, str.length() - 1);
                try {
                    // Twice the input length is only a starting capacity; the writer grows if
                    // needed.
                    StringWriter stringWriter = new StringWriter((substring.length() * 2));
                    StringEscapeUtils.UNESCAPE_JAVA.translate(substring, stringWriter);
                    str = stringWriter.toString();
                } catch (IOException e) {
                    // Wrapped as unchecked because onReceiveValue declares no checked exceptions.
                    throw new RuntimeException(e);
                }
                function1.invoke(str);
                return;
            default:
                // The script result for the selected variant, handled by the quality presenter.
                ((QualityDialog) obj2).getPresenter().onScriptResult((String) obj);
                return;
        }
    }
}
