/*
 * Queues changed files for upload by hooking into the sync store step. Before a store whose method
 * name is one of the video, file or text add/update names, it takes the FileTran argument. If that
 * argument reports a change, it creates a SEND queue item for the file id, which SyncFileAuto
 * later uploads.
 */
package com.alsalor.repositoriosync.listener;

import com.alsalor.core.CoreGlobal;
import com.alsalor.core.tran.FileTran;
import com.alsalor.methodname.MethodName;
import com.alsalor.repositoriosync.entities.FileSyncOperation;
import com.alsalor.repositoriosync.tran.FileItemQueueTran;
import com.alsalor.respositoriosync.cont.FileItemQueueCont;
import com.alsalor.sync.entities.SyncTransaction;
import com.alsalor.sync.listeners.SyncListenerStoreImp;

import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncListenerStoreRepo extends SyncListenerStoreImp {
    private static final Logger logger = LoggerFactory.getLogger(SyncListenerStoreRepo.class.getName());    
    /**
     * Method names that trigger queuing, matched against mn.name(); stores under any other name
     * are ignored.
     */
    private static List<String> methodsNameListener = new LinkedList<>();
    static {
        methodsNameListener.add("VIDEO_ADD");
        methodsNameListener.add("VIDEO_UPD");
        methodsNameListener.add("ARCHIVO_ADD");
        methodsNameListener.add("ARCHIVO_UPD");
        methodsNameListener.add("TEXTO_ADD");
        methodsNameListener.add("TEXTO_UPD");
    }

    @Override
    public void syncStoreBefore(SyncTransaction st, MethodName mn, Object o, JoinPoint jp) {
        if (methodsNameListener.contains(mn.name())) {
            // Assumes the FileTran is the first argument of the intercepted call; the cast throws
            // for any other argument type.
            FileTran fileTran = (FileTran)jp.getArgs()[0];
            if(fileTran.isChanged()){
                FileItemQueueTran fileItemQueueTran = new FileItemQueueTran();
                fileItemQueueTran.setFileId(fileTran.getMe().getId());
                fileItemQueueTran.setOperation(FileSyncOperation.SEND);
                FileItemQueueCont fileItemQueueCont = (FileItemQueueCont)CoreGlobal.injectEJB(FileItemQueueCont.class);
                // A failure to enqueue is logged and swallowed, so the store itself still goes
                // ahead with no upload queued.
                try{
                    fileItemQueueCont.create(fileItemQueueTran);
                }catch(Exception ex){
                    logger.error(null, ex);
                }
            }
            
        }
    }
    
}
