/*
 * Route table for the file-sharing controller. The constructor creates one FileManagerController
 * and registers three mappings, each bound to a handler that shares that instance. The framework
 * reads the routes through getMappingMap and the controller through getHost.
 */
package com.jz.experiment.module.share.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Mime;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FileManagerControllerAdapter extends MappingAdapter {

    private FileManagerController mHost;
    private Map<Mapping, RequestHandler> mMappingMap;

    /**
     * The map is a LinkedHashMap, so iterating it yields the routes in the order they are added
     * below: list, login, download.
     */
    public FileManagerControllerAdapter() {
        mHost = new FileManagerController();
        //noinspection CollectionWithoutInitialCapacity
        mMappingMap = new LinkedHashMap<Mapping, RequestHandler>();


        {
            // 获取文件列表
            Mapping m = new Mapping();
            // GET /file/list, with no produced type declared for this route.
            Path p = new Path();
            p.addRule("/file/list");
            m.setPath(p);
            Method mm = new Method();
            mm.addRule("GET");
            m.setMethod(mm);
            Addition addition = new Addition();
            // An empty Addition and a null CrossOrigin mean no extra mapping conditions and no
            // cross-origin settings for this route.
            mMappingMap.put(m, new FileManagerControllerGetFileListHandler(mHost, m, addition, null));
        }

        {
            // 登录
            Mapping m = new Mapping();
            Path p = new Path();
            // POST /file/login is the only route here that declares a produced type,
            // application/json;charset=UTF-8.
            p.addRule("/file/login");
            m.setPath(p);
            Method mm = new Method();
            mm.addRule("POST");
            m.setMethod(mm);
            Mime me = new Mime();
            me.addRule("application/json;charset=UTF-8");
            m.setProduce(me);

            Addition addition = new Addition();
            mMappingMap.put(m, new FileManagerControllerLoginHandler(mHost, m, addition, null));
        }


        {
            // 下载文件
            Mapping m = new Mapping();
            Path p = new Path();
            // This route takes POST, not GET, so a plain browser link to /file/download does not
            // match it.
            p.addRule("/file/download");
            m.setPath(p);
            Method mm = new Method();
            mm.addRule("POST");
            m.setMethod(mm);

            Addition addition = new Addition();
            mMappingMap.put(m, new FileManagerControllerDownloadHandler(mHost, m, addition, null));
        }


    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        // Returns the live map, not a copy.
        return mMappingMap;
    }

    @Override
    protected FileManagerController getHost() {
        return mHost;
    }
}
