/*
 * Routes click events from many screens through one View.OnClickListener: each instance stores a
 * target object and an integer action code, and onClick switches on the code, casts the target to
 * the type that code expects, and runs that branch. Most branches fetch the screen's presenter
 * through its property delegate and ask the presenter's view state to close, dismiss, retry or
 * show something. A few branches do more, such as queueing selected media with the downloads
 * service, choosing between a subscription and download flow, stepping through onboarding pages,
 * or starting an update download. Instances hold no other state, so the code and target type must
 * be chosen together when the listener is built.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.allfiles.AllFilesFragment2;
import chooser.ChooserDialog;
import app.clouds.InDevelopmentFragment;
import app.content.Content;
import delete.DeleteFileDialog;
import downloads.ui.DownloadsFragment;
import removeduplicates.ui.DuplicatesInDevelopmentFragment;
import events.ClickEvent;
import fileinfo.FileInfoDialog;
import app.di.files.FilesFragment;
import zalnovel.FileFormatter;
import convert.MediaFilesFragment;
import model.DownloadItem;
import playlist.ui.PlayListFragment;
import app.quality.ClickDownloadContinuation;
import app.quality.ProSubscriptionLauncher;
import app.quality.QualityDialog;
import quality.QualityView;
import app.ribbon.YtRibbonNoticeDialog;
import app.theme.ChoiceThemeDialog;
import app.player2.TooltipDialogFragment;
import update.UpdateContinuation;
import serialization.CoroutineUtils;
import convert.video.VideoConverterFragment;
import app.zenrobex.YtZenroBexDialog;
import net.galvivik.helper.browser.chooser.ChooserPresenter;
import net.galvivik.helper.browser.quality.QualityPresenter;
import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter;
import net.galvivik.helper.feature.clouds.InDevelopmentPresenter;
import net.galvivik.helper.feature.delete.DeleteFilePresenter;
import net.galvivik.helper.feature.fileinfo.FileInfoPresenter;
import net.galvivik.helper.feature.files.NewFilesPresenter;
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter;
import net.galvivik.helper.feature.files.children.video.VideoPresenter;
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity;
import net.galvivik.helper.feature.onboarding.OnboardingActivity;
import net.galvivik.helper.feature.onboarding.OnboardingPresenter;
import net.galvivik.helper.feature.pdf.PdfViewerActivity;
import net.galvivik.helper.feature.pdf.PdfViewerPresenter;
import net.galvivik.helper.feature.removeduplicates.DuplicatesInDevelopmentPresenter;
import net.galvivik.helper.feature.tooltips.TooltipsPresenter;
import net.galvivik.helper.feature.update.presentation.UpdateActivity;
import net.galvivik.helper.feature.update.presentation.UpdatePresenter;
import net.galvivik.helper.lib.downloads.service.DownloadsService;
import net.galvivik.helper.main.MainActivity;
import net.galvivik.helper.browser.browser.notice.ribbon.YtFeedNoticePresenter;
import net.galvivik.helper.browser.browser.notice.video.YtZenroBexPresenter;

import com.example.savefromNew.R;
import com.my.target.d6_2;
import com.my.target.d_2;
import com.my.target.p7_2;
import com.my.target.r3_2;
import com.my.target.s0;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import moxy.PresenterScopeKt;

import qg.f_2;
import qg.l0_2;

import r7.e_2;
import r7.k_2;
import r7.s_2;

import app.collections.e0_2;
import app.collections.l_2;
import app.collections.r_2;
import app.collections.v_2;
import app.collections.x_2;
import app.collections.z_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ClickRouter implements View.OnClickListener {

    /**
     * Selects the onClick branch; values 1 to 28 each have their own case, and any other value
     * falls to the default branch.
     */
    public final int action;
    /**
     * The object the chosen branch works on; it is cast without checks, so a target whose type
     * does not match the action code fails with ClassCastException on the first click.
     */
    public final Object target;

    public ClickRouter(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Each branch does its work and breaks; only the social-icon branch returns early when the
     * clicked view id is not one it knows.
     */
    @Override public void onClick(View view) {
        // Shared event instance that the media-files and downloads branches forward to their view
        // states.
        ClickEvent event = ClickEvent.INSTANCE;

        // Empty parameter value passed to the analytics track calls in the onboarding and update
        // branches.
        v_2 noParams = v_2.a;

        switch (action) {
            case 1: {
                e_2 self = (e_2) target;
                // Field i may be null, and in that case the click does nothing, not even the q()
                // call.
                EditText editText = self.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) text.clear();
                    self.q();
                }
                break;
            }
            case 2: {
                k_2 self = (k_2) target;
                self.u();
                break;
            }
            // Toggles whether field f shows its text masked.
            case 3: {
                s_2 self = (s_2) target;
                TextView textView = self.f;
                if (textView != null) {
                    // The selection end is read before the swap and written back after it, so the
                    // caret stays where it was; a value below zero means there was none, and the
                    // restore is skipped.
                    int selection = textView.getSelectionEnd();
                    TextView passwordField = self.f;
                    // A field that currently masks with PasswordTransformationMethod is unmasked,
                    // and any other state is switched to masked.
                    if (passwordField != null && (passwordField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        self.f.setTransformationMethod(null);
                    } else {
                        self.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) self.f.setSelection(selection);
                    self.q();
                }
                break;
            }
            case 4: {
                // Actions 4 through 9 only cast the target and pass it with the clicked view to a
                // static method on the target's own class; what the click does is decided there.
                d_2.a((d_2) target, view);
                break;
            }
            case 5: {
                d6_2.c((d6_2) target, view);
                break;
            }
            case 6: {
                p7_2.a((p7_2) target, view);
                break;
            }
            case 7: {
                r3_2.a((r3_2) target, view);
                break;
            }
            case 8: {
                com.my.target.s_2.a((com.my.target.s_2) target, view);
                break;
            }
            case 9: {
                s0.a((s0) target, view);
                break;
            }
            case 10: {
                YtRibbonNoticeDialog self = (YtRibbonNoticeDialog) target;
                // The presenter is read through its Kotlin property delegate, using the matching
                // KProperty from the dialog's static array.
                KProperty p = YtRibbonNoticeDialog.delegates[1];
                YtFeedNoticePresenter presenter = (YtFeedNoticePresenter) self.presenterDelegate.getValue((Object) self, p);
                presenter.getViewState().dismissNotice();
                break;
            }
            case 11: {
                YtZenroBexDialog self = (YtZenroBexDialog) target;
                KProperty p = YtZenroBexDialog.properties[1];
                YtZenroBexPresenter presenter = (YtZenroBexPresenter) self.presenterDelegate.getValue(self, p);

                // Maps the tapped icon id to a fixed site address, which the view state then
                // opens; a tap on any other view returns without opening anything.
                int viewId = view.getId();
                String url;
                switch (viewId) {
                    case R.id_2.iv_facebook: url = "https://m.facebook.com"; break;
                    case R.id_2.iv_instagram: url = "https://instagram.com"; break;
                    case R.id_2.iv_twitter: url = "https://twitter.com"; break;
                    case R.id_2.iv_vimeo: url = "https://vimeo.com"; break;
                    default: return;
                }

                presenter.getViewState().openUrl(url);
                break;
            }
            case 12: {
                ChooserDialog self = (ChooserDialog) target;
                KProperty p = ChooserDialog.properties[1];
                ChooserPresenter presenter = (ChooserPresenter) self.presenterDelegate.getValue(self, p);
                // Collects, from the x_2 entries produced over the checked-items list, the a
                // values of entries whose b value is true; these are cast to Integer below and
                // used as positions in presenter.contents.
                List checkedItems = presenter.checkedItems;

                Function0 checkedProvider = new r_2(checkedItems);
                Collection checkedEntries = new ArrayList();

                for (z_2 indexedIterator = new z_2((Iterator) checkedProvider.invoke()); indexedIterator.hasNext(); ) {
                    Object element = indexedIterator.next();
                    x_2 entry = (x_2) element;
                    if ((Boolean) entry.b) {
                        checkedEntries.add(element);
                    }
                }

                Iterable checkedIterable = (Iterable) checkedEntries;
                Collection indexList = new ArrayList(l_2.b0(checkedIterable, 10));
                for (Object item : checkedIterable) {
                    x_2 checkedEntry = (x_2) item;
                    indexList.add(checkedEntry.a);
                }

                List indexes = (List) indexList;
                // An empty list of positions means nothing is checked, and the click does nothing,
                // not even showing loading.
                if (!indexes.isEmpty()) {
                    // Exactly one checked position shows that content directly; two or more are
                    // queued as downloads.
                    if (indexes.size() == 1) {
                        presenter.getViewState().showLoading();
                        List contents = presenter.contents;
                        int index = (Integer) indexes.get(0);

                        // The single position is forced into bounds built from 0 and
                        // CoroutineUtils.lastIndex(contents) before indexing, so contents.get
                        // below receives a position inside those bounds; if the bounds report
                        // empty, an IllegalArgumentException is thrown instead.
                        ig.h_2 range = new ig.h_2(0, CoroutineUtils.lastIndex(contents));
                        if ((Object) range instanceof ig.d_2) {
                            Comparable coerced = index;
                            ig.d_2 closedRange = (ig.d_2) (Object) range;
                            if (closedRange.isEmpty()) {
                                throw new IllegalArgumentException("Cannot coerce value to an empty range: " + closedRange + ".");
                            }
                            closedRange.c();
                            coerce:
                            {
                                // In this branch the value is replaced by c() or e() only when f()
                                // reports true and then, on the second call, false; otherwise it
                                // stays as set above.
                                if (closedRange.f()) {
                                    closedRange.c();
                                    if (!closedRange.f()) {
                                        coerced = closedRange.c();
                                        break coerce;
                                    }
                                }
                                closedRange.e();
                                if (closedRange.f()) {
                                    closedRange.e();
                                    if (!closedRange.f()) {
                                        coerced = closedRange.e();
                                    }
                                }
                            }
                            index = ((Number) coerced).intValue();
                        } else if (range.isEmpty()) {
                            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
                        } else {
                            // A position below c() is raised to c(), and one above e() is lowered
                            // to e(); for example, with bounds 0 to 2, position 5 becomes 2 and
                            // position 1 is kept.
                            if (index < ((Number) range.c()).intValue()) {
                                index = ((Number) range.c()).intValue();
                            } else if (index > ((Number) range.e()).intValue()) {
                                index = ((Number) range.e()).intValue();
                            }
                        }

                        presenter.getViewState().showContent((Content) contents.get(index));
                    } else {
                        presenter.getViewState().showLoading();

                        // Keeps the x_2 entries over the contents list whose a value appears among
                        // the checked positions, then takes each entry's b value as a Content.
                        List allContents = presenter.contents;
                        Function0 contentsProvider = new r_2(allContents);
                        Collection selectedEntries = new ArrayList();

                        for (z_2 indexedIterator = new z_2((Iterator) contentsProvider.invoke()); indexedIterator.hasNext(); ) {
                            Object element = indexedIterator.next();
                            x_2 entry = (x_2) element;
                            if (indexes.contains(entry.a)) {
                                selectedEntries.add(element);
                            }
                        }

                        Iterable selectedIterable = (Iterable) selectedEntries;
                        Collection selectedValues = new ArrayList(l_2.b0(selectedIterable, 10));
                        for (Object item : selectedIterable) {
                            x_2 selectedEntry = (x_2) item;
                            selectedValues.add((Content) selectedEntry.b);
                        }

                        List subsetContents = (List) selectedValues;

                        Iterable subsetIterable = (Iterable) subsetContents;
                        Collection downloadItems = new ArrayList();

                        for (Object item : subsetIterable) {
                            Content content = (Content) item;
                            // Each content contributes one DownloadItem built from the variant
                            // that sf.s_2.k0 returns; content for which that call gives null is
                            // skipped, so the list can be shorter than the selection.
                            Content.Variant firstVariant = (Content.Variant) sf.s_2.k0(content.variants);
                            DownloadItem downloadItem;
                            if (firstVariant != null) {
                                String title = content.title;
                                String domain = content.domain;
                                String extension = firstVariant.extension;
                                String firstUrl = firstVariant.firstUrl;
                                String secondUrl = firstVariant.secondUrl;
                                Content.ActionAfter actionAfter = firstVariant.actionAfter;

                                downloadItem = new DownloadItem(title, domain, extension, firstUrl, secondUrl, actionAfter);
                            } else {
                                downloadItem = null;
                            }

                            if (downloadItem != null) {
                                downloadItems.add(downloadItem);
                            }
                        }

                        List downloadList = (List) downloadItems;
                        Context context = presenter.context;
                        // Sends the whole batch to DownloadsService in one intent, with the add
                        // command and the items as a parcelable array list.
                        context.startService((new Intent(context, DownloadsService.class)).putExtra("extra_command", "command_add").putParcelableArrayListExtra("extra_download", new ArrayList(downloadList)));

                        // Analytics is recorded once per batch and describes only the content
                        // returned by sf.s_2.j0, with its variant copied with "playlist" as the
                        // third argument; no event is sent if that content yields no variant.
                        Content content = (Content) sf.s_2.j0(subsetContents);
                        Content.Variant lastVariant = (Content.Variant) sf.s_2.k0(content.variants);
                        if (lastVariant != null) {
                            Content.Variant variant = Content.Variant.copy(lastVariant, null, null, "playlist", null, null, 27);

                            Pair[] params = new Pair[3];
                            params[0] = new Pair("domain", FileFormatter.format(content.domain));
                            params[1] = new Pair("action_after", variant.actionAfter.name());
                            params[2] = new Pair("quality", variant.quality);
                            presenter.settings.track("browser_download_video_click", e0_2.M(params));
                        }
                    }
                }
                break;
            }
            case 13: {
                QualityDialog self = (QualityDialog) target;
                QualityPresenter presenter = self.getPresenter();
                // With the default option selected, a ready presenter launches the subscription
                // flow and one that is not ready cancels its subscription; otherwise the
                // pro-status flow is collected in the presenter's scope together with a
                // ClickDownloadContinuation.
                if (presenter.isDefaultSelected) {
                    if (presenter.isReady) {
                        ((QualityView) presenter.getViewState()).launchSubscription((ProSubscriptionLauncher) (new ProSubscriptionLauncher(presenter)));
                    } else {
                        presenter.subscription.cancel();
                    }
                } else {
                    f_2 proFlow = presenter.preferences.isProFlow();
                    ClickDownloadContinuation continuation = new ClickDownloadContinuation(presenter, null);
                    CoroutineUtils.collectIn(new l0_2(continuation, proFlow), PresenterScopeKt.getPresenterScope(presenter));
                }
                break;
            }
            case 14: {
                ChoiceThemeDialog self = (ChoiceThemeDialog) target;
                KProperty p = ChoiceThemeDialog.properties[1];
                ChoiceThemePresenter presenter = (ChoiceThemePresenter) self.presenterDelegate.getValue(self, p);
                presenter.getViewState().close();
                break;
            }
            case 15: {
                InDevelopmentFragment self = (InDevelopmentFragment) target;
                KProperty p = InDevelopmentFragment.properties[0];
                InDevelopmentPresenter presenter = (InDevelopmentPresenter) self.presenterDelegate.getValue(self, p);
                presenter.getViewState().goBack();
                break;
            }
            case 16: {
                DeleteFileDialog self = (DeleteFileDialog) target;
                KProperty p = DeleteFileDialog.viewBindingProperties[1];
                DeleteFilePresenter presenter = (DeleteFilePresenter) self.presenterDelegate.getValue(self, p);
                presenter.getViewState().dismissDialog();
                break;
            }
            case 17: {
                FileInfoDialog self = (FileInfoDialog) target;
                KProperty p = FileInfoDialog.delegatedProperties[1];
                // Passes the presenter's stored path to the view state to show where the file was
                // downloaded.
                FileInfoPresenter presenter = (FileInfoPresenter) self.presenterProperty.getValue(self, p);
                presenter.getViewState().showDownloadPath(presenter.path);
                break;
            }
            case 18: {
                FilesFragment self = (FilesFragment) target;
                NewFilesPresenter presenter = self.getPresenter();

                // Tabs 1, 2 and 3 each get their own request key for turning off select mode; any
                // other tab leaves the initial key unchanged, and the empty Bundle is passed in
                // every case.
                String requestKey = "";
                switch (presenter.currentTab) {
                    case 1:
                        requestKey = "request_key_video_disable_select_mode";
                        break;
                    case 2:
                        requestKey = "request_key_images_disable_select_mode";
                        break;
                    case 3:
                        requestKey = "request_key_audio_disable_select_mode";
                        break;
                }
                presenter.getViewState().passFragmentResult(new Bundle(0), requestKey);
                break;
            }
            case 19: {
                MediaFilesFragment self = (MediaFilesFragment) target;
                // The presenter is reached through createPresenter() here, not through a property
                // delegate, and receives the shared click event.
                self.createPresenter().getViewState().sendEvent(event);
                break;
            }
            case 20: {
                DownloadsFragment self = (DownloadsFragment) target;
                KProperty p = DownloadsFragment.properties[1];
                DownloadsPresenter presenter = (DownloadsPresenter) self.presenterDelegate.getValue(self, p);
                presenter.getViewState().sendEvent(event);
                break;
            }
            case 21: {
                VideoConverterFragment self = (VideoConverterFragment) target;
                KProperty p = VideoConverterFragment.delegates[0];
                VideoPresenter presenter = (VideoPresenter) self.presenterDelegate.getValue(self, p);
                // Conversion starts only when at least one file is selected, but the presenter is
                // refreshed in both cases.
                Collection items = presenter.selectedFiles;
                if (!items.isEmpty()) {
                    CoroutineUtils.collectIn(presenter.converter.convert(items), PresenterScopeKt.getPresenterScope(presenter));
                }

                presenter.refresh();
                break;
            }
            case 22: {
                ImageViewerActivity self = (ImageViewerActivity) target;
                self.getPresenter().getViewState().showEmpty();
                break;
            }
            case 23: {
                OnboardingActivity self = (OnboardingActivity) target;
                KProperty p = OnboardingActivity.properties[1];
                OnboardingPresenter presenter = (OnboardingPresenter) self.presenterDelegate.getValue(self, p);

                // A tap on the last page tracks the finish event, ends onboarding and opens the
                // intent built by the router, in that order; any earlier page moves forward one
                // page.
                if (presenter.pagerState.currentIndex == CoroutineUtils.lastIndex(presenter.pagerState.pages)) {
                    presenter.analytics.track("onboarding_finish", noParams);
                    presenter.getViewState().finishOnboarding();
                    Intent intent = presenter.router.createIntent();
                    presenter.getViewState().openIntent(intent);
                } else {
                    OnboardingPresenter.PagerState pagerState = presenter.pagerState;
                    // The next index is capped at the last index; for example, with a last index
                    // of 3, index 2 becomes 3 and shows that page, and the next tap takes the
                    // finishing path above.
                    int nextIndex = presenter.pagerState.currentIndex + 1;
                    int lastIndex = CoroutineUtils.lastIndex(pagerState.pages);
                    pagerState.currentIndex = nextIndex > lastIndex ? lastIndex : nextIndex;
                    presenter.showCurrentPage();
                }
                break;
            }
            case 24: {
                PdfViewerActivity self = (PdfViewerActivity) target;
                KProperty p = PdfViewerActivity.properties[1];
                PdfViewerPresenter presenter = (PdfViewerPresenter) self.presenterDelegate.getValue(self, p);
                presenter.getViewState().showRetry();
                break;
            }
            case 25: {
                PlayListFragment self = (PlayListFragment) target;
                self.getPresenter().close();
                break;
            }
            case 26: {
                DuplicatesInDevelopmentFragment self = (DuplicatesInDevelopmentFragment) target;
                KProperty p = DuplicatesInDevelopmentFragment.delegatedProperties[0];
                DuplicatesInDevelopmentPresenter presenter = (DuplicatesInDevelopmentPresenter) self.presenterDelegate.getValue(self, p);
                presenter.getViewState().closeScreen();
                break;
            }
            case 27: {
                TooltipDialogFragment self = (TooltipDialogFragment) target;
                KProperty p = TooltipDialogFragment.delegatedProperties[1];
                TooltipsPresenter presenter = (TooltipsPresenter) self.presenterDelegate.getValue(self, p);
                // Starts collecting the "player" tooltip in the presenter's scope and then closes
                // the dialog, without waiting for that collection.
                CoroutineUtils.collectIn(presenter.tooltipRepository.getTooltip("player"), PresenterScopeKt.getPresenterScope(presenter));
                presenter.getViewState().close();
                break;
            }
            case 28: {
                UpdateActivity self = (UpdateActivity) target;
                UpdatePresenter presenter = self.getPresenter();
                // The outdated-update event is tracked on every tap, before the availability
                // check.
                presenter.analytics.track("app_outdated_update", noParams);

                // When isUpdateAvailable returns true, the update is downloaded from the
                // presenter's url, collected with an UpdateContinuation; when it returns false,
                // the permission dialog is shown with true.
                if (presenter.updateChecker.isUpdateAvailable(presenter.context)) {
                    f_2 downloadFlow = presenter.updateRepository.downloadUpdate(presenter.url);
                    UpdateContinuation continuation = new UpdateContinuation(presenter, null);
                    CoroutineUtils.collectIn(new l0_2(continuation, downloadFlow), PresenterScopeKt.getPresenterScope(presenter));
                } else {
                    presenter.getViewState().showPermissionDialog(true);
                }
                break;
            }
            default: {
                // Any action code not matched above lands here, so the target must be an
                // AllFilesFragment2.
                AllFilesFragment2 self = (AllFilesFragment2) target;

                FragmentActivity activity = self.getActivity();
                MainActivity localMainActivity;

                // The browser navigation item is selected only when the fragment's activity is a
                // MainActivity; a null activity or another host makes the tap do nothing.
                if (activity instanceof MainActivity) {
                    localMainActivity = (MainActivity) activity;
                } else {
                    localMainActivity = null;
                }

                MainActivity mainActivity = localMainActivity;
                if (mainActivity != null) {
                    mainActivity.setSelectedNavItem(R.id_2.navigation_browser);
                }
                break;
            }
        }
    }
}
