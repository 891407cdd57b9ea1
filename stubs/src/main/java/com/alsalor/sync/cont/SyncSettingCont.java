// Stand-in del modulo com.alsalor.sync (no publicado).
package com.alsalor.sync.cont;

import com.alsalor.core.cont.GenericCont;
import com.alsalor.sync.entities.SyncSetting;

import javax.ejb.Stateless;

@Stateless
public class SyncSettingCont extends GenericCont<SyncSetting> {

    public SyncSettingCont() {
        super("No se recibio el id del SyncSetting", "No se encontro el SyncSetting");
    }

    public SyncSetting get() throws Exception {
        SyncSetting res = find(1L);
        if (res == null) {
            res = new SyncSetting();
            em.persist(res);
        }
        return res;
    }
}
