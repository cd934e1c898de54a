/*
 * Binds two required views from a layout root onto a DeviceListBLEFragment's fields, then clears
 * them again in unbind. Each lookup throws if the id is absent or the view has the wrong type.
 */
package com.jz.experiment.module.expe.mvp.impl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.experiment.R;

import ezy.ui.layout.LoadingLayout;

public class DeviceListBLEFragment_ViewBinding implements Unbinder {
  private DeviceListBLEFragment target;

  @UiThread
  public DeviceListBLEFragment_ViewBinding(DeviceListBLEFragment target, View source) {
    this.target = target;

    target.rv_devices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rv_devices'", RecyclerView.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListBLEFragment target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_devices = null;
    target.layout_loading = null;
  }
}
