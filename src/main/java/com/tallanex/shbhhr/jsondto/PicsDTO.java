/*
 * Wraps a list of PicDTO entries, which stays null until filled.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class PicsDTO extends BaseDTO {
    private List<PicDTO> list;

    public List<PicDTO> getList() {
        return list;
    }
}
