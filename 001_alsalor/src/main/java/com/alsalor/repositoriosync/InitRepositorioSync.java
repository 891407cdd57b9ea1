/*
 * Runs the one-time startup for file synchronization. It first makes sure the settings row exists.
 * It then stores the default SYNC_FILE timer schedule if no schedule with that name is saved yet.
 * Last, it registers SyncListenerStoreRepo as a before-store sync listener so that changed files
 * get queued. Repeated calls do nothing once all steps have finished.
 */
package com.alsalor.repositoriosync;

import com.alsalor.core.CoreGlobal;
import com.alsalor.repositoriosync.listener.SyncListenerStoreRepo;
import com.alsalor.respositoriosync.cont.SyncFileAuto;
import com.alsalor.respositoriosync.cont.SyncFileSettingCont;
import com.alsalor.sync.listeners.SyncFire;
import com.marandu.timers.cont.ScheduleEntityCont;
import com.marandu.timers.entities.ScheduleEntity;

import javax.servlet.ServletContextEvent;

public class InitRepositorioSync {
    /**
     * Set only after every step has succeeded; if a step throws, the flag stays false and the next
     * call runs all the steps again.
     */
    private static boolean initialized = false;
    public static void init(ServletContextEvent sce) throws Exception{
        if(!initialized){
            SyncFileSettingCont syncFileSettingCont = (SyncFileSettingCont)CoreGlobal.injectEJB(SyncFileSettingCont.class);
            syncFileSettingCont.createDefault();
            ScheduleEntityCont scheduleEntityCont = (ScheduleEntityCont)CoreGlobal.injectEJB(ScheduleEntityCont.class);
            if(scheduleEntityCont.countByName(SyncFileAuto.SYNC_FILE_TIMER_NAME)==0L){
                ScheduleEntity scheduleEntity = SyncFileAuto.genDefaultScheduleEntity();
                scheduleEntityCont.nativePersist(scheduleEntity);                
            }
            SyncListenerStoreRepo syncListenerStoreRepo = new SyncListenerStoreRepo();
            SyncFire.addSyncListenerStoreBefore(syncListenerStoreRepo);
            initialized=true;
        }
    }
}
