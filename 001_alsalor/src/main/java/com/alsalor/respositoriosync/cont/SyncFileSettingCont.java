/*
 * Manages the single sync settings row, which always uses id 1. createDefault inserts an empty row
 * when none exists, so get finds one afterwards. update resets the read and send systems from ids.
 */
package com.alsalor.respositoriosync.cont;

import com.alsalor.core.cont.GenericCont;
import com.alsalor.repositoriosync.entities.SyncFileSetting;
import com.alsalor.repositoriosync.tran.SyncFileSettingTran;
import com.alsalor.sync.entities.SyncSistem;

import javax.ejb.Stateless;

@Stateless
public class SyncFileSettingCont extends GenericCont<SyncFileSetting> {

    public SyncFileSettingCont() {
        super("No se recibi\u00f3  el identificador del SyncFileSetting",
                "No se encontr\u00f3  el SyncFileSetting solicitado");
    }

    /**
     * Until createDefault has run, there is no row here to return.
     */
    public SyncFileSetting get() throws Exception {
        return find(1L);
    }
    
    public SyncFileSetting createDefault() throws Exception {
        SyncFileSetting res = get();        
        if(res == null){
            res = new SyncFileSetting();
            res.setId(1L);
            em.persist(res);
        }
        return res;
    }

    public SyncFileSetting update(SyncFileSettingTran tran) throws Exception {
        SyncFileSetting res = get();
        // Each non-null id is looked up as a SyncSistem; a null id clears the link.
        res.setFileRead(tran.getFileReadId() == null ? null : em.find(SyncSistem.class, tran.getFileReadId()));
        res.setFileSend(tran.getFileSendId() == null ? null : em.find(SyncSistem.class, tran.getFileSendId()));
        return em.merge(res);
    }

}
