/*
 * Dagger module that declares LoginComponent as a subcomponent. It binds that subcomponent's
 * builder into the map of fragment injector factories under the LoginFragment key, so
 * dagger.android can find the injector for that fragment.
 */
package com.jz.experiment.di;

import androidx.fragment.app.Fragment;

import com.jz.experiment.module.login.LoginComponent;
import com.jz.experiment.module.login.LoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        LoginComponent.class
})
public abstract class AppModule {


    @Binds
    @IntoMap
    @FragmentKey(LoginFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> buildLoginFragmentInjectorFactory(LoginComponent.Builder builder);
}
