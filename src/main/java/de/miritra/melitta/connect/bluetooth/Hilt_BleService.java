/*
 * Hilt base for BleService that creates its component manager on first use and injects
 * dependencies once. componentManager uses double-checked locking on a volatile field and a
 * private lock, so one ServiceComponentManager is created. onCreate runs inject before
 * Service.onCreate, and the injected flag stops later calls from injecting again. The cast in
 * inject throws unless the instance is a BleService.
 */
package de.miritra.melitta.connect.bluetooth;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BleService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BleService_GeneratedInjector) generatedComponent()).injectBleService(((BleService) this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
