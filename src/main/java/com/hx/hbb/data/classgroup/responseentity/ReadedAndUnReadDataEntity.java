/*
 * Carries the read-receipt lists for a moment: readers as ReadersEntity objects and unreaders as
 * plain strings. Both are null until set, and the class itself also extends BaseResponse.
 */
package com.hx.hbb.data.classgroup.responseentity;

import com.hx.hbb.data.common.responseentity.BaseResponse;

import java.util.List;

public class ReadedAndUnReadDataEntity extends BaseResponse {
    private List<ReadersEntity> readers; // 	已读家长列表
    private List<String> unreaders; // 未读家长列表

    public List<ReadersEntity> getReaders() {
        return readers;
    }

    public void setReaders(List<ReadersEntity> readers) {
        this.readers = readers;
    }

    public List<String> getUnreaders() {
        return unreaders;
    }

    public void setUnreaders(List<String> unreaders) {
        this.unreaders = unreaders;
    }

}
