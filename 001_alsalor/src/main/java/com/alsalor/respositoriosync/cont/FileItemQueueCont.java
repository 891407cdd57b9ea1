/*
 * Stores and looks up file sync queue items. create turns a FileItemQueueTran into a queue row
 * numbered with the next index for its operation. The find methods select items of one operation
 * through named queries for pending, active and finished items. update saves the start and end
 * stamps that SyncFileAuto sets while it works an item.
 */
package com.alsalor.respositoriosync.cont;

import com.alsalor.core.cont.GenericCont;
import com.alsalor.core.extras.Op;
import com.alsalor.repositoriosync.entities.FileItemQueue;
import com.alsalor.repositoriosync.entities.FileSyncOperation;
import com.alsalor.repositoriosync.tran.FileItemQueueTran;

import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@LocalBean
@Stateless
public class FileItemQueueCont extends GenericCont<FileItemQueue> {

    private static final Logger logger = LoggerFactory.getLogger(FileItemQueueCont.class.getName());

    public FileItemQueueCont() {
        super(FileItemQueue.class, "No se recibio el id del FileItemQueue",
                "No se encontro el FileItemQueue");
    }

    public FileItemQueue update(FileItemQueue fileItemQueue) {
        em.merge(fileItemQueue);
        return fileItemQueue;
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public FileItemQueue create(FileItemQueueTran fileItemQueueTran) throws Exception {
        FileItemQueue fileItemQueue = fileItemQueueTran.build(Op.CREATE);
        // An index that is already present is kept; otherwise the item is numbered after the
        // highest index for the same operation.
        if (fileItemQueue.getIndex() == null) {
            fileItemQueue.setIndex(nextIndex(fileItemQueueTran.getOperation()));
        }
        em.persist(fileItemQueue);
        return fileItemQueue;
    }

    public List<FileItemQueue> findPendientes(FileSyncOperation op) throws Exception {
        Query q = em.createNamedQuery("FileItemQueue.list.pendientes");
        q.setParameter("operation", op);
        return q.getResultList();
    }

    /**
     * Uses the same pending query as findPendientes but returns a single item; SyncFileAuto reads
     * a null result as an empty queue.
     */
    public FileItemQueue findNextPendiente(FileSyncOperation op) throws Exception {
        Query q = em.createNamedQuery("FileItemQueue.list.pendientes");
        q.setParameter("operation", op);
        return (FileItemQueue)singleResult(q);
    }
    
    public List<FileItemQueue> findActivos(FileSyncOperation op) throws Exception {
        Query q = em.createNamedQuery("FileItemQueue.list.activos");
        q.setParameter("operation", op);
        return q.getResultList();
    }
    
    public List<FileItemQueue> findFinalizados(FileSyncOperation op) throws Exception {
        Query q = em.createNamedQuery("FileItemQueue.list.finalizados");
        q.setParameter("operation", op);
        return q.getResultList();
    }
    
    
    /**
     * Runs in its own transaction. Example: if the highest stored SEND index is 4, the result is
     * 5; with no row, or a row whose index is null, numbering starts at 0. READ and SEND are
     * numbered separately.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public Integer nextIndex(FileSyncOperation op) throws Exception {
        Query q = em.createNamedQuery("FileItemQueue.indexMax");
        q.setParameter("operation", op);
        FileItemQueue last = (FileItemQueue) singleResult(q);
        return last != null && last.getIndex() != null ? last.getIndex() + 1 : 0;
    }
    
}
