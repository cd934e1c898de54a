package com.jz.experiment.module.expe.adapter;

/**
 * Type of the setup page's channel list adapter field, which the page never fills.
 */
public class ChannelAdapter {
}
