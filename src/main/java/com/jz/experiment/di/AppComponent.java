/*
 * Application-wide singleton Dagger component built from two modules; its only method injects
 * dependencies into the App instance.
 */
package com.jz.experiment.di;

import com.jz.experiment.App;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ProviderModule.class})
public interface AppComponent {

    void inject(App app);
}
