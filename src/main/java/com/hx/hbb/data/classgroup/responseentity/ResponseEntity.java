package com.hx.hbb.data.classgroup.responseentity;

/**
 * Result codes of a class moment call. Unlike BaseResponse the codes are ints; 0 means success.
 */
public class ResponseEntity {
    private int return_code;
    private int error_code;
    private String error_msg;
    /**
     * Where the data came from: 1 the local cache, 3 the unsent moments.
     */
    private int source_form;

    public int getReturn_code() {
        return return_code;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setSource_form(int source_form) {
        this.source_form = source_form;
    }
}
