package com.beldalia.smoking.img;

/**
 * Answer of the upload-key request: {"token":"..."}, the Qiniu upload token.
 */
public class UploadKeyEntity {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
