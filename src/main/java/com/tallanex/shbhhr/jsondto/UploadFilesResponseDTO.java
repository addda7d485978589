package com.tallanex.shbhhr.jsondto;

/**
 * Answer to a picture upload; picUrl is where the file now lives.
 */
public class UploadFilesResponseDTO extends BaseDTO {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
