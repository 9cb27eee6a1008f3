/*
 * Supplies FolioActivity instances to a Dagger object graph and fills their injected fields.
 * attach looks up one binding per dependency through the Linker, and getDependencies reports those
 * bindings so the graph can link and check them. injectMembers then copies each binding's current
 * value into the matching package-private field of the activity and finally hands the object to
 * the DpsActivity members binding. get builds a new activity and injects it the same way. attach
 * must run before get or injectMembers, because every binding field stays null until then.
 */
package pl.pb.puls.folioview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.pb.puls.content.ContentFactory;
import pl.pb.puls.content.MediaPlaybackManager;
import pl.pb.puls.content.RendererFactory;
import pl.pb.puls.foliomodel.parser.FolioXmlReader;
import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.folioview.controller.ViewControllerFactory;
import pl.pb.puls.folioview.gesture.FolioViewGestureDetector;
import pl.pb.puls.folioview.gesture.FolioViewGestureListener;
import pl.pb.puls.folioview.model.FolioViewModel;
import pl.pb.puls.image.BitmapFactory;
import pl.pb.puls.image.BitmapPool;
import pl.pb.puls.library.model.LibraryModel;
import pl.pb.puls.library.operation.OperationFactory;
import pl.pb.puls.pdf.PdfManager;
import pl.pb.puls.persistence.PersistenceManager;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.DpsActivity;
import pl.pb.puls.utils.StorageUtils;
import pl.pb.puls.utils.concurrent.BackgroundExecutor;
import pl.pb.puls.utils.concurrent.ThreadUtils;

/**
 * A binding that knows about both members and provision.
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity> implements MembersInjector<FolioActivity>, Provider<FolioActivity> {
  /**
   * Each field holds the graph's binding for one injected dependency of FolioActivity; a value is
   * only pulled from it when injectMembers runs.
   */
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<NavigationController> _navigationController;
  private Binding<ContentFactory> _contentFactory;
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<ViewControllerFactory> _controllerFactory;
  private Binding<LibraryModel> _libraryModel;
  private Binding<OperationFactory> _operationFactory;
  private Binding<BackgroundExecutor> _executor;
  private Binding<FolioViewModel> _viewModel;
  private Binding<RendererFactory> _rendererFactory;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<BitmapPool> _bitmapPool;
  private Binding<PdfManager> _pdfManager;
  private Binding<MediaPlaybackManager> _mediaPlaybackManager;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<StorageUtils> _storageUtils;
  private Binding<FolioViewGestureDetector> _gestureDetector;
  private Binding<FolioViewGestureListener> _gestureListener;
  /**
   * Members-only binding for the superclass, so fields declared in DpsActivity are injected as
   * well; it is never used to construct anything.
   */
  private Binding<DpsActivity> supertype;

  public FolioActivity$$InjectAdapter() {
    // The provide key is the class name and the members key has the "members/" prefix; the false
    // flag marks the binding as not a singleton, so each get() builds a separate activity, and
    // FolioActivity.class is recorded as the requester.
    super("pl.pb.puls.folioview.FolioActivity", "members/pl.pb.puls.folioview.FolioActivity", false, FolioActivity.class);
  }

  @Override
  public void attach(final Linker linker) {
    // Keys are the fully qualified class names, so each must match a binding the graph provides;
    // FolioActivity.class is passed as the requester for lookup errors.
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("pl.pb.puls.utils.DeviceUtils", FolioActivity.class);
    _navigationController = (Binding<NavigationController>) linker.requestBinding("pl.pb.puls.folioview.controller.NavigationController", FolioActivity.class);
    _contentFactory = (Binding<ContentFactory>) linker.requestBinding("pl.pb.puls.content.ContentFactory", FolioActivity.class);
    _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("pl.pb.puls.foliomodel.parser.FolioXmlReader", FolioActivity.class);
    _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding("pl.pb.puls.folioview.controller.ViewControllerFactory", FolioActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("pl.pb.puls.library.model.LibraryModel", FolioActivity.class);
    _operationFactory = (Binding<OperationFactory>) linker.requestBinding("pl.pb.puls.library.operation.OperationFactory", FolioActivity.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("pl.pb.puls.utils.concurrent.BackgroundExecutor", FolioActivity.class);
    _viewModel = (Binding<FolioViewModel>) linker.requestBinding("pl.pb.puls.folioview.model.FolioViewModel", FolioActivity.class);
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("pl.pb.puls.content.RendererFactory", FolioActivity.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("pl.pb.puls.image.BitmapFactory", FolioActivity.class);
    _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("pl.pb.puls.image.BitmapPool", FolioActivity.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("pl.pb.puls.pdf.PdfManager", FolioActivity.class);
    _mediaPlaybackManager = (Binding<MediaPlaybackManager>) linker.requestBinding("pl.pb.puls.content.MediaPlaybackManager", FolioActivity.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("pl.pb.puls.persistence.PersistenceManager", FolioActivity.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("pl.pb.puls.utils.concurrent.ThreadUtils", FolioActivity.class);
    _storageUtils = (Binding<StorageUtils>) linker.requestBinding("pl.pb.puls.utils.StorageUtils", FolioActivity.class);
    _gestureDetector = (Binding<FolioViewGestureDetector>) linker.requestBinding("pl.pb.puls.folioview.gesture.FolioViewGestureDetector", FolioActivity.class);
    _gestureListener = (Binding<FolioViewGestureListener>) linker.requestBinding("pl.pb.puls.folioview.gesture.FolioViewGestureListener", FolioActivity.class);
    // Requested by its "members/" key so that only field injection of the superclass is bound, not
    // its construction.
    supertype = (Binding<DpsActivity>) linker.requestBinding("members/pl.pb.puls.utils.DpsActivity", FolioActivity.class, false, true);
  }

  @Override
  public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and getBindings stays empty, because
    // construction uses the no-argument constructor and all values arrive through fields.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_contentFactory);
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_controllerFactory);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_viewModel);
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_bitmapPool);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_mediaPlaybackManager);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_storageUtils);
    injectMembersBindings.add(_gestureDetector);
    injectMembersBindings.add(_gestureListener);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FolioActivity get() {
    // The activity is built with its plain constructor and then receives the same field
    // assignments a caller of injectMembers would get.
    FolioActivity result = new FolioActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(final FolioActivity object) {
    // Each value is fetched from its binding at injection time, so whether two activities share an
    // instance is decided by that dependency's own binding, not here.
    object._deviceUtils = _deviceUtils.get();
    object._navigationController = _navigationController.get();
    object._contentFactory = _contentFactory.get();
    object._folioXmlReader = _folioXmlReader.get();
    object._controllerFactory = _controllerFactory.get();
    object._libraryModel = _libraryModel.get();
    object._operationFactory = _operationFactory.get();
    object._executor = _executor.get();
    object._viewModel = _viewModel.get();
    object._rendererFactory = _rendererFactory.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._bitmapPool = _bitmapPool.get();
    object._pdfManager = _pdfManager.get();
    object._mediaPlaybackManager = _mediaPlaybackManager.get();
    object._persistenceManager = _persistenceManager.get();
    object._threadUtils = _threadUtils.get();
    object._storageUtils = _storageUtils.get();
    object._gestureDetector = _gestureDetector.get();
    object._gestureListener = _gestureListener.get();
    // Superclass fields are filled last, after all of this class's fields.
    supertype.injectMembers(object);
  }
}
