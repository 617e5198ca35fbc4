/*
 * Event that carries the id of a class group that was deleted.
 */
package com.hx.hbb.data.common.event;

public class DeleteClassGroupEvent {
    public String id;

    public DeleteClassGroupEvent(){}
    public DeleteClassGroupEvent(String id){
        this.id = id;
    }
}
