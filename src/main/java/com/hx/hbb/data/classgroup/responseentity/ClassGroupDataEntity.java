/*
 * Groups a change set of moments into three lists: moments to add, moments to update and entries
 * to delete. Deletions are plain strings rather than full MomentEntity objects. Each list names
 * ArrayList as its concrete type through GenericType and is null until its setter is called.
 */
package com.hx.hbb.data.classgroup.responseentity;

import com.hx.hbb.data.classgroup.transformer.anno.GenericType;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupDataEntity {
    @GenericType(instantiate = ArrayList.class)
    private List<MomentEntity> add;
    @GenericType(instantiate = ArrayList.class)
    private List<MomentEntity> update;
    @GenericType(instantiate = ArrayList.class)
    private List<String> del;

    public List<MomentEntity> getAdd() {
        return add;
    }

    public void setAdd(List<MomentEntity> add) {
        this.add = add;
    }

    public List<MomentEntity> getUpdate() {
        return update;
    }

    public void setUpdate(List<MomentEntity> update) {
        this.update = update;
    }

    public List<String> getDel() {
        return del;
    }

    public void setDel(List<String> del) {
        this.del = del;
    }
}
