/*
 * Persistent settings row in the sync schema that names the default remote system to send files to
 * and the one to read files from; SyncFileAuto uses these when a queue item names no system of its
 * own.
 */
package com.alsalor.repositoriosync.entities;

import com.alsalor.sync.entities.SyncSistem;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(schema = "sync")
public class SyncFileSetting implements Serializable {
    /**
     * There is no generated value, so the id is assigned by hand; SyncFileSettingCont always uses
     * 1.
     */
    @Id
    private Long id;
    @ManyToOne
    private SyncSistem fileSend;
    @ManyToOne
    private SyncSistem fileRead;
    
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SyncSistem getFileSend() {
        return fileSend;
    }

    public void setFileSend(SyncSistem fileSend) {
        this.fileSend = fileSend;
    }

    public SyncSistem getFileRead() {
        return fileRead;
    }

    public void setFileRead(SyncSistem fileRead) {
        this.fileRead = fileRead;
    }
}
