/*
 * Maps the group "default" to an AppMessageConverter and sets it as the register's message
 * converter when AndServer registers that group. Any other group leaves the converter unset.
 */
package com.jz.experiment.andserver.processor.generator;

import android.content.Context;

import com.jz.experiment.module.share.component.AppMessageConverter;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.Map;

/** AndServer 2.1's generated-style register of the group's message converter (see AdapterRegister). */
public final class ConverterRegister implements OnRegister {
    private Map<String, MessageConverter> mMap;

    public ConverterRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new AppMessageConverter());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // The map is filled once in the constructor and only read here.
        MessageConverter converter = mMap.get(group);
        if (converter != null) {
            register.setConverter(converter);
        }
    }
}
