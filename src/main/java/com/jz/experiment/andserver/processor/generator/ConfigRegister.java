/*
 * Registers WebConfigImpl for the group "default". onRegister lets the config fill a new Delegate,
 * adds each website the delegate holds as a handler adapter, then sets the delegate's multipart
 * settings on the register. Any other group gets nothing.
 */
package com.jz.experiment.andserver.processor.generator;

import android.content.Context;

import com.jz.experiment.module.share.component.WebConfigImpl;
import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** AndServer 2.1's generated-style register of the group's WebConfig: its websites and multipart (see AdapterRegister). */
public final class ConfigRegister implements OnRegister {
    private Map<String, WebConfig> mMap;

    public ConfigRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new WebConfigImpl());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        WebConfig config = mMap.get(group);
        // A group without a config leaves the register untouched, multipart included.
        if (config != null) {
            Delegate delegate = Delegate.newInstance();
            config.onConfig(context, delegate);
            List<Website> list = delegate.getWebsites();
            if (list != null && !list.isEmpty()) {
                for (Website website : list) {
                    register.addAdapter(website);
                }
            }
            // This runs even when no website was configured, so the multipart settings follow the
            // config either way.
            register.setMultipart(delegate.getMultipart());
        }
    }
}
