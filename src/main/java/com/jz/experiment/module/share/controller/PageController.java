/*
 * Answers the root page with a forward to /index.html instead of a body.
 */
package com.jz.experiment.module.share.controller;

public class PageController {
    public String index(){
        return "forward:/index.html";
    }
}
