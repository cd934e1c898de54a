/*
 * Registers a single route, GET "/", on one PageController instance and exposes it to the
 * framework through getMappingMap and getHost.
 */
package com.jz.experiment.module.share.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PageControllerAdapter extends MappingAdapter {

    private PageController mHost;
    private Map<Mapping, RequestHandler> mMappingMap;

    public PageControllerAdapter() {
        // The handler below gets this same instance as its host.
        mHost = new PageController();
        //noinspection CollectionWithoutInitialCapacity
        mMappingMap = new LinkedHashMap<Mapping, RequestHandler>();


        {
            Mapping m = new Mapping();
            Path p = new Path();
            // Matches only the bare root path; other paths such as /index.html are not mapped by
            // this adapter.
            p.addRule("/");
            m.setPath(p);
            Method mm = new Method();
            mm.addRule("GET");
            m.setMethod(mm);

            Addition addition = new Addition();
            // An empty Addition and a null CrossOrigin mean no extra conditions and no
            // cross-origin setup for this route.
            mMappingMap.put(m, new PageControllerIndexHandler(mHost, m, addition, null));
        }


    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected PageController getHost() {
        return mHost;
    }
}
