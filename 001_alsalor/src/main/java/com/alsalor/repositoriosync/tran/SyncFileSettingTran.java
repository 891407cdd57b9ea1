/*
 * Input for SyncFileSettingCont.update: the ids of the systems to read files from and send files
 * to, where a null id clears that link.
 */
package com.alsalor.repositoriosync.tran;

public class SyncFileSettingTran {

    private transient Long fileReadId;
    private transient Long fileSendId;
    
    public Long getFileReadId() {
        return fileReadId;
    }
    public void setFileReadId(Long fileReadId) {
        this.fileReadId = fileReadId;
    }
    public Long getFileSendId() {
        return fileSendId;
    }
    public void setFileSendId(Long fileSendId) {
        this.fileSendId = fileSendId;
    }
    
}
