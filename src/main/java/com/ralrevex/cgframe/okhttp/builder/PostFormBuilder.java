/*
 * Assembles a POST body before handing it to OtherRequest. It builds url-encoded form fields when
 * no file was added, otherwise a multipart form holding the same fields followed by each file. The
 * params map is also passed on, but OtherRequest reads it only when the body is null, and build()
 * always supplies one.
 */
package com.ralrevex.cgframe.okhttp.builder;

import com.ralrevex.cgframe.okhttp.request.OtherRequest;
import com.ralrevex.cgframe.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds POST requests: a form body, or a multipart body once a file is added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    /**
     * Files in the order they were added; any entry switches build() to multipart.
     */
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value is sent as an empty field.
                    builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            for (FileInput input : files) {
                // Picks the part's content type from the file name's extension through the JDK's
                // file-name map, e.g. a name ending in .png gives image/png. Unknown names fall
                // back to application/octet-stream.
                String type = URLConnection.getFileNameMap().getContentTypeFor(input.filename);
                if (type == null) {
                    type = "application/octet-stream";
                }
                // The filename argument, not the File's own name, is what the server sees and what
                // decided the type above.
                builder.addFormDataPart(input.key, input.filename, RequestBody.create(MediaType.parse(type), input.file));
            }
            body = builder.build();
        }
        return new OtherRequest(body, null, "POST", url, tag, params, headers, id).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        // Repeated names are kept as separate parts, so several files can share one field name.
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    private static class FileInput {
        String key;
        String filename;
        File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
