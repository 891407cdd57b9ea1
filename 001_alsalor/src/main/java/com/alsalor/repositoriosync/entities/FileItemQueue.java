/*
 * Persists, in the sync schema, one queued file operation: which file, which operation, its
 * position in the queue, the linked SyncSistem, and start and end timestamps. The two timestamps
 * decide a row's state. The named queries each filter by operation and either select pending,
 * active or finished rows or sort by index to find the largest.
 */
package com.alsalor.repositoriosync.entities;

import com.alsalor.sync.entities.SyncSistem;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(schema = "sync")
@NamedQueries({
    // Pending rows come back in ascending index order. A row with endAt set counts as finished
    // whatever startAt holds. indexMax returns every row of the operation sorted descending, so
    // the highest index is the first row.
    @NamedQuery(name = "FileItemQueue.list.pendientes", query = "SELECT f FROM FileItemQueue f WHERE f.operation = :operation AND f.startAt IS NULL ORDER BY f.index"),
    @NamedQuery(name = "FileItemQueue.list.activos", query = "SELECT f FROM FileItemQueue f WHERE f.operation = :operation AND f.startAt IS NOT NULL AND f.endAt IS NULL"),
    @NamedQuery(name = "FileItemQueue.list.finalizados", query = "SELECT f FROM FileItemQueue f WHERE f.operation = :operation AND f.endAt IS NOT NULL"),
    @NamedQuery(name = "FileItemQueue.indexMax", query = "SELECT f FROM FileItemQueue f WHERE f.operation = :operation ORDER BY f.index DESC")
})
public class FileItemQueue implements Serializable {
    @Id
    @GeneratedValue
    private Long id;
    private Long fileId;
    // Stored as the enum constant's name, so renaming a FileSyncOperation constant leaves existing
    // rows unreadable and unmatched by the queries.
    @Enumerated(EnumType.STRING)
    private FileSyncOperation operation;
    private Integer index;
    @ManyToOne
    private SyncSistem sistem;
    @Temporal(TemporalType.TIMESTAMP)
    private Date startAt;
    @Temporal(TemporalType.TIMESTAMP)
    private Date endAt;

    public Long getId() {
        return id;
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

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public SyncSistem getSistem() {
        return sistem;
    }

    public Date getStartAt() {
        return startAt;
    }

    public void setStartAt(Date startAt) {
        this.startAt = startAt;
    }

    public Date getEndAt() {
        return endAt;
    }

    public void setEndAt(Date endAt) {
        this.endAt = endAt;
    }
}
