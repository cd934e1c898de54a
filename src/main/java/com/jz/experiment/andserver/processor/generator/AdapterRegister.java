package com.jz.experiment.andserver.processor.generator;

import android.content.Context;

import com.jz.experiment.module.share.controller.FileManagerControllerAdapter;
import com.jz.experiment.module.share.controller.PageControllerAdapter;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Written in the shape of AndServer 2.1's generated register (no annotation processor runs here):
 * ComponentRegister finds it through the asset com.jz.experiment.andserver and adds the
 * controllers' adapters of the server's group.
 */
public final class AdapterRegister implements OnRegister {
    private Map<String, List<HandlerAdapter>> mMap;

    public AdapterRegister() {
        this.mMap = new HashMap<>();
        List<HandlerAdapter> defaultList = new ArrayList<>();
        defaultList.add(new PageControllerAdapter());
        defaultList.add(new FileManagerControllerAdapter());
        this.mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        List<HandlerAdapter> list = mMap.get(group);
        if (list != null && !list.isEmpty()) {
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}
