/*
 * Event naming, through momentId, the moment that got a thumbs-up.
 */
package com.hx.hbb.data.common.event;

public class ThumbupEvent {
    public String momentId;
}
