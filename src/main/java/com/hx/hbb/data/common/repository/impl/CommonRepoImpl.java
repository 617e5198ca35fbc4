/*
 * Uploads image files through FileApi and returns, for each one, the md5 string the server reports
 * in its JSON reply. The API call blocks, so uploads run one at a time on the calling thread.
 */
package com.hx.hbb.data.common.repository.impl;

import com.hx.hbb.data.common.net.FileApi;
import com.hx.hbb.data.common.net.RestAdapterBuilder;
import com.hx.hbb.data.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedFile;

public class CommonRepoImpl {

    private FileApi fileApi;

    public CommonRepoImpl() {
        fileApi = RestAdapterBuilder.fileRestAdapter().create(FileApi.class);
    }

    public List<String> uploadImageList(List<String> imagePathList) throws Exception {
        List<String> fileNameList = new ArrayList<>();
        // Output order matches input order, an empty list gives an empty result, and the first
        // failure aborts the remaining uploads.
        for (String imagePath : imagePathList) {
            fileNameList.add(this.updateImage(imagePath));
        }
        return fileNameList;
    }

    public String updateImage(String imagePath) throws Exception {
        String suffix = FileUtils.getFileExtention(imagePath);
        // The MIME type is "image/" plus whatever FileUtils returns as the extension, for example
        // "image/png" when it returns "png".
        TypedFile file = new TypedFile("image/" + suffix, new File(imagePath));
        String time = FileUtils.getDateString();
        // The key is the md5 of a fixed prefix joined with the same time string sent as the time
        // parameter, so both must come from this one call.
        String key = FileUtils.md5("YOUR_ZIMG_UPLOAD_KEY" + time);
        try {
            String response = this.fileApi.uploadPictureOne(file, time, key);
            JSONObject jsonObject = new JSONObject(response);
            // The server signals failure with ret set to false; on success the name is under
            // info.md5.
            if (!jsonObject.getBoolean("ret")) {
                throw new Exception("图片上传失败!");
            } else {
                return jsonObject.getJSONObject("info").getString("md5");
            }
        } catch (JSONException e) {
            // Non-JSON bodies or missing ret, info or md5 keys end up here and are rethrown as a
            // generic Exception, while errors from the call itself propagate unchanged.
            e.printStackTrace();
            throw new Exception("图片上传服务器返回错误!");
        }
    }
}
