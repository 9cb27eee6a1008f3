/*
 * Supplies application-wide dependencies to Dagger's object graph. It provides the application
 * object under three types, the application's graph and resources, and shared services: the
 * database helper, download manager, connectivity manager, authentication provider, image loader
 * and a scheduled thread pool. Most providers read the MainApplication handed to the constructor,
 * while the connectivity manager and image loader use the static application context. Providers
 * marked @Singleton run once per graph; the rest run on every request. The database helper and
 * authentication provider call back into the graph returned by the application, so that graph must
 * exist when they are first requested.
 */
package pl.pb.puls;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

import pl.pb.puls.analytics.AnalyticsAppStartCloseMonitor;
import pl.pb.puls.analytics.AnalyticsFolioController;
import pl.pb.puls.analytics.AnalyticsOverlayTrackingMonitor;
import pl.pb.puls.analytics.OmnitureTracker;
import pl.pb.puls.analytics.TrackerService;
import pl.pb.puls.analytics.TrackerServiceUtils;
import pl.pb.puls.analytics.overlays.OverlayStartTracker;
import pl.pb.puls.analytics.overlays.OverlayTracker;
import pl.pb.puls.analytics.overlays.VideoOverlayTracker;
import pl.pb.puls.auth.AuthProgressDialogFactory;
import pl.pb.puls.auth.AuthenticationFragment;
import pl.pb.puls.auth.AuthenticationHandler;
import pl.pb.puls.auth.AuthenticationHandlerFactory;
import pl.pb.puls.auth.AuthenticationProvider;
import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.content.AssetView;
import pl.pb.puls.content.ContentFactory;
import pl.pb.puls.content.CrossfadeView;
import pl.pb.puls.content.HtmlAssetView;
import pl.pb.puls.content.MediaPlaybackManager;
import pl.pb.puls.content.MemoryManager;
import pl.pb.puls.content.RendererFactory;
import pl.pb.puls.content.delegates.ContentLifecycleDelegateFactory;
import pl.pb.puls.content.overlays.AnimatorSetFactory;
import pl.pb.puls.content.overlays.BackgroundAudioService;
import pl.pb.puls.content.overlays.ButtonOverlayView;
import pl.pb.puls.content.overlays.CrossfadeOverlayView;
import pl.pb.puls.content.overlays.CustomVideoControls;
import pl.pb.puls.content.overlays.CustomVideoView;
import pl.pb.puls.content.overlays.FullscreenCustomVideoControls;
import pl.pb.puls.content.overlays.FullscreenVideoActivity;
import pl.pb.puls.content.overlays.ImageOverlayView;
import pl.pb.puls.content.overlays.ImagePanOverlayView;
import pl.pb.puls.content.overlays.ImageSequenceOverlayView;
import pl.pb.puls.content.overlays.MultiStateOverlayView;
import pl.pb.puls.content.overlays.ScrollableFrameOverlayView;
import pl.pb.puls.content.overlays.SlideshowAnimator;
import pl.pb.puls.content.overlays.VideoOverlayView;
import pl.pb.puls.content.overlays.binding.OverlayActionTasks;
import pl.pb.puls.content.overlays.binding.OverlayBindingActionService;
import pl.pb.puls.content.overlays.web.WebOverlayView;
import pl.pb.puls.distribution.DistributionService;
import pl.pb.puls.entitlement.DirectEntitlementParser;
import pl.pb.puls.entitlement.DirectEntitlementService;
import pl.pb.puls.entitlement.EntitlementService;
import pl.pb.puls.entitlement.EntitlementXmlParser;
import pl.pb.puls.foliomodel.parser.FolioXmlReader;
import pl.pb.puls.folioview.FolioActivity;
import pl.pb.puls.folioview.controller.ArticleContentViewController;
import pl.pb.puls.folioview.controller.ArticleViewController;
import pl.pb.puls.folioview.controller.FolioViewController;
import pl.pb.puls.folioview.controller.FolioViewUtils;
import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.folioview.controller.ViewControllerFactory;
import pl.pb.puls.folioview.model.ContentViewModel;
import pl.pb.puls.folioview.model.FolioViewModel;
import pl.pb.puls.folioview.model.VideoOverlayViewModel;
import pl.pb.puls.folioview.toc.TocListAdapter;
import pl.pb.puls.folioview.toc.TocListItemView;
import pl.pb.puls.folioview.toc.TocListView;
import pl.pb.puls.folioview.view.ArticleInfoView;
import pl.pb.puls.folioview.view.ScrollView2D;
import pl.pb.puls.image.BitmapFactory;
import pl.pb.puls.image.BitmapPool;
import pl.pb.puls.jsapi.AnalyticsApi;
import pl.pb.puls.jsapi.ConfigurationApi;
import pl.pb.puls.jsapi.DeviceApi;
import pl.pb.puls.jsapi.DialogApi;
import pl.pb.puls.jsapi.FolioDataApi;
import pl.pb.puls.jsapi.JsApiMediator;
import pl.pb.puls.jsapi.LibraryApi;
import pl.pb.puls.jsapi.LibraryApiMediator;
import pl.pb.puls.jsapi.ReadingApi;
import pl.pb.puls.jsapi.ReadingApiMediator;
import pl.pb.puls.jsapi.SettingsApi;
import pl.pb.puls.jsapi.TransactionApi;
import pl.pb.puls.library.CoverGridView;
import pl.pb.puls.library.CoverView;
import pl.pb.puls.library.EntitlementBannerView;
import pl.pb.puls.library.FolioOpenController;
import pl.pb.puls.library.HtmlLibraryView;
import pl.pb.puls.library.PreviewCachingStrategyFactory;
import pl.pb.puls.library.model.LibraryModel;
import pl.pb.puls.library.model.LibraryViewModel;
import pl.pb.puls.library.operation.ArticleParse;
import pl.pb.puls.library.operation.BaseFolioDownload;
import pl.pb.puls.library.operation.BaseSectionDownload;
import pl.pb.puls.library.operation.DownloadManager;
import pl.pb.puls.library.operation.FolioArchive;
import pl.pb.puls.library.operation.FolioDownload;
import pl.pb.puls.library.operation.FolioParse;
import pl.pb.puls.library.operation.FolioPurchase;
import pl.pb.puls.library.operation.FolioUpdate;
import pl.pb.puls.library.operation.GetFolioInfo;
import pl.pb.puls.library.operation.LibraryUpdate;
import pl.pb.puls.library.operation.LoadPreview;
import pl.pb.puls.library.operation.OperationFactory;
import pl.pb.puls.library.operation.OperationManager;
import pl.pb.puls.library.operation.PartDownload;
import pl.pb.puls.library.operation.PersistenceUtils;
import pl.pb.puls.library.operation.RegisterReceipt;
import pl.pb.puls.library.operation.SectionDownload;
import pl.pb.puls.library.operation.SectionUpdate;
import pl.pb.puls.library.operation.SignIn;
import pl.pb.puls.library.operation.SignOut;
import pl.pb.puls.library.operation.StackDownloadManager;
import pl.pb.puls.library.operation.Subscribe;
import pl.pb.puls.library.operation.ViewFolio;
import pl.pb.puls.library.preview.FolioPreviewProvider;
import pl.pb.puls.library.preview.FolioPreviewProviderDependencyFactory;
import pl.pb.puls.library.settings.SettingsActivity;
import pl.pb.puls.library.settings.SettingsFragment;
import pl.pb.puls.library.settings.StorageSelectorFragment;
import pl.pb.puls.logging.LoggingService;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.Folio;
import pl.pb.puls.model.FolioFactory;
import pl.pb.puls.model.OtherFolioPart;
import pl.pb.puls.model.Section;
import pl.pb.puls.model.Subscription;
import pl.pb.puls.net.HttpUrlConnectionFactory;
import pl.pb.puls.pdf.MuPdfLibrary;
import pl.pb.puls.pdf.PdfManager;
import pl.pb.puls.persistence.ApplicationOpenHelper;
import pl.pb.puls.persistence.ModelObjectCache;
import pl.pb.puls.persistence.PersistenceManager;
import pl.pb.puls.persistence.UpgradeHelper;
import pl.pb.puls.placeholder.SdcardBrowserActivity;
import pl.pb.puls.purchasing.PurchasingServiceFactory;
import pl.pb.puls.signal.SignalFactory;
import pl.pb.puls.signal.collection.SignalingArrayList;
import pl.pb.puls.signal.collection.SignalingHashMap;
import pl.pb.puls.utils.ActivityLifecycleService;
import pl.pb.puls.utils.AlertUtils;
import pl.pb.puls.utils.BitmapUtils;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.ExternalIntentHandler;
import pl.pb.puls.utils.FileUtils;
import pl.pb.puls.utils.FolioDescriptorUtils;
import pl.pb.puls.utils.HttpUtils;
import pl.pb.puls.utils.JsonUtils;
import pl.pb.puls.utils.MediaUtils;
import pl.pb.puls.utils.NetworkUtils;
import pl.pb.puls.utils.NotificationHelper;
import pl.pb.puls.utils.PreferencesService;
import pl.pb.puls.utils.RenditionUtils;
import pl.pb.puls.utils.SharedPreferencesFactory;
import pl.pb.puls.utils.StorageLocation;
import pl.pb.puls.utils.StorageLocationFactory;
import pl.pb.puls.utils.concurrent.BackgroundExecutor;
import pl.pb.puls.utils.concurrent.ThreadUtils;
import pl.pb.puls.utils.factories.ScrollerFactory;
import pl.pb.puls.utils.factories.StreamFactory;
import pl.pb.puls.utils.factories.ViewFactory;
import pl.pb.puls.web.WebViewUtils;
import pl.pb.puls.webview.DpsAbstractWebView;
import pl.pb.puls.webview.DpsWebViewClient;
import pl.pb.puls.webview.DpsWebViewGestureListener;
import pl.pb.puls.webview.DpsWebViewJavascriptInterface;
import pl.pb.puls.webview.InAppBrowserFragment;
import pl.pb.puls.webview.JavascriptEventToViewerGesture;

@Module(library = true,
        staticInjections = {BitmapFactory.class,
                FolioViewUtils.class,
                BaseFolioDownload.class,
                BaseSectionDownload.class,
                FolioArchive.class,
                Article.class,
                Folio.class,
                MuPdfLibrary.class,
                OtherFolioPart.class,
                Section.class,
                SignalingHashMap.class,
                SignalingArrayList.class,
                Subscription.class,
                ARApp.class
        },
        injects = {ActivityLifecycleService.class,
                AlertUtils.class,
                AnalyticsAppStartCloseMonitor.class,
                AnalyticsApi.class,
                AnalyticsFolioController.class,
                AnalyticsOverlayTrackingMonitor.class,
                ApplicationOpenHelper.class,
                Article.class,
                ArticleContentViewController.class,
                ArticleInfoView.class,
                ArticleParse.class,
                ArticleViewController.class,
                AssetView.class,
                AuthenticationFragment.class,
                AuthenticationHandler.class,
                AuthenticationHandlerFactory.class,
                AuthProgressDialogFactory.class,
                BackgroundAudioService.class,
                BackgroundExecutor.class,
                BitmapFactory.class,
                BitmapPool.class,
                BitmapUtils.class,
                ButtonOverlayView.class,
                SettingsService.class,
                ContentFactory.class,
                ContentLifecycleDelegateFactory.class,
                ContentViewModel.class,
                CoverGridView.class,
                CoverView.class,
                CrossfadeOverlayView.class,
                CrossfadeView.class,
                CustomVideoControls.class,
                CustomVideoView.class,
                DeviceApi.class,
                ConfigurationApi.class,
                DeviceUtils.class,
                DialogApi.class,
                DirectEntitlementParser.class,
                DirectEntitlementService.class,
                DistributionService.class,
                DpsAbstractWebView.class,
                DpsWebViewClient.class,
                DpsWebViewGestureListener.class,
                DpsWebViewJavascriptInterface.class,
                EntitlementBannerView.class,
                EntitlementService.class,
                EntitlementXmlParser.class,
                ExternalIntentHandler.class,
                FileUtils.class,
                Folio.class,
                FolioActivity.class,
                FolioArchive.class,
                FolioDescriptorUtils.class,
                FolioFactory.class,
                FolioDataApi.class,
                FolioDownload.class,
                FolioOpenController.class,
                FolioParse.class,
                FolioPreviewProvider.class,
                FolioPreviewProviderDependencyFactory.class,
                FolioPurchase.class,
                FolioUpdate.class,
                FolioViewController.class,
                FolioViewModel.class,
                FolioViewUtils.class,
                FolioXmlReader.class,
                GetFolioInfo.class,
                FullscreenCustomVideoControls.class,
                FullscreenVideoActivity.class,
                HtmlLibraryFragment.class,
                HtmlLibraryView.class,
                HtmlAssetView.class,
                HttpUrlConnectionFactory.class,
                HttpUtils.class,
                ImageOverlayView.class,
                ImagePanOverlayView.class,
                ImageSequenceOverlayView.class,
                JavascriptEventToViewerGesture.class,
                JsApiMediator.class,
                JsonUtils.class,
                LibraryActivity.class,
                LibraryApi.class,
                LibraryApiMediator.class,
                LibraryModel.class,
                LibraryUpdate.class,
                LibraryViewModel.class,
                LoadPreview.class,
                LoggingService.class,
                MediaPlaybackManager.class,
                MediaUtils.class,
                MemoryManager.class,
                ModelObjectCache.class,
                MultiStateOverlayView.class,
                NativeLibraryFragment.class,
                NavigationController.class,
                NetworkUtils.class,
                NotificationHelper.class,
                OmnitureTracker.class,
                OperationFactory.class,
                OperationManager.class,
                OtherFolioPart.class,
                OverlayActionTasks.OpenLinkActionTask.class,
                OverlayActionTasks.ParallelActionTask.class,
                OverlayBindingActionService.class,
                OverlayStartTracker.class,
                OverlayTracker.class,
                PartDownload.class,
                PdfManager.class,
                PersistenceManager.class,
                PersistenceUtils.class,
                PreviewCachingStrategyFactory.class,
                PreferencesService.class,
                PurchasingServiceFactory.class,
                ReadingApi.class,
                ReadingApiMediator.class,
                RegisterReceipt.class,
                RendererFactory.class,
                RenditionUtils.class,
                ScrollableFrameOverlayView.class,
                ScrollerFactory.class,
                ScrollView2D.class,
                SdcardBrowserActivity.class,
                ViewerSdkService.SdkBinder.class,
                Section.class,
                SectionDownload.class,
                SectionUpdate.class,
                SettingsActivity.class,
                SettingsApi.class,
                SettingsFragment.class,
                SharedPreferencesFactory.class,
                SignalFactory.class,
                SignIn.class,
                SignOut.class,
                StorageLocation.class,
                StorageLocationFactory.class,
                StorageSelectorFragment.class,
                StorageUtils.class,
                InAppBrowserFragment.class,
                SlideshowAnimator.class,
                StackDownloadManager.class,
                StreamFactory.class,
                Subscription.class,
                Subscribe.class,
                TransactionApi.class,
                ThreadUtils.class,
                TocListAdapter.class,
                TocListView.class,
                TocListItemView.class,
                TrackerService.class,
                TrackerServiceUtils.class,
                UpgradeHelper.class,
                VideoOverlayTracker.class,
                VideoOverlayView.class,
                VideoOverlayViewModel.class,
                ViewControllerFactory.class,
                ViewerSdkService.class,
                ViewFactory.class,
                ViewFolio.class,
                WebOverlayView.class,
                WebViewActivity.class,
                WebViewUtils.class
        })
public class ApplicationModule {

    // The running application. Every provider that reads this field needs the module built with
    // the one-argument constructor.
    private MainApplication _app;

    /**
     * Constructor for the module.
     *
     * @param application The current application.
     */
    public ApplicationModule(MainApplication application) {
        _app = application;
    }
    // Leaves the application unset. The module adapter's newModule() creates the module through
    // this constructor.
    public ApplicationModule(){}

    // The Application, MainApplication and Context providers all return this same stored object.
    // None is @Singleton, yet each request still yields that one instance.
    @Provides Application provideApplication() {
        return _app;
    }
    @Provides MainApplication provideMainApplication() {
        return _app;
    }

    @Provides
    Context provideContext() { return _app; }

    // Lets injected code look up further types from the application's graph at run time. The graph
    // is read again on each request because the provider is not a singleton.
    @Provides
    ObjectGraph provideGraph() { return _app.getApplicationGraph(); }

    // Not cached: each injection asks the application for its resources again.
    @Provides
    Resources provideResources() {return _app.getResources();}

    // ORMLite builds this helper rather than Dagger, so the graph never sees its @Inject fields on
    // its own. The module registers the helper class, obtains the shared instance from
    // OpenHelperManager, and then injects it by hand. @Singleton keeps this to one getHelper call
    // per graph.
    @Singleton @Provides
    ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
        // The class must be registered before getHelper so the manager knows which helper type to
        // create.
        OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
        ApplicationOpenHelper ret =
                OpenHelperManager.getHelper(appContext, ApplicationOpenHelper.class);
        // Field injection through the application's graph, permitted because ApplicationOpenHelper
        // is in injects. It uses the stored application, not the appContext argument, to reach the
        // graph.
        _app.getApplicationGraph().inject(ret);

        return ret;
    }

    // One StackDownloadManager for the graph, built on the stored application and handed out under
    // the DownloadManager type.
    @Provides
    @Singleton
    DownloadManager provideDownloadManager() {
        return new StackDownloadManager(_app);
    }

    @Provides @Singleton
    AnimatorSetFactory provideAnimatorSetFactory() {
        return new AnimatorSetFactory();
    }

    // Uses the static application context rather than the stored application. The cast holds
    // because CONNECTIVITY_SERVICE yields a ConnectivityManager.
    @Provides @Singleton
    ConnectivityManager provideConnectivityManager() {
        return (ConnectivityManager) MainApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // Chooses the authentication back end on the first request. If the settings report Adobe
    // Content Viewer mode, it returns the graph's DistributionService; otherwise it returns the
    // EntitlementService. Both come from the graph, so they arrive with their own injections.
    // Because the result is a singleton, a setting that changes after the first request does not
    // switch the provider for the rest of the graph's life.
    @Provides @Singleton
    AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
        return settingsService.isAdobeContentViewer() ?
                _app.getApplicationGraph().get(DistributionService.class) :
                _app.getApplicationGraph().get(EntitlementService.class);
    }

    // Configures the process-wide ImageLoader and returns it. By default, images are cached on
    // disc but not in memory. Loader threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, below
    // normal. The most recently queued request is processed first.
    @Provides @Singleton
    ImageLoader provideImageLoader() {
        Context context = MainApplication.getAppContext();

        // Default options, applied to every display call that does not pass options of its own.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(false)
                .build();

        // The disc cache has no size limit and lives in the app's own cache directory, as given by
        // StorageUtils.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(context)
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .defaultDisplayImageOptions(defaultOptions)
                        .discCache(new UnlimitedDiscCache(
                                        StorageUtils.getIndividualCacheDirectory(context),
                                        new Md5FileNameGenerator() {
                                            // Strips the query before hashing, so URIs that differ
                                            // only in their query share one cache file. For
                                            // example, img/a.jpg?v=2 and img/a.jpg?v=3 both hash
                                            // img/a.jpg. A URI with no "?" gets -1 from indexOf
                                            // and is hashed whole.
                                            @Override
                                            public String generate(String imageUri) {
                                                // The cache file name ignores the query string
                                                int queryIndex = imageUri.indexOf("?");
                                                if (queryIndex >= 0) {
                                                    imageUri = imageUri.substring(0, queryIndex);
                                                }
                                                return super.generate(imageUri);
                                            }
                                        }
                                )
                        )
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .build();

        // init configures the shared object that getInstance returns, and that same object is
        // returned. Callers holding the loader and the graph therefore share one instance.
        ImageLoader.getInstance().init(config);
        return ImageLoader.getInstance();
    }

    // One scheduled pool shared through the graph. Its threads come from
    // ThreadUtils.getNamedThreadFactory with the label ScheduledExecutor.
    @Provides
    @Singleton
    ScheduledExecutorService provideScheduledExecutor() {

        // Core size 6: up to six scheduled tasks run at once, and further due tasks wait until a
        // thread is free.
        return Executors.newScheduledThreadPool(6,
                ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
    }
}
