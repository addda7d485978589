/*
 * Holds a list of MsgListInfo items and an unread count kept as text, on top of BaseDTO; both
 * fields are stored and returned unchanged, and the list is kept by reference, not copied.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * 这个用来转换大类数据
 */
public class MsgResponseDTO extends BaseDTO{

    private List<MsgListInfo> listnotice ;

    private String notReadAmountFirstpage ;


    public List<MsgListInfo> getListnotice() {
        return listnotice;
    }

    public void setListnotice(List<MsgListInfo> listnotice) {
        this.listnotice = listnotice;
    }

    public String getNotReadAmountFirstpage() {
        return notReadAmountFirstpage;
    }

    public void setNotReadAmountFirstpage(String notReadAmountFirstpage) {
        this.notReadAmountFirstpage = notReadAmountFirstpage;
    }
}
