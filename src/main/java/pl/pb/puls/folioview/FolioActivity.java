/*
 * Shows one folio on screen. On creation it resolves the Folio from the intent extras, either by
 * library id or by parsing a manifest from a folio directory, then wires the view model,
 * navigation controller, HUD controller and gesture listener and starts a background parse of the
 * remaining layouts from the initial focus index. Signal handlers registered at that point toggle
 * the back menu item, restart the HUD timer, or finish the activity when its storage disappears;
 * the parse completion handler clears the shared operation under a lock and finishes on error. If
 * the requested orientation will rotate the screen, setup is skipped and later recreation does the
 * work; onDestroy cancels the parse, releases resources and unregisters handlers only when
 * finishing or changing configuration.
 */
package pl.pb.puls.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import com.google.common.io.Closeables;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.R;
import pl.pb.puls.content.ContentFactory;
import pl.pb.puls.content.MediaPlaybackManager;
import pl.pb.puls.content.RendererFactory;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.foliomodel.SupportedOrientations;
import pl.pb.puls.foliomodel.parser.FolioReaderException;
import pl.pb.puls.foliomodel.parser.FolioXmlReader;
import pl.pb.puls.folioview.controller.FolioViewController;
import pl.pb.puls.folioview.controller.HudViewController;
import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.folioview.controller.ViewControllerFactory;
import pl.pb.puls.folioview.gesture.FolioViewGestureDetector;
import pl.pb.puls.folioview.gesture.FolioViewGestureListener;
import pl.pb.puls.folioview.model.FolioViewModel;
import pl.pb.puls.folioview.view.FolioDrawerLayout;
import pl.pb.puls.image.BitmapFactory;
import pl.pb.puls.image.BitmapPool;
import pl.pb.puls.library.model.LibraryModel;
import pl.pb.puls.library.operation.FolioParse;
import pl.pb.puls.library.operation.Operation;
import pl.pb.puls.library.operation.OperationFactory;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.ContentImpl;
import pl.pb.puls.model.Folio;
import pl.pb.puls.model.FolioPart;
import pl.pb.puls.model.Orientation;
import pl.pb.puls.model.ScrollPosition;
import pl.pb.puls.pdf.PdfManager;
import pl.pb.puls.persistence.PersistenceManager;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.utils.DeviceUtils;
import pl.pb.puls.utils.DpsActivity;
import pl.pb.puls.utils.ModificationKey;
import pl.pb.puls.utils.StorageLocation;
import pl.pb.puls.utils.StorageUtils;
import pl.pb.puls.utils.concurrent.BackgroundExecutor;
import pl.pb.puls.utils.concurrent.ThreadUtils;

/**
 * Main Activity for viewing a folio
 * <p>
 * Upon successfully parsing the top level folio XML, spawn an asynchronous operation to lazily parse any remaining
 * layouts.
 */
public class FolioActivity extends DpsActivity {
  @Inject
  DeviceUtils _deviceUtils;

  @Inject
  NavigationController _navigationController;

  @Inject
  ContentFactory _contentFactory;

  @Inject
  FolioXmlReader _folioXmlReader;

  @Inject
  ViewControllerFactory _controllerFactory;

  @Inject
  LibraryModel _libraryModel;

  @Inject
  OperationFactory _operationFactory;

  @Inject
  BackgroundExecutor _executor;

  @Inject
  FolioViewModel _viewModel;

  @Inject
  RendererFactory _rendererFactory;

  @Inject
  BitmapFactory _bitmapFactory;

  @Inject
  BitmapPool _bitmapPool;

  @Inject
  PdfManager _pdfManager;

  @Inject
  MediaPlaybackManager _mediaPlaybackManager;

  @Inject
  PersistenceManager _persistenceManager;

  @Inject
  ThreadUtils _threadUtils;

  @Inject
  StorageUtils _storageUtils;

  @Inject
  FolioViewGestureDetector _gestureDetector;

  @Inject
  FolioViewGestureListener _gestureListener;

  /**
   * The one lazy parse currently running; every read and write goes through
   * _folioParseOperationLock because onCreate and onDestroy touch it on the UI thread while the
   * completion handler may run on another thread.
   */
  private FolioParse _folioParseOperation;
  private final Object _folioParseOperationLock = new Object();

  /**
   * Attached with addOnce right before the parse starts, so it fires a single time per operation
   * and clears the reference so onDestroy has nothing left to cancel.
   */
  private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler = new Signal.Handler<Operation<FolioParse.Progress>>() {
    @Override
    public void onDispatch(final Operation<FolioParse.Progress> operation) {
      String folioId = null;

      synchronized (_folioParseOperationLock) {
        if (_folioParseOperation != null) {
          folioId = _folioParseOperation.getFolioId();
        }

        // Cleared even when it was already null, so a completed parse never stays referenced.
        _folioParseOperation = null;
      }

      DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!", (folioId == null ? "<unknown>" : folioId));

      // A null throwable means the parse succeeded; otherwise postParseError moves to the UI
      // thread, shows a toast and finishes.
      Throwable throwable = operation.getThrowable();
      if (throwable != null) {
        postParseError(throwable);
      }
    }
  };

  /**
   * Used to control the rendering of the HUD
   */
  private HudViewController _hudController;
  private FolioViewController _folioViewController;
  /**
   * Stays null until onCreateOptionsMenu runs with a folio controller in place.
   */
  private MenuItem _backButton = null;
  /**
   * True when onCreate requested an orientation that will rotate the current screen; in that case
   * views, navigation handlers and parsing are not set up, and onDestroy reads this flag to skip
   * removing handlers that were never added.
   */
  private boolean _activityNeedsRotation = false;
  private FolioDrawerLayout _contentView = null;

  /**
   * Shows the back menu item once navigation saves a new position; the work is sent to the UI
   * thread, and the null check covers the menu not having been created yet.
   */
  private final Signal.Handler<Void> _backStackSavedHandler = new Signal.Handler<Void>() {

    @Override
    public void onDispatch(final Void value) {
      _threadUtils.runOnUiThread(new Runnable() {

        @Override
        public void run() {
          if (_backButton != null && !_backButton.isVisible()) {
            _backButton.setVisible(true);
          }
        }
      });
    }
  };

  /**
   * Hides the back item when no earlier reading position remains and restarts the HUD timer; it is
   * sent to the UI thread like the handler above.
   */
  private final Signal.Handler<Void> _navigatedBackHandler = new Signal.Handler<Void>() {

    @Override
    public void onDispatch(final Void value) {
      _threadUtils.runOnUiThread(new Runnable() {

        @Override
        public void run() {
          if (!_navigationController.canGoToPreviousReadingPosition()) {
            _backButton.setVisible(false);
          }

          _hudController.startHudTimer();
        }
      });
    }
  };

  /**
   * Created in onCreate only after a valid folio is found, so it is still null if onCreate
   * returned early.
   */
  private Signal.Handler<Void> _storageChangedHandler = null;

  /**
   * Injects the dependencies from the application graph
   */
  public FolioActivity() {
    // Injecting in the constructor means every @Inject field is set before any lifecycle callback
    // runs.
    MainApplication.getApplication().getApplicationGraph().inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle extras = this.getIntent().getExtras();
    // Null here covers a missing bundle, an unknown library id, a missing folio directory and any
    // manifest read failure.
    Folio folio = this.getFolioFromExtras(extras);

    // Ensure we are being started with a valid Folio, otherwise, finish()
    if (folio == null || !folio.isViewable()) {
      DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
      this.finish();
      return;
    }

    // Set before the storage handler and HUD controller are created, since both read the current
    // folio.
    _viewModel.setCurrentFolio(folio);

    // Finishes the activity when the folio's volume can no longer be found or written, for example
    // after removable storage goes away.
    _storageChangedHandler = new Signal.Handler<Void>() {
      @Override
      public void onDispatch(final Void value) {
        Folio folio = _viewModel.getCurrentFolio();
        if (folio != null) {
          String volumeId = folio.getVolumeId();
          StorageLocation storageLocation = _storageUtils.getLocation(volumeId);
          if (storageLocation == null || !storageLocation.canWrite()) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Storage location removed");
            FolioActivity.this.finish();
          }
        }
      }
    };

    _storageUtils.getStorageChangedSignal().add(_storageChangedHandler);

    // Created and hidden even when a rotation is pending, because onResume and
    // onWindowFocusChanged use _hudController without a null check.
    this._hudController = _controllerFactory.createHudViewController(this, folio);

    this._hudController.hideHud();

    SupportedOrientations requestedOrientation = _viewModel.getOrientationToRequest();

    // NONE means the folio supports no orientation, which is reported with the same message as a
    // parse failure.
    if (requestedOrientation == SupportedOrientations.NONE) {
      DpsLog.toast(DpsLogCategory.FOLIO_VIEW, this.getString(R.string.error_folio_parsing));
      this.finish();
      return;
    }

    final Orientation currentOrientation = _deviceUtils.getCurrentOrientation();

    // If the device orientation indicates that we will be rotated when we
    // request the new orientation, then this activity will require rotation
    // before it is displayed.
    if (requestedOrientation == SupportedOrientations.PORTRAIT_ONLY) {
      // Example: a PORTRAIT_ONLY folio opened while the device is in landscape gives true; any
      // other requested value leaves the flag false.
      this._activityNeedsRotation = currentOrientation == Orientation.LANDSCAPE;
    } else if (requestedOrientation == SupportedOrientations.LANDSCAPE_ONLY) {
      this._activityNeedsRotation = currentOrientation == Orientation.PORTRAIT;
    }

    _deviceUtils.setRequestedOrientation(this, requestedOrientation, true);

    // Do not set up the views or start parsing if the activity is about to be rotated
    if (!this._activityNeedsRotation) {
      // Set the volume controls to control the music stream
      this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

      // Init the navigation controller...
      _navigationController.setCurrentFolio(folio);
      // These are the only registrations of the navigation handlers, which is why onDestroy
      // removes them only when no rotation was needed.
      _navigationController.getNewPositionSavedSignal().add(this._backStackSavedHandler);
      _navigationController.getNavigatedBackSignal().add(this._navigatedBackHandler);

      // Create the FolioViewController that links up all the models to the views
      _folioViewController = _controllerFactory.createFolioController(folio, FolioActivity.this);

      // The controller's view must be a FolioDrawerLayout; toggleToc opens and closes its left
      // drawer.
      _contentView = (FolioDrawerLayout) this._folioViewController.getView();
      setContentView(_contentView);

      // Inform the folio view model of the current folio orientation
      _viewModel.setCurrentOrientation(currentOrientation);

      // Set the view as the root view of the gesture listener so that it can handle touch conflicts
      _gestureListener.setRoot(_contentView);
      // Receives taps no child view handled: a single tap hides the soft keyboard, clears focus
      // and toggles the HUD, while double taps return false to stay unhandled.
      _gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          View focus = getCurrentFocus();
          if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
          }

          boolean handled = false;
          if (_hudController != null) {
            if (_hudController.hudIsVisible()) {
              _hudController.hideHud();
            } else {
              _hudController.showHud();
            }
            handled = true;
          }
          return handled;
        }

        @Override
        public boolean onDoubleTapEvent(final MotionEvent e) {
          return false;
        }

        @Override
        public boolean onDoubleTap(final MotionEvent e) {
          return false;
        }
      });

      String folioId = folio.getId();
      int initialPos;
      // If we are at the beginning of the Folio, then set the focus appropriately
      if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING)) {
        // Example: at the beginning, a right-bound folio with 10 articles starts at index 9 and a
        // left-bound one at 0; an empty article list would give -1.
        initialPos = (!folio.isRightBinding()) ? 0 : folio.getArticles().size() - 1;
      }
      // Otherwise, set the focus to the saved scroll position
      else {
        initialPos = folio.getScrollPosition().getFocusIndex();
      }

      // Any earlier operation is cancelled before the new one replaces it, all under the lock so
      // the completion handler never reads a half-swapped reference.
      synchronized (_folioParseOperationLock) {
        if (_folioParseOperation != null) {
          _folioParseOperation.cancel();
          _folioParseOperation = null;
        }

        _folioParseOperation = _operationFactory.createFolioParse(folio, initialPos);
        // The handler is attached before start so a parse that finishes immediately cannot be
        // missed.
        _folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);

        DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);

        try {
          _folioParseOperation.start(_executor);
        } catch (Operation.DoubleStartException e) {
          // A start failure is only logged; the operation stays referenced until onDestroy cancels
          // it.
          DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
        }
      }
    }
  }

  /**
   * Hides the HUD and recreates the activity if the displayed orientation no longer matches the device
   */
  @Override
  protected void onResume() {
    super.onResume();

    _hudController.hideHud();

    // Recreates when the folio was laid out for a different orientation than the device now has.
    if (this.shouldRecreate()) {
      this.recreateActivity();
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  /*
   * Pass the user interaction off to the gesture detector
   */
  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    // Touches that no child view consumed reach the shared gesture detector.
    return _gestureDetector.onTouchEvent(event);
  }

  private Folio getFolioFromExtras(final Bundle bundle) {
    if (bundle == null) {
      DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Bundle extras are null. Arguments are required to start the folio activity");
      return null;
    } else {
      String folioId = bundle.getString("folioId");
      if (folioId != null) {
        return _libraryModel.getFolios().get(folioId);
      } else {
        Object rootDirObj = bundle.get("folio_dir");
        if (rootDirObj == null) {
          DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
          return null;
        } else {
          String scheme;
          Object schemeObj = bundle.get("folio_scheme");
          if (schemeObj instanceof String) {
            scheme = (String) schemeObj;
          } else {
            scheme = ContentResolver.SCHEME_FILE;
          }

          String manifestFileName;
          Object manifestObj = bundle.get("folio_manifest");
          if (manifestObj instanceof String) {
            manifestFileName = (String) manifestObj;
          } else {
            manifestFileName = "Folio.xml";
          }

          Uri rootDir;
          if (rootDirObj instanceof Uri) {
            rootDir = (Uri) rootDirObj;
          } else {
            rootDir = Uri.parse(scheme + "://" + rootDirObj.toString());
          }

          Uri folioXmlUri = Uri.withAppendedPath(rootDir, manifestFileName);

          ContentResolver cr = getApplicationContext().getContentResolver();
          InputStream manifestIs = null;
          try {
            manifestIs = cr.openInputStream(folioXmlUri);
            Folio folio = _folioXmlReader.readTopLevelFolioXml(manifestIs, rootDir);
            try {
              // Hack the modification key to install the folio and mark it as viewable.
              Field f = ContentImpl.class.getDeclaredField("modificationKey");
              f.setAccessible(true);
              ModificationKey key = (ModificationKey) f.get(folio);
              folio.setInstalled(key, true);
              folio.setViewable(key, true);
              folio.setVolumeId(key, "internal");
              for (String partKey : folio.getPartsMap().keySet()) {
                FolioPart part = folio.getPartsMap().get(partKey);
                part.setInstalled(key, true);
              }

              return folio;
            } catch (Exception e) {
              DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
            }
          } catch (FolioReaderException e) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
            DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.error_folio_parsing));
          } catch (FileNotFoundException e) {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
            DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.error_folio_parsing));
          } finally {
            Closeables.closeQuietly(manifestIs);
          }
        }
      }
    }
    // Every failure path ends here, and onCreate treats null by finishing.
    return null;
  }

  @Override
  public void onWindowFocusChanged(final boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Fullscreen is applied again each time the window regains focus while the HUD is hidden; this
    // method never clears the flag.
    if (hasFocus && !_hudController.hudIsVisible()) {
      final Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  /**
   * Asynchronously persists the current folio
   */
  @Override
  protected void onPause() {
    super.onPause();

    // The folio is captured in a final local so the background write still has it after onDestroy
    // clears the view model; an SQLException is only logged.
    final Folio folio = _viewModel.getCurrentFolio();
    if (folio != null) {
      _executor.execute(new Runnable() {
        @Override
        public void run() {
          DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s", folio.getId());
          try {
            folio.persist();
          } catch (final SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e);
          }
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Teardown happens only when finishing or changing configuration; any other destroy leaves the
    // parse, shared models and handlers as they are.
    if (this.isFinishing() || this.isChangingConfigurations()) {
      synchronized (_folioParseOperationLock) {
        if (_folioParseOperation != null) {
          _folioParseOperation.cancel();
          _folioParseOperation = null;
        }
      }

      if (_folioViewController != null) {
        this._folioViewController.onDestroy();
        this._folioViewController = null;
      }

      _rendererFactory.releaseResources();
      _bitmapFactory.releaseResources(false);

      _viewModel.setCurrentFolio(null);
      _viewModel.setCurrentOrientation(null);

      // The navigation handlers were added only when no rotation was needed.
      if (!this._activityNeedsRotation) {
        _navigationController.getNewPositionSavedSignal().remove(this._backStackSavedHandler);
        _navigationController.getNavigatedBackSignal().remove(this._navigatedBackHandler);
      }

      _storageUtils.getStorageChangedSignal().remove(_storageChangedHandler);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // The menu is inflated only once onCreate finished setup; otherwise it stays empty but is
    // still reported as shown.
    if (_folioViewController != null) {
      getMenuInflater().inflate(R.menu.onscreen_menu, menu);
      // remove the help item
      menu.removeItem(R.id.menu_help);

      // Grab a reference to the "Back" MenuItem and set its visibility
      // based on the state of the BackStack
      _backButton = menu.findItem(R.id.menu_back);
      // Initial visibility comes from the back stack; later changes arrive through
      // _backStackSavedHandler and _navigatedBackHandler.
      _backButton.setVisible(_navigationController.canGoToPreviousReadingPosition());
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case android.R.id.home:
        _navigationController.gotoLibrary();
        break;
      case R.id.menu_back:
        _navigationController.goToLastSavedPosition();
        break;
      case R.id.menu_help:
        showAboutDialog();
        break;
      case R.id.menu_toc:
        toggleToc();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onNewIntent()", this.getClass().getSimpleName(), Integer.toHexString(hashCode()));

    Bundle bundle = intent.getExtras();
    Folio folio = this.getFolioFromExtras(bundle);

    // The activity is rebuilt from the new intent when it names a different folio (compared by
    // reference) or asks for a reset; the same folio keeps the current screen.
    boolean isResetActivity = bundle != null && bundle.getBoolean("isResetActivity");

    if ((folio != null && folio != _viewModel.getCurrentFolio()) || isResetActivity) {
      // setIntent comes before recreate so the rebuilt activity reads the new extras in onCreate.
      this.setIntent(intent);
      recreate();
    }
  }

  private void postParseError(final Throwable throwable) {
    // Sent to the UI thread because the completion handler may run elsewhere; the viewer closes
    // after the toast.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.error_folio_parsing));
        finish();
      }
    });
  }

  @Override
  public void onConfigurationChanged(final Configuration configuration) {
    DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onConfigurationChanged()", this.getClass().getSimpleName(), Integer.toHexString(hashCode()));

    super.onConfigurationChanged(configuration);

    if (this.shouldRecreate()) {
      this.recreateActivity();
    }
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    boolean handled;
    // The hardware menu key toggles the table of contents and is not passed on to the superclass.
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      toggleToc();
      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, event);
    }

    return handled;
  }

  /**
   * Opens or closes the left drawer when views exist; the HUD is hidden either way.
   */
  private void toggleToc() {
    if (_contentView != null) {
      if (_contentView.isDrawerOpen(Gravity.LEFT)) {
        _contentView.closeDrawer(Gravity.LEFT);
      } else {
        _contentView.openDrawer(Gravity.LEFT);
      }
    }
    _hudController.hideHud();
  }

  /**
   * Builds "Folio ID: …\nArticle ID: …" from the focused article and shows it on MainApplication's
   * current activity; nothing is shown when there is no current folio.
   */
  private void showAboutDialog() {
    String message = "";

    Folio folio = this._viewModel.getCurrentFolio();

    if (folio != null) {
      String folioId = folio.getLocalStorageId();
      message += "Folio ID: " + folioId + "\n";

      Article article = folio.getArticles().get(folio.getScrollPosition().getFocusIndex());
      String articleId = article.getLocalStorageId();
      message += "Article ID: " + articleId;

      Activity activity = MainApplication.getCurrentActivity();
      if (activity != null) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.text_ok, null).show();
      } else {
        DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show about dialog because the currentActivity is null");
      }
    }
  }

  private boolean isDisplayedFolioOrientationMatchDeviceOrientation() {
    Orientation displayedFolioOrientation = _viewModel.getCurrentOrientation();
    Orientation deviceOrientation = _deviceUtils.getCurrentOrientation();
    // Compares the orientation recorded in the view model during setup with the device's current
    // one.
    return deviceOrientation == displayedFolioOrientation;
  }

  private boolean shouldRecreate() {
    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // Recreation needs all three: the keyguard is not showing, the screen is on, and the
    // orientations differ, so rotating while locked or with the screen off rebuilds nothing.
    return (!isActivityPaused() && pm.isScreenOn() && !isDisplayedFolioOrientationMatchDeviceOrientation());
  }

  private void recreateActivity() {
    // Posted to the UI thread with a delay argument of 1 instead of calling recreate directly, so
    // it runs after the current lifecycle callback returns.
    _threadUtils.postOnUiThread(new Runnable() {
      @Override
      public void run() {
        recreate();
      }
    }, 1L, false);
  }

  private boolean isActivityPaused() {
    KeyguardManager km = (KeyguardManager) MainApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
    // True while the keyguard restricts input, which this class treats as paused.
    return km.inKeyguardRestrictedInputMode();
  }
}
