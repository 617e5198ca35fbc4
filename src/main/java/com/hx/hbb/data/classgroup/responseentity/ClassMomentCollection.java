/*
 * Extends ResponseEntity with a single MomentEntity list, which is stored as passed and is null
 * until set.
 */
package com.hx.hbb.data.classgroup.responseentity;

import java.util.List;

public class ClassMomentCollection extends ResponseEntity {
    private List<MomentEntity> moments;

    public void setMoments(List<MomentEntity> moments) {
        this.moments = moments;
    }

    public List<MomentEntity> getMoments() {
        return moments;
    }
}
