/*
 * Dagger subcomponent that injects HistoryExperimentsFragment with bindings from
 * PlaceHolderModule; dagger.android uses its abstract Builder to create an injector per fragment
 * instance.
 */
package com.jz.experiment.module.expe.di;

import com.jz.experiment.di.PlaceHolderModule;
import com.jz.experiment.module.expe.HistoryExperimentsFragment;
import com.selmetix.base.di.DaggerComponent;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {PlaceHolderModule.class})
public interface HistoryExperimentComponent extends DaggerComponent,AndroidInjector<HistoryExperimentsFragment>{
    @Subcomponent.Builder
    abstract  class Builder extends AndroidInjector.Builder<HistoryExperimentsFragment>{

    }
}
