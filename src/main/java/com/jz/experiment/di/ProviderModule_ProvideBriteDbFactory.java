/*
 * Dagger factory that produces a BriteDatabase by passing a DbOpenHelper from its provider to
 * ProviderModule.provideBriteDb. get delegates to the static provideInstance, which asks the
 * provider for a helper and calls the module on every invocation. Nothing is cached in this class,
 * so any single-instance behaviour must come from how the factory is wrapped.
 */
package com.jz.experiment.di;

import com.squareup.sqlbrite.BriteDatabase;
import com.selmetix.data.DbOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideBriteDbFactory implements Factory<BriteDatabase> {
  private final ProviderModule module;

  private final Provider<DbOpenHelper> dbOpenHelperProvider;

  public ProviderModule_ProvideBriteDbFactory(
      ProviderModule module, Provider<DbOpenHelper> dbOpenHelperProvider) {
    this.module = module;
    this.dbOpenHelperProvider = dbOpenHelperProvider;
  }

  @Override
  public BriteDatabase get() {
    return provideInstance(module, dbOpenHelperProvider);
  }

  public static BriteDatabase provideInstance(
      ProviderModule module, Provider<DbOpenHelper> dbOpenHelperProvider) {
    return proxyProvideBriteDb(module, dbOpenHelperProvider.get());
  }

  public static ProviderModule_ProvideBriteDbFactory create(
      ProviderModule module, Provider<DbOpenHelper> dbOpenHelperProvider) {
    return new ProviderModule_ProvideBriteDbFactory(module, dbOpenHelperProvider);
  }

  public static BriteDatabase proxyProvideBriteDb(
      ProviderModule instance, DbOpenHelper dbOpenHelper) {
    // A null from the module method throws a NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideBriteDb(dbOpenHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
