/*
 * Dagger factory that returns ProviderModule.provideRetrofit's result. get, the static
 * provideInstance and the proxy method form a chain ending in a null check. No instance is kept
 * here, so each get calls the module again.
 */
package com.jz.experiment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProviderModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ProviderModule module;

  public ProviderModule_ProvideRetrofitFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(ProviderModule module) {
    return proxyProvideRetrofit(module);
  }

  public static ProviderModule_ProvideRetrofitFactory create(ProviderModule module) {
    return new ProviderModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit proxyProvideRetrofit(ProviderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
