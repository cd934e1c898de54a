package com.jz.experiment.di;

import dagger.Module;

/**
 * 占位Module
 */
@Module
public class PlaceHolderModule {
}
