package com.tallanex.shbhhr.jsondto;

/**
 * One notice of MsgResponseDTO.listnotice.
 */
public class MsgListInfo {
}
