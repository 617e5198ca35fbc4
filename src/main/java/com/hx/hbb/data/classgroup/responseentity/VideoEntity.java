package com.hx.hbb.data.classgroup.responseentity;

/**
 * Description:视频实体, parsed from a moment's video JSON. No field of it is read yet.
 */
public class VideoEntity {
}
