/*
 * Carries a file id and a sync operation from callers into FileItemQueueCont.create.
 */
package com.alsalor.repositoriosync.tran;

import com.alsalor.core.extras.Op;
import com.alsalor.repositoriosync.entities.FileItemQueue;
import com.alsalor.repositoriosync.entities.FileSyncOperation;

public class FileItemQueueTran {

    private Long fileId;
    private FileSyncOperation operation;

    /**
     * Copies only fileId and operation into a new FileItemQueue; the index, system and timestamps
     * stay unset for create and SyncFileAuto to fill.
     */
    public FileItemQueue build(Op op) {
        FileItemQueue res = new FileItemQueue();
        res.setFileId(fileId);
        res.setOperation(operation);
        return res;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public FileSyncOperation getOperation() {
        return operation;
    }

    public void setOperation(FileSyncOperation operation) {
        this.operation = operation;
    }

}
