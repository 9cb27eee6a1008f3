/*
 * Lets Dagger's object graph use ApplicationModule without reflection. It lists the types the
 * module may inject and the classes whose static fields get injected. In getBindings it registers
 * one Binding per provider method, keyed by the provided type's fully qualified name. Each nested
 * adapter keeps the module instance and forwards get() to the matching provider method. Adapters
 * whose provider takes an argument resolve that argument's binding in attach() and report it from
 * getDependencies() before get() can run. The singleton flag passed to each Binding constructor
 * decides whether the graph reuses the first result.
 */
package pl.pb.puls;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import pl.pb.puls.auth.AuthenticationProvider;
import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.content.overlays.AnimatorSetFactory;
import pl.pb.puls.folioview.controller.FolioViewUtils;
import pl.pb.puls.image.BitmapFactory;
import pl.pb.puls.library.operation.BaseFolioDownload;
import pl.pb.puls.library.operation.BaseSectionDownload;
import pl.pb.puls.library.operation.DownloadManager;
import pl.pb.puls.library.operation.FolioArchive;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.Folio;
import pl.pb.puls.model.OtherFolioPart;
import pl.pb.puls.model.Section;
import pl.pb.puls.model.Subscription;
import pl.pb.puls.pdf.MuPdfLibrary;
import pl.pb.puls.persistence.ApplicationOpenHelper;
import pl.pb.puls.signal.collection.SignalingArrayList;
import pl.pb.puls.signal.collection.SignalingHashMap;

/**
 * A manifest of {@code @Provides} methods for {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = { "members/pl.pb.puls.utils.ActivityLifecycleService", "members/pl.pb.puls.utils.AlertUtils", "members/pl.pb.puls.analytics.AnalyticsAppStartCloseMonitor", "members/pl.pb.puls.jsapi.AnalyticsApi", "members/pl.pb.puls.analytics.AnalyticsFolioController", "members/pl.pb.puls.analytics.AnalyticsOverlayTrackingMonitor", "members/pl.pb.puls.persistence.ApplicationOpenHelper", "members/pl.pb.puls.model.Article", "members/pl.pb.puls.folioview.controller.ArticleContentViewController", "members/pl.pb.puls.folioview.view.ArticleInfoView", "members/pl.pb.puls.library.operation.ArticleParse", "members/pl.pb.puls.folioview.controller.ArticleViewController", "members/pl.pb.puls.content.AssetView", "members/pl.pb.puls.auth.AuthenticationFragment", "members/pl.pb.puls.auth.AuthenticationHandler", "members/pl.pb.puls.auth.AuthenticationHandlerFactory", "members/pl.pb.puls.auth.AuthProgressDialogFactory", "members/pl.pb.puls.content.overlays.BackgroundAudioService", "members/pl.pb.puls.utils.concurrent.BackgroundExecutor", "members/pl.pb.puls.image.BitmapFactory", "members/pl.pb.puls.image.BitmapPool", "members/pl.pb.puls.utils.BitmapUtils", "members/pl.pb.puls.content.overlays.ButtonOverlayView", "members/pl.pb.puls.configuration.SettingsService", "members/pl.pb.puls.content.ContentFactory", "members/pl.pb.puls.content.delegates.ContentLifecycleDelegateFactory", "members/pl.pb.puls.folioview.model.ContentViewModel", "members/pl.pb.puls.library.CoverGridView", "members/pl.pb.puls.library.CoverView", "members/pl.pb.puls.content.overlays.CrossfadeOverlayView", "members/pl.pb.puls.content.CrossfadeView", "members/pl.pb.puls.content.overlays.CustomVideoControls", "members/pl.pb.puls.content.overlays.CustomVideoView", "members/pl.pb.puls.jsapi.DeviceApi", "members/pl.pb.puls.jsapi.ConfigurationApi", "members/pl.pb.puls.utils.DeviceUtils", "members/pl.pb.puls.jsapi.DialogApi", "members/pl.pb.puls.entitlement.DirectEntitlementParser", "members/pl.pb.puls.entitlement.DirectEntitlementService", "members/pl.pb.puls.distribution.DistributionService", "members/pl.pb.puls.webview.DpsAbstractWebView", "members/pl.pb.puls.webview.DpsWebViewClient", "members/pl.pb.puls.webview.DpsWebViewGestureListener", "members/pl.pb.puls.webview.DpsWebViewJavascriptInterface", "members/pl.pb.puls.library.EntitlementBannerView", "members/pl.pb.puls.entitlement.EntitlementService", "members/pl.pb.puls.entitlement.EntitlementXmlParser", "members/pl.pb.puls.utils.ExternalIntentHandler", "members/pl.pb.puls.utils.FileUtils", "members/pl.pb.puls.model.Folio", "members/pl.pb.puls.folioview.FolioActivity", "members/pl.pb.puls.library.operation.FolioArchive", "members/pl.pb.puls.utils.FolioDescriptorUtils", "members/pl.pb.puls.model.FolioFactory", "members/pl.pb.puls.jsapi.FolioDataApi", "members/pl.pb.puls.library.operation.FolioDownload", "members/pl.pb.puls.library.FolioOpenController", "members/pl.pb.puls.library.operation.FolioParse", "members/pl.pb.puls.library.preview.FolioPreviewProvider", "members/pl.pb.puls.library.preview.FolioPreviewProviderDependencyFactory", "members/pl.pb.puls.library.operation.FolioPurchase", "members/pl.pb.puls.library.operation.FolioUpdate", "members/pl.pb.puls.folioview.controller.FolioViewController", "members/pl.pb.puls.folioview.model.FolioViewModel", "members/pl.pb.puls.folioview.controller.FolioViewUtils", "members/pl.pb.puls.foliomodel.parser.FolioXmlReader", "members/pl.pb.puls.library.operation.GetFolioInfo", "members/pl.pb.puls.content.overlays.FullscreenCustomVideoControls", "members/pl.pb.puls.content.overlays.FullscreenVideoActivity", "members/pl.pb.puls.HtmlLibraryFragment", "members/pl.pb.puls.library.HtmlLibraryView", "members/pl.pb.puls.content.HtmlAssetView", "members/pl.pb.puls.net.HttpUrlConnectionFactory", "members/pl.pb.puls.utils.HttpUtils", "members/pl.pb.puls.content.overlays.ImageOverlayView", "members/pl.pb.puls.content.overlays.ImagePanOverlayView", "members/pl.pb.puls.content.overlays.ImageSequenceOverlayView", "members/pl.pb.puls.webview.JavascriptEventToViewerGesture", "members/pl.pb.puls.jsapi.JsApiMediator", "members/pl.pb.puls.utils.JsonUtils", "members/pl.pb.puls.LibraryActivity", "members/pl.pb.puls.jsapi.LibraryApi", "members/pl.pb.puls.jsapi.LibraryApiMediator", "members/pl.pb.puls.library.model.LibraryModel", "members/pl.pb.puls.library.operation.LibraryUpdate", "members/pl.pb.puls.library.model.LibraryViewModel", "members/pl.pb.puls.library.operation.LoadPreview", "members/pl.pb.puls.logging.LoggingService", "members/pl.pb.puls.content.MediaPlaybackManager", "members/pl.pb.puls.utils.MediaUtils", "members/pl.pb.puls.content.MemoryManager", "members/pl.pb.puls.persistence.ModelObjectCache", "members/pl.pb.puls.content.overlays.MultiStateOverlayView", "members/pl.pb.puls.NativeLibraryFragment", "members/pl.pb.puls.folioview.controller.NavigationController", "members/pl.pb.puls.utils.NetworkUtils", "members/pl.pb.puls.utils.NotificationHelper", "members/pl.pb.puls.analytics.OmnitureTracker", "members/pl.pb.puls.library.operation.OperationFactory", "members/pl.pb.puls.library.operation.OperationManager", "members/pl.pb.puls.model.OtherFolioPart", "members/pl.pb.puls.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/pl.pb.puls.content.overlays.binding.OverlayActionTasks$ParallelActionTask", "members/pl.pb.puls.content.overlays.binding.OverlayBindingActionService", "members/pl.pb.puls.analytics.overlays.OverlayStartTracker", "members/pl.pb.puls.analytics.overlays.OverlayTracker", "members/pl.pb.puls.library.operation.PartDownload", "members/pl.pb.puls.pdf.PdfManager", "members/pl.pb.puls.persistence.PersistenceManager", "members/pl.pb.puls.library.operation.PersistenceUtils", "members/pl.pb.puls.library.PreviewCachingStrategyFactory", "members/pl.pb.puls.utils.PreferencesService", "members/pl.pb.puls.purchasing.PurchasingServiceFactory", "members/pl.pb.puls.jsapi.ReadingApi", "members/pl.pb.puls.jsapi.ReadingApiMediator", "members/pl.pb.puls.library.operation.RegisterReceipt", "members/pl.pb.puls.content.RendererFactory", "members/pl.pb.puls.utils.RenditionUtils", "members/pl.pb.puls.content.overlays.ScrollableFrameOverlayView", "members/pl.pb.puls.utils.factories.ScrollerFactory", "members/pl.pb.puls.folioview.view.ScrollView2D", "members/pl.pb.puls.placeholder.SdcardBrowserActivity", "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/pl.pb.puls.model.Section", "members/pl.pb.puls.library.operation.SectionDownload", "members/pl.pb.puls.library.operation.SectionUpdate", "members/pl.pb.puls.library.settings.SettingsActivity", "members/pl.pb.puls.jsapi.SettingsApi", "members/pl.pb.puls.library.settings.SettingsFragment", "members/pl.pb.puls.utils.SharedPreferencesFactory", "members/pl.pb.puls.signal.SignalFactory", "members/pl.pb.puls.library.operation.SignIn", "members/pl.pb.puls.library.operation.SignOut", "members/pl.pb.puls.utils.StorageLocation", "members/pl.pb.puls.utils.StorageLocationFactory", "members/pl.pb.puls.library.settings.StorageSelectorFragment", "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/pl.pb.puls.webview.InAppBrowserFragment", "members/pl.pb.puls.content.overlays.SlideshowAnimator", "members/pl.pb.puls.library.operation.StackDownloadManager", "members/pl.pb.puls.utils.factories.StreamFactory", "members/pl.pb.puls.model.Subscription", "members/pl.pb.puls.library.operation.Subscribe", "members/pl.pb.puls.jsapi.TransactionApi", "members/pl.pb.puls.utils.concurrent.ThreadUtils", "members/pl.pb.puls.folioview.toc.TocListAdapter", "members/pl.pb.puls.folioview.toc.TocListView", "members/pl.pb.puls.folioview.toc.TocListItemView", "members/pl.pb.puls.analytics.TrackerService", "members/pl.pb.puls.analytics.TrackerServiceUtils", "members/android.support.v4.util.TimeUtils", "members/pl.pb.puls.persistence.UpgradeHelper", "members/pl.pb.puls.analytics.overlays.VideoOverlayTracker", "members/pl.pb.puls.content.overlays.VideoOverlayView", "members/pl.pb.puls.folioview.model.VideoOverlayViewModel", "members/pl.pb.puls.folioview.controller.ViewControllerFactory", "members/com.adobe.dps.sdk.ViewerSdkService", "members/pl.pb.puls.utils.factories.ViewFactory", "members/pl.pb.puls.library.operation.ViewFolio", "members/pl.pb.puls.content.overlays.web.WebOverlayView", "members/pl.pb.puls.WebViewActivity", "members/pl.pb.puls.web.WebViewUtils" };
  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class };
  /**
   * Empty because the module annotation names no included modules.
   */
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    // The arguments after the two lists are, in order, overrides = false, the empty includes,
    // complete = true and library = true. This matches the annotation, which sets library and
    // leaves complete at its default.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Used when the graph is not handed a module instance. It goes through the no-argument
   * constructor, which does not set the module's application reference.
   */
  @Override
  protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Fills the graph's key-to-binding map with twelve entries, one per provider method.
   * MainApplication, Application and Context get three separate keys even though their providers
   * return the same object. A put with a key that is already present replaces the earlier binding,
   * so each key appears once here.
   */
  @Override
  public void getBindings(Map<String, Binding<?>> bindings) {
    bindings.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    bindings.put("pl.pb.puls.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    bindings.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    bindings.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    bindings.put("pl.pb.puls.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    bindings.put("pl.pb.puls.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    bindings.put("pl.pb.puls.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    bindings.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    bindings.put("pl.pb.puls.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    bindings.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    bindings.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * Binding for the shared scheduled executor. Its provider takes no arguments, so it needs no
   * attach or getDependencies override.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // The arguments are the provide key and a null members key, since this binding never fills
      // fields of an existing object. Next comes the singleton flag, true as on the @Singleton
      // provider. Last is a description of the provider method, which Dagger uses when reporting
      // where a binding is required.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "pl.pb.puls.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      // Marks the binding as library, so graph validation does not report it as unused when
      // nothing requests a ScheduledExecutorService.
      setLibrary(true);
    }

    /**
     * Calls the provider directly. Because the binding is flagged singleton, the graph keeps the
     * first returned pool, and later requests reuse it instead of building a new one.
     */
    @Override
    public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }

  /**
   * Binding for the image loader. It is flagged singleton, so the module's configuration of the
   * global loader runs once for the graph.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "pl.pb.puls.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Each call to the provider would configure and return the global ImageLoader. The singleton
     * flag set in the constructor limits that to the first request.
     */
    @Override
    public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * Binding whose provider needs a SettingsService. It follows the linker's order: attach()
   * obtains the dependency, getDependencies() reports it, and only then is get() usable.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;

    /**
     * Handle to the SettingsService binding. It stays null until attach() runs, so calling get()
     * before linking throws a NullPointerException.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("pl.pb.puls.auth.AuthenticationProvider", null, true, "pl.pb.puls.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The linker calls this before any get(). requestBinding looks up, or queues for later
     * linking, the binding stored under the SettingsService key, and records ApplicationModule as
     * the requester in error messages.
     */
    @Override
    public void attach(Linker linker) {
      settingsService = (Binding<SettingsService>) linker.requestBinding("pl.pb.puls.configuration.SettingsService", ApplicationModule.class);
    }

    /**
     * Reports the SettingsService binding as a get()-style dependency so that validation and
     * linking account for it. Nothing goes into the members-injection set, because this binding
     * fills no fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settingsService);
    }

    /**
     * Resolves SettingsService through its binding and passes it to the provider, which picks the
     * authentication implementation. Since the binding is singleton, that choice is made once.
     */
    @Override
    public AuthenticationProvider get() {
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      super("android.net.ConnectivityManager", null, true, "pl.pb.puls.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The provider reads the service from the static application context rather than from an
     * injected dependency, so there is no attach step.
     */
    @Override
    public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * Binding for the overlay animator-set factory. It is flagged singleton, so every injection site
   * shares one factory instance.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      super("pl.pb.puls.content.overlays.AnimatorSetFactory", null, true, "pl.pb.puls.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * Binding stored under the DownloadManager key. The provider returns a StackDownloadManager, so
   * consumers only see the DownloadManager type.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      super("pl.pb.puls.library.operation.DownloadManager", null, true, "pl.pb.puls.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * Binding for the database open helper. It depends on the Context binding, which in this module
   * resolves to the stored application object.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;

    /**
     * Context binding obtained in attach(). It is null until the linker calls attach().
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      super("pl.pb.puls.persistence.ApplicationOpenHelper", null, true, "pl.pb.puls.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests the binding stored under the Context type-name key. That is the same key
     * ProvideContextProvidesAdapter is registered under in getBindings.
     */
    @Override
    public void attach(Linker linker) {
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    /**
     * Declares the Context dependency so the graph links it before this binding is used.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    /**
     * Fetches the Context and passes it to the provider. As a singleton binding this runs once per
     * graph, so the helper is obtained from its manager and field-injected only once.
     */
    @Override
    public ApplicationOpenHelper get() {
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      super("android.content.res.Resources", null, false, "pl.pb.puls.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * Binding that hands out the application's own object graph. It is not singleton, so each
   * request asks the application for its current graph.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      super("dagger.ObjectGraph", null, false, "pl.pb.puls.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * Binding for Context. It is not singleton, but the provider returns the same stored application
   * object every time.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      super("android.content.Context", null, false, "pl.pb.puls.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  /**
   * Binding for the concrete MainApplication type, kept separate from the Application and Context
   * keys.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      super("pl.pb.puls.MainApplication", null, false, "pl.pb.puls.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * Binding for the Application key. It is not singleton and returns the same stored instance as
   * the MainApplication and Context bindings.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      super("android.app.Application", null, false, "pl.pb.puls.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }
}
