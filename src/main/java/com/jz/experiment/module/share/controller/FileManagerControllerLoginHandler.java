/*
 * Handles POST /file/login. It requires non-empty account and password parameters, then passes
 * both, with the request and response, to FileManagerController.login and returns its string as a
 * REST result.
 */
package com.jz.experiment.module.share.controller;

import android.content.Context;

import com.yanzhenjie.andserver.error.ParamMissingException;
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

/**
 * <p>Processing the response.</p>
 */
public final class FileManagerControllerLoginHandler extends MappingHandler {

    /**
     * The shared FileManagerController from the adapter, cast at call time.
     */
    private Object mHost;

    public FileManagerControllerLoginHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        // POST allows a body, so the body is read here, before the parameters are looked up.
        if (method.allowBody()) {
            request.getBody();
        }

        getPathVariable(path);


        String mAccount;
        String tempAccount = request.getParameter("account");
        // An absent or empty account fails with ParamMissingException("account") before the
        // password is checked, so a request missing both reports only account.
        if( StringUtils.isEmpty(tempAccount) ){
            throw new ParamMissingException("account");
        }else {
            try{
                // valueOf on a non-null String returns it unchanged; the catch turns any failure
                // into a ParamValidateException.
                mAccount = String.valueOf(tempAccount);
            }catch(Throwable t){
                throw new ParamValidateException(t);
            }
        }



        String mPassword;
        String tempPassword = request.getParameter("password");
        // The same rule applies to password; for example, account=admin with an empty password
        // fails here as ParamMissingException("password").
        if( StringUtils.isEmpty(tempPassword) ){
            throw new ParamMissingException("password");
        }else {
            try{
                mPassword = String.valueOf(tempPassword);
            }catch(Throwable t){
                throw new ParamValidateException(t);
            }
        }


        String invokeRs = null;
        try{
            // The request and response are passed through along with the two checked values, so
            // login has them at hand.
            invokeRs =
            ((FileManagerController)mHost).login(
                    request, response
                    , mAccount
                    , mPassword
            );
        }catch(Throwable t){
            // Exceptions from login propagate unchanged to the framework.
            throw t;
        }

        // true marks a REST result, so the returned string is treated as response content, not as
        // a view name.
        return new ObjectView(true, invokeRs);
    }
}
