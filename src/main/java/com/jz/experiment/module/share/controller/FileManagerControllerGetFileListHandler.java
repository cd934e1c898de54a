/*
 * Handles GET /file/list. It reads an optional rootPath parameter, asks
 * FileManagerController.getFileList for the entries for it, and returns the list as a REST result
 * for the message converter to serialise.
 */
package com.jz.experiment.module.share.controller;

import android.content.Context;

import com.jz.experiment.module.share.model.FileInfo;
import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.util.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * <p>Processing the response.</p>
 */
public final class FileManagerControllerGetFileListHandler extends MappingHandler {

    /**
     * The shared FileManagerController from the adapter, cast at call time.
     */
    private Object mHost;

    public FileManagerControllerGetFileListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        mHost = host;
    }

    @Override
    public View onHandle(HttpRequest request, HttpResponse response) throws IOException {
        Context context = (Context)request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        Object tempConverter = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (tempConverter != null && tempConverter instanceof MessageConverter) {
            converter = (MessageConverter) tempConverter;
        }

        MultipartRequest multipart = null;
        if (request instanceof MultipartRequest) {
            multipart = (MultipartRequest) request;
        }

        // GET allows no body, so on this route the body is not read.
        if (method.allowBody()) {
            request.getBody();
        }

        getPathVariable(path);


        String mRootPath;
        // A missing or empty rootPath becomes "", so getFileList never receives null; for example,
        // /file/list with no query calls getFileList("").
        String tempRootPath = request.getParameter("rootPath");
        String rootPathParam = StringUtils.isEmpty(tempRootPath) ? "" : tempRootPath;
        try{
            // valueOf returns the string unchanged; any failure would surface as a
            // ParamValidateException.
            mRootPath = String.valueOf(rootPathParam);
        }catch(Throwable t){
            throw new ParamValidateException(t);
        }


        List<FileInfo> invokeRs = null;
        try{
            invokeRs =
            ((FileManagerController)mHost).getFileList(
                     mRootPath
            );
        }catch(Throwable t){
            // Exceptions from getFileList propagate unchanged to the framework.
            throw t;
        }

        // true marks a REST result, so the list becomes response content through the message
        // converter; when AppMessageConverter is the converter in use, that content is
        // successfulJson(list).
        return new ObjectView(true, invokeRs);
    }
}
