/*
 * Dagger factory that supplies the upload-file Usecase, typed on UploadFileRequest and
 * UploadFileResponse, by handing a Retrofit from its provider to
 * ProviderModule.provideUploadFileUsecase. create is the static entry that builds the factory. get
 * goes through provideInstance to the proxy method, which rejects a null return.
 */
package com.jz.experiment.di;

import com.selmetix.base.request.UploadFileRequest;
import com.selmetix.base.response.UploadFileResponse;
import com.selmetix.base.usecase.Usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProviderModule_ProvideUploadFileUsecaseFactory
    implements Factory<Usecase<UploadFileRequest, UploadFileResponse>> {
  private final ProviderModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProviderModule_ProvideUploadFileUsecaseFactory(
      ProviderModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Usecase<UploadFileRequest, UploadFileResponse> get() {
    return provideInstance(module, retrofitProvider);
  }

  public static Usecase<UploadFileRequest, UploadFileResponse> provideInstance(
      ProviderModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried on each call, so whether every usecase shares one Retrofit
    // depends on how that provider is scoped.
    return proxyProvideUploadFileUsecase(module, retrofitProvider.get());
  }

  public static ProviderModule_ProvideUploadFileUsecaseFactory create(
      ProviderModule module, Provider<Retrofit> retrofitProvider) {
    return new ProviderModule_ProvideUploadFileUsecaseFactory(module, retrofitProvider);
  }

  public static Usecase<UploadFileRequest, UploadFileResponse> proxyProvideUploadFileUsecase(
      ProviderModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUploadFileUsecase(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
