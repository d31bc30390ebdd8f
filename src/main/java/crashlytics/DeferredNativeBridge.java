/*
 * Forwards native crash calls to a NativeCrashBridge that a Firebase Deferred supplies later. Once
 * the component arrives, the constructor's whenAvailable callback stores it in an AtomicReference.
 * Queries read that reference and fall back to empty files or false until it is set. openSession
 * is queued through whenAvailable instead, so it runs against the component once it is provided.
 */
package crashlytics;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A NativeCrashBridge that waits for a deferred native component and forwards calls to it once
 * it is available.
 */
public final class DeferredNativeBridge implements NativeCrashBridge {

  private static final SessionFiles emptySessionFiles = new EmptySessionFiles();
  /**
   * Stays null until the deferred component is provided; read without locking by the query
   * methods.
   */
  private final AtomicReference<NativeCrashBridge> nativeComponent = new AtomicReference<>(null);
  private final com.google.firebase.inject.Deferred<NativeCrashBridge> deferredProvider;

  public DeferredNativeBridge(com.google.firebase.inject.Deferred<NativeCrashBridge> deferredNativeCrash) {
    deferredProvider = deferredNativeCrash;
    // Registers the callback that stores the component, so later calls can use it without waiting.
    deferredNativeCrash.whenAvailable(this::onNativeComponentAvailable);
  }

  /**
   * This is called when the native component has become available.
   *
   * @param provider the provider of the native component.
   */
  private void onNativeComponentAvailable(com.google.firebase.inject.Provider provider) {
    Logger.getInstance().debug("Crashlytics native component now available.");
    nativeComponent.set((NativeCrashBridge) provider.get());
  }

  private static void forwardOpenSession(
      String sessionId,
      String sessionName,
      long sessionStartTime,
      com.google.firebase.crashlytics.internal.model.StaticSessionData settings,
      com.google.firebase.inject.Provider provider) {
    NativeCrashBridge nativeComponent = (NativeCrashBridge) provider.get();
    nativeComponent.openSession(sessionId, sessionName, sessionStartTime, settings);
  }

  @Override
  public SessionFiles getSessionFiles(String sessionId) {
    NativeCrashBridge currentRef = nativeComponent.get();
    // Before the component is available, this returns a shared SessionFiles whose every getter
    // returns null.
    return currentRef == null ? emptySessionFiles : currentRef.getSessionFiles(sessionId);
  }

  @Override
  public boolean isAvailable() {
    NativeCrashBridge currentRef = nativeComponent.get();
    return currentRef != null && currentRef.isAvailable();
  }

  @Override
  public void openSession(
      String sessionId, String sessionName, long sessionStartTime, com.google.firebase.crashlytics.internal.model.StaticSessionData settings) {
    Logger.getInstance().verbose("Deferring native open session: " + sessionId);
    // The open is handed to whenAvailable rather than being dropped, so a session opened before
    // the component exists is still forwarded to it later.
    deferredProvider.whenAvailable(
        provider ->
            forwardOpenSession(sessionId, sessionName, sessionStartTime, settings, provider));
  }

  @Override
  public boolean hasSession(String sessionId) {
    NativeCrashBridge currentRef = nativeComponent.get();
    return currentRef != null && currentRef.hasSession(sessionId);
  }

  /**
   * Placeholder returned while no native component is set; each of its file and info getters
   * returns null.
   */
  private static final class EmptySessionFiles implements SessionFiles {
    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public com.google.firebase.crashlytics.internal.model.CrashlyticsReport.ApplicationExitInfo getSessionInfo() {
      return null;
    }

    @Override
    public File getCrashFile() {
      return null;
    }

    @Override
    public File getEventFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getDeviceFile() {
      return null;
    }
  }
}
