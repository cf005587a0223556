package browser;

import android.webkit.ValueCallback;

import app.content.Content;

import eg.h_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import app.functional.e_2;

import net.galvivik.helper.browser.quality.QualityPresenter;

import app.quality.QualityDialog;

/**
 * Kind 0 expects the target to be a dg.l_2 and the value to be a String; any other kind expects a
 * QualityDialog.
 */
public final class ValueCallbackAdapter implements ValueCallback {
    public final int kind;
    public final Object target;

    public ValueCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                dg.l_2 function1 = (dg.l_2) obj2;
                String str = (String) obj;
                e_2<Object>[] kPropertyArr = BrowserFragment.properties;
                h_2.f(function1, "$listener");
                h_2.e(str, "it");
                // drop the surrounding quotes of the JavaScript result
                String substring = str.substring(1, lg.s_2.s0(str));
                h_2.e(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                ko.b_2 translator = jo.a_2.a;
                translator.getClass();
                try {
                    // Twice the input length is only a starting capacity; the writer grows if
                    // needed.
                    StringWriter stringWriter = new StringWriter((substring.length() * 2));
                    translator.b(substring, stringWriter);
                    str = stringWriter.toString();
                } catch (IOException e) {
                    // Wrapped as unchecked because onReceiveValue declares no checked exceptions.
                    throw new RuntimeException(e);
                }
                h_2.e(str, "unescapeJava(it.substring(1, it.lastIndex))");
                function1.invoke(str);
                return;
            default:
                QualityDialog qualityDialog = (QualityDialog) obj2;
                String str2 = (String) obj;
                QualityDialog.Companion companion = QualityDialog.Companion;
                h_2.f(qualityDialog, "this$0");
                QualityPresenter presenter = qualityDialog.getPresenter();
                if (str2 != null) {
                    str2 = lg.o_2.m0(str2, "\"", "");
                }
                // A null result becomes "", so fillTemplate never receives null.
                if (str2 == null) {
                    str2 = "";
                }
                presenter.getClass();
                Content content = presenter.downloadContent;
                List<Content.Variant> list = content.variants;
                Content.Variant variant = (Content.Variant) sf.s_2.l0(presenter.selectedIndex, list);
                // If no variant is found, nothing is enqueued and the dialog stays open.
                if (variant != null) {
                    String url = variant.url;
                    // An empty url counts as absent and is stored back as "" rather than
                    // templated.
                    if (url.length() == 0) {
                        url = null;
                    }
                    String filledUrl = url != null ? QualityPresenter.fillTemplate(url, presenter, str2) : null;
                    String additionalUrl = variant.additionalUrl;
                    if (additionalUrl.length() == 0) {
                        additionalUrl = null;
                    }
                    String filledAdditionalUrl = additionalUrl != null ? QualityPresenter.fillTemplate(additionalUrl, presenter, str2) : null;
                    // Mask 7 is 0b111, so the first three parameters keep the variant's values,
                    // while url and additionalUrl take the filled strings.
                    Content.Variant copy = Content.Variant.copy$default(variant, null, null, null, filledUrl == null ? "" : filledUrl, filledAdditionalUrl == null ? "" : filledAdditionalUrl, 7);
                    // The download is enqueued before the dialog is closed.
                    presenter.enqueueDownload(content.title, content.domain, copy);
                    presenter.getViewState().close();
                }
                return;
        }
    }
}
