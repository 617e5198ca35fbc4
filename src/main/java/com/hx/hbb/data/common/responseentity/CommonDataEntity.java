package com.hx.hbb.data.common.responseentity;

/**
 * The data part of CommonDataResponse. No field of it is read yet.
 */
public class CommonDataEntity {
}
